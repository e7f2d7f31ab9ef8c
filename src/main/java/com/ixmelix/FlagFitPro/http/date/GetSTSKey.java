/*
 * Fetches temporary STS credentials from a remote API. getSTS signs the access token, nature and
 * openid with MD5, wraps openid, nature and that signature in a JSON string, encrypts it through
 * RSAUtils and posts it as the form field content. A 200 reply is read whole and passed to
 * parseJson, which checks the flag, decrypts the ret field and builds one StsKeyInfo in a list.
 * Any other status and any caught I/O or JSON failure yield null, and the three constructor
 * strings are the only state between calls.
 */
package com.ixmelix.FlagFitPro.http.date;

import android.text.TextUtils;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.bean.StsKeyInfo;
import com.ixmelix.FlagFitPro.http.MD5Sig;
import com.ixmelix.FlagFitPro.utils.RSAUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSTSKey {
	private String openid, token, nature;
	
	public GetSTSKey(String openid, String token, String nature) {
		super();
		this.openid = openid;
		this.token = token;
		this.nature = nature;
	}

	public ArrayList<StsKeyInfo> getSTS() {
		// The token is only in this signed string; the posted JSON carries openid, nature and sig,
		// so the token reaches the server only inside the hash.
		String str = "access_token="+token+"&appid=localhost&nature="+nature+"&openid="+openid;
		String sigStr = MD5Sig.md5(str);
		String urlStr = "https://www.vendor-api.example/ci3/index.php/api/user/getstskey";
		HttpPost httpPost = new HttpPost(urlStr);
		HttpResponse response;
		HttpClient httpClient = new DefaultHttpClient();
		// 创建参数队列
		List<NameValuePair> list = new ArrayList<>();
		
		String content = "{\"appid\":\"localhost\" ,\"openid\": \""+this.openid+"\" ,\"nature\": \""+this.nature+"\",\"sig\":\""+sigStr+"\"}";
		MyApplication.LogE("ZZ--content2="+content);
		String contentRSA = RSAUtils.encryptByPublicKeyForSplit(content);
		MyApplication.LogE("ZZ--contentRSA="+contentRSA);
		BasicNameValuePair pair1 = new BasicNameValuePair("content", contentRSA);
		list.add(pair1);
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "utf-8");//编码
			httpPost.setEntity(entity);
			response = httpClient.execute(httpPost);
			int code = response.getStatusLine().getStatusCode();
			MyApplication.LogE("ZZ--code="+code);
			if (code == 200) {
				String data = "";
				InputStream is=response.getEntity().getContent();
				// No charset is given, so the body is decoded with the platform default.
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(is));
				String line;
				StringBuilder builder = new StringBuilder();
				// readLine strips line breaks, so the lines are joined with nothing between them,
				// which still leaves valid JSON.
				while ((line = bufferedReader.readLine()) != null) {
					builder.append(line);
				}
				bufferedReader.close();
				data = builder.toString();
				MyApplication.LogE("ZZ--data="+data);
				return this.parseJson(data);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Runs on every path, including the return above, after the body has been fully read.
			httpClient.getConnectionManager().shutdown();
		}
		// Reached for any non-200 status or a caught exception.
		return null;
	}

	private ArrayList<StsKeyInfo> parseJson(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			// A missing or non-numeric flag throws JSONException, which is caught below and gives
			// null.
			int retCode = jsonObject.getInt("flag");
			if (retCode > 0) {
				ArrayList<StsKeyInfo> arrayList = new ArrayList<>();
				JSONObject retJsonObject;
				StsKeyInfo stsKeyInfo;
				String ret = jsonObject.getString("ret");
				ret = RSAUtils.decryptByPublicKeyForSplit(ret);
				// the decrypted payload holds the STS credentials, so only its length is logged
				MyApplication.LogE("ZZ--decodeRet length="+(ret == null ? 0 : ret.length()));
				// Guards against a short or empty decryption result; for example the
				// four-character text null would skip parsing and return null.
				if ((!TextUtils.isEmpty(ret)) && ret.length() > 5) {
					retJsonObject = new JSONObject(ret);
					// ret is reused here to hold the access key id.
					ret = retJsonObject.getString("accessKeyId");
					String keySecret = retJsonObject.getString("accessKeySecret");
					String routCode = retJsonObject.getString("securityToken");
					stsKeyInfo = new StsKeyInfo();
					stsKeyInfo.setAccessKeyId(ret);
					stsKeyInfo.setAccessKeySecret(keySecret);
					stsKeyInfo.setSecurityToken(routCode);
					arrayList.add(stsKeyInfo);
					return arrayList;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
