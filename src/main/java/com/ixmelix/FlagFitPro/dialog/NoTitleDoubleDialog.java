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
 * Message dialog without a title and with two buttons (confirm / cancel). The listeners get the
 * dialog and BUTTON_POSITIVE / BUTTON_NEGATIVE and dismiss it themselves. Callers create().show()
 * it first and then set the message on the builder. SwitchCityDialog and WeatherExceptionDialog
 * build on the same layout and builder.
 */
public class NoTitleDoubleDialog extends Dialog {

    public NoTitleDoubleDialog(Context context) {
        super(context, R.style.dialog_default);
    }

    public static class Builder {
        final Context context;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        View content;
        private TextView tv_message;
        private Button bt_positive;
        private Button bt_negative;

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
        public Builder setMessage(String message) {
            tv_message.setText(message);
            return this;
        }

        /**
         * Replaces both button labels and the message of the shown dialog.
         */
        public Builder updateMessage(String positive, String negative, String message) {
            bt_positive.setText(positive);
            bt_negative.setText(negative);
            tv_message.setText(message);
            return this;
        }

        public NoTitleDoubleDialog create() {
            return build(new NoTitleDoubleDialog(context));
        }

        /** Puts dialog_two_button into the dialog, with the texts and listeners set so far. */
        <D extends Dialog> D build(final D dialog) {
            content = LayoutInflater.from(context).inflate(R.layout.dialog_two_button, null);
            tv_message = content.findViewById(R.id.tv_dialog_message);
            bt_positive = content.findViewById(R.id.bt_dialog_positive);
            bt_negative = content.findViewById(R.id.bt_dialog_negative);
            wire(dialog, bt_positive, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            wire(dialog, bt_negative, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(content);
            return dialog;
        }

        /** A button without a listener just dismisses the dialog. */
        private static void wire(final Dialog dialog, Button button, String text,
                                 final DialogInterface.OnClickListener listener, final int which) {
            if (text != null) {
                button.setText(text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
