package com.ixmelix.FlagFitPro.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class BaseFragment extends Fragment {

    private QMUITipDialog qmuiTipDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void showLoadingDialog(Context mContext, String str) {
        // A new dialog is built on each call; any earlier one is dismissed first.
        dismissLoadingDialog();
        qmuiTipDialog = new QMUITipDialog.Builder(mContext)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(str).create();
        if (!qmuiTipDialog.isShowing()) {
            qmuiTipDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (qmuiTipDialog != null && qmuiTipDialog.isShowing()) {
            if (isValidAcitivty()) {
                qmuiTipDialog.dismiss();
            }

        }
    }

    /*页面是否可见*/
    private boolean isValidAcitivty() {
        // getActivity() is null once the fragment is detached, so it is checked for null first.
        return getActivity() != null && !getActivity().isDestroyed() && !getActivity().isFinishing();
    }

}
