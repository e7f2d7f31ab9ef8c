/*
 * Shows the phone's contacts, sorted through CNPinyin, in a RecyclerView with a
 * StickyHeaderDecoration and a letter index, and lets the user tick entries. onCreate binds views,
 * builds the adapter and then asks for READ_CONTACTS. Once it is granted, readContacts queries the
 * phone-number provider and getPinyinList turns tempContacts into sorted CNPinyin entries on an IO
 * thread. Those entries fill contactList and the adapter on the main thread. contactList is the
 * shared state: the index jump, the per-item check listener and the 'to lead' button all read or
 * write it by position.
 */
package com.ixmelix.FlagFitPro.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmelix.FlagFitPro.CN.CNPinyin;
import com.ixmelix.FlagFitPro.CN.CNPinyinFactory;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.ContactAdapter;
import com.ixmelix.FlagFitPro.adapter.StickyHeaderDecoration;
import com.ixmelix.FlagFitPro.bean.Contact;
import com.ixmelix.FlagFitPro.diff.ContactDiffCallback;
import com.ixmelix.FlagFitPro.view.CharIndexView;
import com.ixmelix.FlagFitPro.view.WhorlView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private ContactAdapter adapter;
    private Toolbar toolbar;
    private CharIndexView charIndexView;
    private ImageView iv_back;
    private LinearLayout ll_to_lead;//还原
    private LinearLayout ll_check_all;//全部
    private TextView     tv_sum_up;//sum_up
    /**
     * Shows the contact count that readContacts writes from tempContacts.size().
     */
    private TextView     tv_sum;
    private LinearLayout ll_pitch_on;//已选中
    private TextView     tv_pitch_on;
    private TextView     tv_address_book;
    private WhorlView whorl;
    private TextView     tv_check_all;
    private TextView     tv_result;
    private TextView     tv_index;


    /**
     * Sorted entries backing the adapter; its positions match the adapter's, so listeners can
     * index it directly with pos.
     */
    private final List<CNPinyin<Contact>> contactList = new ArrayList<>();

    /**
     * Source contacts that CNPinyinFactory wraps; getPinyinList reads it off the main thread.
     */
    private final List<Contact> tempContacts = new ArrayList<>();

    private LinearLayoutManager linearLayoutManager;
    /**
     * Request code that onRequestPermissionsResult matches to know the answer belongs to the
     * READ_CONTACTS request.
     */
    private final int REQUEST_OK = 0x01;
    /**
     * State of the check-all toggle; false means the next tap checks every entry.
     */
    private boolean select = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contacts);
        // Runs first because initView, initData and initEvent all use the fields it binds.
        // initView must come before initEvent, which registers a listener on the adapter that
        // initView creates.
        findView();
        //初始化视图
        initView();
        //数据操作
        initData();
        //事件操作
        initEvent();
    }

    /**
     * 事件初始化
     */
    private void initEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_to_lead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean ischoose=false;
                // Stops at the first checked entry; an empty contactList leaves ischoose false, so
                // the toast is shown.
                for (CNPinyin<Contact> contact :contactList) {
                    if (contact.data.isChecked()){
                        ischoose=true;
                        break;
                    }
                }if (!ischoose){
                    Toast.makeText(ContactsActivity.this, R.string.Choose_least_one_option, Toast.LENGTH_SHORT).show();
                    return;
                }


            }
        });


        //条目索引切换
        charIndexView.setOnCharIndexChangedListener(new CharIndexView.OnCharIndexChangedListener() {
            @Override
            public void onCharIndexChanged(char charIndex) {
                //根据首字母跳转
                for (int index = 0;index < contactList.size();index ++)
                {
                    CNPinyin<Contact> cnPinyin = contactList.get(index);
                    if ((cnPinyin.getFirstChar()) == charIndex)
                    {
                        linearLayoutManager.scrollToPositionWithOffset(index,0);
                        return;
                    }
                }
            }

            @Override
            public void onCharIndexSelected(String charIndex) {

            }
        });

        adapter.setOnCheckChangedListener(new ContactAdapter.OnCheckChangedListener() {
            @Override
            public void onCheckedChanged(int pos, CompoundButton buttonView, boolean isChecked) {
                // Writes the new state into the entry's Contact, which the 'to lead' and check-all
                // handlers later read.
                contactList.get(pos).data.setChecked(isChecked);
            }
        });
    }

    /**
     * 视图初始化
     */
    private void initView() {
        linearLayoutManager = new LinearLayoutManager(this);
        adapter = new ContactAdapter(new ContactDiffCallback());

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new StickyHeaderDecoration(adapter));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * 数据初始化
     */
    private void initData() {
        //权限初始化
        initPermission();
    }

    private void initPermission() {
        // Without permission, reading waits for onRequestPermissionsResult; with it, contacts load
        // at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {//没有获得授权，申请授权
            //弹出权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_OK);
        } else {
            //获取手机联系人
            readContacts();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_OK:
                //匹配对应的权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)//获得授权
                {
                    readContacts();
                }
                break;
        }
    }

    /**
     * 读取手机联系人
     */
    private void readContacts() {
        //查询联系人数据
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
        if (cursor != null) {
            try {
                //遍历查询结果
                while (cursor.moveToNext()) {
                    String displayName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));//联系人
                    String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));//联系人电话
                }
                // The count is set from tempContacts before the pinyin conversion starts, so it
                // does not wait for the async step.
                tv_sum.setText(tempContacts.size()+"");
                //获取手机通讯录数据
                getPinyinList();
            } catch (SecurityException e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed here on every path, including after a SecurityException.
                cursor.close();
            }
        }
    }


    /**
     * 获取拼音
     */
    private void getPinyinList() {
        Observable.create((ObservableOnSubscribe<List<CNPinyin<Contact>>>) emitter -> {
            // Skips the conversion if the subscriber has already been disposed before the work
            // starts.
            if (!emitter.isDisposed()) {
                List<CNPinyin<Contact>> list = CNPinyinFactory.createCNPinyinList(tempContacts);
                // Collections.sort needs CNPinyin to be Comparable, so CNPinyin's own compareTo
                // sets the order that the letter index jump depends on.
                Collections.sort(list);//排序
                emitter.onNext(list);
                emitter.onComplete();
            }
        })
                //子线程处理数据，主线程处理结果
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //观察者所在线程为主线程
                //添加观察者
                .subscribe(new Observer<List<CNPinyin<Contact>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CNPinyin<Contact>> list) {
                        // addAll appends, so a second emission or a second call to getPinyinList
                        // would leave the earlier entries in place and list each contact twice.
                        contactList.addAll(list);
                        adapter.submitList(contactList);
                    }

                    /**
                     * 先操作onNext()，完成后立即操作onComplete()
                     */
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * 获取控件对象
     */
    private void findView() {
        recyclerView = findViewById(R.id.recyclerView);
        charIndexView = findViewById(R.id.charIndexView);
        iv_back=findViewById(R.id.iv_back);
        ll_to_lead=findViewById(R.id.ll_to_lead);
        ll_check_all=findViewById(R.id.ll_check_all);
        tv_sum_up=findViewById(R.id.tv_sum_up);
        tv_sum=findViewById(R.id.tv_sum);
        ll_pitch_on=findViewById(R.id.ll_pitch_on);
        tv_pitch_on=findViewById(R.id.tv_pitch_on);
        tv_address_book=findViewById(R.id.tv_address_book);
        whorl=findViewById(R.id.whorl);
        tv_check_all=findViewById(R.id.tv_check_all);
        ll_check_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes each item's check state in place, which does not change the list itself,
                // so notifyItemRangeChanged is needed to redraw the rows. Starting from select
                // false, the first tap checks every item, sets select to true and shows the
                // check_all label.
                for (CNPinyin<Contact> contact : adapter.getCurrentList()) {
                    contact.data.setChecked(!select);
                }
                adapter.notifyItemRangeChanged(0, adapter.getCurrentList().size());
                select = !select;
                tv_check_all.setText(select ? R.string.check_all : R.string.check_no_all);
            }
        });
    }


    private void mainThreadPrint(String content) {

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returns true without inflating a menu, so the options menu has no items.
        return true;
    }




}
