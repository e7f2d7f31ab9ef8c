/*
 * Declares device callbacks for language, blood oxygen, call type, temperature, sport and heart
 * rate results, each with an empty default body so an implementer overrides only the events it
 * handles. Live readings arrive as single info objects, and history syncs arrive as lists with a
 * separate fail callback. Status callbacks pair a success flag with an int code.
 */
package com.ixmelix.FlagFitPro.listener;

import com.yc.utesdk.bean.HeartRateBestValueInfo;
import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.SportsRealDataInfo;
import com.yc.utesdk.bean.TemperatureInfo;

import java.util.List;

public interface MySimpleCallbackListener {

    default void onQueryCurrentLanguage(boolean isSuccess, int currentLanguage){}
    default void onDeviceLanguageStatus(boolean isSuccess, int status) {}

    default void onOxygenRealTime(OxygenInfo oxygenInfo) {}

    default void onOxygenStatus(boolean isSuccess,int oxygenOpenState) {}

    default void onOxygenSyncSuccess(List<OxygenInfo> oxygenInfoList){}

    default void onOxygenSyncFail(){}

    default  void onCallTypeBack(boolean isSuccess, int type){}

    default void onTemperatureRealTime(TemperatureInfo temperatureInfo) {}

    default void onTemperatureSyncSuccess(List<TemperatureInfo> temperatureInfoList){}

    default void onTemperatureSyncFail(){}

    default void onSportsLocation(boolean isSuccess, int code){}

    /**
     * A status report carries both the sport status and the sport mode, and the default ignores
     * both.
     */
    default void onMultiSportsStatus(boolean isSuccess, int sportStatus, int sportMode){

    }

    default void onMultiSportsRealData(SportsRealDataInfo sportsDataInfo) {}

    default void onMultiSportsSyncSuccess(List<SportsDataInfo> sportsDataInfoList){}

    default void onMultiSportsSyncFail(){}

    /**
     * Unlike onMultiSportsStatus, this change notice carries no success flag.
     */
    default void onSportStatusChange(int sportStatus, int sportMode) {}

    default void onHeartRateRealTime(HeartRateInfo heartRateInfo) {}

    default void onHeartRateSyncSuccess( List<HeartRateInfo> heartRateInfoList){}

    default void onHeartRateSyncFail(){}

    default void onHeartRateBestValue(HeartRateBestValueInfo curHeartRateBestValueInfo) {}
}
