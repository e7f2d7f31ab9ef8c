package com.ixmelix.FlagFitPro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;

/**
 * Error notice of the weather screen (location or weather request failed, with the error code)
 * and a single OK button. It cannot be cancelled with back or outside taps: WeatherActivity clears
 * its "dialog open" flag only in the button listener, which also dismisses the dialog.
 */
public class WeatherExceptionDialog extends Dialog {

    public WeatherExceptionDialog(Context context) {
        super(context, R.style.dialog_default);
    }

    public static class Builder {
        private final Context context;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private TextView tv_message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * Only valid after create().
         */
        public Builder setMessage(String message) {
            tv_message.setText(message);
            return this;
        }

        public WeatherExceptionDialog create() {
            final WeatherExceptionDialog dialog = new WeatherExceptionDialog(context);
            View content = LayoutInflater.from(context).inflate(R.layout.dialog_two_button, null);
            tv_message = content.findViewById(R.id.tv_dialog_message);
            Button bt_positive = content.findViewById(R.id.bt_dialog_positive);
            content.findViewById(R.id.bt_dialog_negative).setVisibility(View.GONE);
            content.findViewById(R.id.v_dialog_button_line).setVisibility(View.GONE);
            if (positiveText != null) {
                bt_positive.setText(positiveText);
            }
            bt_positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(content);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
