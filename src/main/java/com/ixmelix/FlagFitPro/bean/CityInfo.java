/*
 * Holds one city of the weather city picker as read-only data: the constructor sets all nine
 * fields and only getters follow, so a city whose details change must be built again.
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * A city of the weather city picker (id of the weather service, names, country, coordinates).
 */
public class CityInfo {

    /**
     * Identifier of the city as given by the caller; nothing here checks it for null or
     * uniqueness.
     */
    private String cityId;
    private String cityEn;
    private String cityZh;
    private String countryCode;
    private String countryEn;
    private String countryZh;
    private String leaderZh;
    private double gpsLat;
    private double gpsLon;

    /**
     * Takes values in field order; seven adjacent String parameters mean swapped arguments compile
     * and only show up as wrong names or codes.
     */
    public CityInfo(String cityId, String cityEn, String cityZh, String countryCode, String countryEn,
                    String countryZh, String leaderZh, double gpsLat, double gpsLon) {
        this.cityId = cityId;
        this.cityEn = cityEn;
        this.cityZh = cityZh;
        this.countryCode = countryCode;
        this.countryEn = countryEn;
        this.countryZh = countryZh;
        this.leaderZh = leaderZh;
        this.gpsLat = gpsLat;
        this.gpsLon = gpsLon;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityEn() {
        return cityEn;
    }

    public String getCityZh() {
        return cityZh;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryEn() {
        return countryEn;
    }

    public String getCountryZh() {
        return countryZh;
    }

    public String getLeaderZh() {
        return leaderZh;
    }

    public double getGpsLat() {
        return gpsLat;
    }

    public double getGpsLon() {
        return gpsLon;
    }
}
