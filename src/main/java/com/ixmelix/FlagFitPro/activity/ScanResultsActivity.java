/*
 * Shows the profile of a user whose key arrives in the "codedContent" extra, and lets the viewer
 * follow that user. init wires the views and starts aysncTaskGetFriendsBaseInfo with the scanned
 * string. That task's result fills the nickname and follow button, stores the key and follow state
 * in mFuserkey and mFollow, and starts aysncTaskLoadHeadPortrait, which downloads the avatar
 * through returnBitMap. While mFollow is 0, a click on the follow button runs
 * aysncTaskBecomeFriends with the stored key and relabels the button from its result. The tasks
 * share webStatus with the activity and only log it.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.ixmelix.FlagFitPro.Friends.FriendsBaseInfo;
import com.ixmelix.FlagFitPro.Friends.FriendsHttpPostUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.CommonUtil;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.NetworkUtils;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.view.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 扫描结果
 */
public class ScanResultsActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG ="FS";
    private ImageView back;
    private CircleImageView head_portrait;
    private TextView nick_name;
    private Button followBtn;
    /**
     * Application context set in init; the background tasks use it for network checks and
     * FriendsHttpPostUtils calls.
     */
    private Context  mContext;
    /**
     * Copied from the lookup task's fuserkey only when a lookup returns flag above zero, so until
     * then it is the empty string.
     */
    private String mFuserkey ="";
    /**
     * Follow state from the lookup: 0 not followed, 1 followed, any other value hides the button.
     * It starts at 0, so the click handler treats the user as not followed until a lookup changes
     * it.
     */
    private int mFollow =0;

    @Override
    public int getLayoutID() {
        return R.layout.activity_scan_results;
    }

    @Override
    public void init() {
        mContext =getApplicationContext();
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        head_portrait = (CircleImageView) findViewById(R.id.head_portrait);
        nick_name = (TextView) findViewById(R.id.nick_name);
        followBtn = (Button) findViewById(R.id.follow);
        followBtn.setOnClickListener(this);
        // The scanned string is passed as-is as the friend key for the lookup.
        String codedContent = getIntent().getStringExtra("codedContent");
        MyApplication.LogE("扫描结果 content ="+codedContent);
        //获取好友信息
        new aysncTaskGetFriendsBaseInfo().execute(codedContent);
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen. Follow acts only when mFollow is 0, by starting the follow task
        // with mFuserkey; mFollow 1 only logs and any other value does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.follow:
                if(mFollow ==1){
                    MyApplication.LogE("已关注，则调用取消关注接口");
                }else if(mFollow ==0){
                    MyApplication.LogE("未关注，则调用+关注接口");
                    new aysncTaskBecomeFriends().execute(mFuserkey);
                }
                break;
        }

    }

    //2，获取头像图片
    public Bitmap returnBitMap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // A malformed URL leaves myFileUrl null, so the method returns null before any connection
        // is opened.
        if (myFileUrl == null) {
            return bitmap;
        }
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) myFileUrl.openConnection();
            //启动连接
            conn.setDoInput(true);
            conn.connect();
            is = conn.getInputStream();
            //将输入流转换成Bitmap
            bitmap = BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Stream and connection are released in finally, so a failed read or decode still
            // frees them.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }

    @Override
    public void getBleState(int state) {

    }
    /**webStatus 登录状态等*/
    int webStatus=0;
    //1，获取好友信息
    private class aysncTaskGetFriendsBaseInfo extends AsyncTask<String,Integer,FriendsBaseInfo>{
        FriendsBaseInfo friendsBaseInfo;
        /**
         * Holds the key used for the request so onPostExecute can copy it into mFuserkey; it stays
         * empty when a check failed.
         */
        String fuserkey ="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected FriendsBaseInfo doInBackground(String... maps) {
            webStatus =0;
            long lTime = System.currentTimeMillis();
            MyApplication.LogE("是否登录  ="+MySPUtil.getInstance().isLogin());
            MyApplication.LogE("是否绑定  ="+MySPUtil.getInstance().getBindDeviceStatus());
            // 9 is the value returned when login_status is absent, and it stops the lookup at the
            // first check.
            int status = PrefUtils.getInt(ScanResultsActivity.this, "login_status", 9);

            if (status != 9) {
                if (MySPUtil.getInstance().getBindDeviceStatus() == 1) {
                    if(CommonUtil.isNetworkAvailable(mContext)==true){
                        fuserkey =maps[0];
                        MyApplication.LogE("doInBackground 获取用户信息 fuserkey ="+fuserkey);
                        friendsBaseInfo =FriendsHttpPostUtils.getInstance(mContext).friendBaseInfo(fuserkey);
                    }else{
                        friendsBaseInfo =null;
                        webStatus =3;
                    }
                }else{
                    friendsBaseInfo = null;
                    webStatus =2;
                }
            }else{
                friendsBaseInfo = null;
                webStatus =1;
            }

            long lTime2 = System.currentTimeMillis();
            MyApplication.LogE(" 耗时" + (lTime2 - lTime) + " 豪秒");

            return friendsBaseInfo;
        }

        @Override
        protected void onPostExecute(FriendsBaseInfo getfriendsBaseInfo) {
            super.onPostExecute(getfriendsBaseInfo);
            MyApplication.LogE(" webStatus ="+webStatus+",friendsBaseInfo ="+getfriendsBaseInfo);
            // A non-null result is read on the UI thread; the flag decides whether the profile is
            // shown at all.
            if(getfriendsBaseInfo !=null){

                int flag =getfriendsBaseInfo.getFlag();//大于0 有数据
                String headUrl=getfriendsBaseInfo.getHeadUrl();
                String nick =getfriendsBaseInfo.getNick();
                int follow=getfriendsBaseInfo.getFollow();//0:否  1:是
                MyApplication.LogE(" flag ="+flag+",headUrl ="+headUrl+",nick ="+nick+",follow ="+follow);
                // Example: flag 1 with follow 0 shows a clickable Follow button, and follow 1
                // shows a Following label that cannot be clicked.
                if(flag >0) {
                    //加载头像
                    new aysncTaskLoadHeadPortrait().execute(headUrl);
                    nick_name.setText(""+nick);
                    if(follow ==1){
                        followBtn.setClickable(false);
                        followBtn.setVisibility(View.VISIBLE);
                        followBtn.setText(StringUtil.getInstance().getStringResources(R.string.following));
                    }else if(follow ==0){
                        followBtn.setClickable(true);
                        followBtn.setVisibility(View.VISIBLE);
                        followBtn.setText(StringUtil.getInstance().getStringResources(R.string.follow));
                    }
                    else{
                        followBtn.setClickable(false);
                        followBtn.setVisibility(View.INVISIBLE);
                    }
                    // The key and follow state are stored only on this path, so onClick always
                    // works from the last lookup that returned data.
                    mFuserkey =fuserkey;
                    mFollow =follow;
                    MyApplication.LogE("获取到用户信息，followBtn可以点击 mFuserkey = "+mFuserkey+",mFollow ="+mFollow);
                }else {
                    MyApplication.LogE("获取不到用户信息，followBtn不可以点击 mFuserkey = "+mFuserkey);
                    followBtn.setVisibility(View.INVISIBLE);
                    followBtn.setClickable(false);
                    ToastUtils.showShort(R.string.no_data_one);
                }
            }else{
                // A null result, from a failed check or from the server call, blocks clicks but
                // does not change the button's visibility.
                MyApplication.LogE("获取不到用户信息，followBtn不可以点击 mFuserkey = "+mFuserkey);
                followBtn.setClickable(false);
                ToastUtils.showShort(R.string.no_data_one);
            }
        }
    }
    //3，加载头像图片
    private class aysncTaskLoadHeadPortrait extends AsyncTask<String, Integer, Bitmap> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... maps) {
            long lTime = System.currentTimeMillis();
            MyApplication.LogE("doInBackground ="+maps[0]);
            boolean isNetStatus = NetworkUtils.getInstance().isNetworkAvailable();
            Bitmap bitmap = null;
            if(isNetStatus==true) {
                String headUrl = maps[0];
                if (!TextUtils.isEmpty(headUrl)) {
                    bitmap = returnBitMap(headUrl);
                }
            }else{
                // Only the no-network case is recorded here; webStatus is not reset first, so it
                // may still hold the code the lookup left.
                webStatus =3;
            }
            long lTime2 = System.currentTimeMillis();
            MyApplication.LogE(" 耗时" + (lTime2 - lTime) + " 豪秒");

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            MyApplication.LogE(" aysncTaskCancelFriends webStatus ="+webStatus+",bitmap ="+bitmap);
            if(bitmap !=null){
                head_portrait.setImageBitmap(bitmap);
            }
        }
    }
    //4，添加好友
    private class aysncTaskBecomeFriends extends AsyncTask<String,Integer,Integer> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Integer doInBackground(String... maps) {
            int flag =0;
            webStatus =0;
            long lTime = System.currentTimeMillis();
            int status = PrefUtils.getInt(ScanResultsActivity.this, "login_status", 9);

            if (status != 9) {
                if (MySPUtil.getInstance().getBindDeviceStatus() == 1) {
                    if(CommonUtil.isNetworkAvailable(mContext)==true){
                        String fuserkey =maps[0];
                        MyApplication.LogE("添加好友 doInBackground  fuserkey ="+fuserkey);
                        flag =FriendsHttpPostUtils.getInstance(mContext).becomeFriends(fuserkey);
                    }else{
                        flag =0;
                        webStatus =3;
                    }
                }else{
                    flag =0;
                    webStatus =2;
                }
            }else{
                flag =0;
                webStatus =1;
            }

            long lTime2 = System.currentTimeMillis();
            MyApplication.LogE(" 耗时" + (lTime2 - lTime) + " 豪秒");

            return flag;
        }

        @Override
        protected void onPostExecute(Integer flag) {
            super.onPostExecute(flag);
            MyApplication.LogE(" aysncTaskBecomeFriends webStatus ="+webStatus+",flag ="+flag);
            // A positive flag shows the request-sent label; zero or below, including a failed
            // check, restores the Follow label. mFollow stays 0, so later clicks start this task
            // again.
            if(flag >0){
                MyApplication.LogE("添加关注成功");
                followBtn.setText(StringUtil.getInstance().getStringResources(R.string.verified_sent));
            }else{
                MyApplication.LogE("添加关注失败");
                followBtn.setText(StringUtil.getInstance().getStringResources(R.string.follow));
            }
        }
    }
}
