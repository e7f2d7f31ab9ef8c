/*
 * Draws a single white line from caller-supplied entries on a LineChart with a fixed left axis
 * from 50 to 100. X labels appear at every sixth position or, in week mode, as Sunday-first
 * weekday names. The fluent setters only record flags. showLineChart calls initLineChart, which
 * applies setXAxis and setYAxixs from those flags, and then builds and sets the data, so the
 * setters must be called first. Point values are never printed, and no zoom is preset.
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

public class LineChartManager3 {

    private LineChart lineChart;
    private List<Entry> entries;
    private boolean isShowXAxis = true,isShowYAixs = true,isShowLenged = false;
    private boolean isShowYAixsGridLine = false;
    private boolean isShowXAxisGridLine = false;
    private String legendText = "";

    /**
     * Selects weekday labels instead of the every-sixth-position numbering.
     */
    private boolean isWeek;


    public LineChartManager3(LineChart lineChart, List<Entry> entries) {
        this.lineChart = lineChart;
        this.entries=entries;
    }

    /**
     * 初始化LineChart
     */
    private void initLineChart() {
        setXAxis();
        setYAxixs();

        Legend legend = lineChart.getLegend();
        //设置显示类型，LINE CIRCLE SQUARE EMPTY 等等 多种方式，查看LegendForm 即可
        legend.setEnabled(isShowLenged);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextColor(Color.WHITE);//设置颜色

        Description description = new Description();
        description.setEnabled(false);
        lineChart.setDrawBorders(false);//设置无边框
        lineChart.setNoDataText("暂无数据");//没有数据时的文字提示
        lineChart.setNoDataTextColor(Color.WHITE);
        // Scaling is turned off, while touch and drag are left as the chart already has them.
        lineChart.setScaleEnabled(false); //是否可以缩放
        lineChart.setDescription(description);//设置右下角的图表描述信息

    }

    public LineChartManager3 setXAxisEnabled(boolean b){
        this.isShowXAxis=b;
        return this;
    }
    public LineChartManager3 setYAxisEnabled(boolean b){
        this.isShowYAixs=b;
        return this;
    }

    public LineChartManager3 setWeek(boolean b){
        this.isWeek=b;
        return this;
    }
    public LineChartManager3 setShowLenged(boolean b){
        this.isShowLenged=b;
        return this;
    }

    public LineChartManager3 setLengedText(String str){
        this.legendText=str;
        return this;
    }


    public LineChartManager3 setShowYAxisGridLine(boolean b){
        this.isShowYAixsGridLine=b;
        return this;
    }
    public LineChartManager3 setShowXAxisGridLine(boolean b){
        this.isShowXAxisGridLine=b;
        return this;
    }

    //设置X轴的渲染
    private void setXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(isShowXAxis);//是否显示X坐标轴上的刻度，默认是true
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴的显示位置
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(1);
        // Requests up to 31 labels without forcing the count; with granularity 1, at most one
        // label falls on each integer X position.
        xAxis.setLabelCount(31);
        xAxis.setDrawGridLines(isShowXAxisGridLine);//是否绘制网格线
        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(Color.parseColor("#ABE8F8"));
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String newValue = "";
                // Only some positions get text. x = 1 prints 0, and each multiple of six prints
                // itself plus one, so 0, 6, 12, 18, 24 and 30 print 1, 7, 13, 19, 25 and 31. Every
                // other position prints an empty string, and the fractional part is dropped before
                // the modulo test.
                if (value==1){
                    newValue = "0";
                }else if (((int)value)%6==0){
                    int tempValue= (int) value;
                    value = tempValue;
                    value = value+1;
                    newValue = String.valueOf(((int)value));
                }
                return newValue;
            }
        });

        // This formatter is installed after the numbered one, so in week mode it replaces it.
        if(isWeek){
            // Sunday-first: index 0 is Sunday and index 6 is Saturday, and any value of 7 or more
            // gets an empty label.
            final List<String> weeks=Arrays.asList("日","一","二","三","四","五","六");
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value<weeks.size()){
                        return weeks.get((int) value);
                    }else {
                        return "";
                    }
                }
            });
        }
    }

    private void setYAxixs() {
        YAxis leftAxis = lineChart.getAxisLeft();
        YAxis rightAxis = lineChart.getAxisRight();
        leftAxis.setEnabled(isShowYAixs);//是否绘制Y轴上的刻度线,这条线垂直于Y轴
        leftAxis.setXOffset(10);
        rightAxis.setEnabled(false);
        leftAxis.setDrawGridLines(isShowYAixsGridLine);// 是否绘制Y轴上的网格线，网格线是平行于Y轴的直线
        leftAxis.setGridColor(Color.WHITE);
        leftAxis.setTextColor(Color.WHITE);
        // The range stays fixed at 50 to 100 whatever the data holds, and the axis asks for only
        // two labels.
        leftAxis.setAxisMinimum(50f);
        leftAxis.setAxisMaximum(100f);
        leftAxis.setLabelCount(2);
    }

    public void showLineChart() {
        initLineChart();
        LineDataSet lineDataSet = new LineDataSet(entries,legendText);
        lineDataSet.setColor(Color.parseColor("#FFFAFA"));
        lineDataSet.setLineWidth(1F);
        //小点
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(Color.WHITE);
        // Point circles have radius 3, and setDrawValues(false) below keeps values hidden.
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawHighlightIndicators(false);

        LineData mLineData = new LineData(lineDataSet);
        mLineData.setDrawValues(false);
        //显示动画
        lineChart.animateX(1000, Easing.Linear);
        // The animation starts before setData, and invalidate then redraws the chart with the new
        // data.
        lineChart.setData(mLineData);
        lineChart.invalidate();
    }
}
