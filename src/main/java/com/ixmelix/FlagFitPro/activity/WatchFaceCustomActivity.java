/*
 * Lets the user customise a watch face's background image and font color, shows a preview, and
 * sends the result to a connected watch over BLE. A gallery or camera photo goes through a crop
 * activity sized to the watch resolution. The decoded bitmap and the current font color are then
 * combined by WatchFaceUtil on an AsyncTask, and the result is shown at double size. Syncing hands
 * the stored preview bitmap to WatchFaceUtil for processing and then asks the BLE connection to
 * start. The watch reports status codes and progress through a listener, and the status codes are
 * relayed to a main-looper Handler. While the sync button's label contains the syncing text, it
 * acts as a busy flag that blocks back, reset and picture selection.
 */
package com.ixmelix.FlagFitPro.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.adapter.FontColorGirdAdapter;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.dialog.DialColorPickerDialog;
import com.ixmelix.FlagFitPro.dialog.SelectPicDialog;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.ble.open.UteBleClient;
import com.yc.utesdk.ble.open.UteBleConnection;
import com.yc.utesdk.listener.WatchFaceCustomListener;
import com.yc.utesdk.log.LogUtils;
import com.yc.utesdk.utils.open.SPUtil;
import com.yc.utesdk.watchface.bean.CustomViewPositionInfo;
import com.yc.utesdk.watchface.bean.WatchFaceCustomInfo;
import com.yc.utesdk.watchface.open.WatchFaceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * Implementing OnClickListener lets one onClick method dispatch every button click by view id.
 */
public class WatchFaceCustomActivity extends AppCompatActivity implements View.OnClickListener {


    ImageView iv_back;
    GridView mGridView;
    TextView tv_sync_wathch_face;
    ProgressBar progressBar;
    RoundedImageView ivWatchFacePreview;
    TextView tv_watch_face_select_pic, tv_watch_face_reset, tv_watch_face_change_position, tv_watch_face_default_information;


