/*
 * Shows a watch-face detail dialog on top of BaseDialog. ButterKnife fills the public view fields
 * from the dial_plate layout during the base constructor, and initView then wires the action
 * button. Callers fill in the text and image through the chained setters. A button tap reports
 * success to the BaseListener with this dialog and the sync message string.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.listener.BaseListener;

public class CommonDialog extends BaseDialog {
    private BaseListener listener;

    public CommonDialog(Context context) {
        super(R.layout.dialog_dial_plate, context);
    }

    /**
     * Runs inside BaseDialog's constructor after ButterKnife.bind, so rl_dial_plate is already set
     * here.
     */
    @Override
    protected void initView(Context context) {
        super.initView(context);
        initEvent();
    }

    private void initEvent() {
        rl_dial_plate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setBaseListener can come after
                // construction; with no listener the tap does nothing.
                if (listener != null) {
                    listener.onSuccess(CommonDialog.this, getContext().getString(R.string.sync_wathch_face));
                }
            }
        });
    }


    @Override
    public void show() {
        super.show();
    }

    private String tv_text;
    private String tv_color;
    private String download_size;

    public void setBaseListener(BaseListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.tv_dial_plate)
    public TextView tv_dial_plate;
    @BindView(R.id.tv_download_size)
    public TextView tv_download_size;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.iv_style)
    public ImageView iv_style;
    @BindView(R.id.rl_dial_plate)
    public Button rl_dial_plate;

    public interface OnClickBottomListener {

        void onPositiveClick();
    }

    public OnClickBottomListener onClickBottomListener;

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }


    /**
     * These setters write straight into the bound views, which exist as soon as the constructor
     * returns.
     */
    public CommonDialog setDownload_size(String download_size) {
        tv_download_size.setText(download_size);
        return this;
    }

    public CommonDialog setDownloads(int downloads) {
        // The count is written as plain decimal text into the tv_time view.
        tv_time.setText(downloads + "");
        return this;
    }

    public CommonDialog setImage(String img) {
        // Glide loads with the application context here, so the request is not tied to this
        // dialog's context.
        Glide.with(MyApplication.getcontext()).load(img).into(iv_style);
        return this;
    }

    public void setButtonTitle(String name) {
        rl_dial_plate.setText(name);
    }

    public void setEnableds(boolean enabled) {
        if (enabled == true) {
            rl_dial_plate.setEnabled(true);
        } else {
            rl_dial_plate.setEnabled(false);
        }

    }

}
