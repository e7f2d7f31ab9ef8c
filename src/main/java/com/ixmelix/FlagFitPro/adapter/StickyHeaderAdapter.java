/*
 * Declares what a RecyclerView adapter supplies for sticky headers: a header id per position, plus
 * creation and binding of header holders.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter <T extends RecyclerView.ViewHolder> {

    long NO_HEADER = -1;

    long getHeaderId(int position);

    T onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(T holder, final int position);
}
