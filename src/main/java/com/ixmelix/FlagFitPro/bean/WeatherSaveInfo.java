/*
 * Holds one saved snapshot of weather data as a mutable bean: a city and update stamp, current
 * conditions, seven daily forecast slots (today plus the second through seventh days) and a few
 * extra readings. It does no work of its own, since every setter stores its argument unchanged and
 * every getter returns the stored field. Nothing is validated or derived here, so whatever a
 * caller writes is exactly what a later reader gets back. The fields are public, so code may use
 * them directly or through the accessors, and both routes reach the same storage.
 */
package com.ixmelix.FlagFitPro.bean;

/**
 * A fresh instance has every int at 0 and every String at null until a caller sets it. A stored 0
 * therefore cannot be told apart from a value that was never set, and readers of the text fields
 * must be ready for null.
 */
public class WeatherSaveInfo {
    /**
     * Stored as given, with no trimming or case change. Two snapshots for the same place compare
     * equal here only if callers wrote identical strings.
     */
    public String cityName;
    /**
     * Kept as a String, so this class never parses or checks it. Any ordering or freshness test
     * has to happen in the code that reads it.
     */
    public String updateTime;

    /**
     * The current-conditions code and text are separate fields that nothing ties together. Setting
     * one leaves the other as it was, so a caller updating conditions should set both to keep them
     * consistent.
     */
    public int nowWeatherCode;
    public String nowWeatherTxt;

    /**
     * The today block mixes live readings (current temperature, PM2.5, AQI) with forecast-style
     * fields (code, text, date, sunrise, sunset, max, min). The later day slots carry only the
     * forecast-style set.
     */
    public int todayTmpCurrent;
    /**
     * PM2.5 and AQI are ints, so any fractional reading loses its fraction when a caller casts it
     * to fit here.
     */
    public int todayPm25;
    public int todayAqi;
    public int todayWeatherCode;
    public String todayWeatherTxt;
    /**
     * Date, sunrise and sunset are kept as opaque strings in every day slot. Their format is
     * whatever the writer used, and no field here relates them to updateTime.
     */
    public String todayDate;
    public String todaySunrise;
    public String todaySunset;
    /**
     * Max and min are independent ints with no check between them. A caller can store a min above
     * the max and it will come back that way.
     */
    public int todayTmpMax;
    public int todayTmpMin;

    /**
     * Each later slot repeats the same seven fields as today's forecast part: code, text, date,
     * sunrise, sunset, max and min. Which calendar day a slot means is not computed here; it
     * depends only on what the writer stored in its date field.
     */
    public int secondDayWeatherCode;
    public String secondDayWeatherTxt;
    public String secondDayDate;
    public String secondDaySunrise;
    public String secondDaySunset;
    public int secondDayTmpMax;
    public int secondDayTmpMin;

    public int thirdDayWeatherCode;
    public String thirdDayWeatherTxt;
    public String thirdDayDate;
    public String thirdDaySunrise;
    public String thirdDaySunset;
    public int thirdDayTmpMax;
    public int thirdDayTmpMin;

    public int fourthDayWeatherCode;
    public String fourthDayWeatherTxt;
    public String fourthDayDate;
    public String fourthDaySunrise;
    public String fourthDaySunset;
    public int fourthDayTmpMax;
    public int fourthDayTmpMin;

    public int fifthDayWeatherCode;
    public String fifthDayWeatherTxt;
    public String fifthDayDate;
    public String fifthDaySunrise;
    public String fifthDaySunset;
    public int fifthDayTmpMax;
    public int fifthDayTmpMin;

    /**
     * The code, text, max and min of this slot use the "sixth" spelling. Its date, sunrise and
     * sunset use "sixDay" (sixDayDate, sixDaySunrise, sixDaySunset), and their accessors keep that
     * spelling. Code that loops over slots by name must handle both forms.
     */
    public int sixthDayWeatherCode;
    public String sixthDayWeatherTxt;
    public String sixDayDate;
    public String sixDaySunrise;
    public String sixDaySunset;
    public int sixthDayTmpMax;
    public int sixthDayTmpMin;

    public int seventhDayWeatherCode;
    public String seventhDayWeatherTxt;
    public String seventhDayDate;
    public String seventhDaySunrise;
    public String seventhDaySunset;
    public int seventhDayTmpMax;
    public int seventhDayTmpMin;

