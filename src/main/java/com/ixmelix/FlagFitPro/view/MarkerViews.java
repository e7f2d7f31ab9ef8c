/*
 * Supplies the popup marker for a line chart with two data sets. When a point is highlighted, it
 * finds that entry's position within its data set and shows the caller's label at the same
 * position. The marker is drawn above the point and centred on it horizontally.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.ixmelix.FlagFitPro.R;

import java.util.ArrayList;

public class MarkerViews extends MarkerView
{
	private TextView tvContent;
	LineChart lineChart;
	ArrayList<String> xvalue;
	ArrayList<String> yvalue;


	public MarkerViews(Context context, int layoutResource,LineChart lineChart,ArrayList<String> xvalue) {
		super(context, layoutResource);
		this.lineChart = lineChart;
		this.xvalue = xvalue;
		tvContent = (TextView) findViewById(R.id.tvContent);
	}
	public MarkerViews(Context context, int layoutResource,LineChart lineChart,ArrayList<String> xvalue,ArrayList<String> yvalue) {
		super(context, layoutResource);
		this.lineChart = lineChart;
		this.xvalue = xvalue;
		this.yvalue = yvalue;
		tvContent = (TextView) findViewById(R.id.tvContent);
	}
	@Override
	public void refreshContent(Entry e, Highlight highlight) {

		int rIndex = 0;
		LineData data = lineChart.getLineData();
		LineDataSet set1 = (LineDataSet)data.getDataSetByIndex(0);
		LineDataSet set2 = (LineDataSet)data.getDataSetByIndex(1);
		// A highlight on data set 0 is looked up in set1, and every other index uses set2. The
		// resulting position indexes xvalue and, when given, yvalue, so each list needs an element
		// for every entry position.
		if(highlight.getDataSetIndex() == 0)
			rIndex = set1.getEntryIndex(e);
		else
			rIndex = set2.getEntryIndex(e);
		if (yvalue!=null){
			tvContent.setText(yvalue.get(rIndex) + "/" + xvalue.get(rIndex));
		}else {
			tvContent.setText("" + xvalue.get(rIndex));
		}

		super.refreshContent(e, highlight);
	}
	@Override
	public MPPointF getOffset() {
		// For a 200 x 80 px marker this returns (-100, -80), which puts the marker's bottom centre
		// on the highlighted point.
		return new MPPointF(-(getWidth() / 2), -getHeight());
	}
}
