/*
 * Gives sport screens distances, heart rate figures and type labels. Both distance methods feed
 * one private helper that asks Location.distanceBetween for the metres between two coordinate
 * pairs. The three heart rate figures all read the list from getHearts, which parses the sport's
 * stored GPS JSON and walks it recursively through collectHearts. That list holds only positive
 * values, so 0 is free to mean no data. The two switch methods map a sport type number to its name
 * string and icon drawable.
 */
package com.ixmelix.FlagFitPro.sport.util;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sport helpers: distances between fixes, heart rate figures of a recorded sport, and the
 * title and icon of each sport type (the types of the sport menu, 1 = running … 25 = free
 * training; an unknown type shows as running).
 */
public class SportUtil {

    /**
     * Distance in metres between two fixes (an AMapLocation is a Location too); 0 if one is null.
     */
    public static double getMetreDistance(Location from, Location to) {
        // A missing fix counts as no movement, so a caller summing a track adds nothing instead of
        // failing.
        if (from == null || to == null) {
            return 0;
        }
        return distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
    }

    /**
     * Distance in metres between two map points; 0 if one is null.
     */
    public static double getMetreDistances(LatLng from, LatLng to) {
        if (from == null || to == null) {
            return 0;
        }
        return distance(from.latitude, from.longitude, to.latitude, to.longitude);
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        // distanceBetween writes the distance into result[0], and bearings into further slots only
        // if the array is longer, so a one-slot array asks for the metres alone, in float
        // precision.
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }

    /**
     * Average of the heart rates (above 0) stored with the track points; 0 when there are none.
     */
    public static int getVerHear(SportBean sportBean) {
        List<Integer> hearts = getHearts(sportBean);
        if (hearts.isEmpty()) {
            return 0;
        }
        // The sum is kept in a long so even a very long run of readings cannot overflow before the
        // division.
        long sum = 0;
        for (int h : hearts) {
            sum += h;
        }
        // Float division then rounding to nearest: readings 70 and 71 give 141 / 2 = 70.5,
        // returned as 71.
        return Math.round((float) sum / hearts.size());
    }

    /**
     * Highest heart rate of the track points; 0 when there are none.
     */
    public static int getMaxHear(SportBean sportBean) {
        // Starting from 0 is sound because every collected value is above 0, and it also yields
        // the 0 for no readings.
        int max = 0;
        for (int h : getHearts(sportBean)) {
            max = Math.max(max, h);
        }
        return max;
    }

    /**
     * Lowest heart rate (above 0) of the track points; 0 when there are none.
     */
    public static int getMinHear(SportBean sportBean) {
        int min = 0;
        for (int h : getHearts(sportBean)) {
            // 0 marks nothing seen yet, so the first reading is taken as is; this holds only
            // because getHearts drops values of 0 and below. Readings 80, 72, 90 leave min at 80,
            // then 72, then 72.
            min = min == 0 ? h : Math.min(min, h);
        }
        return min;
    }

    /**
     * The "heart" values above 0 of every track point in the sport's GPS JSON (a list of
     * points, or a list of segments of points).
     */
    private static List<Integer> getHearts(SportBean sportBean) {
        List<Integer> hearts = new ArrayList<>();
        // A missing or empty JSON string gives an empty list, which each of the three callers
        // turns into 0.
        if (sportBean == null || sportBean.getGpsDataList() == null || sportBean.getGpsDataList().isEmpty()) {
            return hearts;
        }
        try {
            collectHearts(JsonParser.parseString(sportBean.getGpsDataList()), hearts);
        } catch (RuntimeException e) {
            // Malformed JSON, or a value that fails to read as an int, clears whatever was
            // gathered, so callers report 0 rather than figures from part of the track.
            hearts.clear();
        }
        return hearts;
    }

