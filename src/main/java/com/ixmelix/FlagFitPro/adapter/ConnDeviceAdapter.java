/*
 * Lists Bluetooth scan results, one row per UteScanDevice, showing the device name, its MAC
 * address and a signal-strength icon. convert reads all three from the device and its RSSI, and
 * updateRssiSignal turns the RSSI into one of six drawables.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;
import com.yc.utesdk.scan.UteScanDevice;

import java.util.List;

public class ConnDeviceAdapter extends BaseQuickAdapter<UteScanDevice, BaseViewHolder> {
    private Context context;
    /**
     * Like the other two view fields, reassigned in every convert call, so it holds the views of
     * the row bound most recently.
     */
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_mac)
    public TextView tv_mac;
    @BindView(R.id.tv_rssi)
    public ImageView tv_rssi;


    public ConnDeviceAdapter(int layoutResId, Context context, List<UteScanDevice> data) {
        super(layoutResId, data);
    }

    public ConnDeviceAdapter(Context context, List<UteScanDevice> data) {
        this(R.layout.connecting_device_adapter, context, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, UteScanDevice item) {
        tv_name = helper.getView(R.id.tv_name);
        tv_mac = helper.getView(R.id.tv_mac);
        tv_rssi = helper.getView(R.id.tv_rssi);
        // Name and address come from the wrapped Android BluetoothDevice.
        tv_name.setText(item.getDevice().getName());
        tv_mac.setText(item.getDevice().getAddress());
        //根据信号强度显示对应的信号图标
        tv_rssi.setImageResource(updateRssiSignal(item.getRssi()));

    }

    /**
     * Checks thresholds from strongest to weakest and returns the first match, using strict
     * greater-than. For example, -60 fails > -41 and > -53 but passes > -65, giving signal3.
     * Exactly -41 gives signal4, and -90 or lower gives signal0.
     */
    private int updateRssiSignal(int rssi) {
        if (rssi > -41) {
            return R.drawable.signal5;
        } else if (rssi > -53) {
            return R.drawable.signal4;
        } else if (rssi > -65) {
            return R.drawable.signal3;
        } else if (rssi > -76) {
            return R.drawable.signal2;
        } else if (rssi > -90) {
            return R.drawable.signal1;
        } else {
            return R.drawable.signal0;
        }
    }
}
