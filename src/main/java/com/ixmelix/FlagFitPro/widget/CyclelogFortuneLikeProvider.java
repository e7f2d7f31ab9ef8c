package com.ixmelix.FlagFitPro.widget;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Menstrual cycle length picker: the first level is empty, the second "24" to "40" (days, the
 * range PhysiologicalSetting allows) and the third the day unit label.
 */
public class CyclelogFortuneLikeProvider implements LinkageProvider {
    private final List<String> dayDates = new ArrayList<>();
    private final List<String> days = getDays();
    private final List<String> units = Arrays.asList(StringUtil.getInstance().getStringResources(R.string.sky));

    public static List<String> getDays() {
        List<String> days = new ArrayList<>();
        for (int y = 24; y <= 40; y++) {
            days.add(y + "");
        }
        return days;
    }

    @Override
    public List<String> provideFirstData() {
        return dayDates;
    }

    @Override
    public List<String> linkageSecondData(int firstIndex) {
        return days;
    }

    @Override
    public List<String> linkageThirdData(int firstIndex, int secondIndex) {
        return units;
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
        return days.contains(String.valueOf(secondVal)) ? days.indexOf(String.valueOf(secondVal)) : 0;
    }

    @Override
    public int findThirdIndex(int firstPosition, int secondPosition, Object thirdVal) {
        return units.contains(String.valueOf(thirdVal)) ? units.indexOf(String.valueOf(thirdVal)) : 0;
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
