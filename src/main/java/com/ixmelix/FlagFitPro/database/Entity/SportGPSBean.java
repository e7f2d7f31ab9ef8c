/*
 * Plain holder for a subset of a sport record: account, calendar, start and end date, sports type,
 * step, heart and a GPS data string, with a constructor that sets all of them and a getter and
 * setter for each. All fields are wrapper types, so null marks an unset value.
 */
package com.ixmelix.FlagFitPro.database.Entity;

public class SportGPSBean {

    Long id;
    String account;
    String calendar;
    String StartDate;
    String EndDate;
    Integer sports_type;
    Integer step;
    Integer heart;
    /**
     * Holds the GPS data as a single string, the same form the SPORT_BEAN table stores it in.
     */
    String GpsDataList;

    public SportGPSBean(Long id, String account, String calendar, String StartDate,
                        String EndDate, Integer sports_type, Integer step, Integer heart,
                        String GpsDataList) {
        this.id = id;
        this.account = account;
        this.calendar = calendar;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
        this.sports_type = sports_type;
        this.step = step;
        this.heart = heart;
        this.GpsDataList = GpsDataList;
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public SportGPSBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public Integer getSports_type() {
        return sports_type;
    }

    public void setSports_type(Integer sports_type) {
        this.sports_type = sports_type;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Integer getHeart() {
        return heart;
    }

    public void setHeart(Integer heart) {
        this.heart = heart;
    }

    public String getGpsDataList() {
        return GpsDataList;
    }

    public void setGpsDataList(String GpsDataList) {
        this.GpsDataList = GpsDataList;
    }
}
