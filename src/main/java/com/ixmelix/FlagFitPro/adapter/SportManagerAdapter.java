/*
 * Shows a list of SportManagerBean items, each as an icon and a name in the item_sport row layout.
 * BaseQuickAdapter calls convert once per visible row with that row's holder and bean. The public
 * view fields are reassigned on every call, so between calls they point at the most recently bound
 * row.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.SportManagerBean;

import java.util.List;

public class SportManagerAdapter extends BaseQuickAdapter<SportManagerBean, BaseViewHolder> {
    @BindView(R.id.iv_icon)
    public AppCompatImageView iv_icon;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    private Context context;

    public SportManagerAdapter(int layoutResId, Context context, List<SportManagerBean> datas) {
        super(layoutResId, datas);
    }

    /**
     * The layout is fixed to item_sport; the context is stored only after the other constructor
     * returns.
     */
    public SportManagerAdapter(Context context, List<SportManagerBean> datas) {
        this(R.layout.item_sport, context, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SportManagerBean bean) {
        // Views are read from this row's holder rather than from the bound fields, because one
        // adapter serves many recycled rows.
        iv_icon = (AppCompatImageView) helper.getView(R.id.iv_icon);
        tv_name = (TextView) helper.getView(R.id.tv_name);
        // getIcon is passed as a drawable resource id.
        iv_icon.setImageResource(bean.getIcon());
        tv_name.setText(bean.getName());
    }
}
