/*
 * Holds one workout's summary figures, time range, source markers and route as a plain mutable
 * bean. Every value field is a boxed type, so an unset figure is null rather than 0. A caller that
 * unboxes one, as in int s = bean.getStep() while step is null, gets a NullPointerException.
 * Nothing here validates or derives values: pace, the speeds and the heart-rate fields are stored
 * independently even though they describe the same workout.
 */
package com.ixmelix.FlagFitPro.database.Entity;

/**
 * One workout (from the watch or recorded on the phone), table SPORT_BEAN (see SportBeanDao).
 */
public class SportBean {

    /**
     * Null until a database id is assigned to the workout.
     */
    private Long id;    // 主键
    private String account;    // e-mail of the user the workout belongs to
    /**
     * StartDate and EndDate are free-form strings. The bean checks neither their format nor that
     * the start comes before the end.
     */
    private String StartDate;
    private String EndDate;
    private String calendar;    // day, yyyyMMdd
    /**
     * Defaults to null, not 0, with the no-arg constructor, like every other field of this class.
     */
    private Integer step;
    private Float distance;
    private Float calories;
    private Integer heart;    // average heart rate
    /**
     * Nothing ties sport_max_heart and sport_min_heart to heart, so a caller may store a minimum
     * above the average.
     */
    private Integer sport_max_heart;
    private Integer sport_min_heart;
    private Integer count;
    private Integer duration;    // seconds
    private Integer sports_type;
    private Float pace;
    private Float RealSpeed;
    private Float max_speed;
    private Float min_speed;
    private Float ver_speed;
    private Integer map_type;    // 1 = recorded with the phone's GPS, 0 = without map
    /**
     * sports_data_from_type and sports_data_is_from_band are independent Integers; setting one
     * does not update the other.
     */
    private Integer sports_data_from_type;
    private Integer sports_data_is_from_band;
    /**
     * Stored as the raw string given. This bean never parses it, so malformed JSON is only noticed
     * by whoever reads it.
     */
    private String GpsDataList;    // JSON list of GPSData

    public SportBean() {
    }

    /**
     * Twenty-three arguments in field order. Many neighbours share a type (StartDate and EndDate,
     * distance and calories, the speeds), so a swapped pair compiles and silently stores the wrong
     * figures.
     */
    public SportBean(Long id, String account, String StartDate, String EndDate, String calendar,
                     Integer step, Float distance, Float calories, Integer heart, Integer sport_max_heart,
                     Integer sport_min_heart, Integer count, Integer duration, Integer sports_type,
                     Float pace, Float RealSpeed, Float max_speed, Float min_speed, Float ver_speed,
                     Integer map_type, Integer sports_data_from_type, Integer sports_data_is_from_band,
                     String GpsDataList) {
        this.id = id;
        this.account = account;
        this.StartDate = StartDate;
        this.EndDate = EndDate;
        this.calendar = calendar;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
        this.heart = heart;
        this.sport_max_heart = sport_max_heart;
        this.sport_min_heart = sport_min_heart;
        this.count = count;
        this.duration = duration;
        this.sports_type = sports_type;
        this.pace = pace;
        this.RealSpeed = RealSpeed;
        this.max_speed = max_speed;
        this.min_speed = min_speed;
        this.ver_speed = ver_speed;
        this.map_type = map_type;
        this.sports_data_from_type = sports_data_from_type;
        this.sports_data_is_from_band = sports_data_is_from_band;
        this.GpsDataList = GpsDataList;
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

    public String getStartDate() {
        return StartDate;
    }

    /**
     * The parameter has the field's own name, so this. is what makes the assignment reach the
     * field. Without it, the parameter would only be assigned to itself.
     */
    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public Integer getStep() {
        return step;
    }

    public void setStep(Integer step) {
        this.step = step;
    }

    public Float getDistance() {
        return distance;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public Float getCalories() {
        return calories;
    }

    public void setCalories(Float calories) {
        this.calories = calories;
    }

    public Integer getHeart() {
        return heart;
    }

    public void setHeart(Integer heart) {
        this.heart = heart;
    }

    public Integer getSport_max_heart() {
        return sport_max_heart;
    }

    public void setSport_max_heart(Integer sport_max_heart) {
        this.sport_max_heart = sport_max_heart;
    }

    public Integer getSport_min_heart() {
        return sport_min_heart;
    }

    public void setSport_min_heart(Integer sport_min_heart) {
        this.sport_min_heart = sport_min_heart;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * An Integer of seconds, so 90 minutes is 5400. Unboxing a null duration throws, like the
     * other getters.
     */
    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getSports_type() {
        return sports_type;
    }

    public void setSports_type(Integer sports_type) {
        this.sports_type = sports_type;
    }

    public Float getPace() {
        return pace;
    }

    public void setPace(Float pace) {
        this.pace = pace;
    }

    public Float getRealSpeed() {
        return RealSpeed;
    }

    public void setRealSpeed(Float RealSpeed) {
        this.RealSpeed = RealSpeed;
    }

    public Float getMax_speed() {
        return max_speed;
    }

    public void setMax_speed(Float max_speed) {
        this.max_speed = max_speed;
    }

    public Float getMin_speed() {
        return min_speed;
    }

    public void setMin_speed(Float min_speed) {
        this.min_speed = min_speed;
    }

    public Float getVer_speed() {
        return ver_speed;
    }

    public void setVer_speed(Float ver_speed) {
        this.ver_speed = ver_speed;
    }

    /**
     * Returns the stored Integer, which may be null. Comparing it with == 1 unboxes it and throws
     * if it is null.
     */
    public Integer getMap_type() {
        return map_type;
    }

    public void setMap_type(Integer map_type) {
        this.map_type = map_type;
    }

    public Integer getSports_data_from_type() {
        return sports_data_from_type;
    }

    public void setSports_data_from_type(Integer sports_data_from_type) {
        this.sports_data_from_type = sports_data_from_type;
    }

    public Integer getSports_data_is_from_band() {
        return sports_data_is_from_band;
    }

    public void setSports_data_is_from_band(Integer sports_data_is_from_band) {
        this.sports_data_is_from_band = sports_data_is_from_band;
    }

    public String getGpsDataList() {
        return GpsDataList;
    }

    public void setGpsDataList(String GpsDataList) {
        this.GpsDataList = GpsDataList;
    }
}
