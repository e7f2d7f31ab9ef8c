/*
 * Shows a list of app entries, each row with an icon, a name, a switch and a divider line, and
 * stores each switch's on/off state as a boolean preference. convert fills one row from its
 * AppRemindBean, flips the bean's flag when the switch is clicked, and passes the row's layout
 * position to setAppSwtchat. setAppSwtchat turns that position into a fixed preference key, so the
 * order of the data list decides which key each row writes. The context used for those writes
 * comes from the two-argument constructor.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.AppRemindBean;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.util.List;

public class AppRemindAdapter extends BaseQuickAdapter<AppRemindBean, BaseViewHolder> {

    public AppRemindAdapter(int layoutResId, Context context, List<AppRemindBean> data) {
        super(layoutResId, data);
    }

    public AppRemindAdapter(Context context, List<AppRemindBean> data) {
        this(R.layout.item_app_remind, context, data);
        this.context = context;
    }

    /**
     * These view fields, together with the three at the end of the class, are reassigned on every
     * convert call, so between binds they point at the views of the row bound most recently.
     */
    @BindView(R.id.line_view)
    View line_view;
    /**
     * Set only by the two-argument constructor; setAppSwtchat passes it to PrefUtils for every
     * write.
     */
    private Context context;

    @Override
    protected void convert(BaseViewHolder helper, AppRemindBean item) {
        // Each lookup goes through the holder of the row being bound, so the values set below land
        // on that row's own views.
        iv_dial_plate = helper.getView(R.id.iv_dial_plate);
        tx_name = helper.getView(R.id.tx_name);
        st_wechat = helper.getView(R.id.st_wechat);
        line_view = helper.getView(R.id.line_view);
        iv_dial_plate.setImageResource(item.getAppImage());
        tx_name.setText(item.getAppName());
        st_wechat.setChecked(item.isCheck());
        // Hides the divider under the last row only; with 5 items, position 4 hides it and
        // positions 0 to 3 show it. The else branch is needed because a recycled row may still
        // have the divider hidden from an earlier bind.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            line_view.setVisibility(View.GONE);
        } else {
            line_view.setVisibility(View.VISIBLE);
        }
        // A click flips the bean's own flag instead of reading the switch, so the bean stays the
        // record of the state. The position is read when the click happens, and the new flag is
        // then saved under that position's key.
        st_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.isCheck()){
                    item.setCheck(false);
                }else {
                    item.setCheck(true);
                }
                setAppSwtchat(helper.getLayoutPosition(),item.isCheck());
            }
        });
    }

    /**
     * Each position from 0 to 21 has its own preference key. A row's key therefore depends on
     * where the row sits in the list, not on the bean it shows. A position above 21 falls into
     * default and nothing is stored.
     */
    private void setAppSwtchat(int layoutPosition,boolean isCheck) {
        switch (layoutPosition) {
            case 0:
                PrefUtils.putBoolean(context,"wechar", isCheck);
                break;
            case 1:
                PrefUtils.putBoolean(context,"qq", isCheck);
                break;
            case 2:
                PrefUtils.putBoolean(context,"facebook", isCheck);
                break;
            case 3:
                PrefUtils.putBoolean(context,"twitter", isCheck);
                break;
            case 4:
                PrefUtils.putBoolean(context,"whatsApp", isCheck);
                break;
            case 5:
                PrefUtils.putBoolean(context,"skype", isCheck);
                break;
            case 6:
                PrefUtils.putBoolean(context,"messenger", isCheck);
                break;
            case 7:
                PrefUtils.putBoolean(context,"hangouts", isCheck);
                break;
            case 8:
                PrefUtils.putBoolean(context,"llNE", isCheck);
                break;
            case 9:
                PrefUtils.putBoolean(context,"linkedln", isCheck);
                break;
            case 10:
                PrefUtils.putBoolean(context,"lnstagram", isCheck);
                break;
            case 11:
                PrefUtils.putBoolean(context,"viber", isCheck);
                break;
            case 12:
                PrefUtils.putBoolean(context,"Kakao_Talk", isCheck);
                break;
            case 13:
                PrefUtils.putBoolean(context,"VK", isCheck);
                break;
            case 14:
                PrefUtils.putBoolean(context,"snapchat", isCheck);
                break;
            case 15:
                PrefUtils.putBoolean(context,"google", isCheck);
                break;
            case 16:
                PrefUtils.putBoolean(context,"gmail", isCheck);
                break;
            case 17:
                PrefUtils.putBoolean(context,"flickr", isCheck);
                break;
            case 18:
                PrefUtils.putBoolean(context,"tumblr", isCheck);
                break;
            case 19:
                PrefUtils.putBoolean(context,"pinterest", isCheck);
                break;
            case 20:
                PrefUtils.putBoolean(context,"youTube", isCheck);
                break;
            case 21:
                PrefUtils.putBoolean(context,"other", isCheck);
                break;
            default:
                break;
        }
    }


    @BindView(R.id.iv_dial_plate)
    public ImageView iv_dial_plate;
    @BindView(R.id.tx_name)
    public TextView tx_name;
    @BindView(R.id.st_wechat)
    public Switch st_wechat;
}
