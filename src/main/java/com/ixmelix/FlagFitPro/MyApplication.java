package com.ixmelix.FlagFitPro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.hjq.language.MultiLanguages;
import com.hjq.toast.ToastUtils;
import com.melvonor.http.HttpConfig;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the application context, the watch SDK client and the list of open
 * activities, and sets up the libraries the screens use before any screen starts.
 * BluetoothLeService is bound by the first ServiceUtils.getInstance call, not here.
 */
public class MyApplication extends Application {
    private static final String TAG = "FlagFitPro";
    /** Base URL of the device-bind request (ReqHttpHandler); Retrofit needs one ending in "/". */
    private static final String BIND_BASE_URL = "http://localhost/";

    private static MyApplication instance;
    private static Context context;

    /** Set when the next connection should run a full data sync; cleared once it has run. */
    public static boolean ISSYSCLIC;

    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getcontext() {
        return context;
    }

    public static void LogE(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static UteBleClient getBleClient() {
        return UteBleClient.getUteBleClient();
    }

    public static UteBleConnection getBleConnection() {
        return getBleClient().getUteBleConnection();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(MultiLanguages.attach(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        UteBleClient.initialize(this);
        MultiLanguages.init(this);
        ToastUtils.init(this);
        HttpConfig.getInstance().setUrl(BIND_BASE_URL);
        // The location library needs the privacy consent before any client is created.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /** Keeps the activity in the list of open activities until it is destroyed. */
    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }
}
