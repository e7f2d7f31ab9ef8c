/*
 * Declares the Retrofit calls that POST form-encoded field maps to the paths in ApiManagement, and
 * the static helpers that build those maps. Each helper fills one or two maps, passes them to
 * ParameterProcess.PaseKeyValue or PaseObjectKeyValue, and returns a new map whose only entry is
 * the resulting string under the key "content". Most account helpers share one pattern. They read
 * the saved email and token from PrefUtils, and the openid is the Sha1.shaEncrypt result of the
 * email joined with the app key string. getPasswordData is the only helper that also writes state:
 * it saves the openid and token into MySPUtil.
 */
package com.ixmelix.FlagFitPro.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.base.RequestFirmwareBean;
import com.ixmelix.FlagFitPro.bean.FirmwareBean;
import com.ixmelix.FlagFitPro.bean.ObjBaseBean;
import com.ixmelix.FlagFitPro.bean.UserInfoBean;
import com.ixmelix.FlagFitPro.bean.WaitUserInfoBean;
import com.ixmelix.FlagFitPro.bean.WatchsBean;
import com.ixmelix.FlagFitPro.bean.WebTokenBean;
import com.ixmelix.FlagFitPro.utils.CommonUtil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.utils.open.SPUtil;

import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import static com.ixmelix.FlagFitPro.http.ApiManagement.Passwords_LOGIN;
import static com.ixmelix.FlagFitPro.http.ApiManagement.RemoverUser;
import static com.ixmelix.FlagFitPro.http.ApiManagement.check_email_code;
import static com.ixmelix.FlagFitPro.http.ApiManagement.getAPPUpdate;
import static com.ixmelix.FlagFitPro.http.ApiManagement.getAllBtVersionUpdate;
import static com.ixmelix.FlagFitPro.http.ApiManagement.getAuthorize;
import static com.ixmelix.FlagFitPro.http.ApiManagement.getUserInfo;
import static com.ixmelix.FlagFitPro.http.ApiManagement.getWatchs;
import static com.ixmelix.FlagFitPro.http.ApiManagement.issetUser;
import static com.ixmelix.FlagFitPro.http.ApiManagement.postnewnfeedback;
import static com.ixmelix.FlagFitPro.http.ApiManagement.send_email_code;
import static com.ixmelix.FlagFitPro.http.ApiManagement.setUserInfo;
import static com.ixmelix.FlagFitPro.http.ApiManagement.stsGettoke;
import static com.ixmelix.FlagFitPro.http.ApiManagement.webToken;

/**
 * 用于做请求接口的
 */

public interface ApiManager {
    //获取邮箱验证码
    @FormUrlEncoded
    @POST(send_email_code)
    Call<ObjBaseBean> verifLogin(@FieldMap HashMap<String, String> map);

    //校验邮箱验证码
    @FormUrlEncoded
    @POST(check_email_code)
    Call<ObjBaseBean> check_email_code(@FieldMap HashMap<String, String> map);

    //密码登录
    @FormUrlEncoded
    @POST(Passwords_LOGIN)
    Call<ObjBaseBean> Passwords_LOGIN(@FieldMap HashMap<String, String> map);

    //获取用户信息
    @FormUrlEncoded
    @POST(getUserInfo)
    Call<UserInfoBean> getUserInfo(@FieldMap HashMap<String, String> map);

    //删除用户信息
    @FormUrlEncoded
    @POST(RemoverUser)
    Call<WatchsBean> removerUser(@FieldMap HashMap<String, Object> map);

    //写入用户信息
    @FormUrlEncoded
    @POST(setUserInfo)
    Call<ObjBaseBean> setUserInfo(@FieldMap HashMap<String, String> map);

    //用户是否是新用户
    @FormUrlEncoded
    @POST(issetUser)
    Call<ObjBaseBean> issetUser(@FieldMap HashMap<String, String> map);

    //OSS获取stsToken
    @FormUrlEncoded
    @POST(stsGettoke)
    Call<ObjBaseBean> getOSSSTSToken(@FieldMap HashMap<String, String> map);

