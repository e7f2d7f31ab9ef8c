/* Stand-in for XPopup (com.lxj.xpopup, not served by the registry): popups shown in plain Android dialogs. */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** Entry point: new XPopup.Builder(context)...asConfirm(...).show(). */
public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private boolean destroyOnDismiss;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        /** A confirm popup; isHideCancel hides the cancel button. */
        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                                          CharSequence cancelBtnText, CharSequence confirmBtnText,
                                          OnConfirmListener confirmListener, OnCancelListener cancelListener,
                                          boolean isHideCancel) {
            ConfirmPopupView popup = new ConfirmPopupView(context, title, content, cancelBtnText,
                    confirmBtnText, confirmListener, cancelListener, isHideCancel);
            // The flag reaches the popup, but ConfirmPopupView overrides show(), so onDestroy
            // never runs on dismiss here, unlike XPopup with isDestroyOnDismiss(true).
            popup.setDestroyOnDismiss(destroyOnDismiss);
            return popup;
        }
    }
}
