/*
 * Binds mileage_recyclerview into a MileageFragment from a given root view and clears it again on
 * unbind, in the ButterKnife style.
 */
package com.ixmelix.FlagFitPro.fragment.ui.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class MileageFragment_ViewBinding implements Unbinder {
    private MileageFragment target;

    public MileageFragment_ViewBinding(MileageFragment target, View source) {
        this.target = target;

        // Fails during construction if the layout has no view with that id, or if that view is not
        // a RecyclerView.
        target.mileage_recyclerview = Utils.findRequiredViewAsType(source, R.id.mileage_recyclerview, "field 'mileage_recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MileageFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mileage_recyclerview = null;
    }
}
