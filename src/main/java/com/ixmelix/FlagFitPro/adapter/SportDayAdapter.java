/*
 * Lists sport sessions, each row with an icon and title chosen by sport type and a summary line of
 * minutes, calories and heart rate. convert stores the row's views in the shared fields, maps the
 * sport type through SportUtil, and fills the sport_day_decs format with three values.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.sport.util.SportUtil;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.UnitUtils;

import java.util.List;

public class SportDayAdapter extends BaseQuickAdapter<SportBean, BaseViewHolder> {

    private Context context;
    @BindView(R.id.icon)
    public ImageView icon;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_desc)
    public TextView tv_desc;

    public SportDayAdapter(int layoutResId, Context context, List<SportBean> data) {
        super(layoutResId, data);
    }

    public SportDayAdapter(Context context, List<SportBean> data) {
        this(R.layout.sport_day, context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, SportBean bean) {
        icon = holder.getView(R.id.icon);
        tv_title = holder.getView(R.id.tv_title);
        tv_desc = holder.getView(R.id.tv_desc);
        icon.setImageResource(SportUtil.getImageResourceId(bean.getSports_type()));
        tv_title.setText(StringUtil.getInstance().getStringResources(SportUtil.getTitleId(bean.getSports_type())));
        // Duration is divided by 60 with integer division, dropping the remainder, so 125 becomes
        // "2" and anything under 60 shows "0".
        String minute ="" + bean.getDuration().intValue() / 60;
        String calories = UnitUtils.formatSimpleData(bean.getCalories());
        // The third format value comes from the max heart field.
        String avg_heart = UnitUtils.formatSimpleData(bean.getSport_max_heart().intValue());
        // Values fill the format in order: minutes, then calories, then heart rate.
        String desc = String.format(StringUtil.getInstance().getStringResources(R.string.sport_day_decs), minute, calories, avg_heart);
        tv_desc.setText(desc);
    }
}
