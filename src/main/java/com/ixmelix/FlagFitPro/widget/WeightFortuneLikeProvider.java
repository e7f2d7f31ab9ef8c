/*
 * Supplies the three columns of a linked picker: whole numbers "19" to "564", digits "0" to "9",
 * and a single unit label. The unit is chosen once, when the instance is built, from the
 * "weight_Metric_system" preference, so a later change of that setting needs a new provider. The
 * lists do not depend on earlier positions, and each find method matches String.valueOf text and
 * falls back to index 0.
 */
package com.ixmelix.FlagFitPro.widget;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class WeightFortuneLikeProvider implements LinkageProvider {
    private final List<String> dayDates = getHours();
    private final List<String> hours = getMinutes();
    private final List<String> mionutes = getWeight();

    public static List<String> getHours() {
        List<String> hours = new ArrayList<>();

        // 546 entries; a value v sits at index v - 19, so 70 is at index 51.
        for (int y = 19; y <= 564; y++) {
            hours.add(y + "");
        }

        return new ArrayList<>(hours);
    }

    public static List<String> getMinutes() {
        List<String> hours = new ArrayList<>();

        for (int y = 0; y <= 9; y++) {
            hours.add(y + "");
        }

        return new ArrayList<>(hours);
    }

    public static List<String> getWeight() {
        List<String> hours = new ArrayList<>();
        // The preference defaults to true, so without a stored setting the R.string.kg label is
        // used.
        if(PrefUtils.getBoolean(MyApplication.getcontext(), "weight_Metric_system",true)){
            hours.add(StringUtil.getInstance(

            ).getStringResources(R.string.kg));
        }else{
            hours.add(StringUtil.getInstance(

            ).getStringResources(R.string.pound));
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
     * Digit count: the first cap in unit that is not below the value, plus one; 564 stops at 999
     * and gives 3.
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
        // A value outside 19 to 564 falls back to index 0, which holds "19".
        return dayDates.contains(String.valueOf(firstVal)) ? dayDates.indexOf(String.valueOf(firstVal)) : 0;
    }

    @Override
    public int findSecondIndex(int firstPosition, Object secondVal) {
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
