/*
 * Supplies a duration picker in which only the middle column has content: eight localized labels
 * from string resources, from ten_minute through six_hour. The first and third columns stay empty.
 * Lookups turn the given value into a string and return its index in the matching list, falling
 * back to 0. Because of the empty columns, findFirstIndex and findThirdIndex always return 0. The
 * static getHours, getMinutes and getNumDigit helpers work on numbers without touching the
 * instance lists.
 */
package com.ixmelix.FlagFitPro.widget;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description: 时长数据提供
 */
public class OxygenFortuneLikeProvider implements LinkageProvider {

    private final List<String> dayDates = new ArrayList<>();
    /**
     * Arrays.asList gives a fixed-size list: callers of linkageSecondData can replace items, but
     * adding or removing throws UnsupportedOperationException.
     */
    private final List<String> hours = Arrays.asList(StringUtil.getInstance().getStringResources(R.string.ten_minute),
            StringUtil.getInstance().getStringResources(R.string.degree_minute),
            StringUtil.getInstance().getStringResources(R.string.one_hour),
            StringUtil.getInstance().getStringResources(R.string.two_hour),
            StringUtil.getInstance().getStringResources(R.string.three_hour),
            StringUtil.getInstance().getStringResources(R.string.four_hour),
            StringUtil.getInstance().getStringResources(R.string.five_hour),
            StringUtil.getInstance().getStringResources(R.string.six_hour));
    private final List<String> mionutes = new ArrayList<>();



    /**
     * Returns "1" to "12", unpadded.
     */
    public static List<String> getHours(){
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 12 ; i++) {
            list.add(i+"");
        }
        return new ArrayList<>(list);
    }
    /**
     * Returns 61 unpadded strings, "0" through "60" inclusive.
     */
    public static List<String> getMinutes(){
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= 60 ; i++) {
            list.add(i+"");
        }
        return new ArrayList<>(list);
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
     * 二分查找 得到数字的位数
     */
    public static int getNumDigit(int number) {
        // Same search as in the height provider. Trace for 100: mid 4 lowers right to 3; mid 1
        // (99) is exceeded, so left becomes 2; mid 2 (999) lowers right to 1; the loop ends and
        // the result is 3.
        int left = 0;

        int right = 9;

        int mid = 0;

        int[] n = new int[]{9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999,
                Integer.MAX_VALUE};

        while (left <= right) {

            mid = (left + right) / 2;

            if (number > n[mid]) {

                left = mid + 1;

            } else {

                right = mid - 1;

            }

        }

        return left + 1;

    }

    @Override
    public int findFirstIndex(Object secondData) {
        // The list is always empty, so this always returns 0.
        return dayDates.contains(String.valueOf(secondData))? dayDates.indexOf(String.valueOf(secondData)): 0;
    }

    @Override
    public int findSecondIndex(int firstIndex, Object thirdData) {
        // Matches label strings exactly. Passing the one_hour text returns 2; anything else
        // returns 0, the ten_minute label.
        return hours.contains(String.valueOf(thirdData))? hours.indexOf(String.valueOf(thirdData)): 0;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object fourthData) {
        return mionutes.contains(String.valueOf(fourthData))? mionutes.indexOf(String.valueOf(fourthData)): 0;
    }

    /**
     * All columns report visible, even though the first and third have no items.
     */
    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    @Override
    public boolean thirdLevelVisible() {
        return true;
    }
}
