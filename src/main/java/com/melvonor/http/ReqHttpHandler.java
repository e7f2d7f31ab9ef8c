/*
 * Sends a JSON string as an asynchronous POST and reports the outcome to an OnReqResult. sendPost
 * builds a Call from the Api service proxy, so the body passes through EncryptInterceptor, and
 * enqueues it with a Callback that turns each outcome into one onSuccess or onFailure call.
 */
package com.melvonor.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReqHttpHandler {

    /**
     * 生成请求Call
     *
     * @param json json字符串
     * @return 请求Call
     */
    private static Call<ResponseBody> getReqCall(String json) {
        // The full URL from HttpConfig is passed to postMessage, even though it is also Retrofit's
        // base URL.
        return HttpHelper.getInstance()
                .getApiService(Api.class)
                .postMessage(HttpConfig.getInstance().getUrl(),HttpHelper.getInstance().getReqJsonBody(json));
    }

    /**
     * 生成请求Callback
     *
     * @param onReqResult 请求回调接口
     * @return 请求回调
     */
    private static Callback<ResponseBody> getCallback(OnReqResult onReqResult) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // For non-2xx responses Retrofit leaves body() null and puts the content in
                    // errorBody(), so those responses are reported through onFailure here.
                    if (onReqResult != null && response.body()!=null){
                        // string() reads the whole body and closes it, so the text is kept in
                        // result and not read again.
                        String result = response.body().string();
                        if (HttpConfig.getInstance().isOpenLog()){
                            Log.i(Constant.APP_LOG, "响应结果: "+result);
                        }
                        onReqResult.onSuccess(result);
                    } else if (onReqResult != null) {
                        onReqResult.onFailure("请求失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (onReqResult != null) {
                        onReqResult.onFailure("请求失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (onReqResult != null){
                    if (HttpConfig.getInstance().isOpenLog()){
                        Log.i(Constant.APP_LOG,"请求失败!!!");
                    }
                    onReqResult.onFailure("请求失败");
                }
            }
        };
    }


    /**
     * 异步请求
     *
     * @param json 原生json
     * @param onReqResult 请求回调，请求成功会回调onSuccess,请求失败会回调onFailure
     */
    public static void sendPost(String json, OnReqResult onReqResult){
        getReqCall(json).enqueue(getCallback(onReqResult));
    }

}
