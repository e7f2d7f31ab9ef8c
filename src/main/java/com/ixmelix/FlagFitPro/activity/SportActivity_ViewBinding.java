/*
 * Connects SportActivity's fields to the views in its layout and routes clicks on the back, target
 * and go views to onBindClick. The constructor looks up each view by id, and ButterKnife throws if
 * a view is absent or of the wrong type. It keeps the three clickable views in its own fields so
 * unbind can detach their listeners. unbind may run only once; it clears every bound field and
 * listener on the activity.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class SportActivity_ViewBinding implements Unbinder {
  private SportActivity target;

  private View ivBackView;

  private View llTargetView;

  private View ivGoView;

  public SportActivity_ViewBinding(SportActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SportActivity_ViewBinding(final SportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBindClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks on any ButterKnife-bound view until the
    // main thread has run once after an accepted click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindClick(clickedView);
      }
    });
    target.sport_title = Utils.findRequiredViewAsType(source, R.id.sport_title, "field 'sport_title'", TextView.class);
    target.relativeLayout10 = Utils.findRequiredViewAsType(source, R.id.relativeLayout10, "field 'relativeLayout10'", RelativeLayout.class);
    target.textView24 = Utils.findRequiredViewAsType(source, R.id.textView24, "field 'textView24'", TextView.class);
    target.textView27 = Utils.findRequiredViewAsType(source, R.id.textView27, "field 'textView27'", TextView.class);
    target.linearLayout4 = Utils.findRequiredViewAsType(source, R.id.linearLayout4, "field 'linearLayout4'", LinearLayout.class);
    target.tv_quotation_mark = Utils.findRequiredViewAsType(source, R.id.tv_quotation_mark, "field 'tv_quotation_mark'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_target, "field 'll_target' and method 'onBindClick'");
    target.ll_target = Utils.castView(view, R.id.ll_target, "field 'll_target'", LinearLayout.class);
    llTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go, "field 'iv_go' and method 'onBindClick'");
    target.iv_go = Utils.castView(view, R.id.iv_go, "field 'iv_go'", ImageView.class);
    ivGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBindClick(clickedView);
      }
    });
    target.peisu_layout = Utils.findRequiredViewAsType(source, R.id.peisu_layout, "field 'peisu_layout'", LinearLayout.class);
    target.gongli_layout = Utils.findRequiredViewAsType(source, R.id.gongli_layout, "field 'gongli_layout'", LinearLayout.class);
    target.step_tv = Utils.findRequiredViewAsType(source, R.id.step_tv, "field 'step_tv'", TextView.class);
    target.kaluli_tv = Utils.findRequiredViewAsType(source, R.id.kaluli_tv, "field 'kaluli_tv'", TextView.class);
    target.cishu_tv = Utils.findRequiredViewAsType(source, R.id.cishu_tv, "field 'cishu_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SportActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.sport_title = null;
    target.relativeLayout10 = null;
    target.textView24 = null;
    target.textView27 = null;
    target.linearLayout4 = null;
    target.tv_quotation_mark = null;
    target.tv_distance = null;
    target.ll_target = null;
    target.iv_go = null;
    target.peisu_layout = null;
    target.gongli_layout = null;
    target.step_tv = null;
    target.kaluli_tv = null;
    target.cishu_tv = null;

    // The clickable views are held in their own fields because the activity's matching fields were
    // already nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llTargetView.setOnClickListener(null);
    llTargetView = null;
    ivGoView.setOnClickListener(null);
    ivGoView = null;
  }
}
