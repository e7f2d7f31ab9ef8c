/*
 * Reads the phone's contacts after asking for READ_CONTACTS, shows them as a sorted, indexed list
 * with check boxes, and sends the checked ones to the connected band over BLE. init wires views
 * first, then builds the adapter, then starts the permission request, and only then attaches
 * listeners. A granted permission leads to readContacts, which fills tempContacts; getPinyinList
 * sorts them off the main thread and appends them to contactList, which the adapter shares. The
 * import button sends the checked entries through the BLE connection. The SDK reports sync status
 * to contactsSyncListener, which forwards it as messages to handler for the UI updates.
 */
package com.ixmelix.FlagFitPro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.BarUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.ixmelix.FlagFitPro.CN.CNPinyin;
import com.ixmelix.FlagFitPro.CN.CNPinyinFactory;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.ContactAdapter;
import com.ixmelix.FlagFitPro.adapter.ContactDiffAdapter;
import com.ixmelix.FlagFitPro.adapter.StickyHeaderDecoration;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.Contact;
import com.ixmelix.FlagFitPro.bean.ContactBean;
import com.ixmelix.FlagFitPro.dialog.TipsDialog;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.view.CharIndexView;
import com.ixmelix.FlagFitPro.view.WhorlView;
import com.yc.utesdk.bean.ContactsInfo;
import com.yc.utesdk.ble.open.DeviceMode;
import com.yc.utesdk.listener.ContactsSyncListener;
import com.yc.utesdk.utils.open.EmojiUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Screen for choosing phone contacts and syncing them to the band; layout comes from getLayoutID
 * and setup starts in init.
 */
