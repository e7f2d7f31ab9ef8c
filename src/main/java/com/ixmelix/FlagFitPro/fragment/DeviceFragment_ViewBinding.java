/*
 * Binds four RLinearLayout fields of a DeviceFragment to the views with matching ids under the
 * given root. findRequiredViewAsType throws if a view is missing or has another type. unbind
 * clears those fields and drops the target, so a second call throws IllegalStateException.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ruffian.library.widget.RLinearLayout;
import com.ixmelix.FlagFitPro.R;

public class DeviceFragment_ViewBinding implements Unbinder {
    private DeviceFragment target;

    public DeviceFragment_ViewBinding(DeviceFragment target, View source) {
        this.target = target;

        target.setting_layout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'setting_layout'", RLinearLayout.class);
        target.message_layout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'message_layout'", RLinearLayout.class);
        target.model_layout = Utils.findRequiredViewAsType(source, R.id.model_layout, "field 'model_layout'", RLinearLayout.class);
        target.device_layout = Utils.findRequiredViewAsType(source, R.id.device_layout, "field 'device_layout'", RLinearLayout.class);
    }

    @Override
    public void unbind() {
        DeviceFragment target = this.target;
        // The target is set to null before the fields are cleared, so this check catches any
        // repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setting_layout = null;
        target.message_layout = null;
        target.model_layout = null;
        target.device_layout = null;
    }
}
