/*
 * Binds item_alarm_cb and item_view on an AlarmCycleAdapter to views found in a source view, and
 * clears them on unbind.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class AlarmCycleAdapter_ViewBinding implements Unbinder {
  private AlarmCycleAdapter target;

  public AlarmCycleAdapter_ViewBinding(AlarmCycleAdapter target, View source) {
    this.target = target;

    target.item_alarm_cb = Utils.findRequiredViewAsType(source, R.id.item_alarm_cb, "field 'item_alarm_cb'", CheckBox.class);
    target.item_view = Utils.findRequiredView(source, R.id.item_view, "field 'item_view'");
  }

  @Override
  public void unbind() {
    AlarmCycleAdapter target = this.target;
    // target is set to null on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_alarm_cb = null;
    target.item_view = null;
  }
}
