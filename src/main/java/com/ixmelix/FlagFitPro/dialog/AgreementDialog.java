/*
 * Shows an agreement dialog whose text has two tappable ranges that open WebviewActivity with code
 * 2 or code 1. The Cancel and Confirm buttons only forward to an optional OnClickBottomListener;
 * the dialog does not dismiss itself. onCreate fixes the order: the layout is inflated first, then
 * the window is resized, views are looked up and handlers are wired.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.activity.WebviewActivity;

public class AgreementDialog extends AlertDialog {
    private String type;

    private String title;
    private String num;
    private Button bt_cancel, bt_confirm;
    private TextView tv_content;
    private Window window;

    public OnClickBottomListener onClickBottomListener;

    private FragmentActivity fragmentActivity;

    /**
     * Uses the dialog_default style; the views are only built later, in onCreate.
     */
    public AgreementDialog(Context context) {
        super(context, R.style.dialog_default);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setWindowAttribute and initView, because findViewById
        // returns null until it is.
        setContentView(R.layout.dialog_agreement);
        setWindowAttribute();
        initView();
        initEvent();
    }

    /**
     * Stretches the dialog to full width, lets its height wrap the content, and removes the decor
     * view padding so the layout reaches the screen edges.
     */
    private void setWindowAttribute() {
        window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }


    public void setFragmentActivity(FragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    private void initView() {
        tv_content = findViewById(R.id.tv_content);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_confirm = findViewById(R.id.bt_confirm);


        // The span offsets below are character positions in this string resource. Changing the
        // agreement text, including any translation, means updating them too.
        SpannableString spannableString = new SpannableString(getContext().getString(R.string.agreement));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 去除下划线
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#06b7fb"));
            }

            @Override
            public void onClick(@NonNull View view) {
                WebviewActivity.openActivity(getContext(),2);
            }
        };

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // 去除下划线
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#06b7fb"));
            }

            @Override
            public void onClick(@NonNull View view) {

                WebviewActivity.openActivity(getContext(),1);
            }
        };

        // Characters 117 to 122 and 124 to 129 become links, since the end index is exclusive.
        // SpannableString throws IndexOutOfBoundsException if the string is shorter than 130
        // characters.
        spannableString.setSpan(clickableSpan, 117, 123, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan1, 124, 130, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());//设置TextView可点击，不然点击没有反应
        tv_content.setText(spannableString);

    }

    public AgreementDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    private void initEvent() {
        // Both handlers read the listener at click time, so it can be set after the dialog is
        // shown. With no listener set, taps do nothing.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }

            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.oncancelClick();
                }
            }
        });
    }


    @Override
    public void show() {
        super.show();
    }


    /**
     * Callbacks for the two bottom buttons; the implementer decides whether to dismiss the dialog.
     */
    public interface OnClickBottomListener {
        void oncancelClick();

        void onPositiveClick();
    }
}
