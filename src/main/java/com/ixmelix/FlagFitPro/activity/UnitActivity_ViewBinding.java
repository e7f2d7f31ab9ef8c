/*
 * Looks up the unit-settings screen's header views and its length, weight and temperature radio
 * buttons and groups by id, and stores them in fields of a UnitActivity. The constructor fills
 * every field from a root view; unbind later clears all of them. Each lookup throws if its id is
 * not found or the view has another type, so the layout must contain all fifteen views.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class UnitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. Unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private UnitActivity target;

  public UnitActivity_ViewBinding(UnitActivity target) {
    // Uses the activity window's decor view as the root, so each id is searched across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public UnitActivity_ViewBinding(UnitActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error message raised when this view is absent.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.iv_right_refresh = Utils.findRequiredViewAsType(source, R.id.iv_right_refresh, "field 'iv_right_refresh'", ImageView.class);
    target.iv_right_more = Utils.findRequiredViewAsType(source, R.id.iv_right_more, "field 'iv_right_more'", ImageView.class);
    target.cm_radio = Utils.findRequiredViewAsType(source, R.id.cm_radio, "field 'cm_radio'", RadioButton.class);
    target.in_radio = Utils.findRequiredViewAsType(source, R.id.in_radio, "field 'in_radio'", RadioButton.class);
    target.length_group = Utils.findRequiredViewAsType(source, R.id.length_group, "field 'length_group'", RadioGroup.class);
    target.kg_radio = Utils.findRequiredViewAsType(source, R.id.kg_radio, "field 'kg_radio'", RadioButton.class);
    target.pound_radio = Utils.findRequiredViewAsType(source, R.id.pound_radio, "field 'pound_radio'", RadioButton.class);
    target.weight_group = Utils.findRequiredViewAsType(source, R.id.weight_group, "field 'weight_group'", RadioGroup.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.degree_radio = Utils.findRequiredViewAsType(source, R.id.degree_radio, "field 'degree_radio'", RadioButton.class);
    target.fahren_radio = Utils.findRequiredViewAsType(source, R.id.fahren_radio, "field 'fahren_radio'", RadioButton.class);
    target.temper_group = Utils.findRequiredViewAsType(source, R.id.temper_group, "field 'temper_group'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    UnitActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references lets the views be released even while the activity object is still
    // reachable.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.iv_right_refresh = null;
    target.iv_right_more = null;
    target.cm_radio = null;
    target.in_radio = null;
    target.length_group = null;
    target.kg_radio = null;
    target.pound_radio = null;
    target.weight_group = null;
    target.tv_temperature = null;
    target.degree_radio = null;
    target.fahren_radio = null;
    target.temper_group = null;
  }
}
