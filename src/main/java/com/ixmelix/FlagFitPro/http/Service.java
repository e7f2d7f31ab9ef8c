/*
 * Builds Retrofit ApiManager proxies against three base paths, each with Gson conversion, RxJava
 * call adapters and an OkHttpUtil client whose request rewriting follows the httpType argument.
 */
package com.ixmelix.FlagFitPro.http;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ApiManager 对外访问的类
 */

public class Service {

    private static ApiManager apiManager;

    public static ApiManager getApiManager(String httpType) {
        // While apiManager is null, each call builds a new client, Retrofit and proxy; e.g.
        // getApiManager("GET") yields a client that adds the token header to bodyless GETs.
        return apiManager == null ? new Retrofit.Builder()
                .baseUrl("https://www.server.example/ci3/index.php/")
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.defaultGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OkHttpUtil.getClient(httpType))
                .build()
                .create(ApiManager.class) : apiManager;
    }

    public static ApiManager getApiAPKManager(String httpType) {

        return apiManager == null ? new Retrofit.Builder()
                .baseUrl("https://www.server.example/ci-yc/index.php/")
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.defaultGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OkHttpUtil.getClient(httpType))
                .build()
                .create(ApiManager.class) : apiManager;
    }


    //接第三方用
    public static ApiManager getApiThirdPartyManager(String httpType) {

        // Only the base path differs from the other getters, and Retrofit requires it to end with
        // a slash.
        return apiManager == null ? new Retrofit.Builder()
                .baseUrl("https://api.server.example/ci3/index.php/")
                .addConverterFactory(GsonConverterFactory.create(GsonUtil.defaultGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(OkHttpUtil.getClient(httpType))
                .build()
                .create(ApiManager.class) : apiManager;
    }
}
