package com.ixmelix.FlagFitPro.dialog;

import android.content.Context;
import android.view.View;

import com.ixmelix.FlagFitPro.R;

/**
 * Error notice of the weather screen (location or weather request failed, with the error code)
 * and a single OK button. It cannot be cancelled with back or outside taps: WeatherActivity clears
 * its "dialog open" flag only in the button listener, which also dismisses the dialog.
 */
public class WeatherExceptionDialog extends NoTitleDoubleDialog {

    public WeatherExceptionDialog(Context context) {
        super(context);
    }

    public static class Builder extends NoTitleDoubleDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public WeatherExceptionDialog create() {
            WeatherExceptionDialog dialog = build(new WeatherExceptionDialog(context));
            content.findViewById(R.id.bt_dialog_negative).setVisibility(View.GONE);
            content.findViewById(R.id.v_dialog_button_line).setVisibility(View.GONE);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
