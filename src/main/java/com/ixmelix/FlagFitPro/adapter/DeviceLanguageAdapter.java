/*
 * Renders a list of device language choices, with a check mark on the selected entry and a divider
 * under every row except the last. BaseQuickAdapter calls convert for each bound row, and convert
 * stores that row's views in the shared fields, so these fields only hold the views of the row
 * bound most recently.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.DeviceLanguageBean;

import java.util.List;

public class DeviceLanguageAdapter extends BaseQuickAdapter<DeviceLanguageBean, BaseViewHolder> {

    @BindView(R.id.item_name_tv)
    public TextView item_name_tv;
    @BindView(R.id.iv_two)
    public ImageView iv_two;
    @BindView(R.id.item_view)
    public View item_view;
    private Context context;

    public DeviceLanguageAdapter(int layoutResId, Context context, List<DeviceLanguageBean> data) {
        super(layoutResId, data);
    }

    public DeviceLanguageAdapter(Context context, List<DeviceLanguageBean> data) {
        this(R.layout.item_device_language, context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, DeviceLanguageBean bean) {
        iv_two = holder.getView(R.id.iv_two);
        item_name_tv = holder.getView(R.id.item_name_tv);
        item_view = holder.getView(R.id.item_view);
        item_name_tv.setText(bean.getLanguageName());
        // Both branches set visibility because rows are recycled, and a row that showed a check
        // mark for an earlier item must hide it again.
        if (bean.isIscheckd()){
            iv_two.setVisibility(View.VISIBLE);
        }else {
            iv_two.setVisibility(View.GONE);
        }
         // Only the final row hides the divider: with 5 languages, position 4 equals size minus 1,
         // so that row ends without a line.
         if (holder.getLayoutPosition() == getData().size() - 1) {
             item_view.setVisibility(View.GONE);
        } else {
            item_view.setVisibility(View.VISIBLE);
        }
    }
}
