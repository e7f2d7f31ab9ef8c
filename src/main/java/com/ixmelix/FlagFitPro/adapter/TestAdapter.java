/*
 * Binds TestBean rows to the item_test layout. convert sets nothing, so each row shows the layout
 * as inflated.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.TestBean;

import java.util.List;

public class TestAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

    private Context context;

    public TestAdapter(int layoutResId, Context context, List<TestBean> datas) {
        super(layoutResId, datas);
    }

    /**
     * Chooses item_test as the row layout and keeps the context after delegating.
     */
    public TestAdapter(Context context, List<TestBean> datas) {
        this(R.layout.item_test, context, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TestBean bean) {

    }
}
