/*
 * Typed access to values kept in the "FlagFit" preferences file, through one instance created
 * lazily on the application context. Each getter reads its key with a fixed fallback: an empty
 * string, false, 0 or a stated default such as 8000 steps, 18 years, 170 cm or 60 kg. Each setter
 * writes through a small put helper that applies the change asynchronously. Callers call
 * getInstance, then the getters and setters in any order. A value written here is seen by any code
 * that reads the same key from the same file.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixmelix.FlagFitPro.MyApplication;

/**
 * App-wide settings kept in SharedPreferences, reached as MySPUtil.getInstance().
 *
 * It uses the same "FlagFit" file as PrefUtils. Where the app also keeps a value through
 * PrefUtils (login status, metric unit, restart flag, personal data, device address, connect
 * status, firmware version, step target) the same key and the same type are used here, so both
 * classes see one value. Every other value has a key of its own. Each value is written and read
 * under one key.
 */
public class MySPUtil {

    /**
     * Changing this name opens a different, empty file, and every getter then returns its default
     * until values are written again.
     */
    private static final String SHARE_PREFS_NAME = "FlagFit";

    // Keys shared with PrefUtils callers (same name and same stored type).
    private static final String KEY_LOGIN_STATUS = "login_status";
    private static final String KEY_IS_LOGIN = "isLogin";
    /**
     * These keys take their strings from PrefUtils constants, so renaming a constant there changes
     * the key here too, and a value saved under the old name is no longer read.
     */
    private static final String KEY_METRIC_UNIT = PrefUtils.HEIGHT_METRIC_SYSTEM;
    private static final String KEY_EXIT_RESTART_SERVICE = PrefUtils.EXIT_RESTART_SERVICE;
    private static final String KEY_NICK = PrefUtils.USER_NIKCNAME;
    private static final String KEY_GENDER = PrefUtils.USER_GENDER;
    private static final String KEY_AGE = PrefUtils.USER_AGE;
    private static final String KEY_HEIGHT = PrefUtils.USER_HEIGHT;
    private static final String KEY_WEIGHT = PrefUtils.USER_WEIGHT;
    private static final String KEY_LAST_DEVICE_ADDRESS = PrefUtils.DEVICE_MAC;
    private static final String KEY_BLE_CONNECT_STATUS = PrefUtils.CONNECT;
    private static final String KEY_IMG_LOCAL_VERSION = PrefUtils.DEVICE_FIRMWAREVERSION;
    /**
     * A literal key holding the target as text, which getTodayStepsTargetInt parses into an int.
     */
    private static final String KEY_TODAY_STEPS_TARGET = "user_TodayStepsTarget";

    // Keys used only here.
    private static final String KEY_OPENID = "my_sp_openid";
    /**
     * The my_sp_ prefix keeps these keys apart from the names PrefUtils uses in the same file.
     */
    private static final String KEY_TOKEN = "my_sp_token";
    private static final String KEY_BIND_DEVICE_STATUS = "my_sp_bind_device_status";
    private static final String KEY_HOME_DATA = "my_sp_home_data";
    private static final String KEY_FIVE_MODE = "my_sp_five_mode";
    private static final String KEY_IS_SYS_DATA = "my_sp_is_sys_data";
    private static final String KEY_ALL_SYNC_DATA = "my_sp_all_sync_data";
    private static final String KEY_SPORT_MAP_DATA = "my_sp_sport_map_data";
    private static final String KEY_NOTIFY_TITLE = "my_sp_notify_title";
    private static final String KEY_NOTIFY_CONTENT = "my_sp_notify_content";
    private static final String KEY_SMS_DATA = "my_sp_sms_data";
    private static final String KEY_SMS_NUMBER = "my_sp_sms_received_number";
    private static final String KEY_SMS_BODY = "my_sp_sms_received_body";
    private static final String KEY_PHONE_NUMBER = "my_sp_phone_received_number";
    private static final String KEY_SUPPORT_BP = "my_sp_support_bp";
    private static final String KEY_SUPPORT_RATE = "my_sp_support_rate";
    /**
     * Only a prefix: getCharacterisicFunctionList appends the slot index, so slot 3 is read from
     * "my_sp_characteristic_function_list_3".
     */
    private static final String KEY_FUNCTION_LIST = "my_sp_characteristic_function_list_";
    private static final String KEY_UPLOAD_STEP_DATE = "my_sp_upload_step_date";
    private static final String KEY_UPLOAD_STEP_DATA = "my_sp_upload_step_data";
    private static final String KEY_UPLOAD_SLEEP_DATE = "my_sp_upload_sleep_date";
    private static final String KEY_UPLOAD_SLEEP_DATA = "my_sp_upload_sleep_data";
    private static final String KEY_UPLOAD_RATE_DATE = "my_sp_upload_rate_date";
    private static final String KEY_UPLOAD_RATE_DATA = "my_sp_upload_rate_data";
    private static final String KEY_UPLOAD_BP_DATE = "my_sp_upload_bp_date";
    private static final String KEY_UPLOAD_BP_DATA = "my_sp_upload_bp_data";

