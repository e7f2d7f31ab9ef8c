/*
 * Wraps a MPAndroidChart LineChart with builder-style setters that only record display flags and a
 * legend label. Nothing touches the chart until showLineChart, which first applies the axis,
 * legend and touch settings through initLineChart and then builds a single white data set from the
 * entries. Setters therefore have to be called before showLineChart; a later change needs another
 * showLineChart call to take effect.
 */
package com.ixmelix.FlagFitPro.datasource;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.List;

public class LineChartManager {
    private LineChart lineChart;
    /**
     * Points for the single data set, passed straight to LineDataSet without copying here.
     */
    private List<Entry> entries;
    private boolean isShowXAxis = true;
    private boolean isShowYAixs = true;
    /**
     * When true, x values are shown as weekday labels rather than numbers; defaults to false.
     */
    private boolean isWeek;
    private boolean isShowLenged = false;
    private boolean isShowYAixsGridLine = false;
    private boolean isShowXAxisGridLine = false;
    /**
     * Used as the data set label, which is the text the legend shows when it is enabled.
     */
    private String legendText = "";

    public LineChartManager(LineChart lineChart, List<Entry> entries) {
        this.lineChart = lineChart;
        this.entries = entries;
    }

    private void initLineChart() {
        setXAxis();

        setYAxixs();

        Legend legend = lineChart.getLegend();
        legend.setEnabled(isShowLenged);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextColor(Color.WHITE);

        // A disabled Description object replaces the chart's default description text.
        Description description = new Description();
        description.setEnabled(false);

        lineChart.setDrawBorders(false);
        lineChart.setNoDataText("暂无数据");
        lineChart.setNoDataTextColor(Color.WHITE);

        lineChart.setTouchEnabled(true);

        lineChart.setDragDecelerationFrictionCoef(0.9f);

        lineChart.setDragEnabled(true);

        lineChart.setDescription(description);
    }

    public LineChartManager setXAxisEnabled(boolean isShowXAxis) {
        this.isShowXAxis = isShowXAxis;
        return this;
    }

    public LineChartManager setYAxisEnabled(boolean isShowYAxis) {
        this.isShowYAixs = isShowYAxis;
        return this;
    }

    public LineChartManager setWeek(boolean isWeek) {
        this.isWeek = isWeek;
        return this;
    }

    public LineChartManager setShowLenged(boolean isShowLenged) {
        this.isShowLenged = isShowLenged;
        return this;
    }

    public LineChartManager setLengedText(String lengedText) {
        this.legendText = lengedText;
        return this;
    }

    public LineChartManager setShowYAxisGridLine(boolean isShowYAixsGridLine) {
        this.isShowYAixsGridLine = isShowYAixsGridLine;
        return this;
    }

    public LineChartManager setShowXAxisGridLine(boolean isShowXAxisGridLine) {
        this.isShowXAxisGridLine = isShowXAxisGridLine;
        return this;
    }

    private void setXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(isShowXAxis);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(isShowXAxisGridLine);
        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(Color.WHITE);

        // The weekday formatter is installed only when isWeek is set; otherwise the chart keeps
        // its default numeric labels.
        if (isWeek) {
            final List<String> weeks = Arrays.asList("日", "一", "二", "三", "四", "五", "六");
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {

                    // The float is truncated to an index, so 0 gives "日" and 6.4 gives "六"; any
                    // value of 7 or more gets an empty label.
                    return value < weeks.size() ? weeks.get((int) value) : "";
                }
            });
        }
    }

    /**
     * Only the left axis is used, and the right axis is always turned off.
     */
    private void setYAxixs() {
        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();

        leftAxis.setEnabled(isShowYAixs);
        leftAxis.setXOffset(10f);
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(isShowYAixsGridLine);
        leftAxis.setGridColor(Color.WHITE);
        leftAxis.setTextColor(Color.WHITE);
        // The visible range is fixed at 50 to 100 whatever the data, and with a label count of 2
        // the axis asks for two labels across that span.
        leftAxis.setAxisMinimum(50);
        leftAxis.setAxisMaximum(100);
        leftAxis.setLabelCount(2);
    }

    public void showLineChart() {

        initLineChart();

        // A null or empty entries list leaves the chart empty, so it shows the "暂无数据" no-data text
        // configured in initLineChart.
        LineDataSet lineDataSet = new LineDataSet(entries, legendText);

        lineDataSet.setColor(Color.WHITE);
        lineDataSet.setLineWidth(1.6f);
        lineDataSet.setDrawCircles(true);

        lineDataSet.setCircleColor(Color.WHITE);

        lineDataSet.setCircleRadius(3f);

        lineDataSet.setDrawHighlightIndicators(false);

        LineData lineData = new LineData(lineDataSet);
        // Per-point value text is hidden, so only the line and the 3-pixel circles are drawn.
        lineData.setDrawValues(false);

        // This starts a one-second linear reveal along x; invalidate then forces a redraw with the
        // new data.
        lineChart.animateX(1000, Easing.Linear);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }
}
