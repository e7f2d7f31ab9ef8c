/*
 * Callback that receives a chosen date as separate year, month and day integers.
 */
package com.ixmelix.FlagFitPro.dialog;

public interface DateListener {
    void  onDateChange(int year, int month, int day);
}
