package com.github.gzuliyujiang.wheelview.contract;

/**
 * Stand-in for AndroidPicker's item formatter (com.github.gzuliyujiang.wheelview.contract
 * .WheelFormatter): the text a wheel shows for an item.
 */
public interface WheelFormatter {
    String formatItem(Object item);
}
