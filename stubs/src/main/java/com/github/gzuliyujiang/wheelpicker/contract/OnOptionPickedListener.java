/*
 * Stand-in for AndroidPicker's (com.github.gzuliyujiang.wheelpicker.contract
 * .OnOptionPickedListener): the item confirmed in an OptionPicker.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
