package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixmelix.FlagFitPro.R;

/**
 * Grid of round colour swatches for the custom watch-face font. Built from colour resource ids;
 * the cell at the selected position gets a white ring. The last cell is the one that opens the
 * colour picker in WatchFaceCustomActivity.
 */
public class FontColorGirdAdapter extends BaseAdapter {
    private final Context context;
    private final int[] colorIds;
    private int selection = 0;

    public FontColorGirdAdapter(Context context, int[] colorIds) {
        this.context = context;
        this.colorIds = colorIds;
    }

    public void setSeclection(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return colorIds == null ? 0 : colorIds.length;
    }

    @Override
    public Object getItem(int position) {
        return colorIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_font_color, parent, false);
        }
        int color = context.getResources().getColor(colorIds[position]);
        paintSwatch(convertView, color, position == selection);
        return convertView;
    }

    /**
     * Fills the cell's v_font_color with a dot of the colour and rings the cell when selected.
     * Shared with DialColorPickerDialog, which uses the same cell layout.
     */
    public static void paintSwatch(View cell, int color, boolean selected) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        // A thin grey edge keeps black and dark swatches visible on the dark background.
        dot.setStroke(1, Color.GRAY);
        cell.findViewById(R.id.v_font_color).setBackground(dot);
        if (selected) {
            GradientDrawable ring = new GradientDrawable();
            ring.setShape(GradientDrawable.OVAL);
            ring.setColor(Color.TRANSPARENT);
            ring.setStroke(Math.round(2 * cell.getResources().getDisplayMetrics().density), Color.WHITE);
            cell.setBackground(ring);
        } else {
            cell.setBackground(null);
        }
    }
}
