/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * One watch face of the online watch-face list, as the list server sends it (field names are the JSON
 * keys): title, preview picture URL, file URL, file size in bytes, download count. select marks it in the
 * app's list.
 */
package com.yc.utesdk.watchface.bean;

public class WatchFaceOnlineOneInfo {
    private String title;
    private String preview;
    private String resouce;
    private long capacity;
    private int download_num;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public String getPreview() {
        return preview;
    }

    public String getResouce() {
        return resouce;
    }

    public long getCapacity() {
        return capacity;
    }

    public int getDownload_num() {
        return download_num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
