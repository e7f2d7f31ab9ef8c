/*
 * Binds the views of SportNoMapDetilsAtivity's layout into its public fields, and sends clicks on
 * the back and more buttons to its onBindClick. The constructor resolves every id as required, so
 * the layout must contain all of them. unbind, which may run only once, nulls those fields and
 * detaches the two listeners it kept.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.ItemHistoryView;

public class SportNoMapDetilsAtivity_ViewBinding implements Unbinder {
  /**
   * Cleared first by unbind; a null value means the bindings are already gone.
   */
  private SportNoMapDetilsAtivity target;

  /**
   * The back and more views are kept here because unbind removes their listeners after the
   * activity fields are nulled.
   */
  private View backView;
  private View moreView;

  /**
   * Searches from the decor view, so the whole window's hierarchy is covered.
   */
  public SportNoMapDetilsAtivity_ViewBinding(SportNoMapDetilsAtivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SportNoMapDetilsAtivity_ViewBinding(final SportNoMapDetilsAtivity target, View source) {
    this.target = target;

    View view;
    // This description string appears in the exception that is thrown when iv_back is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBindClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // Debounced, so taps that arrive before the first one is handled do not call onBindClick
    // again, and finish runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // tv_right and iv_right_refresh are bound but get no listener, matching the activity's
    // @OnClick, which lists only back and more.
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
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtUnit = Utils.findRequiredViewAsType(source, R.id.txtUnit, "field 'txtUnit'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.itemDuration = Utils.findRequiredViewAsType(source, R.id.itemDuration, "field 'itemDuration'", ItemHistoryView.class);
    target.itemalo = Utils.findRequiredViewAsType(source, R.id.itemalo, "field 'itemalo'", ItemHistoryView.class);
    target.topContent = Utils.findRequiredViewAsType(source, R.id.topContent, "field 'topContent'", LinearLayout.class);
    target.itemPingjunPeisu = Utils.findRequiredViewAsType(source, R.id.itemPingjunPeisu, "field 'itemPingjunPeisu'", ItemHistoryView.class);
    target.itemHighPeisu = Utils.findRequiredViewAsType(source, R.id.itemHighPeisu, "field 'itemHighPeisu'", ItemHistoryView.class);
    target.itemLowestPeisu = Utils.findRequiredViewAsType(source, R.id.itemLowestPeisu, "field 'itemLowestPeisu'", ItemHistoryView.class);
    target.llPeisu = Utils.findRequiredViewAsType(source, R.id.llPeisu, "field 'llPeisu'", LinearLayout.class);
    // llParent is the view the activity shares from the more button, so its id must stay in the
    // layout.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.llParent, "field 'llParent'", LinearLayout.class);
    target.item_step = Utils.findRequiredViewAsType(source, R.id.item_step, "field 'item_step'", ItemHistoryView.class);
    target.item_nubmer = Utils.findRequiredViewAsType(source, R.id.item_nubmer, "field 'item_nubmer'", ItemHistoryView.class);
  }

  @Override
  public void unbind() {
    SportNoMapDetilsAtivity target = this.target;
    // Throws on a second unbind, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.iv_right_refresh = null;
    target.iv_right_more = null;
    target.txtDistance = null;
    target.txtUnit = null;
    target.txtTime = null;
    target.itemDuration = null;
    target.itemalo = null;
    target.topContent = null;
    target.itemPingjunPeisu = null;
    target.itemHighPeisu = null;
    target.itemLowestPeisu = null;
    target.llPeisu = null;
    target.llParent = null;
    target.item_step = null;
    target.item_nubmer = null;

    // Detaching the listeners releases the anonymous classes that hold the activity, so the views
    // no longer keep it reachable.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
