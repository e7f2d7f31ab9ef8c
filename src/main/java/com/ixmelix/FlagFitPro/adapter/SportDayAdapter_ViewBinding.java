/*
 * Binds the three row views of a SportDayAdapter: the constructor looks each one up by id inside
 * the source view, casts it and stores it in the target's field. unbind releases those views again
 * and may be called only once per binding.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class SportDayAdapter_ViewBinding implements Unbinder {
  /**
   * Adapter whose fields get filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private SportDayAdapter target;

  @UiThread
  public SportDayAdapter_ViewBinding(SportDayAdapter target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent from source or the view has another type, so a
    // layout mismatch fails here at once.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportDayAdapter target = this.target;
    // A second call throws instead of silently clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tv_title = null;
    target.tv_desc = null;
  }
}