public class ContactsSyncActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private CharIndexView charIndexView;
    private LinearLayoutManager linearLayoutManager;
    private ContactDiffAdapter adapter;

    /**
     * Holds the same list object the adapter was built with, so items added here show up only
     * after a matching notify call. Check state lives on each entry's data and is read back from
     * here when syncing.
     */
    private List<CNPinyin<Contact>> contactList = new ArrayList<>();
    private final List<CNPinyin<Contact>> newContactList = new ArrayList<>();
    private final List<ContactBean> contactBeanList = new ArrayList<>();
    /**
     * Raw name and number rows from the contacts provider, one per phone row; the pinyin list is
     * built from these and its size is shown as the total.
     */
    private final List<Contact> tempContacts = new ArrayList<>();
    private final int REQUEST_OK = 0x01;
    private ImageView iv_back;//返回
    private CheckBox ll_to_lead;//导入联系人
    private CheckBox ll_check_all;//全选
    private LinearLayout ll_check_delte;//取消全选
    private TextView tv_sum_up;//汇总
    private TextView tv_sum;//总数
    private Toolbar toolbar;
    private LinearLayout ll_pitch_on;//选中
    private TextView tv_pitch_on;//已选中数量
    private TextView tv_address_book;
    private WhorlView whorl;
    private boolean select = false;
    private TextView tv_check_all;
    private TextView tv_index;
    private final int H_CODE_UPDATE = 1;

    /**
     * Starting value only; initView replaces it with 70 or 100 based on a device function flag
     * before any click can read it.
     */
    private int photoSize = 20;

    @Override
    public void init() {
        findView();
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_to_lead.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                //连接状态
                if(!MyApplication.getBleClient().isConnected()){
                    com.blankj.utilcode.util.ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.Bluetooth_disconnect));
                    return;
                }
                // Quick scan that stops at the first checked entry. With none checked, the user
                // gets a toast and no sync is started.
                boolean choose = false;
                for (CNPinyin<Contact> contactCNPinyin : contactList) {
                    if (contactCNPinyin.data.isChecked()) {
                        choose = true;
                        break;
                    }
                }
                if (!choose) {
                    Toast.makeText(ContactsSyncActivity.this, R.string.Choose_least_one_option, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds what is sent: each checked entry's name and number with emoji removed and
                // outer spaces trimmed, in list order.
                List<ContactsInfo> list = new ArrayList<ContactsInfo>();
                for (CNPinyin<Contact> pinyin : contactList) {
                    if (pinyin.data.isChecked()) {
                        String name = EmojiUtil.getInstance().filterEmoji(pinyin.data.getName()).trim();
                        String number = EmojiUtil.getInstance().filterEmoji(pinyin.data.getPhone()).trim();
                        list.add(new ContactsInfo(name, number));
                    }
                }
                if (list.size() != 0) {
                    // Up to photoSize entries are sent; with a limit of 100, 100 selected go
                    // through and 101 shows the limit toast.
                    if (list.size() <= photoSize) {
                        // Switches the label area to the progress view: the total of read rows and
                        // the count being sent. The SDK then reports status through
                        // contactsSyncListener.
                        tv_address_book.setVisibility(View.GONE);
                        ll_pitch_on.setVisibility(View.VISIBLE);
                        tv_sum_up.setText(String.valueOf(tempContacts.size()));
                        tv_pitch_on.setText(String.valueOf(list.size()));
                        MyApplication.getBleClient().getUteBleConnection().syncContactsToDevice(list);
                    }else {
                        // The limit is put into the localized message with String.format, so the
                        // text shows 70 or 100 depending on the device.
                        String str = String.format(getString(R.string.Most_synchronization),photoSize);
                        Toast.makeText(ContactsSyncActivity.this, str, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        charIndexView.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexSelected(String position) {

            }

            @Override
            public void onCharIndexChanged(char c) {
                // Linear search for the first entry whose first char matches the touched index
                // letter, brought to the top with offset 0. Entries are sorted before they are
                // shown, so that first match begins the letter's run. A letter with no entries
                // causes no scroll.
                for (int i = 0; i < contactList.size(); i++) {
                    if (contactList.get(i).getFirstChar() == c) {
                        linearLayoutManager.scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });

        adapter.setOnCheckChangedListener(new ContactAdapter.OnCheckChangedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onCheckedChanged(int pos, CompoundButton checkBox, boolean isChecked) {
                // Writes the new state into the model at the adapter position first, so the count
                // below includes this change.
                contactList.get(pos).data.setChecked(isChecked);
                // Rebuilds the full list of checked entries only to count them for the "selected
                // n/100" label. Nothing is sent from here.
                List<ContactsInfo> list = new ArrayList<ContactsInfo>();
                for (CNPinyin<Contact> pinyin : contactList) {
                    if (pinyin.data.isChecked()) {
                        String name = EmojiUtil.getInstance().filterEmoji(pinyin.data.getName().trim());
                        String number = EmojiUtil.getInstance().filterEmoji(pinyin.data.getPhone().trim());
                        list.add(new ContactsInfo(name, number));
                    }
                }
                tv_address_book.setText(StringUtil.getInstance().getStringResources(R.string.selected_str) + list.size() + "/100");
            }
        });
    }

    private void initView() {
        // Registers the sync listener on the shared BLE connection; onDestroy removes it again.
        MyApplication.getBleClient().getUteBleConnection().setContactsSyncListener(contactsSyncListener);

        // 同步数量上限取决于设备功能位
        if (DeviceMode.isHasFunction_6(524288)) {
            photoSize = 70;
        } else {
            photoSize = 100;
        }

        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.rl_title));
        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets contactList itself, not a copy, so later appends in getPinyinList only
        // need notifyItemRangeInserted.
        adapter = new ContactDiffAdapter(contactList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The sticky header decoration is fed by the adapter so section headers follow the list's
        // first letters.
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));

        SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();

        if (animator != null) {
            // Turning off change animations stops rows from flickering when check-all calls
            // notifyItemRangeChanged over the whole list.
            animator.setSupportsChangeAnimations(false);
        }
    }

    private void initData() {
        initPermission();
    }


    private void initPermission(){
            //联系人权限
            XXPermissions.with(this)
                    .permission(Manifest.permission.READ_CONTACTS)
                    .request(new OnPermissionCallback() {
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // Contacts are read only when every requested permission was granted.
                            if(all){
                                MyApplication.LogE("onGranted: 获取权限成功！");
                                readContacts();
                            }}
                        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // With a permanent denial the system dialog won't show again, so the
                            // app settings page is opened. The result returns through
                            // onActivityResult.
                            if (never) {
                                MyApplication.LogE("onDenied："+"被永久拒绝授权，请手动授予权限 ");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(ContactsSyncActivity.this, permissions);
                            } else {
                                MyApplication.LogE("onDenied: "+"权限获取失败");
                            }
                        }
                    });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 从系统权限设置页返回
        if (requestCode == 1025) {
            // Checks the permission again because the user may or may not have granted it on the
            // settings page.
            boolean isGranted_contacts_sync = XXPermissions.isGranted(this, Manifest.permission.READ_CONTACTS);
            if (isGranted_contacts_sync) {
                com.blankj.utilcode.util.ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.obtain_str));
                readContacts();
            } else {
                com.blankj.utilcode.util.ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.failed_str));
            }
        }
    }

    /**
     * 读取联系人
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void readContacts() {
        // Queries the phone-number table, so a contact with two numbers yields two rows and two
        // entries. A null projection returns all columns.
        Cursor cursor = this.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        try {
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        // 获取联系人姓名
                        @SuppressLint("Range") String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        // 获取联系人电话号码
                        @SuppressLint("Range") String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Each row is added to both lists; only tempContacts feeds the pinyin list
                        // and the totals.
                        contactBeanList.add(new ContactBean(name, phone));
                        tempContacts.add(new Contact(name, phone));
                    }
                    // The total is set before the sort runs, so it shows the row count even while
                    // the list is still empty.
                    tv_sum.setText(String.valueOf(tempContacts.size()));
                    getPinyinList();
                } catch (SecurityException e) {
                    e.printStackTrace();
                }
            }
        } finally {
            // The cursor is closed in finally, so it is also released when reading throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 将从通讯录读取的数据生成拼音列表
     */
    private void getPinyinList() {
        Observable.create(new ObservableOnSubscribe<List<CNPinyin<Contact>>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<CNPinyin<Contact>>> emitter) throws Throwable {
                        if (!emitter.isDisposed()) {
                            // Runs on the io scheduler: wraps every read contact in a CNPinyin and
                            // sorts by its natural order, so entries for the same first letter end
                            // up next to each other.
                            ArrayList<CNPinyin<Contact>> data = CNPinyinFactory.createCNPinyinList(tempContacts);
                            Collections.sort(data);
                            emitter.onNext(data);
                            emitter.onComplete();
                        }


                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CNPinyin<Contact>>>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<CNPinyin<Contact>> cnPinyins) {
                        // Runs on the main thread through observeOn. The new items are appended
                        // after the current end, and only that range is reported to the adapter.
                        // Example: 0 existing and 42 new gives an insert at position 0 with count
                        // 42.
                        int insertStart = contactList.size();
                        contactList.addAll(cnPinyins);
                        adapter.notifyItemRangeInserted(insertStart, cnPinyins.size());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    ContactsSyncListener contactsSyncListener = new ContactsSyncListener() {
        /**通讯录同步状态
         *
         * @param newState = 0 开启多个通讯录同步
         *                 = 1 同步成功
         *                 = 2 同步失败
         *                 = 3 同步多个通讯录的时候，确实无通讯录，对于手环来说，相当于设置0个通讯录到手环
         */
        @Override
        public void onContactsSyncStatus(int newState) {
            // Turns the SDK status into handler messages so the view changes run on the handler's
            // looper, whatever thread the SDK calls from. The message codes don't match the state
            // numbers: state 1 sends Success (2), 2 sends fail (3) and 3 sends nocontacts (1).
            switch (newState) {
                case 0:
                    handler.sendEmptyMessage(start);
                    break;
                case 1:
                    //同步完成
                    handler.sendEmptyMessage(Success);
                    break;
                case 2:
                    //同步失败
                    handler.sendEmptyMessage(fail);
                    break;
                case 3:
                    //没有联系人
                    handler.sendEmptyMessage(nocontacts);
                    break;
                default:
                    break;
            }
        }

        /** 电话本同步进度
         */
        @Override
        public void onContactsSyncProgress(int progress) {

            // Progress is only logged; the Progress message code is never sent from here.
            MyApplication.LogE("通讯录同步进度---" + progress);
        }
    };

    /**
     * Message codes for handler; they only need to be distinct from each other.
     */
    private final int start = 0;
    private final int nocontacts = 1;
    private final int Success = 2;
    private final int fail = 3;
    private final int Progress = 4;


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sync started: shows and spins the progress wheel until one of the end states
                // arrives.
                case start:
                    whorl.setVisibility(View.VISIBLE);
                    whorl.start();
                    break;
                // Each end state stops the wheel and puts the "selected" label back in place of
                // the progress view. They differ only in the toast or dialog shown.
                case nocontacts:
                    whorl.setVisibility(View.GONE);
                    whorl.stop();
                    ll_pitch_on.setVisibility(View.GONE);
                    tv_address_book.setVisibility(View.VISIBLE);
                    ToastUtils.show(getString(R.string.contacts_string));
                    break;
                case Success:
                    whorl.setVisibility(View.GONE);
                    whorl.stop();
                    ll_pitch_on.setVisibility(View.GONE);
                    tv_address_book.setVisibility(View.VISIBLE);
                    showTipsDialog(R.drawable.ic_check_all_one, getString(R.string.Synchronous_success));
                    break;
                case fail:
                    whorl.setVisibility(View.GONE);
                    whorl.stop();
                    ll_pitch_on.setVisibility(View.GONE);
                    tv_address_book.setVisibility(View.VISIBLE);
                    showTipsDialog(R.drawable.ic_check_all_one, getString(R.string.Synchronous_fail));
                    break;
                case Progress:
                    break;
            }

        }
    };


    @Override
    public int getLayoutID() {
        return R.layout.activity_select_contacts;
    }

    @Override
    public void getBleState(int state) {

    }

    @Override
    public void onDestroy() {
        // Removes the listener before teardown so later SDK callbacks don't post UI messages for a
        // destroyed screen.
        MyApplication.getBleClient().getUteBleConnection().setContactsSyncListener(null);
        super.onDestroy();
    }

    private void findView() {

        recyclerView = findViewById(R.id.recyclerView);
        charIndexView = findViewById(R.id.charIndexView);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_to_lead = (CheckBox) findViewById(R.id.ll_to_lead);

        ll_check_all = (CheckBox) findViewById(R.id.ll_check_all);
        ll_check_delte = (LinearLayout) findViewById(R.id.ll_check_delte);
        tv_sum_up = (TextView) findViewById(R.id.tv_sum_up);
        tv_sum = (TextView) findViewById(R.id.tv_sum);

        ll_pitch_on = (LinearLayout) findViewById(R.id.ll_pitch_on);
        tv_pitch_on = (TextView) findViewById(R.id.tv_pitch_on);
        tv_address_book = (TextView) findViewById(R.id.tv_address_book);
        whorl = (WhorlView) findViewById(R.id.whorl);
        tv_check_all = (TextView) findViewById(R.id.tv_check_all);
        // Check-all flips every entry to the opposite of select, then flips select itself.
        // Checking rows one by one never changes select, so the next tap sets everything to the
        // state that select implies.
        ll_check_all.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                for (CNPinyin<Contact> contactCNPinyin : contactList) {
                    contactCNPinyin.data.setChecked(!select);
                }
                // Redraws every row, since the check state changed on all entries at once.
                adapter.notifyItemRangeChanged(0, contactList.size());
                select = !select;
                tv_check_all.setText(select ? R.string.check_no_all : R.string.check_all);
                if (select) {
                    // When everything is checked, the count shown is the full list size, even if
                    // it is over the sync limit.
                    tv_address_book.setText(StringUtil.getInstance().getStringResources(R.string.selected_str) + contactList.size() + "/100");
                } else {
                    tv_address_book.setText(StringUtil.getInstance().getStringResources(R.string.no_selected_str) + "0/100");
                }

            }
        });
    }

    private void showTipsDialog(int resID, String message) {
        TipsDialog updateTipsDialog = new TipsDialog(this, null);
        updateTipsDialog.setImage(resID);
        updateTipsDialog.setMessage(message);
        // The dialog can't be dismissed by touching outside it or by pressing back; its window is
        // centered before show.
        updateTipsDialog.setCanceledOnTouchOutside(false);
        updateTipsDialog.setCancelable(false);
        Window window = updateTipsDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        updateTipsDialog.show();
        updateTipsDialog.closeDialog();
    }
}
