/*
 * Robolectric tests of the health records and the screens built on them. Rows reach DBManager in
 * two ways: the static builders write them directly, or a full sync copies them from the simulated
 * watch in HealthFixture. The tests then read rows back by day or month, chart them in
 * MainActivity's detail tab, upload them, or check what the simulated watch received. Sync tests
 * must call HealthFixture.connect and fillWatch before runFullSync. HealthFixture.fresh runs both
 * before and after each test, so DBManager and MySPUtil state start over every time.
 */
package com.ixmelix.FlagFitPro;

import static com.ixmelix.FlagFitPro.HealthFixture.idle;
import static com.ixmelix.FlagFitPro.HealthFixture.watch;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.StrictMode;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.ixmelix.FlagFitPro.activity.*;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.*;
import com.ixmelix.FlagFitPro.fragment.DetailFragment;
import com.ixmelix.FlagFitPro.http.HttpUtil;
import com.ixmelix.FlagFitPro.http.date.UploadStepData;
import com.ixmelix.FlagFitPro.utils.*;
import com.yc.utesdk.bean.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.*;
import java.text.SimpleDateFormat;
import java.util.*;

/** Health records: DBManager (base of the today and history screens), full sync, history, upload, female health. */
@RunWith(RobolectricTestRunner.class)
public class HealthDataTest {
    /**
     * Replaced in every setUp by the application HealthFixture.fresh returns.
     */
    private Application app;
    /**
     * Taken after the reset, so it belongs to this test's application.
     */
    private DBManager db;
    /**
     * JUnit builds a new instance per test, so today and yesterday are computed again for each
     * test in the string form CalendarUtil returns.
     */
    private final String today = CalendarUtil.getCurCalendar();
    private final String yesterday = CalendarUtil.getCurCalendarQian();

    @Before
    public void setUp() {
        // The reset must come before DBManager.getInstance, or the manager could belong to the
        // previous test's application.
        app = HealthFixture.fresh();
        db = DBManager.getInstance(app);
    }

    @After
    public void tearDown() {
        HealthFixture.fresh(); // leave no singleton, open database or sync flag to the next test
    }

    // ---- records as the sync and the live pages store them ----

    static StepBean step(String day, int steps) {
        // The two figures after the day are steps / 1300 and steps / 25, so 4200 steps give about
        // 3.23 and 168. The hourly JSON holds a single entry at minute 540 carrying every step.
        return new StepBean(null, day, steps, steps / 1300f, steps / 25f, 0, "[{\"time\":540,\"step\":" + steps + "}]",
                0, 0f, 0f, 0, "[]", steps, 0f, 0f, 0, "[]");
    }

    static SleepBean sleep(String day, int deep, int light, int awake) {
        // The third argument is 23*60+15 = 1395 and the fourth 7*60 = 420; the total is deep +
        // light + awake, so sleep(today, 120, 240, 15) gives the 375 checked in the first test.
        return new SleepBean(null, day, 23 * 60 + 15, 7 * 60, deep + light + awake, deep, light, awake, 0, 0, "[]");
    }

    static TempBean temp(String day, float celsius) {
        return new TempBean(null, day, null, 0, 0f, celsius, 0f);
    }

    static RatehourBean rate(String day, int minute, int bpm) {
        return new RatehourBean(null, day, minute, bpm);
    }

    static SportBean sport(String day, String account, int steps) {
        // The second argument is the account that querySportList filters on; the start string is
        // the day followed by "0800".
        return new SportBean(null, account, day + "0800", null, day, steps, steps / 1300f, steps / 25f, 100, 130, 90,
                0, 1800, 1, 0f, 0f, 0f, 0f, 0f, 0, 0, 1, null);
    }

    // ---- DBManager ----

