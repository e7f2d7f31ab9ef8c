/*
 * The Builder keeps the colour array, the two listeners and the grid adapter. create() inflates
 * the layout, wires the grid and the button, and pins the window to the bottom at full width. The
 * marked cell is held in the adapter's selection field, and setSeclection updates it and redraws.
 * Both listeners are read only when a click happens, so setChooseButton and setCancelButton work
 * whether they are called before or after create().
 */
package com.ixmelix.FlagFitPro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.FontColorGirdAdapter;

/**
 * Colour picker for the custom watch-face font: a grid of the given ARGB colours. Tapping a colour
 * marks it and reports its position to the choose listener at once (the screen applies it as a
 * live preview); the button below reports to the cancel listener, which closes the picker.
 */
public class DialColorPickerDialog extends Dialog {

    public DialColorPickerDialog(Context context) {
        super(context, R.style.BottomAnimDialogStyle);
    }

    public static class Builder {
        private final Context context;
        /**
         * Read again each time a cell is drawn. A null array gives an empty grid, because getCount
         * returns 0.
         */
        private final int[] colors;
        private DialogInterface.OnClickListener chooseListener;
        private DialogInterface.OnClickListener cancelListener;
        private ColorAdapter adapter;

        public Builder(Context context, int[] colors) {
            this.context = context;
            this.colors = colors;
        }

        public Builder setChooseButton(DialogInterface.OnClickListener listener) {
            chooseListener = listener;
            return this;
        }

        public Builder setCancelButton(DialogInterface.OnClickListener listener) {
            cancelListener = listener;
            return this;
        }

        /**
         * Marks the colour at position (the last choice when the picker is reopened). Only valid
         * after create().
         */
        public Builder setSeclection(int position) {
            adapter.selection = position;
            // Redraws every cell, so the previously marked colour loses its mark.
            adapter.notifyDataSetChanged();
            return this;
        }

        public DialColorPickerDialog create() {
            final DialColorPickerDialog dialog = new DialColorPickerDialog(context);
            View content = LayoutInflater.from(context).inflate(R.layout.dialog_dial_color_picker, null);
            GridView gridView = content.findViewById(R.id.gv_color_picker);
            adapter = new ColorAdapter();
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cell is marked before the listener runs. The listener receives the
                    // dialog and the tapped position as its "which" argument.
                    setSeclection(position);
                    if (chooseListener != null) {
                        chooseListener.onClick(dialog, position);
                    }
                }
            });
            content.findViewById(R.id.bt_color_picker_done).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelListener != null) {
                        // The listener gets BUTTON_NEGATIVE and must close the dialog itself. Only
                        // when no listener is set does the button dismiss it.
                        cancelListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            dialog.setContentView(content);
            // Outside taps do not close the picker, but the back key still can, since it stays
            // cancelable.
            dialog.setCanceledOnTouchOutside(false);
            // Called after setContentView, so the window exists. Full width with bottom gravity
            // makes it sit as a bottom sheet.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            return dialog;
        }

        private class ColorAdapter extends BaseAdapter {
            /**
             * Starts at 0, so the first colour is marked until setSeclection is called.
             */
            private int selection = 0;

            @Override
            public int getCount() {
                return colors == null ? 0 : colors.length;
            }

            @Override
            public Object getItem(int position) {
                // The int colour is returned boxed as an Integer.
                return colors[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new item view is inflated only when there is no recycled one. Every bind then
                // repaints the swatch, and the last argument is true for the selected position
                // only.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_font_color, parent, false);
                }
                FontColorGirdAdapter.paintSwatch(convertView, colors[position], position == selection);
                return convertView;
            }
        }
    }
}
