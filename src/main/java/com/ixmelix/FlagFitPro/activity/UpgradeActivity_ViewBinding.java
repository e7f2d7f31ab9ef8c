/*
 * Binds UpgradeActivity's views to its fields and routes clicks on the back image, the cancel
 * button and the upgrade button to the activity's single onBindClick method. The constructor looks
 * up each view id under the source view. Utils fails if a required view is missing or is of the
 * wrong class. The three clickable views are also kept in this object's own fields so their
 * listeners can be removed later. unbind nulls the target before clearing anything, so a second
 * call throws instead of running twice.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, which marks the binding as
     * cleared.
     */
    private UpgradeActivity target;

    /**
     * Kept only so unbind can detach the click listener; the next two fields serve the same
     * purpose.
     */
    private View upgradeIvBackView;
    private View btDspCancelView;
    private View btUpgradeView;

    public UpgradeActivity_ViewBinding(UpgradeActivity target) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.upgrade_iv_back,"field 'upgrade_iv_back' and method 'onBindClick'");
        target.upgrade_iv_back = Utils.castView(view,R.id.upgrade_iv_back,"field 'upgrade_iv_back'",AppCompatImageView.class);
        upgradeIvBackView = view;
        // ButterKnife's DebouncingOnClickListener drops repeated clicks that arrive before the
        // first one has been handled, then calls doClick once.
        upgradeIvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tv_title'",TextView.class);
        target.iv_right = Utils.findRequiredViewAsType(source,R.id.iv_right,"field 'iv_right'",AppCompatImageView.class);
        target.iv_sedentary_reminder = Utils.findRequiredViewAsType(source,R.id.iv_sedentary_reminder,"field 'iv_sedentary_reminder'",ImageView.class);
        target.tv_latest_version_title = Utils.findRequiredViewAsType(source,R.id.tv_latest_version_title,"field 'tv_latest_version_title'",TextView.class);
        target.tv_latest_version = Utils.findRequiredViewAsType(source,R.id.tv_latest_version,"field 'tv_latest_version'",TextView.class);
        target.tv_dev_num = Utils.findRequiredViewAsType(source,R.id.tv_dev_num,"field 'tv_dev_num'",TextView.class);

        // Same steps as for the back image: find the view, cast it, keep the raw view for unbind
        // and attach the shared handler. onBindClick must tell the three views apart by the view
        // it receives.
        view = Utils.findRequiredView(source,R.id.bt_dsp_cancel,"field 'bt_dsp_cancel' and method 'onBindClick'");
        target.bt_dsp_cancel = Utils.castView(view,R.id.bt_dsp_cancel,"field 'bt_dsp_cancel'",Button.class);
        btDspCancelView = view;
        btDspCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source,R.id.bt_upgrade,"field 'bt_upgrade' and method 'onBindClick'");
        target.bt_upgrade = Utils.castView(view,R.id.bt_upgrade,"field 'bt_upgrade'",Button.class);
        btUpgradeView = view;
        btUpgradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.upgrade_layout = Utils.findRequiredViewAsType(source, R.id.upgrade_layout, "field 'upgrade_layout'", LinearLayout.class);

    }
    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so the nulling below still
        // reaches the activity.
        UpgradeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.upgrade_iv_back = null;
        target.tv_title = null;
        target.iv_right = null;
        target.iv_sedentary_reminder = null;
        target.tv_latest_version_title = null;
        target.tv_latest_version = null;
        target.tv_dev_num = null;
        target.bt_dsp_cancel = null;
        target.bt_upgrade = null;
        target.progressBar = null;
        target.upgrade_layout = null;

        // Removing the listeners drops the anonymous classes, which hold the activity through the
        // final target parameter.
        upgradeIvBackView.setOnClickListener(null);
        upgradeIvBackView = null;
        btDspCancelView.setOnClickListener(null);
        btDspCancelView =null;
        btUpgradeView.setOnClickListener(null);
        btUpgradeView = null;
    }
}
