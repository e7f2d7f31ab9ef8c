/* Stand-in for XPopup (com.lxj.xpopup, not served by the registry): popups shown in plain Android dialogs. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A popup: this view shown as the content of a Dialog. The first show() builds the content
 * (initPopupContent) and then calls onCreate(); onDestroy() is called on dismiss when the popup
 * was built with isDestroyOnDismiss(true).
 */
public abstract class BasePopupView extends FrameLayout {
    private Dialog dialog;
    private boolean created;
    private boolean destroyOnDismiss;

    public BasePopupView(Context context) {
        super(context);
    }

    /** Builds the popup's views inside this view; nothing by default. */
    protected void initPopupContent() {
    }

    /** Called once, after the content is built. */
    protected void onCreate() {
    }

    /** Called after a dismiss when destroy-on-dismiss is set. */
    protected void onDestroy() {
    }

    public void setDestroyOnDismiss(boolean destroyOnDismiss) {
        this.destroyOnDismiss = destroyOnDismiss;
    }

    public BasePopupView show() {
        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
        }
        if (dialog == null) {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog.setContentView(this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    onPopupDismissed();
                }
            });
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    void onPopupDismissed() {
        if (destroyOnDismiss) {
            dialog = null;
            created = false;
            removeAllViews();
            onDestroy();
        }
    }
}
