package com.ixmelix.FlagFitPro.Friends;

import android.content.Context;
import android.text.TextUtils;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.http.HttpUtil;
import com.ixmelix.FlagFitPro.http.LoginUtil;
import com.ixmelix.FlagFitPro.http.ParameterProcess;
import com.ixmelix.FlagFitPro.http.Sha1;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Blocking friend requests to the app's server (call them off the main thread). Each sends the
 * user's identity (appid, openid, access_token) and the friend's userkey in the encrypted
 * "content" field, like the other calls of server A.
 */
public class FriendsHttpPostUtils {

    private static final String BASE = "https://www.server.example/ci3/index.php/api/friend/";

    private static FriendsHttpPostUtils instance;
    private final Context mContext;

    private FriendsHttpPostUtils(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FriendsHttpPostUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FriendsHttpPostUtils(context);
        }
        return instance;
    }

    /**
     * The friend's card ({nick, headurl, follow} in ret), or null when the request fails.
     */
    public FriendsBaseInfo friendBaseInfo(String fuserkey) {
        JSONObject answer = post("getfriendinfo", fuserkey);
        if (answer == null) {
            return null;
        }
        FriendsBaseInfo info = new FriendsBaseInfo();
        info.setFlag(answer.optInt("flag", 0));
        JSONObject ret = ret(answer);
        if (ret != null) {
            info.setNick(ret.optString("nick", ""));
            info.setHeadUrl(ret.optString("headurl", ""));
            info.setFollow(ret.optInt("follow", 0));
        }
        return info;
    }

    /** Follows the friend; returns the server flag (1 = done, 0 when the request fails). */
    public int becomeFriends(String fuserkey) {
        JSONObject answer = post("addfriend", fuserkey);
        return answer == null ? 0 : answer.optInt("flag", 0);
    }

    /** Removes the friend; returns the server flag (1 = done, 0 when the request fails). */
    public int cancelFriends(String fuserkey) {
        JSONObject answer = post("cancelfriend", fuserkey);
        return answer == null ? 0 : answer.optInt("flag", 0);
    }

    private JSONObject post(String endpoint, String fuserkey) {
        String email = PrefUtils.getString(mContext, "user_email", "");
        String token = PrefUtils.getString(mContext, "user_password", "");
        Map<String, String> map = new LinkedHashMap<>();
        map.put("appid", LoginUtil.getAppID());
        map.put("openid", Sha1.shaEncrypt(email + "YOUR_APP_KEY"));
        map.put("access_token", token);
        map.put("fuserkey", fuserkey == null ? "" : fuserkey);
        HashMap<String, String> params = new HashMap<>();
        params.put("content", ParameterProcess.PaseKeyValue(map, map));
        String body = HttpUtil.doPost(BASE + endpoint, params);
        MyApplication.LogE("FriendsHttpPostUtils " + endpoint + " --" + body);
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** ret may come as an object or as JSON text. */
    private static JSONObject ret(JSONObject answer) {
        Object ret = answer.opt("ret");
        if (ret instanceof JSONObject) {
            return (JSONObject) ret;
        }
        if (ret instanceof String && !TextUtils.isEmpty((String) ret)) {
            try {
                return new JSONObject((String) ret);
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }
}
