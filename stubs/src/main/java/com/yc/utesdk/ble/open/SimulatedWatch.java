/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * The one simulated watch, and the vendor servers the SDK talks to. Reach it through
 * UteBleClient.getUteBleClient().getSimulatedWatch(). A run or a test puts records and values in through
 * the public fields; the SDK commands read them and write what the app sends into them. The SDK touches
 * them on the main thread only. Each UteBleClient.initialize starts with a new watch in this first state.
 * The methods at the end make the watch start an event (the user pressing something on it): each is
 * reported on the main looper, while the watch is connected, through the listener the app set for it.
 */
package com.yc.utesdk.ble.open;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.yc.utesdk.bean.AlarmClockInfo;
import com.yc.utesdk.bean.BloodPressureInfo;
import com.yc.utesdk.bean.ContactsInfo;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.bean.DoNotDisturbInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.LabelAlarmClockInfo;
import com.yc.utesdk.bean.MusicPushInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SedentaryRemindInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.SportsModeControlInfo;
import com.yc.utesdk.bean.SportsRealDataInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.bean.TemperatureInfo;
import com.yc.utesdk.bean.UnitHourFormatInfo;
import com.yc.utesdk.bean.WeatherInfoResult;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimulatedWatch {

    // ---- what the watch is (a scan finds it, connect(address) reaches it) ----
    public String name = "FlagFit Watch";
    public String address = "AA:BB:CC:DD:EE:01";
    public int rssi = -60;
    /** Battery level in percent. */
    public int battery = 80;
    /** Product name, "V", version: the app keeps the text before the "V" as the product name. */
    public String firmwareVersion = "FLAGFITW1V1.0.0";
    public String uiVersion = "UI1.0.0";
    public String patchVersion = "P1.0.0";
    /** Watch-face configuration the watch reports: screen size in pixels, 1 square or 2 round. */
    public int resolutionWidth = 240;
    public int resolutionHeight = 240;
    public int watchFaceShapeType = 1;
    public int dialScreenCompatibleLevel = 1;
    /** Largest watch-face file the watch takes, in bytes. */
    public int dialMaxDataSize = 512 * 1024;
    /** Bits of the app reminders the watch can display (PushMessageUtil); all by default. */
    public int pushMessageDisplay = 0xFFFFFFFF;
    /** Bits of the languages the watch can display (DeviceLanguageType); all by default. */
    public int languageDisplay = 0xFFFFFFFF;
    /** Function bits, words 1 to 6 as DeviceMode.isHasFunction_1 ... _6 ask them; every function by default. */
    public final int[] functions = {-1, -1, -1, -1, -1, -1};

    // ---- records the watch holds; the sync commands hand them to the app ----
    public final List<StepOneDayAllInfo> steps = new ArrayList<>();
    public final List<SleepInfo> sleeps = new ArrayList<>();
    public final List<HeartRateInfo> heartRates = new ArrayList<>();
    public final List<BloodPressureInfo> bloodPressures = new ArrayList<>();
    public final List<TemperatureInfo> temperatures = new ArrayList<>();
    public final List<OxygenInfo> oxygens = new ArrayList<>();
    public final List<SportsDataInfo> sports = new ArrayList<>();

    // ---- what the app has written to the watch ----
    /** The account id sent at binding; null until the first binding. */
    public Integer accountId;
    /** Merged: each write changes only the values it sets. */
    public final DeviceParametersInfo deviceParameters = new DeviceParametersInfo();
    public final UnitHourFormatInfo unitHourFormat = new UnitHourFormatInfo();
    public DoNotDisturbInfo doNotDisturb;
    public SedentaryRemindInfo sedentaryRemind;
    public int language = 1;
    public final List<AlarmClockInfo> alarmClocks = new ArrayList<>();
    public final List<LabelAlarmClockInfo> labelAlarmClocks = new ArrayList<>();
    /** Daily targets by type (3 calories, 5 distance, ...). */
    public final Map<Integer, Integer> todayTargets = new HashMap<>();
    /** Sport targets by type. */
    public final Map<Integer, Integer> sportTargets = new HashMap<>();
    public boolean heartRateAutoTest;
    public boolean oxygenAutoTest;
    public int oxygenAutoTestInterval;
    public boolean oxygenPeriodSwitch;
    public int oxygenPeriodStart;
    public int oxygenPeriodEnd;
    public boolean menstrualSwitch;
    public String menstrualStart;
    public int menstrualDuration;
    public int menstrualCycle;
    public WeatherInfoResult weather;
    public final List<ContactsInfo> contacts = new ArrayList<>();
    public MusicPushInfo song;
    public int musicPlayStatus;
    public int musicVolume;
    public boolean findPhoneSwitch;
    public boolean appRinging;
    public boolean bt3Switch;
    /** Reminders shown on the watch, newest last ("type: text"). */
    public final List<String> reminders = new ArrayList<>();
    /** Vibration counts asked for, newest last. */
    public final List<Integer> vibrations = new ArrayList<>();
    /** Sport session: mode and status (0 ended, 1 running, 2 paused, 3 running again). */
    public int sportsMode;
    public int sportsStatus;
    /** The phone's last figures for the sport (distance, pace, calories, duration), its reporting interval. */
    public SportsModeControlInfo sportsData;
    public int sportsInterval;
    /** When the phone last set the watch's time (phone time in milliseconds). */
    public long deviceTime;
    /** The last watch-face file the watch took. */
    public byte[] installedWatchFace;
    /** The last firmware image the watch took (the chip vendor's OTA library, FrBleOTASDK). */
    public byte[] firmwareImage;

    // ---- the vendor's servers ----
    /** Answers of the weather server by city id or "longitude,latitude"; a city without one makes the query fail. */
    public final Map<String, WeatherInfoResult> serverWeather = new HashMap<>();
    /** Versions and file URLs the update server offers; a null version makes that query fail. */
    public String serverFirmwareVersion;
    public String serverFirmwareUrl;
    public String serverPatchVersion;
    public String serverPatchUrl;
    public String serverUiVersion;
    public String serverUiUrl;
    /** Custom watch faces the watch-face server offers for this watch. */
    public final List<WatchFaceCustomInfo> serverWatchFaces = new ArrayList<>();

    /** The platform's BluetoothDevice for this watch's address (null without a Bluetooth adapter). */
    public BluetoothDevice getBluetoothDevice() {
        BluetoothAdapter adapter = UteBleClient.getUteBleClient().getBluetoothAdapter();
        return adapter == null ? null : adapter.getRemoteDevice(address);
    }

    /**
     * Takes a firmware image: its version name (product, "V", version) up to the first 0 byte, then the payload.
     * From then on the watch reports that version; false (and nothing changes) for an image without one.
     */
    public boolean takeFirmware(byte[] image) {
        int end = 0;
        while (end < image.length && image[end] != 0) {
            end++;
        }
        String version = new String(image, 0, end, StandardCharsets.US_ASCII);
        if (end == image.length || !version.matches("[^V]+V.+")) {
            return false;
        }
        firmwareImage = image;
        firmwareVersion = version;
        return true;
    }

    /** Clears the records and everything the app has written (a factory reset of the watch). */
    public void clearUserData() {
        steps.clear();
        sleeps.clear();
        heartRates.clear();
        bloodPressures.clear();
        temperatures.clear();
        oxygens.clear();
        sports.clear();
        alarmClocks.clear();
        labelAlarmClocks.clear();
        todayTargets.clear();
        sportTargets.clear();
        contacts.clear();
        reminders.clear();
        vibrations.clear();
        doNotDisturb = null;
        sedentaryRemind = null;
        weather = null;
        song = null;
        installedWatchFace = null;
    }

    // ---- events the watch starts ----
    private static UteBleConnection connection() {
        return UteBleClient.getUteBleClient().getUteBleConnection();
    }

    /** The user asks the watch to find the phone. */
    public void findPhone() {
        connection().reportFindPhone();
    }

    /** A music key on the watch: 2 play/pause, 4 volume up, 5 volume down, 6 next (as the app reads them). */
    public void pressMusicKey(int key) {
        connection().reportMusicKey(key);
    }

    /**
     * The watch's camera control: 2 enters and 1 leaves shake mode, 4 the app may open its camera, 3 it
     * may close it, 5 take a picture.
     */
    public void pressCamera(int status) {
        connection().reportCamera(status);
    }

    /** The watch reports its shortcut switches (bytes[0]: bit 0 find phone, 1 raise to wake, ...). */
    public void reportShortcutSwitch(byte[] status) {
        connection().reportShortcutSwitch(status);
    }

    /** The user switches the watch's Bluetooth 3.0 (calls and audio) on (1) or off (0). */
    public void reportBt3Switch(int state) {
        connection().reportBt3Switch(state);
    }

    /** The watch's live report during a sport. */
    public void sendSportRealData(SportsRealDataInfo info) {
        connection().reportSportRealData(info);
    }
}
