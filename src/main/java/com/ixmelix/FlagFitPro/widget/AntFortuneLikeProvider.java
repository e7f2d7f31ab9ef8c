package com.ixmelix.FlagFitPro.widget;

import android.text.format.DateFormat;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Clock time picker data: the first level is the day half (forenoon / afternoon), the second the
 * hour and the third the minute, all hours and minutes padded to two digits ("08", "30"). In the
 * 24-hour system the hours run "00" to "23" and the day-half level is hidden; otherwise they run
 * "00" to "12". Position equals value, so an hour or minute can be used directly as a position.
 * The 12/24-hour choice is read once, when the provider is built.
 */
public class AntFortuneLikeProvider implements LinkageProvider {
    private final boolean is24Hour = DateFormat.is24HourFormat(MyApplication.getcontext());
    private final List<String> dayDates = Arrays.asList(StringUtil.getInstance().getStringResources(R.string.forenoon),
            StringUtil.getInstance().getStringResources(R.string.post_meridiem));
    private final List<String> hours = getHours(is24Hour ? 23 : 12);
    private final List<String> mionutes = getMinutes();

    public static List<String> getHours(int max) {
        List<String> hours = new ArrayList<>();
        for (int y = 0; y <= max; y++) {
            hours.add(y < 10 ? "0" + y : String.valueOf(y));
        }
        return hours;
    }

    public static List<String> getMinutes() {
        List<String> minutes = new ArrayList<>();
        for (int y = 0; y <= 59; y++) {
            minutes.add(y < 10 ? "0" + y : String.valueOf(y));
        }
        return minutes;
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
     * Matches by String.valueOf; a value not in the list selects index 0.
     */
    @Override
    public int findFirstIndex(Object firstVal) {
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
        return !is24Hour;
    }

    @Override
    public boolean thirdLevelVisible() {
        return true;
    }
}