    //获取最新版本
    @FormUrlEncoded
    @POST(getAPPUpdate)
    Call<ObjBaseBean> getAPPUpdate(@FieldMap HashMap<String, String> map);

    //获取最新固件
    @FormUrlEncoded
    @POST(getAllBtVersionUpdate)
    Call<FirmwareBean> getFirmwareVersion(@FieldMap HashMap<String, Object> map);
    //第三方平台授权
    @FormUrlEncoded
    @POST(getAuthorize)
    Call<ObjBaseBean> getAuthorize(@FieldMap HashMap<String, String> map);

    //意见反馈
    @FormUrlEncoded
    @POST(postnewnfeedback)
    Call<ObjBaseBean> sumitFeedback(@FieldMap HashMap<String, String> map);

    //获取表盘数据
    @FormUrlEncoded
    @POST(getWatchs)
    Call<WatchsBean> getWatchs(@FieldMap HashMap<String, Object> map);

    //获取WebToken
    @FormUrlEncoded
    @POST(webToken)
    Call<WebTokenBean> getWebToken(@FieldMap HashMap<String, String> map);

    /**
     * Both maps get appkey, email, a fixed type of "1" and the language from
     * ConfigureServiceUtils.judgeLanguage. The type argument is stored under the key "password",
     * not "type".
     */
    static HashMap<String, String> getMapData( String email, String type) {
        HashMap<String, String> mapMain = new HashMap<>();

        // map1 and map2 are filled with identical entries here, and both go to PaseKeyValue as
        // separate objects.
        HashMap<String, String> map1 = new HashMap<>();
        HashMap<String, String> map2 = new HashMap<>();

        //为接口参数赋值
        map1.put("appkey", "YOUR_APP_KEY");
        map1.put("email", email);
        map1.put("type", "1");
        map1.put("language", ConfigureServiceUtils.judgeLanguage());
        // TextUtils.isEmpty is true for null and "", so in those cases the password key is left
        // out entirely rather than sent empty.
        if (!TextUtils.isEmpty(type))
            map1.put("password", type);

        map2.put("appkey", "YOUR_APP_KEY");
        map2.put("email", email);
        map2.put("type", "1");
        map2.put("language", ConfigureServiceUtils.judgeLanguage());
        if (!TextUtils.isEmpty(type))
            map2.put("password", type);

        // Only the processed string is sent; the individual fields never reach the request
        // directly.
        String raw_str = ParameterProcess.PaseKeyValue(map1, map2);

        mapMain.put("content", raw_str);
        return mapMain;
    }

    //OpenID登陆
    static HashMap<String, String> getMapUserData( String email) {
        // Only appkey and openid are put, so the server can identify the user only through the
        // derived openid.
        HashMap<String, String> mapMain = new HashMap<>();

        HashMap<String, String> map1 = new HashMap<>();
        HashMap<String, String> map2 = new HashMap<>();

        //为接口参数赋值
        map1.put("appkey", "YOUR_APP_KEY");
        // The openid is derived here the same way as in the other helpers, so the same email
        // always yields the same openid value.
        map1.put("openid", Sha1.shaEncrypt(email + "YOUR_APP_KEY"));

        map2.put("appkey", "YOUR_APP_KEY");
        map2.put("openid", Sha1.shaEncrypt(email + "YOUR_APP_KEY"));
        String raw_str = ParameterProcess.PaseKeyValue(map1, map2);

        mapMain.put("content", raw_str);
        return mapMain;
    }


