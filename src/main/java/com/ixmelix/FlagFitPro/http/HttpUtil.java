package com.ixmelix.FlagFitPro.http;

import com.ixmelix.FlagFitPro.MyApplication;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Blocking HTTP calls of the upload chain (run on worker threads): form POST and multipart upload.
 * Both return the response body, or null on a transport error or a non-2xx status.
 */
public class HttpUtil {

    private static final long TIMEOUT_SECONDS = 60;
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * POSTs the parameters as an application/x-www-form-urlencoded body.
     */
    public static String doPost(String url, Map<String, String> params) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    form.add(e.getKey(), e.getValue());
                }
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        return execute(request);
    }

    /**
     * POSTs a multipart/form-data body: every entry of params as a text part, then the file under
     * fileKey with the given content type (skipped when the file is missing).
     *
     * @param headers extra request headers, may be null
     */
    public static String uploadFile(String url, File file, String fileKey, String fileType,
                                    Map<String, String> params, Map<String, String> headers) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    body.addFormDataPart(e.getKey(), e.getValue());
                }
            }
        }
        if (file != null && file.exists()) {
            body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse(fileType), file));
        } else {
            MyApplication.LogE("HttpUtil.uploadFile: no file " + file);
        }
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                request.addHeader(e.getKey(), e.getValue());
            }
        }
        return execute(request.build());
    }

    private static String execute(Request request) {
        try (Response response = client().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                MyApplication.LogE("HttpUtil: " + request.url() + " -> HTTP " + response.code());
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            MyApplication.LogE("HttpUtil: " + request.url() + " -> " + e);
            return null;
        }
    }
}
