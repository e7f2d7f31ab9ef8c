/*
 * Checks whether the app may post notifications and opens the system screen where the user can
 * change that. isNotificationEnabled combines NotificationManagerCompat with a reflective
 * AppOpsManager query, and isChannelEnabled inspects one notification channel on Android 8.0 and
 * later. openAppNotice, openChannleNotice and goToSystemPermission all launch the app's details
 * screen in Settings. Results and failures are logged through LLod, which prefixes TAG.
 */
package com.ixmelix.FlagFitPro.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.ixmelix.FlagFitPro.MyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotificationsUtils {
	// 检测方法的调用 & 监控调用结果，正常情况是没有任何异常、错误返回的
	private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
	// 获取到打开通知的标志
	private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

	private static final boolean DEBUG = true;
	public static final String TAG = "NotificationsUtils";

	/**
	 * 日志打印
	 *
	 * @param message 日志
	 */
	public static void LLod(String message) {
		MyApplication.LogE(TAG + message);
	}

	/**
	 * 检测通知栏是否打开
	 * @return 通知栏权限
	 * @throws InvocationTargetException 异常
	 */
	public boolean isNotificationEnabled(Context context) throws InvocationTargetException {
		// Returns true only when both the NotificationManagerCompat flag and the app-op mode for
		// OP_POST_NOTIFICATION allow notifications. Any caught reflection exception is logged and
		// makes the result false, even if the first check passed.
		boolean isOpened = false;
		NotificationManagerCompat notification = NotificationManagerCompat.from(context);
		boolean isEnabled = notification.areNotificationsEnabled();
		AppOpsManager mAppOps = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
		}
		ApplicationInfo mAppInfo = context.getApplicationInfo();
		String mPkg = context.getApplicationContext().getPackageName();
		int uid = mAppInfo.uid;

		boolean isEnabled2 = false;
		try {
			Class<?> appOpsClass = null;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				appOpsClass = Class.forName(AppOpsManager.class.getName());
			}
			Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE,
					String.class);
			Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
			// The field is static, so the argument to get is ignored and the call reads the op
			// number used below.
			int value = (Integer) opPostNotificationValue.get(Integer.class);
			// checkOpNoThrow takes the op number, uid and package name and returns a mode; only
			// MODE_ALLOWED counts as enabled, so every other mode reads as disabled.
			isEnabled2 = ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, mPkg) == AppOpsManager.MODE_ALLOWED);
			LLod("isEnabled=" + isEnabled + ",isEnabled2=" + isEnabled2 + ",all="
					+ (isEnabled2 || isEnabled));
			LLod("应用通知是否打开=" + (isEnabled && isEnabled2));
			isOpened = isEnabled && isEnabled2;
			return isOpened;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			LLod("ClassNotFoundException =" + e);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			LLod("NoSuchMethodException =" + e);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
			LLod("NoSuchFieldException =" + e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			LLod("InvocationTargetException =" + e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			LLod("IllegalAccessException =" + e);
		}
		LLod("应用通知没打开");
		return false;
	}

	/**
	 * 只针对 android8.0以上手机，检测指定渠道的通知栏是否被关闭。小于8.0默认返回true。
	 *
	 * @return 通知栏权限
	 */
	public boolean isChannelEnabled(Context context) {
		// Below Android 8.0 it returns true without checking. From 8.0 it looks up the channel
		// with the fixed id "FlagFit Pro_function_notice" and reports false only when its
		// importance is IMPORTANCE_NONE.
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = notificationManager.getNotificationChannel("FlagFit Pro_function_notice");
			LLod("channel.getImportance()=" + channel.getImportance());
			if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
				LLod("通道通知没打开");
				return false;
			}
		}
		LLod("通道通知已经打开");
		return true;
	}

	/**
	 * 打开 应用通知 页面
	 */
	public void openAppNotice(Context context) {
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity Context. From API 9 it opens
		// the app details screen for this package; the API 8 and lower branch names the Settings
		// component directly and passes the package as an extra.
		Intent mIntent = new Intent();
		mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= 9) {
			LLod("打开应用通知>=9");
			mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			mIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
		} else if (Build.VERSION.SDK_INT <= 8) {
			LLod("打开应用通知<=8");
			mIntent.setAction(Intent.ACTION_VIEW);
			mIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
			mIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
		}
		context.startActivity(mIntent);
	}

	public void openChannleNotice(Context context) {
		MyApplication.LogE("Android8 打开通知中心");
		goToSystemPermission(context);
	}

	/**
	 * Builds the same intent as the API 9 branch of openAppNotice, using the Settings constant for
	 * the action.
	 */
	private void goToSystemPermission(Context context) {
		Intent mIntent = new Intent();
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		mIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
		context.startActivity(mIntent);
	}

}
