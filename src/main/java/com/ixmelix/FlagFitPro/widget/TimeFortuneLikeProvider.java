/*
 * Supplies the three columns of a linked picker: two strings from the forenoon and post-meridiem
 * resources, hours "1" through "12", and unpadded minutes. The later columns ignore the positions
 * chosen earlier, so every selection shows the same lists. Each find method converts its argument
 * with String.valueOf and returns the matching index, or 0 when no entry has that text.
 */
package com.ixmelix.FlagFitPro.widget;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TimeFortuneLikeProvider implements LinkageProvider {
    private final List<String> dayDates = Arrays.asList(StringUtil.getInstance(

    ).getStringResources(R.string.forenoon),
            StringUtil.getInstance().getStringResources(R.string.post_meridiem));
    private final List<String> hours = getHours();
    private final List<String> mionutes = getMinutes();
    public static List<String> getHours() {
        List<String> hours = new ArrayList<>();

        // Twelve entries starting at "1", so hour 12 sits at index 11.
        for (int y = 1; y <= 12; y++) {
            hours.add(y + "");
        }

        return new ArrayList<>(hours);
    }

    public static List<String> getMinutes() {
        List<String> hours = new ArrayList<>();

        // Unpadded "0" through "59", 60 entries. Lookups must pass unpadded values, e.g. 5 rather
        // than "05".
        for (int y = 0; y < 60; y++) {
            hours.add(y+"");
        }

        return new ArrayList<>(hours);
    }


    @Override
    public List<String> provideFirstData() {
        return dayDates;
    }

    @Override
    public List<String> linkageSecondData(int firstIndex) {
        return hours;
    }

    @Override
    public List<String> linkageThirdData(int firstIndex, int secondIndex) {
        return mionutes;
    }

    /**
     * Counts decimal digits by walking unit until a cap is not below the value: 7 gives 1 and 42
     * gives 2, while 0 and negatives give 1.
     */
    public static int getNumDigit(int value){
        //通过在数组unit中将不同位数的最大值从小到大存储起来
        //来判断value有几位(即应从unit的哪一位开始比较)
        //下面是根据int可表示的最大值设定的，对位数更多的数字可将数组范围进行重新设定
        int[] unit = {9,99,999,9999,99999,999999,9999999,99999999,999999999, Integer.MAX_VALUE};
        int pow = 0;
        while (value > unit[pow]){
            pow++;
        }
        return pow+1;
    }

    @Override
    public int findFirstIndex(Object firstVal) {
        // An unknown label falls back to index 0, the forenoon entry.
        return dayDates.contains(String.valueOf(firstVal)) ? dayDates.indexOf(String.valueOf(firstVal)) : 0;
    }

    @Override
    public int findSecondIndex(int firstPosition, Object secondVal) {
        // Matching is on text: 12 finds index 11, while "012" finds nothing and gives 0.
        return hours.contains(String.valueOf(secondVal)) ? hours.indexOf(String.valueOf(secondVal)) : 0;
    }

    @Override
    public int findThirdIndex(int firstPosition, int secondPosition, Object thirdVal) {
        return mionutes.contains(String.valueOf(thirdVal)) ? mionutes.indexOf(String.valueOf(thirdVal)) : 0;
    }

    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    @Override
    public boolean thirdLevelVisible() {
        return true;
    }
}
