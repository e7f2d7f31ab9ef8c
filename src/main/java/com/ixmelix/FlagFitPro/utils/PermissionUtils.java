/*
 * Checks through RxPermissions whether the activity already holds one permission, returning the
 * result without showing a request.
 */
package com.ixmelix.FlagFitPro.utils;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions.RxPermissions;

public class PermissionUtils {

	/**
	 * @param permission 权限   请使用 Manifest.permission.CAMERA
	 */
	public static boolean requestPermissionIsGranted(FragmentActivity activity, String permission) {
		RxPermissions rxPermissions = new RxPermissions(activity);

		return rxPermissions.isGranted(permission);

	}

}
