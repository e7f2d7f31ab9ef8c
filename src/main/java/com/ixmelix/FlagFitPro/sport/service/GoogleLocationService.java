/*
 * Runs as a foreground Android service that records a GPS track through the fused location
 * provider. onCreate posts the foreground notification and builds a GoogleApiClient; once it
 * connects, onConnected asks for high-accuracy fixes about once a second, delivered to
 * locationCallback on the main looper. The callback drops early fixes, jitter, large jumps and
 * zero-speed fixes, adds points at least 10 m apart to the current segment, adds to the running
 * distance and reports each fix to the LocateUpdate listener. A bound client reaches the instance
 * through the binder and calls startRecord, pauseRecord or saveRecord, which move the current
 * segment into the list of finished segments.
 */
package com.ixmelix.FlagFitPro.sport.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.GPSData;
import com.ixmelix.FlagFitPro.sport.Utils;
import com.ixmelix.FlagFitPro.sport.util.ACache;
import com.ixmelix.FlagFitPro.sport.util.Config;
import com.ixmelix.FlagFitPro.sport.util.SportUtil;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoogleLocationService extends Service implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private GoogleApiClient mGoogleApiClient;
    LocateUpdate locateUpdate;
    /**
     * Finished track segments, one inner list per stretch of recording; a segment whose first
     * point has the same time string as the last stored one replaces it instead of being added
     * twice.
     */
    List<List<GPSData>> gpsListData = new ArrayList<>();
    /**
     * Points of the segment now being recorded; a fix lands here only when it is at least 10 m
     * from lastLan.
     */
    List<GPSData> tmpGpsData = new ArrayList<>();
    private ACache aCache;
    String startTime; //开始运动的时间
    /**
     * Counts fixes dropped at the start of a segment; startRecord and continueRecord set it back
     * to 0, so three fixes are dropped again after them.
     */
    int reset = 0;
    /**
     * Counts rejected jumps of 100 m or more in a row; at 3 the reference point moves to the new
     * fix, and any accepted step sets it back to 0.
     */
    int MoreThan100 = 0;
    /**
     * Set only through setExerciseInfo; fixes are ignored while it is 0 or less, and saveToCache
     * runs on fixes where it is 29, 59, 89 and so on.
     */
    int miss;   //时间
    /**
     * Total metres, seeded by setExerciseInfo and raised by each stored step; this total is what
     * the listener receives.
     */
    double distance;
    private LocationRequest mLocationRequest = new LocationRequest();
    /**
     * While it equals RUNNING_PAUSE, fixes still arrive but are neither stored nor reported.
     */
    int isRunningState = Config.RUNNING_START;
    /**
     * Reference fix for step distances; moved after each dropped start-up fix, each stored step
     * and each third large jump in a row.
     */
    Location lastLan = null;

    /**
     * The callback processes fixes only while a listener is set.
     */
    public void setLocateUpdateListen(LocateUpdate locateUpdate) {
        this.locateUpdate = locateUpdate;
    }

    public interface LocateUpdate {
        /**
         * Receives each fix past the start-up drop, the GPSData built from it and the total
         * distance in metres.
         */
        void onLocationChanged(Location location, GPSData data, float distance);
    }

    /**
     * Returns the field itself, so the caller shares the list that later folds change.
     */
    public List<List<GPSData>> getGpsListData() {
        return gpsListData;
    }

    public List<GPSData> getTmpGpsData() {
        return tmpGpsData;
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        startLocationUpdates();
        MyApplication.LogE(" onConnected");
    }

    protected void startLocationUpdates() {

        // Without either location permission it returns and no updates are requested; within this
        // class it runs again only on another onConnected.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Create the location request to start receiving updates
        createLocationRequest();
        LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(mLocationRequest, locationCallback, Looper.getMainLooper());

        MyApplication.LogE(" startLocationUpdates");
    }

    protected void createLocationRequest() {
        // A new request is built on every call; 1000 ms for both intervals asks for about one fix
        // per second.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(1000);
        mLocationRequest.setFastestInterval(1000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {

            // Only the newest fix of a batch is used.
            Location location = locationResult.getLastLocation();

            MyApplication.LogE("distance:" + distance + " 定位GPS：+lat: " + location.getLatitude() + " lon: " + location.getLongitude() + " 速度：" + location.getSpeed() + " 时间：" + location.getTime() + " 海拔：" + location.getAltitude());

            if (location != null && locateUpdate != null) {
                if (miss > 0 && location.getLatitude() != 0) {
                    GPSData data = new GPSData();
                    data.bearing = location.getBearing();
                    data.latitude = (float) location.getLatitude();
                    data.longitude = (float) location.getLongitude();
                    data.altitude = (int) location.getAltitude();
                    // Converts m/s to km/h; 2.5 m/s gives 9 km/h and pace 60 / 9 ≈ 6.67 minutes
                    // per km. Pace stays unset when speed is 0.
                    float kw_s = 3.6f * location.getSpeed();
                    if (kw_s > 0) data.pace = 60 / kw_s;
                    data.speed = kw_s;
                    data.heart = 98;
                    data.time = Utils.timeStamp2FullDate(System.currentTimeMillis());
                    // While paused the fix is dropped, but the cache check below still runs.
                    if(isRunningState == Config.RUNNING_PAUSE){
                        //do nothing
                    }else {
                        // The first three fixes only set lastLan; the fourth is the first measured
                        // against it.
                        if (reset < 3) {
                            //丢掉前三条数据
                            lastLan = location;
                            reset++;
                            return;
                        } else {
                            // 坐标有变化时才计算距离
                            if (lastLan.getLatitude() != location.getLatitude() || lastLan.getLongitude() != location.getLongitude()) {
                                double dis = SportUtil.getMetreDistance(lastLan, location);
                                // Steps under 2 m return without reporting and leave lastLan as it
                                // is, so small moves add up against the same reference.
                                if(dis<2)  return;
                                float distance = (float)SportUtil.getMetreDistance(lastLan, location);
                                MyApplication.LogE(" 临时距离："+distance);
                                // With three or fewer stored points, a jump of 100 m or more is
                                // rejected; for three fixes each 150 m away, the counter goes 1,
                                // 2, 3 and the third moves lastLan there, so the next fix is
                                // measured from that point.
                                if(tmpGpsData.size()<=3&&distance>=100) {
                                    MyApplication.LogE("开始定位时，当前返回的第一个GPS可能是你的常住地方的gps。tmpGpsData.size() =" + tmpGpsData.size());
                                    MoreThan100++;
                                    if(MoreThan100>=3){
                                        lastLan = location;
                                        MyApplication.LogE("连续3次超过100米，给复位");
                                    }
                                    return;
                                }
                                // Later in a segment, jumps of 100 m or more and fixes with zero
                                // speed get the same handling; the counter is shared with the
                                // branch above.
                                if(distance>=100||kw_s==0) {
                                    MyApplication.LogE("距离超过100米，缓存定位结果返回一段时间前设备在同样的位置缓存下来的网络定位结果");
                                    MoreThan100++;
                                    if(MoreThan100>=3){
                                        lastLan = location;
                                        MyApplication.LogE("连续3次超过100米，给复位");
                                    }
                                    return;
                                }
                                MoreThan100 = 0;
                                // A step under 10 m is reported but not stored and lastLan stays
                                // put, so slow movement is stored once a fix is 10 m or more from
                                // it.
                                if (distance >= 10) {
                                    tmpGpsData.add(data);
                                    // Keeps a NaN step from making the total NaN for good.
                                    if(!Double.isNaN(distance)){
                                        GoogleLocationService.this.distance += distance;
                                    }
                                    lastLan = location;
                                } else {
                                    MyApplication.LogE("累加距离小于10米------不绘制，累加到10再绘制");
                                }
                            }
                            // Outside the block above, the name means the field again, so the
                            // listener gets the running total and not the last step.
                            MyApplication.LogE("distance:" + distance);
                            locateUpdate.onLocationChanged(location, data, (float)distance);
                        }
                    }
                    //miss 每满30缓存一次数据
                    if (miss % 30 == 29) {
                        saveToCache();
                    }
                }
            }
        }

        @Override
        public void onLocationAvailability(LocationAvailability locationAvailability) {
            super.onLocationAvailability(locationAvailability);
        }
    };

    @Override
    public void onLocationChanged(Location location) {
        MyApplication.LogE(" KW onLocationChanged 坐标返回：  lat: " + location.getLatitude() + " lon: " + location.getLongitude() + " 描述" + location.describeContents() + " 速度：" + location.getSpeed());
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder; its getService returns this instance, so clients call
        // the record methods on it directly.
        return new LocaticeServiceBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From API 26 a notification channel is needed; older versions post an empty Notification.
        // Both use id 11, which onDestroy cancels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setForegroundService();
        } else {
            Notification notification = new Notification();
            startForeground(11, notification);
        }
        // Connection is asynchronous; updates begin in onConnected.
        startConnect();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        return super.onStartCommand(intent, flags, startId);
    }

    public class LocaticeServiceBinder extends Binder {
        public GoogleLocationService getService() {
            return GoogleLocationService.this;
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    public void startConnect() {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
            mGoogleApiClient.connect();
        }

    }

    protected void stopLocationUpdates() {
        // Updates are removed and the client disconnected only while it is connected.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            LocationServices.getFusedLocationProviderClient(GoogleLocationService.this).removeLocationUpdates(locationCallback);
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * A segment with more than 5 points is stored, replacing the last one when their first times
     * match, for example when saveToCache stored it already. Then a new segment starts, three
     * fixes will be dropped and recording resumes.
     */
    public void startRecord() {
        //GPS 开始/继续定位
        if(tmpGpsData.size()>5) {
            if(this.gpsListData.size()==0){
                this.gpsListData.add(tmpGpsData);
            }else {
                if (this.gpsListData.get(this.gpsListData.size() - 1).get(0).time.equals(tmpGpsData.get(0).time)) {
                    //更新最后一组数据
                    this.gpsListData.remove(this.gpsListData.size() - 1);
                    this.gpsListData.add(tmpGpsData);
                } else {
                    this.gpsListData.add(tmpGpsData);
                }
            }
        }
        tmpGpsData =  new ArrayList<>();
        reset = 0;
        isRunningState = Config.RUNNING_START;
    }

    /**
     * The current segment is stored but not cleared, so a later startRecord folds the same list
     * again and the time match replaces it.
     */
    public void pauseRecord() {
        isRunningState = Config.RUNNING_PAUSE;
        //暂停了，把此时的轨迹添加到集合
        if(tmpGpsData.size()>5){
            if(this.gpsListData.size()==0){
                this.gpsListData.add(tmpGpsData);
            }else {
                if (this.gpsListData.get(this.gpsListData.size() - 1).get(0).time.equals(tmpGpsData.get(0).time)) {
                    //更新最后一组数据
                    this.gpsListData.remove(this.gpsListData.size() - 1);
                    this.gpsListData.add(tmpGpsData);
                } else {
                    this.gpsListData.add(tmpGpsData);
                }
            }
        }

    }

    /**
     * Clears every stored segment and the drop counter; tmpGpsData and the running state stay as
     * they were.
     */
    public void continueRecord() {
        //继续定位
        reset = 0;
        gpsListData = new ArrayList<>();
    }

    /**
     * Same fold as pauseRecord without changing state, so getGpsListData afterwards includes the
     * current segment.
     */
    public void saveRecord() {

        if(tmpGpsData.size()>5){
            if(this.gpsListData.size()==0){
                this.gpsListData.add(tmpGpsData);
            }else {
                if (this.gpsListData.get(this.gpsListData.size() - 1).get(0).time.equals(tmpGpsData.get(0).time)) {
                    //更新最后一组数据
                    this.gpsListData.remove(this.gpsListData.size() - 1);
                    this.gpsListData.add(tmpGpsData);
                } else {
                    this.gpsListData.add(tmpGpsData);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 11 is the one given to startForeground.
        nm.cancel(11);

    }

    /**
     * Folds the current segment in during recording, by the same rule as startRecord.
     */
    void saveToCache() {
        if (tmpGpsData.size() > 5) {
            if(this.gpsListData.size()==0){
                this.gpsListData.add(tmpGpsData);
            }else {
                if (this.gpsListData.get(this.gpsListData.size() - 1).get(0).time.equals(tmpGpsData.get(0).time)) {
                    //更新最后一组数据
                    this.gpsListData.remove(this.gpsListData.size() - 1);
                    this.gpsListData.add(tmpGpsData);
                } else {
                    this.gpsListData.add(tmpGpsData);
                }
            }
        }
        aCache = ACache.get(getApplicationContext());
    }

    /**
     * Keeps the given list itself as the stored segments and starts an empty current one; the drop
     * counter and state are not changed.
     */
    public void restore(List<List<GPSData>> gpsListData) {
        this.gpsListData = gpsListData;
        tmpGpsData = new ArrayList<>();
    }

    /**
     * Seeds the time counter, start time and distance; miss must be positive before any fix is
     * used.
     */
    public void setExerciseInfo(String startTime, int miss, double distance) {
        this.startTime = startTime;
        this.miss = miss;
        this.distance = distance;
    }

    public void setForegroundService() {
        // The channel id is the package name, so it is the same on every call.
        String NOTIFICATION_CHANNEL_ID = getPackageName();
        String channelName = "DIZO Activ";
        NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_LOW);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        notification.setSound(null)
                .setAutoCancel(true)
                .setSmallIcon(R.mipmap.icon_logo)
                .setContentText(getString(R.string.jiluGps));
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(chan);
        startForeground(11, notification.build());
    }

}
