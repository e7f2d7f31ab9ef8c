/* Stand-in for XPopup (com.lxj.xpopup, not served by the registry): popups shown in plain Android dialogs. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;

/** A popup in the middle of the screen whose content is the layout from getImplLayoutId(). */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    /** The layout inflated into this popup; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    @Override
    protected void initPopupContent() {
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }
    }
}
