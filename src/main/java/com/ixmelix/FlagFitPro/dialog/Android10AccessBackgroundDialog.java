/*
 * Builds a bottom-styled dialog from a fixed layout with a title, a message and one confirm
 * button. The Builder stores the confirm and cancel listeners, and create() inflates the layout,
 * wires those listeners and keeps the dialog. The Builder's other helpers act on the last dialog
 * created. The listeners have to be set before create(), because they are only read there.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;

public class Android10AccessBackgroundDialog extends Dialog implements View.OnClickListener {
    public Android10AccessBackgroundDialog(Context context) {
        super(context);
    }

    public Android10AccessBackgroundDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onClick(View v) {

    }

    public static class Builder {
        private Context context;
        private Button confirm;
        private TextView tv_title, tv_comment;
        /**
         * Holds the most recent dialog from create(); null until then, so isShowing returns false
         * and dismissDialog does nothing before the first create.
         */
        Android10AccessBackgroundDialog dialog;

        /**
         * Both listeners receive the dialog together with BUTTON_POSITIVE or BUTTON_NEGATIVE, so
         * one handler can tell the two cases apart.
         */
        private OnClickListener confirmClickListener;
        private OnClickListener cancelClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setConfirmButton(OnClickListener listener) {
            this.confirmClickListener = listener;
            return this;
        }

        public Builder setCancelButton(OnClickListener listener) {
            this.cancelClickListener = listener;
            return this;
        }


        /*
         * dialog的创建
         */
        public Android10AccessBackgroundDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialog = new Android10AccessBackgroundDialog(context, R.style.BottomAnimDialogStyle);
            View layout = (View) inflater.inflate(R.layout.android10_access_backgroung_location_dialog, null);
            // setContentView below replaces this with the same layout, so the final content is the
            // inflated layout at the window's own size.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tv_title = layout.findViewById(R.id.tv_title);
            tv_comment = layout.findViewById(R.id.tv_comment);
            confirm = layout.findViewById(R.id.confirm);
            // The confirm button only invokes the callback and does not dismiss the dialog.
            // Without a confirm listener the button has no handler.
            if (confirmClickListener != null) {
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                });
            }

            if (cancelClickListener != null) {
                // The cancel path has no button. It fires when the dialog is cancelled, for
                // example with the back key, and is reported as BUTTON_NEGATIVE.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        cancelClickListener.onClick(d, DialogInterface.BUTTON_NEGATIVE);
                    }
                });
            }

            dialog.setContentView(layout);

            return dialog;
        }

        public boolean isShowing() {
            if (dialog != null)
                return dialog.isShowing();
            return false;
        }

        public void dismissDialog() {
            if (dialog != null)
                dialog.dismiss();
        }

        /**
         * Does nothing before create() has found the views, or when given null, so it is safe to
         * call early.
         */
        public void updateMessage(String comment) {
            if (tv_comment != null && comment != null)
                tv_comment.setText(comment);
        }

        public void updateTitle(String content) {
            if (tv_title != null && content != null)
                tv_title.setText(content);
        }
    }
}
