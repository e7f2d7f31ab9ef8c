package com.melvonor.http;

/**
 * 顶级请求接口回调
 */
public interface OnReqResult {

    /**
     * 请求成功回调
     *
     * @param msg 接口请求响应
     */
    void onSuccess(String msg);

    /**
     * 请求失败回调
     *
     * @param msg 错误信息
     */
    void onFailure(String msg);
}
