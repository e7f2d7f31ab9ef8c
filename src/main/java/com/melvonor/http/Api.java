package com.melvonor.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Retrofit service of this library: one JSON POST to a full URL (HttpConfig's URL).
 */
public interface Api {

    @POST
    Call<ResponseBody> postMessage(@Url String url, @Body RequestBody body);
}
