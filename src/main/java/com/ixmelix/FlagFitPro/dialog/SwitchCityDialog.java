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
 * "You are in X, switch the weather city?" dialog with a title, a message and OK / cancel. It
 * cannot be cancelled with back or outside taps: WeatherActivity clears its "dialog open" flag only
 * in the two button listeners, which also dismiss the dialog.
 */
public class SwitchCityDialog extends Dialog {

    public SwitchCityDialog(Context context) {
        super(context, R.style.dialog_default);
    }

    public static class Builder {
        private final Context context;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private TextView tv_title;
        private TextView tv_message;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Only valid after create().
         */
        public Builder setTitle(String title) {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            return this;
        }

        /**
         * Only valid after create().
         */
        public Builder setMessage(String message) {
            tv_message.setText(message);
            return this;
        }

        public SwitchCityDialog create() {
            final SwitchCityDialog dialog = new SwitchCityDialog(context);
            View content = LayoutInflater.from(context).inflate(R.layout.dialog_two_button, null);
            tv_title = content.findViewById(R.id.tv_dialog_title);
            tv_message = content.findViewById(R.id.tv_dialog_message);
            Button bt_positive = content.findViewById(R.id.bt_dialog_positive);
            Button bt_negative = content.findViewById(R.id.bt_dialog_negative);
            if (positiveText != null) {
                bt_positive.setText(positiveText);
            }
            if (negativeText != null) {
                bt_negative.setText(negativeText);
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
            bt_negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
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
