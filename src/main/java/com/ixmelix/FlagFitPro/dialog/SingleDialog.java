package com.ixmelix.FlagFitPro.dialog;

import android.content.Context;
import android.view.View;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.widget.LinkageProvider;
import com.ixmelix.FlagFitPro.widget.LinkageWheelLayout;
import com.ixmelix.FlagFitPro.widget.OnLinkageSelectedListener;

/**
 * Bottom wheel dialog for one number (menstrual period or cycle length). The buttons report to
 * listener.onSuccess(dialog, key, value) with key "确定" (confirm) or "取消" (cancel) and value the
 * picked middle-column item; the listener dismisses the dialog. The value is "0" until the wheel
 * reports a selection, which the caller maps to its minimum.
 */
public class SingleDialog extends BaseDialog {

    /**
     * Keys the caller switches on (protocol values, not display texts).
     */
    public static final String KEY_CONFIRM = "确定";
    public static final String KEY_CANCEL = "取消";

    private BaseListener listener;
    private LinkageWheelLayout wheel_single_linkage;
    private String value = "0";

    public SingleDialog(Context context, BaseListener listener) {
        super(R.layout.dialog_single_wheel, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        wheel_single_linkage = findViewById(R.id.wheel_single_linkage);
        findViewById(R.id.bt_single_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(KEY_CONFIRM);
            }
        });
        findViewById(R.id.bt_single_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(KEY_CANCEL);
            }
        });
    }

    public void setWheel_linkageData(LinkageProvider provider) {
        wheel_single_linkage.setData(provider);
        wheel_single_linkage.setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                if (second != null) {
                    value = second.toString();
                }
            }
        });
    }

    private void report(String key) {
        if (listener != null) {
            listener.onSuccess(this, key, value);
        } else {
            dismiss();
        }
    }
}
