/*
 * Contacts-sync entry screen: tapping the open button goes straight to the sync screen if contacts
 * permission is already held, and otherwise shows a non-cancellable consent dialog first. Agreeing
 * in that dialog requests READ_CONTACTS; full grant opens the sync screen, and a permanent denial
 * sends the user to the app's system permission settings. Declining simply closes the dialog.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.UtePermissionsUtils;

import java.util.List;

public class AddressBookSetActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView tv_open;
    private TextView tv_title;

    @Override
    public int getLayoutID() {
        return R.layout.activity_address_book;
    }

    @Override
    public void init() {
        findView();
        initView();
        initEvent();
    }

    private void initView() {
        tv_title.setText(getString(R.string.address_book));
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        tv_open.setOnClickListener(this);
    }

    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        tv_open = findViewById(R.id.tv_open);
        tv_title = findViewById(R.id.tv_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_open:
                // Skips the consent dialog entirely when the permission is already granted.
                if (UtePermissionsUtils.getInstance().checkPermissionContacts(this)) {
                    startActivity(new Intent(this, ContactsSyncActivity.class));
                } else {
                    showPermissionCallDialog();
                }

                break;
            default:
        }

    }

    private void showPermissionCallDialog() {
        ConFirmDialog dialog = new ConFirmDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String from) {
                super.onSuccess(dialog, from);
                // "1" starts the permission request and "2" only closes the dialog; any other
                // value leaves the dialog open.
                switch (from) {
                    case "1":
                        XXPermissions.with(AddressBookSetActivity.this)
                                .permission(Permission.READ_CONTACTS)
                                .request(new OnPermissionCallback() {

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        // The sync screen opens only when every requested
                                        // permission was granted; a partial grant does nothing.
                                        if (all) {
                                            AddressBookSetActivity.this.startActivity(new Intent(AddressBookSetActivity.this, ContactsSyncActivity.class));
                                        }

                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        // A permanent denial cannot be asked again in-app, so the
                                        // user is sent to the system settings page for these
                                        // permissions.
                                        if (never) {
                                            MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(AddressBookSetActivity.this, permissions);
                                        } else {
                                            MyApplication.LogE("onDenied: 权限获取失败");
                                        }
                                    }
                                });
                        // Closes the dialog right after starting the request, without waiting for
                        // the permission result.
                        dialog.dismiss();
                        break;
                    case "2":
                        dialog.dismiss();
                        break;
                }
            }

        });

        dialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.quanxian_title));
        // The body text is two string resources joined together.
        dialog.setTile(StringUtil.getInstance().getStringResources(R.string.permission_phone_content_1)
                +StringUtil.getInstance().getStringResources(R.string.permission_phone_content_2));

        dialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.butongyi_string));
        dialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.tongyi_string));
        // Together with setCancelable(false), neither an outside touch nor back closes the dialog,
        // so it ends only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
    }

    @Override
    public void getBleState(int state) {

    }
}
