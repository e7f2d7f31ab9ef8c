/*
 * Persistent entity that CityBeanDao reads and writes; its eleven fields map in order to the
 * eleven columns of CITY_BEAN. The DAO uses the all-fields constructor when loading a row and the
 * setters when refreshing an existing object. The id is a boxed Long so that null can mean "not
 * yet inserted": the DAO then leaves the key unbound, the database assigns the next autoincrement
 * value, and the DAO writes it back through setId.
 */
package com.ixmelix.FlagFitPro.database.Entity;

/**
 * A city the user picked on the weather screen, table CITY_BEAN.
 */
public class CityBean {

    private Long id;    // 主键 (the latest picks have the highest ids)
    private String city_id;
    private String city_en;
    private String city_zh;
    private String country_code;
    private String country_en;
    private String country_zh;
    private String leader_zh;
    /**
     * Stored as TEXT, so a query sorting on DATE compares strings, not numbers; epoch-ms strings
     * sort in time order only when they have the same digit count.
     */
    private String date;    // time of the pick, epoch ms
    /**
     * Coordinates are strings too, so callers parse them before any arithmetic; a null value is
     * stored as SQL NULL.
     */
    private String gps_lat;
    private String gps_lon;

    /**
     * Leaves every field null, for callers that fill in a new pick through setters before
     * inserting it.
     */
    public CityBean() {
    }

    public CityBean(Long id, String city_id, String city_en, String city_zh, String country_code,
                    String country_en, String country_zh, String leader_zh, String date, String gps_lat,
                    String gps_lon) {
        this.id = id;
        this.city_id = city_id;
        this.city_en = city_en;
        this.city_zh = city_zh;
        this.country_code = country_code;
        this.country_en = country_en;
        this.country_zh = country_zh;
        this.leader_zh = leader_zh;
        this.date = date;
        this.gps_lat = gps_lat;
        this.gps_lon = gps_lon;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getCity_en() {
        return city_en;
    }

    public void setCity_en(String city_en) {
        this.city_en = city_en;
    }

    public String getCity_zh() {
        return city_zh;
    }

    public void setCity_zh(String city_zh) {
        this.city_zh = city_zh;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_en() {
        return country_en;
    }

    public void setCountry_en(String country_en) {
        this.country_en = country_en;
    }

    public String getCountry_zh() {
        return country_zh;
    }

    public void setCountry_zh(String country_zh) {
        this.country_zh = country_zh;
    }

    public String getLeader_zh() {
        return leader_zh;
    }

    public void setLeader_zh(String leader_zh) {
        this.leader_zh = leader_zh;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getGps_lat() {
        return gps_lat;
    }

    public void setGps_lat(String gps_lat) {
        this.gps_lat = gps_lat;
    }

    public String getGps_lon() {
        return gps_lon;
    }

    public void setGps_lon(String gps_lon) {
        this.gps_lon = gps_lon;
    }
}
