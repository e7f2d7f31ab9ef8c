package com.ixmelix.FlagFitPro.web;

import android.content.Context;

import com.ixmelix.FlagFitPro.http.ConfigureServiceUtils;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * Addresses of the server's web pages (friends, weekly report). The pages identify the user by the
 * web token of api/user/getwebtoken (pref "user_token") and are shown in the app's language.
 */
public class WebUtil {

    private static final String WEB_BASE = "https://www.server.example/web/";

    private final Context mContext;

    public WebUtil(Context context) {
        this.mContext = context;
    }

    /** The friends page (ranking, messages, friend list). */
    public String getUrlForFriends() {
        return WEB_BASE + "friends/index.html?" + commonQuery();
    }

    /**
     * The weekly report page.
     *
     * @param fromHome true when opened for a given day (year, month 1..12, day); false opens the
     *                 current week and the three numbers are ignored
     */
    public String getUrlForWeekly(boolean fromHome, int year, int month, int day) {
        String url = WEB_BASE + "weekly/index.html?" + commonQuery();
        if (fromHome) {
            url += String.format(Locale.US, "&year=%d&month=%d&day=%d", year, month, day);
        }
        return url;
    }

    private String commonQuery() {
        String token = PrefUtils.getString(mContext, "user_token", "");
        return "web_token=" + encode(token)
                + "&language=" + encode(ConfigureServiceUtils.judgeLanguage()) + "&os=Android";
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
