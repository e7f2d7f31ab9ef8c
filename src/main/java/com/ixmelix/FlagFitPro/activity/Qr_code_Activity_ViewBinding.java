/*
 * Connects Qr_code_Activity's annotated fields to views in its layout and sends clicks on the back
 * and help views to onBindClick. The one-argument constructor searches the window's decor view.
 * Each lookup throws if the id is missing or the view has the wrong type, and the message names
 * the field. unbind nulls the fields, detaches both click listeners and can succeed once; a second
 * call throws IllegalStateException.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ixmelix.FlagFitPro.R;

public class Qr_code_Activity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks the bindings as already cleared.
   */
  private Qr_code_Activity target;

  /**
   * The clickable views are kept so unbind can remove the listeners it installed.
   */
  private View ivBackView;

  private View tvHelpView;

  @UiThread
  public Qr_code_Activity_ViewBinding(Qr_code_Activity target) {
    // Uses the whole window as the search root, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Qr_code_Activity_ViewBinding(final Qr_code_Activity target, View source) {
    this.target = target;

    View view;
    target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBindClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, which stops double taps from running onBindClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help' and method 'onBindClick'");
    target.tv_help = Utils.castView(view, R.id.tv_help, "field 'tv_help'", AppCompatTextView.class);
    tvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.appCompatTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView, "field 'appCompatTextView'", AppCompatTextView.class);
    target.layutdd = Utils.findRequiredViewAsType(source, R.id.layutdd, "field 'layutdd'", RelativeLayout.class);
    target.appCompatTextView2 = Utils.findRequiredViewAsType(source, R.id.appCompatTextView2, "field 'appCompatTextView2'", AppCompatTextView.class);
    target.appCompatTextView3 = Utils.findRequiredViewAsType(source, R.id.appCompatTextView3, "field 'appCompatTextView3'", AppCompatTextView.class);
    target.device_layout = Utils.findRequiredViewAsType(source, R.id.device_layout, "field 'device_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Qr_code_Activity target = this.target;
    // Guards against double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZXingView = null;
    target.iv_back = null;
    target.tv_help = null;
    target.appCompatTextView = null;
    target.layutdd = null;
    target.appCompatTextView2 = null;
    target.appCompatTextView3 = null;
    target.device_layout = null;

    // Detaching the listeners drops their hidden references to the activity, so the views no
    // longer keep it alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvHelpView.setOnClickListener(null);
    tvHelpView = null;
  }
}
