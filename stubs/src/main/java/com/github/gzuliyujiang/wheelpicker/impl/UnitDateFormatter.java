/*
 * Stand-in for AndroidPicker's (com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter):
 * numbers with the Chinese units, month and day two-digit ("2024年", "03月", "07日").
 */
package com.github.gzuliyujiang.wheelpicker.impl;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;

public class UnitDateFormatter implements DateFormatter {

    @Override
    public String formatYear(int year) {
        return year + "年";
    }

    @Override
    public String formatMonth(int month) {
        return (month < 10 ? "0" : "") + month + "月";
    }

    @Override
    public String formatDay(int day) {
        return (day < 10 ? "0" : "") + day + "日";
    }
}
