/*
 * Binds the popup's three text views and three row layouts from a source view to the target's
 * fields on construction, and clears them on unbind. Construction fails if any required id is
 * missing or has the wrong type. The target reference is what lets unbind run only once.
 */
package com.ixmelix.FlagFitPro.opupwindow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class CounselingScreenPopupWindow_ViewBinding implements Unbinder {
  private CounselingScreenPopupWindow target;

  public CounselingScreenPopupWindow_ViewBinding(CounselingScreenPopupWindow target, View source) {
    this.target = target;

    // The quoted field name labels the error raised when this id is absent or is not a TextView.
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.tv_addition = Utils.findRequiredViewAsType(source, R.id.tv_addition, "field 'tv_addition'", TextView.class);
    target.tv_my_message = Utils.findRequiredViewAsType(source, R.id.tv_my_message, "field 'tv_my_message'", TextView.class);
    target.mine_layout = Utils.findRequiredViewAsType(source, R.id.mine_layout, "field 'mine_layout'", LinearLayout.class);
    target.addition_layout = Utils.findRequiredViewAsType(source, R.id.addition_layout, "field 'addition_layout'", LinearLayout.class);
    target.message_lat = Utils.findRequiredViewAsType(source, R.id.message_lat, "field 'message_lat'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CounselingScreenPopupWindow target = this.target;
    // A second unbind finds the target already nulled and throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_mine = null;
    target.tv_addition = null;
    target.tv_my_message = null;
    target.mine_layout = null;
    target.addition_layout = null;
    target.message_lat = null;
  }
}
