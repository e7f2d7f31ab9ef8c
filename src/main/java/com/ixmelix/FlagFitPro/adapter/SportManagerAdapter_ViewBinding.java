/*
 * Binds the icon and name views of a SportManagerAdapter: the constructor finds each by id in
 * source and stores it in the adapter's field. unbind nulls both fields and the held adapter, and
 * fails if called twice.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class SportManagerAdapter_ViewBinding implements Unbinder {
  private SportManagerAdapter target;

  @UiThread
  public SportManagerAdapter_ViewBinding(SportManagerAdapter target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an AppCompatImageView.
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", AppCompatImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportManagerAdapter target = this.target;
    // Guards against a repeated unbind after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_icon = null;
    target.tv_name = null;
  }
}
