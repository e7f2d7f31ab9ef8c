package com.ixmelix.FlagFitPro.utils;

import com.ixmelix.FlagFitPro.api.Api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Retrofit client for file downloads. Every call passes a full URL (@Url), so the base URL,
 * the app server's, only completes the builder.
 */
public class HttpManager {

    private static final String BASE_URL = "https://www.server.example/";

    private static HttpManager instance;
    private final Api apiService;

    private HttpManager() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .build()
                .create(Api.class);
    }

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public Api getApiService() {
        return apiService;
    }
}
