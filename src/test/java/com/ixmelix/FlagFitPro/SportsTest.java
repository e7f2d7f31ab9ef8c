/*
 * Robolectric tests walk the sport flow: choosing a sport, the target and countdown screens, the
 * live screens with the watch's reports, and the stored result screens. The BLE client's simulated
 * watch records what the app sent, and its fields (sportsMode, sportsStatus, sportTargets, sports,
 * deviceParameters) are read back in the asserts. setUp nulls app singletons by reflection, binds
 * a real BluetoothLeService to the shadow application and connects to the watch, so every test
 * starts connected with location permission granted. Each activity is built from the intent the
 * previous screen started, with a SportManagerBean under "data". After each action the main looper
 * is idled, or its clock advanced, so timers, countdowns and watch replies run.
 */
package com.ixmelix.FlagFitPro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.TextureMapView;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.activity.*;
import com.ixmelix.FlagFitPro.activity.sport.SportManagerActivity;
import com.ixmelix.FlagFitPro.bean.SportManagerBean;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.sport.service.AdmapLocationService;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.view.ItemHistoryView;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.SportsRealDataInfo;
import com.yc.utesdk.ble.open.SimulatedWatch;
import com.yc.utesdk.ble.open.UteBleClient;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SportsTest {

    /**
     * The account written in setUp; saved sports are queried by it, and the record helper stamps
     * it.
     */
    private static final String EMAIL = "runner@mail.example";
    private Application app;
    /**
     * Set in setUp to the client's simulated watch after it is connected.
     */
    private SimulatedWatch watch;

    /**
     * Runs main-looper tasks that are due now, without moving the clock; idleFor below also
     * advances the clock, which delayed work such as countdowns, chronometers and long-press
     * timeouts needs.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * App singletons outlive a test's application in Robolectric: start each test without them. Also
     * re-enables ButterKnife's click debouncing, left off when a test ends right after a click.
     */
    static void resetSingletons(String... classNames) throws Exception {
        // Turns debouncing back on before anything else, so the first click of each test is not
        // swallowed.
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        HealthFixture.closeDatabase();
        for (String name : classNames) {
            Class<?> c = Class.forName(name);
            for (Field f : c.getDeclaredFields()) {
                // Only static, non-final fields whose type is exactly the class itself are nulled,
                // so each getInstance-style holder is rebuilt on next use while constants and
                // other statics stay. For EventBus this drops the default bus, and subscribers
                // from an earlier test no longer receive events.
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons("com.ixmelix.FlagFitPro.service.ServiceUtils",
                "com.ixmelix.FlagFitPro.utils.AllDatasyncMangagement",
                "com.ixmelix.FlagFitPro.database.DBManager",
                "com.ixmelix.FlagFitPro.utils.MySPUtil",
                "com.ixmelix.FlagFitPro.utils.StringUtil",
                "com.ixmelix.FlagFitPro.sport.util.VoiceUtil",
                "com.ixmelix.FlagFitPro.sport.util.AudioManagerUtil",
                "com.ixmelix.FlagFitPro.sport.util.PedometerUtils",
                "org.greenrobot.eventbus.EventBus");
        // A static flag that outlives the test, so it is set back to true each time.
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app); // blankj keeps the first test's application
        // Stores the account under which live sessions are saved, so the queries by EMAIL find
        // them.
        PrefUtils.putString(app, "user_email", EMAIL);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // the BLE service as the app binds it (ServiceUtils), connected to the simulated watch
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        // The bind mapping must be registered before ServiceUtils.getInstance binds; after idle()
        // the connection has delivered the binder, which the assert below checks.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BluetoothLeService.class),
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        ServiceUtils.getInstance(app);
        // The adapter is enabled before connecting, and idle() lets the connection callbacks run
        // before the connection is asserted.
        BluetoothAdapter.getDefaultAdapter().enable();
        watch = UteBleClient.getUteBleClient().getSimulatedWatch();
        UteBleClient.getUteBleClient().connect(watch.address);
        idle();
        assertNotNull(ServiceUtils.getInstance(app).getService());
        assertTrue(UteBleClient.getUteBleClient().isConnected());
    }

    /**
     * Reads the bean that each screen passes on under "data".
     */
    private static SportManagerBean sport(Intent intent) {
        return (SportManagerBean) intent.getSerializableExtra("data");
    }

    /** "+" → sport dialog → SportActivity → GO starts the sport on the watch → countdown → live screen by type. */
    @Test
    public void plusPicksSportGoStartsItOnTheWatchAndCountdownOpensLiveScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.rbAdd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ll_sport_running).performClick();
        Intent toSport = shadowOf(main).getNextStartedActivity();
        assertEquals(SportActivity.class.getName(), toSport.getComponent().getClassName());
        // Picking running starts SportActivity with type 1 and marks a sport as in progress.
        assertEquals(1, sport(toSport).getType());
        assertTrue(PrefUtils.getBoolean(app, GlobalVariable.SPORT_STATUS, false));

        SportActivity sportActivity = Robolectric.buildActivity(SportActivity.class, toSport).setup().get();
        // A target type of 3 is seeded before GO; the assert of 0 afterwards shows that GO clears
        // it.
        PrefUtils.putInt(app, "sport_targ_type", 3);
        sportActivity.findViewById(R.id.iv_go).performClick();
        idle();
        // GO must have sent mode 1 and status 1 to the watch.
        assertEquals(1, watch.sportsMode);
        assertEquals(1, watch.sportsStatus);
        assertEquals(0, PrefUtils.getInt(app, "sport_targ_type", -1));
        Intent toCountDown = shadowOf(sportActivity).getNextStartedActivity();
        assertEquals(CountDownActivity.class.getName(), toCountDown.getComponent().getClassName());
        assertTrue(sportActivity.isFinishing());

        CountDownActivity countDown = Robolectric.buildActivity(CountDownActivity.class, toCountDown).setup().get();
        // Six seconds of looper time let the countdown finish; for type 1 it opens the map live
        // screen.
        idleFor(6);
        Intent toLive = shadowOf(countDown).getNextStartedActivity();
        assertEquals(SportMapActivity.class.getName(), toLive.getComponent().getClassName());
        assertTrue(countDown.isFinishing());
    }

    /** The watch's live report during a sport. */
    static void watchSendsLiveData(SportsRealDataInfo info) {
        UteBleClient.getUteBleClient().getSimulatedWatch().sendSportRealData(info);
        // Idles so the live listeners have updated the views before the caller reads them.
        idle();
    }

    /** Robolectric leaves the window's visibility GONE; a Chronometer only ticks in a visible window. */
    static void windowShown(Activity a) {
        a.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
    }

    static void longPress(View v) {
        // Only a touch-down is sent. The two seconds of looper time pass the long-press timeout,
        // so the view's long click fires without any up event.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        idleFor(2);
    }

    /** The session record the watch hands the sync after a stop (its start is at/after the sync's "from" time). */
    private static SportsDataInfo watchRecord(int type) {
        // Today's calendar and the sport mode let the later query by date, account and type find
        // the saved row.
        SportsDataInfo r = new SportsDataInfo();
        r.setCalendar(CalendarUtil.getCurCalendar());
        r.setStartDate("99991231235959");
        r.setSportsMode(type);
        return r;
    }

    private static SportManagerBean bean(int type, String name) {
        SportManagerBean b = new SportManagerBean();
        b.setType(type);
        b.setName(name);
        return b;
    }

    private static Intent withSport(Class<?> c, SportManagerBean b) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("data", b);
    }

    /** Treadmill: live data shown, pause/continue reach the watch; finishing (over 60 s, 0.1 km) saves the watch's record and opens its result. */
    @Test
    public void indoorSportPausesContinuesAndFinishingSavesRecordAndOpensResult() throws Exception {
        // Marked in progress, and started on the watch, before the live screen opens, because that
        // screen joins a running sport.
        PrefUtils.putBoolean(app, GlobalVariable.SPORT_STATUS, true);
        MyApplication.getBleConnection().startSports(21, 1);
        SportNoMapActivity live = Robolectric.buildActivity(SportNoMapActivity.class,
                withSport(SportNoMapActivity.class, bean(21, "Treadmill"))).setup().get();
        windowShown(live);
        // 61 seconds puts the session past the one-minute minimum; the chronometer counts it only
        // because the window was made visible.
        idleFor(61);
        SportsRealDataInfo real = new SportsRealDataInfo();
        real.setSportsMode(21);
        real.setDistance(1500);
        real.setStepCount(2000);
        real.setCurrentHeartRate(120);
        watchSendsLiveData(real);
        // 1500 m is shown as "1.5" km.
        assertEquals("1.5", text(live, R.id.sport_distance_tv));
        assertEquals("2000", text(live, R.id.sport_step_tv));
        assertEquals("120", text(live, R.id.sport_heart_tv));

        live.findViewById(R.id.iv_pause_sport).performClick();
        idle();
        // Pause sends status 2 and shows the start button; continue sends status 3 and brings the
        // pause button back.
        assertEquals(2, watch.sportsStatus);
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_start_sport).getVisibility());
        live.findViewById(R.id.iv_start_sport).performClick();
        idle();
        assertEquals(3, watch.sportsStatus);
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_pause_sport).getVisibility());

        // The record is queued on the watch before ending, so the sync after the stop has a
        // session whose 2000 steps match the saved row.
        SportsDataInfo record = watchRecord(21);
        record.setStepCount(2000);
        record.setDistance(1500);
        record.setDurationTime(61);
        watch.sports.add(record);
        longPress(live.findViewById(R.id.iv_end_sport));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Over 60 s and 1.5 km, so the normal end prompt appears rather than the too-short
        // warning.
        assertEquals(app.getString(R.string.End_this_activity), text(confirm, R.id.tv_content));
        confirm.findViewById(R.id.bt_confirm).performClick();
        idle();
        assertEquals(0, watch.sportsStatus);
        // Exactly one row for today, this account and type 21; the result screen is read from the
        // application's started intents.
        List<SportBean> saved = DBManager.getInstance(app).querySportList(CalendarUtil.getCurCalendar(), EMAIL, 21);
        assertEquals(1, saved.size());
        assertEquals(2000, saved.get(0).getStep().intValue());
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(SportNoMapDetilsAtivity.class.getName(), result.getComponent().getClassName());
        assertTrue(live.isFinishing());
        // Ending clears the in-progress flag, so the default of true would fail the assert if the
        // flag were missing.
        assertFalse(PrefUtils.getBoolean(app, GlobalVariable.SPORT_STATUS, true));
    }

    /** The sport list shows the sports of the watch's feature bits (offline: the three GPS sports); a pick opens SportActivity with its type. */
    @Test
    public void sportListFollowsFeatureBitsAndPickOpensSport() {
        watch.functions[0] &= ~16384; // no rope skipping
        watch.functions[3] = 0;       // none of the sports of word 4 (cricket ... free training)
        SportManagerActivity list = Robolectric.buildActivity(SportManagerActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerView);
        // With rope skipping and the fourth word's sports switched off, twelve sports remain.
        assertEquals(12, grid.getAdapter().getItemCount());
        // Gives the list a size so that view holders are laid out;
        // findViewHolderForAdapterPosition returns null for items that have no holder.
        grid.layout(0, 0, 1080, 2000);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        Intent toSport = shadowOf(app).getNextStartedActivity();
        assertEquals(SportActivity.class.getName(), toSport.getComponent().getClassName());
        // The item at position 2 is swimming, type 4.
        assertEquals(4, sport(toSport).getType());
        assertEquals(app.getString(R.string.swim), sport(toSport).getName());

        UteBleClient.getUteBleClient().disconnect();
        idle();
        SportManagerActivity offline = Robolectric.buildActivity(SportManagerActivity.class).setup().get();
        // After disconnecting, a fresh list shows only three sports.
        assertEquals(3, ((RecyclerView) offline.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** A distance goal goes to prefs and to the watch; the watch's answer starts the sport and the countdown. */
    @Test
    public void distanceGoalIsSavedSentToWatchAndStartsSport() {
        SportTargetSetActivity goal = Robolectric.buildActivity(SportTargetSetActivity.class,
                withSport(SportTargetSetActivity.class, bean(1, "Run"))).setup().get();
        idle();
        RecyclerView rows = goal.findViewById(R.id.mileage_recyclerview);
        // Picks the second row of the distance list; saving stores target type 2 with 5000.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_button).performClick();
        idle();
        goal.findViewById(R.id.iv_save).performClick();
        assertEquals(2, PrefUtils.getInt(app, "sport_targ_type", 0));
        assertEquals(5000, PrefUtils.getInt(app, "sport_targ_value", 0));
        idle();
        // The watch holds 5000 under the same key, 2, as the stored target type, and mode 1 shows
        // that the sport was started.
        assertEquals(Integer.valueOf(5000), watch.sportTargets.get(2));
        assertEquals(1, watch.sportsMode);
        Intent toCountDown = shadowOf(goal).getNextStartedActivity();
        assertEquals(CountDownActivity.class.getName(), toCountDown.getComponent().getClassName());
        assertTrue(goal.isFinishing());
    }

    private static AMapLocation fix(int metresNorth) {
        AMapLocation l = new AMapLocation(LocationManager.GPS_PROVIDER);
        // 111195 m is about one degree of latitude, so fix(20) moves north by 20/111195 ≈
        // 0.00018°. Longitude stays fixed at 113.9, so the fixes form a straight line going north.
        l.setLatitude(22.5 + metresNorth / 111195.0);
        l.setLongitude(113.9);
        l.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        l.setSpeed(4);
        return l;
    }

    /** Outdoor sport (a guest): GPS fixes (fed to the bound AdmapLocationService) make the track; finishing saves it with the watch's record under the guest account and opens the map result. */
    @Test
    public void outdoorSportRecordsTrackAndFinishingSavesItWithTheWatchRecord() throws Exception {
        TestScheduler rxClock = new TestScheduler();
        // Computation timers run only when rxClock is advanced, and io work runs inline on the
        // calling thread; the finally block restores the schedulers for other tests.
        RxJavaPlugins.setComputationSchedulerHandler(s -> rxClock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            // not created: its onCreate starts AMap's real location client, which goes to AMap's servers
            AdmapLocationService gps = Robolectric.buildService(AdmapLocationService.class).get();
            // The activity's bind to the location service gets this uncreated instance, so calls
            // to onLocationChanged reach the live screen.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AdmapLocationService.class),
                    new ComponentName(app, AdmapLocationService.class), gps.onBind(null));
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
            PrefUtils.putBoolean(app, GlobalVariable.SPORT_STATUS, true);
            PrefUtils.putInt(app, "login_status", 9); // a guest, as GuideActivity keeps one
            PrefUtils.putString(app, "user_email", "guest@mail.example");
            MyApplication.getBleConnection().startSports(1, 1);
            SportMapActivity live = Robolectric.buildActivity(SportMapActivity.class,
                    withSport(SportMapActivity.class, bean(1, "Run"))).setup().get();
            windowShown(live);
            idle();

            // The same button toggles: the first click sends status 2 (pause), the second sends
            // status 3 (continue).
            live.findViewById(R.id.iv_pause_sport).performClick();
            idle();
            assertEquals(2, watch.sportsStatus);
            live.findViewById(R.id.iv_pause_sport).performClick();
            idle();
            assertEquals(3, watch.sportsStatus);

            // one fix a second, 20 m apart
            rxClock.advanceTimeBy(2, TimeUnit.SECONDS);
            // On each pass: one Rx second, pending main-looper work, then a fix 20 m farther
            // north. The thirty fixes run from 0 m to 580 m.
            for (int second = 0; second < 30; second++) {
                rxClock.advanceTimeBy(1, TimeUnit.SECONDS);
                idle();
                gps.onLocationChanged(fix(20 * second));
            }
            // Another 61 seconds takes the session past one minute. The distance the phone sends
            // to the watch must be 520 m, within ±20 m, and the calories must be above zero.
            idleFor(61);
            assertEquals(520f, watch.sportsData.getSportsDistance(), 20f); // the phone's distance and calories reach the watch
            assertTrue(watch.sportsData.getSportsCalories() > 0);

            SportsDataInfo record = watchRecord(1);
            record.setDistance(520);
            record.setVerHeartRate(98);
            watch.sports.add(record);
            longPress(live.findViewById(R.id.iv_end_sport));
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
            idle();
            assertEquals(0, watch.sportsStatus);
            List<SportBean> saved = DBManager.getInstance(app).querySportList(CalendarUtil.getCurCalendar(), "guest@mail.example", 1);
            assertEquals(1, saved.size());
            // The saved track contains the fixed longitude, which shows that the GPS points were
            // stored with the watch's record.
            assertTrue(saved.get(0).getGpsDataList().contains("113.9"));
            // Unlike the treadmill case, this result screen is read from the live activity's own
            // started intents.
            Intent result = shadowOf(live).getNextStartedActivity();
            assertEquals(SportMapDetilsActivity.class.getName(), result.getComponent().getClassName());
            assertTrue(live.isFinishing());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /**
     * Builds a stored session for today under EMAIL; the start time string is appended to today's
     * calendar string. Calories, duration, steps and count are fixed, so totals can be checked.
     */
    private static SportBean record(String start, int type, int heart, float distance, String gps) {
        SportBean b = new SportBean();
        b.setAccount(EMAIL);
        b.setCalendar(CalendarUtil.getCurCalendar());
        b.setStartDate(CalendarUtil.getCurCalendar() + start);
        b.setSports_type(type);
        b.setHeart(heart);
        b.setDistance(distance);
        b.setCalories(210f);
        b.setDuration(2100);
        b.setStep(4200);
        b.setCount(150);
        b.setPace(7f);
        b.setGpsDataList(gps);
        return b;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The result screens show the stored workout the list hands them (map track with start/end markers; indoor totals). */
    @Test
    public void resultScreensShowTheStoredWorkout() {
        String track = "[[{\"latitude\":22.5,\"longitude\":113.9,\"speed\":10,\"heart\":98},"
                + "{\"latitude\":22.51,\"longitude\":113.9,\"speed\":12,\"heart\":98}]]";
        // The run has a two-point track, which gives the start and end markers counted below; the
        // rope record has no track.
        SportBean run = record("073000", 1, 142, 5230f, track);
        SportBean rope = record("180000", 3, 110, 0f, "");
        DBManager.getInstance(app).insertSportData(Arrays.asList(run, rope));

        SportMapDetilsActivity.openActivity(app, new Gson().toJson(run));
        SportMapDetilsActivity map = Robolectric.buildActivity(SportMapDetilsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // 5230 m shows as "5.23" km, and a duration of 2100 s gives 35 minutes, shown as
        // "00:35:00".
        assertEquals("5.23", text(map, R.id.txtDistance));
        assertEquals("00:35:00", ((ItemHistoryView) map.findViewById(R.id.itemDuration)).getValue());
        assertEquals(2, ((TextureMapView) map.findViewById(R.id.map)).getMap().getMapScreenMarkers().size());

        SportNoMapDetilsAtivity.openActivity(app, new Gson().toJson(rope));
        SportNoMapDetilsAtivity indoor = Robolectric.buildActivity(SportNoMapDetilsAtivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Type 3 is titled rope skipping; its count row is visible with 150, and its calories show
        // as "210.0".
        assertEquals(app.getString(R.string.rope_skipping), text(indoor, R.id.tv_title));
        ItemHistoryView count = indoor.findViewById(R.id.item_nubmer);
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("150", count.getValue());
        assertEquals("210.0", ((ItemHistoryView) indoor.findViewById(R.id.itemalo)).getValue());
    }

    /** The weight ruler's value is saved to prefs and sent to the watch (the server upload is not followed: no server). */
    @Test
    public void weightFromRulerGoesToPrefsAndWatch() {
        PrefUtils.putFloat(app, "user_Weight", 60f);
        SportWeightActivity weight = Robolectric.buildActivity(SportWeightActivity.class).setup().get();
        assertEquals("60.0", text(weight, R.id.tv_kilogram_kg));
        View ruler = weight.findViewById(R.id.hsr_scaleplate);
        long t = SystemClock.uptimeMillis();
        // Drags the ruler 100 px to the left, from x 200 to x 100 over 300 ms; the tests require
        // only that the shown weight rises above the seeded 60.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 100, 10, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 100, 10, 0));
        idle();
        float shown = Float.parseFloat(text(weight, R.id.tv_kilogram_kg));
        assertTrue(shown > 60f);
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // the upload to the (unreachable) server is not run
        weight.findViewById(R.id.iv_save).performClick();
        idle();
        // The stored weight and the weight sent to the watch must both equal the value the ruler
        // showed.
        assertEquals(shown, PrefUtils.getFloat(app, "user_Weight"), 0.001);
        assertEquals(shown, watch.deviceParameters.getBodyWeight(), 0.001);
    }

    /** Rules: the sport screen totals the user's records of that sport only; GO without background location asks for it and starts nothing. */
    @Test
    public void sportScreenTotalsThatSportAndGoNeedsLocationPermission() {
        // Two type-1 records of 1200 m and 800 m total 2000 m, shown as "2.00", and 2 × 4200 steps
        // give "8400". The 9000 m record of type 2 must not be counted.
        DBManager.getInstance(app).insertSportData(Arrays.asList(record("070000", 1, 90, 1200f, ""),
                record("180000", 1, 90, 800f, ""), record("120000", 2, 90, 9000f, "")));
        // Background location is denied after setUp granted it, so GO shows the permission prompt
        // and does not start.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SportActivity run = Robolectric.buildActivity(SportActivity.class, withSport(SportActivity.class, bean(1, "Run"))).setup().get();
        assertEquals("2.00", text(run, R.id.textView24));
        assertEquals("8400", text(run, R.id.step_tv));
        run.findViewById(R.id.iv_go).performClick();
        idle();
        assertEquals(app.getString(R.string.android10_request_access_background_location),
                text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        // A watch status of 0 and no started activity show that GO did nothing besides asking.
        assertEquals(0, watch.sportsStatus);
        assertNull(shadowOf(run).getNextStartedActivity());
    }

    /** Rules: ending within the first minute warns "too short", confirming stops the watch and closes without saving; a treadmill's 0.1 km minimum holds in kilometres when the phone shows miles. */
    @Test
    public void tooShortIndoorSessionClosesWithoutSaving() {
        PrefUtils.putBoolean(app, GlobalVariable.SPORT_STATUS, true);
        SportNoMapActivity live = Robolectric.buildActivity(SportNoMapActivity.class,
                withSport(SportNoMapActivity.class, bean(3, "Rope"))).setup().get();
        windowShown(live);
        // Only 20 seconds pass, under the one-minute minimum, so ending brings the too-short
        // warning; confirming stops the watch and saves no row.
        idleFor(20);
        watch.sports.add(watchRecord(3));
        longPress(live.findViewById(R.id.iv_end_sport));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.running_distance_is_too_short), text(confirm, R.id.tv_content));
        confirm.findViewById(R.id.bt_confirm).performClick();
        idle();
        assertEquals(0, watch.sportsStatus);
        assertTrue(live.isFinishing());
        assertTrue(DBManager.getInstance(app).querySportList(CalendarUtil.getCurCalendar(), EMAIL, 3).isEmpty());

        // Switches the phone to imperial units for the treadmill check.
        PrefUtils.putBoolean(app, "height_Metric_system", false);
        PrefUtils.putBoolean(app, GlobalVariable.SPORT_STATUS, true);
        MyApplication.getBleConnection().startSports(21, 1);
        SportNoMapActivity treadmill = Robolectric.buildActivity(SportNoMapActivity.class,
                withSport(SportNoMapActivity.class, bean(21, "Treadmill"))).setup().get();
        windowShown(treadmill);
        idleFor(61);
        SportsRealDataInfo real = new SportsRealDataInfo();
        real.setSportsMode(21);
        real.setDistance(150); // 0.15 km, 0.09 mi
        watchSendsLiveData(real);
        assertEquals("0.09", text(treadmill, R.id.sport_distance_tv));
        longPress(treadmill.findViewById(R.id.iv_end_sport));
        // The screen shows 0.09 mi, below 0.1, yet the normal end prompt appears, because 150 m is
        // 0.15 km and the minimum is checked in kilometres.
        assertEquals(app.getString(R.string.End_this_activity), text(ShadowDialog.getLatestDialog(), R.id.tv_content));
    }
}
