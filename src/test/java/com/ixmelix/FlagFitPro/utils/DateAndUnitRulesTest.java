/*
 * Checks CalendarUtil's yyyyMMdd date arithmetic and UnitUtils' height, weight and distance
 * conversions against values worked by hand, running under Robolectric.
 */
package com.ixmelix.FlagFitPro.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The date arithmetic behind the history screens and the unit conversions behind profile and sport figures. */
@RunWith(RobolectricTestRunner.class)
public class DateAndUnitRulesTest {

    @Test
    public void weeksAndMonthsOfTheHistoryScreens() {
        // a Sunday belongs to the week of the Monday before it, a mid-week day to its own Monday
        assertEquals("20240226", CalendarUtil.getMondayDate("20240303"));
        assertEquals("20240226", CalendarUtil.getMondayDate("20240228"));
        // The week of leap day 29 February 2024 runs Monday to Sunday across the month end into
        // March.
        assertEquals(Arrays.asList("20240226", "20240227", "20240228", "20240229", "20240301", "20240302", "20240303"),
                CalendarUtil.getWeekDateByCalendar("20240229"));
        // 2024 is divisible by 4 and is not a century year, so its February has 29 days.
        assertEquals(29, CalendarUtil.getDaysByYearMonth(2024, 2));
        assertEquals(28, CalendarUtil.getDaysByYearMonth(2023, 2));
        assertEquals(31, CalendarUtil.getDaysByYearMonth(2023, 12));
    }

    @Test
    public void dayStepsCrossMonthAndYearEnds() {
        assertEquals("20240301", CalendarUtil.getDateStr("20240229", 1));
        assertEquals("20231231", CalendarUtil.getDateStr("20240101", -1));
        // 26 to 31 December is 5 days, and 2 more into January gives 7; swapping the two dates
        // negates the count.
        assertEquals(7, CalendarUtil.getGapCount("20231226", "20240102"));
        assertEquals(-7, CalendarUtil.getGapCount("20240102", "20231226"));
        assertEquals("20240305", CalendarUtil.getFormatSimpleDate(2024, 3, 5));
    }

    @Test
    public void heightAndWeightConversionsRoundAndCarry() {
        // 182 / 2.54 = 71.65 in, which rounds to 72, giving 6 ft 0 in; 170 cm gives 66.93, which
        // rounds to 67, giving 5 ft 7 in.
        assertEquals("6'0\"", UnitUtils.cmToFoot(182));
        assertEquals("5'7\"", UnitUtils.cmToFoot(170));
        assertEquals(170, UnitUtils.footToCm("5", "7"));
        assertEquals(154, UnitUtils.kgToPound(70));
        assertEquals(70, UnitUtils.poundToKg(154));
        assertEquals(69, UnitUtils.cmToInch(175));
        assertEquals(0f, UnitUtils.kmToMale(0f), 0f);
        // 10 × 0.6214 = 6.214 miles, but the tolerance is only 0.001, so the result must be
        // limited to two decimals.
        assertEquals(6.21f, UnitUtils.kmToMale(10f), 0.001f);
    }
}