    private static void collectHearts(JsonElement element, List<Integer> hearts) {
        if (element == null || element.isJsonNull()) {
            return;
        }
        // Arrays are walked to any depth, so a flat list of points and a list of segments of
        // points both reach the point objects.
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (JsonElement e : array) {
                collectHearts(e, hearts);
            }
        } else if (element.isJsonObject()) {
            JsonObject point = element.getAsJsonObject();
            JsonElement heart = point.get("heart");
            // Only a JSON number is taken: a heart value written as the string "80", or null, is
            // skipped; a fractional value is cut to its integer part by getAsInt.
            if (heart != null && heart.isJsonPrimitive() && heart.getAsJsonPrimitive().isNumber()) {
                int h = heart.getAsInt();
                // Zero or negative readings are dropped here, which the minimum and average
                // calculations rely on.
                if (h > 0) {
                    hearts.add(h);
                }
            }
        }
    }

    /**
     * String resource of the sport type's name.
     */
    public static int getTitleId(Integer sportsType) {
        // A null type falls back to running, the same as any number outside 1..25.
        if (sportsType == null) {
            return R.string.running;
        }
        // Each case has a matching case in getImageResourceId; a new sport type needs both, or it
        // shows the running title or icon.
        switch (sportsType) {
            case 1:
                return R.string.running;
            case 2:
                return R.string.riding;
            case 3:
                return R.string.rope_skipping;
            case 4:
                return R.string.swim;
            case 5:
                return R.string.badminton;
            case 6:
                return R.string.table_tennis;
            case 7:
                return R.string.tennis;
            case 8:
                return R.string.mountain_climbing;
            case 9:
                return R.string.fitness_walking;
            case 10:
                return R.string.basketball;
            case 11:
                return R.string.football;
            case 12:
                return R.string.baseball;
            case 13:
                return R.string.volleyball;
            case 14:
                return R.string.cricket;
            case 15:
                return R.string.rugby;
            case 16:
                return R.string.hockey;
            case 17:
                return R.string.dance;
            case 18:
                return R.string.spinning;
            case 19:
                return R.string.yoga;
            case 20:
                return R.string.lie_supine;
            case 21:
                return R.string.treadmill;
            case 22:
                return R.string.gymnastics;
            case 23:
                return R.string.rowing;
            case 24:
                return R.string.jumping_jack;
            case 25:
                return R.string.Free_training;
            default:
                return R.string.running;
        }
    }

    /**
     * Drawable resource of the sport type's icon.
     */
    public static int getImageResourceId(Integer sportsType) {
        // Null and unknown types get the running icon, matching the running title from getTitleId.
        if (sportsType == null) {
            return R.drawable.ic_running_outside_one;
        }
        switch (sportsType) {
            case 1:
                return R.drawable.ic_running_outside_one;
            case 2:
                return R.drawable.ic_riding_one;
            case 3:
                return R.drawable.ic_rope_skipping_one;
            case 4:
                return R.drawable.ic_swim_one;
            case 5:
                return R.drawable.ic_badminton_one;
            case 6:
                return R.drawable.ic_table_tennis_one;
            case 7:
                return R.drawable.ic_tennis_one;
            case 8:
                return R.drawable.ic_mountain_climbing_one;
            case 9:
                return R.drawable.ic_sport_walking_one;
            case 10:
                return R.drawable.ic_basketbal_one;
            case 11:
                return R.drawable.ic_football_one;
            case 12:
                return R.drawable.ic_baseball_one;
            case 13:
                return R.drawable.ic_volleyball_one;
            case 14:
                return R.drawable.ic_cricket_one;
            case 15:
                return R.drawable.ic_rugby_one;
            case 16:
                return R.drawable.ic_hockey_one;
            case 17:
                return R.drawable.ic_dance_one;
            case 18:
                return R.drawable.ic_spinning_one;
            case 19:
                return R.drawable.ic_yoga_one;
            case 20:
                return R.drawable.ic_lie_supine_one;
            case 21:
                return R.drawable.ic_lndoor_run_one;
            case 22:
                return R.drawable.ic_gymnastics_one;
            case 23:
                return R.drawable.ic_rowing_one;
            case 24:
                return R.drawable.ic_jumping_jack_one;
            case 25:
                return R.drawable.ic_free_training_one;
            default:
                return R.drawable.ic_running_outside_one;
        }
    }
}
