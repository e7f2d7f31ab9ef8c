package com.ixmelix.FlagFitPro.widget;

/**
 * Called with the selected value of each of the three levels, in column order.
 */
public interface OnLinkageSelectedListener {
    /**
     * 选择监听
     * @param firstValue 第1级的值
     * @param secondValue 第2级的值
     * @param thirdValue 第3级的值
     */
    void onLinkageSelected(Object firstValue, Object secondValue, Object thirdValue);
}
