/*
 * Collects dialog settings in an AlertDialog.Builder through chainable setters and hands back a
 * separate AlertDialog from createDialog. Call setTitle, setMultiChoiceDialog and setClickButton
 * first, then show the dialog returned by createDialog; the SelectDialog instance itself never
 * receives these settings.
 */
package com.ixmelix.FlagFitPro.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SelectDialog extends AlertDialog {
    private final Context context;
    /**
     * Created in init from the constructor; the setters write to it rather than to this dialog.
     */
    private AlertDialog.Builder builder;

    public SelectDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    protected void init() {
        builder = new AlertDialog.Builder(context);
    }

    /**
     * Overloads the inherited setTitle with a String parameter so it can return this for chaining.
     */
    public SelectDialog setTitle(String Title) {
        if (builder != null) {
            builder.setTitle(Title);
        }
        return this;
    }

    /**
     * 多选对话框，支持使用string-array资源
     * setMultiChoiceDialog(service_options, new boolean[]{true,true,true,true}, null);
     *
     * @param items         对话框选项数组
     * @param booleans      默认选中状态值
     * @param onClickListen 选项点击事件
     */
    public SelectDialog setMultiChoiceDialog(String[] items, boolean[] booleans, DialogInterface.OnMultiChoiceClickListener onClickListen) {
        if (builder != null) {
            // The booleans array gives the initial checked state for each item at the same index.
            builder.setMultiChoiceItems(items, booleans, onClickListen);
        }
        return this;
    }

    /**
     * 设置确认和取消按钮
     *
     * @param positiveName  确认按钮标题
     * @param negativeName  取消按钮标题
     * @param onClickListen 按钮点击事件
     */
    public SelectDialog setClickButton(String positiveName, String negativeName, final OnClickListener onClickListen) {
        // Inside this class OnClickListener means the nested two-method interface, so the
        // builder's button callbacks use the fully qualified DialogInterface type.
        if (builder != null) {
            builder
                    .setPositiveButton(positiveName, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // A null listener is allowed; the buttons then just close the dialog.
                            if (onClickListen != null) {
                                onClickListen.onPositive();
                            }
                        }
                    }).setNegativeButton(negativeName, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if (onClickListen != null) {
                                onClickListen.onNegative();
                            }
                        }
                    });
        }
        return this;
    }

    public AlertDialog createDialog(){
        // Builds a new dialog from the builder's current settings.
        return builder.create();
    }




    public interface OnClickListener {
        void onPositive();

        void onNegative();
    }
}
