/*
 * Builds the runtime permission arrays the app requests and checks whether those permissions are
 * granted, adjusting both to the running Android version. The array methods return what a caller
 * should request. Each check method asks a new RxPermissions bound to the given Activity through
 * isGranted, and most require every permission in their group. The singleton holds no state, so
 * the instance only groups these calls.
 */
package com.ixmelix.FlagFitPro.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import com.tbruyelle.rxpermissions.RxPermissions;

public class UtePermissionsUtils {
    private static UtePermissionsUtils instance;

    public static UtePermissionsUtils getInstance(){
        if (instance == null){
            instance = new UtePermissionsUtils();
        }
        return instance;
    }

    /**
     * Private, so the instance methods are reached only through getInstance.
     */
    private UtePermissionsUtils(){

    }

    /**
     * 定位权限 获取前台定位的权限
     * */
    public String[] locationPermissionsForeground(){
        return  new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}; // 仅获取前台定位权限
    }
    /**
     * 定位权限 获取后台定位的权限
     */
    public String[] locationPermissionsBackground(){
        // Android 11 and later require background location to be requested on its own after
        // foreground access, so only that permission is returned there. Android 10 accepts all
        // three together, and older versions have no separate background permission.
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION // 获取后台定位权限
            };
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_BACKGROUND_LOCATION}; // 获取前台定位权限和后台定位权限
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}; // 仅获取前台定位权限
        }
        return permissions;
    }


    // 是否允许定位权限
    public boolean checkPermissionLocationForeground(Activity activity){
        // Both fine and coarse location must be granted; either one alone gives false.
        boolean isGPSGranted = new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_FINE_LOCATION); // 定位权限
        boolean isNetGranted = new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION); // 定位权限
        if (isGPSGranted && isNetGranted){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 储存权限
     * */
    public String[] storagePermissions(){
        // Write storage alone; checkPermissionCamera also needs read storage and the camera.
        return  new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
    // 是否允许储存权限
    public boolean checkPermissionStorage(Activity activity){
        boolean isStorageGranted = new RxPermissions(activity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE); // 储存权限
        return isStorageGranted;
    }


    // 是否允许相机
    public boolean checkPermissionCamera(Activity activity){
        // Camera access counts as allowed only together with read and write storage.
        boolean isCamera = new RxPermissions(activity).isGranted(Manifest.permission.CAMERA); // 相机权限
        boolean isWrite = new RxPermissions(activity).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE); // 写储存权限
        boolean isRead = new RxPermissions(activity).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE); // 读储存权限
        if (isCamera && isWrite && isRead){
            return true;
        }else {
            return false;
        }
    }

    // 是否允许蓝牙 定位权限
    public boolean checkPermissionBluth_location(Activity activity){
        boolean isGPSGranted = new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_FINE_LOCATION); // 定位权限
        // Bluetooth connect and scan became runtime permissions in Android 12, so below that level
        // they count as granted without asking RxPermissions.
        boolean isGPSBuletoothConnect= Build.VERSION.SDK_INT < Build.VERSION_CODES.S || new RxPermissions(activity).isGranted(Manifest.permission.BLUETOOTH_CONNECT); // 蓝牙权限
        boolean isGPSBuletoothScan= Build.VERSION.SDK_INT < Build.VERSION_CODES.S || new RxPermissions(activity).isGranted(Manifest.permission.BLUETOOTH_SCAN); // 蓝牙权限
        boolean isNetGranted = new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION); // 定位权限
        if (isGPSGranted && isNetGranted && isGPSBuletoothConnect && isGPSBuletoothScan){
            return true;
        }else {
            return false;
        }
    }

    // 是否允许定位权限
    public boolean checkPermissionLocationSprotForeground(Activity activity){
        boolean isGPSGranted = new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_FINE_LOCATION); // 定位权限
        boolean isNetGranted = new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION); // 定位权限
        // Despite the foreground name, Android 10 and later also require background location;
        // older versions skip that check.
        boolean isBackGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_BACKGROUND_LOCATION); // 后台定位权限
        if (isGPSGranted && isNetGranted && isBackGranted){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 电话的权限 ANSWER_PHONE_CALLS 判断有没有接控制电话的权限
     * */
    // 是否允许相关权限
    public boolean checkPermissionCall(Activity activity){
        boolean readPhoneStag = new RxPermissions(activity).isGranted(Manifest.permission.READ_PHONE_STATE); // 相关读取号码权限权限
        boolean answerPhoneCall = new RxPermissions(activity).isGranted(Manifest.permission.ANSWER_PHONE_CALLS); // 控制电话权限权限
        boolean readCallLog = new RxPermissions(activity).isGranted(Manifest.permission.READ_CALL_LOG); // 相关读取号码权限权限
        boolean contacts = new RxPermissions(activity).isGranted(Manifest.permission.READ_CONTACTS); // 相关读取号码权限权限
        boolean phoneCall = new RxPermissions(activity).isGranted(Manifest.permission.CALL_PHONE); // 拨打电话权限权限
        // ANSWER_PHONE_CALLS is queried on every version but required only from Android 9; the
        // other four are always required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            if (readPhoneStag   && answerPhoneCall && readCallLog && contacts && phoneCall){
                return true;
            }else {
                return false;
            }
        }else {
            if (readPhoneStag   && readCallLog && contacts && phoneCall){
                return true;
            }else {
                return false;
            }
        }

    }

    /**
     * SMS 的权限
     * */
    // 是否允许相关权限
    public boolean checkPermissionSMS(Activity activity){
        // Receiving SMS and reading contacts must both be granted.
        boolean readSMS = new RxPermissions(activity).isGranted(Manifest.permission.RECEIVE_SMS); // 读取短信的权限
        boolean contacts = new RxPermissions(activity).isGranted(Manifest.permission.READ_CONTACTS); // 读取联系人的权限
        if (readSMS && contacts){
            return true;
        }else {
            return false;
        }

    }

    // 是否允许读取联系人的权限
    public boolean checkPermissionContacts(Activity activity){
        boolean contacts = new RxPermissions(activity).isGranted(Manifest.permission.READ_CONTACTS); // 读取联系人的权限
        if (contacts){
            return true;
        }else {
            return false;
        }

    }

    /**
     * 获取电话和短信的权限
     * */
    public static String[] callAndSmsPermissions(){
        String[] permissions;
        // Covers the permissions of checkPermissionCall and checkPermissionSMS, adding
        // ANSWER_PHONE_CALLS from Android 9 just as checkPermissionCall requires it from there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.RECEIVE_SMS
                    ,Manifest.permission.READ_CONTACTS};
        } else {
            permissions = new String[]{Manifest.permission.READ_PHONE_STATE,  Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.RECEIVE_SMS,Manifest.permission.READ_CONTACTS};
        }
        return  permissions;
    }

    // 是否允许活动识别权限
    public boolean checkPermissionAcitivityRecognition(Activity activity){
        boolean isACT = new RxPermissions(activity).isGranted(Manifest.permission.ACTIVITY_RECOGNITION); // 活动识别权限
        return isACT;
    }

    /**
     * 扫描蓝牙的权限
     * */
    public String[] blePermissions(){
        return  new String[] {Manifest.permission.BLUETOOTH_SCAN};
    }

    /**判断扫描蓝牙的权限是否允许*/
    public boolean checkPermissionBle(Activity activity){
        // Unlike checkPermissionBluth_location, these Bluetooth checks query RxPermissions on
        // every Android version.
        boolean isScan = new RxPermissions(activity).isGranted(Manifest.permission.BLUETOOTH_SCAN); // 扫描蓝牙权限
        return isScan;
    }

    // 是否允许扫描和连接蓝牙
    public boolean checkPermissionBleScanConnect(Activity activity){
        boolean isSCAN = new RxPermissions(activity).isGranted(Manifest.permission.BLUETOOTH_SCAN); // 扫描蓝牙权限
        boolean isCONNECT = new RxPermissions(activity).isGranted(Manifest.permission.BLUETOOTH_CONNECT); // 连接蓝牙权限
        if (isSCAN && isCONNECT){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 连接蓝牙的权限
     * */
    public String[] bleConnPermission(){
        return  new String[] {Manifest.permission.BLUETOOTH_CONNECT};
    }

    /**
     * 扫描和连接蓝牙的权限
     * */
    public String[] permissionBleScanConnect(){
        return  new String[] {Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.BLUETOOTH_SCAN};
    }

    /**判断连接蓝牙的权限是否允许*/
    public boolean checkPermissionBleConn(Activity activity){
        boolean isConnect = new RxPermissions(activity).isGranted(Manifest.permission.BLUETOOTH_CONNECT); // 连接蓝牙权限
        return isConnect;
    }
    /**
     * 系统权限
     * */
    public String[] checkPermissionSystem(Activity activity){
        // No grant is checked here; the result is the one-item array to request.
        return  new String[] {Manifest.permission.SYSTEM_ALERT_WINDOW};
    }

    /**是否允许位置权限*/
    public boolean checkPermissionLOCATIONRecognition(Activity activity){
        boolean isLock = new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION); // 定位权限
        boolean ishight = new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_FINE_LOCATION); // 位置权限
        // Same test as checkPermissionLocationForeground: both coarse and fine location.
        return isLock&&ishight;
    }
}
