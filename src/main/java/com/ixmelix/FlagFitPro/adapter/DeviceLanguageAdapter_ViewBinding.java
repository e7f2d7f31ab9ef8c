/*
 * Connects DeviceLanguageAdapter's three view fields to views found by id under a given root view,
 * and clears them again later. The constructor does the lookup, and unbind drops the references;
 * unbind may run only once per binding.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class DeviceLanguageAdapter_ViewBinding implements Unbinder {
  private DeviceLanguageAdapter target;

  public DeviceLanguageAdapter_ViewBinding(DeviceLanguageAdapter target, View source) {
    this.target = target;

    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.item_name_tv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'item_name_tv'", TextView.class);
    target.item_view = Utils.findRequiredView(source, R.id.item_view, "field 'item_view'");
  }

  @Override
  public void unbind() {
    DeviceLanguageAdapter target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_two = null;
    target.item_name_tv = null;
    target.item_view = null;
  }
}