    @Test
    public void dbKeepsEachKindOfRecordAndReadsBackTheDay() {
        // Each kind gets a row for yesterday as well as today, so every day query below must leave
        // yesterday out.
        db.insertStepData(asList(step(yesterday, 700), step(today, 4200)));
        db.insertSleepData(asList(sleep(yesterday, 60, 60, 0), sleep(today, 120, 240, 15)));
        db.insertRateData(asList(rate(yesterday, 600, 90), rate(today, 540, 72), rate(today, 600, 80)));
        db.insertPressureData(asList(new PressureBean(null, yesterday, null, 600, 140, 95), new PressureBean(null, today, null, 600, 121, 79)));
        db.insertTempData(asList(temp(yesterday, 37.5f), temp(today, 36.6f)));
        db.insertOxygenData(asList(new OxygenBean(null, yesterday, null, 600, 91), new OxygenBean(null, today, null, 615, 97)));
        db.insertSportData(asList(sport(today, "a@mail.example", 900), sport(today, "b@mail.example", 50),
                sport(yesterday, "a@mail.example", 300)));

        assertEquals(4200, (int) only(db.queryStepList(today, DBManager.day)).getStep());
        assertEquals(375, only(db.querySleepList(today, DBManager.day)).getTotalSleepTime());
        List<RatehourBean> rates = db.queryRateList(today, DBManager.day);
        assertEquals(2, rates.size());
        // The two rows of today come back in minute order, 540 then 600.
        assertEquals(asList(72, 80), asList(rates.get(0).getRate(), rates.get(1).getRate()));
        PressureBean bp = only(db.queryPressureList(today, DBManager.day));
        // The pressure getters return floats, so the joined string reads "121.0/79.0".
        assertEquals("121.0/79.0", bp.getSystolicPressure() + "/" + bp.getDiastolicPressure());
        assertEquals(36.6f, only(db.queryTempList(today, DBManager.day)).getBodyTemperature(), 0.001f);
        assertEquals(97, only(db.queryOxygenList(today, DBManager.day)).getOxygen_value());
        assertEquals(900, (int) only(db.querySportList(today, "a@mail.example")).getStep());

        // a day synced again keeps one step and one sleep row, with the new figures
        db.insertStepData(asList(step(today, 5000)));
        db.insertSleepData(asList(sleep(today, 90, 200, 10)));
        assertEquals(5000, (int) only(db.queryStepList(today, DBManager.day)).getStep());
        assertEquals(300, only(db.querySleepList(today, DBManager.day)).getTotalSleepTime());
        // Yesterday plus today: the second insert for today replaced the row instead of adding
        // one.
        assertEquals(2, db.queryStepAllList().size());
        // the month window takes in its last day
        List<String> month = CalendarUtil.getAllTheDateOftheMonth(today);
        // The month's last day can lie ahead of today, so the month query must reach past today to
        // find this rate of 70.
        db.insertRateData(asList(rate(month.get(month.size() - 1), 600, 70)));
        assertTrue(db.queryRateList(today, DBManager.month).stream().anyMatch(r -> r.getRate() == 70));
    }

    static <T> T only(List<T> list) {
        // The list itself is the failure message, so a wrong count shows every row.
        assertEquals(String.valueOf(list), 1, list.size());
        return list.get(0);
    }

    // ---- the full sync ----

    private static StepOneDayAllInfo watchSteps(String day, int steps9h, int steps10h) {
        StepOneDayAllInfo info = new StepOneDayAllInfo();
        info.setCalendar(day);
        // The day total is the sum of the two hours, at minute 540 and minute 600.
        info.setStep(steps9h + steps10h);
        info.setStepOneHourArrayInfo(asList(new StepOneHourInfo(540, steps9h), new StepOneHourInfo(600, steps10h)));
        return info;
    }

    /** One day of every kind of record on the simulated watch (and steps of yesterday). */
    private void fillWatch() {
        // Yesterday totals 3000 steps and today 1500; the 1500 and the 1000 of the first hour are
        // checked after the sync.
        watch().steps.addAll(asList(watchSteps(yesterday, 2000, 1000), watchSteps(today, 1000, 500)));
        SleepInfo s = new SleepInfo();
        s.setCalendar(today);
        s.setTotalSleepTime(450);
        watch().sleeps.add(s);
        HeartRateInfo hr = new HeartRateInfo();
        hr.setCalendar(today);
        hr.setHeartRate(68);
        watch().heartRates.add(hr);
        BloodPressureInfo bp = new BloodPressureInfo();
        bp.setCalendar(today);
        bp.setSystolicPressure(118);
        watch().bloodPressures.add(bp);
        TemperatureInfo t = new TemperatureInfo();
        t.setCalendar(today);
        t.setBodyTemperature(36.7f);
        watch().temperatures.add(t);
        OxygenInfo o = new OxygenInfo();
        o.setCalendar(today);
        o.setOxygen(98);
        watch().oxygens.add(o);
        SportsDataInfo sp = new SportsDataInfo();
        sp.setCalendar(today);
        sp.setStartDate(today + "073000");
        sp.setSportsMode(1);
        sp.setStepCount(2000);
        watch().sports.add(sp);
        // the tab order HomeFragment keeps for this watch, which the sync follows
        MySPUtil.getInstance().setHomeData("[0,1,2,3,4,5]");
    }

