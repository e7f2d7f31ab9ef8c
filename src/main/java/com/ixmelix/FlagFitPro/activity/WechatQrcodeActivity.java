/*
 * Shows a QR code for a fixed address and lets the user save it as a JPEG. findView looks up the
 * views and, only if the network is available, encodes the QR bitmap into qrcode_imageview.
 * Without a network, bitmap stays null, so tapping save only deletes any earlier file. saveBitmap
 * writes the image into the app's external Pictures directory, adds it to the media store and
 * broadcasts a scan request, then shows a success or failure toast.
 */
package com.ixmelix.FlagFitPro.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.hjq.toast.ToastUtils;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.utils.NetworkUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 微信接入二维码显示
 */
public class WechatQrcodeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back, qrcode_imageview;
    /**
     * Set only by getQRcode, so it is null when the screen was opened without a network.
     */
    private Bitmap bitmap;
    private TextView baocun;

    //    --------- 接口----------------------------------------------
    @Override
    public int getLayoutID() {
        return R.layout.activity_wechat_access;
    }

    @Override
    public void init() {
        findView();
        initEvent();
    }

    private void initEvent() {
        iv_back.setOnClickListener(this);
        baocun.setOnClickListener(this);
    }

    private void findView() {
        iv_back = findViewById(R.id.iv_back);
        qrcode_imageview = findViewById(R.id.qrcode_imageview);
        baocun = findViewById(R.id.baocun);
        if (NetworkUtils.getInstance().isNetworkAvailable()) {
            getQRcode();
        }

    }

    private void getQRcode() {
        BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.mipmap.icon_logo);
        Bitmap logoBitmap = drawable.getBitmap(); //转换成Bitmap对象
        // Encodes the fixed text into a square QR bitmap 100 pixels per side.
        bitmap = QRCodeEncoder.syncEncodeQRCode("http://we.qq.com/d/AQAaFxO4fZTFH6hX_V2kO4HOttsNjNdS0jIzpmw4", 100);
        qrcode_imageview.setImageBitmap(bitmap);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.baocun:
                saveBitmap(bitmap);
                break;
        }
    }

    private void saveBitmap(Bitmap bitmap) {
        String filename = "qrcode.jpg";
        File file;
        // The file name is fixed, so each save replaces the previous file in the same folder.
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/" + filename;
        MyApplication.LogE("saveBitmap path=" + path);
        file = new File(path);
        // The old file is deleted before the null check, so a save with no bitmap still removes
        // the earlier copy.
        if (file.exists()) {
            file.delete();
        }
        if (bitmap == null) {
            return;
        }

        try {
            file.createNewFile();
            // Try-with-resources closes the stream even if compress or flush throws; 90 is the
            // JPEG quality on a scale of 0 to 100.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90,
                        fos);
                fos.flush();
            }
            // Copies the saved file into the shared image store, using the file name as its title.
            MediaStore.Images.Media.insertImage(getContentResolver(), path,
                    file.getName(), "description");//注意：最后参数是对于图片的描述，看需求是否保留
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.parse("file://" + file);
            intent.setData(uri);
            sendBroadcast(intent);
            ToastUtils.show(StringUtil.getInstance().getStringResources(R.string.save_successfully));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.show(StringUtil.getInstance().getStringResources(R.string.failed_str));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show(StringUtil.getInstance().getStringResources(R.string.failed_str));
        }
    }

    @Override
    public void getBleState(int bleState) {

    }
}