    //验证码  邮箱注册
    static HashMap<String, String> getRegisterData( String email, String captcha, String password) {
        // No appkey is put here. Password is put whether or not it is empty, while captcha depends
        // on its own check.
        HashMap<String, String> mapMain = new HashMap<>();

        HashMap<String, String> map1 = new HashMap<>();
        HashMap<String, String> map2 = new HashMap<>();

        //为接口参数赋值

        map1.put("email", email);
        // When captcha is null or empty, the key is omitted, so one builder covers requests with
        // and without a captcha.
        if (!TextUtils.isEmpty(captcha))
            map1.put("captcha", captcha);
        map1.put("password", password);


        map2.put("email", email);
        if (!TextUtils.isEmpty(captcha))
            map2.put("captcha", captcha);
        map2.put("password", password);

        String raw_str = ParameterProcess.PaseKeyValue(map1, map2);

        mapMain.put("content", raw_str);
        return mapMain;
    }
    //密码登录
    static HashMap<String, String> getPasswordData( String email, String str) {
        // The str argument is sent as access_token alongside the app id and the derived openid.
        HashMap<String, String> mapMain = new HashMap<>();

        HashMap<String, String> map1 = new HashMap<>();
        HashMap<String, String> map2 = new HashMap<>();

        //为接口参数赋值
        map1.put("appid", LoginUtil.getAppID());
        String openid =Sha1.shaEncrypt(email + "YOUR_APP_KEY");
        // The openid and token are saved to MySPUtil while the map is being built, before any
        // request is made. They are stored whether or not the later call succeeds.
        MySPUtil.getInstance().setOpenID(openid);
        MySPUtil.getInstance().setToken(str);
        map1.put("openid", openid);
        map1.put("access_token", str);

        // map2 repeats map1's three entries and reuses the same openid local, so both maps always
        // agree.
        map2.put("appid", LoginUtil.getAppID());
        map2.put("openid", openid);
        map2.put("access_token", str);

        String raw_str = ParameterProcess.PaseKeyValue(map1, map2);

        mapMain.put("content", raw_str);
        return mapMain;
    }
    //获取用户信息
    static HashMap<String, String> getUserInfoData( String email, String str) {
        // Builds the same appid/openid/access_token triple as getPasswordData, but stores nothing
        // in MySPUtil.
        HashMap<String, String> mapMain = new HashMap<>();

        HashMap<String, String> map1 = new HashMap<>();
        HashMap<String, String> map2 = new HashMap<>();

        String openid =Sha1.shaEncrypt(email + "YOUR_APP_KEY");
        //为接口参数赋值
        map1.put("appid", LoginUtil.getAppID());
        map1.put("openid", openid);
        map1.put("access_token", str);

        // map1 is passed as both arguments, so both inputs to PaseKeyValue are the same object.
        String raw_str = ParameterProcess.PaseKeyValue(map1, map1);

        mapMain.put("content", raw_str);
        return mapMain;
    }

    //填写用户信息
    static HashMap<String, String> setUserInfoData( WaitUserInfoBean bean) {
        // The credentials come from PrefUtils, not from the bean; the bean supplies only the
        // profile and device fields.
        HashMap<String, String> mapMain = new HashMap<>();

        HashMap<String, String> map1 = new HashMap<>();
        HashMap<String, String> map2 = new HashMap<>();

        String email = PrefUtils.getString(MyApplication.getcontext(), "user_email", "");
        // If no user_password is saved, the token falls back to "123456". Other helpers use "" as
        // the fallback.
        String token = PrefUtils.getString(MyApplication.getcontext(), "user_password", "123456");
        String openid =Sha1.shaEncrypt(email + "YOUR_APP_KEY");
        //为接口参数赋值

        map1.put("appid", LoginUtil.getAppID());
        map1.put("openid", openid);
        map1.put("access_token", token);
        map1.put("ble_product_name", bean.getBle_product_name());
        map1.put("mac", bean.getMac());
        map1.put("head", bean.getHeadurl());
        map1.put("nick", bean.getNick());
        // Concatenating with "" turns whatever getSex returns into text; for example, 1 becomes
        // "1".
        map1.put("sex", bean.getSex()+"");
        map1.put("age", bean.getAge());
        map1.put("stature", bean.getStature());
        map1.put("weight", bean.getWeight());
        map1.put("target_steps", bean.getTarget_steps());

        String raw_str = ParameterProcess.PaseKeyValue(map1, map1);

        mapMain.put("content", raw_str);
        return mapMain;
    }

