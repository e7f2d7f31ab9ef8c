/*
 * Supplies the three columns of a linked picker: a first list that starts empty and that nothing
 * in this class fills, hours "3" through "8" as strings, and a one-item third list read from a
 * string resource. The second and third columns ignore the positions chosen earlier, so every
 * selection shows the same lists. Each find method turns its argument into text with
 * String.valueOf and returns its index, or 0 when no entry has that text.
 */
package com.ixmelix.FlagFitPro.widget;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhysiologFortuneLikeProvider implements LinkageProvider {
    private final List<String> dayDates = new ArrayList<>();
    private final List<String> hours = getHours();
    private final List<String> mionutes = Arrays.asList(StringUtil.getInstance(

    ).getStringResources(R.string.sky));


    public static List<String> getHours() {
        List<String> hours = new ArrayList<>();

        // Six entries, "3" to "8", so a value v sits at index v - 3.
        for (int y = 3; y <= 8; y++) {
            hours.add(y + "");
        }

        return new ArrayList<>(hours);
    }

    public static List<String> getMinutes() {
        List<String> hours = new ArrayList<>();

        for (int y = 0; y <= 59; y++) {
            // Values 0 to 9 have one digit and get a leading zero, so the list reads "00" through
            // "59".
            if(getNumDigit(y) != 2){
                hours.add("0"+y);
            }else{
                hours.add(String.valueOf(y));
            }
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
     * Counts decimal digits by walking unit until a cap is not below the value: 7 stops at 9 and
     * gives 1, 42 stops at 99 and gives 2; zero and negatives give 1.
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
        return dayDates.contains(String.valueOf(firstVal)) ? dayDates.indexOf(String.valueOf(firstVal)) : 0;
    }

    @Override
    public int findSecondIndex(int firstPosition, Object secondVal) {
        // Matching is on exact text: 5 finds "5" at index 2, while "05" finds nothing and gives 0.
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
