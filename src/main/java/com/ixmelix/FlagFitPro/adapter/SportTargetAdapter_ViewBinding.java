/*
 * Binds the single checkbox of a SportTargetAdapter by id and releases it on unbind. The
 * constructor stores the view in the adapter's field. A second unbind throws.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class SportTargetAdapter_ViewBinding implements Unbinder {
  private SportTargetAdapter target;

  @UiThread
  public SportTargetAdapter_ViewBinding(SportTargetAdapter target, View source) {
    this.target = target;

    // Fails at once if the layout lacks item_button or it is not a CheckBox.
    target.item_button = Utils.findRequiredViewAsType(source, R.id.item_button, "field 'item_button'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportTargetAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_button = null;
  }
}
