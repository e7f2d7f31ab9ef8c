/*
 * Shows sport goal options as checkbox rows using the item_sport_target layout. For each row,
 * convert builds the label from the bean, copies the bean's checked flag onto the box and
 * registers the box for child-click callbacks. Click handling is done by whoever listens on the
 * adapter.
 */
package com.ixmelix.FlagFitPro.adapter;

import android.content.Context;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.bean.SportTargetBean;

import java.util.List;

public class SportTargetAdapter extends BaseQuickAdapter<SportTargetBean, BaseViewHolder> {
    @BindView(R.id.item_button)
    public CheckBox item_button;

    private Context context;

    public SportTargetAdapter(int layoutResId, Context context, List<SportTargetBean> datas) {
        super(layoutResId, datas);
    }

    public SportTargetAdapter(Context context, List<SportTargetBean> datas) {
        this(R.layout.item_sport_target, context, datas);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SportTargetBean bean) {
        item_button = (CheckBox) helper.getView(R.id.item_button);
        // Clicks on the box are routed to the adapter's item-child click listener, so the owner
        // can update the beans and rebind.
        helper.addOnClickListener(R.id.item_button);
        // A custom goal with value 0 shows only its title. Any other bean shows title, value and
        // unit run together; for example, title "Run ", value 30 and unit "min" give "Run 30min".
        if (bean.isCustom()) {
            if (bean.getValue() == 0) {
                item_button.setText(bean.getTitle());
            } else {
                String text = bean.getTitle() + bean.getValue() + bean.getUnit();
                item_button.setText(text);
            }
        } else {
            String text = bean.getTitle() + bean.getValue() + bean.getUnit();
            item_button.setText(text);
        }
        // Set on every bind, so a recycled row never keeps the previous bean's checked state.
        item_button.setChecked(bean.isCheck());
    }
}
