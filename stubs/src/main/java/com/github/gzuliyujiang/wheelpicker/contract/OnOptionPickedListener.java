package com.github.gzuliyujiang.wheelpicker.contract;

/**
 * Stand-in for AndroidPicker's (com.github.gzuliyujiang.wheelpicker.contract
 * .OnOptionPickedListener): the item confirmed in an OptionPicker.
 */
public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
