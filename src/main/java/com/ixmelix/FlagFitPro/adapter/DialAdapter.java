/*
 * Shows watch face previews in a list, loading each preview image with Glide and optionally
 * showing a selection checkbox on each row. setType decides for all rows whether the checkbox
 * appears. Ticking a checkbox writes the choice straight back into that row's
 * WatchFaceOnlineOneInfo, so the data list itself records which faces are selected.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import java.util.List;

public class DialAdapter extends BaseQuickAdapter<WatchFaceOnlineOneInfo, BaseViewHolder> {
    private Context context;

    public DialAdapter(int layoutResId, Context context, List<WatchFaceOnlineOneInfo> data) {
        super(layoutResId, data);
    }

    public DialAdapter(Context context, List<WatchFaceOnlineOneInfo> data) {
        this(R.layout.fragment_dial_item, context, data);
        this.context = context;
    }

    private boolean misChecked = false;
    private int type ;
    @Override
    protected void convert(BaseViewHolder holder, WatchFaceOnlineOneInfo dialDataBean) {
        ImageView ivBg = holder.getView(R.id.iv_bg);
        CheckBox checkBox = holder.getView(R.id.checkbox);

        // Loading errors are caught and printed so one bad preview does not stop the row from
        // binding; the placeholder shows until the image arrives.
        try {
            RequestOptions requestOptions = new RequestOptions()
                    // 缓存全尺寸
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(dialDataBean.getPreview()).apply(requestOptions).placeholder(R.drawable.ic_theme).into(ivBg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only type 1 shows the checkbox; any other value, including the default 0 before setType
        // is called, hides it.
        if (type == 1) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        // The old listener is removed before setChecked. Otherwise, restoring a recycled
        // checkbox's state would fire the listener still tied to the previously bound item and
        // overwrite that item's selection.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(dialDataBean.isSelect());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                misChecked = isChecked;
                dialDataBean.setSelect(isChecked);
            }
        });
    }

    /**
     * 1 用于选择显示
     */
    public void setType(int type){
        this.type = type;
    }
}
