/*
 * Builds the app's dialogs and pickers and sends the user to the home screen. The option picker
 * helpers configure and return an OptionPicker without calling show, and the time picker helpers
 * return whatever TimePickerClient builds, while showNormalPop displays its XPopup confirm dialog
 * at once. goBackToDesktop resolves the home launcher and hands the intent to startActivitySafely.
 * When the package manager, the launcher lookup or the launch fails, the activity is finished
 * instead.
 */
package com.ixmelix.FlagFitPro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.FragmentActivity;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.TimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitTimeFormatter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.ixmelix.FlagFitPro.view.SelectDialog;
import com.ixmelix.FlagFitPro.view.TimePickerClient;

import java.util.Arrays;
import java.util.List;

public class DialogUtils {

    /**
     * Chains the title, the multi-choice items with their checked flags, and both button labels
     * with one click listener onto a new SelectDialog, then returns the dialog it creates.
     */
    public static AlertDialog createMultiDialog(Context context, String title, String positiveTitle, String negativeTitle, String[] items, boolean[] checkedItems, android.content.DialogInterface.OnMultiChoiceClickListener listener, SelectDialog.OnClickListener lister) {
        SelectDialog dialog = new SelectDialog(context);
        return dialog.setTitle(title).setMultiChoiceDialog(items, checkedItems, listener).setClickButton(positiveTitle, negativeTitle, lister).createDialog();
    }

    /**
     * show the time picker dialog
     *
     * @param activity     上下文
     * @param timeNodeSpan
     * @return
     */
    public static TimePicker showTimePicker(Activity activity, int timeNodeSpan, OnTimePickedListener onTimePickedListener) {
        // Passes a null entity, which the full overload replaces with the current time.
        return showTimePicker(activity, null, timeNodeSpan, onTimePickedListener);
    }

    /**
     * show the time picker dialog
     *
     * @param activity
     * @param entity
     * @param timeNodeSpan
     * @return
     */
    public static TimePicker showTimePicker(Activity activity, TimeEntity entity, int timeNodeSpan, OnTimePickedListener onTimePickedListener) {
        TimePickerClient.Builder builder = new TimePickerClient.Builder(activity);
        builder.setTimeEntity(null == entity ? TimeEntity.now() : entity);
        // The node span and the linkage setting go to the builder as given, with no range check
        // here.
        builder.setTimeNode(timeNodeSpan).setResetWhenLinkage(false);
        builder.setUnitTimeFormatter(new UnitTimeFormatter() {
            @Override
            public String formatHour(int hour) {
                // Pads to two digits and appends the hour unit, so 7 becomes "07时" and 14 stays
                // "14时"; minutes below are handled the same way, so 5 gives "05分".
                return (hour >= 10 ? "" : "0") + hour + "时";
            }

            @Override
            public String formatMinute(int minute) {
                return (minute >= 10 ? "" : "0") + minute + "分";
            }
        }).setOnTimePickedListener(onTimePickedListener);
        return builder.build().getTimePicker();
    }

    /**
     * 普通弹窗
     *
     * @param context         上下文
     * @param title           标题
     * @param content         内容
     * @param confirmText     确定文本
     * @param cancelText      取消文本
     * @param confirmListener 确定监听器
     * @param cancelListener  取消监听器
     * @param isCenter        是否居中
     */
    public static void showNormalPop(Context context, String title, String content, String confirmText, String cancelText, final OnConfirmListener confirmListener,
                                     final OnCancelListener cancelListener, boolean isCenter) {
        // The popup is destroyed on dismiss, so every call builds a fresh one; asConfirm takes the
        // cancel text before the confirm text, the reverse of this method's parameter order.
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm(title, content, cancelText, confirmText, confirmListener, cancelListener, isCenter)
                .show();
    }


    public static OptionPicker showOptionPicker(Activity activity, String[] datas,
                                                OnOptionPickedListener onOptionPickedListener) {
        OptionPicker optionPicker = new OptionPicker(activity);
        // Arrays.asList wraps the array as a fixed-size list backed by it rather than copying it.
        optionPicker.setData(Arrays.asList(datas));
        optionPicker.setOnOptionPickedListener(onOptionPickedListener);
        return optionPicker;
    }
    public static OptionPicker showOptionPicker(Activity activity, List<String> datas,
                                                OnOptionPickedListener onOptionPickedListener) {
        OptionPicker optionPicker = new OptionPicker(activity);
        optionPicker.setData(datas);
        optionPicker.setOnOptionPickedListener(onOptionPickedListener);
        return optionPicker;
    }
    /**
     * Return the app to the home page
     */
    public static void goBackToDesktop(FragmentActivity activity) {
        // A null activity makes the call do nothing.
        if (activity == null) return;
        final PackageManager packageManager = activity.getPackageManager();
        if (packageManager == null) {
            activity.finish();
            return;
        }
        // ACTION_MAIN with CATEGORY_HOME matches the device's home launcher.
        final Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        // find launcher first
        final ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
        // If no launcher resolves, the activity is finished as the fallback.
        if (resolveInfo == null) {
            activity.finish();
            return;
        }
        final ActivityInfo activityInfo = resolveInfo.activityInfo;
        // Setting the resolved package and class makes the intent explicit before launch.
        intent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
        startActivitySafely(activity, intent);
    }

    public static void startActivitySafely(FragmentActivity activity, Intent intent) {
        // Adds FLAG_ACTIVITY_NEW_TASK to the caller's own intent object, so the flag stays on it
        // after this returns.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception | Error e) {
            // Any Exception or Error from the launch is swallowed, and the activity is finished
            // instead.
            activity.finish();
        }
    }
}
