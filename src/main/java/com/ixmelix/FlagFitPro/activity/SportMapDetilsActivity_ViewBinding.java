/*
 * Wires the views of SportMapDetilsActivity's layout into the activity's fields, and routes clicks
 * on the back, more and show-location views to its onBindClick method. The constructor looks up
 * every view under one root view and fails at once when an id is missing. It also keeps the three
 * clickable views so unbind can detach their listeners later. unbind may run only once: it clears
 * the activity reference first, then nulls each field and removes the listeners, which lets the
 * activity and its views be released together.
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

import com.amap.api.maps.TextureMapView;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.CircleImageView;
import com.ixmelix.FlagFitPro.view.ItemHistoryView;

public class SportMapDetilsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is null once unbind has run, and that is how a second
   * unbind is detected.
   */
  private SportMapDetilsActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners; the activity's own
   * fields are nulled separately.
   */
  private View backView;
  private View moreView;
  private View locationView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * window.
   */
  public SportMapDetilsActivity_ViewBinding(SportMapDetilsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportMapDetilsActivity_ViewBinding(final SportMapDetilsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes this description when the id
    // is absent, so a layout without iv_back fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBindClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap on back reaches onBindClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.iv_right_refresh = Utils.findRequiredViewAsType(source, R.id.iv_right_refresh, "field 'iv_right_refresh'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_more, "field 'iv_right_more' and method 'onBindClick'");
    target.iv_right_more = Utils.castView(view, R.id.iv_right_more, "field 'iv_right_more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    // The map field is typed TextureMapView; if the view under R.id.map has another type, this
    // call throws rather than assigning it.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.ivShowLocation, "field 'ivShowLocation' and method 'onBindClick'");
    target.ivShowLocation = Utils.castView(view, R.id.ivShowLocation, "field 'ivShowLocation'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txtUnit, "field 'txtUnit'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.txtMan = Utils.findRequiredViewAsType(source, R.id.txtMan, "field 'txtMan'", TextView.class);
    target.itemDuration = Utils.findRequiredViewAsType(source, R.id.itemDuration, "field 'itemDuration'", ItemHistoryView.class);
    target.itemPingjunPeisu = Utils.findRequiredViewAsType(source, R.id.itemPingjunPeisu, "field 'itemPingjunPeisu'", ItemHistoryView.class);
    target.itemalo = Utils.findRequiredViewAsType(source, R.id.itemalo, "field 'itemalo'", ItemHistoryView.class);
    target.itemStep = Utils.findRequiredViewAsType(source, R.id.itemStep, "field 'itemStep'", ItemHistoryView.class);
    target.topContent = Utils.findRequiredViewAsType(source, R.id.topContent, "field 'topContent'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.rl_screen_short = Utils.findRequiredViewAsType(source, R.id.rl_screen_short, "field 'rl_screen_short'", RelativeLayout.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rlParent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SportMapDetilsActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw here instead of touching
    // listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.iv_right_refresh = null;
    target.iv_right_more = null;
    target.mMapView = null;
    target.ivShowLocation = null;
    target.txtTime = null;
    target.txtDistance = null;
    target.txtUnit = null;
    target.ivHead = null;
    target.txtMan = null;
    target.itemDuration = null;
    target.itemPingjunPeisu = null;
    target.itemalo = null;
    target.itemStep = null;
    target.topContent = null;
    target.llDetail = null;
    target.rl_screen_short = null;
    target.rlParent = null;

    // Listeners are removed through the kept views rather than the activity fields, because those
    // fields are already null at this point.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
