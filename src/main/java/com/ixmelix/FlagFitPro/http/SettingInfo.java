/*
 * Uploads the user's profile and avatar to the server in one multipart request. setInfo reads
 * device and profile values from MySPUtil and PrefUtils, then signs and RSA-encrypts them through
 * ParameterProcess into a single "content" form field. It writes a default avatar image when none
 * is stored and passes the file and field to HttpUtil.uploadFile. It returns true only when the
 * response text contains "success".
 */
package com.ixmelix.FlagFitPro.http;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上传个人信息到服务器
 */
public class SettingInfo {
	private Context mContext;
	private static SettingInfo instance;
	private String macString;
	private String userName;
	private String sex;
	private String age;
	private String stature;
	private String weight;
	private String imei;

	/**
	 * Lazy singleton: the first caller's context is kept and later contexts are ignored.
	 */
	public static SettingInfo getInstance(Context context) {

		if(instance == null ) {
			instance = new SettingInfo(context);
		}

		return instance;
	}


	public SettingInfo(Context context) {
		this.mContext = context;

	}

	public boolean setInfo() {
		MyApplication.LogE("上传个人信息到服务器");
		String mac  = MySPUtil.getInstance().getLastConnectDeviceAddress();
		String ble_product_name = PrefUtils.getString(mContext,"device_name","");

		// Keeps the text before the first "(", e.g. "Band(A1B2)" becomes "Band"; the address then
		// loses its colons, e.g. "AA:BB:CC" becomes "AABBCC".
		ble_product_name = ble_product_name.split("\\(")[0];
		mac = mac.replaceAll(":","");
		userName = MySPUtil.getInstance().getPersonageNicks();
		// true maps to sex "1" and the male default avatar, false to "0" and the female one.
		boolean single = MySPUtil.getInstance().getPersonageGender();
        if (single){
        	sex = "1";
        }else{
        	sex = "0";
        }
		age = String.valueOf( MySPUtil.getInstance().getPersonageAge());
		stature = String.valueOf(MySPUtil.getInstance().getPersonageHeight());
		weight = String.valueOf(MySPUtil.getInstance().getPersonageWeight());
		String targetTodaySteps = PrefUtils.getString(mContext,"user_TodayStepsTarget","2000");
		String openID = MySPUtil.getInstance().getOpenID();
		String token = MySPUtil.getInstance().getToken();

		// LinkedHashMap keeps insertion order, so the JSON lists fields as put below, while the
		// signature sorts them independently.
		Map<String, String> keyValues = new LinkedHashMap<String, String>();
		Map<String, String> commonParameter = new LinkedHashMap<String, String>();
		keyValues.put("appid", LoginUtil.getAppID());
		keyValues.put("openid",openID);
		keyValues.put("access_token",token);
		// An empty product name or address is omitted from both the JSON and the signature.
		if (!TextUtils.isEmpty(ble_product_name)){
			keyValues.put("ble_product_name",ble_product_name);
		}
		if (!TextUtils.isEmpty(mac)){
			keyValues.put("mac",mac);
		}
		keyValues.put("nick",userName);
		keyValues.put("sex",sex);
		keyValues.put("age",age);
		keyValues.put("stature",stature);
		keyValues.put("weight",weight);
		keyValues.put("target_steps",targetTodaySteps);

		// The same map serves as signed keys and JSON fields, so every field sent is covered by
		// sig.
		String paramAllStr = ParameterProcess.PaseKeyValue(keyValues,keyValues);

        HashMap<String, String> postParams=new HashMap<String,String>();
        postParams.put("content",paramAllStr);

		File dir = new File(MyApplication.getcontext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_flagfit.jpg");
		if (!dir.exists()) {  //不存在图片的情况  就每次重新保存一下默认的
			//本地从R文件获取图片
			Resources res = MyApplication.getcontext().getResources();
			Bitmap bmpDefaultPic;
			if (single) {
				bmpDefaultPic = BitmapFactory.decodeResource(res, R.drawable.head_portrait_default_male);
			}else {
				bmpDefaultPic = BitmapFactory.decodeResource(res, R.drawable.head_portrait_default_female);
			}
			FileOutputStream fOut = null;
			try {
				fOut = new FileOutputStream(dir);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// If decoding or opening the file fails, nothing is written, and the upload below
			// still runs with this path.
			if (bmpDefaultPic != null && fOut != null) {
                bmpDefaultPic.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			}
			try {
				if (fOut != null) {
					fOut.flush();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (fOut != null) {
					fOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		String returnData = HttpUtil.uploadFile("https://www.server.example/ci3/index.php/api/user/setuser",dir,"head","file/*",postParams,null);
		MyApplication.LogE("接口--上传个人信息--returnData="+returnData);
		if (!TextUtils.isEmpty(returnData) && returnData.contains("success")) {
			return true;
		} else {
			return false;
		}


	}

}
