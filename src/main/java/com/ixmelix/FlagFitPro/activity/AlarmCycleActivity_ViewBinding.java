/*
 * Connects the activity's @BindView fields to views in its layout and clears them again. The
 * constructor looks up nine views by id under a root view and assigns each one with a type check.
 * Butter Knife's findRequiredViewAsType throws when a view is missing and puts the quoted field
 * description in its message. unbind forgets the target and nulls every field, and a second unbind
 * throws IllegalStateException.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class AlarmCycleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private AlarmCycleActivity target;

  public AlarmCycleActivity_ViewBinding(AlarmCycleActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // window or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public AlarmCycleActivity_ViewBinding(AlarmCycleActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.iv_right_refresh = Utils.findRequiredViewAsType(source, R.id.iv_right_refresh, "field 'iv_right_refresh'", ImageView.class);
    target.iv_right_more = Utils.findRequiredViewAsType(source, R.id.iv_right_more, "field 'iv_right_more'", ImageView.class);
    target.week_recyclerview = Utils.findRequiredViewAsType(source, R.id.week_recyclerview, "field 'week_recyclerview'", RecyclerView.class);
    target.legal_rb = Utils.findRequiredViewAsType(source, R.id.legal_rb, "field 'legal_rb'", RadioButton.class);
    target.every_rb = Utils.findRequiredViewAsType(source, R.id.every_rb, "field 'every_rb'", RadioButton.class);
    target.cycle_group = Utils.findRequiredViewAsType(source, R.id.cycle_group, "field 'cycle_group'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    AlarmCycleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind hits the guard
    // above.
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.iv_right_refresh = null;
    target.iv_right_more = null;
    target.week_recyclerview = null;
    target.legal_rb = null;
    target.every_rb = null;
    target.cycle_group = null;
  }
}
