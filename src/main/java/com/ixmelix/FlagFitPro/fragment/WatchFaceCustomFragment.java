/*
 * Shows a three-column grid of custom watch faces: entries stored on the phone come first, and any
 * fetched from the server are appended after them. Loading starts once the band's watch face
 * configuration is known. That happens straight away when SPUtil records an earlier success, or
 * after readDeviceWatchFaceConfiguration reports status 0 through the listener registered on
 * DialCenterActivity. Both paths post message 0 to a main-thread Handler, which calls
 * loadWatchFace; the server fetch runs on an IO thread and is disposed in onDestroyView. Tapping a
 * tile stores that entry in WatchFaceUtil and opens WatchFaceCustomActivity.
 */
package com.ixmelix.FlagFitPro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.activity.DialCenterActivity;
import com.ixmelix.FlagFitPro.activity.WatchFaceCustomActivity;
import com.ixmelix.FlagFitPro.adapter.WactchCustomAdapter;
import com.ixmelix.FlagFitPro.base.BaseFragment;
import com.ixmelix.FlagFitPro.listener.WatchListener;
import com.ixmelix.FlagFitPro.utils.NetworkUtils;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WatchFaceCustomFragment extends BaseFragment {

    private View view;
    private RecyclerView recyclerView;
    private WactchCustomAdapter wactchCustomAdapter;
    /**
     * The click handler indexes this list by position; loadWatchFace replaces it with the local
     * list and hands that to the adapter, and server results are appended to the same object.
     */
    private List<WatchFaceCustomInfo> mWatchFaceCustomInfoList=new ArrayList<>();
    private UteBleConnection mUteBleConnection;
    /**
     * Holds the server-fetch subscription so onDestroyView can cancel it before the view and
     * adapter are gone.
     */
    private Disposable mServerDisposable;
    private static WatchFaceCustomFragment instance;
    /**
     * Creates the fragment on the first call; every later call returns that same object.
     */
    public static WatchFaceCustomFragment getInstance() {
        if (instance == null) instance = new WatchFaceCustomFragment();
        return instance;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_watch_custom, container, false);
        findView();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing here drops a server result that arrives later, so it is not delivered to the
        // adapter of a destroyed view.
        if (mServerDisposable != null) {
            mServerDisposable.dispose();
            mServerDisposable = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        wactchCustomAdapter=new WactchCustomAdapter(getContext(),mWatchFaceCustomInfoList);
        recyclerView.setAdapter(wactchCustomAdapter);
        wactchCustomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen entry is handed over through WatchFaceUtil rather than the intent,
                // which carries no extras.
                WatchFaceUtil.getInstance().setCurrentWatchFaceCustomInfo(mWatchFaceCustomInfoList.get(position));
                Intent intent=new Intent(getContext(),WatchFaceCustomActivity.class);
                startActivity(intent);
            }
        });
    }

    private void findView() {
        recyclerView=view.findViewById(R.id.recyclerView);
        mUteBleConnection = MyApplication.getBleClient().getUteBleConnection();
        mUteBleConnection.setWatchFaceMode(1);
        // Callback for the device configuration read: only status 0 starts loading, and any other
        // status is ignored.
        DialCenterActivity.setWatchListener(new WatchListener() {
            @Override
            public void onWatchFaceCustomStatus(int status) {
                if (status == 0) {
                    // Goes through the main-looper Handler, so loadWatchFace and the adapter
                    // update run on the UI thread whatever thread the callback uses.
                    mHandler.sendEmptyMessage(status);
                }
            }

            @Override
            public void onWatchFaceCustomProgress(int progressRate) {
                WatchListener.super.onWatchFaceCustomProgress(progressRate);
            }
        });
        //如果获取了手环的表盘配置成功了，就加载本地的和服务器的表盘
        if (SPUtil.getInstance().getWatchFaceConfigurationSuccess()) {
            // A configuration read successfully before skips the device request and loads at once;
            // otherwise loading waits for the status 0 callback above.
            mHandler.sendEmptyMessage(0);
        } else {
            mUteBleConnection.readDeviceWatchFaceConfiguration();//读取手环支持哪些UI等配置
        }

    }
    /**
     * Only message 0 is handled, and both the cached path and the listener send exactly that code.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                LogUtils.i("Custom获取手环的表盘配置ok");
                loadWatchFace();
            }
        }
    };
    private void loadWatchFace() {
        // Local entries are shown immediately, without waiting for the server fetch.
        mWatchFaceCustomInfoList = WatchFaceUtil.getInstance().getLocalWatchFace();
        wactchCustomAdapter.setNewData(mWatchFaceCustomInfoList);
        // Without a network only local entries are shown; an exception while starting the fetch is
        // printed and swallowed.
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            try {
                loadServerWatchFace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadServerWatchFace() {
        try {
            // Flowable.just(0) emits a single item so that getServerWatchFace runs on an IO
            // thread; its list is delivered on the main thread, and an error is only logged.
            mServerDisposable = Flowable.just(0)
                    .subscribeOn(Schedulers.io())
                    .map(integer -> WatchFaceUtil.getInstance().getServerWatchFace())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(watchFaceCustomInfoList -> {
                        LogUtils.d("watchFaceCustomInfoList.size() = " + watchFaceCustomInfoList.size());
                        // An empty server list leaves the grid as it is; otherwise server entries
                        // follow the local ones, e.g. 4 local plus 3 server entries give 7 tiles,
                        // with the server ones at positions 4 to 6.
                        if (watchFaceCustomInfoList.size() > 0) {
                            mWatchFaceCustomInfoList.addAll(watchFaceCustomInfoList);
                            wactchCustomAdapter.setNewData(mWatchFaceCustomInfoList);

                        } else {
                            LogUtils.d("服务器没有该设备的自定义表盘");
                        }
                    }, throwable -> LogUtils.d("是否有数据--" + throwable));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
