/*
 * Process-wide in-memory store for the latest device and sport readings: linked device type and
 * status, steps, calories, distance, heart rate, weather values and counts. Code writes values
 * through the setters and reads them back through the getters of the single instance from
 * getInstance; nothing is saved or loaded here. Until set, the device is Bracelet and Linked, the
 * weather value is 20 and the other readings are zero. The link and heart-support queries return
 * fixed answers whatever has been set.
 */
package com.ixmelix.FlagFitPro.sport;

import com.ixmelix.FlagFitPro.sport.util.Config;
import com.ixmelix.FlagFitPro.utils.MySPUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Random;

public class DataRepo {
    private String TAG = "DataRepo";
    private static DataRepo dataRepo;
    private Config.DevType devType = Config.DevType.Bracelet;
    private Config.DevStatus devStatus = Config.DevStatus.Linked;


    private int currentStep = 0;
    private int currentCalories = 0;
    private float currentDistance = 0;
    private int currentHeart = 0;
    private int currentWeather = 20;
    private int currentIvWeatherId = 0;
    private int currentWeatherQuality = 0;
    private int currentSwimCount = 0;
    private int currentCount = 0;


    Random random = new Random();
    private MySPUtil mSPUtil = MySPUtil.getInstance();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Created on first call and kept for the life of the process.
     */
    public static DataRepo getInstance() {
        if (dataRepo == null) {
            dataRepo = new DataRepo();
        }
        return dataRepo;
    }

    private DataRepo() {
    }

    public Config.DevType getLinkedDevType() {
        return devType;
    }

    public void setLinkedDevType(Config.DevType devType) {
        this.devType = devType;
    }


    public Config.DevStatus getDevStatus() {
        return devStatus;
    }

    public void setDevStatus(Config.DevStatus devStatus) {
        this.devStatus = devStatus;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public int getCurrentCalories() {
        return currentCalories;
    }

    public void setCurrentCalories(int currentCalories) {
        this.currentCalories = currentCalories;
    }

    public float getCurrentDistance() {
        return currentDistance;
    }

    /**
     * The setter takes an int while the field is a float, so any distance set here is a whole
     * number, for example 1200 is read back as 1200.0.
     */
    public void setCurrentDistance(int currentDistance) {
        this.currentDistance = currentDistance;
    }

    public int getCurrentHeart() {
        return currentHeart;
    }

    public void setCurrentHeart(int currentHeart) {
        this.currentHeart = currentHeart;
    }

    public int getCurrentWeather() {
        return currentWeather;
    }

    public void setCurrentWeather(int currentWeather) {
        this.currentWeather = currentWeather;
    }

    public int getCurrentIvWeatherId() {
        return currentIvWeatherId;
    }

    public void setCurrentIvWeatherId(int currentIvWeatherId) {
        this.currentIvWeatherId = currentIvWeatherId;
    }

    public int getCurrentWeatherQuality() {
        return currentWeatherQuality;
    }

    public void setCurrentWeatherQuality(int currentWeatherQuality) {
        this.currentWeatherQuality = currentWeatherQuality;
    }

    public int getCurrentSwimCount() {
        return currentSwimCount;
    }

    public void setCurrentSwimCount(int currentSwimCount) {
        this.currentSwimCount = currentSwimCount;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    /**
     * Returns false whatever devStatus or devType holds.
     */
    public boolean isBraceletLinked() {
        return false;
    }

    /**
     * Returns false whatever devStatus or devType holds.
     */
    public boolean isHeadSetLinked() {
        return false;
    }

    /**
     * Returns true for every device type.
     */
    public boolean isSupportHeart() {
        return true;
    }


    /*********************************手环响应处理******************************************/

    public void noticeHeartAlarm() {

    }

}
