/*
 * Shows the user's saved watch faces in a three-column grid, loaded from a JSON string stored
 * under the "my_watch" preference, and lets the user delete some or push one to the connected
 * watch. Tapping an item opens a CommonDialog. Its sync button checks the Bluetooth link and a
 * global sync flag; if the .bin file exists in the app's external files folder, it locks the
 * dialog and passes the face to DialCenterFragment. A main-thread Handler reacts to code 2 by
 * sending the file and to codes 5 to 7 by showing a result and closing the dialog. EventBus events
 * close the dialog on disconnect or reload the list. Deletions are written back to the same
 * preference.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.DialAdapter;
import com.ixmelix.FlagFitPro.adapter.SpaceItemDecoration;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.dialog.CommonDialog;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.ZipUtils;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDialFragment extends BaseFragment {
    /**
     * Shared instance handed out by getInstance, created on its first call.
     */
    private static MyDialFragment instance;
    private View                  view;
    private TextView tv_edit;
    private PullLoadMoreRecyclerView recyclerView;
    private RelativeLayout no_data_layout;

    /**
     * Grid contents; reassigned, not just cleared, when the preference is reloaded, so it is a new
     * object after each reload.
     */
    private List<WatchFaceOnlineOneInfo> myWatchFaceList = new ArrayList<>();
    private DialAdapter myWatchAdapter;
    /**
     * isEdit is true while the grid is in selection mode (adapter type 1); isShowDialog is false
     * in that mode so item taps do not open the sync dialog.
     */
    private boolean isEdit = false;
    private boolean isShowDialog = true;
    /**
     * Face chosen in the sync dialog; handler code 2 sends nothing while it is null.
     */
    private WatchFaceOnlineOneInfo mWatchFaceOnlineOneInfo;
    /**
     * Folder and name are set in OnClickWatchFace and joined into binFilePath by handler code 2.
     */
    private String binFileName = "", binFileFolder = "", binFilePath = "";
    /**
     * Rebuilt on every item tap; closed by handler codes 5 to 7 and by a disconnect event.
     */
    public CommonDialog commonDialog;

    /**
     * Bound to the main looper so toasts and dialog dismissal run on the UI thread, whatever
     * thread posts the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Codes 7, 6 and 5 differ only in log and toast text; each one closes the dialog
                // if an item has ever been tapped.
                case 7://发送完成，表盘数据太大
                    MyApplication.LogE("发送完成，表盘数据太大");
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.sync_watch_face_data_too_large));
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    break;
                case 6://发送完成，校验失败
                    MyApplication.LogE("发送完成，校验失败");
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.sync_watch_face_crc_fail));
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    break;
                case 5://发送完成，成功
                    MyApplication.LogE("发送完成，成功");
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.sync_watch_face_success));
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    break;
                case 2://发送表盘数据
                    MyApplication.LogE("发送表盘数据");

                    // Path is folder plus name: title "Face1" gives "Face1.bin" under a folder
                    // ending in separator plus "/", so "<files dir>//Face1.bin".
                    if (mWatchFaceOnlineOneInfo != null) {
                        binFilePath = binFileFolder + binFileName;
                        MyApplication.LogE("binFileFolder =" + binFileFolder + ",binFileName =" + binFileName + ",binFilePath =" + binFilePath);
                        // The start result is only logged; the outcome arrives later as codes 5 to
                        // 7.
                        boolean isStarted = MyApplication.getBleConnection().syncWatchFaceOnlineData(binFilePath);
                        MyApplication.LogE("isStarted =" + isStarted);
                    }
                    break;
            }
        }
    };

    public static MyDialFragment getInstance() {
        if (instance == null) {
            instance = new MyDialFragment();
        }
        return instance;
    }

    /**
     * Registers with EventBus only when not yet registered, since the shared instance can build
     * its view again and EventBus rejects a second registration. findView must run first because
     * initView and initData use its views, and initView creates the adapter that initData needs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mydial, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findView();
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Parses the stored faces and clears every selection flag so the grid never starts with
        // items already ticked.
        String jsonStr = PrefUtils.getString(getContext(), "my_watch", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            myWatchFaceList = StringUtil.getInstance().stringToUIFileList(jsonStr);
            MyApplication.LogE("我的表盘数据 ---- " + new Gson().toJson(myWatchFaceList));
            for (WatchFaceOnlineOneInfo info : myWatchFaceList) {
                info.setSelect(false);
            }
        }
        // With no faces, the placeholder replaces both the grid and the edit button.
        if (myWatchFaceList.size() == 0) {
            no_data_layout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
        } else {
            no_data_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.VISIBLE);
        }
        recyclerView.setGridLayout(3);
        // Pull and push refresh are off and the footer is hidden, because the list only comes from
        // local storage.
        recyclerView.setPullRefreshEnable(false);
        recyclerView.setPushRefreshEnable(false);
        recyclerView.getFooterViewLayout().setVisibility(View.GONE);
        myWatchAdapter = new DialAdapter(getContext(), myWatchFaceList);
        recyclerView.setAdapter(myWatchAdapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        myWatchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode, taps are ignored here so they don't open the sync dialog.
                if (!isShowDialog) {//编辑模式
                    return;
                }
                showWatchFaceDialog(position);
            }
        });
    }

    private void initData() {
        // Empties the grid before reading the preference again; if the stored string is empty, the
        // grid stays empty.
        myWatchFaceList.clear();
        myWatchAdapter.notifyDataSetChanged();
        String jsonStr = PrefUtils.getString(getContext(), "my_watch", "");
        if (!TextUtils.isEmpty(jsonStr)) {
            myWatchFaceList = StringUtil.getInstance().stringToUIFileList(jsonStr);
            MyApplication.LogE("我的表盘数据 ---- " + new Gson().toJson(myWatchFaceList));
            for (WatchFaceOnlineOneInfo info : myWatchFaceList) {
                info.setSelect(false);
            }
            myWatchAdapter.setNewData(myWatchFaceList);
        }
    }

    /**
     * Reloads on every resume so changes to the preference made elsewhere show up; on first
     * display initData therefore runs twice.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    private void showWatchFaceDialog(int position) {
        commonDialog = new CommonDialog(getContext());
        commonDialog.setBaseListener(new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String str) {
                super.onSuccess(dialog, str);
                // Only the button labelled with the sync title starts a sync; other strings are
                // ignored.
                if (str.equals(getString(R.string.sync_wathch_face))) {
                    // Buttons are disabled before any check, so they stay disabled in this dialog
                    // even when the watch is disconnected or a sync is already running.
                    commonDialog.setEnableds(false);
                    mWatchFaceOnlineOneInfo = myWatchFaceList.get(position);
                    // A sync needs both a live Bluetooth link and
                    // GlobalVariable.SYNC_CLICK_ENABLE; otherwise only a toast is shown.
                    if (MyApplication.getBleClient().isConnected()) {
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            OnClickWatchFace(mWatchFaceOnlineOneInfo);
                        } else {
                            ToastUtils.showShort(getString(R.string.synchro_data));
                        }
                    } else {
                        ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.ununited));
                    }
                }
            }
        });
        commonDialog.setButtonTitle(StringUtil.getInstance().getStringResources(R.string.sync_wathch_face));
        // The size is integer division by 1024L: a capacity of 153600 shows 150, and anything
        // under 1024 shows 0.
        String download_size = String.format(StringUtil.getInstance().getStringResources(R.string.SizedownLoad), (myWatchFaceList.get(position).getCapacity()) / 1024L);
        commonDialog.setDownload_size(download_size);
        commonDialog.setDownloads(myWatchFaceList.get(position).getDownload_num());
        commonDialog.setImage(myWatchFaceList.get(position).getPreview());
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setCancelable(true);
        commonDialog.getWindow().setGravity(Gravity.CENTER);
        commonDialog.show();
    }

    /**
     * 选中某一个后，同步到手表
     */
    private void OnClickWatchFace(WatchFaceOnlineOneInfo watchFaceOneInfo) {
        String title = watchFaceOneInfo.getTitle();//本地bin
        binFileName = title + ".bin";
        // The .bin file is looked up by title in the app's external files folder; this method
        // never downloads it.
        binFileFolder = getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "/";
        // Sets the watch-face mode to 0 before the file check, so the mode changes even when the
        // file is missing.
        MyApplication.getBleConnection().setWatchFaceMode(0);
        //前提：手机本地已经存在bin文件
        boolean fileIsExists = ZipUtils.fileIsExists(binFileFolder + binFileName);
        // When the file is missing, nothing is handed off, the button title stays unchanged and
        // the dialog can still be closed. Once a sync starts, back and outside taps no longer
        // close the dialog. Handler results 5 to 7 or a disconnect event dismiss it.
        if (fileIsExists) {
            commonDialog.setCanceledOnTouchOutside(false);
            commonDialog.setCancelable(false);
            commonDialog.setButtonTitle(StringUtil.getInstance().getStringResources(R.string.syncing));
            // The actual send is handed to DialCenterFragment; this class only sends the file when
            // its handler gets code 2.
            DialCenterFragment.getInstance().setWatchInfo(watchFaceOneInfo);
        }
    }

    private void findView() {
        tv_edit = (TextView) view.findViewById(R.id.tv_edit);
        recyclerView = (PullLoadMoreRecyclerView) view.findViewById(R.id.recyclerView);
        no_data_layout = (RelativeLayout) view.findViewById(R.id.no_data_layout);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap in edit mode turns dialogs back on and either asks to delete the selected
                // faces or leaves edit mode.
                if (isEdit) {
                    isShowDialog = true;
                    showDeleteDialog();
                } else {
                    // The first tap enters selection mode: adapter type 1, a delete label on the
                    // button and item dialogs turned off.
                    isEdit = true;
                    myWatchAdapter.setType(1);
                    tv_edit.setText(StringUtil.getInstance().getStringResources(R.string.string_delete));
                    isShowDialog = false;
                }
                // Redraws in both branches so the adapter's type change is shown.
                myWatchAdapter.notifyDataSetChanged();
            }
        });

    }

    public void showDeleteDialog() {
        List<WatchFaceOnlineOneInfo> selectData = new ArrayList<WatchFaceOnlineOneInfo>();
        for (WatchFaceOnlineOneInfo info : myWatchFaceList) {
            if (info.isSelect()) {
                selectData.add(info);
            }
        }
        // With nothing selected, the Delete tap simply leaves edit mode and restores the Edit
        // label.
        if (selectData.size() == 0) {//无编辑内容就关闭编辑功能
            isEdit = false;
            myWatchAdapter.setType(0);
            tv_edit.setText(StringUtil.getInstance().getStringResources(R.string.edit));
        } else {
            ConFirmDialog dialog = new ConFirmDialog(getContext(), new BaseListener() {
                @Override
                public void onSuccess(Dialog dialogs, String str) {
                    super.onSuccess(dialogs, str);
                    // "1" confirms and deletes, "2" only closes the dialog; any other string
                    // leaves the dialog open.
                    switch (str) {
                        case "1":
                            deleteData();
                            dialogs.dismiss();
                            break;
                        case "2":
                            dialogs.dismiss();
                            break;
                    }
                }
            });
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setTilestr(getString(R.string.dial_title));
            dialog.setTile(getString(R.string.delete_is));
            dialog.getWindow().setGravity(Gravity.CENTER);
            dialog.show();
        }
    }

    /**
     * Keeps the faces that are not selected: with 5 faces and 2 ticked, 3 remain, are shown, and
     * are saved.
     */
    private void deleteData() {
        List<WatchFaceOnlineOneInfo> allData = new ArrayList<>();
        for (int i = 0; i < myWatchFaceList.size(); i++) {
            if (!myWatchFaceList.get(i).isSelect()) {
                allData.add(myWatchFaceList.get(i));
            }
        }
        isEdit = false;
        myWatchAdapter.setNewData(allData);
        myWatchAdapter.setType(0);
        tv_edit.setText(StringUtil.getInstance().getStringResources(R.string.edit));
        myWatchAdapter.notifyDataSetChanged();

        // The field is refilled from the adapter's data, so list and grid match before the
        // selection flags are reset and saved.
        myWatchFaceList.clear();
        myWatchFaceList.addAll(myWatchAdapter.getData());
        // Swaps between the placeholder and the grid when the last face has been deleted.
        if (myWatchFaceList.size() == 0) {
            no_data_layout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            no_data_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < myWatchFaceList.size(); i++) {
            myWatchFaceList.get(i).setSelect(false);
        }
        // Saves the remaining faces as JSON under "my_watch", the key that initView, initData and
        // the "mywatch" event read.
        PrefUtils.putString(getContext(), "my_watch", new Gson().toJson(myWatchFaceList));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        // A "connect" event while the link is down stops any watch-face transfer and closes the
        // sync dialog.
        if (event.getMessage().equals("connect")) {
            if (!MyApplication.getBleClient().isConnected()) {//蓝牙已经断开了
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.Bluetooth_disconnect));
                MyApplication.getBleConnection().stopSyncWatchFaceData();
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        } else if (event.getMessage().equals("mywatch")) {//刷新列表
            String jsonStr = PrefUtils.getString(getContext(), "my_watch", "");
            // The "mywatch" reload runs only when the stored string is not empty, so an empty
            // preference leaves the grid as it was.
            if (!TextUtils.isEmpty(jsonStr)) {
                myWatchFaceList.clear();
                // clear() acts on the old list object before the field points to the newly parsed
                // list, which setNewData then gives the adapter.
                myWatchFaceList = StringUtil.getInstance().stringToUIFileList(jsonStr);
                MyApplication.LogE("我的表盘数据 ---- " + new Gson().toJson(myWatchFaceList));
                for (WatchFaceOnlineOneInfo info : myWatchFaceList) {
                    info.setSelect(false);
                }
                myWatchAdapter.setNewData(myWatchFaceList);
                myWatchAdapter.notifyDataSetChanged();
                if (myWatchFaceList.size() == 0) {
                    no_data_layout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    tv_edit.setVisibility(View.GONE);
                } else {
                    no_data_layout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    tv_edit.setVisibility(View.VISIBLE);
                }
            }
        }

    }

}
