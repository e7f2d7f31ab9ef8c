/*
 * Drives a realsil GATT DFU upgrade of the device the UTE BLE client is connected to. Creating the
 * singleton initializes the realsil core and DFU libraries and obtains the DFU adapter. Callers
 * then connect with rkConnectDevice, start with startOta, and finish with abortOta, which closes
 * and drops the adapter. After that, startOta returns false and rkConnectDevice does nothing until
 * getGattDfuAdapter is called again.
 */
package com.ixmelix.FlagFitPro.ota;

import com.realsil.sdk.core.RtkConfigure;
import com.realsil.sdk.core.RtkCore;
import com.realsil.sdk.dfu.RtkDfu;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.ixmelix.FlagFitPro.MyApplication;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.ota.UteOtaUtils;

public class UteOtaTestUtils
{
    private UteOtaTestUtils()
    {
        initRtkSdk();
    }

    private static UteOtaTestUtils instance;

    /**
     * The check is not synchronized, so two threads making the first call at once could each
     * construct an instance and initialize the SDK twice.
     */
    public static UteOtaTestUtils getInstance()
    {
        if (instance == null)
        {
            instance = new UteOtaTestUtils();
        }
        return instance;
    }

    private final boolean isDebug = true; //日志开关

    private void initRtkSdk()
    {
        RtkConfigure rtkConfigure = new RtkConfigure.Builder()
                .debugEnabled(isDebug)
                .printLog(isDebug)
                .logTag("OTA")
                .build();
        RtkCore.initialize(MyApplication.getcontext(), rtkConfigure);
        // The same isDebug switch selects the flow described in the trailing comment, so turning
        // logging off would also change the upgrade flow.
        RtkDfu.initialize(MyApplication.getcontext(), isDebug); //true，  走2合1流程；  false， 走非2合1流程
        getGattDfuAdapter();
    }

    private GattDfuAdapter mGattDfuAdapter = null;

    public GattDfuAdapter getGattDfuAdapter()
    {

        // Fetches the adapter lazily, which also recreates it after abortOta has cleared the
        // field.
        if (mGattDfuAdapter == null)
        {
            mGattDfuAdapter = GattDfuAdapter.getInstance(MyApplication.getcontext());
            LogUtils.i("mGattDfuAdapter=" + mGattDfuAdapter);
        }
        return mGattDfuAdapter;
    }


    /**
     * 初始化OTA后调用此接口
     */
    public void rkConnectDevice()
    {
        // Does nothing unless the UTE client reports a live connection. The DFU connection reuses
        // that device's address with a reconnect count of 3.
        if (UteBleClient.getUteBleClient().isConnected())
        {
            String mDeviceAddress = UteBleClient.getUteBleClient().getDeviceAddress();
            ConnectParams.Builder connectParamBuilder = new ConnectParams.Builder()
                    .address(mDeviceAddress)
                    .reconnectTimes(3);
            if (mGattDfuAdapter != null)
            {
                boolean connectDevice = mGattDfuAdapter.connectDevice(connectParamBuilder.build());
                LogUtils.i("connectDevice=" + connectDevice);
            }
        }
    }

    /**
     * 升级完成用该接口终止流程
     */
    public void abortOta()
    {
        LogUtils.i("abortOta mGattDfuAdapter =" + mGattDfuAdapter);
        if (mGattDfuAdapter != null)
        {
            mGattDfuAdapter.abort();
            // Abort stops any running procedure before close releases the adapter. Nulling the
            // field forces a fresh adapter next time.
            mGattDfuAdapter.close();
            mGattDfuAdapter = null;
        }
    }


    private DfuConfig mDfuConfig;

    /**
     * 升级入口
     * initOTA
     * connectDevice
     * startOta
     * abort
     * close
     *
     * @param binFilePathName The path of the local of version
     * @param info            The info of device
     * @return True is start upgrade succeed and false is not
     */
    public boolean startOta(String binFilePathName, OtaDeviceInfo info)
    {
        LogUtils.i("abortOta binFilePathName =" + binFilePathName);
        // Returns false without touching the config when the adapter was never obtained or was
        // cleared by abortOta.
        if (mGattDfuAdapter == null)
        {
            return false;
        }
        // The config object is reused across upgrades, and its address and file path are
        // overwritten on each call.
        if (mDfuConfig == null)
        {
            mDfuConfig = new DfuConfig();
        }
        mDfuConfig.setAddress(UteBleClient.getUteBleClient().getDeviceAddress());
        mDfuConfig.setFilePath(binFilePathName);
        /**参数：deviceId=0x10；
         getPriorityWorkMode接口会对工作模式进行筛选，参数代表的是当前设备*/

        OtaModeInfo otaModeInfo = mGattDfuAdapter.getPriorityWorkMode(0x10);//根据自己的deviceId进行筛选
        mDfuConfig.setOtaWorkMode(otaModeInfo.getWorkmode());
        mDfuConfig.setVersionCheckEnabled(false);       // 关闭版本检查
        mDfuConfig.setBatteryCheckEnabled(true);        // 配合方法setLowBatteryThreshold进行使用
        mDfuConfig.setLowBatteryThreshold(0x1E);        // 电量阈值，0x1E即30%的电量
        mDfuConfig.setSecretKey(UteOtaUtils.UTE_OTA_SECRET_KEY);
        // The result says only whether the procedure started. Progress and completion are not
        // followed here.
        boolean startOtaProcedure = mGattDfuAdapter.startOtaProcedure(info, mDfuConfig);
        LogUtils.i("startOta startOtaProcedure =" + startOtaProcedure);
        return startOtaProcedure;
    }
}
