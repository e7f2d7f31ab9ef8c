/*
 * Attaches PhotoDialog's three TextView fields and their click handling to views found under a
 * source view, forwarding every click to onViewClicked. The views are kept so unbind can detach
 * their listeners and clear the dialog's fields, and unbind may run only once.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class PhotoDialog_ViewBinding implements Unbinder {
  private PhotoDialog target;

  private View closeView;
  private View taskView;
  private View captureView;

  /**
   * Uses the dialog window's decor view as the search root, so the dialog's layout must already be
   * in its window, or the required-view lookups fail.
   */
  public PhotoDialog_ViewBinding(PhotoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDialog_ViewBinding(final PhotoDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised when the
    // id is not found.
    view = Utils.findRequiredView(source, R.id.dialog_close, "field 'dialogClose' and method 'onViewClicked'");
    target.dialogClose = Utils.castView(view, R.id.dialog_close, "field 'dialogClose'", TextView.class);
    closeView = view;
    // Debounced, so taps in quick succession produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_task, "field 'dialogTask' and method 'onViewClicked'");
    target.dialogTask = Utils.castView(view, R.id.dialog_task, "field 'dialogTask'", TextView.class);
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_capture, "field 'dialogCapture' and method 'onViewClicked'");
    target.dialogCapture = Utils.castView(view, R.id.dialog_capture, "field 'dialogCapture'", TextView.class);
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoDialog target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogClose = null;
    target.dialogTask = null;
    target.dialogCapture = null;

    // Removing the listeners drops the views' references to the handlers that capture target.
    closeView.setOnClickListener(null);
    closeView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    captureView.setOnClickListener(null);
    captureView = null;
  }
}
