/*
 * Stand-in for Android-PickerView v3 (com.bigkoo.pickerview.listener.CustomListener): called once
 * with the inflated custom layout so the owner can wire its own buttons.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
