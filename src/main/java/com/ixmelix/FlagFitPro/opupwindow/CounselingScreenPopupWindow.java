/*
 * Shows a bubble popup with three tappable rows and reports which one was chosen. Each row closes
 * the popup, then calls the listener's onSuccess(int) with 1, 2 or 3. initView looks the rows up
 * directly after the base setup, so the click handlers get their views from findViewById rather
 * than from the annotated fields.
 */
package com.ixmelix.FlagFitPro.opupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.listener.BaseListener;

public class CounselingScreenPopupWindow extends BasePopupWindow {
    @BindView(R.id.tv_mine)
    public TextView tv_mine;
    @BindView(R.id.tv_addition)
    public TextView tv_addition;
    @BindView(R.id.tv_my_message)
    public TextView tv_my_message;
    @BindView(R.id.mine_layout)
    public LinearLayout mine_layout;
    @BindView(R.id.addition_layout)
    public LinearLayout addition_layout;
    @BindView(R.id.message_lat)
    public LinearLayout message_lat;
    private Context mcontext;
    private BaseListener listener;

    /**
     * The listener is stored after super returns, and the click handlers read it only when a row
     * is tapped. It must be non-null, because the handlers call it without a check.
     */
    public CounselingScreenPopupWindow(Context context, BaseListener listener) {
        super(context, R.layout.dialog_bubble);
        mcontext = context;
        this.listener = listener;
    }

    @Override
    protected void initView(View mMenuView) {
        super.initView(mMenuView);
        mine_layout = mMenuView.findViewById(R.id.mine_layout);
        addition_layout = mMenuView.findViewById(R.id.addition_layout);
        message_lat = mMenuView.findViewById(R.id.message_lat);
        mine_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismissing first closes the popup before the caller reacts to choice 1. The
                // other two rows pass 2 and 3 the same way.
                listener.onSuccess(1);
            }
        });

        addition_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSuccess(2);
            }
        });

        message_lat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onSuccess(3);
            }
        });
    }
}
