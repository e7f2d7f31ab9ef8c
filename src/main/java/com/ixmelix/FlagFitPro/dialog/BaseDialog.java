/*
 * Serves as the base for bottom-anchored, full-width dialogs. The constructor inflates the given
 * layout, runs ButterKnife binding on the subclass's annotated fields, enables dismissal by
 * touching outside, sizes the window, and finally calls the initView hook. Because all of this
 * runs inside the constructor, subclass overrides of getGravity and initView run before the
 * subclass's own field initializers.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.ixmelix.FlagFitPro.R;

@SuppressLint("Registered")
public class BaseDialog extends Dialog {

    private Window window;
    protected Context mContext;

    public BaseDialog(int layoutResID, @NonNull Context context) {
        super(context, R.style.dialog_default);
        mContext = context;
        setContentView(layoutResID);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(true);
        setWindowAttribute();
        initView(context);
    }

    private void setWindowAttribute() {
        window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        // getGravity is overridable, so subclasses can anchor the dialog elsewhere; the default is
        // BOTTOM.
        params.gravity = getGravity();
        window.setAttributes(params);
    }

    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Empty hook called at the end of the constructor, after binding, so the bound views can
     * already be used here.
     */
    protected void initView(Context context) {

    }

}
