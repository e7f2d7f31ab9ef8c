/*
 * Connects MainActivity's five annotated view fields to layout views. The constructors look up
 * each ID under the window's decor view, or under a supplied root, and assign the result; unbind
 * sets them back to null.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.TabNavigationZhong;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is missing or the view has another type, and the
    // quoted field name is used in that error message.
    target.tabNavigation = Utils.findRequiredViewAsType(source, R.id.tabNavigation, "field 'tabNavigation'", TabNavigationZhong.class);
    target.quit_bar = Utils.findRequiredViewAsType(source, R.id.quit_bar, "field 'quit_bar'", LinearLayout.class);
    target.yc_quit_bar_quit = Utils.findRequiredViewAsType(source, R.id.yc_quit_bar_quit, "field 'yc_quit_bar_quit'", TextView.class);
    target.yc_quit_bar_trunback = Utils.findRequiredViewAsType(source, R.id.yc_quit_bar_trunback, "field 'yc_quit_bar_trunback'", TextView.class);
    target.yc_quit_bar_cancel = Utils.findRequiredViewAsType(source, R.id.yc_quit_bar_cancel, "field 'yc_quit_bar_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabNavigation = null;
    target.quit_bar = null;
    target.yc_quit_bar_quit = null;
    target.yc_quit_bar_trunback = null;
    target.yc_quit_bar_cancel = null;
  }
}
