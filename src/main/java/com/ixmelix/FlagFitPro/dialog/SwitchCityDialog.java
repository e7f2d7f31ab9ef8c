package com.ixmelix.FlagFitPro.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.R;

/**
 * "You are in X, switch the weather city?" dialog with a title, a message and OK / cancel. It
 * cannot be cancelled with back or outside taps: WeatherActivity clears its "dialog open" flag only
 * in the two button listeners, which also dismiss the dialog.
 */
public class SwitchCityDialog extends NoTitleDoubleDialog {

    public SwitchCityDialog(Context context) {
        super(context);
    }

    public static class Builder extends NoTitleDoubleDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        /**
         * Only valid after create().
         */
        public Builder setTitle(String title) {
            TextView tv_title = content.findViewById(R.id.tv_dialog_title);
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
            return this;
        }

        @Override
        public SwitchCityDialog create() {
            SwitchCityDialog dialog = build(new SwitchCityDialog(context));
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
