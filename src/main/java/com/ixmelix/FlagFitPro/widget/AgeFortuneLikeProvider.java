package com.ixmelix.FlagFitPro.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Age picker data: only the second level is filled, "3" to "100" unpadded, so an age sits at
 * position age - 3. The first and third levels are empty.
 */
public class AgeFortuneLikeProvider implements LinkageProvider {
    private final List<String> dayDates = new ArrayList<>();
    private final List<String> ages = getAges();
    private final List<String> units = new ArrayList<>();

    public static List<String> getAges() {
        List<String> ages = new ArrayList<>();
        for (int y = 3; y <= 100; y++) {
            ages.add(y + "");
        }
        return ages;
    }

    @Override
    public List<String> provideFirstData() {
        return dayDates;
    }

    @Override
    public List<String> linkageSecondData(int firstIndex) {
        return ages;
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
        return ages.contains(String.valueOf(secondVal)) ? ages.indexOf(String.valueOf(secondVal)) : 0;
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
