/*
 * Holds a RecyclerView header row, looking up its tv_header text view once at construction so
 * binding code can set the text without searching again.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelix.FlagFitPro.R;

public class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView tv_header;

    public HeaderHolder(View itemView) {
        super(itemView);
        tv_header = itemView.findViewById(R.id.tv_header);
    }

}
