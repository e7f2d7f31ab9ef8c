/*
 * Builds and shows a white-styled line chart over a caller-supplied entry list, with optional
 * weekday labels on the x axis and a fixed 0 to 24 y range. The chained setters only record flags
 * and never touch the chart. Those flags are read when showLineChart runs initLineChart, so
 * setters must be called before showLineChart to take effect. showLineChart configures axes,
 * legend, touch and zoom, then wraps the entries in one data set and draws it with an x animation.
 */
package com.melvonor.androidechartuse;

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
     * The list is held by reference and used both as the data set's entries and for the zoom
     * factor derived from its size.
     */
    private List<Entry> entries;
    /**
     * Defaults: axes shown; legend and grid lines hidden; plain numeric x labels until
     * setWeek(true).
     */
    private boolean isShowXAxis = true;
    private boolean isShowYAixs = true;
    private boolean isShowLenged = false;
    private boolean isWeek;
    private boolean isShowYAixsGridLine = false;
    private boolean isShowXAxisGridLine = false;
    private String legendText = "";

    /**
     * Nothing is configured here; all styling waits until showLineChart.
     */
    public LineChartManager(LineChart lineChart, List<Entry> entries) {
        this.lineChart = lineChart;
        this.entries = entries;
    }

    //initalize basic setting of chart
    private void initLineChart() {
        //initalize x and y axis
        setXAxis();
        setYAxixs();

        Legend legend = lineChart.getLegend();
        legend.setEnabled(isShowLenged);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextColor(Color.WHITE);

        //set Description
        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDrawBorders(false);
        lineChart.setNoDataText("暂无数据");
        lineChart.setNoDataTextColor(Color.WHITE);
        lineChart.setDescription(description);
        lineChart.setTouchEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);

        lineChart.setDragEnabled(true);
        // zoom so that about 12 entries are visible at once
        float spaceCount = entries.size() / 12f;

        // Resetting to the unzoomed state first keeps repeated showLineChart calls from
        // multiplying the zoom.
        lineChart.fitScreen();
        lineChart.zoom(spaceCount, 1f, 0f, 0f);
        // Pinch and double-tap zoom are switched off after the programmatic zoom. Dragging stays
        // on, so the user can scroll across the zoomed range.
        lineChart.setScaleEnabled(false);
        lineChart.setDoubleTapToZoomEnabled(false);
    }

    /**
     * Returns this so calls can be chained; the value only applies at the next showLineChart.
     */
    public LineChartManager setXAxisEnabled(boolean isShowXAxis) {
        this.isShowXAxis = isShowXAxis;
        return this;
    }

    public LineChartManager setYAxisEnabled(boolean isShowYAixs) {
        this.isShowYAixs = isShowYAixs;
        return this;
    }

    /**
     * When true, setXAxis installs weekday names in place of numeric labels.
     */
    public LineChartManager setWeek(boolean week) {
        isWeek = week;
        return this;
    }

    public LineChartManager setShowLenged(boolean showLenged) {
        this.isShowLenged = showLenged;
        return this;
    }

    public LineChartManager setLengedText(String legendText) {
        this.legendText = legendText;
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

    //set x axis
    private void setXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(isShowXAxis);
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //define step between x axis
        xAxis.setGranularityEnabled(true);
        // Granularity 1 keeps the label step at no less than one x unit, so labels fall on whole
        // values that the weekday formatter can index.
        xAxis.setGranularity(1);
        //define x axis label count
        xAxis.setLabelCount(12);
        //set grid lines
        xAxis.setDrawGridLines(isShowXAxisGridLine);
        xAxis.setGridLineWidth(1);
        xAxis.setGridColor(Color.parseColor("#FFFFFF"));
        // These labels start on Sunday, unlike the Monday-first bar chart labels. X value 0 shows
        // 日, 6 shows 六, and 7 or more shows nothing.
        if (isWeek) {
            final List<String> weeks = Arrays.asList("日", "一", "二", "三", "四", "五", "六");
            //refresh x displaying value
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value < weeks.size()) {
                        return weeks.get((int) value);
                    } else {
                        return "";
                    }
                }
            });

        }

    }

    //  set y axixs
    private void setYAxixs() {
        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        leftAxis.setEnabled(isShowYAixs);
        leftAxis.setXOffset(10);
        // Only the left axis carries labels; the right one is hidden.
        rightAxis.setEnabled(false);

        leftAxis.setDrawGridLines(isShowYAixsGridLine);
        leftAxis.setGridColor(Color.WHITE);
        leftAxis.setTextColor(Color.WHITE);
        //最小值
        leftAxis.setAxisMinimum(0f);
        //最大值
        leftAxis.setAxisMaximum(24f);
        //Y轴标签数量
        leftAxis.setLabelCount(0);
    }

    //show chart
    public void showLineChart() {
        initLineChart();
        // legendText becomes the data set label, which the legend shows when it is enabled.
        LineDataSet lineDataSet = new LineDataSet(entries, legendText);
        lineDataSet.setColor(Color.parseColor("#FFFFFF"));
        lineDataSet.setLineWidth(1);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(Color.WHITE);
        lineDataSet.setCircleRadius(3);
        lineDataSet.setDrawHighlightIndicators(false);

        LineData lineData = new LineData(lineDataSet);
        // Point values are not drawn; only the white line and its radius 3 circles appear.
        lineData.setDrawValues(false);

        // The data is set and redrawn after the animation is configured, so it appears with a
        // one-second left-to-right reveal.
        lineChart.animateX(1000, Easing.Linear);
        lineChart.setData(lineData);
        lineChart.invalidate();
    }

}
