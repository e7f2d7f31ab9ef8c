/*
 * Wraps the application context for string, string-array and int-array resource lookups, and reads
 * the default locale to pick a language code or place a percent sign. getInstance lazily creates
 * one shared instance, and the constructor captures the context that every lookup uses.
 * stringToUIFileList turns a JSON text into a list of WatchFaceOnlineOneInfo objects with Gson.
 */
package com.ixmelix.FlagFitPro.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import java.util.List;
import java.util.Locale;

/**
 * 文字转换类
 */

public class StringUtil {


    private Context mContext;
    /**
     * Created by the first getInstance call and reused afterwards; the constructor is also public,
     * so separate instances can exist beside it.
     */
    private static StringUtil instance;
    /**
     * 获取单例
     *
     * @return instance
     */
    public static StringUtil getInstance() {
        if (instance == null) {
            instance = new StringUtil();
        }
        return instance;
    }
    /**
     * 构造方法，得到上下文Context
     */
    public StringUtil() {
        // The context is read once here, so every later lookup on this instance uses whatever
        // MyApplication.getcontext() returned at construction.
        mContext= MyApplication.getcontext();
    }

    /**
     * 封装的一个获取字符串的方法
     * @param id 获取name字符串的id值
     */
    public String getStringResources(int id){

        return mContext.getString(id);
    }
    /**
     * 封装的一个获取字符串数组的方法
     * @param id 获取array字符串的id值
     */
    public String[] getStringArray(int id){

        return mContext.getResources().getStringArray(id);
    }

    public int[] getColorArray(int id){
        return mContext.getResources().getIntArray(id);
    }


    /**
     * Tests substrings of the default locale's toString form, such as "ja_JP", in the order
     * written, and the first hit wins. "ja_JP" fails every earlier test and yields "ja", the three
     * traditional-Chinese regions yield "hk", and anything unmatched stays "en".
     */
    public  String getPhoneLanguage(){
        String language="en";
        String data = Locale.getDefault().toString();
        if (data.contains("zh_CN")) {
            language = "zh";
        }else if(data.contains("zh_TW") || data.contains("zh_MO") || data.contains("zh_HK")){
            language = "hk";//繁体
        } else if (data.contains("ar")){//阿拉伯语
            language = "ar";
        } else if (data.contains("cs")){//捷克语
            language = "cs";
        }  else if (data.contains("de")){//德语
            language = "de";
        } else if (data.contains("el")){//希腊语
            language = "el";
        } else if (data.contains("es")){//西班牙
            language = "es";
        } else if (data.contains("fr")){//法语
            language = "fr";
        } else if (data.contains("hi")){//印地语
            language = "hi";
        } else if (data.contains("in")){//印尼语
            language = "id";
        } else if (data.contains("it")){//意大利语
            language = "it";
        } else if (data.contains("ja")){//日语
            language = "ja";
        } else if (data.contains("ko")){//韩语
            language = "ko";
        } else if (data.contains("ms")){//马来语
            language = "ms";
        } else if (data.contains("pl")){//波兰语
            language = "pl";
        } else if (data.contains("pt")){//葡萄牙语
            language = "pt";
        } else if (data.contains("ru")){//俄语
            language = "ru";
        } else if (data.contains("th")){//泰语
            language = "th";
        } else if (data.contains("tr")){//土耳其语
            language = "tr";
        } else if (data.contains("vi")){//越南语
            language = "vi";
        }
        return language;
    }


    /**
     * Null or empty input returns null rather than an empty list; otherwise Gson builds the list
     * from a JSON array, and malformed JSON throws Gson's JsonSyntaxException to the caller.
     */
    public List<WatchFaceOnlineOneInfo> stringToUIFileList(String devFiles) {
        Gson gson = new Gson();
        List<WatchFaceOnlineOneInfo> uiFileList;

        if (TextUtils.isEmpty(devFiles)) {
            return null;
        }
        uiFileList = gson.fromJson(devFiles, new TypeToken<List<WatchFaceOnlineOneInfo>>() {
        }.getType());
        return uiFileList;
    }

    /**
     * The int argument is the number to show, not a resource id. For 75, an Arabic locale gives
     * the percent-sign string followed by "75", and other locales give "75" followed by it.
     */
    public String getStringResourcesPercent(int id){
        String data = Locale.getDefault().toString();
        if (data.contains("ar")){//阿拉伯语
            return  getStringResources(R.string.Percent_sign)+id;
        } else {
            return  id+getStringResources(R.string.Percent_sign);
        }
    }
}