    /**
     * Sends only the saved credentials; a missing email or password becomes "" before the openid
     * is derived.
     */
    static HashMap<String, String> getWebTokenData(){
        HashMap<String, String> mapMain = new HashMap<>();

        HashMap<String, String> map1 = new HashMap<>();
        String email = PrefUtils.getString(MyApplication.getcontext(), "user_email", "");
        String token = PrefUtils.getString(MyApplication.getcontext(), "user_password", "");
        String openid =Sha1.shaEncrypt(email + "YOUR_APP_KEY");
            //为接口参数赋值

            map1.put("appid", LoginUtil.getAppID());
            map1.put("openid", openid);
            map1.put("access_token", token);

        String raw_str = ParameterProcess.PaseKeyValue(map1, map1);

        mapMain.put("content", raw_str);
        return mapMain;
    }

    /**
     * Same credential triple as getWebTokenData, plus a fixed nature of "1".
     */
    static HashMap<String, String> getSTS() {
        HashMap<String, String> mapMain = new HashMap<>();

        HashMap<String, String> map1 = new HashMap<>();
        HashMap<String, String> map2 = new HashMap<>();

        String email = PrefUtils.getString(MyApplication.getcontext(), "user_email", "");
        String token = PrefUtils.getString(MyApplication.getcontext(), "user_password", "");
        String openid =Sha1.shaEncrypt(email + "YOUR_APP_KEY");
        //为接口参数赋值
        map1.put("appid", LoginUtil.getAppID());
        map1.put("openid", openid);
        map1.put("access_token", token);

        map1.put("nature","1");

        String raw_str = ParameterProcess.PaseKeyValue(map1, map1);

        mapMain.put("content", raw_str);
        return mapMain;
    }

