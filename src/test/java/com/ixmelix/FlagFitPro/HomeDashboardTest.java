/*
 * Robolectric tests of the Home tab of MainActivity: the metric tabs, the weather tile, the
 * workout list, the Bluetooth prompt and each metric's day page. Each test starts from
 * HealthFixture.fresh() and seeds preferences or the database. Some then bind the service or
 * connect the simulated watch before building MainActivity and finding its HomeFragment. Live
 * measurements are delivered by reading the SDK's private listener fields and calling them
 * directly. Tests that run a sync take a snapshot of the threads first, so finishTimers waits only
 * for the Timer threads that sync starts.
 */
package com.ixmelix.FlagFitPro;

import static com.ixmelix.FlagFitPro.HealthDataTest.chartYs;
import static com.ixmelix.FlagFitPro.HealthFixture.idle;
import static com.ixmelix.FlagFitPro.HealthFixture.watch;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.activity.*;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.bean.WeatherSaveInfo;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.fragment.*;
import com.ixmelix.FlagFitPro.utils.*;
import com.yc.utesdk.bean.*;
import com.yc.utesdk.listener.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.*;

/** Home tab: the metric tabs, weather tile, workouts, Bluetooth prompt, today pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeDashboardTest {
    /**
     * The application returned by fresh(); used for string resources, preferences and its shadow.
     */
    private Application app;
    /**
     * Created after fresh() has dropped the previous singleton, so each test gets its own
     * database. Tests seed records through it and read back what a sync or a live reading stored.
     */
    private DBManager db;
    /**
     * Evaluated when JUnit builds the test instance, which it does for each test. It is the
     * calendar key for every seeded and queried record.
     */
    private final String today = CalendarUtil.getCurCalendar();

    @Before
    public void setUp() {
        // fresh() must run before getInstance, or getInstance would return the singleton whose
        // database fresh() then closes.
        app = HealthFixture.fresh();
        db = DBManager.getInstance(app);
    }

    @After
    public void tearDown() {
        HealthFixture.fresh(); // leave no singleton, open database or sync flag to the next test
    }

    private static HomeFragment home() {
        // setup() drives a new MainActivity through create, start, resume and visible. Each call
        // builds a separate screen, so two calls give two distinct Home fragments.
        return home(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private static HomeFragment home(MainActivity main) {
        // Only the activity's top-level fragments are searched; a Home nested deeper fails with
        // the AssertionError below.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no HomeFragment");
    }

    private void tabs(HomeFragment home, int... titles) {
        TabLayout tabs = home.getView().findViewById(R.id.tablayout);
        List<String> shown = new ArrayList<>(), expected = new ArrayList<>();
        // Titles are read in tab order and compared as lists, so order matters. Offline, for
        // example, only step count then sleep match.
        for (int i = 0; i < tabs.getTabCount(); i++) shown.add(String.valueOf(tabs.getTabAt(i).getText()));
        for (int id : titles) expected.add(app.getString(id));
        assertEquals(expected, shown);
    }

    /** Selects a Home tab as the user does and returns the summary page it shows. */
    private static View page(HomeFragment home, int tab, Class<? extends Fragment> type) {
        ((TabLayout) home.getView().findViewById(R.id.tablayout)).getTabAt(tab).select();
        // Lets the tab change, the pager moves and the creation of child fragments run before the
        // children are searched.
        idle();
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // A child whose view is still null has not been created yet and is skipped. The first
            // match wins, so passing Fragment.class returns whichever created child comes first.
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is absent from root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The listener the watch SDK hands a live measurement to (the watch measuring). */
    @SuppressWarnings("unchecked")
    private static <T> T sdkListener(String field) throws ReflectiveOperationException {
        // The field name must match the connection's private field exactly, or
        // NoSuchFieldException propagates. The unchecked cast is only checked where the caller
        // uses the result.
        Field f = MyApplication.getBleConnection().getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(MyApplication.getBleConnection());
    }

    @Test
    public void homeShowsStepsAndSleepAloneUntilAWatchIsConnectedThenItsFunctions() {
        // Built before any watch connects, and checked again after connect to show it picks up the
        // watch's tabs.
        HomeFragment offline = home();
        tabs(offline, R.string.step_count, R.string.sleep);
        assertEquals("", MySPUtil.getInstance().getHomeData());
        // Bluetooth is off: asked to turn it on, the disconnected banner shows
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.blue_ebabked), text(dialog.getWindow().getDecorView(), R.id.tv_content));
        assertEquals(View.VISIBLE, offline.getView().findViewById(R.id.ble_break_layout).getVisibility());

        // Clearing this bit drops body temperature, so the saved home data becomes [0,1,2,3,5]:
        // index 4 is missing between blood pressure and blood oxygen.
        watch().functions[4] &= ~8; // no body temperature
        HealthFixture.connect(app);
        // the Home built before the watch connected shows the watch's tabs
        tabs(offline, R.string.step_count, R.string.sleep, R.string.heart_rate, R.string.blood_pressure, R.string.blood_oxygen);
        HomeFragment online = home();
        tabs(online, R.string.step_count, R.string.sleep, R.string.heart_rate, R.string.blood_pressure, R.string.blood_oxygen);
        assertEquals("[0,1,2,3,5]", MySPUtil.getInstance().getHomeData());
        assertEquals(View.GONE, online.getView().findViewById(R.id.ble_break_layout).getVisibility());
        // a tab moves the summary and the detail pager together
        page(online, 2, Fragment.class);
        assertEquals(2, ((ViewPager2) online.getView().findViewById(R.id.dayViewPager2)).getCurrentItem());
        assertEquals(2, ((ViewPager2) online.getView().findViewById(R.id.detailViewPager2)).getCurrentItem());
    }

    @Test
    public void weatherTileShowsTheCachedWeatherAndOpensTheWeatherScreen() {
        HealthFixture.bindService(app);
        WeatherSaveInfo weather = new WeatherSaveInfo();
        weather.todayDate = "2026-01-01";
        weather.todayWeatherTxt = "Sunny";
        // 25 °C with the metric preference off below gives 25 × 9 / 5 + 32 = 77 °F.
        weather.todayTmpCurrent = 25;
        PrefUtils.putString(app, "weather_data", new Gson().toJson(weather));
        PrefUtils.putBoolean(app, "temper_Metric_system", false);

        HomeFragment home = home();
        View tile = home.getView().findViewById(R.id.iv_weather_layout);
        assertEquals("77", text(home.getView(), R.id.weather_number));
        assertEquals("℉", text(home.getView(), R.id.weather_unit));
        // without location permission the tile first explains why it is needed
        tile.performClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A null next activity means the first click started nothing.
        assertNull(shadowOf(home.getActivity()).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // No idle is needed here: the click starts WeatherActivity directly.
        tile.performClick();
        assertEquals(WeatherActivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void endOfASyncListsTodaysWorkoutsOnHome() throws Exception {
        HealthFixture.bindService(app); // no watch, no network: the follow-up weather and firmware checks stay quiet
        // With no active network the follow-up checks cannot reach a server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PrefUtils.putString(app, "user_email", "guest@mail.example");
        // Two workouts on different calendar keys. Only the one on today's date is expected in the
        // list.
        db.insertSportData(asList(HealthDataTest.sport(today, "guest@mail.example", 2000),
                HealthDataTest.sport(CalendarUtil.getCurCalendarQian(), "guest@mail.example", 900)));
        HomeFragment home = home();

        // The snapshot must be taken before the post, so that only Timer threads started by the
        // sync's end are awaited.
        Set<Thread> before = HealthFixture.threads();
        EventBus.getDefault().post(new MessageEvent("SYNC_CLICK_ENABLE")); // the sync's last step
        idle();
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, home.getView().findViewById(R.id.nodata_text).getVisibility());
        View row = list.getLayoutManager().findViewByPosition(0);
        String desc = text(row, R.id.tv_desc); // minutes, kcal, heart rate
        // The numbers come from the sport fixture for the record with duration 2000.
        assertTrue(desc, desc.startsWith("30 min") && desc.contains("80") && desc.contains("130"));
        row.performClick();
        assertEquals(SportNoMapDetilsAtivity.class.getName(), shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // SYNC_CLICK_ENABLE is checked only after the timers have run, since the sync's later
        // steps run on Timer threads.
        HealthFixture.finishTimers(before);
        assertTrue(GlobalVariable.SYNC_CLICK_ENABLE);
    }

    /** A watch bound after Home was built: its tabs, a full sync of its records, the sync released. */
    @Test
    public void bindingAfterHomeIsBuiltImportsTheWatchAndReleasesTheSync() throws Exception {
        HealthFixture.bindService(app);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeFragment home = home();
        for (int bpm : new int[]{60, 90, 75}) {
            HeartRateInfo hr = new HeartRateInfo();
            hr.setCalendar(today);
            // The times are 540, 570 and 555 minutes for bpm 60, 90 and 75, so each record has its
            // own time.
            hr.setTime(480 + bpm);
            hr.setHeartRate(bpm);
            watch().heartRates.add(hr);
        }
        PrefUtils.putBoolean(app, "devcice_state", true); // as the Device tab's bind leaves it
        // Together with the preference above, this makes connect() run a full import, as after a
        // user's bind.
        MyApplication.ISSYSCLIC = true;

        Set<Thread> before = HealthFixture.threads();
        MyApplication.getBleClient().connect(watch().address);
        HealthFixture.finishTimers(before);
        tabs(home, R.string.step_count, R.string.sleep, R.string.heart_rate, R.string.blood_pressure,
                R.string.body_temfperature, R.string.blood_oxygen);
        // All three heart rates held by the simulated watch were written under today.
        assertEquals(3, db.queryRateList(today, DBManager.day).size());
        assertTrue(GlobalVariable.SYNC_CLICK_ENABLE);
        assertEquals(View.GONE, home.getView().findViewById(R.id.ble_hint_layout).getVisibility());
        // the heart-rate details: the day's highest, lowest and average
        page(home, 2, RateDayFragment.class);
        View detail = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof RateDetailFragment) detail = f.getView();
        }
        // Highest 90, lowest 60, average (60 + 90 + 75) / 3 = 75.
        assertEquals(asList("90.0", "60.0", "75.0"), asList(text(detail, R.id.tv_max_rate),
                text(detail, R.id.tv_quiet), text(detail, R.id.tv_average_rate)));
    }

    /** After a full sync the app asks the server, which holds a firmware: it offers the new version. */
    @Test
    public void afterAFullSyncTheAppOffersTheNewFirmware() throws Exception {
        HealthFixture.connect(app);
        MySPUtil.getInstance().setHomeData("[0,1,2,3,4,5]");
        PrefUtils.putInt(app, "login_status", 9);
        PrefUtils.putString(app, "user_email", "guest@mail.example");
        home();
        Set<Thread> before = HealthFixture.threads();
        // Starts the full sync directly. The firmware check follows on the sync's Timer threads,
        // so they are awaited first.
        AllDatasyncMangagement.getInstance().dataALL();
        HealthFixture.finishTimers(before);
        // The dialog may appear after the timers go quiet, so it is polled for.
        DeviceConnectionTest.await(() -> ShadowDialog.getLatestDialog() instanceof ConFirmDialog);
        assertEquals(app.getString(R.string.new_version_found), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stepPageShowsTodaysStepsAgainstTheGoal() {
        HealthFixture.connect(app);
        db.insertStepData(asList(HealthDataTest.step(today, 1200)));
        // Minute 540 is hour 9 and minute 600 is hour 10, which are the indexes checked in the
        // chart below.
        PrefUtils.putString(app, "line_chart_step", "[{\"time\":540,\"step\":1000},{\"time\":600,\"step\":200}]");
        PrefUtils.putString(app, "user_TodayStepsTarget", "2000");
        db.insertSportData(asList(HealthDataTest.sport(today, "user@mail.example", 300)));

        View page = page(home(), 0, StepDayFragment.class);
        assertEquals("1500", text(page, R.id.tv_step)); // the watch's 1200 and today's workout
        assertEquals("2000", text(page, R.id.tv_target_step));
        // 1500 of a 2000 goal is 75 percent.
        assertEquals("75", text(page, R.id.tv_progress));
        page.findViewById(R.id.progressLayout).performClick(); // the 24-hour chart
        float[] ys = chartYs(page.findViewById(R.id.step_line_chart));
        assertEquals(24, ys.length);
        assertEquals(1000f, ys[9], 0f);
        assertEquals(200f, ys[10], 0f);
    }

    @Test
    public void sleepPageShowsLastNightsTotals() {
        HealthFixture.connect(app);
        db.insertSleepData(asList(HealthDataTest.sleep(today, 120, 240, 15)));

        View page = page(home(), 1, SleepDayFragment.class);
        assertEquals("6", text(page, R.id.tv_hour));
        assertEquals("15", text(page, R.id.tv_point));
        assertEquals("23:15", text(page, R.id.tv_start_time));
        assertEquals("07:00", text(page, R.id.tv_end_time));
    }

    @Test
    public void heartRatePageRunsTheWatchsLiveTestWhileOpen() throws Exception {
        HealthFixture.connect(app);
        db.insertRateData(asList(HealthDataTest.rate(today, 8 * 60 + 5, 72)));
        // The controller is kept so that the activity can be paused, stopped and destroyed later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View page = page(home(main.get()), 2, RateDayFragment.class);
        // Opening the heart-rate page switches on the watch's automatic test.
        assertTrue(watch().heartRateAutoTest);

        HeartRateInfo live = new HeartRateInfo();
        live.setHeartRate(88);
        HomeDashboardTest.<HeartRateChangeListener>sdkListener("heartRateChangeListener").onHeartRateRealTime(live);
        idle();
        assertEquals("88", text(page, R.id.tv_heart_rate));
        page.findViewById(R.id.progressLayout).performClick();
        // The stored record at 8 × 60 + 5 = 485 minutes falls in hour 8.
        assertEquals(72f, chartYs(page.findViewById(R.id.rate_line_chart))[8], 0f);

        // Leaving the screen must switch the watch's automatic test off again.
        main.pause().stop().destroy();
        idle();
        assertFalse(watch().heartRateAutoTest);
    }

    @Test
    public void pressureTemperatureAndOxygenPagesShowAndKeepTheWatchsReadings() throws Exception {
        HealthFixture.connect(app);
        BloodPressureInfo last = new BloodPressureInfo();
        last.setSystolicPressure(121);
        last.setDiastolicPressure(79);
        // This cached last reading is what the page shows before any measurement arrives.
        PrefUtils.putString(app, "pressure_rate", new Gson().toJson(last));
        HomeFragment home = home();

        View bp = page(home, 3, PressureDayFragment.class);
        assertEquals("121/79", text(bp, R.id.chart_tv));
        assertEquals("121", text(bp, R.id.tv_max)); // systolic, the higher one
        BloodPressureInfo measured = new BloodPressureInfo();
        measured.setCalendar(today);
        measured.setSystolicPressure(130);
        measured.setDiastolicPressure(85);
        HomeDashboardTest.<BloodPressureChangeListener>sdkListener("bloodPressureChangeListener").onBloodPressureRealTime(measured);
        idle();
        assertEquals("130/85", text(bp, R.id.chart_tv));
        // The live reading is also stored, not just displayed.
        assertEquals(130f, db.queryPressureList(today, DBManager.day).get(0).getSystolicPressure(), 0f);

        View temp = page(home, 4, TempDayFragment.class);
        assertEquals("-", text(temp, R.id.temperature_text)); // no reading yet
        TemperatureInfo t = new TemperatureInfo();
        t.setCalendar(today);
        t.setBodyTemperature(36.8f);
        HomeDashboardTest.<TemperatureChangeListener>sdkListener("temperatureChangeListener").onTemperatureRealTime(t);
        idle();
        assertEquals("36.8", text(temp, R.id.temperature_text));
        // A tolerance is needed because 36.8f makes a round trip through the database as a float.
        assertEquals(36.8f, db.queryTempList(today, DBManager.day).get(0).getBodyTemperature(), 0.001f);

        View o2 = page(home, 5, OxygenDayFragment.class);
        assertEquals("-", text(o2, R.id.tv_blood_oxygen));
        OxygenInfo o = new OxygenInfo();
        o.setCalendar(today);
        o.setOxygen(97);
        HomeDashboardTest.<OxygenChangeListener>sdkListener("oxygenChangeListener").onOxygenRealTime(o);
        idle();
        assertEquals("97", text(o2, R.id.tv_blood_oxygen));
        assertEquals(97, db.queryOxygenList(today, DBManager.day).get(0).getOxygen_value());
    }
}
