/*
 * Runs a workout screen: a Chronometer counts the time spent in sport, pausing and resuming
 * whenever the isSport LiveData flips, while the fused location client adds up the distance
 * between successive fixes and shows them on a Google map. init builds the screen in a fixed
 * order: views and the intent's SportManagerBean first, then preferences, LiveData and map setup,
 * then the animator, then listeners. The map path is asynchronous: initMap asks for the map, and
 * onMapReady checks GPS, turns on the location layer, starts updates and centres on the last
 * location. A later permission grant or return from the location settings screen runs those steps
 * again. Two long-press progress views lock and unlock the start and end buttons.
 */
package com.ixmelix.FlagFitPro.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.SportManagerBean;
import com.ixmelix.FlagFitPro.utils.DialogUtils;
import com.ixmelix.FlagFitPro.view.ExpandAnimator;
import com.ixmelix.FlagFitPro.view.LongClickProgressView;

import java.util.List;
import java.util.Locale;

/**
 * Serves as the long-press listener for both progress views, the click handler for the start and
 * end buttons, and the callback for when the map is ready.
 */
public class MotionTypeActivity extends BaseActivity implements LongClickProgressView.OnLongClickStateListener, View.OnClickListener, OnMapReadyCallback {
    private LongClickProgressView progressView, progressview_unlock;
    private Chronometer chronometer;
    private ImageView iv_start_sport, iv_end_sport;
    /**
     * Milliseconds already counted when the clock was last stopped; startClock subtracts it from
     * the current time so the count resumes where it paused, e.g. 90000 banked gives a base of now
     * minus 90000 and the display continues from 00:01:30.
     */
    private long recordingTIme = 0;
    private boolean isStartClock; // 标记是否已经启动计时器（Chronometer）
    private ConstraintLayout cl_sport_layout;
    private ExpandAnimator expandAnimator;
    private MutableLiveData<Boolean> isSport; // 是开始运动，还是暂停运动
    private TextView tv_head, tv_heartbeat, tv_flame;
    private boolean isman;
    private int height;
    private int weight;
    private int motion_type;
    /**
     * Cumulative seconds taken from the HH:MM:SS text: time holds the hours in seconds, time1 adds
     * the minutes, and time2 adds the seconds, so "01:02:03" gives 3600, 3720 and 3723.
     */
    private int time, time1, time2;
    private SportManagerBean sportManagerBean;
    private ImageView iv_sport_walking_one;
    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_motion_type;
    }

    @Override
    public void init() {
        // Order matters: initView needs cl_sport_layout from findView, and initEvent needs isSport
        // from initData and expandAnimator from initView.
        findView();
        initData();
        initView();
        initEvent();
    }

    private void initEvent() {
        expandAnimator.addExpandAnimation(R.anim.anim_expand);
        expandAnimator.addCollapseAnimation(R.anim.anim_collapse);
        progressView.setOnLongClickStateListener(this);
        progressview_unlock.setOnLongClickStateListener(this);
        iv_start_sport.setOnClickListener(this);
        iv_end_sport.setOnClickListener(this);


        // isSport already holds true, so this observer fires as soon as the activity is started
        // and calls startClock again; the isStartClock guard turns that repeat call into a no-op.
        isSport.observe(this, sporting -> {
            if (sporting) {
                iv_start_sport.setBackgroundResource(R.drawable.ic_end_one);
                startClock();
                progressView.setVisibility(View.VISIBLE);
            } else {
                iv_start_sport.setBackgroundResource(R.drawable.ic_begin_one);
                stopClock();
                progressView.setVisibility(View.INVISIBLE);
            }
        });

        // 开始计时
        startClock();

        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Seconds are derived from the chronometer base rather than from its text, so the
                // count keeps running past an hour, e.g. 3725 seconds are shown as 01:02:05.
                long seconds = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
                chronometer.setText(String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
                // Must run after setText, because updateChrometerTime parses the text that was
                // just written.
                updateChrometerTime();
            }
        });
    }

    private void updateChrometerTime() {
            String chronometerText = chronometer.getText().toString();
            // Relies on the exact three colon-separated numeric fields written by the tick
            // listener; any other text would make the indexing or parseInt throw.
            String[] split = chronometerText.split(":");
            int hour = Integer.parseInt(split[0]);
            int minute = Integer.parseInt(split[1]);
            int second = Integer.parseInt(split[2]);
            time = hour * 60 * 60;
            time1 = minute * 60 + time;
            time2 = second + time1;
            System.out.println("hour : " + time + ", minute : " + time1 + ", second : " + time2);
    }

    public void startClock() {
        if (!isStartClock) {
            // Setting the base to now minus the banked time makes elapsed time continue from the
            // paused value instead of restarting at zero.
            chronometer.setBase(SystemClock.elapsedRealtime() - recordingTIme);
            // Right after setBase this equals recordingTIme in whole hours, e.g. 0 on the first
            // start.
            int hour = (int) ((SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000 / 60 / 60);
            // The tick listener rewrites the text as "HH:MM:SS" right after each update, so the
            // hour stays a two-digit field past one hour.
            chronometer.setFormat("0" + hour + ":%s");
            chronometer.start();
            isStartClock = true;
        }
    }

    public void stopClock() {
        if (isStartClock) {
            chronometer.stop();
            // Banks the elapsed time at the moment of pausing, so time spent paused is excluded
            // when startClock resets the base.
            recordingTIme = SystemClock.elapsedRealtime() - chronometer.getBase();
            isStartClock = false;
        }
    }

    /**
     * 初始化UI
     */
    private void initView() {
        expandAnimator = new ExpandAnimator(this, cl_sport_layout);
        expandAnimator.setIsExpand(true);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Gender defaults to true, and height and weight default to the string "0"; a stored value
        // that is not an integer makes parseInt throw NumberFormatException during init.
        isman = getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("isman", true);
        height = Integer.parseInt(SPUtils.getInstance().getString("height","0"));
        weight = Integer.parseInt(SPUtils.getInstance().getString("weight","0"));
        // The LiveData is created only once and starts as true, so the workout is already running
        // when the screen opens.
        if (isSport == null) {
            isSport = new MutableLiveData<>();
            isSport.setValue(true);
        }
        // Restores the last fix saved by onSaveInstanceState, so the next location update can add
        // distance from that point.
        if (getSaveInstanceState() != null) {
            lastKnownLocation = getSaveInstanceState().getParcelable(KEY_LOCATION);
        }
        initMap();
    }


    private static final String KEY_CAMERA_POSITION = "camera_position";
    private static final String KEY_LOCATION = "location";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values are written only after the map is ready; before then nothing is saved.
        if (map != null) {
            outState.putParcelable(KEY_CAMERA_POSITION, map.getCameraPosition());
            outState.putParcelable(KEY_LOCATION, lastKnownLocation);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 初始化google地图
     */
    private void initMap() {
        Places.initialize((getApplicationContext()), getString(R.string.maps_api_key));
        placesClient = Places.createClient(this);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
        // The request is built here so that updateLocationUI can start updates as soon as the map
        // is ready.
        mLocationRequest = createLocationRequest();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            // onMapReady is called later on this activity; if the fragment is absent the map and
            // location updates never start.
            mapFragment.getMapAsync(this);
        }
    }

    /**
     * Registered as a field initializer so that registration happens before the activity starts.
     * openGps launches it when GPS is off, and on return the callback rechecks permission and
     * refreshes the map whatever the result code.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    getLocationPermission();
                    updateLocationUI();
                }
            });

    /**
     * Request code that onRequestPermissionsResult matches to tell this request apart from others.
     */
    private final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;

    /**
     * 获取位置许可
     */
    private void getLocationPermission() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The flag is set to true here when the permission is already held, or in
            // onRequestPermissionsResult when it is granted.
            locationPermissionGranted = true;
        } else {
            // The request is asynchronous; a grant arrives in onRequestPermissionsResult, which
            // sets the flag.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }

    protected LocationRequest createLocationRequest() {
        // Asks for high-accuracy fixes about every 10 seconds, and accepts them as often as every
        // 5 seconds.
        LocationRequest request = LocationRequest.create();
        request.setInterval(10000);
        request.setFastestInterval(5000);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return request;
    }

    private void findView() {
        // The launching intent must carry a SportManagerBean under "data"; without it getType
        // throws a NullPointerException.
        sportManagerBean = (SportManagerBean) getIntent().getSerializableExtra("data");
        motion_type = sportManagerBean.getType();
        progressView = (LongClickProgressView) findViewById(R.id.progressView);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        iv_start_sport = (ImageView) findViewById(R.id.iv_start_sport);
        iv_end_sport = (ImageView) findViewById(R.id.iv_end_sport);
        progressview_unlock = (LongClickProgressView) findViewById(R.id.progressview_unlock);
        cl_sport_layout = (ConstraintLayout) findViewById(R.id.cl_sport_layout);
        tv_head = (TextView) findViewById(R.id.tv_head);
        tv_heartbeat = (TextView) findViewById(R.id.tv_heartbeat);
        tv_flame = (TextView) findViewById(R.id.tv_flame);
        iv_sport_walking_one = (ImageView) findViewById(R.id.iv_sport_walking_one);
        // The map view is hidden, but the map is still set up, so location updates keep adding to
        // the distance.
        findViewById(R.id.map).setVisibility(View.GONE);

        tv_head.setText(sportManagerBean.getName());
        iv_sport_walking_one.setImageResource(sportManagerBean.getIcon());
    }

    @Override
    public void onProgress(float progress) {

    }

    @Override
    public void onFinish(View windows) {
        // Long presses are ignored while the workout is paused or the state is unset.
        if (isSport.getValue() == null || !isSport.getValue())
            return;
        // The first progress view locks the controls by hiding both buttons and showing the unlock
        // view; the unlock view reverses this.
        if (windows.getId() == R.id.progressView) {
            progressview_unlock.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            iv_end_sport.setVisibility(View.INVISIBLE);
            iv_start_sport.setVisibility(View.INVISIBLE);
        } else if (windows.getId() == R.id.progressview_unlock) {
            progressview_unlock.setVisibility(View.GONE);
            iv_end_sport.setVisibility(View.VISIBLE);
            iv_start_sport.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancel() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_start_sport:
                stopAndResumeSport();
                break;
            case R.id.iv_end_sport:
                // Ending only pauses the workout through the observer; the activity stays open.
                isSport.setValue(false);
                break;
        }
    }

    /**
     * 停止或恢复运动
     */
    private void stopAndResumeSport() {
        if (isSport.getValue() != null) {
            // Flips between running and paused; the observer then restarts or stops the clock and
            // changes the button icon.
            isSport.setValue(!isSport.getValue());
            System.out.println("开始或暂停运动: " + String.valueOf(isSport.getValue()));
        }
    }

    /**
     * The first dialog action resumes or pauses through the same toggle as the start button, and
     * the second closes the activity.
     */
    public void showExitSportPop(String title,String content,String left,String right) {
        DialogUtils.showNormalPop(this, title, content, left, right, () -> {
            // 继续
            stopAndResumeSport();
        }, () -> {
            // 退出
            finish();
        }, false);
    }

    /**
     * google地图部分
     */
    private GoogleMap map; // null until the map is ready
    private Marker mCurrLocationMarker;
    private PlacesClient placesClient;
    private boolean locationPermissionGranted;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationRequest mLocationRequest;
    private Location lastKnownLocation;
    private final LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(@NonNull LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationList.get(locationList.size() - 1);
                // A fix adds distance only when an earlier fix exists and the workout is running;
                // the first fix only sets the starting point.
                if (lastKnownLocation != null) {
                    System.out.println("开始的经度: " + lastKnownLocation.getLatitude() + ", 开始的纬度: " + lastKnownLocation.getLongitude() + "");
                    System.out.println("结束的经度: " + location.getLatitude() + ", 结束的纬度: " + location.getLongitude() + "");
                    // Unboxes the LiveData value, which initData set, so it is non-null here.
                    if (isSport.getValue()) {
                        // distanceTo returns metres, which are added to the running total.
                        distanceMeters += lastKnownLocation.distanceTo(location);
                        System.out.println("实时距离: " + distanceMeters);
                        // After this line, distance holds the metre total in kilometres rounded to two decimals, e.g.
                        // 1234.5 becomes 1.23. Locale.ROOT keeps '.' as the separator so
                        // Float.parseFloat can read the string back.
                        distance = Float.parseFloat(String.format(Locale.ROOT, "%.2f", distanceMeters / 1000));
                        // Reads hours, minutes and seconds from fixed positions 0–2, 3–5 and 6–8
                        // of the HH:MM:SS text; a minute or second field of zero leaves its
                        // variable at the value from the previous update.
                        String timeStr = chronometer.getText().toString();
                        if (timeStr.indexOf(0, 2) != 0){
                            time = Integer.parseInt(timeStr.substring(0, 2));
                            time = time * 60 * 60;
                            Log.d("TAG", "onClick:123 "+timeStr.substring(0,2) );
                        }
                        if ((Integer.parseInt(timeStr.substring(3, 5))) != 0){
                            time1 = Integer.parseInt(timeStr.substring(3, 5));
                            time1 = time1 *60 + time;
                        }
                        if ((Integer.parseInt(timeStr.substring(6, 8))) != 0){
                            time2 = Integer.parseInt(timeStr.substring(6, 8));
                            time2 = time2  + time1;
                        }

                    }

                }
                // Updated on every fix, even while paused, so movement during a pause is not
                // counted once the workout resumes.
                lastKnownLocation = location;
                // Only one position marker is kept: the previous one is removed before the new one
                // is added.
                if (mCurrLocationMarker != null) {
                    mCurrLocationMarker.remove();
                }
                LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title("Current Position");
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));
                // map is non-null here because updates are only requested from updateLocationUI,
                // which returns early until the map is ready.
                mCurrLocationMarker = map.addMarker(markerOptions);

                //move map camera
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM));
            }
        }
    };
    /**
     * Distance in kilometres rounded to two decimals, derived from distanceMeters; both start at
     * zero, and no code in this class resets them.
     */
    private float distance;
    private float distanceMeters;


    // Default zoom and fallback location (Sydney, Australia) for the map camera.
    private final int DEFAULT_ZOOM = 15;
    private final LatLng defaultLocation = new LatLng(-33.8523341, 151.2106085);

    /**
     * 更新眼前的位置UI
     */
    private void updateLocationUI() {
        // Can be reached from the settings launcher before the map exists, so it does nothing
        // until onMapReady has stored the map.
        if (map == null) {
            return;
        }
        System.out.println("locationPermissionGranted: " + locationPermissionGranted);
        try {
            if (locationPermissionGranted) {
                // Enabling the location layer needs the permission at run time; a
                // SecurityException is caught below and logged.
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
                //Dynamically update location of user.
                fusedLocationProviderClient.requestLocationUpdates(mLocationRequest, locationCallback, null);
            } else {
                // Without the permission the location layer is turned off and the permission is
                // requested.
                map.setMyLocationEnabled(false);
                map.getUiSettings().setMyLocationButtonEnabled(false);
                // Clearing the last fix keeps the next accepted fix from adding the distance
                // across the gap.
                lastKnownLocation = null;
                getLocationPermission();
            }
        } catch (SecurityException e)  {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    /**
     * 判断是否打开定位服务
     */
    private void openGps() {
        LocationManager locationManager
                = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gpsProvider = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        System.out.println("是否打开定位服务: " + gpsProvider);
        // With GPS on, only permission is checked; with it off, the location settings screen opens
        // and the launcher callback continues the setup on return.
        if (gpsProvider) {
            getLocationPermission();
        }else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            intent.putExtra("result", 1);
            someActivityResultLauncher.launch(intent);
        }
    }

    @Override
    public void onMapReady(@NonNull GoogleMap googleMap) {
        // Stored first because updateLocationUI and getDeviceLocation both depend on the map.
        map = googleMap;
        // openGps may request permission asynchronously, so the next two calls use the flag's
        // current value; a later grant runs them again from onRequestPermissionsResult.
        openGps();
        updateLocationUI();
        getDeviceLocation();
    }

    /**
     * 获取设备最后已知位置并移动地图视角
     */
    private void getDeviceLocation() {
        try {
            if (locationPermissionGranted) {
                // A successful task can still yield a null location, which is handled inside the
                // listener.
                Task<Location> lastLocation = fusedLocationProviderClient.getLastLocation();
                lastLocation.addOnCompleteListener(this, new OnCompleteListener<Location>() {
                    //在onComplete方法中处理加载的完成无论成功还是失败
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        if (task.isSuccessful()){
                            lastKnownLocation = task.getResult();
                            if (lastKnownLocation != null) {
                                LatLng myLatLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(myLatLng, DEFAULT_ZOOM));
                            }
                        }else {
                            //加载结果没有成功，就使用默认位置
                            map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultLocation, DEFAULT_ZOOM));
                            map.getUiSettings().setMyLocationButtonEnabled(true);
                        }
                        // This marker is placed at the known location, or at defaultLocation if there
                        // is none. The next location update replaces it.
                        if (mCurrLocationMarker != null) {
                            mCurrLocationMarker.remove();
                        }
                        // Falls back to defaultLocation when there is no fix, whether the task
                        // failed or succeeded with null.
                        LatLng markerLatLng = lastKnownLocation != null ? new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude()) : defaultLocation;
                        mCurrLocationMarker = map.addMarker(new MarkerOptions().position(markerLatLng).title("我的位置"));
                    }
                });
            }

        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage(), e);
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key, so back presses are consumed and do not close the
        // screen; other keys return false without calling super.
        boolean isb = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isb = true;
        }
        return isb;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for this request code changes anything; a denial leaves the flag false and
        // the location layer off.
        if (requestCode == PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationPermissionGranted = true;
            updateLocationUI();
            getDeviceLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if (fusedLocationProviderClient != null) {
            // Stops the periodic updates so the callback, which references the map and the views,
            // is no longer called after the activity is destroyed.
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }

}
