/*
 * Connects a ConnDeviceAdapter to one inflated row view, filling its name, address and signal-icon
 * fields from that view by id. unbind clears them again.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class ConnDeviceAdapter_ViewBinding implements Unbinder {
  private ConnDeviceAdapter target;

  public ConnDeviceAdapter_ViewBinding(ConnDeviceAdapter target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mac = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'tv_mac'", TextView.class);
    // The signal field is an ImageView despite its tv_ name, so the lookup checks for ImageView.
    target.tv_rssi = Utils.findRequiredViewAsType(source, R.id.tv_rssi, "field 'tv_rssi'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConnDeviceAdapter target = this.target;
    // A second unbind throws because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_mac = null;
    target.tv_rssi = null;
  }
}
