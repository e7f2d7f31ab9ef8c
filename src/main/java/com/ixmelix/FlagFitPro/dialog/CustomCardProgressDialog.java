/*
 * The Builder keeps the dialog and the two text views it inflates, so the message and percentage
 * can change while the card is showing. create() must run first, because setMessage and
 * setSchedule use views assigned there and dismissDialog uses the stored dialog.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;

/**
 * Non-cancelable loading card (spinner + message, optional percentage). Callers keep the Builder:
 * they create().show() it, set the message, report progress with setSchedule and close it with
 * dismissDialog().
 */
public class CustomCardProgressDialog extends Dialog {

    public CustomCardProgressDialog(Context context) {
        super(context, R.style.dialog_default);
    }

    public static class Builder {
        private final Context context;
        private CustomCardProgressDialog dialog;
        private TextView tv_message;
        private TextView tv_schedule;

        public Builder(Context context) {
            this.context = context;
        }

        public CustomCardProgressDialog create() {
            dialog = new CustomCardProgressDialog(context);
            View content = LayoutInflater.from(context).inflate(R.layout.dialog_custom_card_progress, null);
            tv_message = content.findViewById(R.id.tv_card_progress_message);
            tv_schedule = content.findViewById(R.id.tv_card_progress_schedule);
            dialog.setContentView(content);
            // With both flags off, neither the back key nor an outside tap closes the card; only
            // dismissDialog or dismiss does.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }

        public Builder setMessage(String message) {
            tv_message.setText(message);
            return this;
        }

        /**
         * Shows the progress as a percentage, e.g. 40 gives "40%".
         */
        public Builder setSchedule(int progress) {
            // The view is forced visible on every call, whatever the layout's initial state.
            tv_schedule.setVisibility(View.VISIBLE);
            tv_schedule.setText(progress + "%");
            return this;
        }

        public void dismissDialog() {
            // The check makes the call harmless before create(), after the card has already
            // closed, or when it is called twice.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
