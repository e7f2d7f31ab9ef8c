/*
 * Stores user strings in a private SharedPreferences file named "SpUtil", opened once and cached
 * in a static field. Writes commit synchronously, while removal is applied in the background.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * @描述: 用户信息缓存
 */
public class SpUserUtils {

    private static SharedPreferences sp;

    private static SharedPreferences getSp(Context context) {
        // Only the first caller's context opens the file; context arguments passed on later calls
        // are ignored.
        if (sp ==null) sp = context.getSharedPreferences("SpUtil", Context.MODE_PRIVATE);
        return sp;
    }

    /**
     * 存储的值
     * @param key 标识
     * @param value
     */
    public static void putString(Context context, String key, String value){
        SharedPreferences.Editor edit = getSp(context).edit();
        edit.putString(key, value);
        edit.commit();
    }

    /**
     * 取值
     * @param key 标识
     * @return 返回结果
     */

    public static String getString(Context context, String key){
        // A missing key returns "", which can't be told apart from a stored empty string.
        return getSp(context).getString(key, "");
    }
    public static void clearString(Context context, String key){
        SharedPreferences.Editor edit = getSp(context).edit();
        edit.remove(key);
        edit.apply();
    }

}
