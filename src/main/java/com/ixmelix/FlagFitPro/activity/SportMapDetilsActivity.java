/*
 * Shows the details of one finished workout: its route on a map, its time, distance, pace,
 * calories and steps, and a share action. A caller passes the workout as JSON through
 * openActivity. init() parses it, queries the stored workouts for the saved email, and takes the
 * first one with the same heart value and sport type. It then loads the avatar and calls
 * initMap(), which draws the route and fills the text rows. The map view's onCreate, onResume,
 * onPause and onDestroy follow the activity lifecycle.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.GPSData;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.database.Entity.SportBean;
import com.ixmelix.FlagFitPro.sport.Utils;
import com.ixmelix.FlagFitPro.sport.util.GradientHelper;
import com.ixmelix.FlagFitPro.sport.util.MapScreenShotUtil;
import com.ixmelix.FlagFitPro.utils.CalendarUtil;
import com.ixmelix.FlagFitPro.utils.CustomShareUtils;
import com.ixmelix.FlagFitPro.utils.NetworkUtils;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.view.CircleImageView;
import com.ixmelix.FlagFitPro.view.ItemHistoryView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SportMapDetilsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.iv_right_more)
    public ImageView iv_right_more;

    @BindView(R.id.iv_right_refresh)
    public ImageView iv_right_refresh;

    @BindView(R.id.map)
    public TextureMapView mMapView;

    /**
     * Obtained from mMapView in initMap(). It stays null if init() returns before initMap().
     */
    private AMap aMap;

    private int mPage = 0;

    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.txtDistance)
    public TextView txtDistance;
    @BindView(R.id.txtUnit)
    public TextView txtUnit;
    @BindView(R.id.txtMan)
    public TextView txtMan;
    @BindView(R.id.ivShowLocation)
    public ImageView ivShowLocation;
    @BindView(R.id.ivHead)
    public CircleImageView ivHead;
    @BindView(R.id.itemStep)
    public ItemHistoryView itemStep;
    @BindView(R.id.itemalo)
    public ItemHistoryView itemalo;
    @BindView(R.id.itemDuration)
    public ItemHistoryView itemDuration;
    @BindView(R.id.itemPingjunPeisu)
    public ItemHistoryView itemPingjunPeisu;

    @BindView(R.id.llDetail)
    public LinearLayout llDetail;

    @BindView(R.id.rlParent)
    public RelativeLayout rlParent;

    @BindView(R.id.rl_screen_short)
    public RelativeLayout rl_screen_short;

    @BindView(R.id.topContent)
    public LinearLayout topContent;
    @BindView(R.id.txtTime)
    public TextView txtTime;

    /**
     * Receives the result of mMapScreenShotUtil.screenshot(). On success it shares rlParent when
     * the network is available and otherwise shows the network-disabled toast. On failure it does
     * nothing.
     */
    private MapScreenShotUtil.OnMapScreenShotFinishListener mapScreenShotFinishListener = new MapScreenShotUtil.OnMapScreenShotFinishListener() {
        @Override
        public void onMapScreenShotFinish(boolean b, Bitmap bitmap) {
            if (b) {
                if (NetworkUtils.getInstance().isNetworkAvailable()) {
                    CustomShareUtils.getInstance(SportMapDetilsActivity.this).shareApk(SportMapDetilsActivity.this.rlParent);
                } else {
                    ToastUtils.show(StringUtil.getInstance()
                            .getStringResources(R.string.network_disable));
                }
            }
        }
    };

    List<LatLng> lngList;

    /**
     * The stored workout matched in init(). initMap() reads its GPS segments and summary values,
     * and init() stops early while this is null.
     */
    SportBean sportBean;
    /**
     * A camera move that frames every route point. It is built on the last segment and replayed by
     * the show-location button, which ignores taps while this is null.
     */
    CameraUpdate cameraUpdate;

    /**
     * Created in init() only after a workout is matched, on the same path that makes the share
     * icon visible.
     */
    public MapScreenShotUtil mMapScreenShotUtil;

    String json = "[{\"longitude\":113.9192,\"latitude\":22.543346},{\"longitude\":113.91882,\"latitude\":22.54334},{\"longitude\":113.91834,\"latitude\":22.54335},{\"longitude\":113.91772,\"latitude\":22.543371},{\"longitude\":113.91696,\"latitude\":22.543398},{\"longitude\":113.9162,\"latitude\":22.543444},{\"longitude\":113.91542,\"latitude\":22.54354},{\"longitude\":113.9146,\"latitude\":22.543718},{\"longitude\":113.913734,\"latitude\":22.543983},{\"longitude\":113.91281,\"latitude\":22.544289},{\"longitude\":113.91187,\"latitude\":22.544588},{\"longitude\":113.91089,\"latitude\":22.544746},{\"longitude\":113.909904,\"latitude\":22.544727},{\"longitude\":113.90891,\"latitude\":22.544699},{\"longitude\":113.907906,\"latitude\":22.544685},{\"longitude\":113.90694,\"latitude\":22.544668},{\"longitude\":113.90599,\"latitude\":22.544695},{\"longitude\":113.905014,\"latitude\":22.544727},{\"longitude\":113.90414,\"latitude\":22.544893},{\"longitude\":113.90337,\"latitude\":22.545256},{\"longitude\":113.90274,\"latitude\":22.545769},{\"longitude\":113.902214,\"latitude\":22.546394},{\"longitude\":113.901695,\"latitude\":22.547037},{\"longitude\":113.90116,\"latitude\":22.547691},{\"longitude\":113.9006,\"latitude\":22.548346},{\"longitude\":113.89997,\"latitude\":22.54898},{\"longitude\":113.899345,\"latitude\":22.549597},{\"longitude\":113.89871,\"latitude\":22.550205},{\"longitude\":113.89812,\"latitude\":22.55079},{\"longitude\":113.897545,\"latitude\":22.551361},{\"longitude\":113.89695,\"latitude\":22.551968},{\"longitude\":113.89632,\"latitude\":22.552599},{\"longitude\":113.895676,\"latitude\":22.55324},{\"longitude\":113.89506,\"latitude\":22.55382},{\"longitude\":113.89449,\"latitude\":22.554344},{\"longitude\":113.89394,\"latitude\":22.554865},{\"longitude\":113.89342,\"latitude\":22.555384},{\"longitude\":113.8929,\"latitude\":22.55589},{\"longitude\":113.89239,\"latitude\":22.556356},{\"longitude\":113.89189,\"latitude\":22.556833},{\"longitude\":113.89137,\"latitude\":22.55733},{\"longitude\":113.89085,\"latitude\":22.557848},{\"longitude\":113.89035,\"latitude\":22.558342},{\"longitude\":113.88987,\"latitude\":22.558805},{\"longitude\":113.889404,\"latitude\":22.559246}]";

    /**
     * json must be a Gson-serialized SportBean, because init() parses it with that class.
     * FLAG_ACTIVITY_NEW_TASK allows the context to be something other than an activity.
     */
    public static void openActivity(Context context, String json) {
        Intent intent = new Intent(context, SportMapDetilsActivity.class);
        intent.putExtra("json",json);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_map_detils;
    }

    @Override
    public void init() {
        // 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(getSaveInstanceState());
        // Runs after the map view's onCreate, so the map lifecycle has started even if this method
        // returns early below.
        String json = getIntent().getStringExtra("json");

        Gson gson = new Gson();

        SportBean bean = gson.fromJson(json, SportBean.class);

        MyApplication.LogE("选中的实体 -- "+new Gson().toJson(bean));

        String email=  PrefUtils.getString(this, "user_email","user@mail.example");


        // The query is keyed by getCurCalendar() and the email. The selected workout must be among
        // the rows it returns, or the screen stays unfilled.
        List<SportBean> sportBeanList = DBManager.getInstance(this)
                .querySportList(CalendarUtil.getCurCalendar(),email);

        MyApplication.LogE("选中的实体 -- "+sportBeanList.size());

        if(sportBeanList.size() == 0) return;

        // Matches on heart value and sport type only, and the loop keeps the first hit.
        // Objects.equals treats two nulls as equal, so workouts with both values null match each
        // other.
        for (SportBean bean1 : sportBeanList) {
            if(java.util.Objects.equals(bean1.getHeart(), bean.getHeart()) && java.util.Objects.equals(bean1.getSports_type(), bean.getSports_type())){
                sportBean = bean1;
                MyApplication.LogE("选中的实体 -- "+new Gson().toJson(sportBean));

                break;
            }
        }

        // Without a match, initMap() is never called: the map stays blank, the text rows keep
        // their layout defaults and aMap stays null.
        if(sportBean == null) return;

        iv_right_more.setVisibility(View.VISIBLE);
        iv_right_more.setImageResource(R.drawable.ic_weather);


        String iconUrl = PrefUtils.getString(this,"user_headurl","");

        // Memory and disk caching are both off, so a changed avatar at the same URL is fetched
        // again each time.
        Glide.with(this).load(iconUrl).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不做本地缓存
                .into(ivHead);

        mMapScreenShotUtil = new MapScreenShotUtil();
        initMap();
    }


    /**
     * Sets up the map, draws each recorded GPS segment as a speed-coloured polyline, frames the
     * camera on them, and writes the summary values into the text rows. Expects sportBean to be
     * non-null.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(
                Color.argb(0, 0, 0, 0));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(false);//关闭定位层
        aMap.getUiSettings().setScaleControlsEnabled(false);//隐藏比例尺
        aMap.getUiSettings().setZoomControlsEnabled(false);//隐藏缩放按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);//隐藏高德地图默认定位

        if (mPage == 1) {
            itemStep.setVisibility(View.GONE);
        }

        GradientHelper mGradientHelper = new GradientHelper(20, 0xff0fd59b, 0xffef735d);


        Gson gson = new Gson();

        Type type = new com.google.gson.reflect.TypeToken<List<LatLng>>() {
        }.getType();
        lngList = gson.fromJson(json, type);
        List<Integer> mColors = new ArrayList<>();
        PolylineOptions polylineOptions = new PolylineOptions();

        Random rnd = new Random();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // The GPS data is stored as a JSON list of segments, each a list of points. Each segment
        // becomes its own polyline, so gaps between segments are not joined.
        List<List<GPSData>> list = new ArrayList<>();
        if (null != sportBean) {
            list = new Gson().fromJson(sportBean.getGpsDataList(), new TypeToken<List<List<GPSData>>>() {
            }.getType());
        }


        // 有轨迹数据时才绘制轨迹，运动数据始终显示
        if (list != null && list.size() != 0 && list.get(0) != null && list.get(0).size() != 0) {
            // Entered only when the first segment has at least one point. Otherwise no route,
            // markers or camera move are added, but the summary rows below are still filled.
            for (int i = 0;i<list.size();i++){

                List<GPSData> gpsData = list.get(i);

                List<LatLng> lngList = new ArrayList<>();

                PolylineOptions polylineOptions1 = new PolylineOptions();
                // Colours are reset for each segment, so colorValues gets exactly one colour per
                // vertex of this polyline.
                mColors = new ArrayList<>();



                for (GPSData gd : gpsData) {
                    double[] doubles = new double[2];
                    doubles[0] = gd.getLatitude();
                    doubles[1] = gd.getLongitude();
                    LatLng latLng = new LatLng(doubles[0],doubles[1]);
                    lngList.add(latLng);
                    gd.latitude = (float) doubles[0];
                    gd.longitude = (float) doubles[1];
                    // Every point of every segment goes into the bounds builder, so the final
                    // camera frames the whole workout and not just the last segment.
                    builder.include(lngList.get(lngList.size()-1));

                    // Turns this point's speed into a hue, which hsb2rgb then converts at full
                    // saturation and brightness.
                    float speedH = mGradientHelper.getHbySpeed(gd.speed);

                    int[] rgb = GradientHelper.hsb2rgb(speedH, 1f, 1f);
                    int mColor = Color.rgb(rgb[0], rgb[1], rgb[2]);
                    mColors.add(mColor);

                    polylineOptions1.add(new com.amap.api.maps.model.LatLng(doubles[0], doubles[1]));

                }

                polylineOptions1.zIndex(11);
                polylineOptions1.useGradient(true);
                // With useGradient on, the line blends between the per-vertex colours, so mColors
                // and the added points must stay the same length.
                polylineOptions1.colorValues(mColors);

                // The first segment gets the shading circle and the start marker at its first
                // point.
                if(i == 0){
                    // The radius is 2000 * 1000 = 2,000,000 metres, centred on the first segment's
                    // last point. Its translucent black fill sits at z-index 10, below the routes
                    // at 11.
                    aMap.addCircle(new CircleOptions()
                            .fillColor(Color.argb(81,0,0,0))
                            .strokeColor(Color.argb(81,0,0,0))
                            .zIndex(10)
                            .center(new com.amap.api.maps.model.LatLng(lngList.get(lngList.size() - 1).latitude,lngList.get(lngList.size() - 1).longitude))
                            .radius(2000 * 1000));

                    aMap.addMarker(new MarkerOptions().position( lngList.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.qi)));
                }

                aMap.addPolyline(polylineOptions1);

                // The last segment gets the end marker at its final point. With a single segment,
                // segment 0 gets both markers.
                if(i == (list.size()-1)){
                    aMap.addMarker(new MarkerOptions().position( lngList.get(lngList.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.zhong)));
                    //移动镜头到当前的视角。
                    cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(builder.build(), 200, 200, 200, 800);
                    // The bounds are built only after all segments are added. Padding of 200 on
                    // the left, right and top and 800 at the bottom keeps the framed route in the
                    // upper part of the view.
                    aMap.animateCamera(cameraUpdate);
                }
            }
        }

        // These rows are filled whether or not any GPS points existed.
        itemDuration.setValue(Utils.secToDetailHMS(sportBean.getDuration()));
        itemalo.setValue(""+sportBean.getCalories());
        itemStep.setValue(""+sportBean.getStep());
        txtTime.setText(CalendarUtil.displayDateTimeSecond(sportBean.getStartDate()));
        if (PrefUtils.getBoolean(this,"height_Metric_system",true)) {
            // Distance is divided by 1000 before formatting, so a stored 5230 becomes 5.23 before
            // formatSimpleData formats it.
            txtDistance.setText(Utils.formatSimpleData(sportBean.getDistance().floatValue()/1000.0F));
            itemPingjunPeisu.setValue(Utils.formatPeisu(sportBean.getPace()));
        } else {
            // In the imperial branch, the same 1000-scaled distance and the pace are converted by
            // km2yl and kmPace2ylPace, and the unit label switches to the mile string.
            float distance = sportBean.getDistance().floatValue()/1000.0F;
            float value1 = Utils.km2yl(distance);
            txtDistance.setText(Utils.formatSimpleData(value1));
            txtUnit.setText(getString(R.string.mile));
            itemPingjunPeisu.setValue(Utils.formatPeisu(Utils.kmPace2ylPace(sportBean.getPace())));
        }

    }


    /**
     * Handles the back, share and show-location taps, dispatched on the view id.
     */
    @OnClick({R.id.iv_back,R.id.iv_right_more, R.id.ivShowLocation})
    public void onBindClick(View view) {

        switch (view.getId()) {
            case R.id.ivShowLocation:
                // Re-frames the route. It does nothing when no route was drawn, which also avoids
                // touching aMap while it is null.
                if(cameraUpdate != null){
                    aMap.animateCamera(cameraUpdate);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_more:
                // The listener is set before each screenshot request so that the result reaches
                // mapScreenShotFinishListener. The map, rl_screen_short and llDetail are all
                // passed to the capture.
                mMapScreenShotUtil.setOnMapScreenShotFinishListener(mapScreenShotFinishListener);
                mMapScreenShotUtil.screenshot(SportMapDetilsActivity.this, aMap, rl_screen_short,
                        llDetail);
                break;

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the map view's resources, the last of the lifecycle calls forwarded to it.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }


}