    private Context mContext;
    private UteBleConnection mUteBleConnection;
    /**
     * The camera writes its photo to this name in the external cache dir, and onActivityResult
     * reads the same path back, so both places must use this one constant.
     */
    private final String WATCH_FACE_CUSTOM_BG = "watch_face_custom_bg.png"; // 表盘自定义存储
    /**
     * Both request codes share one switch with CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE in
     * onActivityResult, so the three values must stay distinct.
     */
    private final int IMAGE_REQUEST_CODE = 0;
    private final int CAMERA_REQUEST_CODE = 1;
    /**
     * A null background bitmap is passed to WatchFaceUtil as "no custom background"; the preview
     * bitmap holds the latest composed face and is what a sync sends.
     */
    private Bitmap mWatchFacePreViewBitmap = null, mWatchFaceBgBitmap = null; // 预览图
    /**
     * The 0xFFFFFF start value never reaches the SDK, because onCreate calls
     * displayDefaultWatchFacePreView, which replaces it with dialFontColor0 before any render.
     */
    private int mCurrentFontColor = 0xFFFFFF, fontColorPosition = 0;
    /**
     * The grid shows one cell per entry; the last index (11 with these twelve ids) opens the
     * custom picker dialog instead of applying its own color.
     */
    private int[] FontColorIdList = new int[]{
            R.color.dialFontColor0,
            R.color.dialFontColor1,
            R.color.dialFontColor2,
            R.color.dialFontColor3,
            R.color.dialFontColor4,
            R.color.dialFontColor5,
            R.color.dialFontColor6,
            R.color.dialFontColor7,
            R.color.dialFontColor8,
            R.color.dialFontColor9,
            R.color.dialFontColor10,
            R.color.dialFontColor11

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_face_custom);
        // Registering here lets reUserUi receive connection events; onDestroy unregisters the
        // activity again.
        EventBus.getDefault().register(this);

        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, false);

        mContext = getApplicationContext();
        iv_back = (ImageView) this.findViewById(R.id.iv_back);
        mGridView = (GridView) this.findViewById(R.id.mGridView);
        tv_sync_wathch_face = (TextView) this.findViewById(R.id.tv_sync_wathch_face);
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        ivWatchFacePreview = (RoundedImageView) this.findViewById(R.id.ivWatchFacePreview);
        tv_watch_face_select_pic = (TextView) this.findViewById(R.id.tv_watch_face_select_pic);
        tv_watch_face_reset = (TextView) this.findViewById(R.id.tv_watch_face_reset);
        tv_watch_face_change_position = (TextView) this.findViewById(R.id.tv_watch_face_change_position);
        tv_watch_face_default_information = (TextView) this.findViewById(R.id.tv_watch_face_default_information);

        iv_back.setOnClickListener(this);
        tv_sync_wathch_face.setOnClickListener(this);
        tv_watch_face_reset.setOnClickListener(this);
        tv_watch_face_change_position.setOnClickListener(this);
        tv_watch_face_default_information.setOnClickListener(this);
        tv_sync_wathch_face.setOnClickListener(this);
        tv_watch_face_select_pic.setOnClickListener(this);

        // Another screen must have set this info before this one opens; when it is null, only an
        // error is logged and the preview falls back to square.
        WatchFaceCustomInfo currentWatchFaceCustomInfo = WatchFaceUtil.getInstance().getCurrentWatchFaceCustomInfo();
        if (null == currentWatchFaceCustomInfo) {
            LogUtils.e("You should Call WatchFaceUtil.getInstance().setCurrentWatchFaceCustomInfo first!");
        }
        // Type 2 gives an oval preview, and any other type or null gives a square one; the crop
        // and decode code uses SPUtil's shape type instead, where 1 means square.
        if (null != currentWatchFaceCustomInfo && currentWatchFaceCustomInfo.getType() == 2) {
            // 圆形
            ivWatchFacePreview.setOval(true);
        } else {
            // 方形
            ivWatchFacePreview.setOval(false);
        }

        // The picker colors must be loaded before the grid listener below can open the picker
        // dialog, which indexes this array.
        colorPickerList = this.getResources().getIntArray(R.array.colorPickerList);//初始化自定义颜色选择器
        mFontColorGirdAdapter = new FontColorGirdAdapter(mContext, FontColorIdList);
        mGridView.setAdapter(mFontColorGirdAdapter);
        mFontColorGirdAdapter.setSeclection(0);
        // This has to come after the adapter is created, because displayDefaultWatchFacePreView
        // calls setSeclection on it.
        displayDefaultWatchFacePreView(); // 开始的时候重置一次
        //设置监听
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                fontColorPosition = position;
                mFontColorGirdAdapter.setSeclection(fontColorPosition);
                // Only the last cell opens the picker; every other cell renders its resource color
                // at once through changeColorToByte.
                if (position == FontColorIdList.length - 1) {
                    showDialColorPickerDialog();
                } else {
                    changeColorToByte(mContext.getResources().getColor(FontColorIdList[position]));
                }
            }
        });

        // The listener must be registered before any sync starts, or status and progress callbacks
        // for it would not reach this screen.
        mUteBleConnection = UteBleClient.getUteBleClient().getUteBleConnection();
        mUteBleConnection.setWatchFaceMode(1);
        mUteBleConnection.setWatchFaceCustomListener(mWatchFaceCustomListener);
    }

    private int[] colorPickerList = null;//表盘自定义颜色选择器
    private FontColorGirdAdapter mFontColorGirdAdapter;
    private DialColorPickerDialog mDialColorPickerDialog;
    /**
     * The flag stops a second picker from opening; the cancel button and the back key through
     * backlistener clear it.
     */
    private boolean isDialogShowing = false;
    /**
     * Holds the last confirmed picker index, so reopening the dialog restores both its selection
     * and its color.
     */
    private int pickerPosition = 0;

    private void showDialColorPickerDialog() {
        if (this.isDialogShowing == true) return;
        this.isDialogShowing = true;
        DialColorPickerDialog.Builder mBuilder = new DialColorPickerDialog.Builder(this, colorPickerList);
        mBuilder.setChooseButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {//确认
                MyApplication.LogE("ChooseButton position =" + position);
                // Confirming stores the index and re-renders the preview with the chosen color.
                pickerPosition = position;
                changeColorToByte(colorPickerList[position]);
            }
        });
        mBuilder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isDialogShowing = false;
            }
        });
        mDialColorPickerDialog = mBuilder.create();
        mDialColorPickerDialog.show();
        // Once shown, the dialog gets its selection restored, and the preview is re-rendered with
        // the remembered color before the user confirms anything.
        mBuilder.setSeclection(pickerPosition);
        changeColorToByte(colorPickerList[pickerPosition]);
        // Back key handling is delegated so that isDialogShowing is cleared when back closes the
        // dialog.
        mDialColorPickerDialog.setOnKeyListener(new backlistener());//点击返回时
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the listener stops SDK callbacks from touching this activity's views after it
        // is destroyed.
        mUteBleConnection.setWatchFaceCustomListener(null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                doFinish();
                break;
            case R.id.tv_watch_face_select_pic:
                //选择图片
                if (tv_sync_wathch_face.getText().toString().contains(StringUtil.getInstance().getStringResources(R.string.syncing))) {//正在同步
                    ToastUtils.showShort(tv_sync_wathch_face.getText().toString());
                    return;
                }
                showDialSelectPicDialog();
                break;
            case R.id.tv_watch_face_reset:
                //重置
                if (tv_sync_wathch_face.getText().toString().contains(StringUtil.getInstance().getStringResources(R.string.syncing))) {//正在同步
                    ToastUtils.showShort(tv_sync_wathch_face.getText().toString());
                    return;
                }
                displayDefaultWatchFacePreView();
                break;
            case R.id.tv_sync_wathch_face:
                //同步表盘
                prepareSyncWatch();
                break;
            case R.id.tv_watch_face_change_position:
                //修改控件坐标位置
                changeCustomViewPosition();
                break;
            case R.id.tv_watch_face_default_information:
                //获取默认的坐标信息
                List<CustomViewPositionInfo> list = WatchFaceUtil.getInstance().getDefaultViewPosition();
                LogUtils.i("默认的坐标和显示状态 list =" + new Gson().toJson(list));
                break;
        }
    }

    private void showDialSelectPicDialog() {
        SelectPicDialog.Builder builder = new SelectPicDialog.Builder(this);
        builder.setAlbumonButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The gallery result comes back under IMAGE_REQUEST_CODE, carrying the chosen
                // image's URI in the intent data.
                startActivityForResult(intent, IMAGE_REQUEST_CODE);
                dialog.dismiss();
            }
        });
        builder.setPhotoButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                RxPermissions rxPermissions = new RxPermissions(WatchFaceCustomActivity.this);
                rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // The camera saves the photo to this fixed file, and onActivityResult
                            // reopens it under CAMERA_REQUEST_CODE.
                            File cameraFile = new File(getExternalCacheDir(), WATCH_FACE_CUSTOM_BG);
                            Uri uri;
                            // On API 24 and later a file URI cannot be handed to another app, so a
                            // FileProvider content URI is used; the authority must match a
                            // provider declared for package name plus ".fileProvider".
                            if (Build.VERSION.SDK_INT >= 24) {
                                uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".fileProvider", cameraFile);
                            } else {
                                uri = Uri.fromFile(cameraFile);
                            }
                            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intentCamera, CAMERA_REQUEST_CODE);
                        }
                    }
                });
                // The dialog closes at once, while the permission request is still pending; the
                // camera starts only later, in the callback, and only if permission is granted.
                dialog.dismiss();
            }
        });
        builder.setCancelButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result other than RESULT_CANCELED is handled, and super is still called for every
        // request code afterwards.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    startPhotoZoom(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    // The camera intent returns no URI of its own when EXTRA_OUTPUT is set, so the
                    // photo is read back from the fixed cache file.
                    File tempFile = new File(getExternalCacheDir(), WATCH_FACE_CUSTOM_BG);
                    startPhotoZoom(Uri.fromFile(tempFile));
                    break;
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    Uri resultUri = result.getUri();
                    LogUtils.i("自定义裁剪工具  result=" + result + ",resultUri=" + resultUri);
                    // A crop with no output URI ends handling here, and super.onActivityResult is
                    // skipped.
                    if (resultUri == null) {
                        return;
                    }

                    // 压缩图片
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // RGB_565 uses 2 bytes per pixel and has no alpha; for round faces,
                    // toRoundBitmap redraws onto an ARGB_8888 output, so the area outside the
                    // circle stays transparent.
                    opts.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap bm;
                    int shapeType = SPUtil.getInstance().getWatchFaceShapeType();
                    if (shapeType == 1) {
                        bm = BitmapFactory.decodeFile(resultUri.getPath(), opts);
                    } else {
                        // 需要自己截取圆形部分
                        bm = BitmapFactory.decodeFile(resultUri.getPath(), opts);
                        if (null != bm) {
                            bm = toRoundBitmap(bm);
                        }
                    }

                    if (null == bm) {
                        return;
                    }

                    int corpWidth = SPUtil.getInstance().getResolutionWidth();
                    int corpHeigth = SPUtil.getInstance().getResolutionHeight();
                    LogUtils.i("自定义裁剪工具  bm.getWidth()=" + bm.getWidth() + "*" + bm.getHeight() + "=====    corpWidth = " + corpWidth + "  corpHeigth = " + corpHeigth);
                    // A square image is used only if it matches the watch resolution exactly, for
                    // example 240x280 against 240x280; otherwise it is dropped without a message.
                    // A round image is always used, because toRoundBitmap has already scaled it to
                    // the resolution.
                    if (shapeType == 1) {
                        if (bm.getWidth() == corpWidth && bm.getHeight() == corpHeigth) {
                            changeBgToByte(bm);
                        }
                    } else {
                        changeBgToByte(bm);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 将bitmap处理成圆形
     *
     * @param bitmap
     * @return
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        // The bitmap is first scaled to the watch resolution and then drawn as a circle with a
        // clamped shader. On 240x240, the circle has center (120,120) and radius 120, and the
        // corners stay transparent. The radius comes from the width alone.
        int width = SPUtil.getInstance().getResolutionWidth();
        int height = SPUtil.getInstance().getResolutionHeight();
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);

        return output;
    }


    /**
     * 裁剪图片
     *
     * @param uri
     */
    private void startPhotoZoom(Uri uri) {
        // Both branches lock the aspect ratio and minimum size to the watch resolution and resize
        // the result exactly to it; the round branch also adds an oval crop overlay. The result
        // returns with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        int corp_width = SPUtil.getInstance().getResolutionWidth();
        int corp_height = SPUtil.getInstance().getResolutionHeight();
        int shapeType = SPUtil.getInstance().getWatchFaceShapeType();
        if (shapeType == 1) {// 方形
            CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).
                    setRequestedSize(corp_width, corp_height, CropImageView.RequestSizeOptions.RESIZE_EXACT).setMinCropResultSize(corp_width, corp_height).setAspectRatio(corp_width, corp_height).start(this);
        } else {
            CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).
                    setRequestedSize(corp_width, corp_height, CropImageView.RequestSizeOptions.RESIZE_EXACT).setMinCropResultSize(corp_width, corp_height).setAspectRatio(corp_width, corp_height).setCropShape(CropImageView.CropShape.OVAL).start(this);
        }

    }


    /**
     * 显示自定义的背景的图片
     *
     * @param bm
     */
    private void changeBgToByte(Bitmap bm) {
        // The background is stored first, because the task reads the field when it runs; it then
        // re-renders with the current font color.
        mWatchFaceBgBitmap = bm;
        new aysncTaskChange().execute();
    }

    /**
     * 显示自定义的表盘颜色
     *
     * @param color
     */
    private void changeColorToByte(int color) {
        // Only the color changes, and the background stored in mWatchFaceBgBitmap is kept; each
        // call starts its own render task.
        mCurrentFontColor = color;
        new aysncTaskChange().execute();
    }


    /**
     * 处理数据
     */
    private void dealWithSyncDialData() {
        // This sends mWatchFacePreViewBitmap, which only previewDial sets. onCreate and reset set
        // it to the default preview.
        new aysncTaskDealWithSyncData().execute();
    }

    /**
     * 预览界面
     *
     * @param bitmap
     */
    private void previewDial(Bitmap bitmap) {
        // The unscaled bitmap is stored for syncing, while the view shows a copy zoomed 2x on both
        // axes.
        mWatchFacePreViewBitmap = bitmap;
        ivWatchFacePreview.setImageBitmap(WatchFaceUtil.getInstance().zoomBitmap(bitmap, 2f, 2f)); // 放大2倍
    }


    /**
     * 处理数据
     */
    private void prepareSyncWatch() {
        // When the global flag forbids syncing, only a toast is shown and the button stays as it
        // is.
        if (!GlobalVariable.SYNC_CLICK_ENABLE) {// false 不能点击
            ToastUtils.showShort(getString(R.string.synchro_data));
            return;
        }
        tv_sync_wathch_face.setTextColor(mContext.getResources().getColor(R.color.white));
        // Setting the label to "syncing" makes select picture, reset and back refuse until status
        // 5, 6 or 7, a failed processing or a disconnect restores it.
        tv_sync_wathch_face.setClickable(false);
        tv_sync_wathch_face.setText(StringUtil.getInstance().getStringResources(R.string.syncing));
        //处理数据
        LogUtils.i("Custom开始处理数据");
        dealWithSyncDialData();
    }

    /**
     * 显示默认表盘,重置自定义的配置
     */
    private void displayDefaultWatchFacePreView() {
        // Resets the UI selection, the font color, the background field and the SDK's background,
        // color and view positions. The default preview is then set synchronously, without a task.
        mFontColorGirdAdapter.setSeclection(0);
        mCurrentFontColor = getResources().getColor(R.color.dialFontColor0);
        mWatchFaceBgBitmap = null;
        WatchFaceUtil.getInstance().resetWatchFaceBackgroundAndColor();
        WatchFaceUtil.getInstance().resetCustomViewPosition();//重置坐标和显示状态
        Bitmap preview = WatchFaceUtil.getInstance().getWatchFaceDefaultPreview();
        previewDial(preview); // 放大2倍
    }

    @Override
    public void onBackPressed() {
        doFinish();
    }

    /**
     * 检测是否可退出同步
     */
    private void doFinish() {
        // While the label shows the syncing text, back and the back icon only show a toast;
        // otherwise the activity finishes.
        if (tv_sync_wathch_face.getText().toString().contains(StringUtil.getInstance().getStringResources(R.string.syncing))) {//正在同步
            ToastUtils.showShort(tv_sync_wathch_face.getText().toString());
        } else {
            this.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reUserUi(MessageEvent messageEvent) {
        // Only a "connect" message that arrives while the client is disconnected counts: it stops
        // the SDK sync and restores the button label and clickability.
        if (messageEvent.getMessage().equals("connect") && !MyApplication.getBleClient().isConnected()) {
            ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.Bluetooth_disconnect));
            MyApplication.getBleConnection().stopSyncWatchFaceData();
            tv_sync_wathch_face.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_sync_wathch_face.setText(StringUtil.getInstance().getStringResources(R.string.sync_wathch_face));
            tv_sync_wathch_face.setClickable(true);
        }
    }

    private class backlistener implements DialogInterface.OnKeyListener {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            boolean isConsume = false;
            // The back key is always consumed, and it dismisses the picker if one is open; other
            // keys return false and reach the dialog's normal handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isDialogShowing) {
                    if (mDialColorPickerDialog != null) {
                        mDialColorPickerDialog.dismiss();
                    }
                    isDialogShowing = false;
                }
                isConsume = true;
            }
            return isConsume;
        }

    }

    /**
     * 处理数据异步类
     */
    private class aysncTaskDealWithSyncData extends AsyncTask<Void, Void, Boolean> {


        public aysncTaskDealWithSyncData() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // 后台处理
        @Override
        protected Boolean doInBackground(Void... voids) {
            long time = System.currentTimeMillis();
            // This processes the preview bitmap off the main thread; a true result means the SDK
            // accepted the data and the transfer can be prepared.
            boolean isCanStart = WatchFaceUtil.getInstance().dealWithWatchFaceCustomData(mWatchFacePreViewBitmap);
            LogUtils.i(" 处理数据完成耗时 " + (System.currentTimeMillis() - time) + " 豪秒,isCanStart =" + isCanStart);

            return isCanStart;
        }

        //界面更新,传入参数是doInBackground传过来的
        @Override
        protected void onPostExecute(Boolean isCanStart) {
            super.onPostExecute(isCanStart);
            // On success, the rest of the sync is driven by listener statuses; on failure, the
            // button is restored at once, because no status will arrive.
            if (isCanStart) {
                mUteBleConnection.prepareSyncWatchFaceData();
                LogUtils.i("处理数据完成 isCanStart = " + isCanStart);
            } else {
                LogUtils.i("处理数据失败 isCanStart = " + isCanStart);
                tv_sync_wathch_face.setTextColor(mContext.getResources().getColor(R.color.white));
                tv_sync_wathch_face.setText(StringUtil.getInstance().getStringResources(R.string.sync_wathch_face));
                tv_sync_wathch_face.setClickable(true);
            }
        }
    }

    /**
     * 修改背景异步类
     */
    private class aysncTaskChange extends AsyncTask<Void, Void, Bitmap> {


        public aysncTaskChange() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        // 后台处理
        @Override
        protected Bitmap doInBackground(Void... voids) {
            long time = System.currentTimeMillis();
            // The fields are read when the task runs, not when it is created. Because execute()
            // uses AsyncTask's serial executor, several quick changes render one after another,
            // and the last one to finish sets the preview.
            Bitmap bitmap = WatchFaceUtil.getInstance().changeWatchFaceBackgroundAndColor(mWatchFaceBgBitmap, mCurrentFontColor);
            LogUtils.i(" 耗时" + (System.currentTimeMillis() - time) + " 豪秒");
            return bitmap;
        }

        //界面更新,传入参数是doInBackground传过来的
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The composed bitmap becomes the preview and the source for the next sync.
            previewDial(bitmap);
        }
    }


    /**
     * 自定义表盘的各种回调状态
     */
    private WatchFaceCustomListener mWatchFaceCustomListener = new WatchFaceCustomListener() {

        /**
         * 同步自定义表盘的回调
         * @param status 当前状态
         */
        @Override
        public void onWatchFaceCustomStatus(int status) {
            // Only statuses 2, 5, 6 and 7 are forwarded, so their UI work runs on the main looper;
            // other statuses are ignored.
            switch (status) {
                case 2:
                    mHandler.sendEmptyMessage(2);
                    break;
                case 5:
                    mHandler.sendEmptyMessage(5);
                    break;
                case 6:
                    mHandler.sendEmptyMessage(6);
                    break;
                case 7:
                    mHandler.sendEmptyMessage(7);
                    break;
            }
        }

        /**
         * 自定义表盘的发送进度的回调
         * @param progress 当前同步数据的进度
         */
        @Override
        public void onWatchFaceCustomProgress(int progress) {
            // Progress 0 resets the label color. The label then becomes the syncing text followed
            // by the percentage, for example progress 42 gives the syncing string plus "42%".
            if (progress == 0) {
                tv_sync_wathch_face.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            tv_sync_wathch_face.setText(StringUtil.getInstance().getStringResources(R.string.syncing) + progress + "%");
            progressBar.setProgress(progress);
        }
    };
    /**
     * The Handler is bound to the main looper, so its cases can update views whatever thread posts
     * to it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    // Status 2 starts the data transfer through WatchFaceUtil, and its return
                    // value is only logged.
                    LogUtils.i("Custom发送表盘数据 =" + WatchFaceUtil.getInstance().syncCustomDialData());
                    break;
                case 5:
                    // Success restores the button text, color and clickability, which ends the
                    // busy state tested by doFinish and onClick.
                    LogUtils.i("Custom发送完成，成功");
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.sync_watch_face_success));
                    tv_sync_wathch_face.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_sync_wathch_face.setText(StringUtil.getInstance().getStringResources(R.string.sync_wathch_face));
                    tv_sync_wathch_face.setClickable(true);
                    break;
                case 6:
                    LogUtils.i("Custom发送完成，校验失败");
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.sync_watch_face_crc_fail));
                    tv_sync_wathch_face.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_sync_wathch_face.setText(StringUtil.getInstance().getStringResources(R.string.sync_wathch_face));
                    tv_sync_wathch_face.setClickable(true);
                    // On a check failure, the progress bar is forced to 100 as well as restoring
                    // the button.
                    progressBar.setProgress(100);
                    break;
                case 7:
                    LogUtils.i("Custom发送完成，表盘数据太大");
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.sync_watch_face_data_too_large));
                    tv_sync_wathch_face.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_sync_wathch_face.setText(StringUtil.getInstance().getStringResources(R.string.sync_wathch_face));
                    tv_sync_wathch_face.setClickable(true);
                    // On the data-too-large status, the button is likewise restored and the
                    // progress bar filled.
                    progressBar.setProgress(100);
                    break;
            }
        }
    };


    /**
     * 修改坐标位置
     */
    private void changeCustomViewPosition() {


        // These are fixed sample entries that are pushed to the SDK as the custom view layout.
        List<CustomViewPositionInfo> list = new ArrayList<>();
        list.add(new CustomViewPositionInfo(57, true, 0, 70));
        list.add(new CustomViewPositionInfo(60, true, 120, 73));
        list.add(new CustomViewPositionInfo(15, false, -1, -1));
        list.add(new CustomViewPositionInfo(8, true, 80, 50));
        list.add(new CustomViewPositionInfo(24, true, 60, 50));
        list.add(new CustomViewPositionInfo(24, true, 160, 150));

        Collections.reverse(list);
        // A TreeSet sorts through CustomViewPositionInfo's own ordering and keeps only the first
        // of any entries that compare as equal. Reversing the list first means the later-added of
        // such entries survives.
        list = new ArrayList<CustomViewPositionInfo>(new TreeSet<CustomViewPositionInfo>(list));


        LogUtils.i("设置的坐标和显示状态 list =" + new Gson().toJson(list));
        WatchFaceUtil.getInstance().setCustomViewPosition(list);
        // The SDK positions have changed, so the face is re-rendered with the current background
        // and color to show the new layout.
        new aysncTaskChange().execute();//改完坐标后,需要显示一次
    }


}
