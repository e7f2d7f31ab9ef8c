/*
 * Compares two snapshots of scanned Bluetooth devices for DiffUtil, so a list updates only the
 * rows that changed. A device keeps its identity through its MAC address, and its row counts as
 * changed when the name differs.
 */
package com.ixmelix.FlagFitPro.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.blankj.utilcode.util.StringUtils;
import com.clj.fastble.data.BleDevice;

import java.util.List;

public class ScanDiffCallBack extends DiffUtil.Callback {

    private List<BleDevice> oldDevices;
    private List<BleDevice> newDevices;


    public ScanDiffCallBack(List<BleDevice> oldData,List<BleDevice> newData){
        oldDevices = oldData;
        newDevices = newData;
    }

    @Override
    public int getOldListSize() {
        return oldDevices.size();
    }

    @Override
    public int getNewListSize() {
        return newDevices.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Entries with the same MAC are the same device even after a rename. DiffUtil then asks
        // areContentsTheSame, and a different name marks the row for rebinding rather than remove
        // and insert.
        return StringUtils.equals(oldDevices.get(oldItemPosition).getMac(),newDevices.get(newItemPosition).getMac());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return StringUtils.equals(oldDevices.get(oldItemPosition).getName(),newDevices.get(newItemPosition).getName());
    }
}
