/*
 * Binds the five row views of a WeatherListAdapter by id into its public fields, and clears them
 * again on unbind. Each lookup is required, so a missing id fails when the binding is built.
 * unbind also drops the adapter reference, so a second call throws IllegalStateException.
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

public class WeatherListAdapter_ViewBinding implements Unbinder {
  private WeatherListAdapter target;

  @UiThread
  public WeatherListAdapter_ViewBinding(WeatherListAdapter target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is absent or the view's type differs from the requested
    // class.
    target.week = Utils.findRequiredViewAsType(source, R.id.week, "field 'week'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.iv_weather_icon = Utils.findRequiredViewAsType(source, R.id.iv_weather_icon, "field 'iv_weather_icon'", AppCompatImageView.class);
    target.temperature_range = Utils.findRequiredViewAsType(source, R.id.temperature_range, "field 'temperature_range'", TextView.class);
    // The divider is kept as a plain View, so no cast is needed.
    target.divider_line = Utils.findRequiredView(source, R.id.divider_line, "field 'divider_line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherListAdapter target = this.target;
    // Stops a second unbind from running after the target is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.week = null;
    target.description = null;
    target.iv_weather_icon = null;
    target.temperature_range = null;
    target.divider_line = null;
  }
}
