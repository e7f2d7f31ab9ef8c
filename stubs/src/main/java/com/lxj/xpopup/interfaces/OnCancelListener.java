/* Stand-in for XPopup (com.lxj.xpopup, not served by the registry): popups shown in plain Android dialogs. */
package com.lxj.xpopup.interfaces;

/** Called when the cancel button is clicked. */
public interface OnCancelListener {
    void onCancel();
}
