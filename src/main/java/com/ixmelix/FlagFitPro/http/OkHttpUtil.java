/*
 * Builds an OkHttpClient whose network interceptor rewrites each outgoing request by the httpType
 * fixed when the client is built, adding an access_token header that is re-read from preferences
 * on every call. Before each request the token is stored in the shared static field token. Stetho
 * inspection and a body-level logging interceptor are also attached. Connect, read and write
 * timeouts are 60 seconds each, and connection failures are not retried.
 */
package com.ixmelix.FlagFitPro.http;

import android.util.Log;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * OkHttp 请求
 */

public class OkHttpUtil {

    public static final long DEFAULT_TIMEOUT = 60;
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Overwritten by the interceptor on each request from the "access_token" preference, falling
     * back to "token" when none is stored.
     */
    public static String token ; //每次调网络请求，都要重新在头部设置此token

    private static final String GET = "GET";
    private static final String POST = "POST";
    private static final String PUT = "PUT";
    private static final String DELETE = "DELETE";

    /**
     * The interceptor captures httpType, so one client applies a single rewrite rule to all its
     * requests; a type matching no case leaves requests unchanged.
     */
    public static OkHttpClient getClient(final String httpType) {
        //修改请求头
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                token = PrefUtils.getString(MyApplication.getcontext(),"access_token","token");
                Request originalRequest = chain.request();
                Request.Builder requestBuilder = null;

                RequestBody requestBody = originalRequest.body();

                switch (httpType) {
                    case POST:
                        // Only while the isLogin preference is false is a form body rebuilt field
                        // by field and the header added, and only when the token is not "no"; with
                        // isLogin true, or with a non-form body, no header is added.
                        if(!PrefUtils.getBoolean(MyApplication.getcontext(),"isLogin",false)){
                            if (requestBody instanceof FormBody) {

                                FormBody formBody = (FormBody) requestBody;

                                FormBody.Builder newFromBody = new FormBody.Builder();

                                for (int i = 0; i < formBody.size(); i++) {
                                    newFromBody.add(formBody.name(i), formBody.value(i));
                                    Log.e("h===","key----"+formBody.name(i));
                                }
                                formBody = newFromBody.build();

                                if(!token.equals("no")){
                                    requestBuilder = originalRequest.newBuilder()
                                            .post(formBody)
                                            .addHeader("access_token", token);
                                }
                            }
                        }
                        break;

                    // Re-posts the existing body unchanged, only adding the header.
                    case "JSON":
                        requestBuilder = originalRequest.newBuilder()
                                .post(requestBody)
                                .addHeader("access_token", token);
                        break;

                    case PUT:
                        requestBuilder = originalRequest.newBuilder()
                                .put(requestBody)
                                .addHeader("access_token", token);
                        break;

                    // Rebuilt without a body, as GET is below.
                    case DELETE:
                        requestBuilder = originalRequest.newBuilder()
                                .delete()
                                .addHeader("access_token", token);
                        break;

                    case GET:
                        requestBuilder = originalRequest.newBuilder()
                                .get()
                                .addHeader("access_token", token);
                        break;
                }

                // requestBuilder stays null for an unmatched type or a skipped POST branch, so the
                // original request is sent as is.
                if(requestBuilder != null){
                    originalRequest = requestBuilder.build();
                }

                return chain.proceed(originalRequest);
            }
        };

        //日志拦截器
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

            }
        });
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The token interceptor is a network interceptor, so it sees each request actually sent
        // after redirects and retries; the logging interceptor is an application interceptor and
        // runs before it.
        return new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .addNetworkInterceptor(interceptor)
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(logging)
                .build();
    }



}
