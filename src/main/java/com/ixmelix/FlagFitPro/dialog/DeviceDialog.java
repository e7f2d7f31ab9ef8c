/*
 * Shows a progress dialog from the dialog_device layout with a title line and a tips line, which
 * callers fill in through setTitler and setTips.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.listener.BaseListener;

public class DeviceDialog extends BaseDialog {

    private BaseListener listener;

    public DeviceDialog(Context context, BaseListener listener) {
        super(R.layout.dialog_device, context);
        this.listener = listener;
    }

    @Override
    protected void initView(final Context context) {
        super.initView(context);
        // These text views are fetched directly here as well as being bound by @BindView. The
        // setters dereference them, so they must not be called before the views are found.
        loading_dialog_text_view = (TextView) findViewById(R.id.loading_dialog_text_view);
        dialog_tips_text = (TextView) findViewById(R.id.dialog_tips_text);
    }

    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.loading_dialog_text_view)
    TextView loading_dialog_text_view;
    @BindView(R.id.dialog_tips_text)
    TextView dialog_tips_text;

    public void setTitler(String tilestr) {
        loading_dialog_text_view.setText(tilestr);
    }

    public void setTips(String tips) {
        dialog_tips_text.setText(tips);
    }
}
