/*
 * Stand-in for AndroidPicker's (com.github.gzuliyujiang.wheelpicker.contract.DateFormatter): the
 * text of the year, month and day wheel items.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

public interface DateFormatter {
    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
