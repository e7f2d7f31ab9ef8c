/*
 * Binds ScreenTimeActivity's annotated views to its fields and routes clicks on back_iv and
 * time_layout to onBindClick through DebouncingOnClickListener. The constructor looks up each view
 * under the given root and keeps the two clickable ones in view7f090083 and view7f090584 so unbind
 * can detach their listeners. unbind nulls every bound field and may run only once.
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

public class ScreenTimeActivity_ViewBinding implements Unbinder {
    private ScreenTimeActivity target;

    private View view7f090083;
    private View view7f090584;

    public ScreenTimeActivity_ViewBinding(ScreenTimeActivity target) {
        // The one-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ScreenTimeActivity_ViewBinding(final ScreenTimeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method names in its message if the id
        // is not found under source.
        view = Utils.findRequiredView(source, R.id.back_iv, "field 'back_iv' and method 'onBindClick'");
        target.back_iv = Utils.castView(view, R.id.back_iv, "field 'back_iv'", ImageView.class);
        view7f090083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.iv_sedentary_reminder = Utils.findRequiredViewAsType(source, R.id.iv_sedentary_reminder, "field 'iv_sedentary_reminder'", ImageView.class);
        target.tv_seconds = Utils.findRequiredViewAsType(source, R.id.tv_seconds, "field 'tv_seconds'", TextView.class);
        view = Utils.findRequiredView(source, R.id.time_layout, "field 'time_layout' and method 'onBindClick'");
        target.time_layout = Utils.castView(view, R.id.time_layout, "field 'time_layout'", LinearLayout.class);
        view7f090584 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScreenTimeActivity target = this.target;
        // A second unbind throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back_iv = null;
        target.iv_sedentary_reminder = null;
        target.tv_seconds = null;
        target.time_layout = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners that capture target.
        view7f090083.setOnClickListener(null);
        view7f090083 = null;
        view7f090584.setOnClickListener(null);
        view7f090584 = null;
    }
}
