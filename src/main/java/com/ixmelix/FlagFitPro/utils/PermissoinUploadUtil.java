/*
 * Checks and requests Android runtime permissions through RxPermissions and reports the outcome to
 * a PermissionCallback. requestPermission first calls the array form of checkPermission. When
 * every permission is already granted, it answers true at once. Otherwise it asks the system and
 * answers with the single combined result from RxPermissions once the user responds.
 * goToSystemPermission opens this app's page in system settings, and getInstance creates one
 * shared instance lazily.
 */
package com.ixmelix.FlagFitPro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.ixmelix.FlagFitPro.MyApplication;

import rx.functions.Action1;

/**
 * @描述: 申请权限工具类
 */
public class PermissoinUploadUtil {

    /**
     * Created on the first getInstance call and reused afterwards; the instance holds no state
     * that changes between calls.
     */
    private static PermissoinUploadUtil instance;
    private String TAG = "sss";


    public static PermissoinUploadUtil getInstance() {
        if (instance == null) instance = new PermissoinUploadUtil();
        return instance;
    }

    /**
     * @描述: 判断是否存在当前权限
     */
    public boolean checkPermission(Activity mActivity, String permission) {
        boolean isGranted = new RxPermissions(mActivity).isGranted(permission);
        return isGranted;
    }
    //判断权限:是否全部允许
    public boolean checkPermission(Activity mActivity, String permission[]) {
        boolean isGranted = false;
        int isGrantedzz = 0;
        // Counts granted permissions from the start and stops at the first denied one, so the
        // count equals the length only when all are granted. For {A granted, B denied, C} the
        // count is 1 and the result is false. An empty array gives 0 == 0, so the result is true.
        for (int i = 0; i < permission.length; i++) {
            boolean isGrantedxx = new RxPermissions(mActivity).isGranted(permission[i]);
            if (isGrantedxx) {
                isGrantedzz = isGrantedzz + 1;
            } else {
                break;
            }
        }
        if (isGrantedzz == permission.length) isGranted = true;
        return isGranted;
    }

    public void requestPermission(String who, Activity mActivity, String[] permission, PermissionCallback callback) {
        MyApplication.LogE("申请的权限组 = " + new Gson().toJson(permission));

        // When everything is granted, the callback runs synchronously inside this call; otherwise
        // it runs later, after the user answers the dialog.
        if (checkPermission(mActivity, permission)) {
            MyApplication.LogE("该权限已打开，直接返回 true ");
            callback.OnPermissionCallback(true);
        } else {
            MyApplication.LogE("该权限未打开，现在去申请");
            // The whole array is requested again, including entries that are already granted;
            // RxPermissions emits one Boolean that is true only if all of them end up granted.
            new RxPermissions(mActivity)
                    .request(permission)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            MyApplication.LogE("已申请完成 granted =" + granted);
                            callback.OnPermissionCallback(granted);
                        }
                    });
        }
    }


    /**
     * @描述: 去系统设置权限界面
     */
    public static void goToSystemPermission(Context mContext) {
        Intent intent = new Intent();
        // Needed when mContext is not an Activity, because starting an activity from any other
        // context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI carrying this app's package name makes the details screen show this app
        // rather than a list.
        intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        mContext.startActivity(intent);
    }


    public interface PermissionCallback {
        void OnPermissionCallback(boolean isGranted);
    }

    private class PermissionsTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {


            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }
    }


}
