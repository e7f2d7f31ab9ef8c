/*
 * Receives the granted or refused outcome of a permission request.
 */
package com.ixmelix.FlagFitPro.listener;

/**
 * 权限请求监听
 */
public interface OnPermissionListener {
    void onSuccess();
    void onFailure();
}
