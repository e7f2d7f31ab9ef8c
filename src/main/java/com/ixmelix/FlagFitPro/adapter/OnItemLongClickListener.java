/*
 * Callback for a long press on a RecyclerView row, passing the holder, its position and the
 * pressed view.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder holder, int postion, View view);
}
