/*
 * Times a workout with a Chronometer and tracks the route over GPS on a Google map, showing
 * distance, pace and a live marker and track. init runs findView, initData, initView and initEvent
 * in that order; initData also starts map loading, and onMapReady then checks the GPS provider and
 * location permission before updateLocationUI starts fused location updates. The isSport LiveData
 * is the shared running/paused state: its observer starts or stops the clock, and each location
 * fix adds distance only while it is true. Pace is derived by parsing the chronometer's displayed
 * text into totalSeconds, which both the tick listener and the location callback refresh.
 * Long-presses lock and unlock the controls, but only while running.
 */
package com.ixmelix.FlagFitPro.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.DialogUtils;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtils;
import com.ixmelix.FlagFitPro.view.ExpandAnimator;
import com.ixmelix.FlagFitPro.view.LongClickProgressView;

import java.util.List;
import java.util.Locale;

/**
 * Handles taps through onClick, long-press completion through onFinish, and map readiness through
 * onMapReady.
 */
public class Start_doing_exercise_Activity extends BaseActivity implements View.OnClickListener, LongClickProgressView.OnLongClickStateListener, OnMapReadyCallback {
    /**
     * Required by BaseActivity; this screen ignores the state it is given.
     */
    @Override
    public void getBleState(int state) {

    }

    private final String TAG = this.getClass().getSimpleName();
    private LongClickProgressView progressView;
    private ImageView iv_expand_collapse;
    private Chronometer chronometer;
    private ImageView iv_start_sport;
    private LongClickProgressView iv_end_sport;
    private LongClickProgressView progressview_unlock;
    private ConstraintLayout cl_sport_layout;
    private TextView textView104;
    private TextView textview1;
    private TextView tv_result;
    private TextView textView101;
    private TextView textView103;
    private TextView textView106;
    private TextView tv_large_calorie;
    private TextView tv_times_min;

    /**
     * Built around cl_sport_layout in initView, starting expanded, and given its expand and
     * collapse animations in initEvent.
     */
    private ExpandAnimator expandAnimator;

    /**
     * True means running and false means paused; created once in initData with true, watched by
     * the observer in initEvent, and read by the location callback to decide whether movement
     * counts.
     */
    private MutableLiveData<Boolean> isSport;
    /**
     * Elapsed milliseconds saved at pause and reused on resume. Example: pausing at 90 s stores
     * 90000, and startClock sets the base to now minus 90000, so the display continues from 01:30
     * instead of zero.
     */
    private long recordingTIme;
    /**
     * Guards startClock and stopClock, so repeated calls in the same state do nothing.
     */
    private boolean isStartClock;
    /**
     * Parsed from stored text as whole numbers; each becomes 0 when the stored text is not
     * numeric.
     */
    private int height, weight;
    private boolean isman;

    /**
     * The order matters: initData writes to views found by findView, and initEvent needs
     * expandAnimator from initView and isSport from initData.
     */
    @Override
    public void init() {
        findView();

        initData();

        initView();

        initEvent();
    }

    private void findView() {
        progressView = (LongClickProgressView) findViewById(R.id.progressView);
        iv_expand_collapse = (ImageView) findViewById(R.id.iv_expand_collapse);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        iv_start_sport = (ImageView) findViewById(R.id.iv_start_sport);
        iv_end_sport = (LongClickProgressView) findViewById(R.id.iv_end_sport);
        progressview_unlock = (LongClickProgressView) findViewById(R.id.progressview_unlock);
        cl_sport_layout = (ConstraintLayout) findViewById(R.id.cl_sport_layout);
        textView104 = (TextView) findViewById(R.id.textView104);
        textview1 = (TextView) findViewById(R.id.textview1);
        tv_result = (TextView) findViewById(R.id.tv_result);
        textView101 = (TextView) findViewById(R.id.textView101);
        textView103 = (TextView) findViewById(R.id.textView103);
        textView106 = (TextView) findViewById(R.id.textView106);
        tv_large_calorie = (TextView) findViewById(R.id.tv_large_calorie);
        tv_times_min = (TextView) findViewById(R.id.tv_times_min);
    }

