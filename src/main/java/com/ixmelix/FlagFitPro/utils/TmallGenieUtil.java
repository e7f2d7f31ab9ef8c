/*
 * Fetches an account id by logging in again with the email and password kept in preferences and
 * decrypting the server's reply. getTmallGenieID makes a blocking POST login, turns the returned
 * bean back into JSON and passes it to parseJson. parseJson reads flag and ret, decrypts ret with
 * RSAUtils, and takes userkey and id from the decrypted JSON. Both values are written to
 * preferences, and the id is kept in the singleton's userKey field and returned.
 */
package com.ixmelix.FlagFitPro.utils;

import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.bean.ObjBaseBean;
import com.ixmelix.FlagFitPro.bean.SingleUserInfo;
import com.ixmelix.FlagFitPro.http.ApiManager;
import com.ixmelix.FlagFitPro.http.GetSingleUser;
import com.ixmelix.FlagFitPro.http.Service;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TmallGenieUtil {
    /**
     * Created lazily by getInstance, so the userKey field keeps its value between calls for the
     * life of the process.
     */
    private static TmallGenieUtil instance;
    /**
     * Holds the id that parseJson returned on the latest successful login, not the userkey value;
     * it becomes null if that parse failed.
     */
    String userKey = "";

    public static TmallGenieUtil getInstance() {
        if (instance == null) {
            instance = new TmallGenieUtil();
        }
        return instance;
    }

    /**
     * Builds a new GetSingleUser on each call and returns whatever its getUser gives.
     */
    public List<SingleUserInfo> getTmallGenieNick() {
        return new GetSingleUser().getUser();
    }


    /**
     * Gates printing the stack trace of JSON errors in parseJson; the error is logged either way.
     */
    public static final boolean DEBUG = true;


    /**
     * tmallGenien(天猫精灵)
     */
    public String getTmallGenieID() {
        String email = PrefUtils.getString(MyApplication.getcontext(), "user_email", "");
        String password = PrefUtils.getString(MyApplication.getcontext(), "user_password", "");

        // The caller runs on a background thread, so the login call is made here and the value
        // returned below is this request's result. A failed request keeps the earlier value.
        try {
            ObjBaseBean bean = Service.getApiManager("POST")
                    .Passwords_LOGIN(ApiManager.getPasswordData(email, password))
                    .execute().body();
            // Only a flag of exactly 1 counts as success here; a null body or any other flag
            // leaves userKey and preferences untouched.
            if (bean != null && bean.getFlag() == 1) {
                // The bean is serialized back to JSON so parseJson can read flag and ret by name.
                userKey = parseJson(new Gson().toJson(bean));
                // 保存用户信息
                PrefUtils.putString(MyApplication.getcontext(), "tmall_genie_id_sp", userKey);
                MyApplication.LogE("TmallGenieUtil--userKey=" + userKey);
            }
        } catch (IOException e) {
            MyApplication.LogE("HTTP_error--" + e.toString());
        }
        return userKey;

    }

    /**
     * @param jsonString 解析数据
     * @return String 返回数据
     */
    private String parseJson(String jsonString) {

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            int flag = jsonObject.getInt("flag");
            // A flag of 0 or below skips decryption and falls through to return null.
            if (flag > 0) {
                String ret = jsonObject.getString("ret");
                String str = RSAUtils.decryptByPublicKeyForSplit(ret);
                JSONObject retObject = new JSONObject(str);
                String userkey = "";
                String tmallGenieId = "";
                // A missing userkey or id leaves that value as an empty string, which is still
                // saved and, for id, returned.
                if (retObject.has("userkey")) {
                    userkey = retObject.getString("userkey");
                }
                if (retObject.has("id")) {
                    tmallGenieId = retObject.getString("id");
                }
                MyApplication.LogE("TmallGenieUtil--tmallGenieId =" + tmallGenieId);
                PrefUtils.putString(MyApplication.getcontext(), "userkey", userkey);
                PrefUtils.putString(MyApplication.getcontext(), "tmall_genie_id_sp", tmallGenieId);
                return tmallGenieId;
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            MyApplication.LogE("TmallGenieUtil--e4=" + e);
        }
        return null;
    }

}
