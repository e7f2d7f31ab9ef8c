/*
 * Static helpers that check whether this app has notification-listener access and act on the
 * answer: they open a reminder screen or the system listener settings, start or stop
 * MyNotifyService, and cycle the service component on and off. Access is read in two ways: by
 * parsing the raw secure setting in isEnabled, or through NotificationManagerCompat in the other
 * methods. The class holds no state, and each method works independently on the context it is
 * given or on the application context.
 */
package com.ixmelix.FlagFitPro.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.activity.AppRemindActivity;

import java.util.List;
import java.util.Set;

/**
 * 文件名：NotifyServiceUtils
 * 描述： 获取通知使用情况的一个工具类
 */
public class NotifyServiceUtils
{
    /**
     * Secure-settings key whose value lists the enabled listeners as flattened component names
     * joined by colons.
     */
    private static final String ENABLED_NOTIFICATION_LISTENERS = "enabled_notification_listeners";

    /**
     * 用来判断服务是否运行.
     * @return 判断NotificationListenerService是否运行
     */

    public static boolean isEnabled(Context context) {
        String pkgName = context.getPackageName();
        MyApplication.LogE("Notification --- ---->pkgName = "+pkgName);
        // The value can be null or empty when no listener is enabled; then the loop is skipped and
        // the method returns false.
        final String flat = Settings.Secure.getString(context.getContentResolver(), ENABLED_NOTIFICATION_LISTENERS);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that cannot be unflattened give null and are skipped. Only the package
                // is compared, so any listener component of this package counts: in
                // "x.y/x.y.A:com.ixmelix.FlagFitPro/…MyNotifyService" the second entry matches.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        MyApplication.LogE("Notification ---- NotificationEnabledUtils isEnabled = true");
                        return true;
                    }
                }
            }
        }
        MyApplication.LogE("Notification ----NotificationEnabledUtils isEnabled = false");
        return false;
    }

    /**
     * 判断服务是否死掉
     * 只检查第一个匹配的服务记录
     *
     * @return【true】 服务被杀死【false】没有被杀死
     */

    public static boolean isNLServiceCrashed() {
        // The list comes from the system's running-service records; a null list is treated as not
        // crashed.
        ActivityManager manager = (ActivityManager) MyApplication.getcontext().getSystemService(Context.ACTIVITY_SERVICE) ;
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager.getRunningServices(Integer.MAX_VALUE);
        if (runningServiceInfos == null) {
            return false ;
        }
        for (ActivityManager.RunningServiceInfo service : runningServiceInfos) {
            // Only the first record for MyNotifyService is checked: a crash count above zero gives
            // true, and zero gives false. No matching record also gives false.
            if (MyNotifyService.class.getName().equals(service.service.getClassName())) {
                MyApplication.LogE("service.crashCount = "+service.crashCount);
                if (service.crashCount > 0) {
                    return true ;
                }
                return false ;
            }
        }
        return false ;
    }

    /**
     * If access is granted, it opens AppRemindActivity; otherwise it sends the user to the system
     * screen where the access is granted. NEW_TASK lets a non-activity context start either
     * screen.
     */
    public static void checkNotifyPession(Context context){
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        if (packageNames.contains(context.getPackageName())) {
            Intent remindIntent = new Intent(context, AppRemindActivity.class);
            remindIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(remindIntent);
        } else {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


    public static void openNotifyService(Context context){
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        // The service is started only when this package is among the enabled listeners; otherwise
        // nothing happens.
        if (packageNames.contains(context.getPackageName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startService(new Intent(context,MyNotifyService.class));
            } else {
                context.startService(new Intent(context,MyNotifyService.class));
            }
        }
    }

    public static void stopNotificationService(Context context) {
        try {
            // Any exception from stopService is swallowed, so callers never see a failure.
            context.stopService(new Intent(context, MyNotifyService.class));
        } catch (Exception e) {
        }
    }

    public static boolean isNotificationListenerServiceEnabled(Context context) {
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        // A null set is treated as no access.
        if (packageNames == null) {
            return false;
        }
        if (packageNames.contains(context.getPackageName())) {
            return true;
        }
        return false;
    }


    public static void toggleNotificationListenerService (){
        PackageManager pm = MyApplication.getcontext().getPackageManager();
        // Runs only when access is granted. It sets the component disabled and then enabled again
        // with DONT_KILL_APP, so the app process keeps running, and then logs whether access still
        // holds.
        if (isNotificationListenerServiceEnabled(MyApplication.getcontext())) {
            pm.setComponentEnabledSetting(new ComponentName(MyApplication.getcontext(), MyNotifyService.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(MyApplication.getcontext(), MyNotifyService.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            MyApplication.LogE("toggleNotificationListenerService \u5b8c\u6210\u540e isNotificationListenerServiceEnabled ="+
                    isNotificationListenerServiceEnabled(MyApplication.getcontext()));
        }
    }
}
