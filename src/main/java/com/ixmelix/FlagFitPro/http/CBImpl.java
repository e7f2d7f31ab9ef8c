/*
 * Adapts Retrofit's Callback so callers see only two outcomes: success with the response body, or
 * error with an AppError. onResponse and onFailure are final, so subclasses implement success and
 * may override error, which does nothing by default.
 */
package com.ixmelix.FlagFitPro.http;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract   class CBImpl<T> implements Callback<T> {
    protected abstract void success(T response);

    protected  void error(AppError error){}
    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        // Any 2xx response goes to success, even when the body is null.
        if (response.isSuccessful()) {
            success(response.body());
        }else {
            // For a non-2xx response, the error body text is passed on with the HTTP status code.
            try {
                // If reading the error body throws, error is called with the exception message.
                error(new AppError(response.code(),response.errorBody().string()));
            } catch (IOException e) {
                e.printStackTrace();
                error(new AppError(response.code(), e.getMessage()));
            }
        }
    }
    public static String SocketTimeoutException = "响应超时";
    public static String SocketException = "网络异常，请检查网络连接";

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // Cancelled calls return without calling error.
        if (call.isCanceled()) return;//取消的回调 不必处理
        // SocketTimeoutException is tested first, and it gets the timeout message. Connection
        // problems use code 100 with a message, while an unknown host gets code 101.
        if (t instanceof SocketTimeoutException) {
            error(new AppError(100,  SocketTimeoutException));
        } else if (t instanceof SocketException) {
            error(new AppError(100,  SocketException));
        } else if (t instanceof ConnectException) {
            error(new AppError(100,  t.getMessage()));
        } else if (t instanceof UnknownHostException){
            error(new AppError(101, "无法连接网络"));
        } else {
            error(new AppError(100,  t.getMessage()));
        }
    }

}
