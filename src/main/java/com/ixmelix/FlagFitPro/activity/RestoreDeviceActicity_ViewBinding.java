/*
 * Connects the views of RestoreDeviceActicity's layout to its public fields and routes clicks on
 * the back, cancel and confirm views to onBindClick. The constructor looks up every view under a
 * root view; a missing view or one of the wrong type makes Utils throw. unbind undoes this by
 * nulling the activity's fields and removing the three click listeners. The binding keeps the
 * target and the clickable views so it can do that, and unbind may run only once.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

/**
 * 恢复出厂设置页面
 * Android / RestoreDeviceActicity
 *
 */
@SuppressWarnings("all")

public class RestoreDeviceActicity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. Its null value is how a second unbind is
     * detected.
     */
    private RestoreDeviceActicity target;
    /**
     * These three hold the clickable views only so unbind can detach their listeners later.
     */
    private View view2131296825;
    private View view2131296417;
    private View view2131296422;

    /**
     * Uses the activity window's decor view as the root. The layout must already be inflated into
     * the window, or the required lookups throw.
     */
    public RestoreDeviceActicity_ViewBinding(RestoreDeviceActicity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RestoreDeviceActicity_ViewBinding(final RestoreDeviceActicity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent. The description string names the field
        // and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBindClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131296825=view;
        // The debouncing listener drops rapid repeat clicks. It passes the clicked view on, so
        // onBindClick can tell back, cancel and confirm apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });


        // Views without click handling are looked up and cast in a single call.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
        target.iv_right_refresh = Utils.findRequiredViewAsType(source, R.id.iv_right_refresh, "field 'iv_right_refresh'", ImageView.class);
        target.iv_right_more = Utils.findRequiredViewAsType(source, R.id.iv_right_more, "field 'iv_right_more'", ImageView.class);


        view = Utils.findRequiredView(source, R.id.bt_dsp_cancel, "field 'bt_dsp_cancel' and method 'onBindClick'");
        target.bt_dsp_cancel = Utils.castView(view, R.id.bt_dsp_cancel, "field 'bt_dsp_cancel'", Button.class);
        view2131296417=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_yes, "field 'bt_yes' and method 'onBindClick'");
        target.bt_yes = Utils.castView(view, R.id.bt_yes, "field 'bt_yes'", Button.class);
        view2131296422=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });


        target.upgrade_layout = Utils.findRequiredViewAsType(source, R.id.upgrade_layout, "field 'upgrade_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RestoreDeviceActicity target = this.target;
        // A cleared binding cannot be unbound again. The second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_back = null;
        target.tv_title = null;
        target.tv_right = null;
        target.iv_right_refresh = null;
        target.iv_right_more = null;
        target.bt_dsp_cancel = null;
        target.bt_yes = null;
        target.upgrade_layout = null;

        // Clearing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        view2131296825.setOnClickListener(null);
        view2131296825 = null;
        view2131296417.setOnClickListener(null);
        view2131296417 = null;
        view2131296422.setOnClickListener(null);
        view2131296422 = null;
    }
}