    /**
     * Taken from the launching intent's "type" extra, or 0 when absent.
     */
    private int type;

    private void initData() {
        type = getIntent().getIntExtra("type", 0);

        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        // Defaults to true, so the kilometre labels are shown unless the flag is stored as false.
        boolean height_metric_system = PrefUtils.getBoolean(Start_doing_exercise_Activity.this, "height_Metric_system", true);
        isman = sp.getBoolean("isman", true);
        String height = SPUtils.getInstance().getString("height", "0");
        String weight = SPUtils.getInstance().getString("weight", "0");
        // The isNumeric check hands parseInt "0" instead of non-numeric text.
        this.height = Integer.parseInt(StringUtils.isNumeric(height) ? height : "0");
        this.weight = Integer.parseInt(StringUtils.isNumeric(weight) ? weight : "0");

        if (height_metric_system) {
            textview1.setText(getString(R.string.kilometre));
            textView104.setText(getString(R.string.min_km));
        } else {
            textview1.setText(getString(R.string.mile));
            textView104.setText(getString(R.string.min_mile));
        }
        // The null check means the LiveData and its initial true value are created only once per
        // activity instance.
        if (isSport == null) {
            //通知是否开始运动
            isSport = new MutableLiveData<>();
            isSport.setValue(true);
        }

        // Restores the last fix saved in onSaveInstanceState, so the first live fix after
        // recreation is measured against it.
        if (getSaveInstanceState() != null) {
            lastKnownLocation = getSaveInstanceState().getParcelable(KEY_LOCATION);
            CameraPosition cameraPosition = getSaveInstanceState().getParcelable(KEY_CAMERA_POSITION);
        }

        // Runs last, after the unit labels and the running state are in place.
        initMap();
    }

    /**
     * Sets up the Places client, the fused location client, the update request and an empty track,
     * then asks the map fragment for its map; onMapReady runs later, asynchronously.
     */
    private void initMap() {


        // 初始化Places SDK
        Places.initialize(getApplicationContext(), getString(R.string.maps_api_key));
        // Create a new PlacesClient instance
        placesClient = Places.createClient(this);

        // 通过fusedLocationProviderClient检索设备的当前位置。
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // Has to exist before updateLocationUI passes it to requestLocationUpdates.
        mLocationRequest = createLocationRequest();
        polylineOptions = new PolylineOptions();


        // When the layout has no such fragment, onMapReady never fires and no location updates are
        // ever requested.
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

    }

