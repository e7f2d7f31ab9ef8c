/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Custom watch faces: the face being edited, its background picture, its font colour and where its
 * elements are drawn. Previews are drawn for real at the watch's resolution (SPUtil); the face is turned
 * into the watch's RGB565 pixel data and sent through UteBleConnection.transferWatchFace. The watch-face
 * server's list is SimulatedWatch.serverWatchFaces. The state lives as long as the SDK client
 * (UteBleClient.initialize).
 */
package com.yc.utesdk.watchface.open;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.bean.CustomViewPositionInfo;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;

import java.util.ArrayList;
import java.util.List;

public class WatchFaceUtil {
    /** Element types of the default layout. */
    private static final int TYPE_TIME = 1;
    private static final int TYPE_DATE = 2;
    private static final int DEFAULT_FONT_COLOR = Color.WHITE;

    private static WatchFaceUtil instance;
    private static UteBleClient owner;

    private WatchFaceCustomInfo currentWatchFaceCustomInfo;
    private Bitmap background;
    private int fontColor = DEFAULT_FONT_COLOR;
    private List<CustomViewPositionInfo> positions;
    private byte[] customData;

    public static synchronized WatchFaceUtil getInstance() {
        UteBleClient client = UteBleClient.getUteBleClient();
        if (instance == null || owner != client) {
            instance = new WatchFaceUtil();
            owner = client;
        }
        return instance;
    }

    public WatchFaceCustomInfo getCurrentWatchFaceCustomInfo() {
        return currentWatchFaceCustomInfo;
    }

    public void setCurrentWatchFaceCustomInfo(WatchFaceCustomInfo info) {
        currentWatchFaceCustomInfo = info;
    }

    /** The custom face the watch comes with: the default layout on a plain background. */
    public List<WatchFaceCustomInfo> getLocalWatchFace() {
        List<WatchFaceCustomInfo> list = new ArrayList<>();
        list.add(new WatchFaceCustomInfo(SPUtil.getInstance().getWatchFaceShapeType(),
                render(null, DEFAULT_FONT_COLOR, getDefaultViewPosition())));
        return list;
    }

    /** The custom faces the watch-face server offers. */
    public List<WatchFaceCustomInfo> getServerWatchFace() {
        return new ArrayList<>(UteBleClient.getUteBleClient().getSimulatedWatch().serverWatchFaces);
    }

    public List<CustomViewPositionInfo> getDefaultViewPosition() {
        int w = SPUtil.getInstance().getResolutionWidth();
        int h = SPUtil.getInstance().getResolutionHeight();
        List<CustomViewPositionInfo> list = new ArrayList<>();
        list.add(new CustomViewPositionInfo(TYPE_TIME, true, w / 4, h / 3));
        list.add(new CustomViewPositionInfo(TYPE_DATE, true, w / 4, h * 2 / 3));
        return list;
    }

    public void setCustomViewPosition(List<CustomViewPositionInfo> list) {
        positions = new ArrayList<>(list);
    }

    public void resetCustomViewPosition() {
        positions = null;
    }

    public void resetWatchFaceBackgroundAndColor() {
        background = null;
        fontColor = DEFAULT_FONT_COLOR;
    }

    public Bitmap getWatchFaceDefaultPreview() {
        return render(null, DEFAULT_FONT_COLOR, getDefaultViewPosition());
    }

    /** Keeps the background (null for none) and the font colour and returns the preview with them. */
    public Bitmap changeWatchFaceBackgroundAndColor(Bitmap background, int fontColor) {
        this.background = background;
        this.fontColor = fontColor;
        return render(background, fontColor, positions != null ? positions : getDefaultViewPosition());
    }

    public Bitmap zoomBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        if (bitmap == null) {
            return null;
        }
        int w = Math.max(1, Math.round(bitmap.getWidth() * scaleX));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scaleY));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** Turns the preview into the watch's data (RGB565 pixels at its resolution); false without one. */
    public boolean dealWithWatchFaceCustomData(Bitmap preview) {
        if (preview == null) {
            customData = null;
            return false;
        }
        int w = SPUtil.getInstance().getResolutionWidth();
        int h = SPUtil.getInstance().getResolutionHeight();
        Bitmap scaled = preview.getWidth() == w && preview.getHeight() == h ? preview : Bitmap.createScaledBitmap(preview, w, h, true);
        int[] pixels = new int[w * h];
        scaled.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] data = new byte[pixels.length * 2];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int rgb565 = ((Color.red(p) >> 3) << 11) | ((Color.green(p) >> 2) << 5) | (Color.blue(p) >> 3);
            data[2 * i] = (byte) (rgb565 & 0xFF);
            data[2 * i + 1] = (byte) (rgb565 >> 8);
        }
        customData = data;
        return true;
    }

    /** Sends the data of dealWithWatchFaceCustomData to the watch; false if there is none or no watch. */
    public boolean syncCustomDialData() {
        return customData != null && UteBleClient.getUteBleClient().getUteBleConnection().transferWatchFace(customData);
    }

    /** Downloads a watch-face file (see HttpDownloader): 0 on success, -1 on failure. */
    public int downloadFile(String url, String folder, String fileName) {
        return HttpDownloader.downloadFile(url, folder, fileName);
    }

    private Bitmap render(Bitmap background, int fontColor, List<CustomViewPositionInfo> elements) {
        int w = SPUtil.getInstance().getResolutionWidth();
        int h = SPUtil.getInstance().getResolutionHeight();
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (background != null) {
            canvas.drawBitmap(Bitmap.createScaledBitmap(background, w, h, true), 0, 0, null);
        } else {
            canvas.drawColor(Color.BLACK);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(fontColor);
        paint.setTextSize(h / 8f);
        for (CustomViewPositionInfo e : elements) {
            if (!e.isShow()) {
                continue;
            }
            if (e.getType() == TYPE_TIME) {
                canvas.drawText("10:08", e.getX(), e.getY(), paint);
            } else if (e.getType() == TYPE_DATE) {
                canvas.drawText("06/18", e.getX(), e.getY(), paint);
            } else {
                canvas.drawRect(e.getX(), e.getY(), e.getX() + w / 16f, e.getY() + h / 16f, paint);
            }
        }
        return out;
    }
}
