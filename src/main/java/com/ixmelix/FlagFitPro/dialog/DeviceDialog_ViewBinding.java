/*
 * Binds DeviceDialog's progress bar and two text views by id through Butter Knife's required
 * lookups, and nulls them again in unbind.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class DeviceDialog_ViewBinding implements Unbinder {
  private DeviceDialog target;

  public DeviceDialog_ViewBinding(DeviceDialog target) {
    // Uses the dialog window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDialog_ViewBinding(DeviceDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is the wrong class. A layout that drops
    // one of these ids therefore fails at bind time, not later.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.loading_dialog_text_view = Utils.findRequiredViewAsType(source, R.id.loading_dialog_text_view, "field 'loading_dialog_text_view'", TextView.class);
    target.dialog_tips_text = Utils.findRequiredViewAsType(source, R.id.dialog_tips_text, "field 'dialog_tips_text'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceDialog target = this.target;
    // Unbinding twice throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar = null;
    target.loading_dialog_text_view = null;
    target.dialog_tips_text = null;
  }
}
