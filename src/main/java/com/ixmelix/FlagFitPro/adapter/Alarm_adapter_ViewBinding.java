/*
 * Attaches the seven view fields of an Alarm_adapter to views looked up by id in a source view,
 * and sets them back to null on unbind. All lookups happen in the constructor. unbind clears the
 * stored target before nulling the fields, so a second call finds null and throws
 * IllegalStateException.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class Alarm_adapter_ViewBinding implements Unbinder {
  private Alarm_adapter target;

  public Alarm_adapter_ViewBinding(Alarm_adapter target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and of the given class to exist in source. The
    // quoted field name identifies which binding failed.
    target.item_alarm_del = Utils.findRequiredViewAsType(source, R.id.item_alarm_del, "field 'item_alarm_del'", ImageView.class);
    target.tvforenoon = Utils.findRequiredViewAsType(source, R.id.tvforenoon, "field 'tvforenoon'", TextView.class);
    target.tvhour = Utils.findRequiredViewAsType(source, R.id.tvhour, "field 'tvhour'", TextView.class);
    target.tvminute = Utils.findRequiredViewAsType(source, R.id.tvminute, "field 'tvminute'", TextView.class);
    target.tvweek = Utils.findRequiredViewAsType(source, R.id.tvweek, "field 'tvweek'", TextView.class);
    target.st_switch = Utils.findRequiredViewAsType(source, R.id.st_switch, "field 'st_switch'", Switch.class);
    target.item_alarm_jt = Utils.findRequiredViewAsType(source, R.id.item_alarm_jt, "field 'item_alarm_jt'", ImageView.class);
  }

  @Override
  public void unbind() {
    Alarm_adapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_alarm_del = null;
    target.tvforenoon = null;
    target.tvhour = null;
    target.tvminute = null;
    target.tvweek = null;
    target.st_switch = null;
    target.item_alarm_jt = null;
  }
}
