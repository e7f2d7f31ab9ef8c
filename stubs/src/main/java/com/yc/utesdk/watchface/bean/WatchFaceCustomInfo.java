/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * A custom watch face to start from: its shape (1 square, 2 round) and its picture.
 */
package com.yc.utesdk.watchface.bean;

import android.graphics.Bitmap;

public class WatchFaceCustomInfo {
    private final int type;
    private final Bitmap bitmap;

    public WatchFaceCustomInfo(int type, Bitmap bitmap) {
        this.type = type;
        this.bitmap = bitmap;
    }

    public int getType() {
        return type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
