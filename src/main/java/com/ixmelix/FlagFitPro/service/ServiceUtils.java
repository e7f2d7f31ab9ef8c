/*
 * Lazily created singleton that binds BluetoothLeService on construction. It then hands out the
 * bound service once the connection callback has delivered it.
 */
package com.ixmelix.FlagFitPro.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

public class ServiceUtils {
    private BluetoothLeService mLeService;
    private Context  mContext;
    private static ServiceUtils instance;
    /**
     * Result of bindService; it stays false if the call threw. It decides whether stopBleService
     * unbinds.
     */
    private boolean connect_result;

    private ServiceUtils(Context context){
        // Only the context from the first getInstance call is kept; unbinding and stopping later
        // go through it.
        this.mContext = context;
        Intent gattServiceIntent = new Intent(context, BluetoothLeService.class);

        try {
            connect_result = context.bindService(gattServiceIntent, mConnection, Context.BIND_AUTO_CREATE);
        }catch (Exception ex){
            MyApplication.LogE("ZD Exception=" + ex);
        }

        MyApplication.LogE("bindService,connect_result=" + connect_result);
    }

    /**
     * Later calls ignore their context argument until stopBleService clears the instance.
     */
    public static ServiceUtils getInstance(Context context){
        if (instance == null){
            instance = new ServiceUtils(context);
        }
        return instance;
    }

    /**
     * Returns null until onServiceConnected has run, and again after stopBleService.
     */
    public BluetoothLeService getService(){
        return mLeService;
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // The binder is cast to BluetoothLeService.LocalBinder, which hands back the service
            // object itself.
            mLeService = ((BluetoothLeService.LocalBinder) service).getService();
            MyApplication.LogE("onServiceConnected onServiceConnected  mICallback =");
            MyApplication.LogE("蓝牙服务启动完成");
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }

    };

    public void stopBleService() {
        if (connect_result) {
            try {
                // Unbinds only when the bind reported success; an exception here is ignored and
                // connect_result then stays true.
                mContext.unbindService(mConnection);
                connect_result = false;
            } catch (Exception ex) {

            }

        }

        mLeService = null;
        // Clearing the singleton makes the next getInstance create a new object and bind again.
        instance = null;

        MyApplication.LogE("unBindService,connect_result2=" + connect_result);

       // With the "exit_restart_service" preference unset or false, the service behind the
       // START_SERVICE action in this package is stopped as well.
       boolean isRestart = PrefUtils.getBoolean(mContext,"exit_restart_service",false);
       if(!isRestart) {
           //解除绑定后 未设置退出保留时停止服务
           Intent service = new Intent();
           service.setAction("com.ixmelix.FlagFitPro.action.START_SERVICE");
           service.setPackage(mContext.getPackageName());
           mContext.stopService(service);
       }
    }
}
