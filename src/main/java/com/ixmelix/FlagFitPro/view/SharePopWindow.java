/*
 * Centred popup that shows a bitmap for sharing. A caller sends a Message whose obj is a Bitmap to
 * the handler returned by getHandler; on the main thread the image view is sized to 80% of the
 * bitmap's width and height and shows that bitmap. onCreate must have run first so the image view
 * is bound.
 */
package com.ixmelix.FlagFitPro.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.ixmelix.FlagFitPro.R;

public class SharePopWindow extends CenterPopupView {
    private ImageView iv_share;
    private ConstraintLayout cl_bg;


    public SharePopWindow(Context context) {
        super(context);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Bitmap bitmap=(Bitmap) msg.obj;

            // The scaled copy only supplies the dimensions for the layout params; the view is
            // given the bitmap from the message.
            Bitmap mBitmap = ImageUtils.scale(bitmap, 0.8f, 0.8f);
            int wid=mBitmap.getWidth();
            int height=mBitmap.getHeight();
            ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(wid,height);
            iv_share.setLayoutParams(layoutParams);

            iv_share.setImageBitmap(bitmap);

            return false;
        }
    });

    @Override
    protected void onCreate() {
        super.onCreate();


        iv_share = findViewById(R.id.iv_share);
        cl_bg = findViewById(R.id.cl_bg);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected int getImplLayoutId() {
        // Inflated as the popup body by the base popup class.
        return R.layout.pop_share;
    }


}
