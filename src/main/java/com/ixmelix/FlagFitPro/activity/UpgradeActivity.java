/*
 * Runs a firmware update of the connected band over Bluetooth, one bin file at a time. On start it
 * asks for storage permission, reads the device firmware version and posts UI_FISNH; the handler
 * then asks the firmware server which pic, dsp and m3 files exist and stores their names and URLs
 * in fields. The upgrade button checks the stored battery level, downloads the first offered file
 * on an IO thread and hands it to the OTA SDK. SDK state callbacks post messages to the handler,
 * which downloads the next file by OTA_TYPE until a closing dialog appears. isStartOtaProcedure
 * blocks leaving mid-update and decides whether a finished download starts an update.
 */
package com.ixmelix.FlagFitPro.activity;

import android.Manifest;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.base.RequestFirmwareBean;
import com.ixmelix.FlagFitPro.bean.FirmwareBean;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.http.ApiManager;
import com.ixmelix.FlagFitPro.http.AppError;
import com.ixmelix.FlagFitPro.http.CBImpl;
import com.ixmelix.FlagFitPro.http.ConfigureServiceUtils;
import com.ixmelix.FlagFitPro.http.Service;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.ota.FRBleCallBack;
import com.ixmelix.FlagFitPro.ota.FrBleCodeSDK;
import com.ixmelix.FlagFitPro.ota.FrBleOTASDK;
import com.ixmelix.FlagFitPro.ota.UteOtaTestUtils;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PermissoinUploadUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.listener.DeviceFirmwareVersionListener;
import com.yc.utesdk.listener.DeviceUiVersionListener;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.open.HttpDownloader;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpgradeActivity extends BaseActivity {

    @BindView(R.id.upgrade_iv_back)
    public AppCompatImageView upgrade_iv_back;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_right)
    public AppCompatImageView iv_right;
    @BindView(R.id.iv_sedentary_reminder)
    public ImageView iv_sedentary_reminder;
    @BindView(R.id.tv_latest_version_title)
    public TextView tv_latest_version_title;
    @BindView(R.id.tv_latest_version)
    public TextView tv_latest_version;
    @BindView(R.id.tv_dev_num)
    public TextView tv_dev_num;

    @BindView(R.id.bt_upgrade)
    public Button bt_upgrade;
    @BindView(R.id.bt_dsp_cancel)
    public Button bt_dsp_cancel;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.upgrade_layout)
    LinearLayout upgrade_layout;
    private int progress = 0;
    private boolean isUpdata = false;
    /**
     * Passed as the type to FrBleOTAUpate and read by the OTA_FISNH case to pick the next file: 1
     * while the pic file updates, 2 for dsp, 3 for m3.
     */
    private int OTA_TYPE = 2;  //OTA中调用的是哪个BIN
    private String deviceFirmwareVersion;

    private CountDownTimer timer;
    ConFirmDialog conFirmDialog;

    /**
     * Message codes for the handler, posted from the SDK callbacks, the firmware version query and
     * the disconnect callback.
     */
    private static final int OTA_Start = 0;
    private static final int OTA_UPDATA = 1;
    private static final int OTA_FISNH = 2;
    private static final int UI_FISNH = 3;
    private static final int OTA_FOR = 4;
    private static final int OTA_DSP = 5;
    private static final int OTA_BREAK = 6;

    private OtaDeviceInfo mOtaDeviceInfo;
    private FrBleCodeSDK frBleCodeSDK;
    private FrBleOTASDK frBleOTASDK;

    private int mCurrentProgress = -1;
    private GattDfuAdapter mGattDfuAdapter = null;
    private UteOtaTestUtils mUteOtaTestUtils;

    private boolean isStartOtaProcedure = false;

    /**
     * Replaced in initView with the app's external files directory plus a separator; each bin file
     * name is appended to it both to download and to update.
     */
    private String mBinFilePath = "/storage/emulated/0/Android/data/com.ixmelix.FlagFitPro/files/";
    private final String mTestBinFileName = "RB28279.bin";
    /**
     * An empty name means the server offered no file of that type; every branch tests these with
     * isEmpty before using them.
     */
    private String picFileName = "", dspFileName = "", m3FileName = "";
    /**
     * Name of the most recent download, placed in the text of the download-failed dialog (name 3).
     */
    private String xiaZaiFileName;
    private String mpicUrlPath = "", dspUrlPath = "", m3UrlPath = "";


    /**
     * Built without a Looper, so it posts to the thread that creates the activity; SDK callbacks
     * only set fields and send messages, and all view changes happen here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Dismissing the loading dialog here matters because the 60-second TimerTask in
                // onBindClick ends the screen with a failure toast while getShowDialog() still
                // reports it.
                case OTA_Start:
                    dismissLoadingDialog();
                    upgrade_layout.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    break;

                case OTA_UPDATA:
                    // progress is written by onBleOtaStateChange just before OTA_UPDATA is sent,
                    // so the bar shows the latest percent.
                    progressBar.setProgress(progress);
                    break;

                // Example: server offers pic and dsp only. After pic, OTA_TYPE goes to 2 and dsp
                // is downloaded; after dsp finishes, m3FileName is empty, so showBTBreak(1) shows
                // the finished dialog.
                case OTA_FISNH:

                    progressBar.setVisibility(View.GONE);
                    // Each finished file starts the download of the next one, as OTA_DSP does.
                    if (OTA_TYPE == 1) {
                        OTA_TYPE = 2;
                        startDownloadBinFile(dspUrlPath, mBinFilePath, dspFileName);
                    } else if (OTA_TYPE == 2) {

                        if (m3FileName.isEmpty()) {
                            showBTBreak(1);
                        } else {
                            OTA_TYPE = 3;
                            startDownloadBinFile(m3UrlPath, mBinFilePath, m3FileName);
                        }
                        MyApplication.LogE("进入OTA－－－　OTA_TYPE　＝　"+ OTA_TYPE);
                    } else if (OTA_TYPE == 3) {
                        showBTBreak(1);
                    }

                    break;

                // Sent once the queried firmware version has been saved to SPUtil, which updataGUi
                // reads back.
                case UI_FISNH: {
                    updataGUi();
                }
                break;

                // SDK state 5 moves straight to the m3 file, or to the finished dialog when no m3
                // file was offered, without passing through the OTA_FISNH chain.
                case OTA_DSP:
                    if (m3FileName.isEmpty()) {
                        showBTBreak(1);
                    } else {
                        OTA_TYPE = 3;
                        startDownloadBinFile(m3UrlPath, mBinFilePath, m3FileName);
                    }
                    break;

                case OTA_BREAK:
                    showBTBreak(2);
                    break;
            }
        }
    };
    /**
     * Shows the stored firmware version, then posts the device name, MAC, platform and language to
     * the firmware server and fills the pic, dsp and m3 fields from the answer.
     */
    private void updataGUi() {
        String device_name = "", device_firware_number = "";
        deviceFirmwareVersion = SPUtil.getInstance().getDeviceFirmwareVersion();
        // When the stored version is "0", device_name and device_firware_number stay empty in the
        // request.
        if (!deviceFirmwareVersion.equals("0")) {
            MyApplication.LogE("deviceFirmwareVersion == " + deviceFirmwareVersion);
            tv_latest_version_title.setText(StringUtil.getInstance().getStringResources(R.string.detectubg_is_new_version));

            tv_dev_num.setText(deviceFirmwareVersion + "     " + MyApplication.getBleClient().getDeviceAddress()); // 设备编号

            // Keeps "V" plus the second piece: "AB_V1.2" splits into ["AB_", "1.2"] giving "V1.2";
            // "XV1V2" gives "V1"; with no "V" the result is empty.
            String split1[] = deviceFirmwareVersion.split("V");
            device_firware_number = split1.length > 1 ? "V" + split1[1] : "";
            MyApplication.LogE("deviceFirmwareVersion == " + device_firware_number);
            tv_latest_version.setText(device_firware_number);
            // Keeps the text before the first "(": "Band (1A2B)" becomes "Band ".
            device_name = PrefUtils.getString(this, "device_name", "").split("\\(")[0];

        }

        String language = getResources().getConfiguration().locale.getLanguage();  // 获取语言
        String mac = PrefUtils.getString(this, "devcice_Mac", "");    // 蓝牙地址


        RequestFirmwareBean mRequestFirmwareBean = new RequestFirmwareBean();
        mRequestFirmwareBean.setBtname(device_name);
        mRequestFirmwareBean.setMac(mac);
        mRequestFirmwareBean.setPlatform(ConfigureServiceUtils.PLATFORM);
        mRequestFirmwareBean.setLanguage(language);
        RequestFirmwareBean.BtObject btObject = new RequestFirmwareBean.BtObject();
        // Only platform "1" fills the m3 and dsp version names, both with the same firmware
        // number; platform "0" sends an empty BtObject.
        if (ConfigureServiceUtils.PLATFORM.equals("0")){
        }else if (ConfigureServiceUtils.PLATFORM.equals("1")){
            btObject.setM3versionname(device_firware_number);
            btObject.setDspversionname(device_firware_number);

        }
        mRequestFirmwareBean.setDatas(btObject);

        MyApplication.LogE("请求 RequestFirmwareBean=" + new Gson().toJson(mRequestFirmwareBean));
        Service.getApiAPKManager("POST").getFirmwareVersion(ApiManager.getBtData(mRequestFirmwareBean)).enqueue(new CBImpl<FirmwareBean>() {
            @Override
            protected void success(FirmwareBean firmwareBean) {

                // A flag of 1 means files are offered; any other value shows the already-latest
                // text and hides the upgrade buttons.
                if (firmwareBean.getFlag()== 1) {

                    String version = "";

                    // Each entry uses only its first fileurl; the stored name is a type prefix
                    // plus urlname plus ".bin", e.g. urlname "abc" as m3 gives "cm3abc.bin". The
                    // shown version is the versionname of the last matched entry.
                    for (FirmwareBean.DataBean data : firmwareBean.getDatas()) {
                        if (data.getType().equals("pic")) {
                            // OTA_UPDATA has the value 1, so OTA_TYPE now marks the pic stage.
                            OTA_TYPE = OTA_UPDATA;


                            picFileName = "pic"+ data.getFileurl().get(0).getUrlname()+".bin";
                            version = data.getVersionname();
                            mpicUrlPath = data.getFileurl().get(0).getUrladdress();
                            isStartOtaProcedure = false;



                        } else if (data.getType().equals("m3")) {
                            m3FileName = "cm3"+ data.getFileurl().get(0).getUrlname()+".bin";
                            version = data.getVersionname();

                            m3UrlPath = data.getFileurl().get(0).getUrladdress();
                            MyApplication.LogE("请求 UrlPath  ="+m3UrlPath);

                            isStartOtaProcedure = false;
                        } else if (data.getType().equals("dsp")) {
                            // OTA_FISNH has the value 2, the dsp stage; a pic entry listed later
                            // still sets OTA_TYPE back to 1.
                            if (picFileName.isEmpty()) {  // 没有pic文件下载
                                OTA_TYPE = OTA_FISNH;
                            }

                            dspFileName = "dsp"+ data.getFileurl().get(0).getUrlname()+".bin";
                            version = data.getVersionname();
                            dspUrlPath = data.getFileurl().get(0).getUrladdress();
                            isStartOtaProcedure = false;

                            MyApplication.LogE("请求 UrlPath  ="+dspUrlPath);
                        }
                    }

                    tv_latest_version_title.setText(StringUtil.getInstance().getStringResources(R.string.new_version_found));
                    //最新版本号
                    tv_latest_version.setText(version);

                    // A pic file alone leaves the upgrade buttons hidden; they appear only when a
                    // dsp or m3 file is offered.
                    if (dspFileName.isEmpty() && m3FileName.isEmpty()) {
                        upgrade_layout.setVisibility(View.GONE);
                    } else {
                        upgrade_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_latest_version_title.setText(StringUtil.getInstance().getStringResources(R.string.alread_latest_version));
                    upgrade_layout.setVisibility(View.GONE);

                }
                tv_latest_version.setVisibility(View.VISIBLE);
                tv_dev_num.setVisibility(View.VISIBLE);
            }

            @Override
            protected void error(AppError error) {
                super.error(error);
            }
        });
    }

    @Override
    public void init() {
        initView();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_firmware_upgrade;
    }



    /**
     * Registers with EventBus, which onDestroy undoes. It then starts the version queries and
     * creates the OTA SDK for the Bluetooth device connected at this moment.
     */
    private void initView() {
        EventBus.getDefault().register(this);
        tv_title.setText(R.string.firmware_upgrade);

        mBinFilePath = MyApplication.getcontext().getExternalFilesDir(null).getAbsolutePath() + File.separator;


        mUteOtaTestUtils = UteOtaTestUtils.getInstance();
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        // The firmware version query runs only once storage permission is granted; a failed query
        // leaves the screen without version data.
        PermissoinUploadUtil.getInstance().requestPermission("2", this, permissions, granted -> {
            if (granted){
                MyApplication.getBleConnection().queryFirmwareVersion(new DeviceFirmwareVersionListener() {
                    @Override
                    public void queryFirmwareVersionSuccess(String firmwareVersion) {
                        MyApplication.LogE("获取设备的固件版本号----" + firmwareVersion);
                        PrefUtils.putString(UpgradeActivity.this, "firmwareversion", firmwareVersion);
                        SPUtil.getInstance().setDeviceFirmwareVersion(firmwareVersion);
                        handler.sendEmptyMessage(UI_FISNH);
                    }

                    @Override
                    public void queryFirmwareVersionFail() {

                    }
                });
            }
        });
        // The UI version is only queried when DeviceMode reports the function flag passed in; the
        // result is stored, not shown.
        if (DeviceMode.isHasFunction_5(4194304)) {
            MyApplication.getBleConnection().queryDeviceUiVersion(new DeviceUiVersionListener() {
                @Override
                public void queryDeviceUiVersionSuccess(String UiVersion) {
                    MyApplication.LogE(" UI 版本号----" + UiVersion);
                    PrefUtils.putString(UpgradeActivity.this, "Device_Ui_Version_sp", UiVersion);
                    SPUtil.getInstance().setDeviceUiVersion(UiVersion);


                }

                @Override
                public void queryDeviceUiVersionFail() {

                }
            });
        }

        frBleOTASDK = new FrBleOTASDK(this, MyApplication.getBleClient().getBluetoothDevice(), new FRBleCallBack() {
            @Override
            public void onBleOtaConnect() {
                LogUtils.e("onBleOtaConnect");


            }

            @Override
            public void onBleOtaDisConnect() {
                LogUtils.e("蓝牙断开----   onBleOtaDisConnect");
                handler.sendEmptyMessage(OTA_BREAK);



            }

            @Override
            public void onBleOtaReady() {
                LogUtils.e("onBleOtaReady");

            }

            @Override
            public void onBleOtaUUIDError() {
                LogUtils.e("onBleOtaUUIDError");
            }

            @Override
            public void onBleOtaStateChange(int state, int percent) {

                LogUtils.e("onBleOtaStateChange   state =  " + state + "----  percent  =" + percent);

                // States 0, 1, 2 and 5 map to start, progress, finished and dsp messages; any
                // other state is only logged.
                if (state == 0) {
                    //开始OTA
                    handler.sendEmptyMessage(OTA_Start);

                } else if (state == 1) {
                    progress = percent;
                    handler.sendEmptyMessage(OTA_UPDATA);

                } else if (state == 2) {

                    handler.sendEmptyMessage(OTA_FISNH);

                } else if (state == 5) {
                    handler.sendEmptyMessage(OTA_DSP);
                }

            }
        });

    }

    @OnClick({R.id.upgrade_iv_back, R.id.bt_dsp_cancel, R.id.bt_upgrade,})
    public void onBindClick(View v) {
        switch (v.getId()) {
            case R.id.upgrade_iv_back:  // 返回键
                doFinish();
                break;

            case R.id.bt_dsp_cancel:
                doFinish();
                break;

            case R.id.bt_upgrade:     // 开始更新
                // A missing "Battery" value reads as 0 and blocks the update; the level must be
                // above 40, so 41 passes and 40 is refused.
                int device_battey = PrefUtils.getInt(MyApplication.getcontext(), "Battery", 0);
                LogUtils.d("device_battey Battery = " + device_battey);
                if (device_battey > 40) {
                    showLoadingDialog(this, StringUtil.getInstance().getStringResources(R.string.firmware_upgrade_in_progress));
                    // Set before the download starts because the download's success handler only
                    // starts an update while this flag is true.
                    isStartOtaProcedure = true;
                    MySPUtil.getInstance().setFiveMode(true);
                    // Files are tried in the order pic, dsp, m3; the pic path keeps the OTA_TYPE
                    // set from the server answer.
                    if (!picFileName.isEmpty()) {
                        startDownloadBinFile(mpicUrlPath, mBinFilePath, picFileName);
                    } else if (!dspFileName.isEmpty()) {
                        OTA_TYPE = 2;
                        startDownloadBinFile(dspUrlPath, mBinFilePath, dspFileName);
                    } else if (!m3FileName.isEmpty()) {
                        OTA_TYPE = 3;
                        startDownloadBinFile(m3UrlPath, mBinFilePath, m3FileName);
                    }

                    // A one-shot java.util.Timer, separate from the timer field; if the loading
                    // dialog still shows after 60 seconds, it clears the flags, shows a toast and
                    // closes the screen.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getShowDialog()){
                                dismissLoadingDialog();
                                isStartOtaProcedure = false;
                                MySPUtil.getInstance().setFiveMode(false);
                                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.huoqu_failed));
                                finish();
                            }
                        }
                    }, 60 * 1000);

                } else {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.dianliang));
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }



    /**
     * Asks for storage permission again, then runs FrBleOTAUpate on a new thread with the file
     * path and the given type. An exception is only printed, so the handler gets no message for
     * it.
     */
    private void upateOTa(int type, String bin) {
        LogUtils.d("startDownloadBinFile 开始升级");
        String[] permissions = new String[]{

                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        PermissoinUploadUtil.getInstance().requestPermission("2", this, permissions, granted -> {
            if (granted){
                LogUtils.d("startDownloadBinFile 开始OTA  type  =  " + type + "  ~~~~~~    binFilePathName =  " + bin);
                File file = new File(bin);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            frBleOTASDK.FrBleOTAUpate(file.getPath(), type);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });

    }

    /**
     * While isStartOtaProcedure is true this only shows a toast; otherwise it clears five mode and
     * closes the screen.
     */
    private void doFinish() {
        if (isStartOtaProcedure) {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.firmware_upgrade_in_progress));

        } else {
            MySPUtil.getInstance().setFiveMode(false);
            finish();
        }

    }


    /**
     * The type comes from the current OTA_TYPE, so callers set OTA_TYPE before starting the
     * download that leads here.
     */
    private void upgradeStart(String file) {
        if (!file.isEmpty()) {

            upateOTa(OTA_TYPE, mBinFilePath + file);

        } else {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.rtk_initalization));
        }

    }


    /**
     * Downloads on the RxJava IO scheduler and handles the result on the main thread; a result of
     * 0 counts as success, any other value opens the failed-download dialog. Errors reaching the
     * empty error consumer are dropped.
     */
    private void startDownloadBinFile(String binurl, String bineFilePath, String binFileName) {
        xiaZaiFileName = binFileName;
        try {

            /*rxjava的线程调度*/
            Flowable.just(0) /*上游事件发送 下游事件接收*/
                    .subscribeOn(Schedulers.io()) /*订阅事件上游发送事件的线程*/
                    .map((integer) -> {
                        return HttpDownloader.downloadFile(binurl, bineFilePath, binFileName);
                    })

                    .observeOn(AndroidSchedulers.mainThread()) /*指定下游接受事件的线程调度器*/
                    .subscribe((returnResult) -> {
                        if (returnResult == 0) {
                            LogUtils.d("startDownloadBinFile 下载成功  fileName   " + binFileName);
                            isUpdata = false;
                             // A download that finishes after the flag is cleared, e.g. by the
                             // 60-second timeout, is kept on disk but not installed.
                             if (isStartOtaProcedure) {
                                upgradeStart(binFileName);
                            }
                        } else {
                            LogUtils.d("startDownloadBinFile" + binFileName + "下载失败");
                            isUpdata = true;
                            showBTBreak(3);

                        }

                    }, (throwable) -> {
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Clears the dialog reference and five mode and unregisters from EventBus, matching the setup
     * in initView.
     */
    @Override
    protected void onDestroy() {
        conFirmDialog = null;
        MySPUtil.getInstance().setFiveMode(false);
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.onFinish();
        }
        super.onDestroy();
    }

    /**
     * Downloads the dsp file for type 2 or the m3 file for type 3, and does nothing when the band
     * is disconnected or the type is anything else.
     */
    public void startTime(Integer type) {
        if (!MyApplication.getBleClient().isConnected()) {
            return;
        }
        MyApplication.LogE("进入OTA－－－　OTA_TYPE　＝　"+  type);
        if (type == 2) {

            startDownloadBinFile(dspUrlPath, mBinFilePath, dspFileName);
        } else if (type == 3) {
            startDownloadBinFile( m3UrlPath, mBinFilePath, m3FileName);
        }

    }

    /**
     * Receives MessageEvent on the main thread; an "OTA" message leads to no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        String message = messageEvent.getMessage();
        if (message.equals("OTA")) {

        }
    }



    @Override
    public void getBleState(int state) {

    }

    private long leaveTime  = 60 * 1000;


    /**
     * type 1: 固件升级结束, 2: 蓝牙断开, 3: 文件下载失败
     */
    private void showBTBreak(int name) {
        // The dialog is built once; later calls show the same instance, keeping the texts and the
        // name value captured by its listener from the first call.
        if (conFirmDialog == null) {
            conFirmDialog = new ConFirmDialog(this, new BaseListener() {
                @Override
                public void onSuccess(Dialog openDialog, String tag) {
                    super.onSuccess(openDialog, tag);
                    switch (tag) {
                        // Tag "1" resets the flags for the captured name, restoring the upgrade
                        // layout on disconnect, then dismisses and closes the screen. Tag "2" only
                        // dismisses.
                        case "1":

                            if (name == 2) {
                                upgrade_layout.setVisibility(View.VISIBLE);
                                progressBar.setVisibility(View.GONE);
                                progressBar.setProgress(0);
                                MySPUtil.getInstance().setFiveMode(false);

                            } else if (name == 1) {
                                isStartOtaProcedure = false;
                                MySPUtil.getInstance().setFiveMode(false);

                            } else if (name == 3) {
                                isStartOtaProcedure = false;
                                MySPUtil.getInstance().setFiveMode(false);

                            }


                            openDialog.dismiss();
                            finish();

                            break;
                        case "2":
                            openDialog.dismiss();
                            break;
                    }
                }
            });

            if (name == 2) {
                conFirmDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.blue_statu));
                conFirmDialog.setTile(StringUtil.getInstance().getStringResources(R.string.Bluetooth_disconnected));
                conFirmDialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.deny));
                conFirmDialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.are));
            } else if (name == 1) {
                conFirmDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.firmware_upgrade));
                conFirmDialog.setTile(StringUtil.getInstance().getStringResources(R.string.firmware_upgrade_string));
                conFirmDialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.deny));
                conFirmDialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.are));
            } else if (name == 3) {
                conFirmDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.upgrade_download_stirng)); // 下载失败
                conFirmDialog.setTile(xiaZaiFileName + StringUtil.getInstance().getStringResources(R.string.upgrade_download_stirng)); // 文件下载失败
                conFirmDialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.deny));
                conFirmDialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.are));
            }

            // Back and outside touches cannot close the dialog, so one of its two buttons must be
            // used.
            conFirmDialog.setGoncancel(true);
            conFirmDialog.setCanceledOnTouchOutside(false);
            conFirmDialog.setCancelable(false);
            conFirmDialog.getWindow().setGravity(Gravity.CENTER);
            conFirmDialog.create();
        }
        // An exception from show() is printed and the dialog stays hidden.
        try {
            conFirmDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
