/*
 * Stand-in for AndroidPicker's wheel (com.github.gzuliyujiang.wheelview.widget.WheelView): a
 * NumberPicker showing the items of setData (formatted by the WheelFormatter, else
 * String.valueOf) and reporting the selected position to its OnWheelChangedListener.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {

    private final List<Object> data = new ArrayList<>();
    private WheelFormatter formatter;
    private int defaultPosition;
    private OnWheelChangedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setDisplayedValues(new String[]{""});
        setWrapSelectorWheel(false);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null && !data.isEmpty()) {
                    listener.onWheelSelected(WheelView.this, newVal);
                }
            }
        });
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChange(NumberPicker view, int scrollState) {
                if (listener != null) {
                    listener.onWheelScrollStateChanged(WheelView.this, scrollState);
                }
            }
        });
    }

    /** Replaces the items; the selection goes to the default position (clamped). */
    public void setData(List<?> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        refresh(defaultPosition);
    }

    public List<?> getData() {
        return new ArrayList<>(data);
    }

    public void setDefaultPosition(int position) {
        defaultPosition = position;
        if (!data.isEmpty()) {
            setValue(clamp(position));
        }
    }

    public void setFormatter(WheelFormatter formatter) {
        this.formatter = formatter;
        refresh(getValue());
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        return data.isEmpty() ? -1 : getValue();
    }

    @SuppressWarnings("unchecked")
    public <T> T getCurrentItem() {
        return data.isEmpty() ? null : (T) data.get(getValue());
    }

    public String formatItem(Object item) {
        return formatter != null ? formatter.formatItem(item) : String.valueOf(item);
    }

    @Override
    public void scrollBy(int x, int y) {
        super.scrollBy(x, y);
        if (listener != null && y != 0) {
            listener.onWheelScrolled(this, y);
        }
    }

    private void refresh(int position) {
        String[] labels;
        if (data.isEmpty()) {
            labels = new String[]{""};
        } else {
            labels = new String[data.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = formatItem(data.get(i));
            }
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
        setValue(clamp(position));
        setWrapSelectorWheel(false);
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, Math.max(0, data.size() - 1)));
    }
}
