/*
 * Connects an AppRemindAdapter to one inflated view. The constructor looks up the icon, name,
 * switch and divider by id in the source view and assigns them to the adapter's fields; unbind
 * clears those fields again.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class AppRemindAdapter_ViewBinding implements Unbinder {
  private AppRemindAdapter target;

  public AppRemindAdapter_ViewBinding(AppRemindAdapter target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or has a different
    // view type, so binding fails at once instead of leaving a null field.
    target.iv_dial_plate = Utils.findRequiredViewAsType(source, R.id.iv_dial_plate, "field 'iv_dial_plate'", ImageView.class);
    target.tx_name = Utils.findRequiredViewAsType(source, R.id.tx_name, "field 'tx_name'", TextView.class);
    target.st_wechat = Utils.findRequiredViewAsType(source, R.id.st_wechat, "field 'st_wechat'", Switch.class);
    target.line_view = Utils.findRequiredView(source, R.id.line_view, "field 'line_view'");
  }

  @Override
  public void unbind() {
    AppRemindAdapter target = this.target;
    // The binding can be cleared only once; a second unbind throws. Nulling the target first marks
    // it as cleared before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dial_plate = null;
    target.tx_name = null;
    target.st_wechat = null;
    target.line_view = null;
  }
}
