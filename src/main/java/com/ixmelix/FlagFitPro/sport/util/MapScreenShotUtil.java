/*
 * Takes a map snapshot from either an AMap or a GoogleMap, captures an overlay view as a second
 * bitmap, and stacks both inside the given RelativeLayout: the map fills it and the overlay sits
 * along its bottom edge. After a 500 ms delay the layout is drawn into one ARGB_4444 bitmap and
 * handed to the listener. Every outcome, success or failure, goes through the single listener
 * field, so setOnMapScreenShotFinishListener must be called before either screenshot overload.
 */
package com.ixmelix.FlagFitPro.sport.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.google.android.gms.maps.GoogleMap;
import com.ixmelix.FlagFitPro.MyApplication;

public class MapScreenShotUtil {
    /**
     * Prefixed to every log message from this class.
     */
    private final String TAG = "MapScreenShotUtil";
    /**
     * Called directly on each outcome path, including failures, so it has to be set before a
     * screenshot starts.
     */
    private OnMapScreenShotFinishListener mOnMapScreenShotFinishListener;

    // 对地图进行截图
    public void screenshot(final Context context, final AMap aMap, final RelativeLayout splicing_parent_view, final View overlayView) {
        // The snapshot arrives asynchronously, so the splicing and the listener call both happen
        // inside this callback rather than in screenshot itself.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {

            /**
             * 地图截屏回调
             */
            @Override
            public void onMapScreenShot(Bitmap mapBitmap, int status) {
                // Status 1 is taken to mean the map finished rendering; any other status is
                // reported as a failure, passing along whatever map bitmap arrived.
                if (status == 1) {
                    // 创建选中的Bitmap
                    Bitmap viewBitmap = getViewChache(overlayView);
                    if (null != viewBitmap) {
                        // 两张Bitmap拼接
                        splicing(context, mapBitmap, splicing_parent_view, viewBitmap);
                    } else {
                        MyApplication.LogE(TAG + "创建分享图片失败");
                        mOnMapScreenShotFinishListener.onMapScreenShotFinish(false, mapBitmap);
                    }
                } else {
                    MyApplication.LogE(TAG + "地图尚未渲染完成");
                    mOnMapScreenShotFinishListener.onMapScreenShotFinish(false, mapBitmap);
                }
            }

            // Left empty, so results are handled only by the two-argument callback above.
            @Override
            public void onMapScreenShot(Bitmap arg0) {
            }
        });
    }

    public void screenshot(final Context context, final GoogleMap googleMap, final RelativeLayout splicing_parent_view, final View overlayView) {

        // GoogleMap snapshots carry no status, so the overlay is captured as soon as the bitmap
        // arrives.
        googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap mapBitmap) {
                // 创建选中的Bitmap
                Bitmap viewBitmap = getViewChache(overlayView);
                if (null != viewBitmap) {
                    // 两张Bitmap拼接
                    splicing(context, mapBitmap, splicing_parent_view, viewBitmap);
                } else {
                    MyApplication.LogE(TAG + "创建分享图片失败");
                    mOnMapScreenShotFinishListener.onMapScreenShotFinish(false, mapBitmap);
                }
            }
        });

    }

    /**
     * 接收传递过来的bitmap，进行拼接
     */
    protected void splicing(Context context, Bitmap mapBitmap, final RelativeLayout splicing_parent_view, Bitmap viewBitmap) {
        // A null map snapshot is reported as a failure with a null bitmap.
        if (mapBitmap != null) {
            // Clearing first keeps images from an earlier screenshot from stacking under the new
            // pair.
            splicing_parent_view.removeAllViews();// 清空裁剪父控件
            ImageView iv = getRelImageView(context);
            ImageView iv2 = getRelImageView2(context);
            iv.setImageBitmap(mapBitmap);
            iv2.setImageBitmap(viewBitmap);
            // The map is added before the overlay, so the overlay is drawn on top of the map's
            // bottom band.
            splicing_parent_view.addView(iv);
            splicing_parent_view.addView(iv2);
            // The delay gives the new image views time to be measured and laid out; drawing
            // earlier could see a zero size, make getCutBitmap return null and report failure.
            splicing_parent_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Bitmap resultBitmap = createResultsBitmap(splicing_parent_view);
                    mOnMapScreenShotFinishListener.onMapScreenShotFinish(resultBitmap != null, resultBitmap);
                    MyApplication.LogE(TAG + "截图拼接完成，回调到分享");
                }
            }, 500);

        } else {
            MyApplication.LogE(TAG + "创建分享图片失败");
            mOnMapScreenShotFinishListener.onMapScreenShotFinish(false, mapBitmap);
        }
    }

    private Bitmap createResultsBitmap(RelativeLayout splicing_parent_view) {
        // If the parent measured to zero width or height, getCutBitmap returns null, and splicing
        // then reports failure with that null.
        final Bitmap bitmap = getCutBitmap(splicing_parent_view, splicing_parent_view.getMeasuredWidth(), splicing_parent_view.getMeasuredHeight(), null);
        MyApplication.LogE(TAG + "把view创建成bitmap =" + bitmap);
        return bitmap;
    }

    /**
     * Renders the view through its drawing cache and takes the bitmap out before the cache is
     * destroyed; any Throwable, such as a missing cache on an unmeasured view, yields null.
     */
    public Bitmap getViewChache(View paramView) {
        Bitmap localBitmap = null;
        try {
            paramView.buildDrawingCache();
            paramView.setDrawingCacheEnabled(true);
            localBitmap = Bitmap.createBitmap(paramView.getDrawingCache());
            paramView.destroyDrawingCache();
        } catch (Throwable localThrowable) {
        }
        return localBitmap;
    }

    public static ImageView getRelImageView(Context context) {
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return iv;
    }

    /**
     * Full width but only as tall as its image, pinned to the parent's bottom.
     */
    public static ImageView getRelImageView2(Context context) {
        ImageView iv = new ImageView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iv.setLayoutParams(layoutParams);
        return iv;
    }

    /**
     * Draws the view onto a fresh canvas of the given size; cutSize, when present, is read as {x,
     * y, width, height} to crop. ARGB_4444 takes 2 bytes per pixel, so 1080×1920 needs about 4.1
     * MB. Any Exception, such as a zero width, returns null.
     */
    public Bitmap getCutBitmap(View paramView, int width, int height, int[] cutSize) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);

            Canvas localCanvas = new Canvas(bitmap);
            paramView.draw(localCanvas);
            if (cutSize != null)
                bitmap = Bitmap.createBitmap(bitmap, cutSize[0], cutSize[1], cutSize[2], cutSize[3], null, false);
        } catch (Exception e) {
            bitmap = null;
        }
        MyApplication.LogE(TAG + "这里可以对bitmap进行想要的操作 =" + bitmap);
        return bitmap;
    }

    /**
     * A false result may still carry the raw map bitmap, or null.
     */
    public interface OnMapScreenShotFinishListener {
        void onMapScreenShotFinish(boolean isSuccess, Bitmap bitmap);
    }

    public void setOnMapScreenShotFinishListener(OnMapScreenShotFinishListener onMapScreenShotFinishListener) {
        mOnMapScreenShotFinishListener = onMapScreenShotFinishListener;
    }
}
