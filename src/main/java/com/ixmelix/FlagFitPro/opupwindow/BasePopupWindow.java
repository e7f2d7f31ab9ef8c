package com.ixmelix.FlagFitPro.opupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

/**
 * Base of the app's bubble menus: inflates the given layout as a wrap-content, focusable popup
 * that closes on an outside tap or back, binds the subclass's @BindView fields to it (through its
 * *_ViewBinding, when there is one) and then calls initView with the inflated view. initView runs
 * inside this constructor, before the subclass's own constructor body.
 */
public class BasePopupWindow extends PopupWindow {

    protected final Context mContext;
    protected final View mMenuView;

    public BasePopupWindow(Context context, int layoutResId) {
        super(context);
        mContext = context;
        mMenuView = LayoutInflater.from(context).inflate(layoutResId, null);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is what lets an outside tap dismiss the window.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ButterKnife.bind(this, mMenuView);
        initView(mMenuView);
    }

    protected void initView(View mMenuView) {

    }
}
