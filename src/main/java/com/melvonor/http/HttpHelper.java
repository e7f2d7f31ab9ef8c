/*
 * Builds and caches the shared OkHttpClient and Retrofit used to create API service proxies. The
 * client has 30-second connect, read and write timeouts and carries EncryptInterceptor, so every
 * call made through a service created here passes through the RSA step. Retrofit reads its base
 * URL from HttpConfig when it is first built, so the URL must be set before the first
 * getApiService call, and later changes are not picked up.
 */
package com.melvonor.http;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络库连接类，所有与网络库构造相关都写这
 */
public class HttpHelper {
    private static final int CONNECT_TIMEOUT = 30;
    private static final int READ_TIMEOUT = 30;
    private static final int WRITE_TIMEOUT = 30;
    private static volatile OkHttpClient okHttpClient;
    private static volatile Retrofit retrofit;

    private static class HttpHelperHolder {
        private final static HttpHelper INSTANCE = new HttpHelper();
    }

    public static HttpHelper getInstance() {
        return HttpHelperHolder.INSTANCE;
    }

    private static OkHttpClient getOkHttpClient() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built client, and the second check inside the lock stops two threads from each building
        // one.
        if (okHttpClient == null) {
            synchronized (HttpHelper.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
                            .addInterceptor(new EncryptInterceptor())
                            .build();
                }
            }
        }
        return okHttpClient;
    }

    private synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(getOkHttpClient())
                    .baseUrl(HttpConfig.getInstance().getUrl())
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        return retrofit;
    }

    public RequestBody getReqJsonBody(String json) {
        return RequestBody.create(MediaType.parse("application/json"), json);
    }

    public <T> T getApiService(Class<T> api) {
        return getRetrofit().create(api);
    }
}
