package com.ixmelix.FlagFitPro.sport;

import android.content.Context;
import android.net.Uri;

import com.yc.utesdk.bean.SportsRealDataInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Unit conversion and formatting for the sport screens.
 */
public class Utils {

    /** Kilometres in one mile. */
    private static final float KM_PER_MILE = 1.609344f;

    /**
     * Kilometres to miles.
     */
    public static float km2yl(float km) {
        return km / KM_PER_MILE;
    }

    /**
     * A pace in minutes per kilometre to minutes per mile.
     */
    public static float kmPace2ylPace(Float paceKm) {
        return paceKm == null ? 0f : paceKm * KM_PER_MILE;
    }

    /**
     * Two decimals, e.g. 3.14159 gives "3.14" (a point, whatever the locale).
     */
    public static String formatSimpleData(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    /**
     * A pace in minutes per distance unit as minutes'seconds", e.g. 5.5 gives 5'30".
     * Null, zero, negative or not finite gives 0'00".
     */
    public static String formatPeisu(Float pace) {
        if (pace == null || Float.isNaN(pace) || Float.isInfinite(pace) || pace <= 0) {
            return "0'00\"";
        }
        int totalSeconds = Math.round(pace * 60);
        return String.format(Locale.US, "%d'%02d\"", totalSeconds / 60, totalSeconds % 60);
    }

    /**
     * Seconds as HH:mm:ss, e.g. 3725 gives "01:02:05". Null or negative gives "00:00:00".
     */
    public static String secToDetailHMS(Integer seconds) {
        int s = seconds == null || seconds < 0 ? 0 : seconds;
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, (s % 3600) / 60, s % 60);
    }

    /**
     * A millisecond time stamp as "yyyy-MM-dd HH:mm:ss" in the phone's time zone.
     */
    public static String timeStamp2FullDate(long timeMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(timeMillis));
    }

    /**
     * The text of one live sport value. Item 3 is the average pace (minutes per kilometre, as
     * the band reports it), formatted as minutes'seconds". Other items and a missing info give "--".
     */
    public static String getItemValue(SportsRealDataInfo info, int item) {
        if (info == null) {
            return "--";
        }
        if (item == 3) {
            return formatPeisu(info.getVerPace());
        }
        return "--";
    }

    /**
     * The android.resource:// URI of a raw resource of this app.
     */
    public static Uri getUriByRawId(Context context, int rawId) {
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + rawId);
    }
}
