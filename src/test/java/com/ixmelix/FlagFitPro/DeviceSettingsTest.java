/*
 * Tests that each device-settings screen sends its setting to the simulated watch and stores it in
 * preferences, using DeviceConnectionTest's static helpers. A typical test calls startService and
 * connectBoundWatch, opens one screen, taps its controls, then reads the watch's recorded fields,
 * PrefUtils keys and the tip or toast shown. Reminder paths are driven by posting notifications to
 * MyNotifyService or broadcasting an SMS_RECEIVED intent. Background work is made synchronous: the
 * AsyncTask executor is replaced, and RxJava's io scheduler is swapped and reset in a finally
 * block. A ContentProvider nested in this class supplies the contacts, and answer stands in for
 * the user at the system permission dialog.
 */
package com.ixmelix.FlagFitPro;

import static com.ixmelix.FlagFitPro.DeviceConnectionTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelix.FlagFitPro.activity.*;
import com.ixmelix.FlagFitPro.adapter.AlarmCycleAdapter;
import com.ixmelix.FlagFitPro.bean.AlarmClockBean;
import com.ixmelix.FlagFitPro.service.MyNotifyService;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.yc.utesdk.bean.AlarmClockInfo;
import com.yc.utesdk.bean.LabelAlarmClockInfo;
import com.yc.utesdk.bean.WeatherInfoResult;
import com.yc.utesdk.ble.open.SimulatedWatch;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/** Device settings: each screen's setting reaches the simulated watch. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    /**
     * Returns "" for a missing key, so the split counts below give 0 instead of throwing.
     */
    private static String stored(String key) {
        return PrefUtils.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * Returns null on an empty list, so an assertEquals against it fails with a message instead of
     * throwing.
     */
    private static <T> T last(List<T> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static StatusBarNotification notification(String pkg, String title, String text) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).build();
        // The package argument decides which app's switch applies, as
        // appRemindersForwardTheAppsSwitchedOn shows with two packages.
        return new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0, n, Process.myUserHandle(), 0);
    }

    /** A received SMS: GSM deliver PDU, text "How are you?". */
    private static Intent sms() {
        String hex = "07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07";
        // Each byte comes from two hex digits, so the array is half the string length. Values
        // above 0x7F wrap to negative bytes in the cast, as a PDU needs.
        byte[] pdu = new byte[hex.length() / 2];
        for (int i = 0; i < pdu.length; i++) {
            pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // pdus carries an Object[] of byte arrays, one per message part; here there is a single
        // part.
        return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu});
    }

    private static void watchWithoutLabelAlarms() {
        // Clears the bit 131072 of functions[5]. Tests that call this check w.alarmClocks, while
        // the label-alarm test, which does not call it, checks w.labelAlarmClocks.
        watch().functions[5] &= ~131072;
    }

    /** dialog.TipsDialog: the switch goes to the watch; the tip confirms, then closes itself. */
    @Test
    public void raiseToWakeIsSentAndConfirmedWithATip() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        BrightScreenActivity a = start(BrightScreenActivity.class);
        CompoundButton sw = a.findViewById(R.id.st_raise);
        assertFalse(sw.isChecked());
        // One tap sends the switch as 1, stores openLiftLight, updates the label and opens the
        // success tip.
        tap(sw);
        assertEquals(Integer.valueOf(1), w.deviceParameters.getRaiseHandBrightScreenSwitch());
        assertTrue(pref("openLiftLight"));
        assertEquals(str(R.string.Has_been_open), text(a, R.id.raise_text));
        assertEquals(str(R.string.diaolg_success), tipShown());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(tip).isCancelable());
        // The tip is still up after 1 s and gone by 1.6 s of looper time, so it closes itself on a
        // delay between the two; it cannot be cancelled by the user.
        idleFor(1000);
        assertTrue(tip.isShowing());
        idleFor(600);
        assertFalse(tip.isShowing());

        // A second tap sends 0 and shows the not_open label.
        tap(sw);
        assertEquals(Integer.valueOf(0), w.deviceParameters.getRaiseHandBrightScreenSwitch());
        assertEquals(str(R.string.not_open), text(a, R.id.raise_text));
    }

    /** Automatic heart-rate and blood-oxygen tests are switched on the watch. */
    @Test
    public void heartRateAndOxygenAutoTestsAreSwitchedOnTheWatch() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        // Set before the screen opens, so the switch starts checked from the watch's value and the
        // tap turns it off.
        w.heartRateAutoTest = true;
        RateSetActivity rate = start(RateSetActivity.class);
        assertTrue(((CompoundButton) rate.findViewById(R.id.st_rate)).isChecked());
        tap(rate.findViewById(R.id.st_rate));
        assertFalse(w.heartRateAutoTest);
        assertFalse(PrefUtils.getBoolean(rate, "rate_start", true));
        assertEquals(str(R.string.diaolg_success), tipShown());

        OxygenSetActivity oxygen = start(OxygenSetActivity.class);
        tap(oxygen.findViewById(R.id.st_blood_oxygen_detection));
        assertTrue(w.oxygenAutoTest);
        // Turning on the oxygen test sends an interval of 60 with it.
        assertEquals(60, w.oxygenAutoTestInterval);
        assertTrue(pref("oxygen_switch_status"));
        assertEquals(str(R.string.diaolg_success), tipShown());

        // the period dialog confirmed as it opens sends the same interval, in minutes
        tap(oxygen.findViewById(R.id.rl_period));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        assertEquals(60, w.oxygenAutoTestInterval);
    }

    /** The stored do-not-disturb period is shown, and sent with the switches to the watch. */
    @Test
    public void doNotDisturbIsSentToTheWatch() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        // Times are stored as minutes since midnight: 22*60 = 1320 for the start hour, 30 for its
        // minutes, and 7*60 = 420 for the end.
        PrefUtils.putInt(RuntimeEnvironment.getApplication(), "begin_second_dont", 22 * 60);
        PrefUtils.putInt(RuntimeEnvironment.getApplication(), "begin_begin_dont", 30);
        PrefUtils.putInt(RuntimeEnvironment.getApplication(), "finsh_second_dont", 7 * 60);
        DisturbModeActivity a = start(DisturbModeActivity.class);
        // The start hour 22 is shown as 10, while the watch below still gets 22:30.
        assertEquals("10:30", text(a, R.id.tv_hour) + ":" + text(a, R.id.tv_minute));
        assertEquals("07", text(a, R.id.tv_hour_one));
        // The period row is disabled until the switch is on.
        assertFalse(a.findViewById(R.id.rl_dont_begin).isEnabled());
        tap(a.findViewById(R.id.st_set_time));
        assertEquals(1, w.doNotDisturb.getDisturbTimeSwitch());
        // Compared in minutes: 22 h 30 min = 1350.
        assertEquals(22 * 60 + 30, w.doNotDisturb.getFromTimeHour() * 60 + w.doNotDisturb.getFromTimeMinute());
        assertEquals(7, w.doNotDisturb.getToTimeHour());
        assertTrue(a.findViewById(R.id.rl_dont_begin).isEnabled());
        assertEquals(str(R.string.diaolg_success), tipShown());
        tap(a.findViewById(R.id.st_shut));
        assertEquals(1, w.doNotDisturb.getMotorSwitch());
    }

    /** The sedentary reminder and lunch break reach the watch; a start after the end is refused. */
    @Test
    public void sedentaryReminderIsSentAndItsPeriodChecked() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        SedentarinessActivity a = start(SedentarinessActivity.class);
        // With nothing stored, the reminder goes out as 8 to 9 o'clock every 60 minutes.
        tap(a.findViewById(R.id.st_minute));
        assertEquals(1, w.sedentaryRemind.getRemindSwitch());
        assertEquals(8, w.sedentaryRemind.getFromTimeHour());
        assertEquals(9, w.sedentaryRemind.getToTimeHour());
        assertEquals(60, w.sedentaryRemind.getRemindInterval());
        assertEquals(str(R.string.diaolg_success), tipShown());
        // The lunch break travels in the watch's doNotDisturb record as 12 to 14 o'clock.
        tap(a.findViewById(R.id.st_noon_break));
        assertEquals(12, w.doNotDisturb.getFromTimeHour());
        assertEquals(14, w.doNotDisturb.getToTimeHour());

        // A start of 10:00 lies after the default end of 9:00, so leaving the screen is refused
        // with a toast and the screen stays open.
        PrefUtils.putInt(a, "begin_second", 10 * 60);
        SedentarinessActivity late = start(SedentarinessActivity.class);
        tap(late.findViewById(R.id.iv_back));
        assertEquals(str(R.string.start__finish_time), toast());
        assertFalse(late.isFinishing());
    }

    /** Call and SMS reminders, switched on in their screens, reach the watch. */
    @Test
    public void callAndSmsRemindersReachTheWatch() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        CallRemindActivity call = start(CallRemindActivity.class);
        tap(call.findViewById(R.id.switch_call_reminder));
        assertTrue(pref("isOpenCall"));
        assertEquals(str(R.string.Ha_been_open), text(call, R.id.tv_open));
        tap(call.findViewById(R.id.mute_switch));
        assertTrue(pref("isOpenMute"));
        assertEquals(str(R.string.diaolg_success), tipShown());
        // A notification from the in-call UI package reaches the watch as "call: number name" with
        // vibration 3.
        Robolectric.buildService(MyNotifyService.class).create().get()
                .onNotificationPosted(notification("com.android.incallui", "Ann", "+3161234"));
        idle();
        assertEquals("call: +3161234 Ann", last(w.reminders));
        assertEquals(Integer.valueOf(3), last(w.vibrations));

        // Granted so that the SMS broadcast is delivered to the receiver.
        grant(Manifest.permission.BROADCAST_SMS);
        SMSRemindActivity smsScreen = start(SMSRemindActivity.class);
        RuntimeEnvironment.getApplication().sendBroadcast(sms());
        idle();
        // With SMS reminders still off, the broadcast adds nothing, and only the earlier call
        // reminder remains.
        assertEquals(1, w.reminders.size());
        tap(smsScreen.findViewById(R.id.st_sms));
        assertTrue(pref("openSmsReminder"));
        RuntimeEnvironment.getApplication().sendBroadcast(sms());
        idle();
        // After the switch is on, the same broadcast adds the message text with vibration 2.
        assertEquals("3: How are you?", last(w.reminders));
        assertEquals(Integer.valueOf(2), last(w.vibrations));
    }

    /** The screen lists the apps the watch shows; only the apps switched on are forwarded. */
    @Test
    public void appRemindersForwardTheAppsSwitchedOn() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        AppRemindActivity a = start(AppRemindActivity.class);
        RecyclerView list = a.findViewById(R.id.app_recyclerview);
        // 22 app rows are listed; row 4 is WhatsApp.
        assertEquals(22, list.getAdapter().getItemCount());
        assertEquals(str(R.string.whatsApp_name), text(row(list, 4), R.id.tx_name));
        tap(row(list, 4).findViewById(R.id.st_wechat));
        assertTrue(pref("whatsApp"));

        MyNotifyService notify = Robolectric.buildService(MyNotifyService.class).create().get();
        notify.onNotificationPosted(notification(MyNotifyService.WX, "Bob", "yo"));
        notify.onNotificationPosted(notification(MyNotifyService.PACKAGE_NAME_WHATSAPP, "Ann", "hi"));
        idle();
        // The WX post is dropped because its switch is off, so the list holds only the WhatsApp
        // reminder.
        assertEquals(Collections.singletonList("7: Ann \uff1ahi"), w.reminders);
    }

    /** Alarms are added (at most 3), kept in my_alarm and switched on the watch. */
    @Test
    public void alarmsAreKeptAndSentToTheWatch() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        watchWithoutLabelAlarms();
        AlarmActivity a = start(AlarmActivity.class);
        RecyclerView list = a.findViewById(R.id.rv_main);
        // iv_right adds an alarm that repeats every day. Each "alarmId" in the stored JSON marks
        // one alarm: n occurrences split the string into n + 1 parts, so subtracting 1 gives the
        // count.
        tap(a.findViewById(R.id.iv_right));
        assertEquals(str(R.string.every_day), text(row(list, 0), R.id.tvweek));
        assertEquals(1, stored("my_alarm").split("alarmId").length - 1);

        // Switching the row on sends it: cycle 127 is the seven day bits 1 + 2 + ... + 64, with 5
        // shakes.
        tap(row(list, 0).findViewById(R.id.st_switch));
        assertEquals(1, w.alarmClocks.size());
        AlarmClockInfo sent = w.alarmClocks.get(0);
        assertEquals(1, sent.getAlarmId());
        assertEquals(1, sent.getAlarmStatus());
        assertEquals(127, sent.getAlarmCycle());
        assertEquals(5, sent.getAlarmShakeCount());

        // Two more taps reach three alarms; the third tap is refused with max_alarm, and both the
        // list and my_alarm stay at 3.
        tap(a.findViewById(R.id.iv_right));
        tap(a.findViewById(R.id.iv_right));
        tap(a.findViewById(R.id.iv_right));
        assertEquals(str(R.string.max_alarm), toast());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(3, stored("my_alarm").split("alarmId").length - 1);
    }

    /** Label alarms: an alarm added at 3 PM on a 12-hour phone joins those read from the watch and goes to it as 15 h. */
    @Test
    public void labelAlarmAddedInTheAfternoonKeepsTheWatchsAlarms() {
        TimeZone zone = TimeZone.getDefault();
        // Picks a zone whose local hour is 15 now: floorMod(15 - utcHour, 24). For UTC hour 20
        // that gives 19; since 19 is above 14 it wraps to -5, and 20 - 5 = 15.
        int offset = Math.floorMod(15 - LocalTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 14 ? offset - 24 : offset)));
        try {
            // The phone is set to 12-hour format, so the screen works in 12-hour times while the
            // watch still gets 24-hour ones.
            Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.TIME_12_24, "12");
            startService();
            SimulatedWatch w = connectBoundWatch();
            LabelAlarmClockInfo onWatch = new LabelAlarmClockInfo();
            onWatch.setAlarmId(1);
            onWatch.setAlarmHour(7);
            // A label alarm already on the watch at 7 o'clock, which the screen reads and must
            // keep.
            w.labelAlarmClocks.add(onWatch);
            AlarmActivity a = start(AlarmActivity.class);
            RecyclerView list = a.findViewById(R.id.rv_main);
            tap(a.findViewById(R.id.iv_right));
            int hourNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Two rows: the alarm read from the watch and the newly added one.
            assertEquals(2, list.getAdapter().getItemCount());
            tap(row(list, 1).findViewById(R.id.st_switch));
            assertEquals(2, w.labelAlarmClocks.size());
            assertEquals(7, w.labelAlarmClocks.get(0).getAlarmHour());
            // The new alarm goes out as the 24-hour hour, 15, next to the untouched 7.
            assertEquals(hourNow, w.labelAlarmClocks.get(1).getAlarmHour());

            tap(a.findViewById(R.id.iv_right));
            tap(a.findViewById(R.id.iv_right));
            // With the watch's alarm, three rows is the limit, so the next add is refused.
            assertEquals(str(R.string.max_alarm), toast());
            assertEquals(3, list.getAdapter().getItemCount());
        } finally {
            // Restores the JVM's default zone, which outlives this test.
            TimeZone.setDefault(zone);
        }
    }

    /**
     * Alarm edit, adapter.AlarmCycleAdapter: the repeat screen lists the days through the adapter and
     * hears the ticked ones; the new cycle comes back through the alarm's detail screen and stays
     * when another alarm is added.
     */
    @Test
    public void alarmRepeatDaysAreChosenAndReturned() {
        startService();
        connectBoundWatch();
        watchWithoutLabelAlarms();
        AlarmActivity list = start(AlarmActivity.class);
        tap(list.findViewById(R.id.iv_right));
        // In edit mode a tapped row opens AlarmDetailActivity instead of toggling the alarm.
        tap(list.findViewById(R.id.tv_edit));
        RecyclerView alarms = list.findViewById(R.id.rv_main);
        tap(row(alarms, 0));
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        AlarmDetailActivity detail = Robolectric.buildActivity(AlarmDetailActivity.class, toDetail).setup().get();
        tap(detail.findViewById(R.id.alerm_repeat));
        Intent toCycle = shadowOf(detail).getNextStartedActivity();
        // The detail screen passes the alarm's current mask, 127 for every day.
        assertEquals(127, toCycle.getIntExtra("cycle", 0));

        // a mask without its label: nothing ticked, and leaving is refused
        AlarmCycleActivity cycle = Robolectric.buildActivity(AlarmCycleActivity.class,
                new Intent().putExtra("cycle", 42)).setup().get();
        RecyclerView days = cycle.findViewById(R.id.week_recyclerview);
        assertTrue(days.getAdapter() instanceof AlarmCycleAdapter);
        assertEquals(7, days.getAdapter().getItemCount());
        // Row i holds the day with bit 2^i; row 1 is Monday.
        assertEquals(str(R.string.mon), text(row(days, 1), R.id.item_alarm_cb));
        tap(cycle.findViewById(R.id.iv_back));
        assertEquals(str(R.string.min_alarm), toast());
        assertFalse(cycle.isFinishing());
        tap(row(days, 1).findViewById(R.id.item_alarm_cb));
        tap(row(days, 3).findViewById(R.id.item_alarm_cb));
        tap(cycle.findViewById(R.id.iv_back));
        tap(cycle.findViewById(R.id.iv_back)); // a second back before the screen closes returns the same days
        Intent chosen = shadowOf(cycle).getResultIntent();
        // Monday (bit 2) plus Wednesday (bit 8) gives 10.
        assertEquals(2 + 8, chosen.getIntExtra("cycle", 0));
        String monWed = str(R.string.mon) + " " + str(R.string.midweek);
        assertEquals(monWed, chosen.getStringExtra("cycleString").trim());

        // The cycle screen's result is delivered to the detail screen by hand, since the two were
        // built separately.
        shadowOf(detail).receiveResult(toCycle, Activity.RESULT_OK, chosen);
        assertEquals(monWed, text(detail, R.id.repeat_tv).trim());
        tap(detail.findViewById(R.id.iv_back));
        Intent edited = shadowOf(detail).getResultIntent();
        assertEquals(10, ((AlarmClockBean) edited.getSerializableExtra("alarmBean")).getAlarmCycle());
        assertEquals(0, ((AlarmClockBean) edited.getSerializableExtra("alarmBean")).getAlarmStatus()); // still off
        shadowOf(list).receiveResult(toDetail, Activity.RESULT_OK, edited);
        assertEquals(monWed, text(row(alarms, 0), R.id.tvweek).trim());
        tap(list.findViewById(R.id.iv_right)); // adding another alarm keeps the edit
        assertEquals(monWed, text(row(alarms, 0), R.id.tvweek).trim());
        tap(list.findViewById(R.id.iv_back));
        // Leaving the list writes the edited cycle into my_alarm.
        assertTrue(stored("my_alarm").contains("\"alarmCycle\":10"));
    }

    /** Find the watch, 12/24-hour format (not while syncing), screen-on time, watch language. */
    @Test
    public void moreSettingsReachTheWatch() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        FlexibleActivity a = start(FlexibleActivity.class);
        tap(a.findViewById(R.id.rl_seek_data));
        // Finding the watch makes it vibrate with 2 and shows the seek_data tip.
        assertEquals(Integer.valueOf(2), last(w.vibrations));
        assertEquals(str(R.string.seek_data), tipShown());
        tap(a.findViewById(R.id.st_twenty_four_hours));
        assertEquals(Integer.valueOf(1), w.unitHourFormat.getDeviceHourFormat());
        assertEquals(str(R.string.diaolg_success), tipShown());
        // While syncing, the 24-hour switch is refused with a toast; the watch, the switch and the
        // pref all keep the earlier value.
        GlobalVariable.SYNC_CLICK_ENABLE = false;
        tap(a.findViewById(R.id.st_twenty_four_hours));
        assertEquals(str(R.string.synchro_data), toast());
        assertEquals(Integer.valueOf(1), w.unitHourFormat.getDeviceHourFormat());
        assertTrue(((CompoundButton) a.findViewById(R.id.st_twenty_four_hours)).isChecked()); // as on the watch
        assertTrue(pref("twenty_four_hours"));
        GlobalVariable.SYNC_CLICK_ENABLE = true;

        // The stored screen-on time is shown when the screen opens and sent to the watch on
        // leaving.
        PrefUtils.putInt(a, "screentime", 10);
        ScreenTimeActivity screen = start(ScreenTimeActivity.class);
        assertTrue(text(screen, R.id.tv_seconds).startsWith("10"));
        tap(screen.findViewById(R.id.back_iv));
        assertEquals(Integer.valueOf(10), w.deviceParameters.getOffScreenTime());

        DeviceLanguageActivity lang = start(DeviceLanguageActivity.class);
        // Row 1 sends language 2, stores it, and turns off following the system language.
        tap(row(lang.findViewById(R.id.device_language_recyclerview), 1));
        assertEquals(2, w.language);
        assertEquals(2, PrefUtils.getInt(lang, "language_type", 0));
        assertFalse(PrefUtils.getBoolean(lang, "language_system", true));
    }

    /**
     * The extras the city picker returns, read through onActivityResult below.
     */
    private static Intent city(String name) {
        return new Intent().putExtra("selectCityKey", name).putExtra("isLanguageCnKey", false);
    }

    private static WeatherInfoResult weather(String city, int celsius) {
        WeatherInfoResult r = new WeatherInfoResult();
        r.setCityName(city);
        r.setTodayDate("20240601");
        r.setTodayWeatherTxt("Cloudy");
        r.setTodayTmpCurrent(celsius);
        return r;
    }

    /** Each chosen city's own weather is shown and sent to the watch (none for a city the server has none for); so is the unit. */
    @Test
    public void weatherOfAChosenCityIsShownAndSentToTheWatch() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        // AsyncTasks run inline on the calling thread, so a weather fetch completes within the
        // activity-result call.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        WeatherActivity a = start(WeatherActivity.class);
        // Request code 2 and result code 10 are the pair the weather screen takes as a chosen
        // city.
        shadowOf(a).callOnActivityResult(2, 10, city("Paris")); // the weather server has no answer for it
        assertEquals("", stored("weather_data"));
        assertNull(w.weather);

        // The watch's server map is keyed by city ids; Paris and London only get weather once
        // these entries exist.
        w.serverWeather.put("FR2988507", weather("Paris", 20));
        w.serverWeather.put("GB2643743", weather("London", 14));
        shadowOf(a).callOnActivityResult(2, 10, city("Paris"));
        idle();
        assertEquals("Paris", w.weather.getCityName());
        assertEquals("Paris", text(a, R.id.weather_address));
        assertEquals("20\u2103", text(a, R.id.temperature));
        shadowOf(a).callOnActivityResult(2, 10, city("London"));
        idle();
        assertEquals("London", w.weather.getCityName());
        assertEquals("London", text(a, R.id.weather_address));
        assertEquals("14\u2103", text(a, R.id.temperature));
        // The unit starts at 1; iv_right_more switches it to 2, and 14 °C is shown as 14*9/5 + 32
        // = 57.2, shown as 57 °F.
        assertEquals(Integer.valueOf(1), w.deviceParameters.getCelsiusFahrenheitValue());
        tap(a.findViewById(R.id.iv_right_more));
        assertEquals(Integer.valueOf(2), w.deviceParameters.getCelsiusFahrenheitValue());
        assertEquals("57\u2109", text(a, R.id.temperature));
    }
    /** The phone's contacts: two people. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns the same two rows, Bob then Ann, whatever URI or selection is asked
         * for.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{Phone.DISPLAY_NAME, Phone.NUMBER});
            c.addRow(new Object[]{"Bob", "+31 6 2222"});
            c.addRow(new Object[]{"Ann", "+31 6 1111"});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The phone's contacts are listed; the selected ones are sent to the watch. */
    @Test
    public void selectedContactsAreSentToTheWatch() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        // Registered under the contacts authority, so the app's contact queries reach this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Scheduling on the trampoline makes io work run on the calling thread; the finally block
        // resets this so later tests get the real scheduler.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            grant(Manifest.permission.READ_CONTACTS);
            AddressBookSetActivity book = start(AddressBookSetActivity.class);
            tap(book.findViewById(R.id.tv_open));
            Intent open = shadowOf(book).getNextStartedActivity();
            ContactsSyncActivity a = Robolectric.buildActivity(ContactsSyncActivity.class, open).setup().get();
            idle();
            assertEquals("2", text(a, R.id.tv_sum));
            // With nothing selected, the import is refused with a toast and nothing reaches the
            // watch.
            tap(a.findViewById(R.id.ll_to_lead));
            assertEquals(str(R.string.Choose_least_one_option), toast());
            assertTrue(w.contacts.isEmpty());

            tap(a.findViewById(R.id.ll_check_all));
            tap(a.findViewById(R.id.ll_to_lead));
            assertEquals(2, w.contacts.size());
            // Ann arrives first on the watch, although the cursor yields Bob first.
            assertEquals("Ann", w.contacts.get(0).getName());
            assertEquals("+31 6 1111", w.contacts.get(0).getNumber());
            assertEquals(str(R.string.Synchronous_success), tipShown());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** Asked without the permission, the contacts are read once the user grants it; "don't ask again" opens the app's settings. */
    @Test
    public void contactsSyncGoesOnAfterTheUsersAnswer() {
        startService();
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            ContactsSyncActivity a = start(ContactsSyncActivity.class);
            // Without READ_CONTACTS the screen only asks for it, so the count is not shown yet.
            assertNotEquals("2", text(a, R.id.tv_sum));
            answer(a, true);
            assertEquals("2", text(a, R.id.tv_sum));

            // Denied explicitly so that the new screen asks again, and the refusal below counts as
            // final.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
            ContactsSyncActivity b = start(ContactsSyncActivity.class);
            answer(b, false); // the system shows no rationale any more: denied for good
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(b).getNextStartedActivity().getAction());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** The user answers the system's permission dialog the activity showed last. */
    private static void answer(Activity a, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        if (grant) {
            // Granting before the callback makes a later permission check agree with the granted
            // result.
            grant(asked.requestedPermissions);
        }
        int[] results = new int[asked.requestedPermissions.length];
        // Every requested permission gets the same answer, granted or denied.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // The activity's own request code is passed back, as the system dialog does; the idle then
        // runs whatever work the answer posted.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        idle();
    }
}
