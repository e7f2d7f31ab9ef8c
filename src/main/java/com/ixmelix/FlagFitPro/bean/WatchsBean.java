/*
 * Wraps a reply listing watch faces, typed with the watch SDK's WatchFaceOnlineOneInfo. With no
 * setters, fields keep their defaults unless set by reflection.
 */
package com.ixmelix.FlagFitPro.bean;

import com.yc.utesdk.watchface.bean.WatchFaceOnlineOneInfo;

import java.util.List;

/**
 * Answer of api/client/getWatchs: {flag, msg, count, list[watch face]}.
 */
public class WatchsBean {

    private int flag;
    private String msg;
    /**
     * Count is a string kept apart from list, and nothing ties it to list.size().
     */
    private String count;
    private List<WatchFaceOnlineOneInfo> list;

    public WatchsBean() {
    }

    public int getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getCount() {
        return count;
    }

    public List<WatchFaceOnlineOneInfo> getList() {
        return list;
    }
}
