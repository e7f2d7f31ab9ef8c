/*
 * Switches the app's resource locale and maps language strings and integer codes used when syncing
 * with a band device. changeAppLanguage and HomeLanguage both resolve a string through
 * getLocaleByLanguage, which reads the static languagesList map. Each writes the result into the
 * activity's Resources configuration, and only changeAppLanguage then restarts into a given
 * activity on a cleared task. getLanguageType turns a phone locale string into a numeric code, and
 * languagequalData checks a single-bit code against DeviceLanguageType.isBandLanguageDisplay1.
 */
package com.ixmelix.FlagFitPro.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.yc.utesdk.utils.open.DeviceLanguageType;

import java.util.HashMap;
import java.util.Locale;

/**
 * Every member is static; the only shared state is languagesList, which the methods below only
 * read after the static initializer fills it.
 */
public class LanguageUtil {
    /**
     * Applies the resolved locale to the activity's Resources and then starts class1 as the root
     * of a new task. A null or empty language is replaced by CHINESE before lookup, so it yields
     * Locale.CHINESE rather than the system-locale fallback in getLocaleByLanguage.
     */
    public static void changeAppLanguage(Activity activity, String language, Class<?> class1) {
        Resources resources = activity.getResources();
        // The locale is written into this configuration and then passed to updateConfiguration,
        // which is the step that makes later resource lookups use it.
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocaleByLanguage(StringUtils.isEmpty(language) ? CHINESE : language);

        // setLocale exists from API 17 (JELLY_BEAN_MR1); older releases only have the public
        // locale field, so both paths store the same locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        // Logs the requested string, not the resolved locale, so an input such as zh_CN is logged
        // as given even though a different locale may be applied.
        LogUtils.e("设置的语言：" + language);

        Intent intent = new Intent(activity, class1);

        // CLEAR_TASK together with NEW_TASK finishes every activity in the current task and starts
        // class1 fresh, so screens built with the old strings are discarded and rebuilt under the
        // new locale.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);

    }

