/*
 * Wires PeridoActivity to its layout. The constructor looks up each annotated view in the given
 * root and stores it in the activity's fields. It also attaches click listeners that route iv_back
 * and tv_next_step to onBindClick. unbind reverses all of this. The two clickable views are kept
 * in fields so that unbind can detach their listeners.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.WeekDayView;

public class PeridoActivity_ViewBinding implements Unbinder {
    private PeridoActivity target;

    private View view7f090239;

    private View view7f090639;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    public PeridoActivity_ViewBinding(PeridoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PeridoActivity_ViewBinding(final PeridoActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws an exception naming the field if the id is absent or has another
        // type. A layout missing any of these views therefore stops binding here.
        target.mWeekDayView = Utils.findRequiredViewAsType(source, R.id.mWeekDayView, "field 'mWeekDayView'", WeekDayView.class);
        target.checkSun = Utils.findRequiredViewAsType(source, R.id.checkSun, "field 'checkSun'", CheckBox.class);
        target.checkMon = Utils.findRequiredViewAsType(source, R.id.checkMon, "field 'checkMon'", CheckBox.class);
        target.checkTue = Utils.findRequiredViewAsType(source, R.id.checkTue, "field 'checkTue'", CheckBox.class);
        target.checkWed = Utils.findRequiredViewAsType(source, R.id.checkWed, "field 'checkWed'", CheckBox.class);
        target.checkThu = Utils.findRequiredViewAsType(source, R.id.checkThu, "field 'checkThu'", CheckBox.class);
        target.checkFri = Utils.findRequiredViewAsType(source, R.id.checkFri, "field 'checkFri'", CheckBox.class);
        target.checkSat = Utils.findRequiredViewAsType(source, R.id.checkSat, "field 'checkSat'", CheckBox.class);
        target.xuan_mubertv = Utils.findRequiredViewAsType(source, R.id.xuan_mubertv, "field 'xuan_mubertv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBindClick'");
        view7f090239 = view;
        // The debouncing listener ignores a click that arrives before the previous click has
        // finished being handled, so a quick double tap reaches onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onBindClick'");
        view7f090639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PeridoActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWeekDayView = null;
        target.checkSun = null;
        target.checkMon = null;
        target.checkTue = null;
        target.checkWed = null;
        target.checkThu = null;
        target.checkFri = null;
        target.checkSat = null;
        target.xuan_mubertv = null;

        // Detaching the listeners drops the anonymous listeners' hold on the activity.
        view7f090239.setOnClickListener(null);
        view7f090239 = null;
        view7f090639.setOnClickListener(null);
        view7f090639 = null;
    }
}
