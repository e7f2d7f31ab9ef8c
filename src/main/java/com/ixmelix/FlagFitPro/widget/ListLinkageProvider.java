package com.ixmelix.FlagFitPro.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * Linkage data from three fixed lists (the lower lists do not depend on the upper choice). Values
 * are matched by String.valueOf; a value not in its list selects index 0. Both outer levels are
 * visible unless a subclass says otherwise.
 */
class ListLinkageProvider implements LinkageProvider {
    private final List<String> first;
    private final List<String> second;
    private final List<String> third;

    ListLinkageProvider(List<String> first, List<String> second, List<String> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /** "from" to "to", padded to two digits when pad is set ("08"). */
    static List<String> numbers(int from, int to, boolean pad) {
        List<String> list = new ArrayList<>();
        for (int y = from; y <= to; y++) {
            list.add(pad && y < 10 ? "0" + y : String.valueOf(y));
        }
        return list;
    }

    private static int indexIn(List<String> list, Object value) {
        return Math.max(0, list.indexOf(String.valueOf(value)));
    }

    @Override
    public List<String> provideFirstData() {
        return first;
    }

    @Override
    public List<String> linkageSecondData(int firstIndex) {
        return second;
    }

    @Override
    public List<String> linkageThirdData(int firstIndex, int secondIndex) {
        return third;
    }

    @Override
    public int findFirstIndex(Object firstVal) {
        return indexIn(first, firstVal);
    }

    @Override
    public int findSecondIndex(int firstPosition, Object secondVal) {
        return indexIn(second, secondVal);
    }

    @Override
    public int findThirdIndex(int firstPosition, int secondPosition, Object thirdVal) {
        return indexIn(third, thirdVal);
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