    /**
     * Gathers the network type, carrier name and country first, then puts the same feedback fields
     * into both maps.
     */
    static HashMap<String, String> getFeedback(String types, String edit, String string, String text) {
        HashMap<String, String> mapMain = new HashMap<>();

        String internet = "";
        String mno = "";
        // getActiveNetworkInfo can throw SecurityException without network-state permission.
        // Catching it leaves internet as "" so the feedback is still built.
        try {
            ConnectivityManager cm = (ConnectivityManager) MyApplication.getcontext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            // A connected Wi-Fi network gives "wifi", and any other connected type gives "mobile".
            // With no active or connected network, the value stays "".
            if (info != null && info.isConnected())
                internet = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        TelephonyManager tm = (TelephonyManager) MyApplication.getcontext().getSystemService(Context.TELEPHONY_SERVICE);
        // If the telephony service is missing or reports no operator name, mno stays "".
        if (tm != null && tm.getNetworkOperatorName() != null)
            mno = tm.getNetworkOperatorName();
        // The country is a display name localized to the default locale, not a code; for example,
        // Locale.FRANCE shown in an English default gives "France".
        String country = Locale.getDefault().getDisplayCountry();

        HashMap<String, String> map1 = new HashMap<>();
        HashMap<String, String> map2 = new HashMap<>();

        //为接口参数赋值

        map1.put("appkey","YOUR_APP_KEY");
        map1.put("device",android.os.Build.MODEL);
        map1.put("os","android");
        map1.put("os_version",android.os.Build.VERSION.RELEASE);
        map1.put("internet", internet);
        map1.put("mno", mno);
        map1.put("is_jailbreak", "0");
        map1.put("app_version", getVersionName());
        map1.put("country", country);
        map1.put("text_align", "0");
        map1.put("title", "反馈标题");
        map1.put("type", types);
        map1.put("content", edit);
        map1.put("pic_urls", string);
        map1.put("contact", text);
        map1.put("language", ConfigureServiceUtils.judgeLanguage());

        // map2 holds every map1 entry plus user and secret_key. Any field added to one map must
        // also be added to the other.
        map2.put("user","YOUR_FEEDBACK_USER");
        map2.put("secret_key","YOUR_SECRET_KEY");
        map2.put("appkey", "YOUR_APP_KEY");
        map2.put("device",android.os.Build.MODEL);
        map2.put("os","android");
        map2.put("os_version",android.os.Build.VERSION.RELEASE);
        map2.put("internet", internet);
        map2.put("mno", mno);
        map2.put("is_jailbreak", "0");
        map2.put("app_version", getVersionName());
        map2.put("country", country);
        map2.put("text_align", "0");
        map2.put("title", "反馈标题");
        map2.put("type", types);
        map2.put("content", edit);
        map2.put("pic_urls", string);
        map2.put("contact", text);
        map2.put("language", ConfigureServiceUtils.judgeLanguage());


        String raw_str = ParameterProcess.PaseKeyValue(map1, map2);

        mapMain.put("content", raw_str);
        return mapMain;
    }

    /**
     * Reads versionName from this app's own package info. If the lookup throws
     * NameNotFoundException, it returns "1.0".
     */
    static String getVersionName() {
        String versionName;
        try {
            PackageInfo pi = MyApplication.getcontext().getPackageManager().getPackageInfo(MyApplication.getcontext().getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "1.0";
        }
        return versionName;
    }

    /**
     * Sends the app key, the current version and, when available, the language, all from map1
     * passed twice.
     */
    static HashMap<String, String> getAPk() {
        HashMap<String, String> mapMain = new HashMap<>();

        HashMap<String, String> map1 = new HashMap<>();

        String key = "";
        try {
            // Any exception from getAppKey is swallowed, leaving key as "", so the request is
            // still built.
            key = CommonUtil.getAppKey(MyApplication.getcontext());
        } catch (Exception e) {
        }
        String curVersion = CommonUtil.getCurVersion(MyApplication.getcontext());

        String language = ConfigureServiceUtils.judgeLanguage();
        //为接口参数赋值

        map1.put("appkey", key);
        map1.put("versioncode", curVersion);

        // The language key is added only when judgeLanguage returns a non-null, non-empty value.
        if (language != null) {
            if (!language.equals("")) {
                map1.put("language", language);
            }
        }

        String raw_str = ParameterProcess.PaseKeyValue(map1, map1);

        mapMain.put("content", raw_str);
        return mapMain;
    }

    /**
     * Sends a fixed open_id, a product name taken from the stored firmware version, and the last
     * connected device address.
     */
    static HashMap<String, String> getTHird() {
        HashMap<String, String> mapMain = new HashMap<>();

        HashMap<String, String> map1 = new HashMap<>();
        HashMap<String, String> map2 = new HashMap<>();

        //为接口参数赋值

        String deviceFirmware = "";
        deviceFirmware = SPUtil.getInstance().getDeviceFirmwareVersion();

        // A stored value of "0" counts as no firmware, and an empty name is sent. Otherwise the
        // text before the first "V" is kept: "ABC123V1.0" gives "ABC123", a value with no "V" is
        // kept whole, and one starting with "V" gives "".
        if (!deviceFirmware.equals("0")) {
            String[] split = deviceFirmware.split("V");
            MyApplication.LogE("deviceFirmwareVersion == " + split[0]);
            deviceFirmware = split[0];
        } else {
            deviceFirmware = "";
        }
        String lastConnectDeviceAddress = SPUtil.getInstance().getLastConnectDeviceAddress();
        map1.put("open_id", "YOUR_OPEN_ID");
        map1.put("ble_product_name", deviceFirmware);
        map1.put("mac", lastConnectDeviceAddress);

        String raw_str = ParameterProcess.PaseKeyValue(map1, map1);

        mapMain.put("content", raw_str);
        return mapMain;
    }

    /**
     * The maps hold Object values, so they go through PaseObjectKeyValue instead of PaseKeyValue.
     */
    static HashMap<String, Object> getBtData(RequestFirmwareBean bean) {
        HashMap<String, Object> mapMain = new HashMap<>();

        HashMap<String, Object> map1 = new HashMap<>();
        HashMap<String, Object> map2 = new HashMap<>();

        //为接口参数赋值
        map1.put("appkey","YOUR_APP_KEY");
        map1.put("btname",bean.getBtname());
        map1.put("platform",bean.getPlatform());
        map1.put("mac",bean.getMac());
        map1.put("language",bean.getLanguage());
        // bean.getDatas() is turned into a JSON string with Gson, so the nested data travels as
        // one text field.
        map1.put("datas", new Gson().toJson(bean.getDatas()));

        map2.put("appkey","YOUR_APP_KEY");
        map2.put("btname",bean.getBtname());
        map2.put("platform",bean.getPlatform());
        map2.put("mac",bean.getMac());
        map2.put("language",bean.getLanguage());
        map2.put("datas",new Gson().toJson(bean.getDatas()));

        String raw_str = ParameterProcess.PaseObjectKeyValue(map1, map2);

        mapMain.put("content", raw_str);
        return mapMain;
    }

    /**
     * Reads the firmware name, resolution, maximum dial size, shape and compatibility level from
     * SPUtil. The MAC address comes from the live UteBleClient.
     */
    static HashMap<String, Object> getWatchsData(int start ,int end,String language) {
        HashMap<String, Object> mapMain = new HashMap<>();

        HashMap<String, Object> map1 = new HashMap<>();
        HashMap<String, Object> map2 = new HashMap<>();

        String btname = SPUtil.getInstance().getDeviceFirmware();
        String macAddress = UteBleClient.getUteBleClient().getDeviceAddress();
        String dpi = SPUtil.getInstance().getResolutionWidthHeight();
        String maxCapacity = SPUtil.getInstance().getDialMaxDataSize();
        int dialScreenShapeType = SPUtil.getInstance().getWatchFaceShapeType();
        int dialScreenCompatibleLevel  = SPUtil.getInstance().getDialScreenCompatibleLevel ();
        //为接口参数赋值
        map1.put("appkey","YOUR_APP_KEY");
        map1.put("btname",btname);
        map1.put("type","0");
        // Integer values are turned into strings by concatenation; for example, start 0 and end 20
        // are sent as "0" and "20".
        map1.put("compatible",""+dialScreenCompatibleLevel);
        map1.put("shape",""+dialScreenShapeType );
        map1.put("sort","1");
        map1.put("start",""+start);
        map1.put("end",""+end);
        map1.put("mac",macAddress);
        map1.put("dpi",dpi);
        map1.put("maxCapacity",maxCapacity);
        map1.put("language", language);
        map1.put("platform", "1");

        map2.put("appkey","YOUR_APP_KEY");
        map2.put("btname",btname);
        map2.put("type","0");
        map2.put("compatible",""+dialScreenCompatibleLevel);
        map2.put("shape",""+dialScreenShapeType );
        map2.put("sort","1");
        map2.put("start",""+start);
        map2.put("end",""+end);
        map2.put("mac",macAddress);
        map2.put("dpi",dpi);
        map2.put("maxCapacity",maxCapacity);
        map2.put("language", language);
        map2.put("platform", "1");

        String raw_str = ParameterProcess.PaseObjectKeyValue(map1, map2);

        mapMain.put("content", raw_str);
        return mapMain;
    }

    /**
     * Sends the credential triple plus the stored user_id; a missing user_id is sent as "".
     */
    static HashMap<String, Object> getRemoverUser() {
        HashMap<String, Object> mapMain = new HashMap<>();

        HashMap<String, Object> map1 = new HashMap<>();
        HashMap<String, Object> map2 = new HashMap<>();


        String email = PrefUtils.getString(MyApplication.getcontext(), "user_email", "");
        String str = PrefUtils.getString(MyApplication.getcontext(), "user_password", "");
        String openid =Sha1.shaEncrypt(email + "YOUR_APP_KEY");
        String userId = PrefUtils.getString(MyApplication.getcontext(), "user_id", "");
        //为接口参数赋值
        map1.put("appid",LoginUtil.getAppID());
        map1.put("openid", openid);

        map1.put("access_token", str);
        map1.put("id",userId);
        //为接口参数赋值
        map2.put("appid",LoginUtil.getAppID());
        map2.put("openid", openid);

        map2.put("access_token", str);
        map2.put("id", userId);

        String raw_str = ParameterProcess.PaseObjectKeyValue(map1, map2);

        mapMain.put("content", raw_str);
        return mapMain;
    }

}
