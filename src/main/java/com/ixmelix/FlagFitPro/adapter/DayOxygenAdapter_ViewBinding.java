/*
 * Connects a DayOxygenAdapter to one inflated row view. The constructor fills the adapter's time,
 * value and status text fields and its status background layout by id, and unbind clears them
 * again. Each lookup fails at once if its id is missing from the view or has a different view
 * type.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class DayOxygenAdapter_ViewBinding implements Unbinder {
  private DayOxygenAdapter target;

  public DayOxygenAdapter_ViewBinding(DayOxygenAdapter target, View source) {
    this.target = target;

    target.item_oxygen_tiem = Utils.findRequiredViewAsType(source, R.id.item_oxygen_tiem, "field 'item_oxygen_tiem'", TextView.class);
    target.item_oxygen_value = Utils.findRequiredViewAsType(source, R.id.item_oxygen_value, "field 'item_oxygen_value'", TextView.class);
    target.item_oxygen_staste_text = Utils.findRequiredViewAsType(source, R.id.item_oxygen_staste_text, "field 'item_oxygen_staste_text'", TextView.class);
    // The status background is looked up as a RelativeLayout, matching the field's declared type.
    target.item_oxygen_staste_layout = Utils.findRequiredViewAsType(source, R.id.item_oxygen_staste_layout, "field 'item_oxygen_staste_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DayOxygenAdapter target = this.target;
    // The target is nulled before its fields are cleared, so any later unbind call throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_oxygen_tiem = null;
    target.item_oxygen_value = null;
    target.item_oxygen_staste_text = null;
    target.item_oxygen_staste_layout = null;
  }
}
