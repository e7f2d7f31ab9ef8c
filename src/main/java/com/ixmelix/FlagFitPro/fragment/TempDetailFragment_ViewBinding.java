/*
 * Binds the six TextView fields of TempDetailFragment from a given view by id, and each lookup
 * must find a TextView or binding fails. unbind nulls those fields and the stored target, so it
 * succeeds only once per binding.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class TempDetailFragment_ViewBinding implements Unbinder {
  private TempDetailFragment target;

  public TempDetailFragment_ViewBinding(TempDetailFragment target, View source) {
    this.target = target;

    target.min_temp = Utils.findRequiredViewAsType(source, R.id.min_temp, "field 'min_temp'", TextView.class);
    target.average_temp = Utils.findRequiredViewAsType(source, R.id.average_temp, "field 'average_temp'", TextView.class);
    target.max_temp = Utils.findRequiredViewAsType(source, R.id.max_temp, "field 'max_temp'", TextView.class);
    target.min_temp_unit = Utils.findRequiredViewAsType(source, R.id.min_temp_unit, "field 'min_temp_unit'", TextView.class);
    target.average_temp_unit = Utils.findRequiredViewAsType(source, R.id.average_temp_unit, "field 'average_temp_unit'", TextView.class);
    target.max_temp_unit = Utils.findRequiredViewAsType(source, R.id.max_temp_unit, "field 'max_temp_unit'", TextView.class);
  }

  @Override
  public void unbind() {
    TempDetailFragment target = this.target;
    // A second call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.min_temp = null;
    target.average_temp = null;
    target.max_temp = null;
    target.min_temp_unit = null;
    target.average_temp_unit = null;
    target.max_temp_unit = null;
  }
}
