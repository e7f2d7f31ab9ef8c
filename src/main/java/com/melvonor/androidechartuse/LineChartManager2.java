/*
 * Configures an MPAndroidChart LineChart with one or two white lines, built from caller-supplied
 * Entry lists and styled for a dark background. Callers construct it with the chart and data,
 * chain the fluent setters, then call showLineChart. The setters choose axes, grid lines, legend
 * text, value labels, the Y maximum, and week or numbered X labels. showLineChart first runs
 * initLineChart, which applies setXAxis and setYAxixs from the current fields, so every setter
 * must be called before it. Only after that are the data sets built and handed to the chart.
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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineChartManager2 {

    private LineChart lineChart;
    private List<Entry> entries;
    /**
     * Points of the second line; they are read only when lineValue is 2, and only the
     * four-argument constructor sets either field.
     */
    private List<Entry> systoliEntries;
    /**
     * isshow decides whether each point's numeric value is printed next to it; showLineChart
     * applies it through setDrawValues.
     */
    private boolean isShowXAxis = true,isShowYAixs = true,isShowLenged = false,isshow;
    private boolean isShowYAixsGridLine = false;
    private boolean isShowXAxisGridLine = false;
    private String legendText = "";
    private String LeftlegendText = "";
    /**
     * Label count used only in week mode; the other modes derive their count from entries.size().
     */
    private int labelCount = 12;
    /**
     * Upper bound of the left axis. With the default 0 the axis runs from 0 to 0, so callers pass
     * a real maximum through setYMaxValue.
     */
    private Float YMaxValue = 0.0f;
    /**
     * Text the chart shows when it has no data; it stays null unless setNoData is called.
     */
    private String setNoData;

    //数据是否是全是0
    private boolean isZero=false;
    //值为2时添加第二条线
    private Integer lineValue=1;

    private boolean isWeek;


    public LineChartManager2(LineChart lineChart, List<Entry> entries) {
        this.lineChart = lineChart;
        this.entries=entries;
    }

    /**
     * Two-line form: value1 is the main line and value2 the second line. value must equal 2 for
     * value2 to be drawn; any other value draws only value1.
     */
    public LineChartManager2(LineChart lineChart, List<Entry> value1, Integer value, List<Entry> value2) {
        this.lineChart = lineChart;
        this.entries=value1;
        this.lineValue=value;
        this.systoliEntries=value2;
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
        lineChart.setNoDataText(setNoData);//没有数据时的文字提示
        lineChart.setNoDataTextColor(Color.TRANSPARENT);
        // The white colour is the one that takes effect, since it is set after the transparent
        // one.
        lineChart.setNoDataTextColor(Color.WHITE);
        lineChart.setDescription(description);//设置右下角的图表描述信息
        lineChart.setTouchEnabled(true);
        // enable scaling and dragging
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDragEnabled(true);// 是否可拖动
        //通过缩放实现一屏显示多条数据
        float ratio = (float) entries.size() / (float) 31;
        // At first, 缩放
        lineChart.zoom(ratio, 1, 0, 0);
        // The zoom above scales X by entries.size() / 31, so about 31 points fill the screen and
        // the rest are reached by dragging. For example, 62 entries give a ratio of 2 and 31
        // entries give 1. User scaling is then switched off, which keeps the preset zoom fixed.
        lineChart.setScaleEnabled(false); //是否可以缩放
        lineChart.setDoubleTapToZoomEnabled(false);
    }

    public LineChartManager2 setIsshow(boolean b){
        this.isshow=b;
        return this;
    }

    /**
     * When true, setXAxis installs no numbered formatter, so X labels fall back to the axis
     * default instead of 1-based positions.
     */
    public LineChartManager2 setIsZero(boolean b){
        this.isZero=b;
        return this;
    }

    public LineChartManager2 setYMaxValue(Float yMaxValue) {
        YMaxValue = yMaxValue;
        return this;
    }

    public LineChartManager2 setXAxisEnabled(boolean b){
        this.isShowXAxis=b;
        return this;
    }
    public LineChartManager2 setYAxisEnabled(boolean b){
        this.isShowYAixs=b;
        return this;
    }

    /**
     * Week mode uses labelCount and Monday-first weekday labels instead of numbering based on the
     * entry count.
     */
    public LineChartManager2 setWeek(boolean b){
        this.isWeek=b;
        return this;
    }
    public LineChartManager2 setShowLenged(boolean b){
        this.isShowLenged=b;
        return this;
    }

    public LineChartManager2 setLengedText(String str){
        this.legendText=str;
        return this;
    }

    public LineChartManager2 setLeftLengedText(String str){
        this.LeftlegendText=str;
        return this;
    }


    public LineChartManager2 setShowYAxisGridLine(boolean b){
        this.isShowYAixsGridLine=b;
        return this;
    }
    public LineChartManager2 setShowXAxisGridLine(boolean b){
        this.isShowXAxisGridLine=b;
        return this;
    }

    public LineChartManager2 setLabelCount(int count){
        this.labelCount=count;
        return this;
    }


    public LineChartManager2 setNoData(String string){
        this.setNoData=string;
        return this;
    }
    //设置X轴的渲染
    private void setXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setEnabled(isShowXAxis);//是否显示X坐标轴上的刻度，默认是true
        xAxis.setAxisLineColor(Color.TRANSPARENT);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); //设置x轴的显示位置
        xAxis.setGranularity(1);//设置X轴坐标之间的最小间隔
        xAxis.setDrawGridLines(isShowXAxisGridLine);//是否绘制网格线
        xAxis.setGridLineWidth(1f);
        xAxis.setGridColor(Color.parseColor("#A7B7FF"));
        // Reset first so that a formatter from an earlier call does not survive when isZero
        // suppresses the numbered formatter below.
        xAxis.setValueFormatter(null);
        if(isWeek){
            // The forced count spreads exactly labelCount labels from the first value to the last,
            // and a space of 0 removes padding after the last point.
            xAxis.setLabelCount(labelCount,true);//设置x轴的刻度数量
            xAxis.setSpaceMax(0f);
            final List<String> weeks= Arrays.asList("一","二","三","四","五","六","日");
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Indexes 0 to 6 map to the seven weekday names starting with Monday; any
                    // value of 7 or more gets an empty label.
                    if (value<weeks.size()){
                        return weeks.get((int) value);
                    }else {
                        return "";
                    }
                }
            });
        }else {
            // 12 or 24 entries get one label per two points, which is 6 or 12 labels. Any other
            // size gets one label per five points; for example, 31 entries give 31 / 5 = 6 labels,
            // and fewer than 5 entries give 0.
            if(entries.size()==12){
                xAxis.setLabelCount(entries.size()/2,true);
            }else if (entries.size()==24){
                xAxis.setLabelCount(entries.size()/2,true);
            }else{
                xAxis.setLabelCount(entries.size()/5,true);
            }

            if (!isZero){
                xAxis.setValueFormatter(new ValueFormatter() {

                    @Override
                    public String getFormattedValue(float value) {
                        // Labels are 1-based, so x = 0 prints 1 and x = 11 prints 12, while
                        // positions at or beyond the entry count stay blank. The field entries is
                        // read at draw time, so the current list size applies.
                        if (value<entries.size()){
                            return String.valueOf(((int)value+1));
                        }else {
                            return "";
                        }
                    }
                });
            }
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
        // Fixed range from 0 to YMaxValue, regardless of the data values.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setAxisMaximum(YMaxValue);
    }

    public void showLineChart() {
        initLineChart();
        List<ILineDataSet> list = new ArrayList<>();
        // The second line is added to the list before the main line, so it is drawn first. Both
        // lines share the same colour and circle style.
        if (lineValue==2){
            LineDataSet lineDataSet1 = new LineDataSet(systoliEntries,LeftlegendText);
            lineDataSet1.setColor(Color.parseColor("#FFFAFA"));
            lineDataSet1.setLineWidth(1F);
            lineDataSet1.setDrawCircles(true);
            lineDataSet1.setCircleColor(Color.WHITE);
            lineDataSet1.setCircleRadius(1.5f);
            lineDataSet1.setDrawHighlightIndicators(false);
            list.add(lineDataSet1);
        }
        LineDataSet lineDataSet = new LineDataSet(entries,legendText);
        lineDataSet.setColor(Color.parseColor("#FFFAFA"));
        lineDataSet.setLineWidth(1F);
        //小点
        lineDataSet.setDrawCircles(true);
        lineDataSet.setCircleColor(Color.WHITE);
        lineDataSet.setCircleRadius(1.5f);
        lineDataSet.setDrawHighlightIndicators(false);
        list.add(lineDataSet);
        LineData mLineData = new LineData(list);
        // Per-point value text follows isshow and uses white text of size 12.
        mLineData.setDrawValues(isshow);
        mLineData.setValueTextSize(12);
        mLineData.setValueTextColor(Color.WHITE);
        //显示动画
        lineChart.animateX(1000, Easing.Linear);
        // The X animation is started before setData, and invalidate then redraws the chart with
        // the new data.
        lineChart.setData(mLineData);
        lineChart.invalidate();
    }
}
