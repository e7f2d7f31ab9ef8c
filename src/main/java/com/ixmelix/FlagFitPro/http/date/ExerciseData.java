/*
 * Carries one exercise session: its start and end times, day, type and account; its step,
 * distance, calorie, heart-rate and speed figures; a GPS track held as one string; and markers for
 * where the data came from. Every field is public and also has a getter and setter, so callers can
 * use either path. The class is Serializable, so a whole session can be written out or passed
 * along as one object. The three-argument constructor fills only part of it and leaves the rest at
 * defaults.
 */
package com.ixmelix.FlagFitPro.http.date;

import java.io.Serializable;

public class ExerciseData implements Serializable {

   /**
    * Start, end and day are kept as strings, and no format is checked here, so callers must agree
    * on one.
    */
   public String startDate;    //运动开始时间
   public String endDate;  //运动结束
   public String calendar; //运动日期
   public int sportsType;  //运动的类型
   public String account;
   /**
    * Plain counters and measures. Nothing here checks their range or relates them, so max and min
    * values are not kept consistent with heart or the speeds.
    */
   public int step;
   public float distance;
   public float calories;
   public int heart;
   public int maxHeart;
   public int minHeart;
   public int count;
   public int duration;
   public float pace;
   public float realSpeed;
   public float verSpeed;
   public float maxSpeed;
   public float minSpeed;

   /**
    *  运动时的地图类型：1表示焦点地图模式   2表示跟随地图模式
    * */
    public int mapType = 1;//默认焦点地图

   /**
    * The whole GPS track is a single string; any structure inside it is left to whoever reads or
    * writes it.
    */
   public String gpsDataList;

    /**
     * 数据来源
     * */
    public int sportsDataFrom = 1;

    /**
     * 运动数据是否来自手环   0-不是   1-是
     * */
    public int sportsDataIsFromBand = 1;


    /**
     * Leaves mapType, sportsDataFrom and sportsDataIsFromBand at 1 and every other field at zero
     * or null.
     */
    public ExerciseData() {

    }

    /**
     * Sets only startDate, sportsType and duration, storing sportsDuration unchanged as duration.
     * Every other field keeps its default value.
     */
    public ExerciseData(String startDate, int sportsDuration, int sportsType) {
        this.startDate = startDate;
        this.duration = sportsDuration;
        this.sportsType = sportsType;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public float getCalories() {
        return calories;
    }

    public void setCalories(float calories) {
        this.calories = calories;
    }

    public int getSportsType() {
        return sportsType;
    }

    public void setSportsType(int sportsType) {
        this.sportsType = sportsType;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }

    public float getPace() {
        return pace;
    }

    public void setPace(float pace) {
        this.pace = pace;
    }

    public float getRealSpeed() {
        return realSpeed;
    }

    public void setRealSpeed(float realSpeed) {
        this.realSpeed = realSpeed;
    }

    public float getVerSpeed() {
        return verSpeed;
    }

    public void setVerSpeed(float verSpeed) {
        this.verSpeed = verSpeed;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGpsDataList() {
        return gpsDataList;
    }

    public void setGpsDataList(String gpsDataList) {
        this.gpsDataList = gpsDataList;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCalendar() {
        return calendar;
    }

    public void setCalendar(String calendar) {
        this.calendar = calendar;
    }

    public float getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(float minSpeed) {
        this.minSpeed = minSpeed;
    }

    //默认焦点地图
    public int getMapType() {
        return mapType;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getSportsDataFrom() {
        return sportsDataFrom;
    }

    public void setSportsDataFrom(int sportsDataFrom) {
        this.sportsDataFrom = sportsDataFrom;
    }

    /**
     * Returns 1, meaning from the band, unless a setter changed it, since the field starts at 1.
     */
    public int getSportsDataIsFromBand() {
        return sportsDataIsFromBand;
    }

    public void setSportsDataIsFromBand(int sportsDataIsFromBand) {
        this.sportsDataIsFromBand = sportsDataIsFromBand;
    }

    public int getMaxHeart() {
        return maxHeart;
    }

    public void setMaxHeart(int maxHeart) {
        this.maxHeart = maxHeart;
    }

    public int getMinHeart() {
        return minHeart;
    }

    public void setMinHeart(int minHeart) {
        this.minHeart = minHeart;
    }

    /**
     * Lists every field except gpsDataList, in declaration order.
     */
    @Override
    public String toString() {
        return "ExerciseData{" +
                "startDate=" + startDate +
                ", endDate=" + endDate +
                "，calendar=" + calendar +
                ", sportsType=" + sportsType +
                ", account=" + account +
                ", step=" + step +
                ", distance=" + distance +
                ", calories=" + calories +
                ", heart=" + heart +
                ", maxHeart=" + maxHeart +
                ", minHeart=" + minHeart +
                ", count=" + count +
                ", duration=" + duration +
                ", pace=" + pace +
                ", realSpeed=" + realSpeed +
                ", verSpeed=" + verSpeed +
                ", maxSpeed=" + maxSpeed +
                ", minSpeed=" + minSpeed +
                ", mapType=" + mapType +
                ", sportsDataFrom=" + sportsDataFrom +
                ", sportsDataIsFromBand=" + sportsDataIsFromBand +
                '}';
    }
}
