/*
 * Styles a PieChart as a ring with percentage values and then fills it from caller-supplied
 * slices. The constructor applies the fixed styling at once through initPieChart. Each later
 * showRingPieChart call only builds a data set from the given entries and colours and sets it on
 * the chart.
 */
package com.melvonor.androidechartuse;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class PieChartManagger {

    public PieChart pieChart;

    public PieChartManagger(PieChart pieChart) {
        this.pieChart = pieChart;
        initPieChart();
    }

    private void initPieChart() {

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleRadius(60f);//半径
        pieChart.setTransparentCircleRadius(30f);// 半透明圈
        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(125);
        // Rotates the starting angle by 270 degrees, and users can still spin the ring by touch.
        pieChart.setRotationAngle(270);
        pieChart.setRotationEnabled(true);
        //设置pieChart图表是百分比显示模式
        pieChart.setUsePercentValues(true);

        pieChart.getDescription().setEnabled(false);
        //设置扇区不显示文字
        pieChart.setDrawEntryLabels(false);
        //pieChart图表内部偏移量
        pieChart.setExtraOffsets(20, 8, 75, 8);


        //拖动减速摩擦系数
        pieChart.setDragDecelerationFrictionCoef(0.75f);
        // The background is fully transparent, and the right offset of 75 set above leaves wide
        // space beside the ring.
        pieChart.setBackgroundColor(Color.parseColor("#00000000"));
        //设置默认不显示图例
        pieChart.getLegend().setEnabled(false);
    }

    public void showRingPieChart(List<PieEntry> pieEntries, List<Integer> colours) {
        PieDataSet pieDataSet = new PieDataSet(pieEntries,"");
        // Slices take their colours from this list in order.
        pieDataSet.setColors(colours);
        pieDataSet.setDrawValues(true);
        pieDataSet.setValueTextSize(14);
        pieDataSet.setValueTextColor(Color.BLACK);
        //修改连接线长短
        pieDataSet.setValueLinePart1Length(0.4f);
        pieDataSet.setValueLinePart2Length(1f);
        //设置连接线起点的偏移
        pieDataSet.setValueLinePart1OffsetPercentage(80.f);
        //数值显示在扇区外，连接线使用扇区颜色
        pieDataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        pieDataSet.setUsingSliceColorAsValueLineColor(true);
        pieDataSet.setSliceSpace(0f);
        pieDataSet.setSelectionShift(5f);

        PieData data = new PieData(pieDataSet);
        //设置pieChart文字以及百分比
        data.setValueFormatter(new ValueFormatter() {
            // Because the chart uses percent values, value arrives as a percentage. The cast
            // truncates it, so a slice labelled A at 33.7 percent prints "A:33%".
            @Override
            public String getPieLabel(float value, PieEntry pieEntry) {

                return pieEntry.getLabel() + ":" + (int) value + "%";
            }

        });
        pieChart.setData(data);
    }

}
