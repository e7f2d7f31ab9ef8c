/*
 * Requests runtime permissions through XXPermissions and reports the outcome to an
 * OnPermissionListener, which may be null.
 */
package com.ixmelix.FlagFitPro.utils;

import android.Manifest;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ixmelix.FlagFitPro.listener.OnPermissionListener;

import java.util.List;

public class PermissionUtil {

    /**
     * Asks only for MANAGE_EXTERNAL_STORAGE, through the shared requestPermission path.
     */
    public static void requestStoragePermission(Context context, OnPermissionListener onPermissionListener) {
        String[] get_permission_7_0 = new String[]{
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
        };
        requestPermission(context, get_permission_7_0, onPermissionListener);
    }

    /**
     * 申请权限
     */
    public static void requestPermission(Context context, String[] permissions, OnPermissionListener onPermissionListener) {
        XXPermissions.with(context)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // onSuccess fires only when every requested permission is granted; a
                        // partial grant calls nothing from this method.
                        if (all) {
                            if (onPermissionListener != null) {
                                onPermissionListener.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // On a permanent denial the library's permission settings page is opened
                        // for the denied permissions and onFailure is not called; otherwise the
                        // listener gets onFailure.
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            if (onPermissionListener != null) {
                                onPermissionListener.onFailure();
                            }
                        }

                    }
                });
    }

}
