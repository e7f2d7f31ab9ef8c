/*
 * Wires ConFirmDialog's annotated fields and its click handler to views found by id, using Butter
 * Knife's lookup utilities, and undoes this in unbind. The constructor stores each view on the
 * dialog. It gives both buttons a debouncing listener that forwards to onBindClick. Unbind clears
 * those fields and detaches the listeners, and it can run only once.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class ConFirmDialog_ViewBinding implements Unbinder {
  private ConFirmDialog target;

  private View viewBtCancel;
  private View viewBtConfirm;

  /**
   * Searches from the dialog window's decor view, so the dialog's content must already be in place
   * or the required lookups fail.
   */
  public ConFirmDialog_ViewBinding(ConFirmDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ConFirmDialog_ViewBinding(final ConFirmDialog target, View source) {
    this.target = target;

    View view;
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Required lookups throw if the id is missing or the view is not the given class. The
    // debouncing listener suppresses rapid repeat clicks before forwarding.
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'onBindClick'");
    target.bt_cancel = Utils.castView(view, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    // The button is kept here so unbind can still detach its listener after the target's field is
    // nulled.
    viewBtCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.v_underline = Utils.findRequiredView(source, R.id.v_underline, "field 'v_underline'");
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'bt_confirm' and method 'onBindClick'");
    target.bt_confirm = Utils.castView(view, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBindClick(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ConFirmDialog target = this.target;
    // A second unbind fails fast because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.bt_cancel = null;
    target.v_underline = null;
    target.bt_confirm = null;
    target.title = null;

    viewBtCancel.setOnClickListener(null);
    viewBtCancel = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
  }
}
