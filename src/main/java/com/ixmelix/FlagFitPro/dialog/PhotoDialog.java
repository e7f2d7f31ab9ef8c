/*
 * Dialog offering two options and a close control; each option calls the BaseListener's onSuccess
 * with this dialog and a fixed label string, and close dismisses it.
 */
package com.ixmelix.FlagFitPro.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.listener.BaseListener;

public class PhotoDialog extends BaseDialog {
    @BindView(R.id.dialog_close)
    TextView dialogClose;
    @BindView(R.id.dialog_task)
    TextView dialogTask;
    @BindView(R.id.dialog_capture)
    TextView dialogCapture;
    private BaseListener listener;


    public PhotoDialog(Context context,BaseListener listener) {
        super(R.layout.dialog_photo_fb, context );
        this.listener=listener;
    }


    @Override
    protected void initView(Context context) {
        super.initView(context);
    }

    /**
     * Neither option dismisses the dialog, so the receiver gets the dialog in onSuccess and can
     * close it; close does not notify the listener.
     */
    @OnClick({R.id.dialog_task, R.id.dialog_capture, R.id.dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_task:
                listener.onSuccess(this,"拍照");
                break;
            case R.id.dialog_capture:
                listener.onSuccess(this,"上传图片");
                break;
            case R.id.dialog_close:
                dismiss();
                break;
        }
    }
}
