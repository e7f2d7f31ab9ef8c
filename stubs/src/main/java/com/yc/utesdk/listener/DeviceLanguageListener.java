/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Results of setting and reading the watch's language.
 */
package com.yc.utesdk.listener;

public interface DeviceLanguageListener {
    void onDeviceLanguageStatus(boolean isSuccess, int language);
    void onQueryCurrentLanguage(boolean isSuccess, int language);
}
