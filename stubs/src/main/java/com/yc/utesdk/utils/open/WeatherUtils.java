/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * The vendor's weather server: answers with the weather the simulation holds for the asked city
 * (SimulatedWatch.serverWeather), or with a failing status (-1) when it holds none for it.
 */
package com.yc.utesdk.utils.open;

import com.yc.utesdk.bean.WeatherInfoResult;
import com.yc.utesdk.ble.open.UteBleClient;

public class WeatherUtils {
    private static final int STATUS_FAILED = -1;
    private static final WeatherUtils INSTANCE = new WeatherUtils();

    public static WeatherUtils getInstance() {
        return INSTANCE;
    }

    /** cityId: a city id or "longitude,latitude". */
    public WeatherInfoResult getWeatherFormServer(String cityId, String language, boolean isChina) {
        WeatherInfoResult weather = UteBleClient.getUteBleClient().getSimulatedWatch().serverWeather.get(cityId);
        if (weather != null) {
            return weather;
        }
        WeatherInfoResult failed = new WeatherInfoResult();
        failed.setStatus(STATUS_FAILED);
        return failed;
    }
}