    private void runFullSync() throws InterruptedException {
        // Threads alive before the sync are noted so finishTimers can tell which ones the sync
        // started and wait for those.
        Set<Thread> before = HealthFixture.threads();
        AllDatasyncMangagement.getInstance().dataALL();
        HealthFixture.finishTimers(before);
    }

    @Test
    public void fullSyncPutsTheWatchRecordsWhereTheTodayScreensReadThem() throws InterruptedException {
        HealthFixture.connect(app);
        fillWatch();
        PrefUtils.putInt(app, "login_status", 9); // a guest, as GuideActivity keeps one
        PrefUtils.putString(app, "user_email", "guest@mail.example");
        PrefUtils.putFloat(app, "user_Weight", 70f); // kilograms, the default unit

        runFullSync();

        // The weight stored in preferences is sent to the watch during the sync.
        assertEquals(70f, watch().deviceParameters.getBodyWeight(), 0.001f);
        // 1000 + 500 from today's two hours on the watch.
        assertEquals(1500, (int) db.queryStepList(today, DBManager.day).get(0).getStep());
        // Both yesterday's and today's step days are stored.
        assertEquals(2, db.queryStepAllList().size());
        assertEquals(450, db.querySleepList(today, DBManager.day).get(0).getTotalSleepTime());
        assertEquals(68, db.queryRateList(today, DBManager.day).get(0).getRate());
        assertEquals(118f, db.queryPressureList(today, DBManager.day).get(0).getSystolicPressure(), 0f);
        assertEquals(36.7f, db.queryTempList(today, DBManager.day).get(0).getBodyTemperature(), 0.001f);
        assertEquals(98, db.queryOxygenList(today, DBManager.day).get(0).getOxygen_value());
        // the workout under the account the Home list reads
        assertEquals(2000, (int) db.querySportList(today, "guest@mail.example").get(0).getStep());
        // today's figures for the step page, the night for the sleep page
        assertTrue(PrefUtils.getString(app, "line_chart_step", "").contains("\"step\":1000"));
        assertEquals(1500, PrefUtils.getInt(app, "step", 0));
        assertTrue(PrefUtils.getString(app, "sleep_data", "").contains("450"));
        // the end of the chain: battery read, sync no longer running
        assertEquals(watch().battery, PrefUtils.getInt(app, "Battery", -1));
        assertFalse(MySPUtil.getInstance().getIsSysData());

        runFullSync(); // nothing new on the watch: no row added
        // A second sync with the same watch content leaves one row of each kind for today.
        assertEquals(asList(1, 1, 1, 1), asList(db.queryRateList(today, DBManager.day).size(),
                db.queryPressureList(today, DBManager.day).size(), db.queryTempList(today, DBManager.day).size(),
                db.queryOxygenList(today, DBManager.day).size()));
    }

    @Test
    public void incrementalSyncTakesOnlyRecordsFromYesterdayOn() throws InterruptedException {
        HealthFixture.connect(app);
        fillWatch();
        // A third day, three days back, that the incremental sync must not store.
        watch().steps.add(watchSteps(CalendarUtil.getCalendar(-3), 600, 900));
        // With this flag set the sync runs incrementally; only yesterday's and today's step days
        // are expected afterwards.
        MySPUtil.getInstance().setAllSyncDataNumber(true);

        runFullSync();

        assertEquals(2, db.queryStepAllList().size());
    }

    // ---- history charts ----

    /** The y values the chart stand-in holds (first data set). */
    static float[] chartYs(LineChart chart) {
        // Assumes the first data set is a LineDataSet; its entries come in x order, one per day
        // shown.
        List<? extends Entry> values = ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues();
        float[] ys = new float[values.size()];
        for (int i = 0; i < ys.length; i++) ys[i] = values.get(i).getY();
        return ys;
    }

