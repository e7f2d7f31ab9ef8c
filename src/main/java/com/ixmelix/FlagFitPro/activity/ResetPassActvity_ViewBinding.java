/*
 * Connects ResetPassActvity's annotated fields to views in its layout and sends clicks on the back
 * and confirm views to onBindClick. The one-argument constructor searches the window's decor view.
 * Each lookup throws if the id is missing or the view has the wrong type, and the message names
 * the field. unbind nulls every field, detaches both listeners and can succeed once.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class ResetPassActvity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind throw.
   */
  private ResetPassActvity target;

  /**
   * Only the two clickable views are kept, because only they carry listeners that unbind must
   * remove.
   */
  private View ivBackView;

  private View buttonYesView;

  @UiThread
  public ResetPassActvity_ViewBinding(ResetPassActvity target) {
    // Needs the content view to be set already, since the search starts from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassActvity_ViewBinding(final ResetPassActvity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBindClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Debouncing ignores rapid repeat taps, so the confirm button cannot start two reset requests
    // from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.iv_right_refresh = Utils.findRequiredViewAsType(source, R.id.iv_right_refresh, "field 'iv_right_refresh'", ImageView.class);
    target.iv_right_more = Utils.findRequiredViewAsType(source, R.id.iv_right_more, "field 'iv_right_more'", ImageView.class);
    target.et_new_passwords = Utils.findRequiredViewAsType(source, R.id.et_new_passwords, "field 'et_new_passwords'", EditText.class);
    target.et_passwords = Utils.findRequiredViewAsType(source, R.id.et_passwords, "field 'et_passwords'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button_yes, "field 'button_yes' and method 'onBindClick'");
    target.button_yes = Utils.castView(view, R.id.button_yes, "field 'button_yes'", TextView.class);
    buttonYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPassActvity target = this.target;
    // Unbinding twice is treated as an error rather than skipped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_title = null;
    target.tv_right = null;
    target.iv_right_refresh = null;
    target.iv_right_more = null;
    target.et_new_passwords = null;
    target.et_passwords = null;
    target.button_yes = null;

    // Removing the listeners breaks the views' references to the activity through the anonymous
    // classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    buttonYesView.setOnClickListener(null);
    buttonYesView = null;
  }
}