    /**
     * The field name starts with a capital letter, unlike the rest. It is reached through
     * getStatus and setStatus, and its values carry no meaning inside this class.
     */
    public int Status;
    /**
     * Humidity and UV are stored as whole numbers, so a reading of 5.7 ends up as 5 if the writer
     * casts it or 6 if it rounds. That choice belongs to the writer.
     */
    public int hum;
    public int uv;
    /**
     * Holds the unit choice as a plain int. No temperature field is converted when it changes, so
     * every temperature stays in whatever unit it was written in.
     */
    public int celsiusFahrenheit;

    /**
     * Each accessor pair is a direct read or write of one field, with no copying, defaults or null
     * handling. A null city set here comes back as null.
     */
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Returns the int exactly as stored. If the writer never called the setter, this is 0, which
     * looks the same as a real reading of zero.
     */
    public int getTodayTmpCurrent() {
        return todayTmpCurrent;
    }

    public void setTodayTmpCurrent(int todayTmpCurrent) {
        this.todayTmpCurrent = todayTmpCurrent;
    }

    public int getTodayPm25() {
        return todayPm25;
    }

    public void setTodayPm25(int todayPm25) {
        this.todayPm25 = todayPm25;
    }

    public int getTodayAqi() {
        return todayAqi;
    }

    public void setTodayAqi(int todayAqi) {
        this.todayAqi = todayAqi;
    }

    public int getTodayWeatherCode() {
        return todayWeatherCode;
    }

    public void setTodayWeatherCode(int todayWeatherCode) {
        this.todayWeatherCode = todayWeatherCode;
    }

    /**
     * Day temperatures are read back without unit conversion. For example, a writer that stored 30
     * and 18 gets 30 and 18 back whatever celsiusFahrenheit currently holds.
     */
    public int getTodayTmpMax() {
        return todayTmpMax;
    }

    public void setTodayTmpMax(int todayTmpMax) {
        this.todayTmpMax = todayTmpMax;
    }

    public int getTodayTmpMin() {
        return todayTmpMin;
    }

    public void setTodayTmpMin(int todayTmpMin) {
        this.todayTmpMin = todayTmpMin;
    }

    /**
     * The accessors for the day slots come in groups by slot and kind, not in field order. Adding
     * a field needs its own pair written by hand, because nothing generates them.
     */
    public int getSecondDayWeatherCode() {
        return secondDayWeatherCode;
    }

    public void setSecondDayWeatherCode(int secondDayWeatherCode) {
        this.secondDayWeatherCode = secondDayWeatherCode;
    }

    public int getSecondDayTmpMax() {
        return secondDayTmpMax;
    }

    public void setSecondDayTmpMax(int secondDayTmpMax) {
        this.secondDayTmpMax = secondDayTmpMax;
    }

    public int getSecondDayTmpMin() {
        return secondDayTmpMin;
    }

    public void setSecondDayTmpMin(int secondDayTmpMin) {
        this.secondDayTmpMin = secondDayTmpMin;
    }

    public int getThirdDayWeatherCode() {
        return thirdDayWeatherCode;
    }

    public void setThirdDayWeatherCode(int thirdDayWeatherCode) {
        this.thirdDayWeatherCode = thirdDayWeatherCode;
    }

    public int getThirdDayTmpMax() {
        return thirdDayTmpMax;
    }

    public void setThirdDayTmpMax(int thirdDayTmpMax) {
        this.thirdDayTmpMax = thirdDayTmpMax;
    }

    public int getThirdDayTmpMin() {
        return thirdDayTmpMin;
    }

    public void setThirdDayTmpMin(int thirdDayTmpMin) {
        this.thirdDayTmpMin = thirdDayTmpMin;
    }

    public int getFourthDayWeatherCode() {
        return fourthDayWeatherCode;
    }

    public void setFourthDayWeatherCode(int fourthDayWeatherCode) {
        this.fourthDayWeatherCode = fourthDayWeatherCode;
    }

    public int getFourthDayTmpMax() {
        return fourthDayTmpMax;
    }

    public void setFourthDayTmpMax(int fourthDayTmpMax) {
        this.fourthDayTmpMax = fourthDayTmpMax;
    }

    public int getFourthDayTmpMin() {
        return fourthDayTmpMin;
    }

    public void setFourthDayTmpMin(int fourthDayTmpMin) {
        this.fourthDayTmpMin = fourthDayTmpMin;
    }

    public int getFifthDayWeatherCode() {
        return fifthDayWeatherCode;
    }

    public void setFifthDayWeatherCode(int fifthDayWeatherCode) {
        this.fifthDayWeatherCode = fifthDayWeatherCode;
    }

    public int getFifthDayTmpMax() {
        return fifthDayTmpMax;
    }

