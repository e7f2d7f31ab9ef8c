/*
 * Drives an MPAndroidChart LineChart through LineChartManager2 and passes period-selection events
 * on to a callback. A DetailEchart is set up once by its Builder, which copies the legend texts,
 * axis, grid and line flags and the chart view into the instance. Each updateLineChart call then
 * resets the chart's zoom and pushes those settings, plus the given entries, into a new
 * LineChartManager2. Separately, register subscribes the instance to EventBus. Sticky MessageBean
 * events of type MSG_DETAIL_DATE then become onWeek, onMonth, onYear or onDay calls on the
 * listener set by setOnDateChart, until unregister is called.
 */
package com.ixmelix.FlagFitPro.widget;

import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.melvonor.androidechartuse.LineChartManager2;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.MessageBean;
import com.ixmelix.FlagFitPro.bean.MessageSource;
import com.ixmelix.FlagFitPro.view.MarkerViews;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailEchart {
    /**
     * 线条默认值
     */
    private String lengendText;
    /**
     * Legend text for the left-hand series; only the two-series updateLineChart overload passes it
     * on.
     */
    private String LeftlengendText;
    /**
     * 只显示数值为0的数据
     */
    private boolean isZero;


    /**
     * Replaces the listener. While it is null, date events are still received but no callback
     * runs.
     */
    public void setOnDateChart(OnDateChart onDateChart) {
        this.onDateChart = onDateChart;
    }

    /**
     * Y轴最大值
     */
    private Float YMaxValue = 0f;
    /**
     * 折线曲线
     */
    private boolean isshow;
    /**
     * 折线图控件
     */
    private LineChart lineChart;
    /**
     * 是否显示说明
     */
    private boolean isLengend;
    /**
     * Receiver of the period callbacks; may be null, and every dispatch checks for that.
     */
    private OnDateChart onDateChart;
    /**
     * 是否显示X方向网格线
     */
    private boolean isShowXAxisGridLine;
    /**
     * 是否显示Y轴坐标
     */
    private boolean isYAxisEnable;
    /**
     * Sticky delivery means EventBus hands over the most recently posted MessageBean as soon as
     * register is called, so a period chosen before registration is still applied; MAIN mode runs
     * this on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void subscribeDetailDate(MessageBean data) {
        // A null event or a missing bundle is ignored.
        if (data != null && data.getBundle() != null) {
            Bundle mBundle = data.getBundle();
            MessageSource type = data.getType();
            if (mBundle != null) {
                // 获取周 月 年 日
                int detailDate = mBundle.getInt("DETAIL_DATE");
                // Only MSG_DETAIL_DATE messages lead to a callback; the bundle of any other type
                // is read but nothing happens.
                if (type == MessageSource.MSG_DETAIL_DATE) {
                    // Codes 0 to 3 map to week, month, year and day. A bundle without DETAIL_DATE
                    // reads as 0 from getInt and so selects week; any other code does nothing.
                    switch (detailDate) {
                        case 0:
                            if (onDateChart!=null){
                                onDateChart.onWeek();
                            }
                            break;
                        case 1:
                            if (onDateChart!=null){
                                onDateChart.onMonth();
                            }
                            break;
                        case 2:
                            if (onDateChart!=null){
                                onDateChart.onYear();
                            }
                            break;
                        case 3:
                            if (onDateChart!=null){
                                onDateChart.onDay();
                            }
                        default:
                            break;
                    }
                }
            }
        }
    }
    /**
     * Callback for the selected period. onDay has an empty default, so implementers may handle
     * only week, month and year.
     */
    public interface OnDateChart {
        public void onWeek();
        public void onMonth();
        public void onYear();
        default void onDay(){}
    }

    /**
     * Redraws with a single series and uses the builder's YMaxValue (0f unless set) as the Y
     * maximum. A LineChart must have been given to the builder, or the first lineChart call throws
     * a NullPointerException.
     */
    public void updateLineChart(List<Entry> entries, boolean type, int value) {

        ArrayList<String> arrayList = new ArrayList();
        for (Entry s : entries) {
            arrayList.add(String.valueOf(s.getY()));
        }
        // Marker labels are the Y values as strings, in entry order. For example, y 72 shows as
        // "72.0", because String.valueOf(float) keeps the decimal.
        MarkerViews mv = new MarkerViews(MyApplication.getcontext(), R.layout.maekertextview, lineChart, arrayList);
        lineChart.setMarkerView(mv);
        // A minimum scale of 1 and a refresh with an identity Matrix return the viewport to
        // unzoomed and unpanned, so an earlier pinch or drag does not carry over to the new data.
        lineChart.setScaleMinima(1f, 1f);
        lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
        // Together with setNoData("") below, this keeps the empty-chart placeholder invisible.
        lineChart.setNoDataTextColor(Color.TRANSPARENT);

        // A fresh manager on every call applies all builder flags; type goes in as the week flag
        // and value as the axis label count.
        new LineChartManager2(lineChart, entries)
                .setWeek(type)
                .setLengedText(lengendText)
                .setShowLenged(isLengend)
                .setShowXAxisGridLine(isShowXAxisGridLine)
                .setYAxisEnabled(isYAxisEnable)
                .setLabelCount(value)
                .setYMaxValue(YMaxValue)
                .setIsshow(isshow)
                .setIsZero(isZero)
                .setNoData("")
                .showLineChart();

    }
    /**
     * Same as the first overload, except that the Y maximum comes from maxvalue rather than the
     * builder's YMaxValue.
     */
    public void updateLineChart(List<Entry> entries, boolean type, int value,float maxvalue) {

        ArrayList<String> arrayList = new ArrayList();
        for (Entry s : entries) {
            arrayList.add(String.valueOf(s.getY()));
        }
        MarkerViews mv = new MarkerViews(MyApplication.getcontext(), R.layout.maekertextview, lineChart, arrayList);
        lineChart.setMarkerView(mv);
        lineChart.setScaleMinima(1f, 1f);
        lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
        lineChart.setNoDataTextColor(Color.TRANSPARENT);

        new LineChartManager2(lineChart, entries)
                .setWeek(type)
                .setLengedText(lengendText)
                .setShowLenged(isLengend)
                .setShowXAxisGridLine(isShowXAxisGridLine)
                .setYAxisEnabled(isYAxisEnable)
                .setLabelCount(value)
                .setYMaxValue(maxvalue)
                .setIsshow(isshow)
                .setIsZero(isZero)
                .setNoData("")
                .showLineChart();

    }
    /**
     * Two-series variant: color and entries2 go to the manager along with the left legend text. It
     * installs no marker view, so whatever marker an earlier call set stays on the chart.
     */
    public void updateLineChart(List<Entry> entries, boolean type, int value,float maxvalue,Integer color,List<Entry> entries2) {

        ArrayList<String> arrayList = new ArrayList();
        ArrayList<String> arrayList2 = new ArrayList();
        for (Entry s : entries) {
            arrayList.add(String.valueOf(s.getY()));
        }
        for (Entry s : entries2) {
            arrayList2.add(String.valueOf(s.getY()));
        }
        // Same zoom reset as in the single-series overloads.
        lineChart.setScaleMinima(1f, 1f);
        lineChart.getViewPortHandler().refresh(new Matrix(), lineChart, true);
        lineChart.setNoDataTextColor(Color.TRANSPARENT);

        new LineChartManager2(lineChart, entries,color,entries2)
                .setWeek(type)
                .setLeftLengedText(LeftlengendText)
                .setLengedText(lengendText)
                .setShowLenged(isLengend)
                .setShowXAxisGridLine(isShowXAxisGridLine)
                .setYAxisEnabled(isYAxisEnable)
                .setLabelCount(value)
                .setYMaxValue(maxvalue)
                .setIsshow(isshow)
                .setIsZero(isZero)
                .setNoData("")
                .showLineChart();

    }
    /**
     * Collects settings before a DetailEchart exists. build copies them into a new instance, so
     * later builder setter calls do not change charts that were already built.
     */
    public static final class Builder {

        /**
         * 线条默认值
         */
        private String lengendText;
        private String LeftlengendText;
        /**
         * 只显示数值为0的数据
         */
        private boolean isZero;
        /**
         * 折线曲线
         */
        private boolean isshow;

        /**
         * Y轴最大值
         */
        private Float YMaxValue = 0f;

        public Builder setYMaxValue(Float YMaxValue) {
            this.YMaxValue = YMaxValue;
            return this;
        }

        public Builder setIsshow(boolean isshow) {
            this.isshow = isshow;
            return this;
        }

        public Builder setIsZero(boolean isZero) {
            this.isZero = isZero;
            return this;
        }

        /**
         * 折线图控件
         */
        private LineChart lineChart;

        /**
         * 是否显示说明
         */
        private boolean isLengend;
        /**
         * 是否显示X方向网格线
         */
        private boolean isShowXAxisGridLine;
        /**
         * 是否显示Y轴坐标
         */
        private boolean isYAxisEnable;

        public Builder() {
        }

        public Builder setLineChart(LineChart val) {
            lineChart = val;
            return this;
        }

        public Builder setLengendText(String val) {
            lengendText = val;
            return this;
        }

        public Builder setLeftLengendText(String val) {
            LeftlengendText = val;
            return this;
        }

        public Builder setLengend(boolean val) {
            isLengend = val;
            return this;
        }

        public Builder setShowXAxisGridLine(boolean val) {
            isShowXAxisGridLine = val;
            return this;
        }

        public Builder setYAxisEnable(boolean val) {
            isYAxisEnable = val;
            return this;
        }


        /**
         * Copies every builder field. The OnDateChart listener is not part of the builder and has
         * to be set afterwards with setOnDateChart.
         */
        public DetailEchart build() {
            DetailEchart detailEchart = new DetailEchart();

            detailEchart.isLengend = isLengend;
            detailEchart.isShowXAxisGridLine = isShowXAxisGridLine;
            detailEchart.isYAxisEnable = isYAxisEnable;
            detailEchart.lengendText = lengendText;
            detailEchart.LeftlengendText = LeftlengendText;
            detailEchart.lineChart = lineChart;
            detailEchart.YMaxValue = YMaxValue;
            detailEchart.isshow = isshow;
            detailEchart.isZero = isZero;
            return detailEchart;
        }
    }
    /**
     * EventBus throws if the same subscriber registers twice; the isRegistered check means
     * repeated calls register only once.
     */
    public void register (){
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    /**
     * Stops event delivery; the chart keeps whatever it last drew.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
