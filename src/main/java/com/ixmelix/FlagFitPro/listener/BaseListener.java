/*
 * Provides a callback class whose methods all do nothing, so a caller subclasses it and overrides
 * only the success, error, delete or cancel callback it needs; the popup windows here report
 * choices through onSuccess(int).
 */
package com.ixmelix.FlagFitPro.listener;

import android.app.Dialog;

/**
 * 基础类接口
 */
public class BaseListener {

    public void onSuccess() {

    }

    public void onError() {

    }

    public void onSuccess(String data) {

    }

    public void onSuccessTwo(String one, String two) {

    }

    public void onSuccessThree(String one, String two, String three) {

    }

    public void onSuccess(Dialog dialog) {

    }

    public void onSuccess(Dialog dialog, String item) {

    }

    public void onSuccess(int sex) {

    }


    public void onSuccess(Dialog dialog, String startTime, String stopTime) {

    }

    public void onDelelte() {

    }

    public void onCancel() {

    }
}
