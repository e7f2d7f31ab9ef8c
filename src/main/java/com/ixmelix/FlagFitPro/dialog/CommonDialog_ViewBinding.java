/*
 * Binds CommonDialog's annotated view fields in ButterKnife's generated style: each required view
 * is looked up by id in the source view, cast and assigned, and unbind sets every field back to
 * null. The one-argument constructor searches the dialog window's decor view.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target) {
    // getWindow().getDecorView() only finds the views after the dialog has its content set, which
    // BaseDialog does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error.
    target.tv_dial_plate = Utils.findRequiredViewAsType(source, R.id.tv_dial_plate, "field 'tv_dial_plate'", TextView.class);
    target.tv_download_size = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'tv_download_size'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_style = Utils.findRequiredViewAsType(source, R.id.iv_style, "field 'iv_style'", ImageView.class);
    target.rl_dial_plate = Utils.findRequiredViewAsType(source, R.id.rl_dial_plate, "field 'rl_dial_plate'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialog target = this.target;
    // A second unbind call fails here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_dial_plate = null;
    target.tv_download_size = null;
    target.tv_time = null;
    target.iv_style = null;
    target.rl_dial_plate = null;
  }
}