    public void setFifthDayTmpMax(int fifthDayTmpMax) {
        this.fifthDayTmpMax = fifthDayTmpMax;
    }

    public int getFifthDayTmpMin() {
        return fifthDayTmpMin;
    }

    public void setFifthDayTmpMin(int fifthDayTmpMin) {
        this.fifthDayTmpMin = fifthDayTmpMin;
    }

    public int getSixthDayWeatherCode() {
        return sixthDayWeatherCode;
    }

    public void setSixthDayWeatherCode(int sixthDayWeatherCode) {
        this.sixthDayWeatherCode = sixthDayWeatherCode;
    }

    public int getSixthDayTmpMax() {
        return sixthDayTmpMax;
    }

    public void setSixthDayTmpMax(int sixthDayTmpMax) {
        this.sixthDayTmpMax = sixthDayTmpMax;
    }

    public int getSixthDayTmpMin() {
        return sixthDayTmpMin;
    }

    public void setSixthDayTmpMin(int sixthDayTmpMin) {
        this.sixthDayTmpMin = sixthDayTmpMin;
    }

    public int getSeventhDayWeatherCode() {
        return seventhDayWeatherCode;
    }

    public void setSeventhDayWeatherCode(int seventhDayWeatherCode) {
        this.seventhDayWeatherCode = seventhDayWeatherCode;
    }

    public int getSeventhDayTmpMax() {
        return seventhDayTmpMax;
    }

    public void setSeventhDayTmpMax(int seventhDayTmpMax) {
        this.seventhDayTmpMax = seventhDayTmpMax;
    }

    public int getSeventhDayTmpMin() {
        return seventhDayTmpMin;
    }

    public void setSeventhDayTmpMin(int seventhDayTmpMin) {
        this.seventhDayTmpMin = seventhDayTmpMin;
    }

    /**
     * Returns the stored string exactly. Comparing two update times means parsing them outside
     * this class.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getNowWeatherCode() {
        return nowWeatherCode;
    }

    public void setNowWeatherCode(int nowWeatherCode) {
        this.nowWeatherCode = nowWeatherCode;
    }

    public String getNowWeatherTxt() {
        return nowWeatherTxt;
    }

    public void setNowWeatherTxt(String nowWeatherTxt) {
        this.nowWeatherTxt = nowWeatherTxt;
    }

    public int getHum() {
        return hum;
    }

    public void setHum(int hum) {
        this.hum = hum;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    /**
     * Only stores and returns the value. No other getter reads this field, so changing the unit
     * does not change any temperature this object returns.
     */
    public int getCelsiusFahrenheit() {
        return celsiusFahrenheit;
    }

    public void setCelsiusFahrenheit(int celsiusFahrenheit) {
        this.celsiusFahrenheit = celsiusFahrenheit;
    }

    public String getTodayWeatherTxt() {
        return todayWeatherTxt;
    }