    /**
     * Same resolution and configuration update as changeAppLanguage, but no activity is started,
     * so views already on screen keep their text until they are recreated.
     */
    public static void HomeLanguage(Activity activity, String language) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale locale = getLocaleByLanguage(StringUtils.isEmpty(language) ? CHINESE : language);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        LogUtils.e("设置的语言：" + language);

    }

    /**
     * Resolves a language string in three steps: an exact key of languagesList returns its mapped
     * Locale; otherwise, if any mapped Locale shares its language with the system default, the
     * system default itself is returned with its country; failing both, Locale.ENGLISH. Example:
     * "zh_CN" is not a key, so with a default of fr_FR the loop finds the "fr" entry and returns
     * fr_FR, while with sw_KE nothing matches and English is returned.
     */
    private static Locale getLocaleByLanguage(String language) {
        Locale locale = null;
        if (LanguageUtil.isContainsKeyLanguage(language)) {
            locale = LanguageUtil.languagesList.get(language);
        } else {
            Locale systemLocal = Locale.getDefault();
            boolean match = false;
            for (String key : LanguageUtil.languagesList.keySet()) {
                // Only the language parts are compared, so a regional variant of a supported
                // language, such as pt_BR, is returned unchanged.
                if (TextUtils.equals(LanguageUtil.languagesList.get(key).getLanguage(), systemLocal.getLanguage())) {
                    locale = systemLocal;
                    match = true;
                    break;
                }
            }
            if (!match) {
                locale = Locale.ENGLISH;
            }
        }
        return locale;
    }

    private static boolean isContainsKeyLanguage(String language) {
        return LanguageUtil.languagesList.containsKey(language);
    }

    /**
     * Phone locale strings tested in getLanguageType; the three Chinese ones carry a region suffix
     * while the others are bare language codes.
     */
    public static final String PHONE_LOCALE_ZH_HK = "zh_HK";
    public static final String PHONE_LOCALE_ZH_TW = "zh_TW";
    public static final String PHONE_LOCALE_ZH_MO = "zh_MO";
    public static final String PHONE_LOCALE_CN = "zh_CN";
    public static final String PHONE_LOCALE_CS = "cs";
    public static final String PHONE_LOCALE_EU = "eu";
    public static final String PHONE_LOCALE_IN = "in";
    public static final String PHONE_LOCALE_HI = "hi";
    public static final String PHONE_LOCALE_FIL = "fil";
    public static final String PHONE_LOCALE_IW = "iw";
    public static final String PHONE_LOCALE_TA = "ta";
    public static final String PHONE_LOCALE_TE = "te";
    public static final String PHONE_LOCALE_TH = "th";
    public static final String PHONE_LOCALE_BN = "bn";
    public static final String PHONE_LOCALE_EN = "en";
    public static final String PHONE_LOCALE_TL = "tl";
    public static final String PHONE_LOCALE_DE = "de";
    public static final String PHONE_LOCALE_ID = "id";
    public static final String PHONE_LOCALE_MN = "mn";
    public static final String PHONE_LOCALE_MS = "ms";
    public static final String PHONE_LOCALE_NB = "nb";
    public static final String PHONE_LOCALE_NE = "ne";
    public static final String PHONE_LOCALE_OM = "om";
    public static final String PHONE_LOCALE_ES = "es";
    public static final String PHONE_LOCALE_KN = "kn";
    public static final String PHONE_LOCALE_KM = "km";
    public static final String PHONE_LOCALE_KO = "ko";
    public static final String PHONE_LOCALE_LB = "lb";
    public static final String PHONE_LOCALE_MR = "mr";
    public static final String PHONE_LOCALE_IT = "it";
    public static final String PHONE_LOCALE_ML = "ml";
    public static final String PHONE_LOCALE_JA = "ja";
    public static final String PHONE_LOCALE_PS = "ps";
    public static final String PHONE_LOCALE_NO = "no";
    public static final String PHONE_LOCALE_PT = "pt";
    public static final String PHONE_LOCALE_NL = "nl";
    public static final String PHONE_LOCALE_PL = "pl";
    public static final String PHONE_LOCALE_PA = "pa";
    public static final String PHONE_LOCALE_TG = "tg";
    public static final String PHONE_LOCALE_FA = "fa";
    public static final String PHONE_LOCALE_FI = "fi";
    public static final String PHONE_LOCALE_ILO = "ilo";
    public static final String PHONE_LOCALE_FR = "fr";
    public static final String PHONE_LOCALE_RO = "ro";
    public static final String PHONE_LOCALE_SV = "sv";
    public static final String PHONE_LOCALE_RU = "ru";
    public static final String PHONE_LOCALE_GU = "gu";
    public static final String PHONE_LOCALE_HR = "hr";
    public static final String PHONE_LOCALE_HT = "ht";
    public static final String PHONE_LOCALE_CEB = "ceb";
    public static final String PHONE_LOCALE_KK = "kk";
    public static final String PHONE_LOCALE_CA = "ca";
    public static final String PHONE_LOCALE_LA = "la";
    public static final String PHONE_LOCALE_TR = "tr";
    public static final String PHONE_LOCALE_IG = "ig";
    public static final String PHONE_LOCALE_MY = "my";
    public static final String PHONE_LOCALE_MK = "mk";
    public static final String PHONE_LOCALE_MG = "mg";
    public static final String PHONE_LOCALE_UZ = "uz";
    public static final String PHONE_LOCALE_MAI = "mai";
    public static final String PHONE_LOCALE_BG = "bg";
    public static final String PHONE_LOCALE_BE = "be";
    public static final String PHONE_LOCALE_SD = "sd";
    public static final String PHONE_LOCALE_SM = "sm";
    public static final String PHONE_LOCALE_AR = "ar";
    public static final String PHONE_LOCALE_UK = "uk";
    public static final String PHONE_LOCALE_VI = "vi";
    public static final String PHONE_LOCALE_OR = "or";
    public static final String PHONE_LOCALE_GA = "ga";
    public static final String PHONE_LOCALE_HU = "hu";
    public static final String PHONE_LOCALE_SQ = "sq";
    public static final String PHONE_LOCALE_SR = "sr";
    public static final String PHONE_LOCALE_HA = "ha";
    public static final String PHONE_LOCALE_KU = "ku";
    public static final String PHONE_LOCALE_SK = "sk";
    public static final String PHONE_LOCALE_UR = "ur";
    public static final String PHONE_LOCALE_TI = "ti";
    public static final String PHONE_LOCALE_TK = "tk";
    public static final String PHONE_LOCALE_RM = "rm";
    public static final String PHONE_LOCALE_BS = "bs";
    public static final String PHONE_LOCALE_NY = "ny";
    public static final String PHONE_LOCALE_QU = "qu";
    public static final String PHONE_LOCALE_SYR = "syr";
    public static final String PHONE_LOCALE_DA = "da";
    public static final String PHONE_LOCALE_EL = "el";
    public static final String PHONE_LOCALE_AM = "am";
    public static final String PHONE_LOCALE_AZ = "az";
    public static final String PHONE_LOCALE_NAP = "nap";
    public static final String PHONE_LOCALE_SO = "so";
    public static final String PHONE_LOCALE_SW = "sw";
    public static final String PHONE_LOCALE_SI = "si";
    public static final String PHONE_LOCALE_SL = "sl";
    public static final String PHONE_LOCALE_YO = "yo";
    public static final String PHONE_LOCALE_ZU = "zu";
    public static final String PHONE_LOCALE_OC = "oc";
    public static final String PHONE_LOCALE_GV = "gv";
    public static final String PHONE_LOCALE_RW = "rw";
    public static final String PHONE_LOCALE_XH = "xh";

    /**
     * 判断 设备有没有包含指定的语言
     */
    public static Boolean languagequalData(Integer language) {
        // Returns true only when language equals one of the single-bit values tested below and
        // isBandLanguageDisplay1 reports true for that same value; any other input, such as 3,
        // stays false. The device check is the left operand of each test, so it runs for every
        // listed value whatever language is.
        boolean languagequal = DeviceLanguageType.isBandLanguageDisplay1(1) && language == 1;

        if (DeviceLanguageType.isBandLanguageDisplay1(2) && language == 2) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(4) && language == 4) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(8) && language == 8) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(16) && language == 16) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(32) && language == 32) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(64) && language == 64) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(128) && language == 128) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(256) && language == 256) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(512) && language == 512) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(2048) && language == 2048) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(4096) && language == 4096) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(8192) && language == 8192) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(16384) && language == 16384) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(32768) && language == 32768) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(65536) && language == 65536) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(131072) && language == 131072) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(262144) && language == 262144) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(524288) && language == 524288) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(1048576) && language == 1048576) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(2097152) && language == 2097152) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(4194304) && language == 4194304) {
            languagequal = true;
        }
        if (DeviceLanguageType.isBandLanguageDisplay1(8388608) && language == 8388608) {
            languagequal = true;
        }
        MyApplication.LogE("同步判断 设备系统语言   --- " + languagequal);
        return languagequal;
    }

    /**
     * Tests the constants in order and returns the code of the first one whose text contains the
     * argument (constant.contains(language), not the reverse). So "zh" or "zh_CN" gives 1, "zh_TW"
     * is not inside "zh_CN" and falls through to 23, and a longer string such as "en_US" fits no
     * constant and returns 0.
     */
    public static int getLanguageType(String language) {

        MyApplication.LogE("同步设备系统语言   --- " + language);

        int languagecode = 0;
        // Branch order decides overlaps: an argument found inside several constants gets the
        // earliest code, for example "n" is inside "en" and returns 2 before "nl" is tried.
        if (PHONE_LOCALE_CN.contains(language)) {
            languagecode = 1;
        } else if (PHONE_LOCALE_EN.contains(language)) {
            languagecode = 2;
        } else if (PHONE_LOCALE_KO.contains(language)) {
            languagecode = 3;
        } else if (PHONE_LOCALE_JA.contains(language)) {
            languagecode = 4;
        } else if (PHONE_LOCALE_DE.contains(language)) {
            languagecode = 5;
        }else if (PHONE_LOCALE_ES.contains(language)) {
            languagecode = 6;
        }else if (PHONE_LOCALE_FR.contains(language)) {
            languagecode = 7;
        }else if (PHONE_LOCALE_IT.contains(language)) {
            languagecode = 8;
        }else if (PHONE_LOCALE_PT.contains(language)) {
            languagecode = 9;
        }


        else if (PHONE_LOCALE_AR.contains(language)) {
            languagecode = 10;//阿拉伯
        } else if (PHONE_LOCALE_HI.contains(language)) {
            // Hindi gets 2048 instead of a number in the 1 to 24 run used by the other branches;
            // 2048 is also one of the values languagequalData tests.
            languagecode = 2048;//印地语
        } else if (PHONE_LOCALE_PL.contains(language)) {
            languagecode = 13;//波兰语
        } else if (PHONE_LOCALE_RU.contains(language)) {
            languagecode = 14;//俄国语
        } else if (PHONE_LOCALE_NL.contains(language)) {
            languagecode = 15;//荷兰语
        } else if (PHONE_LOCALE_TR.contains(language)) {
            languagecode = 16;//土耳其语
        } else if (PHONE_LOCALE_BN.contains(language)) {
            languagecode = 17;//孟加拉语
        } else if (PHONE_LOCALE_UK.contains(language)) {
            languagecode = 18;//乌克兰语
        } else if (PHONE_LOCALE_IN.contains(language)) {
            languagecode = 19;//印尼语
        } else if (PHONE_LOCALE_PA.contains(language)) {
            languagecode = 20;//旁遮普语
        } else if (PHONE_LOCALE_TH.contains(language)) {
            languagecode = 21;//泰语
        } else if (PHONE_LOCALE_CS.contains(language)) {
            languagecode = 22; // 捷克语
        } else if (PHONE_LOCALE_ZH_TW.contains(language)
                || PHONE_LOCALE_ZH_HK.contains(language)
                || PHONE_LOCALE_ZH_MO.contains(language)) {
            languagecode = 23; // 正体中文（中国台湾）
        } else if (PHONE_LOCALE_IW.contains(language)) {
            languagecode = 24; // 希伯来
        }

        // Codes that match no branch return 0.
        return languagecode;
    }

    /**
     * Keys of languagesList. TRADITIONAL_CHINESE is the exact text "zh_rTW", so a caller must pass
     * that to get Locale.TRADITIONAL_CHINESE; "zh_TW" misses the map and goes to the system-locale
     * fallback.
     */
    private static final String CHINESE = "zh";
    private static final String TRADITIONAL_CHINESE = "zh_rTW";
    private static final String KOREA = "ko";
    private static final String ENGLISH = "en";
    private static final String JAPANESE = "ja";
    private static final String GERMAN = "de";
    private static final String SPANISH = "es";
    private static final String FRENCH = "fr";
    private static final String ITALY = "it";
    private static final String PORTUGUESE = "pt";
    private static final String ARABIC = "ar";
    private static final String HINDI = "hi";
    private static final String POLISH = "pl";
    private static final String RUSSIAN = "ru";
    private static final String DUTCH = "nl";
    private static final String THAI = "th";
    private static final String CZECH = "cs";
    private static final String HUNGARIAN = "hu";
    private static final String ROMANIAN = "ro";
    private static final String BULGARIAN = "bg";
    private static final String DANISH = "da";
    private static final String GREEK = "el";
    private static final String ESTONIAN = "et";
    private static final String FINNISH = "fi";
    private static final String SLOVENIAN = "sl";
    private static final String SWEDISH = "sv";
    private static final String VIETNAMESE = "vi";

    /**
     * Lookup from key to the Locale applied by getLocaleByLanguage, filled once by the instance
     * initializer of an anonymous HashMap subclass; 5 is only the initial capacity and the map
     * grows to hold every entry. KOREA maps to Locale.KOREA (ko_KR) and ITALY to Locale.ITALY
     * (it_IT), so those keys apply a country as well, while the new Locale(...) entries carry
     * language only.
     */
    private static HashMap<String, Locale> languagesList = new HashMap<String, Locale>(5) {
        {
            put(ENGLISH, Locale.ENGLISH);
            put(CHINESE, Locale.CHINESE);
            put(TRADITIONAL_CHINESE, Locale.TRADITIONAL_CHINESE);
            put(KOREA, Locale.KOREA);
            put(JAPANESE, Locale.JAPANESE);
            put(GERMAN, Locale.GERMAN);
            put(SPANISH, new Locale(SPANISH));
            put(FRENCH, Locale.FRENCH);
            put(ITALY, Locale.ITALY);
            put(PORTUGUESE, new Locale(PORTUGUESE));
            put(ARABIC, new Locale(ARABIC));
            put(HINDI, new Locale(HINDI));
            put(POLISH, new Locale(POLISH));

            put(RUSSIAN, new Locale(RUSSIAN));
            put(DUTCH, new Locale(DUTCH));
            put(THAI, new Locale(THAI));
            put(CZECH, new Locale(CZECH));
            put(HUNGARIAN, new Locale(HUNGARIAN));
            put(ROMANIAN, new Locale(ROMANIAN));
            put(BULGARIAN, new Locale(BULGARIAN));
            put(DANISH, new Locale(DANISH));
            put(GREEK, new Locale(GREEK));
            put(ESTONIAN, new Locale(ESTONIAN));
            put(FINNISH, new Locale(FINNISH));
            put(SLOVENIAN, new Locale(SLOVENIAN));
            put(SWEDISH, new Locale(SWEDISH));
            put(VIETNAMESE, new Locale(VIETNAMESE));
        }
    };
}
