package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.data.BleDevice;
import com.ixmelix.FlagFitPro.R;

import java.util.List;

/**
 * Rows of the legacy FastBle connect screen (Connecting_deviceActivity): device name and MAC. The
 * list is the caller's own, so it must call notifyDataSetChanged after changing it. A row tap goes
 * to the OnItemClickListener with the row position.
 */
public class Connecting_device_Adapter extends RecyclerView.Adapter<Connecting_device_Adapter.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    private final Context context;
    private final List<BleDevice> devices;
    private OnItemClickListener onItemClickListener;

    public Connecting_device_Adapter(Context context, List<BleDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.connecting_device_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        BleDevice device = devices.get(position);
        holder.tv_name.setText(device.getName());
        holder.tv_mac.setText(device.getMac());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tv_name;
        final TextView tv_mac;

        ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_mac = itemView.findViewById(R.id.tv_mac);
            // FastBle's device carries no signal level here, so the signal icon is not shown.
            itemView.findViewById(R.id.tv_rssi).setVisibility(View.GONE);
        }
    }
}
