/*
 * Connects a GuideActivity to the views of its layout: the constructor looks up each required view
 * by resource id, casts it to the field's declared type and stores it on the activity. It also
 * routes clicks on four views (back, male, female, next step) to the activity's onBindClick
 * through debouncing listeners. Those four views are kept in fields here so unbind can later
 * remove exactly those listeners. unbind may run once; it nulls each activity field the
 * constructor set and then detaches the listeners.
 */
package com.ixmelix.FlagFitPro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.view.MyWheelView;
import com.ixmelix.FlagFitPro.view.ScaleViewHorizontal;
import com.ixmelix.FlagFitPro.view.ScaleViewHorizontalDecimal;
import com.ixmelix.FlagFitPro.view.ScaleViewVertical;
import com.ixmelix.FlagFitPro.view.ScaleViewVerticalFt;

/**
 * Implements Butter Knife's Unbinder so the owning activity can release every view reference with
 * a single unbind call.
 */
public class GuideActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which is how a second unbind
     * call is detected.
     */
    private GuideActivity target;

    /**
     * These four fields hold the back, male, female and next-step views in the order they are
     * assigned below, the only views given click listeners, so unbind can clear them without going
     * through the target's fields.
     */
    private View view7f090082;
    private View view7f0901d0;
    private View view7f0901ca;
    private View view7f090639;

    /**
     * Binds against the window's decor view, so lookups search the activity's whole view
     * hierarchy; the content view must already be set, or the required lookups fail.
     */
    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: Butter Knife throws IllegalStateException naming the field
     * when an id is missing from source, and also when the found view is not of the expected
     * class, so a layout change that drops or retypes one of these ids fails at bind time.
     */
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        // A clickable view is fetched untyped first, because the same view is needed both for the
        // cast field and as the host of the listener and the saved reference.
        view = Utils.findRequiredView(source, R.id.back_guide, "field 'iv_back' and method 'onBindClick'");
        target.iv_back = Utils.castView(view, R.id.back_guide, "field 'iv_back'", ImageView.class);
        view7f090082 = view;
        // The debouncing listener ignores repeated taps in quick succession, so a double tap on
        // back reaches onBindClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call the same onBindClick with the clicked view, so the
                // activity has to tell them apart itself.
                target.onBindClick(p0);
            }
        });
        target.title_name_tv = Utils.findRequiredViewAsType(source, R.id.title_name_tv, "field 'title_name_tv'", TextView.class);
        target.et_nickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'et_nickname'", EditText.class);
        target.nickname_layout = Utils.findRequiredViewAsType(source, R.id.nickname_layout, "field 'nickname_layout'", RelativeLayout.class);
        target.please_select_gender = Utils.findRequiredViewAsType(source, R.id.please_select_gender, "field 'please_select_gender'", TextView.class);
        // Male and female choices are bound the same way, each with its own image view, label and
        // shared click handler.
        view = Utils.findRequiredView(source, R.id.guide_male, "field 'guide_male' and method 'onBindClick'");
        target.guide_male = Utils.castView(view, R.id.guide_male, "field 'guide_male'", ImageView.class);
        view7f0901d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.tv_male = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tv_male'", TextView.class);
        view = Utils.findRequiredView(source, R.id.guide_female, "field 'guide_female' and method 'onBindClick'");
        target.guide_female = Utils.castView(view, R.id.guide_female, "field 'guide_female'", ImageView.class);
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBindClick(p0);
            }
        });
        target.tv_female = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tv_female'", TextView.class);
        target.guide_layout_0 = Utils.findRequiredViewAsType(source, R.id.guide_layout_0, "field 'guide_layout_0'", RelativeLayout.class);
        target.please_select_height = Utils.findRequiredViewAsType(source, R.id.please_select_height, "field 'please_select_height'", TextView.class);
        target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
        target.tv_height_unit = Utils.findRequiredViewAsType(source, R.id.tv_height_unit, "field 'tv_height_unit'", TextView.class);
        target.rl_value = Utils.findRequiredViewAsType(source, R.id.rl_value, "field 'rl_value'", RelativeLayout.class);
        target.switch_height_unit = Utils.findRequiredViewAsType(source, R.id.switch_height_unit, "field 'switch_height_unit'", TextView.class);
        target.rl_ruler = Utils.findRequiredViewAsType(source, R.id.rl_ruler, "field 'rl_ruler'", RelativeLayout.class);
        // Both a ScaleViewVertical and a ScaleViewVerticalFt are bound for height, so both ids
        // must exist in the layout.
        target.scale_ver = Utils.findRequiredViewAsType(source, R.id.scale_ver, "field 'scale_ver'", ScaleViewVertical.class);
        target.scale_ver_ft = Utils.findRequiredViewAsType(source, R.id.scale_ver_ft, "field 'scale_ver_ft'", ScaleViewVerticalFt.class);
        target.rl_ver_ruler = Utils.findRequiredViewAsType(source, R.id.rl_ver_ruler, "field 'rl_ver_ruler'", RelativeLayout.class);
        target.ll_ruler = Utils.findRequiredViewAsType(source, R.id.ll_ruler, "field 'll_ruler'", LinearLayout.class);
        target.guide_layout_1 = Utils.findRequiredViewAsType(source, R.id.guide_layout_1, "field 'guide_layout_1'", RelativeLayout.class);
        target.please_select_weight = Utils.findRequiredViewAsType(source, R.id.please_select_weight, "field 'please_select_weight'", TextView.class);
        target.scale_hor_weight = Utils.findRequiredViewAsType(source, R.id.scale_hor_weight, "field 'scale_hor_weight'", ScaleViewHorizontal.class);
        target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
        target.tv_weight_unit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'tv_weight_unit'", TextView.class);
        target.switch_weight_unit = Utils.findRequiredViewAsType(source, R.id.switch_weight_unit, "field 'switch_weight_unit'", TextView.class);
        target.rl_weight = Utils.findRequiredViewAsType(source, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
        target.rl_integer_part = Utils.findRequiredViewAsType(source, R.id.rl_integer_part, "field 'rl_integer_part'", RelativeLayout.class);
        // The decimal weight part uses ScaleViewHorizontalDecimal, whereas the integer part above
        // uses ScaleViewHorizontal; swapping the view classes in the layout would fail the cast
        // here.
        target.scale_hor_weight_decimal = Utils.findRequiredViewAsType(source, R.id.scale_hor_weight_decimal, "field 'scale_hor_weight_decimal'", ScaleViewHorizontalDecimal.class);
        target.tv_weight_decimal = Utils.findRequiredViewAsType(source, R.id.tv_weight_decimal, "field 'tv_weight_decimal'", TextView.class);
        target.tv_weight_unit_decimal = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit_decimal, "field 'tv_weight_unit_decimal'", TextView.class);
        target.switch_weight_unit_decimal = Utils.findRequiredViewAsType(source, R.id.switch_weight_unit_decimal, "field 'switch_weight_unit_decimal'", TextView.class);
        target.rl_weight_decimal = Utils.findRequiredViewAsType(source, R.id.rl_weight_decimal, "field 'rl_weight_decimal'", RelativeLayout.class);
        target.rl_decimal_part = Utils.findRequiredViewAsType(source, R.id.rl_decimal_part, "field 'rl_decimal_part'", RelativeLayout.class);
        target.guide_layout_2 = Utils.findRequiredViewAsType(source, R.id.guide_layout_2, "field 'guide_layout_2'", RelativeLayout.class);
        target.please_select_age = Utils.findRequiredViewAsType(source, R.id.please_select_age, "field 'please_select_age'", TextView.class);
        target.scale_hor_age = Utils.findRequiredViewAsType(source, R.id.scale_hor_age, "field 'scale_hor_age'", ScaleViewHorizontal.class);
        target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
        target.tv_age_unit = Utils.findRequiredViewAsType(source, R.id.tv_age_unit, "field 'tv_age_unit'", TextView.class);
        target.rl_age = Utils.findRequiredViewAsType(source, R.id.rl_age, "field 'rl_age'", RelativeLayout.class);
        // The month part of age reuses ScaleViewHorizontalDecimal, while the year part uses
        // ScaleViewHorizontal.
        target.scale_hor_age_month = Utils.findRequiredViewAsType(source, R.id.scale_hor_age_month, "field 'scale_hor_age_month'", ScaleViewHorizontalDecimal.class);
        target.tv_age_month = Utils.findRequiredViewAsType(source, R.id.tv_age_month, "field 'tv_age_month'", TextView.class);
        target.tv_age_unit_month = Utils.findRequiredViewAsType(source, R.id.tv_age_unit_month, "field 'tv_age_unit_month'", TextView.class);
        target.rl_age_month = Utils.findRequiredViewAsType(source, R.id.rl_age_month, "field 'rl_age_month'", RelativeLayout.class);
        target.rl_month_part = Utils.findRequiredViewAsType(source, R.id.rl_month_part, "field 'rl_month_part'", RelativeLayout.class);
        target.guide_layout_3 = Utils.findRequiredViewAsType(source, R.id.guide_layout_3, "field 'guide_layout_3'", RelativeLayout.class);
        // passw_1 must be a MyWheelView in the layout.
        target.passw_1 = Utils.findRequiredViewAsType(source, R.id.passw_1, "field 'passw_1'", MyWheelView.class);
        target.tv_step_goal_describe = Utils.findRequiredViewAsType(source, R.id.tv_step_goal_describe, "field 'tv_step_goal_describe'", TextView.class);
        target.guide_layout_4 = Utils.findRequiredViewAsType(source, R.id.guide_layout_4, "field 'guide_layout_4'", RelativeLayout.class);
        // The next-step view is the last of the four clickable views and is bound with the same
        // pattern as back.
        view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tv_next_step' and method 'onBindClick'");
        target.tv_next_step = Utils.castView(view, R.id.tv_next_step, "field 'tv_next_step'", TextView.class);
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
        // target is copied into a local and the field cleared first, so a second call throws
        // IllegalStateException instead of touching the views again.
        GuideActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field set in the constructor is nulled in the same order, so the activity holds no
        // views once the binding is released.
        target.iv_back = null;
        target.title_name_tv = null;
        target.et_nickname = null;
        target.nickname_layout = null;
        target.please_select_gender = null;
        target.guide_male = null;
        target.tv_male = null;
        target.guide_female = null;
        target.tv_female = null;
        target.guide_layout_0 = null;
        target.please_select_height = null;
        target.tv_height = null;
        target.tv_height_unit = null;
        target.rl_value = null;
        target.switch_height_unit = null;
        target.rl_ruler = null;
        target.scale_ver = null;
        target.scale_ver_ft = null;
        target.rl_ver_ruler = null;
        target.ll_ruler = null;
        target.guide_layout_1 = null;
        target.please_select_weight = null;
        target.scale_hor_weight = null;
        target.tv_weight = null;
        target.tv_weight_unit = null;
        target.switch_weight_unit = null;
        target.rl_weight = null;
        target.rl_integer_part = null;
        target.scale_hor_weight_decimal = null;
        target.tv_weight_decimal = null;
        target.tv_weight_unit_decimal = null;
        target.switch_weight_unit_decimal = null;
        target.rl_weight_decimal = null;
        target.rl_decimal_part = null;
        target.guide_layout_2 = null;
        target.please_select_age = null;
        target.scale_hor_age = null;
        target.tv_age = null;
        target.tv_age_unit = null;
        target.rl_age = null;
        target.scale_hor_age_month = null;
        target.tv_age_month = null;
        target.tv_age_unit_month = null;
        target.rl_age_month = null;
        target.rl_month_part = null;
        target.guide_layout_3 = null;
        target.passw_1 = null;
        target.tv_step_goal_describe = null;
        target.guide_layout_4 = null;
        target.tv_next_step = null;

        // Listeners are removed through the views saved here, because the target's fields were
        // just cleared; this also drops each listener's reference to the activity.
        view7f090082.setOnClickListener(null);
        view7f090082 = null;
        view7f0901d0.setOnClickListener(null);
        view7f0901d0 = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f090639.setOnClickListener(null);
        view7f090639 = null;
    }
}