    /**
     * Built on the first getInstance call and then kept for the life of the process.
     */
    private static MySPUtil instance;
    private final SharedPreferences sp;

    private MySPUtil(Context context) {
        // The application context is used so the singleton never keeps an Activity alive, and
        // MODE_PRIVATE limits the file to this app.
        sp = context.getApplicationContext().getSharedPreferences(SHARE_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two threads calling at once cannot both build an instance;
     * MyApplication.getcontext() must already return a context, because a null one makes the
     * constructor throw NullPointerException.
     */
    public static synchronized MySPUtil getInstance() {
        if (instance == null) {
            instance = new MySPUtil(MyApplication.getcontext());
        }
        return instance;
    }

    private void putString(String key, String value) {
        // apply() updates the in-memory values at once, so a getter called right after sees the
        // new value, and writes to disk in the background without reporting a failure; a null
        // value removes the key, so the getter returns its default again.
        sp.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    private void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /* ---------------- account ---------------- */

    /** One of the PrefUtils LOGIN_STATUS_* values; 9 (skipped) means not logged in. */
    public void setLoginStatus(int status) {
        putInt(KEY_LOGIN_STATUS, status);
    }

    public boolean isLogin() {
        // false when no value has ever been stored under the key.
        return sp.getBoolean(KEY_IS_LOGIN, false);
    }

    public void setOpenID(String openID) {
        putString(KEY_OPENID, openID);
    }

    public String getOpenID() {
        return sp.getString(KEY_OPENID, "");
    }

    public void setToken(String token) {
        putString(KEY_TOKEN, token);
    }

    public String getToken() {
        return sp.getString(KEY_TOKEN, "");
    }

    /* ---------------- device ---------------- */

    public void setLastConnectDeviceAddress(String address) {
        putString(KEY_LAST_DEVICE_ADDRESS, address);
    }

    public String getLastConnectDeviceAddress() {
        // With no stored address this returns the PrefUtils default, not an empty string, so
        // callers compare against that constant.
        return sp.getString(KEY_LAST_DEVICE_ADDRESS, PrefUtils.LAST_CONNECT_DEVICE_ADDRESS_DEFAULT);
    }

    /** 1 = a device is bound, 0 = none. */
    public void setBindDeviceStatus(int status) {
        putInt(KEY_BIND_DEVICE_STATUS, status);
    }

    public int getBindDeviceStatus() {
        // 0 both when no device is bound and when the status was never written.
        return sp.getInt(KEY_BIND_DEVICE_STATUS, 0);
    }

    public void setBleConnectStatus(boolean connected) {
        putBoolean(KEY_BLE_CONNECT_STATUS, connected);
    }

    public boolean getBleConnectStatus() {
        return sp.getBoolean(KEY_BLE_CONNECT_STATUS, false);
    }

    /** Firmware version text of the device, e.g. "ABCV1.2"; "" when not yet read. */
    public String getImgLocalVersion() {
        // Reads the firmware version key shared with PrefUtils; this class has no setter for it.
        return sp.getString(KEY_IMG_LOCAL_VERSION, "");
    }

    /** True while a firmware upgrade runs; notification and call pushes are held back then. */
    public void setFiveMode(boolean fiveMode) {
        putBoolean(KEY_FIVE_MODE, fiveMode);
    }

    public boolean getFiveMode() {
        // Defaults to false, so pushes are not held back unless an upgrade has set the flag.
        return sp.getBoolean(KEY_FIVE_MODE, false);
    }

    public boolean getSupportBp() {
        // Both support flags read false until a value is stored under their keys.
        return sp.getBoolean(KEY_SUPPORT_BP, false);
    }

    public boolean getSupportRate() {
        return sp.getBoolean(KEY_SUPPORT_RATE, false);
    }

    private int getCharacterisicFunctionList(int index) {
        // A slot that was never stored reads 0; the seven public getters below fix the index to 1
        // through 7.
        return sp.getInt(KEY_FUNCTION_LIST + index, 0);
    }

    public int getCharacterisicFunctionList1() {
        return getCharacterisicFunctionList(1);
    }

    public int getCharacterisicFunctionList2() {
        return getCharacterisicFunctionList(2);
    }

    public int getCharacterisicFunctionList3() {
        return getCharacterisicFunctionList(3);
    }

    public int getCharacterisicFunctionList4() {
        return getCharacterisicFunctionList(4);
    }

    public int getCharacterisicFunctionList5() {
        return getCharacterisicFunctionList(5);
    }

    public int getCharacterisicFunctionList6() {
        return getCharacterisicFunctionList(6);
    }

    public int getCharacterisicFunctionList7() {
        return getCharacterisicFunctionList(7);
    }

    /* ---------------- data and sync ---------------- */

    /** Cached JSON of the home page; "" when nothing is cached. */
    public void setHomeData(String data) {
        putString(KEY_HOME_DATA, data);
    }

    public String getHomeData() {
        return sp.getString(KEY_HOME_DATA, "");
    }

    /** True while a data sync is running. */
    public void setIsSysData(boolean isSysData) {
        putBoolean(KEY_IS_SYS_DATA, isSysData);
    }

    public boolean getIsSysData() {
        return sp.getBoolean(KEY_IS_SYS_DATA, false);
    }

    /** True once a full sync has completed for the bound device. */
    public void setAllSyncDataNumber(boolean allSynced) {
        putBoolean(KEY_ALL_SYNC_DATA, allSynced);
    }

    public boolean getAllSyncDataNumber() {
        return sp.getBoolean(KEY_ALL_SYNC_DATA, false);
    }

    /** JSON of the last sport recorded with the map; "" when none. */
    public void setSportMapData(String data) {
        putString(KEY_SPORT_MAP_DATA, data);
    }

    public String getSportMapData() {
        return sp.getString(KEY_SPORT_MAP_DATA, "");
    }

    public int getTodayStepsTargetInt() {
        // The target is kept as text: " 10000 " is trimmed and gives 10000, while "", "10k" or a
        // number outside the int range falls back to 8000; an int stored under this key would make
        // getString throw ClassCastException, which the catch does not handle.
        String target = sp.getString(KEY_TODAY_STEPS_TARGET, "8000");
        try {
            return TextUtils.isEmpty(target) ? 8000 : Integer.parseInt(target.trim());
        } catch (NumberFormatException e) {
            return 8000;
        }
    }

    /**
     * Step, sleep, heart rate and blood pressure uploads each use one string key for the date and
     * one for the data, and every getter returns "" before the first write.
     */
    public void setUploadStepDate(String date) {
        putString(KEY_UPLOAD_STEP_DATE, date);
    }

    public String getUploadStepDate() {
        return sp.getString(KEY_UPLOAD_STEP_DATE, "");
    }

    public void setUploadStepData(String data) {
        putString(KEY_UPLOAD_STEP_DATA, data);
    }

    public String getUploadStepData() {
        return sp.getString(KEY_UPLOAD_STEP_DATA, "");
    }

    public void setUploadSleepDate(String date) {
        putString(KEY_UPLOAD_SLEEP_DATE, date);
    }

    public String getUploadSleepDate() {
        return sp.getString(KEY_UPLOAD_SLEEP_DATE, "");
    }

    public void setUploadSleepData(String data) {
        putString(KEY_UPLOAD_SLEEP_DATA, data);
    }

    public String getUploadSleepData() {
        return sp.getString(KEY_UPLOAD_SLEEP_DATA, "");
    }

    public void setUploadRateDate(String date) {
        putString(KEY_UPLOAD_RATE_DATE, date);
    }

    public void setUploadRateData(String data) {
        putString(KEY_UPLOAD_RATE_DATA, data);
    }

    public String getUploadRateData() {
        return sp.getString(KEY_UPLOAD_RATE_DATA, "");
    }

    public void setUploadBpDate(String date) {
        putString(KEY_UPLOAD_BP_DATE, date);
    }

    public String getUploadBpDate() {
        return sp.getString(KEY_UPLOAD_BP_DATE, "");
    }

    public void setUploadBpData(String data) {
        putString(KEY_UPLOAD_BP_DATA, data);
    }

    public String getUploadBpData() {
        return sp.getString(KEY_UPLOAD_BP_DATA, "");
    }

    /* ---------------- personal data ---------------- */

    public void setPersonageNicks(String nick) {
        putString(KEY_NICK, nick);
    }

    public String getPersonageNicks() {
        return sp.getString(KEY_NICK, "");
    }

    /** true = male. */
    public void setPersonageGender(boolean male) {
        // Stored as a boolean, so code reading this key must use getBoolean; a read of any other
        // type throws ClassCastException.
        putBoolean(KEY_GENDER, male);
    }

    public boolean getPersonageGender() {
        // Defaults to male when no gender has been stored.
        return sp.getBoolean(KEY_GENDER, true);
    }

    public void setPersonageAge(int age) {
        putInt(KEY_AGE, age);
    }

    public int getPersonageAge() {
        // 18 when no age has been stored.
        return sp.getInt(KEY_AGE, 18);
    }

    /** Height in cm. */
    public void setPersonageHeight(int height) {
        putInt(KEY_HEIGHT, height);
    }

    public int getPersonageHeight() {
        // 170 cm when no height has been stored.
        return sp.getInt(KEY_HEIGHT, 170);
    }

    /** Weight in kg. */
    public void setPersonageWeight(float weight) {
        // The only float value in this class; it must be read with getFloat, because reading it as
        // an int or a string throws ClassCastException.
        sp.edit().putFloat(KEY_WEIGHT, weight).apply();
    }

    public float getPersonageWeight() {
        // 60 kg when no weight has been stored.
        return sp.getFloat(KEY_WEIGHT, 60f);
    }

    /** true = metric units. */
    public void setMetriceUnit(boolean metric) {
        // Writes the metric unit key shared with PrefUtils, so any reader of that key sees the
        // change.
        putBoolean(KEY_METRIC_UNIT, metric);
    }

    public void setExitRestartService(boolean restart) {
        // Also written under a PrefUtils key; this class only stores the flag and never reads it
        // back.
        putBoolean(KEY_EXIT_RESTART_SERVICE, restart);
    }

    /* ---------------- notifications, SMS and calls ---------------- */

    public void setNotfyTitle(String title) {
        // The title and the content are stored under separate keys, so they must both be written
        // to describe one notification.
        putString(KEY_NOTIFY_TITLE, title);
    }

    public String getNotfyTitle() {
        return sp.getString(KEY_NOTIFY_TITLE, "");
    }

    public void setNotfyContent(String content) {
        putString(KEY_NOTIFY_CONTENT, content);
    }

    public String getNotfyContent() {
        return sp.getString(KEY_NOTIFY_CONTENT, "");
    }

    public void setSMSData(String sms) {
        // The SMS text, the sender number and the body each have a key of their own, and each
        // write replaces only its own value.
        putString(KEY_SMS_DATA, sms);
    }

    public void setSmsReceivedNumber(String number) {
        putString(KEY_SMS_NUMBER, number);
    }

    public void setSmsReceivedBody(String body) {
        putString(KEY_SMS_BODY, body);
    }

    public void setPhoneReceivedNumber(String number) {
        putString(KEY_PHONE_NUMBER, number);
    }

    public String getPhoneReceivedNumber() {
        // "" when no incoming call number has been stored.
        return sp.getString(KEY_PHONE_NUMBER, "");
    }
}
