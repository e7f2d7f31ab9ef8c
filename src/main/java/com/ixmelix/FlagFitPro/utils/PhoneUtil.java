/*
 * Ends the current phone call and reports whether it worked. On Android 9 and later it uses
 * TelecomManager. On older versions it calls the non-public getITelephony method of
 * TelephonyManager through reflection and ends the call through the object it returns.
 */
package com.ixmelix.FlagFitPro.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.ixmelix.FlagFitPro.MyApplication;

import java.lang.reflect.Method;

public class PhoneUtil {
    public static String TAG = "PhoneUtil";

    /***
     *
     * @描述:手机结束响铃结束
     */
    public static boolean endCall(Context mContext) {
        MyApplication.LogE("endCallendCall");
        boolean isEndCallSuccess = false;
        try {
            // API 28 and up uses the public TelecomManager.endCall; if the service lookup returns
            // null, the result stays false.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                TelecomManager telecomManager = (TelecomManager) mContext.getSystemService(Context.TELECOM_SERVICE);
                if (telecomManager != null) {
                    isEndCallSuccess = telecomManager.endCall();
                }
                MyApplication.LogE("isEndCallSuccess2=" + isEndCallSuccess);
            }else {
                TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(mContext.TELEPHONY_SERVICE);
                // 反射调用
                Class<TelephonyManager> mClass = TelephonyManager.class;
                @SuppressLint("SoonBlockedPrivateApi") Method method = mClass.getDeclaredMethod("getITelephony");
                // getITelephony is not public, so access has to be enabled before invoke can call
                // it.
                method.setAccessible(true);
                ITelephony iTelephony = (ITelephony) method.invoke(telephonyManager);
                isEndCallSuccess = iTelephony.endCall();
                MyApplication.LogE("isEndCallSuccess1=" + isEndCallSuccess);
            }
        } catch (Exception e) {
            // Any exception on either path, such as a missing method, a null result or a denied
            // permission, is logged here and the method returns false.
            e.printStackTrace();
            MyApplication.LogE("endCall Exception =" + e.getMessage());
        }
        return isEndCallSuccess;
    }

}
