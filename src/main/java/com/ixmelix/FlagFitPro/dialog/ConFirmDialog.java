/*
 * Shows a confirm dialog built on the dialog_confirm layout, and reports which button was pressed
 * to the listener passed in. Callers set the title, message and button labels through the setters.
 * Both buttons route through onBindClick, which passes the dialog itself and a code string to the
 * listener's onSuccess.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.listener.BaseListener;

public class ConFirmDialog extends BaseDialog {

    private BaseListener listener;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.v_underline)
    View v_underline;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;

    public ConFirmDialog(Context context, BaseListener listener) {
        super(R.layout.dialog_confirm, context);
        this.listener = listener;
    }

    @Override
    protected void initView(final Context context) {
        super.initView(context);
    }

    public void setTilestr(String tilestr) {
        title.setText(tilestr);
    }

    public void setTile(String tile) {
        tv_content.setText(tile);
    }

    public void setYesTitle(String yes) {
        bt_confirm.setText(yes);
    }


    public void setNoTitle(String no) {
        bt_cancel.setText(no);
    }


    /**
     * Hides or shows the cancel button together with the v_underline view, so the two always
     * change visibility as a pair.
     */
    public void setGoncancel(boolean isgone) {
        if (isgone) {
            bt_cancel.setVisibility(View.GONE);
            v_underline.setVisibility(View.GONE);
        } else {
            bt_cancel.setVisibility(View.VISIBLE);
            v_underline.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.bt_cancel, R.id.bt_confirm})
    public void onBindClick(View view) {
        // Cancel reports "2" and confirm reports "1". Both go to onSuccess, so the listener can
        // only tell them apart by this string. Any other id does nothing.
        switch (view.getId()) {
            case R.id.bt_cancel:
                listener.onSuccess(this, "2");
                break;
            case R.id.bt_confirm:
                listener.onSuccess(this, "1");

                break;
        }
    }

}
