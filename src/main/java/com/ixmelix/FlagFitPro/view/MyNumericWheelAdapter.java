/*
 * Supplies WheelView with one single-line TextView row per integer from minValue to maxValue,
 * building each row's text from String.format plus the label. The label and color setters notify
 * every registered DataSetObserver, which lets a wheel holding this adapter re-measure and redraw.
 * Rows reuse the convertView handed in when it is a TextView.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Numbers from min to max for view.WheelView, each shown as String.format(format, value) followed
 * by the label, e.g. "%02d" and " : 00" give "07 : 00". Position 0 is min.
 */
public class MyNumericWheelAdapter implements WheelViewAdapter {
    private final Context context;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label = "";
    /**
     * Opaque grey (alpha FF) that getItem applies to every row; getEmptyItem leaves the color of
     * its view untouched.
     */
    private int textColor = 0xFF999999;
    private final List<DataSetObserver> observers = new ArrayList<>();

    public MyNumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        // A null label is stored as an empty string, so getItemText can append it without printing
        // "null".
        this.label = label != null ? label : "";
        notifyChanged();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyChanged();
    }

    /**
     * Text of the item at index, or null outside the range.
     */
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // The index is an offset from minValue: with min 5, index 3 gives 8, which "%02d" formats
        // as "08".
        int value = minValue + index;
        // Formatting uses the default locale, so digits follow the device's language. A null
        // format falls back to the plain decimal value.
        String text = format != null ? String.format(Locale.getDefault(), format, value) : String.valueOf(value);
        return text + label;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive, so 0 to 23 gives 24 items. If maxValue is below minValue the
        // count is zero or less, and every index is rejected as out of range.
        return maxValue - minValue + 1;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // Reuses the previous view of this row when it is a TextView, so scrolling does not create
        // a new view for each frame.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        textView.setText(getItemText(index));
        textView.setTextColor(textColor);
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : createTextView();
        textView.setText("");
        return textView;
    }

    private TextView createTextView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        textView.setLines(1);
        // Converts 8 dp of vertical padding to pixels, e.g. 24 px at density 3. Together with the
        // 20 sp text, this sets the row height the wheel measures.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        return textView;
    }

    private void notifyChanged() {
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
