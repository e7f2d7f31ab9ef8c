/*
 * Wraps an AlertDialog holding the inflated dialog_loading view to show a loading prompt and
 * optional tips text. Both constructors build the same full-width, content-height window with no
 * decor padding, placed by getGravity. Show and dismiss check isShowing first, so a repeated call
 * in the same state does nothing. Prompt and tips text views are looked up from the kept view on
 * each change.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;

public class LoadingDialog {
    private Context mContext;
    private AlertDialog mAlertDialog;
    private View mView;


    public LoadingDialog(Context context) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        // Back-press cancelling is enabled here. setCancelable later changes only whether a touch
        // outside the dialog cancels it.
        mAlertDialog = new AlertDialog.Builder(mContext, R.style.NoDimAlertDialog)
                .setView(mView)
                .setCancelable(true)
                .create();
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Zeroing the decor padding lets the content span the full MATCH_PARENT width.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // getGravity is called from the constructor, so an override must not rely on subclass
        // fields, which are not yet assigned at this point. The base version returns CENTER.
        lp.gravity = getGravity();
        window.setAttributes(lp);

    }

    public LoadingDialog(Context context, String prompt) {
        mContext = context;
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        TextView textView = (TextView) mView.findViewById(R.id.loading_dialog_text_view);
        // The prompt is written into the view before the dialog is built. Apart from that, this
        // matches the first constructor.
        textView.setText(prompt);

        mAlertDialog = new AlertDialog.Builder(mContext, R.style.NoDimAlertDialog)
                .setView(mView)
                .setCancelable(true)
                .create();
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = getGravity();
        window.setAttributes(lp);
    }


    public void show() {
        if (!mAlertDialog.isShowing()) {
            mAlertDialog.show();
        }
    }

    public void dismiss() {
        if (mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }

    public void setCancelable(boolean bCancelable) {
        mAlertDialog.setCanceledOnTouchOutside(bCancelable);
    }


    public void changePrompt(String prompt) {
        TextView textView = (TextView) mView.findViewById(R.id.loading_dialog_text_view);
        textView.setText(prompt);
    }

    public void setTipsString(String text) {
        TextView textView = (TextView) mView.findViewById(R.id.dialog_tips_text);
        textView.setText(text);
    }

    protected int getGravity() {
        return Gravity.CENTER;
    }
}
