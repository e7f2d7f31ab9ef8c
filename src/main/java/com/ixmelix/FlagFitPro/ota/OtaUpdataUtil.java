/*
 * Asks the update server, through the SDK's OTA helper, whether the device has a newer patch,
 * firmware or UI package. The checks run in that order and stop at the first package found. Each
 * check runs the blocking server query on an IO thread and handles the reply on the main thread.
 * There, a positive flag stores the file URL and notifies the listener, and a flag of zero or less
 * starts the next check. The singleton keeps the listener, URL and flag between calls.
 */
package com.ixmelix.FlagFitPro.ota;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.ota.UteOtaUtils;
import com.yc.utesdk.ota.UteServerVersion;
import com.yc.utesdk.utils.open.SPUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class OtaUpdataUtil {
    private static OtaUpdataUtil instance;
    /**
     * Holds the file URL of the last package found, and stays empty until some check reports a
     * positive flag.
     */
    private String mUrlPath="";
    /**
     * This is the isUpdate value passed back. It is set false when a patch or firmware package is
     * found, set true when a UI package is found, and reported unchanged when all three checks
     * find nothing.
     */
    private boolean myIsUpdate;
    /**
     * Stays set after the call that supplied it, so the no-argument getUpdatOta reports to
     * whatever listener an earlier call left here, or to none if it is still null.
     */
    private OtaUpdataListener otaUpdataListener;

    /**
     * 通过OTA进行更新的状态
     */
    public interface OtaUpdataListener {
        /**
         * ota 升级更新
         *
         * @param uteServerVersion The version info from the server
         * @param isUpdate         The update flag
         */
        void onOtaUpdateListener(UteServerVersion uteServerVersion, boolean isUpdate);
    }

    private OtaUpdataUtil() {

    }

    /**
     * ota 功能支持
     *
     * @return The shared instance
     */
    public synchronized static OtaUpdataUtil getInstance() {
        if (instance == null) {
            instance = new OtaUpdataUtil();
        }
        return instance;
    }

    /**
     * ota 更新支持
     */
    public void getUpdatOta() {
        // Starts the chain from the stored patch version and the phone's language code, such as
        // "en". Unlike the two-argument form, it leaves the listener and flag as they were.
        String devicePatchVersion = SPUtil.getInstance().getDevicePatchVersion();
        String language = MyApplication.getcontext().getResources().getConfiguration().locale.getLanguage();
        getUtePatchLicationServerVersion(devicePatchVersion, language);
    }

    /**
     * ota 更新支持
     */
    public void getUpdatOta(OtaUpdataListener otaUpdataListener, boolean myIsUpdate) {
        // The caller's flag is what gets reported when no package is found, because only the UI
        // step's empty branch passes myIsUpdate through.
        this.myIsUpdate = myIsUpdate;
        this.otaUpdataListener = otaUpdataListener;
        String devicePatchVersion = SPUtil.getInstance().getDevicePatchVersion();
        String language = MyApplication.getcontext().getResources().getConfiguration().locale.getLanguage();
        getUtePatchLicationServerVersion(devicePatchVersion, language);
    }

    /**
     * 获取 Patch 升级版本信息
     *
     * @param language The resource language of this phone
     * @param patchVersion    The version of patch of the device
     */
    @SuppressLint("CheckResult")
    private void getUtePatchLicationServerVersion(String patchVersion, String language) {
        try {
            // Flowable.just(0) only triggers the chain. The 0 is ignored, and the map runs the
            // server query off the main thread.
            Flowable.just(0).subscribeOn(Schedulers.io())
                    .map((Function<Integer, UteServerVersion>) integer -> UteOtaUtils.getInstance().getUtePatchLicationServerVersion(patchVersion,language))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((uteServerVersion) -> {
                        int flag = uteServerVersion.getFlag();
                        LogUtils.i("getUtePatchLicationServerVersion flag =" + flag);
                        LogUtils.d("getUtePatchLicationServerVersion =" + new Gson().toJson(uteServerVersion));
                        // Example: flag 1 means a patch is offered, so the listener gets isUpdate
                        // false and the firmware and UI checks never run. Flag 0 falls through to
                        // the firmware check.
                        if (flag > 0) {
                            LogUtils.d("服务器有可升级的Patch版本");
                            mUrlPath=uteServerVersion.getFileUrl();
                            myIsUpdate = false;
                            if (otaUpdataListener != null) {
                                otaUpdataListener.onOtaUpdateListener(uteServerVersion, false);
                            }
                        } else {
                            LogUtils.d("服务器没有可升级的Patch版本");
                            //第二步、查询服务器是否有升级的信息
                            getUteBtServerVersion(SPUtil.getInstance().getDeviceFirmwareVersion(), language);

                        }

                    }, (throwable) -> {
                    });
        } catch (Exception e) {
            // Only exceptions thrown while assembling the chain land here. A failed server query
            // goes to the empty error callback instead, so neither the listener nor the next check
            // runs.
            e.printStackTrace();
        }
    }

    /**
     * 获取Bluetooth的升级信息
     *
     * @param language        The language that is displayed on the APP interface
     * @param firmwareVersion The version of the firmware of the device
     */
    @SuppressLint("CheckResult")
    private void getUteBtServerVersion(String firmwareVersion, String language) {
        try {
            Flowable.just(0).subscribeOn(Schedulers.io())
                    .map((Function<Integer, UteServerVersion>) integer -> UteOtaUtils.getInstance().getUteBtServerVersion(firmwareVersion,language))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((uteServerVersion) -> {
                        int flag = uteServerVersion.getFlag();
                        LogUtils.i("getUteBtServerVersion flag =" + flag);
                        LogUtils.d("getUteBtServerVersion =" + new Gson().toJson(uteServerVersion));
                        // A firmware package is reported like a patch, with isUpdate false.
                        // Otherwise the UI check follows.
                        if (flag > 0) {
                            LogUtils.d("服务器有可升级的固件版本");
                            mUrlPath=uteServerVersion.getFileUrl();
                            myIsUpdate = false;
                            if (otaUpdataListener != null) {
                                otaUpdataListener.onOtaUpdateListener(uteServerVersion, false);
                            }
                        } else {
                            LogUtils.d("服务器没有可升级的固件版本");
                            //第三步、查询服务器是否有升级的信息
                            String deviceUiVersion = SPUtil.getInstance().getDeviceUiVersion();
                            // This is the last step, so its outcome reaches the listener, if one
                            // is set, whether or not a UI package exists.
                            getUteBtUiServerVersion(deviceUiVersion, language);
                        }
                    }, (e) -> {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Bluetooth的UI升级版本
     *
     * @param language   The language that is displayed on the APP interface
     * @param uiVersion The version of UI of the device
     */
    @SuppressLint("CheckResult")
    private void getUteBtUiServerVersion(String uiVersion, String language) {
        try {
            Flowable.just(0).subscribeOn(Schedulers.io())
                    .map((Function<Integer, UteServerVersion>) integer -> UteOtaUtils.getInstance().getUteBtUiServerVersion(uiVersion,language))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((uteServerVersion) -> {
                        int flag = uteServerVersion.getFlag();
                        LogUtils.i("getUteBtUiServerVersion flag =" + flag);
                        LogUtils.d("getUteBtUiServerVersion =" + new Gson().toJson(uteServerVersion));
                        // This is the only step that reports isUpdate true.
                        if (flag > 0) {
                            LogUtils.d("服务器有可升级的Ui版本");
                            mUrlPath=uteServerVersion.getFileUrl();
                            myIsUpdate = true;
                            if (otaUpdataListener != null) {
                                otaUpdataListener.onOtaUpdateListener(uteServerVersion, true);
                            }
                        } else {
                            LogUtils.d("服务器没有可升级的Ui版本");
                            if (otaUpdataListener != null) {
                                // With nothing to update, the listener still receives the UI reply
                                // and the stored flag. After the two-argument entry that flag is
                                // the caller's value; after the no-argument entry it is whatever
                                // the last run left.
                                otaUpdataListener.onOtaUpdateListener(uteServerVersion, myIsUpdate);
                            }
                        }
                    }, (e) -> {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
