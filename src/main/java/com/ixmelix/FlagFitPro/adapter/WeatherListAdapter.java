/*
 * Shows a day-by-day weather list in the item_weather layout: weekday label, description, icon and
 * a min-to-max temperature range per row. convert formats each WeartherInfo from the adapter's
 * data. celsiusFahrenheitValue decides whether temperatures are converted from Celsius to
 * Fahrenheit before display. updateData stores a new list and unit flag and redraws. remove works
 * on that stored list, so it acts only after updateData has been called. The weekday names come
 * from the calendar_week_days string array, loaded once in the constructor.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.WeartherInfo;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;

import java.util.List;

public class WeatherListAdapter extends BaseQuickAdapter<WeartherInfo, BaseViewHolder> {

    @BindView(R.id.week)
    public TextView week;
    @BindView(R.id.description)
    public TextView description;
    @BindView(R.id.iv_weather_icon)
    public AppCompatImageView iv_weather_icon;
    @BindView(R.id.temperature_range)
    public TextView temperature_range;
    @BindView(R.id.divider_line)
    public View divider_line;
    private Context mContext;
    /**
     * Weekday names indexed 0 upward; filled only by the three-argument constructor.
     */
    private String periodArray[];
    /**
     * 1 means show Fahrenheit; any other value leaves temperatures as stored.
     */
    private int celsiusFahrenheitValue = 0;
    /**
     * Set only by updateData and used only by remove; null until updateData runs.
     */
    private List<WeartherInfo> mWeartherInfoList;

    public WeatherListAdapter(int layoutResId, Context context, List<WeartherInfo> datas) {
        super(layoutResId, datas);
    }

    public WeatherListAdapter(Context context, List<WeartherInfo> datas, int CF) {
        this(R.layout.item_weather, context, datas);
        this.mContext = context;
        this.celsiusFahrenheitValue = CF;
        periodArray = com.ixmelix.FlagFitPro.utils.StringUtil.getInstance().getStringArray(R.array.calendar_week_days);
    }

    @Override
    protected void convert(BaseViewHolder helper, WeartherInfo bean) {
        week = (TextView) helper.getView(R.id.week);
        description = (TextView) helper.getView(R.id.description);
        iv_weather_icon = (AppCompatImageView) helper.getView(R.id.iv_weather_icon);
        temperature_range = (TextView) helper.getView(R.id.temperature_range);
        divider_line = helper.getView(R.id.divider_line);
        String time = bean.getCalendar();
        // A bean without a calendar string gets no text, range or icon set on its row.
        if (time != null) {
            String des = bean.getDescription();
            int max = bean.getMaxTemp();
            int min = bean.getMinTemp();
            // The first row is labeled with R.string.today instead of a weekday name.
            if (helper.getLayoutPosition() == 0) {
                week.setText(StringUtil.getInstance().getStringResources(R.string.today));
            } else {
                int day = CalendarUtil.getDayOfWeek(time);
                // day - 1 turns the value from CalendarUtil into an array index, so a result of 1
                // picks the first name in periodArray.
                week.setText(periodArray[day - 1]);
            }
            description.setText(des);
            // Conversion happens on the local copies only, so the bean keeps its stored values and
            // switching units again stays consistent.
            if (celsiusFahrenheitValue == 1) {
                max = TempratureUtils.getInstance().celsiusToFahrenheit(max);
                min = TempratureUtils.getInstance().celsiusToFahrenheit(min);
            }
            // Builds "min°~max°"; for example, min 18 and max 25 give "18°~25°".
            String string = min + "°~" + max + "°";
            temperature_range.setText(string);
            int icon = bean.getIcon();
            // An icon id of 0 leaves the image view as it was.
            if (icon != 0) {
                iv_weather_icon.setImageResource(icon);
            }
        }
    }

    /**
     * Replaces the stored list and unit flag, then redraws every row so the new unit applies to
     * all of them.
     */
    public void updateData(List<WeartherInfo> datas, int CF) {
        mWeartherInfoList = datas;
        MyApplication.LogE("updateData,mWeartherInfoList.size=" + mWeartherInfoList.size());
        // The log reads entries 0 through 6, so datas must hold at least seven items or this line
        // throws.
        MyApplication.LogE("updateData,D1="+datas.get(0).getCalendar()+",D2="+datas.get(1).getCalendar()+",D3="+datas.get(2).getCalendar()
                +",D4="+datas.get(3).getCalendar()+",D5="+datas.get(4).getCalendar()
                +",D6="+datas.get(5).getCalendar()+",D7="+datas.get(6).getCalendar());
        this.celsiusFahrenheitValue = CF;
        notifyDataSetChanged();
    }

    /**
     * Does nothing before updateData has stored a list; otherwise it deletes one entry and redraws
     * everything.
     */
    @Override
    public void remove(int position) {
        if (mWeartherInfoList == null) {
            return;
        }
        mWeartherInfoList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as a stable id, so an item's id changes when rows before it are
        // removed.
        return position;
    }
}
