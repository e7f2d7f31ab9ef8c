package com.ixmelix.FlagFitPro.utils;

/**
 * Process-wide flags, counters and broadcast actions shared by the screens and the BLE service.
 * The flags live only in memory and start again from these values when the process restarts.
 */
public class GlobalVariable {

    /** The app's name (as R.string.app_name), used in the object key of uploaded avatars. */
    public static final String APP_NANE = "FlagFit Pro";

    /* ---------------- broadcast actions ---------------- */
    /** The step notification in the status bar must be refreshed. */
    public static final String SETP_NOTIFY = "com.ixmelix.FlagFitPro.action.SETP_NOTIFY";
    /** The firmware version of the device was read. */
    public static final String READ_BLE_VERSION_ACTION = "com.ixmelix.FlagFitPro.action.READ_BLE_VERSION";
    /** The battery level of the device was read. */
    public static final String READ_BATTERY_ACTION = "com.ixmelix.FlagFitPro.action.READ_BATTERY";

    /** PrefUtils key (boolean): a sport is being recorded. */
    public static final String SPORT_STATUS = "sport_status";

    /* ---------------- flags ---------------- */
    /** false while a sync or a pairing runs: sync buttons and device settings are not clickable. */
    public static boolean SYNC_CLICK_ENABLE = true;
    /** A step sync was asked for by the user (after a personal data change). */
    public static boolean SYNC_CLICK_STEP = false;
    /** An unbind is in progress. */
    public static boolean SYNC_UNTIE = false;
    /** A classic Bluetooth (BT 3.0) pairing is in progress. */
    public static boolean IS_BT3_PAIRING = false;
    /** A device was bound from the device list. */
    public static boolean isBinding = false;
    /** A device was bound through the QR code scan. */
    public static boolean isQR = false;
    /** The menstruation settings changed and the calendar must be redrawn. */
    public static boolean isMenstruationChange = false;
    /** The Tmall Genie nickname changed. */
    public static boolean IS_TMALL_NICK_CHANGE = false;
    /** The previous message push has finished, so a new SMS may be pushed. */
    public static boolean IS_MESSAGE_PUSH_FINISH_FLAG = true;
    /** The personal data (or the avatar) changed. */
    public static boolean IS_CHANGE_INFO = false;
    /** A firmware upgrade is available or running. */
    public static boolean BLE_UPDATE = false;

    /* ---------------- counts and states ---------------- */
    /** 0 = not connected, 1 = connecting, 2 = connected. */
    public static int CONNECTION_STATUS = 0;
    /** Days between today and the page shown in the menstruation calendar. */
    public static int menstruationDayPageCount = 0;
    /** Page offset of the heart rate calendar. */
    public static int rateDynamicPageCount = 0;
    /** Multi-sport state last reported by the band. */
    public static int multipleSportSwitchStatus = 0;
}
