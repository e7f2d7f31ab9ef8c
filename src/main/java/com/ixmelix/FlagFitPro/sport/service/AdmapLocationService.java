/*
 * Runs an Android service that receives fixes from the AMap location client every 3 seconds and
 * turns accepted fixes into GPSData track points, while summing the metre distance between them.
 * onLocationChanged screens each fix against the previous raw fix and the last accepted fix.
 * dealWithLocation then applies warm-up, jitter and jump filters, appends points to tmpGpsData and
 * notifies the LocateUpdate listener. Callers bind through LocaticeServiceBinder and must call
 * setExerciseInfo and setLocateUpdateListen before any fix is processed. The record methods move
 * tmpGpsData into gpsListData, and saveToCache writes the totals and segments into the SportBean.
 */
package com.ixmelix.FlagFitPro.sport.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.bean.GPSData;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.sport.Utils;
import com.ixmelix.FlagFitPro.sport.util.ACache;
import com.ixmelix.FlagFitPro.sport.util.Config;
import com.ixmelix.FlagFitPro.sport.util.SportUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AdmapLocationService extends Service implements AMapLocationListener {
    private static final String TAG = "AdmapLocationService";

    //location
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption = null;
    //保存GPS坐标的List
    List<List<GPSData>> gpsListData = new ArrayList<>();
    //历史gps数据
    List<GPSData> tmpGpsData = new ArrayList<>();
    //总运动时间
    int miss;
    //总运动距离
    double distance;
    /**
     * Jump threshold in metres: a step from the anchor at or above it is suspect, and a type-5
     * zero-speed fix is used only when both of its steps are below it.
     */
    int maxDis = 30;
    /**
     * Serves two roles: early-segment rejection applies while tmpGpsData has at most this many
     * points, and after this many rejections in a row lastLan is moved to the jumped-to fix.
     */
    int MoreThan100Count = 5;

    private ACache aCache;
    SportBean sportBean;
    String startTime;
    /**
     * Counts warm-up fixes since the last start or continue; the first three that reach
     * dealWithLocation only set lastLan.
     */
    int reset = 0;
    /**
     * Number of far fixes rejected in a row; it is cleared by a near step or by an accepted fix.
     */
    int MoreThan100 = 0;
    /**
     * lastLan is the anchor from which distance is added, while tmpLastLan is the previous raw
     * fix, whether or not that fix was accepted.
     */
    Location lastLan = null;
    Location tmpLastLan = null;

    double tmpDistance = 0;
    double tmpLastDistance = 0;

    int isRunningState = Config.RUNNING_START;

    @Override
    public void onLocationChanged(AMapLocation location) {
        // The very first fix has no predecessor, so tmpDistance stays 0 and the check below
        // discards it.
        if (tmpLastLan != null) {
            tmpDistance = SportUtil.getMetreDistance(tmpLastLan, location);
        }
        // This is updated before any filter runs, so the next fix is always compared with this raw
        // fix, even if this one is rejected.
        tmpLastLan = location;

        MyApplication.LogE(" tmpDistance："+tmpDistance);

        if (tmpDistance == 0) return;

        if (lastLan != null) {
            tmpLastDistance = SportUtil.getMetreDistance(lastLan, location);
            MyApplication.LogE(" tmpLastDistance："+tmpLastDistance);
            // Before any anchor exists this check is skipped and tmpLastDistance keeps its old
            // value.
            if (tmpLastDistance == 0) return;
        }

        MyApplication.LogE("tmpDistance:" + tmpDistance + " tmpLastDistance:" + tmpLastDistance + " distance:" + distance
                + " 定位GPS：" + "+lat: " + location.getLatitude() + " lon: " + location.getLongitude() + " 速度："+location.getSpeed()+
                " LocationType: " + location.getLocationType() + ",isRunningState =" + isRunningState);
        //判断定位是否成功
        if (location != null && locateUpdate != null && miss > 0
                && location.getLatitude() != 0 && location.getErrorCode() == 0) {

            // A type-5 fix with zero speed needs both steps under maxDis; for example, steps of 12
            // m and 40 m are logged and ignored.
            if (location.getLocationType() == 5 && location.getSpeed() == 0) {
                //定位类型为5且速度为0时，只在两次位移都小于maxDis时处理
                if (tmpDistance < maxDis && tmpLastDistance < maxDis) {
                    dealWithLocation(location, 1);
                } else {
                    MyApplication.LogE("两个点距离太大 tmpDistance =" + tmpDistance + ",tmpLastDistance =" + tmpLastDistance);
                }
            } else {
                dealWithLocation(location, 2);
            }
            // The snapshot runs when miss is 29, 59, 89 and so on; miss changes only through
            // setExerciseInfo.
            if (miss % 30 == 29) {
                saveToCache();

            }
        } else {
            MyApplication.LogE("不进入轨迹算法 locateUpdate：" + locateUpdate + ",miss =" + miss + ",经纬度" + location.getLatitude() + "," + location.getLongitude());
        }

    }

    /**
     * Builds the point, then chooses its fate: warm-up, a drop below 2 m, a rejected jump,
     * accumulation below 10 m, or storage. The whitch argument is only logged.
     */
    private void dealWithLocation(AMapLocation location, int whitch) {
        MyApplication.LogE("onLocationChanged whitch =" + whitch);

        GPSData gpsData1 = new GPSData();
        //朝向
        gpsData1.bearing = location.getBearing();
        //纬度
        gpsData1.latitude = (float) location.getLatitude();
        //经度
        gpsData1.longitude = (float) location.getLongitude();
        //海拔
        gpsData1.altitude = (int) location.getAltitude();

        //当前定位的速度，单位m/s
        float speed = location.getSpeed() * 3.6f;
        //配速
        if (speed > 0) {
            // Pace is in minutes per km: 2.5 m/s becomes 9 km/h, which gives 60 / 9 ≈ 6.67; at
            // zero speed, pace keeps the GPSData default.
            gpsData1.pace = 60f / speed;
        }
        //速度
        gpsData1.speed = speed;
        gpsData1.heart = 98;
        gpsData1.time = Utils.timeStamp2FullDate(System.currentTimeMillis());
        // While paused, the point is built but is neither stored nor reported.
        if (isRunningState != Config.RUNNING_PAUSE) {
            if (reset < 3) {
                //类似于第一次定位。
                lastLan = location;
                reset++;
                MyApplication.LogE("return 1");
                return;
            } else {

                // Identical coordinates are not returned early; they fall through to the listener
                // call with the total unchanged.
                if (lastLan.getLatitude() == location.getLatitude() && lastLan.getLongitude() == location.getLongitude()) {
                    MyApplication.LogE("两个点相同");
                } else {
                    double tmp = SportUtil.getMetreDistance(lastLan, location);
                    MyApplication.LogE(" tmp：" + tmp);
                    //测试防止GPS跳跃 tmp < 2
                    if (tmp < 2) {
                        //同一个点
                        return;
                    } else {
                        // While the segment has at most 5 points, any step of 30 m or more is
                        // rejected. From the fifth such rejection in a row, lastLan moves to the
                        // new fix, so the next step is measured from there.
                        MyApplication.LogE(" 临时距离：" + tmp);

                        //轨迹点较少时，防止GPS跳跃
                        if (tmpGpsData.size() <= MoreThan100Count && tmp >= maxDis) {
                            MyApplication.LogE("开始定位时，当前返回的第一个GPS可能是你的常住地方的gps。tmpGpsData.size() ="+tmpGpsData.size());

                            MoreThan100++;
                            if (MoreThan100 >= MoreThan100Count) {
                                lastLan = location;
                                MyApplication.LogE("连续3次超过100米，给复位");
                            }
                            MyApplication.LogE("return 2");
                            return;
                        }
                        // The rejection count restarts here only for a point within maxDis.
                        if (tmp < maxDis) {
                            MoreThan100 = 0;
                        }

                        // Later in the segment, a jump is rejected only for location type 4, with
                        // the same counting; jumps from other types are accepted whatever their
                        // size.
                        if (tmp >= maxDis && location.getLocationType() == 4) {
                            MyApplication.LogE("距离超过100米，缓存定位结果返回一段时间前设备在同样的位置缓存下来的网络定位结果");

                            MoreThan100++;
                            if (MoreThan100 >= MoreThan100Count) {
                                lastLan = location;
                                MyApplication.LogE("连续3次超过100米，给复位");
                            }

                            MyApplication.LogE("return 3");
                            return;
                        }
                        // Reaching this point means the step is accepted, so the rejection streak
                        // ends.
                        MoreThan100 = 0;

                        // Steps of 2 to 10 m leave lastLan in place, so small moves add up. For
                        // example, fixes 4 m, 7 m and then 11 m from the anchor store only the
                        // last one.
                        if (tmp >= 10) {
                            //需要计入距离

                            tmpGpsData.add(gpsData1);
                            MyApplication.LogE("满足条件------绘制");

                            // NaN is skipped so that a single bad distance cannot turn the running
                            // total into NaN.
                            if (!Double.isNaN(tmp)) {
                                distance += tmp;
                            }
                            lastLan = location;
                        } else {
                            MyApplication.LogE("累加距离小于10米------不绘制，累加到10再绘制");
                        }
                    }
                }

                MyApplication.LogE("distance:" + distance);
                // Every non-paused fix past warm-up that was not returned early reaches the
                // listener, including the 2–10 m and identical-coordinate cases.
                locateUpdate.onLocationChanged(location, gpsData1, (float) distance);
            }
        } else {
            //当前为暂停状态
            MyApplication.LogE("暂停状态");
        }
    }

    /**
     * If the client constructor throws, the exception is printed and mlocationClient stays null,
     * so startConnect does not start locating.
     */
    private void initLocation() {
        try {
            //初始化client
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            mLocationOption.setLocationCacheEnable(false);
            mLocationOption.setInterval(3000);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the raw fix, its built point and the running total in metres.
     */
    public interface LocateUpdate {
        void onLocationChanged(AMapLocation lastloc, GPSData location, float distance);
    }

    LocateUpdate locateUpdate;

    public void setLocateUpdateListen(LocateUpdate locateUpdateTemp) {
        locateUpdate = locateUpdateTemp;
    }

    /**
     * Returns the live list object, though continueRecord later swaps in a new one.
     */
    public List<List<GPSData>> getGpsListData() {
        return gpsListData;
    }

    public List<GPSData> getTmpGpsData() {
        return tmpGpsData;
    }

    public AdmapLocationService() {
    }


    @Override
    public IBinder onBind(Intent arg0) {
        return new LocaticeServiceBinder();
    }

    public class LocaticeServiceBinder extends Binder {
        //返回本地服务
        public AdmapLocationService getService() {
            return AdmapLocationService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Locating starts on creation; until a listener is set, onLocationChanged ignores fixes
        // because locateUpdate is null.
        startConnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public void startConnect() {
        initLocation();
        if (mlocationClient != null) {
            mlocationClient.startLocation();//启动定位
        }

    }

    protected void stopLocationUpdates() {
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            // The client is destroyed, so locating again needs a new client, which startConnect
            // builds through initLocation.
            mlocationClient.onDestroy();
        }
    }

    /**
     * 开始记录新的一段gps轨迹
     */
    public void startRecord() {
        MyApplication.LogE("startRecord");


        // A segment is kept only if it has more than 5 points. If the last stored segment has the
        // same first time string, it is treated as an earlier save of this segment and is replaced
        // rather than added again.
        if (tmpGpsData.size() > 5) {
            if (gpsListData.size() == 0) {
                gpsListData.add(tmpGpsData);
            } else {
                if (gpsListData.get(gpsListData.size() - 1).get(0).time.equals(tmpGpsData.get(0).time)) {
                    gpsListData.remove(gpsListData.size() - 1);
                    gpsListData.add(tmpGpsData);
                } else {
                    gpsListData.add(tmpGpsData);
                }
            }
        }

        // A fresh list starts the next segment, and the cleared counters make the next three fixes
        // set a new anchor.
        tmpGpsData = new ArrayList<>();
        reset = 0;
        MoreThan100 = 0;
        isRunningState = Config.RUNNING_START;
    }

    public void pauseRecord() {
        MyApplication.LogE("pauseRecord");
        // The current segment is stored but tmpGpsData is kept, so a later save of the same list
        // is replaced by matching its first time.
        isRunningState = Config.RUNNING_PAUSE;

        if (tmpGpsData.size() > 5) {
            if (gpsListData.size() == 0) {
                gpsListData.add(tmpGpsData);
            } else {
                if (gpsListData.get(gpsListData.size() - 1).get(0).time.equals(tmpGpsData.get(0).time)) {
                    gpsListData.remove(gpsListData.size() - 1);
                    gpsListData.add(tmpGpsData);
                } else {
                    gpsListData.add(tmpGpsData);
                }
            }
        }

    }

    public void continueRecord() {
        MyApplication.LogE("continueRecord");
        // Clearing reset makes the first fixes after the pause set a new anchor, so the paused gap
        // adds no distance. tmpGpsData keeps growing while gpsListData starts empty.
        isRunningState = Config.RUNNING_CONTINUE;
        reset = 0;
        MoreThan100 = 0;
        //新起一个gps点列表
        gpsListData = new ArrayList<>();

    }

    public void saveRecord() {
        MyApplication.LogE("saveRecord tmpGpsData.size() =" + tmpGpsData.size());
        // Runs the same segment merge as startRecord without changing any state.
        if (tmpGpsData.size() > 5) {
            if (gpsListData.size() == 0) {
                gpsListData.add(tmpGpsData);
            } else {
                if (gpsListData.get(gpsListData.size() - 1).get(0).time.equals(tmpGpsData.get(0).time)) {
                    gpsListData.remove(gpsListData.size() - 1);
                    gpsListData.add(tmpGpsData);
                } else {
                    gpsListData.add(tmpGpsData);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.LogE("KX onDestroy");
        stopLocationUpdates();
    }

    void saveToCache() {
        if (tmpGpsData.size() > 5) {
            if (gpsListData.size() == 0) {
                gpsListData.add(tmpGpsData);
            } else {
                if (gpsListData.get(gpsListData.size() - 1).get(0).time.equals(tmpGpsData.get(0).time)) {
                    gpsListData.remove(gpsListData.size() - 1);
                    gpsListData.add(tmpGpsData);
                } else {
                    gpsListData.add(tmpGpsData);
                }
            }
        }

        aCache = ACache.get(getApplicationContext());


        //开始时间
        String startDate = startTime;
        // sportBean must have been set through setExerciseInfo; the whole segment list is stored
        // in it as Gson JSON.
        sportBean.setStartDate(startDate);
        sportBean.setDuration(miss);
        sportBean.setDistance((float) distance);

        String gpsData = new Gson().toJson(gpsListData);
        sportBean.setGpsDataList(gpsData);
    }

    /**
     * Supplies the start time, the duration held in miss, the distance to continue from, and the
     * bean that saveToCache fills; miss must be above 0 for fixes to be processed.
     */
    public void setExerciseInfo(SportBean sportBeanTmp, String timeStamp, int duration, double distanceTmp) {
        startTime = timeStamp;
        miss = duration;
        distance = distanceTmp;
        sportBean = sportBeanTmp;
    }
}
