/*
 * Shows custom watch face previews as a list of item views using the fragment_dial_item layout.
 * For each WatchFaceCustomInfo, convert scales its bitmap by 1.35 in width and height through
 * WatchFaceUtil. It then puts the result into the row's iv_bg image view.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

import java.util.List;

public class WactchCustomAdapter extends BaseQuickAdapter<WatchFaceCustomInfo, BaseViewHolder> {
    private Context context;

    public WactchCustomAdapter(int layoutResId, Context context, List<WatchFaceCustomInfo> datas) {
        super(layoutResId, datas);
    }

    public WactchCustomAdapter(Context context, List<WatchFaceCustomInfo> datas) {
        this(R.layout.fragment_dial_item, context, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchFaceCustomInfo bean) {

        ImageView imgView = helper.getView(R.id.iv_bg);
        CheckBox mCbCheck = helper.getView(R.id.checkbox);
        // Skips the image when the row layout has no iv_bg view.
        if (imgView != null){
            // Scales the bean's bitmap by the same 1.35 factor on both axes, keeping its
            // proportions; a 100 by 200 source becomes about 135 by 270.
            Bitmap outScaledBitmap = WatchFaceUtil.getInstance().zoomBitmap(bean.getBitmap(), 1.35f, 1.35f);
            imgView.setImageBitmap(outScaledBitmap);
        }
    }
}
