/*
 * Waits on the IntentService worker thread, polling every 500 ms, until isSuccess is true or more
 * than 20 whole seconds have passed, then logs that the sync service ended.
 */
package com.ixmelix.FlagFitPro.service;

import android.app.IntentService;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

public class ConnectSyncService extends IntentService {
    private final int TIME_OUT_SECONDS = 20;

    private boolean isSuccess = false;
    public ConnectSyncService() {
        super(null);
    }

    /**
     * 处理意图
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        //开始执行
        long start = System.currentTimeMillis();
        while (!isSuccess) {
            try {
                TimeUnit.MILLISECONDS.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            long end = System.currentTimeMillis();

            //时间差
            long time = end - start;
            // Integer division rounds down: 20999 ms gives 20 and the loop keeps waiting, while
            // 21000 ms gives 21 and the loop breaks.
            if (time / 1000 > TIME_OUT_SECONDS) {
                //系统判断超时
                System.out.println("end - start = " + time);
                System.out.println("同步数据服务超时");
                break;
            }
        }
        System.out.println("同步数据服务结束");
    }
}
