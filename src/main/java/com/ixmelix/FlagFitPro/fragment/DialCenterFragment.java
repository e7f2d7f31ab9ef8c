/*
 * Lists online watch faces from a server in a paged three-column grid, downloads a chosen face's
 * file and pushes it to the connected watch over BLE. Status codes from the BLE watch-face
 * listener are forwarded to a main-looper Handler. Code 0 requests the next page of 20, code 2
 * sends the file named by binFileFolder and binFileName, and codes 5, 6 and 7 close the sync
 * dialogs with a result toast. A transfer needs a fixed order: the download finishes, the face is
 * saved locally, prepareSyncWatchFaceData is called, and only then does status 2 send the file.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.annotation.SuppressLint;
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

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.DialAdapter;
import com.ixmelix.FlagFitPro.adapter.SpaceItemDecoration;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.bean.WatchsBean;
import com.ixmelix.FlagFitPro.dialog.CommonDialog;
import com.ixmelix.FlagFitPro.http.ApiManager;
import com.ixmelix.FlagFitPro.http.AppError;
import com.ixmelix.FlagFitPro.http.CBImpl;
import com.ixmelix.FlagFitPro.http.Service;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.NetworkUtils;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.listener.WatchFaceOnlineListener;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialCenterFragment extends BaseFragment {

    private static DialCenterFragment instance;
    private View view;
    private RRelativeLayout rl_dial_plate;
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private DialAdapter mAdapter;
    private List<WatchFaceOnlineOneInfo> mWatchFaceList = new ArrayList<>();
    private List<WatchFaceOnlineOneInfo> myWatchFaceList = new ArrayList<>();
    private RTextView tv_synchronous_dial;
    private RelativeLayout no_data_layout;
    private int watchFaceTotalCount = 0;
    private int watchFaceSecCount = 0;
    private final int watchFaceSec = 20;

    private WatchFaceOnlineOneInfo mWatchFaceOnlineOneInfo;

    private String binFileName;
    private String binFileFolder;
    private String binFilePath;

    private boolean isRefresh = true;

    /**
     * Lazily creates one shared instance held in a static field, so later calls return the same
     * fragment and its page counter and lists.
     */
    public static DialCenterFragment getInstance() {
        if (instance == null) {
            instance = new DialCenterFragment();
        }
        return instance;
    }

    /**
     * The file-name fields start as empty strings rather than null, so status 2 can concatenate
     * them before any face has been chosen.
     */
    public DialCenterFragment() {
        //表盘信息初始化
        binFileName = "";
        binFileFolder = "";
        binFilePath = "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.common_recyclerview, container, false);
        // The same singleton can have its view created more than once, and EventBus rejects a
        // second registration of one subscriber, so registration only happens when it has not
        // already been done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findView();
        // method() may post message 0, but the Handler runs it after this method returns, so
        // initView has already created mAdapter when the first page loads.
        method();
        initView();
        return view;
    }

    private void method() {
        // Only status codes 0, 2, 5, 6 and 7 are forwarded to the Handler, as messages with the
        // same number; any other code is only logged.
        MyApplication.getBleConnection().setWatchFaceOnlineListener(new WatchFaceOnlineListener() {

            @Override
            public void onWatchFaceOnlineStatus(int watchFaceStatus) {
                MyApplication.LogE("在线表盘状态值-- " + watchFaceStatus);
                switch (watchFaceStatus) {
                    case 0:
                        mHandler.sendEmptyMessage(0);
                        break;

                    case 2:
                        mHandler.sendEmptyMessage(2);
                        break;

                    case 6: //文件传输完成，校验不通过
                        mHandler.sendEmptyMessage(6);
                        break;

                    case 5: //文件传输完成
                        mHandler.sendEmptyMessage(5);
                        break;

                    case 7: //表盘文件太大
                        mHandler.sendEmptyMessage(7);
                        break;
                }
            }

            @Override
            public void onWatchFaceOnlineProgress(int progress) {
                // The same progress text goes to this fragment's dialog and to MyDialFragment's
                // dialog, because a transfer may have been started from either screen.
                if (commonDialog != null) {
                    commonDialog.setButtonTitle(getString(R.string.syncing) + progress + "%");
                }

                if (MyDialFragment.getInstance().commonDialog != null) {
                    MyDialFragment.getInstance().commonDialog.setButtonTitle(getString(R.string.syncing) + progress + "%");

                }
            }

            @Override
            public void onDeleteWatchFaceOnline(int watchFaceID) {


            }

            @Override
            public void onWatchFaceOnlineMaxCount(int maxCount) {


            }
        });
        //表盘配置已就绪时开始加载在线表盘
        if (SPUtil.getInstance().getWatchFaceConfigurationSuccess()) {
            mHandler.sendEmptyMessage(0);
        }
    }

    private void initView() {
        pullLoadMoreRecyclerView.setGridLayout(3);
        mAdapter = new DialAdapter(getContext(), mWatchFaceList);
        pullLoadMoreRecyclerView.getFooterViewLayout().setVisibility(View.GONE);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh resets the page counter to 0, so the Handler skips its end-of-data
                // check and requests items 0 to 19 again; the list is cleared first so the old
                // grid doesn't show meanwhile.
                isRefresh = true;
                mWatchFaceList.clear();
                mAdapter.notifyDataSetChanged();
                watchFaceSecCount = 0;
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onLoadMore() {
                // Load-more keeps the page counter, and isRefresh false makes the reply append to
                // the list rather than replace it.
                isRefresh = false;
                mHandler.sendEmptyMessage(0);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showWatchFaceDialog(position);
            }
        });
        pullLoadMoreRecyclerView.addItemDecoration(new SpaceItemDecoration(3));
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
    }

    public CommonDialog commonDialog;

    /**
     * The dialog reacts only when the reported message equals the sync label. It starts a download
     * only if the watch is connected and GlobalVariable.SYNC_CLICK_ENABLE allows it; otherwise it
     * just shows a toast. The clicked position is read from mWatchFaceList when the button is
     * pressed.
     */
    public void showWatchFaceDialog(int position) {
        commonDialog = new CommonDialog(getContext());
        commonDialog.setBaseListener(new BaseListener() {
            @Override
            public void onSuccess(Dialog dialog, String msg) {
                super.onSuccess(dialog, msg);
                if (msg.equals(getString(R.string.sync_wathch_face))) {
                    mWatchFaceOnlineOneInfo = mWatchFaceList.get(position);
                    if (MyApplication.getBleClient().isConnected()) {
                        if (GlobalVariable.SYNC_CLICK_ENABLE) {
                            // Disables the dialog so a second press cannot start another download
                            // while this one runs.
                            commonDialog.setEnableds(false);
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
        // Capacity is divided by 1024 with integer division, so 204800 shows as 200 and 1500 shows
        // as 1.
        String sizedownLoad = String.format(StringUtil.getInstance().getStringResources(R.string.SizedownLoad), mWatchFaceList.get(position).getCapacity() / 1024L);
        commonDialog.setDownload_size(sizedownLoad);


        MyApplication.LogE("表盘----" + new Gson().toJson(mWatchFaceList.get(position)));
        commonDialog.setDownloads(mWatchFaceList.get(position).getDownload_num());
        commonDialog.setImage(mWatchFaceList.get(position).getPreview());
        commonDialog.setCanceledOnTouchOutside(true);
        commonDialog.setCancelable(true);
        commonDialog.getWindow().setGravity(Gravity.CENTER);
        commonDialog.show();
    }


    private void findView() {
        pullLoadMoreRecyclerView = view.findViewById(R.id.recyclerView);
        no_data_layout = view.findViewById(R.id.no_data_layout);
    }

    /**
     * Requests the items from start to end for the phone's language. A reply with flag 1 stores
     * the total count and either replaces the list (refresh) or appends to it (load more). The
     * empty-state layout is shown only when a refresh returns no items. Every path ends by calling
     * setPullLoadMoreCompleted, which stops the pull or load indicator.
     */
    private void loadWatchFaceData(int start, int end, String lang) {
        Service.getApiAPKManager("POST").getWatchs(ApiManager.getWatchsData(start, end, lang)).enqueue(new CBImpl<WatchsBean>() {
            @Override
            protected void success(WatchsBean bean) {
                if (bean.getFlag() == 1) {
                    // The total from the server is what the Handler compares against to decide
                    // that no more pages exist.
                    watchFaceTotalCount = Integer.parseInt(bean.getCount());
                    List<WatchFaceOnlineOneInfo> list = bean.getList();
                    if (isRefresh) {
                        mWatchFaceList.clear();
                        mWatchFaceList.addAll(list);
                        if (!mWatchFaceList.isEmpty()) {
                            if (no_data_layout != null)
                                no_data_layout.setVisibility(View.GONE);
                            mAdapter.setNewData(mWatchFaceList);
                        } else if (no_data_layout != null)
                            no_data_layout.setVisibility(View.VISIBLE);
                    } else {
                        no_data_layout.setVisibility(View.GONE);
                        if (mWatchFaceList != null) {
                            mWatchFaceList.addAll(list);
                            mAdapter.setNewData(mWatchFaceList);
                        }
                    }


                } else {
                    LogUtils.d("服务器没有该设备的在线表盘");
                }
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }

            @Override
            protected void error(AppError e) {
                super.error(e);
                // Step the counter back to the failed page so it is requested again.
                watchFaceSecCount = start / watchFaceSec;
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Puts the watch-face mode to 0 and makes the dialog impossible to dismiss by hand during the
     * download. It then downloads the file on an IO thread and handles the result on the main
     * thread.
     */
    private void OnClickWatchFace(WatchFaceOnlineOneInfo watchFaceOnlineOneInfo) {
        MyApplication.getBleConnection().setWatchFaceMode(0);
        commonDialog.setButtonTitle(getString(R.string.syncing));
        //下载完成前不能手动关闭
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setCancelable(false);
        MyApplication.LogE("在线表盘数据 ---- " + new Gson().toJson(watchFaceOnlineOneInfo));
        Flowable.just(0).map(integer -> {
            binFileName = watchFaceOnlineOneInfo.getTitle() + ".bin";   //表盘文件名称
            // The folder and name are stored in fields because status 2 later builds the transfer
            // path from them.
            binFileFolder = getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "/"; //表盘文件存放文件夹
            // A title that resolves outside the app's files folder, such as one starting with
            // "../", makes the download step throw, which leads to the error toast in the
            // throwable branch.
            if (!isInsideFolder(binFileFolder, binFileName)) {
                throw new IOException("Invalid watch face file name: " + binFileName);
            }
            //下载文件，返回0表示下载成功，-1表示失败
            int ret = WatchFaceUtil.getInstance().downloadFile(watchFaceOnlineOneInfo.getResouce(), binFileFolder, binFileName);
            LogUtils.i("下载结果状态 =" + ret);
            if (ret == -1) {
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.downError));
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
            return ret;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Only result 0 continues. The face is added to the "my_watch" JSON list kept
                    // in preferences, even if it is already there. Then the watch is prepared for
                    // the transfer, which later arrives as status 2, and a "mywatch" event is
                    // posted for listeners of the saved list.
                    if (integer == 0) {
                        String string = PrefUtils.getString(getContext(), "my_watch", "");
                        MyApplication.LogE("表盘数据--" + string);
                        if (!TextUtils.isEmpty(string)) {
                            myWatchFaceList = StringUtil.getInstance().stringToUIFileList(string);
                        }
                        myWatchFaceList.add(watchFaceOnlineOneInfo);
                        PrefUtils.putString(getContext(),"my_watch",new Gson().toJson(myWatchFaceList));
                        //开始设置
                        commonDialog.setButtonTitle(StringUtil.getInstance().getStringResources(R.string.syncing));
                        MyApplication.getBleConnection().prepareSyncWatchFaceData();
                        EventBus.getDefault().post(new MessageEvent("mywatch"));

                    }
                }, throwable -> {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.downError));
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                });
    }

    /**
     * Sets the same face and file-name fields that OnClickWatchFace sets, then prepares the watch,
     * so the next status 2 sends the file at that path without downloading it here. A name that
     * fails the folder check stops with the download-error toast.
     */
    public void setWatchInfo(WatchFaceOnlineOneInfo watchInfo) {
        mWatchFaceOnlineOneInfo = watchInfo;
        binFileName = mWatchFaceOnlineOneInfo.getTitle() + ".bin";   //表盘文件名称
        binFileFolder = getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "/"; //表盘文件存放文件夹
        if (!isInsideFolder(binFileFolder, binFileName)) {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.downError));
            return;
        }
        MyApplication.getBleConnection().prepareSyncWatchFaceData();
    }

    /**
     * Compares canonical paths, so "." and ".." parts are resolved first. With folder /a/files,
     * the name "x.bin" gives /a/files/x.bin, which starts with "/a/files/" and returns true. The
     * name "../x.bin" gives /a/x.bin and returns false. A failure to resolve either path also
     * returns false.
     */
    private static boolean isInsideFolder(String folder, String name) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(folder, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //获取手环的表盘配置ok
                    MyApplication.LogE("获取手环的表盘配置ok -- " + watchFaceSecCount);
                    // A page counter of 0 means no total is known yet, so the end-of-data check is
                    // skipped. With a total of 45, counters 0, 1 and 2 request items 0–19, 20–39
                    // and 40–59. At counter 3, 60 ≥ 45, so the loader stops and shows "no more".
                    if (watchFaceSecCount != 0) {
                        int i = watchFaceSecCount * watchFaceSec;
                        if (i >= watchFaceTotalCount) {
                            pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                            ToastUtils.showShort(getString(R.string.no_more));
                            if (isRefresh) {
                                no_data_layout.setVisibility(View.GONE);
                                pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
                            }
                            return;
                        }
                    }
                    String phoneLanguage = StringUtil.getInstance().getPhoneLanguage();
                    if (NetworkUtils.getInstance().isNetworkAvailable()) {
                        loadWatchFaceData(watchFaceSecCount * watchFaceSec, (watchFaceSecCount + 1) * watchFaceSec - 1,phoneLanguage);
                        // The counter is advanced before the reply arrives; the error callback
                        // sets it back so the same page is requested again.
                        watchFaceSecCount++;
                    } else {
                        ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.network_disable));
                    }

                    break;
                case 2: //发送表盘数据
                    MyApplication.LogE("发送表盘数据");
                    // Sending needs a chosen face. If the connection refuses to start the
                    // transfer, both fragments' dialogs are closed so neither stays stuck on the
                    // syncing label.
                    if (mWatchFaceOnlineOneInfo != null) {
                        binFilePath = binFileFolder + binFileName;    // 表盘文件完整路径
                        MyApplication.LogE("binFileFolder =" + binFileFolder + ",binFileName =" + binFileName + ",binFilePath =" + binFilePath);
                        boolean isSuccess = MyApplication.getBleConnection().syncWatchFaceOnlineData(binFilePath);
                        MyApplication.LogE("isStarted =" + isSuccess);
                        if (!isSuccess) {
                            if (commonDialog != null) {
                                commonDialog.dismiss();
                            }
                            if (MyDialFragment.getInstance().commonDialog != null) {
                                MyDialFragment.getInstance().commonDialog.dismiss();
                            }
                        }
                    }
                    break;
                // Cases 5, 6 and 7 end a transfer (success, failed check, file too large). Each
                // closes both this dialog and MyDialFragment's, because the transfer may have come
                // from either screen.
                case 5:
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    MyApplication.LogE("发送完成，成功");
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.sync_watch_face_success));
                    if (MyDialFragment.getInstance().commonDialog != null) {
                        MyDialFragment.getInstance().commonDialog.dismiss();
                    }
                    break;
                case 6:
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    MyApplication.LogE("发送完成，校验失败");
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.sync_watch_face_crc_fail));
                    if (MyDialFragment.getInstance().commonDialog != null) {
                        MyDialFragment.getInstance().commonDialog.dismiss();
                    }
                    break;
                case 7:
                    if (commonDialog != null) {
                        commonDialog.dismiss();
                    }
                    MyApplication.LogE("发送完成，表盘数据太大");
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.sync_watch_face_data_too_large));
                    if (MyDialFragment.getInstance().commonDialog != null) {
                        MyDialFragment.getInstance().commonDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
        // The page counter is reset so that, if the shared instance gets a new view, the list
        // loads again from the first page.
        watchFaceSecCount = 0;
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent event) {
        if (event.getMessage().equals("connect")) {
            if (!MyApplication.getBleClient().isConnected()) {
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.Bluetooth_disconnect));
                MyApplication.getBleConnection().stopSyncWatchFaceData();
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
                if (MyDialFragment.getInstance().commonDialog != null) {
                    MyDialFragment.getInstance().commonDialog.dismiss();
                }

            }
        }
    }

    private boolean isTransfering;
    private double progress;
    private ZzHorizontalProgressBar hp_synchronize_watches;
}
