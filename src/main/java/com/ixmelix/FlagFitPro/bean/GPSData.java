package com.ixmelix.FlagFitPro.bean;

/**
 * One GPS fix of a workout recorded on the phone. The fields are public: the location services
 * fill them directly, and the list is stored as JSON (SportBean.GpsDataList).
 */
public class GPSData {
    /** Heading, degrees. */
    public float bearing;
    public float latitude;
    public float longitude;
    /** Metres. */
    public int altitude;
    /** Minutes per km (0 when standing still). */
    public float pace;
    /** km/h. */
    public float speed;
    /** Heart rate at this fix. */
    public int heart;
    /** Time of the fix, as formatted by sport.Utils.timeStamp2FullDate. */
    public String time;

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }
}
