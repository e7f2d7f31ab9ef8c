/*
 * Compares sport manager items by their hashCode. Matched items are never rebound.
 */
package com.ixmelix.FlagFitPro.diff;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.ixmelix.FlagFitPro.bean.SportManagerBean;

public class SportItemDiffUtil extends DiffUtil.ItemCallback<SportManagerBean> {
    @Override
    public boolean areItemsTheSame(@NonNull SportManagerBean oldItem, @NonNull SportManagerBean newItem) {
        // Two items are the same only when their hashCode values match, so whatever
        // SportManagerBean.hashCode covers decides identity.
        return oldItem.hashCode() == newItem.hashCode();
    }

    @Override
    public boolean areContentsTheSame(@NonNull SportManagerBean oldItem, @NonNull SportManagerBean newItem) {
        // Always true, so a moved or kept item is never redrawn, even if its fields changed.
        return true;
    }
}