    /**
     * Asks for a fix about every 10 s, accepts them as often as every 5 s, with high accuracy.
     */
    protected LocationRequest createLocationRequest() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return mLocationRequest;
    }


    private void initView() {
        // Marked expanded from the start because cl_sport_layout begins visible.
        expandAnimator = new ExpandAnimator(this, cl_sport_layout);
        expandAnimator.setIsExpand(true);
    }

    private void initEvent() {
        expandAnimator.addExpandAnimation(R.anim.anim_expand);
        expandAnimator.addCollapseAnimation(R.anim.anim_collapse);

        // Both long-press views report to onFinish, which tells them apart by view id.
        progressView.setOnLongClickStateListener(this);
        progressview_unlock.setOnLongClickStateListener(this);
        iv_start_sport.setOnClickListener(this);
        iv_end_sport.setOnClickListener(this);
        iv_expand_collapse.setOnClickListener(this);

        //每当数据发生变化是，都会调用此方法
        isSport.observe(this, aBoolean -> {
            //如果为true，用户点击开始运动，false为暂停运动
            if (aBoolean) {
                System.out.println("点击了运动按钮，准备继续运动");
                // Running: the button shows the end icon, the clock resumes from recordingTIme and
                // the lock bar is shown.
                iv_start_sport.setBackgroundResource(R.drawable.ic_end);
                startClock();
                //显示长按解锁进度条
                progressView.setVisibility(View.VISIBLE);
            } else {
                System.out.println("点击了运动按钮，准备暂停运动");
                // Paused: the button shows the begin icon, the clock stops and stores its elapsed
                // time, and the lock bar is hidden.
                iv_start_sport.setBackgroundResource(R.drawable.ic_begin);
                stopClock();
                //隐藏长按解锁进度条
                progressView.setVisibility(View.INVISIBLE);
            }
        });

        // Starts timing right away; when the observer later receives the initial true value,
        // isStartClock makes its startClock call do nothing.
        startClock();

        // On every tick totalSeconds is re-derived from the displayed text, so pace uses time no
        // older than a second.
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // From the last second before one hour, the text already carries its own hours field.
                if (SystemClock.elapsedRealtime() - chronometer.getBase() >= 60 * 60 * 1000 - 1000) {
                    chronometer.setFormat("%s");
                }
                updateChrometerTime();
            }
        });
    }

    int count = 0;

    /**
     * Running totals in seconds set by updateChrometerTime; totalSeconds feeds the pace
     * calculation in the location callback.
     */
    private int hourSeconds, minuteSeconds, totalSeconds;

    /**
     * 开始计时
     */
    public void startClock() {
        //根据是否开始计时判断是否继续进行计时
        if (!isStartClock) {
            //重新定义起始时间，否则继续计时时，Chronometer是从零开始记录
            chronometer.setBase(SystemClock.elapsedRealtime() - recordingTIme);
            //已计时长，以小时为单位
            int mSeconds = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60 / 60);
            //时间格式显示 00：00：%s
            chronometer.setFormat(mSeconds > 0 ? "%s" : "00:%s");

            // The format ensures the text always has three colon-separated parts: below one hour
            // the chronometer shows MM:SS and "00:" adds the hours part, while at one hour or more
            // its own H:MM:SS is used with "%s".
            chronometer.start();
            isStartClock = true;
        }
    }


    /**
     * 暂停计时
     */
    public void stopClock() {
        // Does nothing when already stopped, so recordingTIme is not overwritten with a wrong
        // value.
        if (isStartClock) {
            // Elapsed time is captured just after stopping, so the next startClock resumes from
            // exactly this point.
            chronometer.stop();
            //记录计数器位置
            recordingTIme = SystemClock.elapsedRealtime() - chronometer.getBase();
            isStartClock = false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start_sport:
                stopAndResumeSport();
                break;
            case R.id.iv_expand_collapse:   //扩展或收缩tab
                // Toggles the panel directly from its current visibility and turns the arrow 180
                // degrees while collapsed.
                boolean isExpand = cl_sport_layout.getVisibility() == View.VISIBLE;
                v.setRotation(isExpand ? 180 : 0);
                cl_sport_layout.setVisibility(isExpand ? View.GONE : View.VISIBLE);
                break;
            case R.id.iv_end_sport: //结束运动
                // Setting false first makes the observer stop the clock before the activity
                // closes.
                isSport.setValue(false);
                finish();
                break;
        }
    }

    /**
     * Flips the current state; the observer then does the actual pausing or resuming.
     */
    private void stopAndResumeSport() {
        // 判断用户最新的运动状态
        if (isSport.getValue() != null) {
            isSport.setValue(!isSport.getValue());
            System.out.println("开始或暂停运动: " + isSport.getValue());
        }
    }

    //退出运动弹窗
    public void showExitSportPop(String title, String content, String positiveText, String negativeText) {
        // Passes stopAndResumeSport and finish to DialogUtils as the two button actions.
        DialogUtils.showNormalPop(
                this,
                title,
                content,
                positiveText,
                negativeText,
                () -> stopAndResumeSport(),
                () -> finish(),
                false
        );
    }

    /**
     * Back closes the screen at once, with no confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the callback so fixes stop reaching this activity and its views after
        // destruction.
        if (fusedLocationProviderClient != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

    /**
     * 长按结束运动控件
     * 长按解锁运动控件
     */
    @Override
    public void onFinish(View v) {
        //如果是运动状态，才能点击结束运动或者是解锁
        if (isSport.getValue() != null && isSport.getValue()) {
            // Lock: the start and end buttons are hidden and only the unlock bar remains, so a
            // stray tap cannot pause or end the workout.
            if (v.getId() == R.id.progressView) {
                progressview_unlock.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                iv_end_sport.setVisibility(View.INVISIBLE);
                iv_start_sport.setVisibility(View.INVISIBLE);

            } else if (v.getId() == R.id.progressview_unlock) {
                // Unlock: restores the start and end buttons and the lock bar.
                progressview_unlock.setVisibility(View.GONE);
                iv_end_sport.setVisibility(View.VISIBLE);
                iv_start_sport.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Progress and cancel of a long-press need no handling here; only completion matters.
     */
    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Reports the back key as handled and every other key as not handled, without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_start_doing_exercise;
    }


    /**
     * Bundle keys written in onSaveInstanceState and read back in initData.
     */
    private static final String KEY_CAMERA_POSITION = "camera_position";
    private static final String KEY_LOCATION = "location";

    private GoogleMap map;

    /**
     * Set by getLocationPermission or onRequestPermissionsResult; updateLocationUI and
     * getDeviceLocation both check it before touching location APIs.
     */
    private boolean locationPermissionGranted;
    /**
     * The previous fix; each new fix is measured from it, then replaces it.
     */
    private Location lastKnownLocation;
    private Marker mCurrLocationMarker;
    /**
     * Total distance in metres, summed from the straight-line gap between consecutive fixes.
     */
    private float distance;

    // 轨迹折线的坐标点
    private PolylineOptions polylineOptions;
    private FusedLocationProviderClient fusedLocationProviderClient;

    private LocationRequest mLocationRequest;

    /**
     * Matched in onRequestPermissionsResult to recognise this screen's permission request.
     */
    private final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    // 使用Google Play服务定期更新设备的位置
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            // Only the newest location in a batch is used; earlier ones in the same batch add no
            // distance.
            List<Location> locationList = locationResult.getLocations();
            if (locationList.size() > 0) {
                Location location = locationList.get(locationList.size() - 1);
                Log.i(TAG, "Location: " + location.getLatitude() + " " + location.getLongitude());

                // The first fix adds no distance, because there is no earlier point to measure
                // from.
                if (lastKnownLocation != null) {
                    System.out.println("开始的经度: " + lastKnownLocation.getLatitude() + ", 开始的纬度: " + lastKnownLocation.getLongitude());
                    System.out.println("结束的经度: " + location.getLatitude() + ", 结束的纬度: " + location.getLongitude());
                    // While paused the previous fix is still replaced below, so movement during a
                    // pause is never counted.
                    if (isSport.getValue()) {
                        //统计里程（米）
                        distance = distance + lastKnownLocation.distanceTo(location);
                        System.out.println("实时距离: " + distance);
                        // Rounds to two decimals with Locale.US so the decimal point is always
                        // '.', which parseFloat needs. Example: 1234.5 m gives "1.23" and then
                        // 1.23.
                        float distanceKm = Float.parseFloat(String.format(Locale.US, "%.2f", (distance / 1000)));
                        textView101.setText(distanceKm + "");
                        // Refreshes totalSeconds from the chronometer before pace is worked out.
                        updateChrometerTime();


                        Log.d(TAG, "onLocationResult: "+totalSeconds);
                        Log.d(TAG, "onLocationResult: "+distanceKm);

                        // Avoids dividing by zero; any distance that rounds to 0.00 km, such as 4
                        // m, shows 0.
                        if (distanceKm == 0) {
                            textView103.setText("0");
                        } else {
                            //配速
                            float pace = totalSeconds / 60f / distanceKm;
                            textView103.setText(String.format("%.2f", pace) + "");
                        }
                    }
                }
                // Replaced whether running or paused, so the next fix is always measured from
                // here.
                lastKnownLocation = location;
                tv_result.setText(String.format("经度: %s, 纬度: %s, \n实时距离: %s米",
                        location.getLatitude(),
                        location.getLongitude(),
                        distance));

                // Keeps one marker on the map; this also clears the marker that getDeviceLocation
                // placed.
                if (mCurrLocationMarker != null) {
                    mCurrLocationMarker.remove();
                }

                //Place current location marker
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title("Current Position");
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));
                // Updates are only requested from updateLocationUI after its map null check, so
                // map is set by the time this runs.
                mCurrLocationMarker = map.addMarker(markerOptions);

                // 添加轨迹点并且绘制轨迹
                addPolylinPath(location.getLatitude(), location.getLongitude());

                //将地图的视角切换到当前所在位置
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
            }
        }
    };
    /**
     * Holds only the most recently added track line.
     */
    private Polyline polyline;


    /**
     * Handles the result of the request for location permission
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Reset first, so any request code other than this screen's leaves location disabled.
        locationPermissionGranted = false;
        switch (requestCode) {
            case PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // 检查权限请求是否被允许。
                if (grantResults.length > 0
                        && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    locationPermissionGranted = true;
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Runs for every request code so the map UI follows the new permission state.
        updateLocationUI();
    }

    /**
     * 当位置权限发生更改时，更新地图的UI设置
     */

    private void updateLocationUI() {
        // Before onMapReady there is no map; the next call from onMapReady applies the settings
        // instead.
        if (map == null) {
            return;
        }
        System.out.println("locationPermissionGranted: " + locationPermissionGranted);
        try {
            if (locationPermissionGranted) {
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
                // A null looper delivers callbacks on the calling thread's looper.
                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest,
                        locationCallback,
                        null);
            } else {
                map.setMyLocationEnabled(false);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                // Clearing the previous fix means distance resumes from the next fix instead of
                // bridging a gap.
                lastKnownLocation = null;
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    /**
     * 获取设备最新的地理位置，并将经纬度显示在TextView上
     */
    private void getDeviceLocation() {
        /*
         * 获取设备的最佳和最近位置提供者的已知位置，这可能是Null
         * 在罕见情况下，位置不可用。
         */
        try {
            // Without permission nothing happens; on a first run where the permission prompt is
            // still open, this call is skipped.
            if (locationPermissionGranted) {
                // The last known location can be null even when the task succeeds, which the check
                // below covers.
                Task<Location> locationResult = fusedLocationProviderClient.getLastLocation();
                locationResult.addOnCompleteListener(this, new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        if (task.isSuccessful()) {
                            // Set the map's camera position to the current location of the device.
                            lastKnownLocation = task.getResult();
                            if (lastKnownLocation != null) {
                                LatLng latLng = new LatLng(lastKnownLocation.getLatitude(),
                                        lastKnownLocation.getLongitude());
                                //将地图的视角切换到当前所在位置
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
                                tv_result.setText(String.format("经度: %s, 纬度: %s",
                                        lastKnownLocation.getLatitude(),
                                        lastKnownLocation.getLongitude()));

                            }
                        } else {
                            //获取位置失败时,将地图的视角切换到默认的地址
                            Log.d(TAG, "Current location is null. Using defaults.");
                            Log.e(TAG, "Exception: %s", task.getException());
                            map.moveCamera(CameraUpdateFactory
                                    .newLatLngZoom(defaultLocation, DEFAULT_ZOOM));
                            map.getUiSettings().setMyLocationButtonEnabled(true);
                            tv_result.setText("经度: -33.8523341, 纬度: 151.2106085");
                        }
                        // Runs on both success and failure and pins the device position, or
                        // defaultLocation when none is known. The marker is stored as the
                        // current marker, so the first live fix removes it.
                        mCurrLocationMarker = map.addMarker(new MarkerOptions()
                                .position(task.isSuccessful() && lastKnownLocation != null
                                        ? new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude())
                                        : defaultLocation)
                                .title("我的位置"));
                    }
                });
            }
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }


    /**
     * 添加并且绘制轨迹
     */
    private void addPolylinPath(double lat, double lng) {
        // The options keep every point so far, so each call adds a new Polyline of the whole
        // track; earlier Polyline objects are not removed, and only the newest is kept in
        // polyline.
        LatLng newPoints = new LatLng(lat, lng);
        polylineOptions.add(newPoints);

        polyline = map.addPolyline(polylineOptions);
        polyline.setTag("start");
        stylePolyline(polyline);
    }

    /**
     * Track width in screen pixels.
     */
    private static final int POLYLINE_STROKE_WIDTH_PX = 12;

    /*
     * 轨迹折线的颜色：黑色
     */
    private static final int COLOR_BLACK_ARGB = 0xff000000;
    /**
     * Round caps and joints smooth the ends and corners of the track.
     */
    private void stylePolyline(Polyline polyline) {
        polyline.setEndCap(new RoundCap());
        polyline.setWidth(POLYLINE_STROKE_WIDTH_PX);
        polyline.setColor(COLOR_BLACK_ARGB);
        polyline.setJointType(JointType.ROUND);
    }

    private void updateChrometerTime() {
        // Reads whatever the chronometer currently displays, so the result lags the true elapsed
        // time by up to one tick.
        String chronometerText = String.valueOf(chronometer.getText());
        String[] split = chronometerText.split(":");
        // Parses the last three parts of the "HH:MM:SS" display into cumulative seconds. For
        // example, "00:12:34" gives 0, then 720, then 754. Text with fewer than three parts throws
        // an index exception, and a non-numeric part throws NumberFormatException.
        hourSeconds = Integer.parseInt(split[split.length - 3]) * 60 * 60;
        minuteSeconds = Integer.parseInt(split[split.length - 2]) * 60 + hourSeconds;
        totalSeconds = Integer.parseInt(split[split.length - 1]) + minuteSeconds;
        System.out.println("hour : " + hourSeconds + ", minute : " + minuteSeconds + ", second : " + totalSeconds);
    }


    /**
     * DEFAULT_ZOOM用于控制GoogleMap类设置地图摄像机的大小。较大的数字放大得越多。较小的数字表示变焦更小。
     */
    private final int DEFAULT_ZOOM = 15;
    /**
     * 定义默认位置为悉尼(Sydney)，澳大利亚，并将默认缩放添加到GoogleMap类中，以设置地图中的相机位置
     * <p>
     * 目的是如果用户拒绝授予该应用程序位置权限，并且设备位置为null
     */
    private final LatLng defaultLocation = new LatLng(-33.8523341, 151.2106085);

    private PlacesClient placesClient;

    /**
     * Saves only once a map exists; initData reads the location back on recreation.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (map != null) {
            outState.putParcelable(KEY_CAMERA_POSITION, map.getCameraPosition());
            outState.putParcelable(KEY_LOCATION, lastKnownLocation);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * openGps may hand off to settings or the permission prompt, whose results call
     * updateLocationUI again; the two calls after it act at once when permission is already
     * granted.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        this.map = map;

        openGps();

        updateLocationUI();

        getDeviceLocation();
    }

    //捕捉返回值
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Runs on return from location settings whatever the result, re-checking
                    // permission and then refreshing the map UI.
                    getLocationPermission();
                    updateLocationUI();
                }
            });

    /**
     * 打开GPS权限
     */
    private void openGps() {
        // Only the GPS provider is checked; with it off the user is sent to the location settings
        // screen first.
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        boolean ok = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        System.out.println("是否打开定位服务: " + ok);
        if (ok) {
            getLocationPermission();
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.putExtra("result", 1);
            someActivityResultLauncher.launch(intent);
        }
    }

    /**
     * 请求获取设备位置的许可。
     * 结果通过onRequestPermissionsResult的回调。
     */
    private void getLocationPermission() {
        /*
         * 请求位置权限，以便应用程序可以获取设备的地理位置。
         * results通过onRequestPermissionsResult的回调。
         * 如果请求被接受，则真正的权限将是位置权限。
         */
        if (ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            // Already granted: the flag is set at once. Otherwise the answer arrives later in
            // onRequestPermissionsResult, which calls updateLocationUI.
            locationPermissionGranted = true;
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }
}
