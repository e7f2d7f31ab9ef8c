/*
 * Supplies the three wheel columns of a height picker, choosing metric or imperial from the
 * boolean preference height_Metric_system, which defaults to true when absent. The lists are built
 * once, when the provider is constructed, so a changed preference only takes effect in a new
 * instance. Metric gives an empty first column, 91 to 241 in the second, and the centimetre label
 * as the only third item. Imperial gives 3 to 7, then 00 to 11 zero-padded, then the inch label.
 * Each level returns the same list whatever index is passed.
 */
package com.ixmelix.FlagFitPro.widget;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 身高数据提供
 */
public class HeightFortuneLikeProvider implements LinkageProvider {

    /**
     * Filled in declaration order by the static builders below; each builder reads the preference
     * separately.
     */
    private final List<String> dayDates = getHoursdat();
    private final List<String> hours = getHours();
    private final List<String> mionutes = getHeight();


    /**
     * First column: empty in metric mode, "3" to "7" otherwise.
     */
    public static List<String> getHoursdat(){
        List<String> list = new ArrayList<>();
        boolean height_metric_system = PrefUtils.getBoolean(MyApplication.getcontext(), "height_Metric_system", true);
        if (!height_metric_system) {
            for (int i = 3; i <= 7 ; i++) {
                list.add(i+"");
            }
        }
        return new ArrayList<>(list);
    }
    public static List<String> getHours(){
        List<String> list = new ArrayList<>();
        boolean height_metric_system = PrefUtils.getBoolean(MyApplication.getcontext(), "height_Metric_system", true);
        if (height_metric_system) {
            // Metric second column: 151 unpadded values, 91 through 241 inclusive.
            for (int i = 91; i <= 241 ; i++) {
                list.add(i+"");
            }
        }
        else {
            // Imperial second column: 0 to 11, padded to two characters. For example, 5 has one
            // digit and becomes "05", while 10 stays "10".
            for (int i = 0; i <= 11 ; i++) {

                int num = getNumDigit(i);
                if (num != 2) {
                    list.add("0" + i);
                } else {
                    list.add(String.valueOf(i));
                }
            }
        }

        return new ArrayList<>(list);
    }
    /**
     * Metric gives 60 entries, "00" to "59"; imperial gives 12, "00" to "11". Both are padded the
     * same way as getHours.
     */
    public static List<String> getMinutes(){
        List<String> list = new ArrayList<>();
        boolean height_metric_system = PrefUtils.getBoolean(MyApplication.getcontext(), "height_Metric_system", true);
        if (height_metric_system){
            for (int i = 0; i <= 59 ; i++) {

                int num = getNumDigit(i);
                if (num != 2) {
                    list.add("0" + i);
                } else {
                    list.add(String.valueOf(i));
                }
            }
        }else {
            for (int i = 0; i <= 11 ; i++) {

                int num = getNumDigit(i);
                if (num != 2) {
                    list.add("0" + i);
                } else {
                    list.add(String.valueOf(i));
                }
            }
        }

        return new ArrayList<>(list);
    }

    /**
     * A one-item list holding the localized unit label, so the third column shows a single fixed
     * entry.
     */
    public static List<String> getHeight(){
        List<String> list = new ArrayList<>();
        boolean height_metric_system = PrefUtils.getBoolean(MyApplication.getcontext(), "height_Metric_system", true);
        if (height_metric_system){
            list.add(StringUtil.getInstance().getStringResources(R.string.CM));
        }else {
            list.add(StringUtil.getInstance().getStringResources(R.string.in_unit));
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
        // Binary search for the smallest threshold in n that is not below number; left ends at
        // that index, so the digit count is left + 1. Trace for 10: mid 4 (99999) and mid 1 (99)
        // bring right down to 0; mid 0 (9) is exceeded, so left becomes 1 and the result is 2. Any
        // number up to 9, negatives included, gives 1.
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
        // Matches by string form, so Integer 5 and "5" both find "5". A value not in the list, or
        // any value while the list is empty, gives 0 rather than INDEX_NO_FOUND.
        return dayDates.contains(String.valueOf(secondData))? dayDates.indexOf(String.valueOf(secondData)): 0;
    }

    @Override
    public int findSecondIndex(int firstIndex, Object thirdData) {
        return hours.contains(String.valueOf(thirdData))? hours.indexOf(String.valueOf(thirdData)): 0;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object fourthData) {
        return mionutes.contains(String.valueOf(fourthData))? mionutes.indexOf(String.valueOf(fourthData)): 0;
    }

    /**
     * Reports the first column visible even in metric mode, where its list is empty.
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
