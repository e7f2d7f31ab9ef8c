package com.ixmelix.FlagFitPro.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.activity.SportActivity;
import com.ixmelix.FlagFitPro.activity.sport.SportManagerActivity;
import com.ixmelix.FlagFitPro.bean.SportManagerBean;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.ble.open.DeviceMode;

/**
 * Bottom sheet behind the centre "+" of the main tabs. It offers the GPS sports the watch supports
 * (running type 1, cycling type 2, walking type 9, with the same feature checks, names and icons as
 * SportManagerActivity) and "all sports", which opens SportManagerActivity. A sport is started the
 * way SportManagerActivity starts it: SPORT_STATUS set, SportActivity opened with the
 * SportManagerBean under "data".
 */
public class SportDialog extends BaseDialog implements View.OnClickListener {

    /**
     * May be null (MainActivity passes null); when set it hears onSuccess(dialog, type) for the
     * sport started, as a decimal string.
     */
    private BaseListener listener;

    public SportDialog(Context context, BaseListener listener) {
        super(R.layout.dialog_sport, context);
        this.listener = listener;
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        showIf(R.id.ll_sport_running, DeviceMode.isHasFunction_1(256));
        showIf(R.id.ll_sport_riding, DeviceMode.isHasFunction_2(256));
        showIf(R.id.ll_sport_walking, DeviceMode.isHasFunction_3(262144));
        findViewById(R.id.ll_sport_all).setOnClickListener(this);
        findViewById(R.id.bt_sport_cancel).setOnClickListener(this);
    }

    private void showIf(int id, boolean supported) {
        View item = findViewById(id);
        item.setVisibility(supported ? View.VISIBLE : View.GONE);
        item.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sport_running:
                startSport(R.string.running, R.drawable.ic_running_outside_one, 1);
                break;
            case R.id.ll_sport_riding:
                startSport(R.string.riding, R.drawable.ic_riding_one, 2);
                break;
            case R.id.ll_sport_walking:
                startSport(R.string.fitness_walking, R.drawable.ic_sport_walking_one, 9);
                break;
            case R.id.ll_sport_all:
                mContext.startActivity(new Intent(mContext, SportManagerActivity.class));
                dismiss();
                break;
            case R.id.bt_sport_cancel:
                dismiss();
                break;
        }
    }

    private void startSport(int nameId, int iconId, int type) {
        SportManagerBean bean = new SportManagerBean();
        bean.setName(StringUtil.getInstance().getStringResources(nameId));
        bean.setIcon(iconId);
        bean.setType(type);
        PrefUtils.putBoolean(mContext, GlobalVariable.SPORT_STATUS, true);
        Intent intent = new Intent(mContext, SportActivity.class);
        intent.putExtra("data", bean);
        mContext.startActivity(intent);
        dismiss();
        if (listener != null) {
            listener.onSuccess(this, String.valueOf(type));
        }
    }
}