    public void setTodayWeatherTxt(String todayWeatherTxt) {
        this.todayWeatherTxt = todayWeatherTxt;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public String getTodaySunrise() {
        return todaySunrise;
    }

    public void setTodaySunrise(String todaySunrise) {
        this.todaySunrise = todaySunrise;
    }

    public String getTodaySunset() {
        return todaySunset;
    }

    public void setTodaySunset(String todaySunset) {
        this.todaySunset = todaySunset;
    }

    public String getSecondDayWeatherTxt() {
        return secondDayWeatherTxt;
    }

    public void setSecondDayWeatherTxt(String secondDayWeatherTxt) {
        this.secondDayWeatherTxt = secondDayWeatherTxt;
    }

    public String getSecondDayDate() {
        return secondDayDate;
    }

    public void setSecondDayDate(String secondDayDate) {
        this.secondDayDate = secondDayDate;
    }

    public String getSecondDaySunrise() {
        return secondDaySunrise;
    }

    public void setSecondDaySunrise(String secondDaySunrise) {
        this.secondDaySunrise = secondDaySunrise;
    }

    public String getSecondDaySunset() {
        return secondDaySunset;
    }

    public void setSecondDaySunset(String secondDaySunset) {
        this.secondDaySunset = secondDaySunset;
    }

    public String getThirdDayWeatherTxt() {
        return thirdDayWeatherTxt;
    }

    public void setThirdDayWeatherTxt(String thirdDayWeatherTxt) {
        this.thirdDayWeatherTxt = thirdDayWeatherTxt;
    }

    public String getThirdDayDate() {
        return thirdDayDate;
    }

    public void setThirdDayDate(String thirdDayDate) {
        this.thirdDayDate = thirdDayDate;
    }

    public String getThirdDaySunrise() {
        return thirdDaySunrise;
    }

    public void setThirdDaySunrise(String thirdDaySunrise) {
        this.thirdDaySunrise = thirdDaySunrise;
    }

    public String getThirdDaySunset() {
        return thirdDaySunset;
    }

    public void setThirdDaySunset(String thirdDaySunset) {
        this.thirdDaySunset = thirdDaySunset;
    }

    public String getFourthDayWeatherTxt() {
        return fourthDayWeatherTxt;
    }

    public void setFourthDayWeatherTxt(String fourthDayWeatherTxt) {
        this.fourthDayWeatherTxt = fourthDayWeatherTxt;
    }

    public String getFourthDayDate() {
        return fourthDayDate;
    }

    public void setFourthDayDate(String fourthDayDate) {
        this.fourthDayDate = fourthDayDate;
    }

    public String getFourthDaySunrise() {
        return fourthDaySunrise;
    }

    public void setFourthDaySunrise(String fourthDaySunrise) {
        this.fourthDaySunrise = fourthDaySunrise;
    }

    public String getFourthDaySunset() {
        return fourthDaySunset;
    }

    public void setFourthDaySunset(String fourthDaySunset) {
        this.fourthDaySunset = fourthDaySunset;
    }

    public String getFifthDayWeatherTxt() {
        return fifthDayWeatherTxt;
    }

    public void setFifthDayWeatherTxt(String fifthDayWeatherTxt) {
        this.fifthDayWeatherTxt = fifthDayWeatherTxt;
    }

    public String getFifthDayDate() {
        return fifthDayDate;
    }

    public void setFifthDayDate(String fifthDayDate) {
        this.fifthDayDate = fifthDayDate;
    }

    public String getFifthDaySunrise() {
        return fifthDaySunrise;
    }

    public void setFifthDaySunrise(String fifthDaySunrise) {
        this.fifthDaySunrise = fifthDaySunrise;
    }

    public String getFifthDaySunset() {
        return fifthDaySunset;
    }

    public void setFifthDaySunset(String fifthDaySunset) {
        this.fifthDaySunset = fifthDaySunset;
    }

    public String getSixthDayWeatherTxt() {
        return sixthDayWeatherTxt;
    }

    public void setSixthDayWeatherTxt(String sixthDayWeatherTxt) {
        this.sixthDayWeatherTxt = sixthDayWeatherTxt;
    }

    /**
     * This getter and its setter use the "SixDay" name of their field, not "SixthDay" as the sixth
     * slot's code and temperature accessors do.
     */
    public String getSixDayDate() {
        return sixDayDate;
    }

    public void setSixDayDate(String sixDayDate) {
        this.sixDayDate = sixDayDate;
    }

    public String getSixDaySunrise() {
        return sixDaySunrise;
    }

    public void setSixDaySunrise(String sixDaySunrise) {
        this.sixDaySunrise = sixDaySunrise;
    }

    public String getSixDaySunset() {
        return sixDaySunset;
    }

    public void setSixDaySunset(String sixDaySunset) {
        this.sixDaySunset = sixDaySunset;
    }

    public String getSeventhDayWeatherTxt() {
        return seventhDayWeatherTxt;
    }

    public void setSeventhDayWeatherTxt(String seventhDayWeatherTxt) {
        this.seventhDayWeatherTxt = seventhDayWeatherTxt;
    }

    public String getSeventhDayDate() {
        return seventhDayDate;
    }

    public void setSeventhDayDate(String seventhDayDate) {
        this.seventhDayDate = seventhDayDate;
    }

    public String getSeventhDaySunrise() {
        return seventhDaySunrise;
    }

    public void setSeventhDaySunrise(String seventhDaySunrise) {
        this.seventhDaySunrise = seventhDaySunrise;
    }

    public String getSeventhDaySunset() {
        return seventhDaySunset;
    }

    public void setSeventhDaySunset(String seventhDaySunset) {
        this.seventhDaySunset = seventhDaySunset;
    }

    /**
     * Returns the capitalized field. There is no other status state, so this is the only place the
     * value lives.
     */
    public int getStatus() {
        return Status;
    }

    /**
     * A plain assignment works here because the parameter name differs from the field name only in
     * case, so the field is not shadowed. Renaming the parameter to "Status" would shadow the
     * field, and the assignment would then do nothing.
     */
    public void setStatus(int status) {
        Status = status;
    }
}
