/*
 * Stand-in for AndroidPicker's (com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener):
 * the time confirmed in a TimePicker (hour 0-23).
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
