package com.ixmelix.FlagFitPro.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ixmelix.FlagFitPro.MyApplication;

/**
 * The "android" object of the friends and weekly-report pages. Page script calls the
 * {@link JavascriptInterface} methods (on the WebView's bridge thread, not the main thread); they
 * are passed on to the screen's listeners.
 */
public class JavaScriptinterface {

    /** Broadcast sent when the page reports that its web token must be renewed. */
    public static final String ACTION_WEB_TOKEN_UPDATE = "web_token_update_success";

    /** Callbacks of the friends page. */
    public interface FriendsLoadPageListener {
        /** New title bar: title, header type (0..6) and the key of the friend shown. */
        void onUpdateHeader(String mTitle, int backType, String fuserkey);

        void OnToScanQRCode();

        /** 1 = watch connected, 0 = not. */
        void getBleState(int bleState);

        void OnCancelFriends(String fuserkey);

        void OnFinishFriendsActivity();
    }

    /** Callbacks shared by both pages. */
    public interface UpdateWebTokenListener {
        void onUpdateWebToken(String openid);

        /** The page asks for today's data of the given watch. */
        void getTodayDatas(String result);
    }

    private final Context mContext;
    private FriendsLoadPageListener friendsLoadPageListener;
    private UpdateWebTokenListener updateWebTokenListener;

    /**
     * @param webView the WebView the object is added to (kept by the screen, not here)
     */
    public JavaScriptinterface(Context context, WebView webView) {
        this.mContext = context;
    }

    public void setFriendsLoadPageListener(FriendsLoadPageListener listener) {
        this.friendsLoadPageListener = listener;
    }

    public void setUpdateWebTokenListener(UpdateWebTokenListener listener) {
        this.updateWebTokenListener = listener;
    }

    @JavascriptInterface
    public void updateHeader(String title, int backType, String fuserkey) {
        if (friendsLoadPageListener != null) {
            friendsLoadPageListener.onUpdateHeader(title, backType, fuserkey);
        }
    }

    @JavascriptInterface
    public void toScanQRCode() {
        if (friendsLoadPageListener != null) {
            friendsLoadPageListener.OnToScanQRCode();
        }
    }

    @JavascriptInterface
    public int getBleState() {
        int state = MyApplication.getBleClient() != null && MyApplication.getBleClient().isConnected() ? 1 : 0;
        if (friendsLoadPageListener != null) {
            friendsLoadPageListener.getBleState(state);
        }
        return state;
    }

    @JavascriptInterface
    public void cancelFriends(String fuserkey) {
        if (friendsLoadPageListener != null) {
            friendsLoadPageListener.OnCancelFriends(fuserkey);
        }
    }

    @JavascriptInterface
    public void finishActivity() {
        if (friendsLoadPageListener != null) {
            friendsLoadPageListener.OnFinishFriendsActivity();
        }
    }

    /**
     * The page's web token has expired: the screen fetches a new one and reloads (through the
     * {@link #ACTION_WEB_TOKEN_UPDATE} broadcast, which both screens register for).
     */
    @JavascriptInterface
    public void updateWebToken(String openid) {
        if (updateWebTokenListener != null) {
            updateWebTokenListener.onUpdateWebToken(openid);
        }
        Intent intent = new Intent(ACTION_WEB_TOKEN_UPDATE);
        intent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    @JavascriptInterface
    public void getTodayDatas(String mac) {
        if (updateWebTokenListener != null) {
            updateWebTokenListener.getTodayDatas(mac);
        }
    }
}