    private static int stepsOn(String day) {
        // Gives every day a distinct non-zero count from the characters after the sixth, so a day
        // whose string ends in 15 gives 1507.
        return 100 * Integer.parseInt(day.substring(6)) + 7;
    }

    @Test
    public void detailTabChartsTheStoredStepsOfTheWeekAndTheMonth() {
        List<String> week = CalendarUtil.getWeekDateByCalendar(today);
        List<String> month = CalendarUtil.getAllTheDateOftheMonth(today);
        String first = month.get(0), last = month.get(month.size() - 1);
        // Week ends and month ends may fall on the same day; stepsOn gives that day the same
        // count, and the repeated insert replaces the row.
        for (String day : asList(week.get(0), week.get(6), first, last)) db.insertStepData(asList(step(day, stepsOn(day))));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabNavigation)).getChildAt(1).performClick();
        // Runs the tasks queued on the main looper so the fragment and its chart are built before
        // they are read.
        idle();
        View detail = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If no DetailFragment is attached, detail stays null and the next line fails.
            if (f instanceof DetailFragment) detail = f.getView();
        }
        LineChart chart = detail.findViewById(R.id.step_line_chart);

        float[] ys = chartYs(chart); // this month first
        // One point per day of the month, with the first and last days at the ends.
        assertEquals(month.size(), ys.length);
        assertEquals(stepsOn(first), ys[0], 0f);
        assertEquals(stepsOn(last), ys[ys.length - 1], 0f);

        detail.findViewById(R.id.iv_weather).performClick(); // this week
        idle();
        ys = chartYs(chart);
        // The week view stores 0 under linear_type.
        assertEquals(0, PrefUtils.getInt(app, "linear_type", -1));
        assertEquals(7, ys.length);
        assertEquals(stepsOn(week.get(0)), ys[0], 0f);
        assertEquals(stepsOn(week.get(6)), ys[6], 0f);
    }

    @Test
    public void detailTabSleepAveragesTheNightsWithSleep() {
        HealthFixture.connect(app);
        List<String> week = CalendarUtil.getWeekDateByCalendar(today);
        // Two nights in this week of 120 and 360 minutes, with 60 and 120 minutes deep.
        db.insertSleepData(asList(sleep(week.get(0), 60, 60, 0), sleep(week.get(6), 120, 240, 0)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tabNavigation)).getChildAt(1).performClick();
        idle();
        Fragment detail = main.getSupportFragmentManager().findFragmentByTag("DetailFragment");
        ((com.google.android.material.tabs.TabLayout) detail.getView().findViewById(R.id.detail_tablayout)).getTabAt(1).select();
        detail.getView().findViewById(R.id.iv_weather).performClick(); // this week
        idle();
        View sleep = null;
        // The sleep page lives in the detail fragment's child manager, not the activity's.
        for (Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (f instanceof com.ixmelix.FlagFitPro.fragment.SleepAllDetailFragment) sleep = f.getView();
        }
        // two nights of 2 h and 6 h (1 h and 2 h deep): 4 h a night, 1 h 30 deep
        assertEquals(asList("4", "0", "1", "30"), asList(text(sleep, R.id.tv_average_sleep_hour),
                text(sleep, R.id.tv_average_sleep_minute), text(sleep, R.id.tv_average_deep_hour),
                text(sleep, R.id.tv_average_deep_minute)));
    }

    private static String text(View root, int id) {
        // Reads a TextView's current text under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- upload ----

    @Test
    public void healthUploadIsSkippedForAGuest() throws Exception {
        // A stored step day gives the upload something to send.
        db.insertStepData(asList(step(today, 3000)));
        // Copy-on-write because the upload thread adds URIs while the test thread reads them.
        List<URI> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        ProxySelector system = ProxySelector.getDefault();
        // records where the upload connects; the "proxy" is a closed local port, nothing leaves the machine
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                asked.add(uri);
                // Port 1 on the loopback address takes no connection, so any request fails locally
                // after its URI is recorded.
                return asList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // HttpUtil's static client is set to null by reflection before the runs and again in
        // finally, so the test leaves it null.
        Field client = HttpUtil.class.getDeclaredField("client");
        client.setAccessible(true);
        try {
            client.set(null, null);
            // 9 is the guest status and 7 the other status tried; only 7 is expected to ask for a
            // fitdata.example URI. The join waits at most 20 seconds.
            for (int status : new int[]{9, 7}) {
                PrefUtils.putInt(app, "login_status", status);
                Thread upload = new UploadStepData(app);
                upload.start();
                upload.join(20_000);
                assertEquals(asked.toString(), status == 7, asked.toString().contains("fitdata.example"));
            }
        } finally {
            // Restores the default selector, clears the client and relaxes the StrictMode VM
            // policy, so later tests see neither the proxy nor the policy.
            ProxySelector.setDefault(system);
            client.set(null, null);
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
    }

    // ---- female health ----

    @Test
    public void firstCycleSettingsStartTheCalendarAndReachTheWatch() {
        HealthFixture.connect(app);
        // With nothing stored, the start button sends today as the start, 5 days' duration and a
        // 28-day cycle, and marks the first opening as done.
        PhysiologicalSetting setting = Robolectric.buildActivity(PhysiologicalSetting.class).setup().get();
        setting.findViewById(R.id.btn_start).performClick();
        idle();
        assertTrue(watch().menstrualSwitch);
        assertEquals(today, watch().menstrualStart);
        assertEquals(5, watch().menstrualDuration);
        assertEquals(28, watch().menstrualCycle);
        assertFalse(PrefUtils.getBoolean(app, "is_first_open_physiological_sp", true));

        // The settings screen starts Physiological; that intent builds the calendar screen, whose
        // switch then turns the watch setting and the stored flag off.
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(Physiological.class.getName(), next.getComponent().getClassName());
        Physiological calendar = Robolectric.buildActivity(Physiological.class, next).setup().get();
        calendar.findViewById(R.id.physiological_switch).performClick();
        idle();
        assertFalse(watch().menstrualSwitch);
        assertFalse(PrefUtils.getBoolean(app, "physiological_switch_sp", true));
    }

    @Test
    public void cycleSettingsKeepTheChosenStartDateWhenSentAgain() {
        HealthFixture.connect(app);
        // an earlier visit picked a start 10 days ago, 6 days' duration, a 30-day cycle
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -10);
        // yyyyMMdd in the US locale, the same form the watch received as the start in the first
        // female-health test.
        String startDay = new SimpleDateFormat("yyyyMMdd", Locale.US).format(start.getTime());
        PrefUtils.putBoolean(app, "is_first_open_physiological_sp", false);
        // Pairs of key and value; the month goes in as Calendar.MONTH, which counts from 0.
        String[] kept = {"physiolog_cycle_time", startDay, "menstruation_start_time_sp", CalendarUtil.displayDateFormat(-10),
                "menstruation_start_time_year_sp", "" + start.get(Calendar.YEAR), "menstruation_start_time_month_sp",
                "" + start.get(Calendar.MONTH), "menstruation_start_time_day_sp", "" + start.get(Calendar.DAY_OF_MONTH),
                "menstruation_duration_sp", "6", "menstruation_period_sp", "30"};
        // Steps by two to write each key with the value after it.
        for (int i = 0; i < kept.length; i += 2) PrefUtils.putString(app, kept[i], kept[i + 1]);

        Physiological calendar = Robolectric.buildActivity(Physiological.class).setup().get();
        // The setting button starts PhysiologicalSetting, which is then built from that intent.
        calendar.findViewById(R.id.setting).performClick();
        ActivityController<PhysiologicalSetting> settings =
                Robolectric.buildActivity(PhysiologicalSetting.class, shadowOf(calendar).getNextStartedActivity()).setup();
        TextView shown = settings.get().findViewById(R.id.start_time);
        // The screen shows the stored start date, not today.
        assertEquals(CalendarUtil.displayDateFormat(-10), shown.getText().toString());
        settings.get().findViewById(R.id.back).performClick();
        // The activity is paused and the looper idled before the checks, so whatever it sends to
        // the watch on leaving has run.
        settings.pause();
        idle();

        // The stored start, duration and cycle reach the watch unchanged.
        assertEquals(startDay, watch().menstrualStart);
        assertEquals(6, watch().menstrualDuration);
        assertEquals(30, watch().menstrualCycle);
    }
}
