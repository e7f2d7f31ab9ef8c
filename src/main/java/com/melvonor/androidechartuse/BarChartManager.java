/*
 * Wraps an MPAndroidChart BarChart that shows one bar per weekday, with each bar able to hold two
 * stacked segments. The constructor applies fixed styling once. showBarChart then fills the chart
 * or refreshes it and can be called repeatedly. After the first call it reuses the existing data
 * set and only swaps its entries, so colors and stack labels are set on the first call only.
 */
package com.melvonor.androidechartuse;

import android.content.Context;

import com.ixmelix.FlagFitPro.R;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BarChartManager {

    private BarChart barChart;

    /**
     * Styling runs here, so the chart is configured before showBarChart attaches any data.
     */
    public BarChartManager(BarChart barChart) {
        this.barChart = barChart;
        initBarChart();
    }

    // 初始化图表（基础配置）
    private void initBarChart() {
        //描述
        barChart.getDescription().setEnabled(false);

        // 数值不绘制在柱子上方
        barChart.setDrawValueAboveBar(false);

        //不绘制格子背景
        barChart.getXAxis().setDrawGridLines(false);
        //禁止缩放
        barChart.setScaleEnabled(false);

        //左边Y轴
        YAxis leftAxis = barChart.getAxisLeft();

        //右边Y轴
        YAxis rightAxis = barChart.getAxisRight();

        //设置Y轴最小值
        leftAxis.setAxisMinimum(0f);
        // The left axis is hidden but keeps its zero minimum. Value labels come from the right
        // axis, which is drawn without its axis line.
        rightAxis.setEnabled(true);
        leftAxis.setEnabled(false);
        rightAxis.setDrawAxisLine(false);

        //设置X轴在底部
        barChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        //legend说明在图表的x轴显示的位置
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        //图例水平排列
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setXEntrySpace(10f);
        //图例绘制在图表外
        l.setDrawInside(false);
        // The extra bottom offset leaves room for the legend below the x-axis labels.
        barChart.setExtraBottomOffset(10f);

        // Labels run Monday to Sunday, so entry x values are expected to be 0 to 6.
        List<String> weeks = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");
        barChart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // An x value of 2.0 maps to index 2, 周三. Values of 7 or more get an empty label,
                // so ticks past the week show nothing.
                if (value < weeks.size()) {
                    return weeks.get((int) value);
                } else {
                    return "";
                }
            }
        });

    }

    /**
     * When the chart already has a data set, only the first set's entries are replaced, and both
     * the data and the chart are told to recompute. Otherwise a new single data set is built with
     * colors, stack labels and bar width.
     */
    public void showBarChart(final Context context, ArrayList<BarEntry> barEntries) {
        //判断是否已经存在
        if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
            // The cast holds for data this class builds, since only a BarDataSet is ever added
            // below.
            BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
            set1.setValues(barEntries);
            set1.setDrawValues(false);
            barChart.getData().notifyDataChanged();
            barChart.notifyDataSetChanged();
        } else {
            BarDataSet barDataSet = new BarDataSet(barEntries, "");
            // The two color resource ids are resolved through the context. For entries with two
            // stacked values, the first color and the label 浅睡 go to the first segment, and the
            // second color and 深睡 go to the second.
            barDataSet.setColors(new int[]{R.color.light_sleep_color, R.color.deep_sleep_color}, context);
            barDataSet.setStackLabels(new String[]{"浅睡", "深睡"});
            //关闭显示值
            barDataSet.setDrawValues(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet);
            BarData barData = new BarData(dataSets);
            // Bar width is in x-axis units, so each bar fills 0.2 of the one-unit slot for its
            // weekday.
            barData.setBarWidth(0.2f);
            barChart.setData(barData);
        }

        // Fitting, animation and redraw run on both paths, so a refresh also replays the
        // one-second rise of the bars.
        barChart.setFitBars(true);
        barChart.animateY(1000, Easing.Linear);
        barChart.invalidate();
    }

}
