package com.ixmelix.FlagFitPro.http;

import java.util.Locale;

/**
 * Values the app's own server expects in its requests.
 */
public class ConfigureServiceUtils {

    /**
     * Firmware platform sent with getAllBtVersionUpdate: "1" = the watch has separate m3 and dsp
     * firmware versions (both are sent), "0" = no version data.
     */
    public static final String PLATFORM = "1";

    /**
     * Language of the phone as the server's "language" parameter: the ISO 639 code ("en", "de",
     * ...), with Chinese split into "zh" (simplified) and "zh_TW" (traditional: TW, HK, MO or the
     * Hant script).
     */
    public static String judgeLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("zh".equals(language)) {
            String country = locale.getCountry();
            if ("Hant".equals(locale.getScript())
                    || "TW".equals(country) || "HK".equals(country) || "MO".equals(country)) {
                return "zh_TW";
            }
            return "zh";
        }
        return language;
    }
}
