/*
 * Shows and edits the user's profile (nickname, gender, age, height, weight and avatar), reading
 * values from PrefUtils and a "user" SharedPreferences file. init calls findView first because
 * every later step writes into the views it binds. The height, weight and age dialogs update the
 * fields as the wheels turn and update the text views on Yes, and savePersonInfo later reads both.
 * A new avatar goes from the camera or gallery through the cropper, then saveBitmap writes it to a
 * fixed file and oss uploads that file with the STS credentials getStsData put into infos. Back
 * runs savePersonInfo, which pushes parameters to a connected BLE device, compares the screen with
 * stored values and then saves, uploads or just finishes.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.bean.ObjBaseBean;
import com.ixmelix.FlagFitPro.bean.StsKeyInfo;
import com.ixmelix.FlagFitPro.bean.WaitUserInfoBean;
import com.ixmelix.FlagFitPro.config.PictureMimeType;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.http.ApiManager;
import com.ixmelix.FlagFitPro.http.AppError;
import com.ixmelix.FlagFitPro.http.CBImpl;
import com.ixmelix.FlagFitPro.http.Service;
import com.ixmelix.FlagFitPro.http.SettingInfo;
import com.ixmelix.FlagFitPro.http.Sha1;
import com.ixmelix.FlagFitPro.listener.BaseListener;
import com.ixmelix.FlagFitPro.utils.GetBitmapFromFile;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.RSAUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.utils.TempratureUtils;
import com.ixmelix.FlagFitPro.utils.TjqUtils;
import com.ixmelix.FlagFitPro.utils.UnitUtils;
import com.ixmelix.FlagFitPro.utils.UtePermissionsUtils;
import com.ixmelix.FlagFitPro.view.CircleImageView;
import com.ixmelix.FlagFitPro.widget.AgeFortuneLikeProvider;
import com.ixmelix.FlagFitPro.widget.HeightFortuneLikeProvider;
import com.ixmelix.FlagFitPro.widget.LinkageWheelLayout;
import com.ixmelix.FlagFitPro.widget.OnLinkageSelectedListener;
import com.ixmelix.FlagFitPro.widget.WeightFortuneLikeProvider;
import com.ixmelix.FlagFitPro.widget.WheelView;
import com.yc.utesdk.bean.DeviceParametersInfo;
import com.yc.utesdk.utils.open.SPUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for every profile row itself through the single onClick switch below.
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    private CircleImageView iv_header;
    private RelativeLayout rl_head_portrait, rl_name, rl_sex, rl_age;
    private RRelativeLayout rl_stature, rl_weight;//身高，体重
    private TextView tv_name, tv_sex, tv_age, tv_cm, tv_weight, tv_title, tv_weight_unit;
    private ImageView iv_back;
    /**
     * timeStamp, suffix, bucketName and APP_Name are set in getStsData and joined in oss to build
     * the upload's object key; timeStamp is refreshed on each upload.
     */
    private String name, mail, compellation, img, timeStamp, suffix, bucketName, APP_Name, openid, access_token, ble_product_name;
    /**
     * secelfr/seclein hold the feet and inch wheel values and secelWefr/secleWein the whole and
     * first-decimal parts of weight. The dialogs subtract 3 and 19 to turn them into wheel
     * indexes, so the starting values 3 and 19 select the first entry. Only the height dialog
     * changes secelfr and seclein.
     */
    private int height, age, gender, targetStep, screentime, secelfr = 3, seclein = 0, secelWefr = 19, secleWein = 0;
    private Float weight;
    private boolean isman, isOpenScreen, isLoss, isChinese, isCelsius, head_portrait;
    private TextView tv_cm_unit;
    private int max, min;
    private SharedPreferences sp;
    private View inflate;
    private Dialog dialog;
    private boolean isSupportAssist = true;
    private List<Integer> drawableList = new ArrayList<>(Arrays.asList(R.mipmap.head8, R.mipmap.head7, R.mipmap.head3, R.mipmap.head2, R.mipmap.head1, R.mipmap.head4, R.mipmap.head5, R.mipmap.head6));//头像资源列表
    /**
     * The cropper is asked for this size, and the cropped file is decoded back at this same size
     * in onActivityResult.
     */
    private int corpWidth = 280;// 裁剪保存宽度
    private int corpHeigth = 280;// 裁剪保存高度
    /**
     * Request codes for the gallery pick and the camera capture. Both results are handed to
     * startPhotoZoom, and the cropper then returns under its own code.
     */
    private final int IMAGE_REQUEST_CODE = 0;//图库
    private final int CAMERA_REQUEST_CODE = 1;//相机
    /**
     * onActivityResult accepts this code but does nothing with it.
     */
    private final int RESULT_REQUEST_CODE = 2;
    private int imgIndex;
    /**
     * Starts true and is only ever set to false, by the sex row, a finished crop or judgeValue.
     * Once false, judgeValue keeps returning false, so savePersonInfo takes the save path.
     */
    private boolean isValue = true;//默认数据未改变
    private Uri imageUri;
    private String person_age, person_height, person_weight;
    private boolean isBianJi = false;
    private String picture_url = "";
    /**
     * Set from the third wheel of the height dialog and stored under "heightUnit" when Yes is
     * tapped.
     */
    private String heightUnit = null;
    private String weightUnit = null;
    private int chooseMode = PictureMimeType.ofImage();

    /**
     * getStsData starts the credential request early, so that infos is likely filled before the
     * user finishes picking and cropping an avatar.
     */
    @Override
    public void init() {
        findView();
        initView();
        initEvent();
        getStsData();
        initHeader();
    }

    /**
     * Fills the upload fields, then asks the server for temporary storage credentials. On flag 1
     * the ret string is decrypted with RSAUtils.decryptByPublicKeyForSplit and parsed as JSON with
     * accessKeyId, accessKeySecret and securityToken, and the result is appended to infos. A non-1
     * flag, a result of five characters or fewer, or a JSON error leaves infos unchanged.
     */
    private void getStsData() {
        APP_Name = GlobalVariable.APP_NANE;
        String user_email = PrefUtils.getString(MyApplication.getcontext(), "user_email", "");
        // openid is Sha1.shaEncrypt over the stored email followed by a fixed suffix.
        openid = Sha1.shaEncrypt(user_email + "YOUR_OPENID_SALT");
        ble_product_name = getBleVersionName();
        timeStamp = String.valueOf(System.currentTimeMillis());
        suffix = ".jpg";
        bucketName = "ram-ute-app";

        // The request is asynchronous, so infos stays empty until success runs. An upload started
        // before that uses the default credentials in oss.
        Service.getApiManager("POST").getOSSSTSToken(ApiManager.getSTS()).enqueue(new CBImpl<ObjBaseBean>() {
            @Override
            protected void success(ObjBaseBean data) {
                int flag = data.getFlag();
                if (flag == 1) {
                    String ret = data.getRet();
                    String result = RSAUtils.decryptByPublicKeyForSplit(ret);
                    // Also rejects very short decrypted text, which cannot be the expected JSON
                    // object.
                    if (!TextUtils.isEmpty(result) && result.length() > 5) {
                        try {
                            JSONObject json = new JSONObject(result);
                            String accessKeyId = json.getString("accessKeyId");
                            String accessKeySecret = json.getString("accessKeySecret");
                            String securityToken = json.getString("securityToken");
                            StsKeyInfo stsKeyInfo = new StsKeyInfo();
                            stsKeyInfo.setAccessKeyId(accessKeyId);
                            stsKeyInfo.setAccessKeySecret(accessKeySecret);
                            stsKeyInfo.setSecurityToken(securityToken);
                            // Every successful call appends a new entry; oss takes the values of
                            // the last one.
                            infos.add(stsKeyInfo);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            protected void error(AppError error) {
                // Failures use CBImpl's default handling only, and infos keeps whatever it held.
                super.error(error);
            }
        });
    }


    /**
     * Returns "V" plus the firmware text after the first 'V', or "V03". A stored firmware version
     * of "0" skips parsing and gives "V03".
     */
    private String getBleVersionName() {
        String ble_name_version = "V03";
        String deviceFirmwareVersion = SPUtil.getInstance().getDeviceFirmwareVersion();
        if (!deviceFirmwareVersion.equals("0")) {
            MyApplication.LogE("deviceFirmwareVersion == " + deviceFirmwareVersion);
            // Keeps only the text between the first and second 'V'. "AB12V05" becomes "V05" and
            // "AV1V2" becomes "V1". A version with no 'V', or nothing after it, keeps "V03".
            String[] split = deviceFirmwareVersion.split("V");
            if (split.length > 1) {
                ble_name_version = "V" + split[1];
            }
            MyApplication.LogE("deviceFirmwareVersion == " + ble_name_version);
        }
        return ble_name_version;

    }

    /**
     * SexActivity is started without a result, so the gender is read back from prefs here each
     * time this screen returns, and the label shows the new choice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isman = PrefUtils.getBoolean(this, "user_gender", true);//true 为男 false 为女
        if (isman) {
            tv_sex.setText(R.string.man);
        } else {
            tv_sex.setText(R.string.woman);
        }
    }

    /**
     * Draws the avatar and fills the name and gender from PrefUtils. initEvent has already done
     * the same for the name and avatar, so this pass overwrites them with the same stored values.
     */
    private void initHeader() {
        upDateHeadPortrait();
        String  qiu = PrefUtils.getString(this, "user_nickname", "");
        tv_name.setText(qiu);
        isman = PrefUtils.getBoolean(this, "user_gender", true);//true 为男 false 为女
        if (isman) {
            tv_sex.setText(R.string.man);
        } else {
            tv_sex.setText(R.string.woman);
        }

    }

    private void initView() {
        tv_title.setText(R.string.personal_details);
        String headurl = PrefUtils.getString(this, "user_headurl", "");

    }

    /**
     * Registers this activity for the row clicks, then loads the stored profile into the fields
     * and views. The weight parsing below also seeds the weight wheel.
     */
    private void initEvent() {
        iv_back.setOnClickListener(this);
        rl_name.setOnClickListener(this);
        rl_sex.setOnClickListener(this);
        rl_stature.setOnClickListener(this);
        rl_weight.setOnClickListener(this);
        rl_age.setOnClickListener(this);
        rl_head_portrait.setOnClickListener(this);
        // "user" is a separate preferences file from the one PrefUtils reads; only the
        // avatar-related flags, mail and device settings come from it.
        sp = getSharedPreferences("user", 0);
        imgIndex = sp.getInt("header", 0);//头像下标
        mail = sp.getString("email", "");
        compellation = PrefUtils.getString(this, "user_nickname", "");
        // Height defaults to 160 and age to 18 when unset, the same defaults judgeValue reads.
        height = PrefUtils.getInt(this, "user_height", 160);
        weight = PrefUtils.getFloat(this, "user_Weight");
        age = PrefUtils.getInt(this, "user_age", 18);
        targetStep = sp.getInt("stepsPlan", 1000);
        isOpenScreen = sp.getBoolean("isOpenScreen", true);
        isLoss = sp.getBoolean("isLoss", true);
        isChinese = sp.getBoolean("isChinese", true);
        isCelsius = sp.getBoolean("isCelsius", true);
        max = sp.getInt("max", 100);
        min = sp.getInt("min", 50);
        img = sp.getString("img", "");//头像url
        head_portrait = sp.getBoolean("head_portrait", false);//头像是否改变


        tv_name.setText(compellation);
        heightUnit = PrefUtils.getString(this, "heightUnit", "");  //身高单位
        isBianJi = PrefUtils.getBoolean(this, "weightUnit", false);// 是编辑
        tv_age.setText(age + "");
        // tv_cm holds a plain centimetre integer only in metric mode. judgeValue and
        // savePersonInfo rely on this: they parse tv_cm only when metric and otherwise use the
        // height field. In imperial mode the unit is blank because cmToFoot's text is shown alone.
        boolean isHeightCm  = PrefUtils.getBoolean(this, "height_Metric_system", true);
        if (isHeightCm) {
            // 公制
            tv_cm.setText(height + "");
            tv_cm_unit.setText(StringUtil.getInstance().getStringResources(R.string.CM));
        } else {
            String footInch = UnitUtils.cmToFoot(height);
            tv_cm.setText(footInch);
            tv_cm_unit.setText("");
        }
        MyApplication.LogE("体重-- " + weight);
        boolean isWeightKg =  PrefUtils.getBoolean(this, "weight_Metric_system", true);
        if (isWeightKg) {
            // 公制
            tv_weight.setText(weight + "");
            // Splits the float's text at the dot to seed the weight wheels, for example 65.5 gives
            // secelWefr 65 and secleWein 5, and 70.0 gives 70 and 0.
            String[] split = String.valueOf(weight).split("\\.");
            secelWefr = Integer.valueOf(split[0]);
            secleWein = Integer.valueOf(split[1]);
            tv_weight_unit.setText(StringUtil.getInstance().getStringResources(R.string.kg));
        } else {
            // In pound mode the stored weight is already in pounds and is rounded with
            // roundingToFloat(1, …). That result is shown when it differs from the stored value;
            // otherwise the stored value is shown. Float.equals compares exact values.
            float aFloat = weight;
            float f = TempratureUtils.getInstance().roundingToFloat(1, aFloat);
            if (!weight.equals(f)) {
                tv_weight.setText(f + "");
                String[] split = String.valueOf(f).split("\\.");
                secelWefr = Integer.valueOf(split[0]);
                secleWein = Integer.valueOf(split[1]);
            } else {
                tv_weight.setText(weight + "");
                String[] split = String.valueOf(weight).split("\\.");
                secelWefr = Integer.valueOf(split[0]);
                secleWein = Integer.valueOf(split[1]);
            }
            tv_weight_unit.setText(StringUtil.getInstance().getStringResources(R.string.pound));
        }
        upDateHeadPortrait();
    }

    /**
     * Picks the avatar source from the stored URL and pictype_profile, which defaults to 3; a
     * finished crop sets it to 1. The local file is the one saveBitmap writes.
     */
    private void upDateHeadPortrait() {
        String headUrl = PrefUtils.getString(this, "user_headurl", "");
        int pictype = PrefUtils.getInt(this, "pictype_profile", 3);
        // The local branch runs when no URL is stored or pictype is 1. Only pictype 1 tries the
        // file; otherwise the gender default image is shown.
        if (TextUtils.isEmpty(headUrl) || pictype == 1) {
            // 使用本地保存的头像或默认的头像
            String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_flagfit.jpg";
            File file = new File(path);
            // The file is decoded at 200x200. A null bitmap or any exception falls back to a
            // default image. Here the gender lookup defaults to false, so an unset gender shows
            // the female image.
            if (PrefUtils.getInt(this, "pictype_profile", 3) == 1) {
                try {
                    Bitmap bitmapFromFile = GetBitmapFromFile.getBitmapFromFile(file, 200, 200, this);
                    MyApplication.LogE("个人界面--btm" + bitmapFromFile);
                    if (bitmapFromFile == null) {
                        if (PrefUtils.getBoolean(this, "user_gender", false)) {
                            iv_header.setImageResource(R.drawable.head_portrait_default_male);
                        } else {
                            iv_header.setImageResource(R.drawable.head_portrait_default_female);
                        }
                    } else {
                        iv_header.setImageBitmap(bitmapFromFile);
                    }
                } catch (Exception e) {
                    if (PrefUtils.getBoolean(this, "user_gender", false)) {
                        iv_header.setImageResource(R.drawable.head_portrait_default_male);
                    } else {
                        iv_header.setImageResource(R.drawable.head_portrait_default_female);
                    }
                }
            } else {
                if (PrefUtils.getBoolean(PersonalInfoActivity.this, "user_gender", false)) {
                    iv_header.setImageResource(R.drawable.head_portrait_default_male);
                } else {
                    iv_header.setImageResource(R.drawable.head_portrait_default_female);
                }
            }
        } else {
            // Both Glide caches are skipped, so every call fetches the URL again and a new image
            // stored at the same URL is shown.
            Glide.with(this).load(headUrl).skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_header);
        }
    }

    /**
     * Binds every view the other methods write to; init calls it before anything else.
     */
    private void findView() {
        tv_cm_unit = (TextView) findViewById(R.id.tv_cm_unit);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rl_name = (RelativeLayout) findViewById(R.id.rl_name);
        rl_sex = (RelativeLayout) findViewById(R.id.rl_sex);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rl_stature = (RRelativeLayout) findViewById(R.id.rl_stature);
        tv_cm = (TextView) findViewById(R.id.tv_cm);
        rl_weight = (RRelativeLayout) findViewById(R.id.rl_weight);
        tv_weight = (TextView) findViewById(R.id.tv_weight);
        tv_weight_unit = (TextView) findViewById(R.id.tv_weight_unit);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        rl_age = (RelativeLayout) findViewById(R.id.rl_age);
        tv_age = (TextView) findViewById(R.id.tv_age);
        rl_head_portrait = (RelativeLayout) findViewById(R.id.rl_head_portrait);
        iv_header = (CircleImageView) findViewById(R.id.iv_header);
        tv_name = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_personal_data;
    }

    /**
     * BLE state changes are ignored on this screen; savePersonInfo checks the connection itself
     * when it runs.
     */
    @Override
    public void getBleState(int bleState) {

    }

    /**
     * The back arrow and the back key both go through savePersonInfo, so leaving the screen always
     * runs the device sync and the save check.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                savePersonInfo();
                break;
            case R.id.rl_name://点击修改昵称
                // Request code 444 is matched in onActivityResult, which only updates tv_name; the
                // name is saved when leaving the screen.
                Intent intent = new Intent(this, ModifyNameActivity.class);
                startActivityForResult(intent, 444);
                break;
            case R.id.rl_sex://点击修改性别
                // Setting isValue false here forces the save path even if judgeValue finds no
                // other difference, because judgeValue does not compare gender.
                Intent intent1 = new Intent(this, SexActivity.class);
                startActivity(intent1);
                isValue = false;
                break;
            case R.id.rl_stature://点击修改身高
                showHeightDialog();
                break;
            case R.id.rl_weight://点击修改体重
                showWeightDialog();
                break;
            case R.id.rl_age://点击修改年龄
                showAgeDialog();
                break;
            case R.id.rl_head_portrait://点击修改头像
                // The avatar sheet opens only when camera permission is already held; otherwise
                // the user is asked first.
                if (UtePermissionsUtils.getInstance().checkPermissionCamera(this)) {
                    //设置头像
                    show_head_Dialog();
                } else {
                    // 显示权限提示弹窗
                    showPermissionDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Explains the camera request in a confirm dialog before asking the system for camera and
     * storage permissions.
     */
    private void showPermissionDialog() {
        ConFirmDialog confirmDialog = new ConFirmDialog(this, new BaseListener() {
            @Override
            public void onSuccess(Dialog alertDialog, String data) {
                super.onSuccess(alertDialog, data);
                // Data "1" starts the permission request; "2" only closes the dialog.
                switch (data) {
                    case "1":
                        XXPermissions.with(PersonalInfoActivity.this)
                                .permission("android.permission.CAMERA")
                                .permission("android.permission.READ_EXTERNAL_STORAGE")
                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                .request(new OnPermissionCallback() {
                                    // Nothing happens on grant; the user taps the avatar row
                                    // again, which now passes the permission check.
                                    @Override
                                    public void onGranted(List<String> granted, boolean allGranted) {

                                    }

                                    @Override
                                    public void onDenied(List<String> denied, boolean never) {
                                        // A permanent denial sends the user to the app's
                                        // permission settings page for the denied permissions,
                                        // since the system will no longer show its prompt.
                                        if (never) {
                                            MyApplication.LogE("onDenied：被永久拒绝授权，请手动授予权限 ");
                                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                            XXPermissions.startPermissionActivity(PersonalInfoActivity.this, denied);
                                        } else {
                                            MyApplication.LogE("onDenied: 权限获取失败");
                                        }
                                    }
                                });
                        alertDialog.dismiss();
                        break;
                    case "2":
                        alertDialog.dismiss();
                        break;
                }
            }
        });
        confirmDialog.setTilestr(StringUtil.getInstance().getStringResources(R.string.quanxian_title));
        confirmDialog.setTile(StringUtil.getInstance().getStringResources(R.string.custom_permission_camera));
        confirmDialog.setNoTitle(StringUtil.getInstance().getStringResources(R.string.butongyi_string));
        confirmDialog.setYesTitle(StringUtil.getInstance().getStringResources(R.string.tongyi_string));
        // Both outside taps and the back key are disabled, so only one of the two buttons can
        // close the dialog.
        confirmDialog.setCanceledOnTouchOutside(false);                         //设置点击外边不可点击
        confirmDialog.setCancelable(false);                                        //设置返回键禁用
        Window window = confirmDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        confirmDialog.show();
    }

    /**********************************************************选择身高dialog********************************************************/
    private void showHeightDialog() {
        // Reuses the shared wheel layout with HeightFortuneLikeProvider. This local dialog shadows
        // the dialog field, which belongs to the avatar sheet. In metric the second wheel's index
        // is height - 91, so 160 cm opens at index 69.
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_sedentariness_forenoon, null);
        TextView tv_textview = inflate.findViewById(R.id.tv_textview);
        tv_textview.setText(StringUtil.getInstance().getStringResources(R.string.personage_height));
        RLinearLayout ll_cancel = inflate.findViewById(R.id.ll_cancel);
        TextView tv_yes = inflate.findViewById(R.id.tv_yes);
        LinkageWheelLayout linkage = inflate.findViewById(R.id.wheel_linkage);
        linkage.setData(new HeightFortuneLikeProvider());
        WheelView firstWheelView = inflate.findViewById(R.id.wheel_picker_linkage_first_wheel);
        WheelView secondWheelView = inflate.findViewById(R.id.wheel_picker_linkage_second_wheel);
        boolean isHeightCm  = PrefUtils.getBoolean(this, "height_Metric_system", true);
        if (isHeightCm) {
            secondWheelView.setDefaultPosition(height - 91);
        } else {
            // In imperial mode the feet wheel index is secelfr - 3 and the inch wheel index is
            // seclein, both taken from the last selection in this screen.
            firstWheelView.setDefaultPosition(secelfr - 3);
            secondWheelView.setDefaultPosition(seclein);
        }
        // The listener writes height (and the feet/inch fields) on every wheel change, before Yes
        // is tapped. Cancel puts back the values held when the dialog opened.
        final int oldHeight = height, oldFr = secelfr, oldIn = seclein;
        linkage.setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                // The third wheel carries the unit text; it is stored under "heightUnit" only if
                // Yes is tapped.
                heightUnit = third.toString();
                boolean isHeightCm  = PrefUtils.getBoolean(PersonalInfoActivity.this, "height_Metric_system", true);
                if (isHeightCm) {
                    height = Integer.parseInt(second.toString());
                } else {
                    secelfr = Integer.valueOf(first.toString());
                    seclein = Integer.valueOf(second.toString());
                    String heightFr = String.valueOf(first);
                    String heightIn = String.valueOf(second);
                    // In imperial mode height is recomputed in centimetres from the feet and inch
                    // texts, so the height field is always in centimetres whichever unit is shown.
                    height = UnitUtils.footToCm(heightFr, heightIn);
                }
            }
        });
        ll_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                height = oldHeight;
                secelfr = oldFr;
                seclein = oldIn;
                dialog.dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                // Yes only stores the unit and refreshes tv_cm; height itself reaches prefs later,
                // in savePersonInfo.
                PrefUtils.putString(PersonalInfoActivity.this, "heightUnit", heightUnit);
                boolean isHeightCm  = PrefUtils.getBoolean(PersonalInfoActivity.this, "height_Metric_system", true);
                if (isHeightCm) {
                    tv_cm.setText(height + "");
                    tv_cm_unit.setText(StringUtil.getInstance().getStringResources(R.string.CM));
                } else {
                    String footInch = UnitUtils.cmToFoot(height);
                    tv_cm.setText(footInch);
                    tv_cm_unit.setText("");
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Shows the dialog as a bottom sheet, with y giving a 30-pixel offset from the bottom
        // edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.y = 30;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }

    /******************************************************** 选择体重dialog********************************************************/
    private void showWeightDialog() {
        // Same wheel layout with WeightFortuneLikeProvider. The first wheel index is secelWefr -
        // 19, so 65.5 opens at index 46 on the first wheel and index 5 on the second.
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_sedentariness_forenoon, null);
        TextView tv_textview = inflate.findViewById(R.id.tv_textview);
        tv_textview.setText(StringUtil.getInstance().getStringResources(R.string.personage_weight));
        RLinearLayout ll_cancel = inflate.findViewById(R.id.ll_cancel);
        TextView tv_yes = inflate.findViewById(R.id.tv_yes);
        LinkageWheelLayout weight_linkage = inflate.findViewById(R.id.wheel_linkage);
        WheelView firstWheelView = inflate.findViewById(R.id.wheel_picker_linkage_first_wheel);
        WheelView secondWheelView = inflate.findViewById(R.id.wheel_picker_linkage_second_wheel);
        WheelView thirdWheelView = inflate.findViewById(R.id.wheel_picker_linkage_third_wheel);
        weight_linkage.setData(new WeightFortuneLikeProvider());
        firstWheelView.setDefaultPosition(secelWefr - 19);
        secondWheelView.setDefaultPosition(secleWein);
        final Float oldWeight = weight;
        final int oldWefr = secelWefr, oldWein = secleWein;
        weight_linkage.setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                weightUnit = third.toString();
                // Keeps the wheel parts so the dialog reopens where it was left, and rebuilds
                // weight from them as text: 65 and 5 give "65.5", then 65.5f.
                secelWefr = Integer.valueOf(first.toString());
                secleWein = Integer.valueOf(second.toString());
                String weightFr = first.toString();
                String weightSe = second.toString();
                String s = weightFr + "." + weightSe;
                weight = Float.valueOf(s);

            }
        });
        // Puts back the weight and both wheel parts saved when the dialog opened, undoing the
        // listener's live updates.
        ll_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                weight = oldWeight;
                secelWefr = oldWefr;
                secleWein = oldWein;
                dialog.dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                // Key "weightUnit" stores this boolean flag, which initEvent reads back into
                // isBianJi.
                isBianJi = true;
                PrefUtils.putBoolean(PersonalInfoActivity.this, "weightUnit", isBianJi);// 是编辑
                // Both branches show the same number; only the unit label differs, since weight is
                // already kept in the unit shown.
                boolean isWeightKg  = PrefUtils.getBoolean(PersonalInfoActivity.this, "weight_Metric_system", true);
                if (isWeightKg) {
                    tv_weight.setText(weight + "");
                    tv_weight_unit.setText(StringUtil.getInstance().getStringResources(R.string.kg));
                } else {
                    tv_weight.setText(weight + "");
                    tv_weight_unit.setText(StringUtil.getInstance().getStringResources(R.string.pound));
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.y = 30;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }

    /******************************************************** 选择年龄dialog********************************************************/
    private void showAgeDialog() {
        // Third use of the wheel layout, with AgeFortuneLikeProvider. The second wheel index is
        // age - 3, so age 18 opens at index 15.
        Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_sedentariness_forenoon, null);
        TextView tv_textview = inflate.findViewById(R.id.tv_textview);
        tv_textview.setText(StringUtil.getInstance().getStringResources(R.string.age));
        RLinearLayout ll_cancel = inflate.findViewById(R.id.ll_cancel);
        TextView tv_yes = inflate.findViewById(R.id.tv_yes);
        LinkageWheelLayout age_linkage = inflate.findViewById(R.id.wheel_linkage);
        age_linkage.setData(new AgeFortuneLikeProvider());
        WheelView firstWheelView = inflate.findViewById(R.id.wheel_picker_linkage_first_wheel);
        WheelView secondWheelView = inflate.findViewById(R.id.wheel_picker_linkage_second_wheel);
        WheelView thirdWheelView = inflate.findViewById(R.id.wheel_picker_linkage_third_wheel);
        secondWheelView.setDefaultPosition(age - 3);
        age_linkage.setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                // Scrolling changes the age field at once and Cancel does not restore it. Saving
                // reads tv_age, which only Yes updates, so a cancelled scroll is not saved.
                age = Integer.parseInt(second.toString());
                MyApplication.LogE(age + "");
            }
        });

        ll_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                tv_age.setText(age + "");
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.y = 30;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Opens the avatar source sheet. The camera and gallery entries both lead to onActivityResult
     * and then to the cropper.
     */
    private void show_head_Dialog() {
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_flagfit.jpg";
        File file = new File(path);
        // When pictype_profile is 0 the stored local avatar file is deleted first.
        if (PrefUtils.getInt(this, "pictype_profile", 3) == 0) {
            file.delete();
            MyApplication.LogE("头像清零");
        }
        // The sheet is kept in the dialog field so a second tap closes the earlier one before a
        // new one is built.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // 填充对话框的布局
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_head, null);
        // 初始化控件
        TextView tv_album = (TextView) inflate.findViewById(R.id.tv_sysheader);//系统列表
        TextView tv_picture = inflate.findViewById(R.id.tv_picture);//相册
        TextView tv_photo = inflate.findViewById(R.id.tv_photo);//相机
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);//取消
        // The button with id tv_sysheader starts the camera capture.
        tv_album.setOnClickListener(v -> {
            //相机
            takePicture();
            if (!file.exists()) {
                MyApplication.LogE("头像保存");
            }
            dialog.dismiss();
        });
        // Gallery pick of any image type; the picked URI comes back under IMAGE_REQUEST_CODE.
        tv_picture.setOnClickListener(v -> {
            //相册
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, IMAGE_REQUEST_CODE);
            dialog.dismiss();
            if (!file.exists()) {
                MyApplication.LogE("头像保存");
            }
        });
        //取消
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.y = 20;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * Captures a photo into a fixed file in the external cache directory, which onActivityResult
     * opens again by the same path. Without mounted external storage nothing starts.
     */
    private void takePicture() {
        if (hasSdcard()) {
            File externalCacheDir = getExternalCacheDir();
            String path = externalCacheDir + "/personage_head_flagfit.jpg";
            File file = new File(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
                imageUri = uriForFile;
            } else {
                imageUri = Uri.fromFile(file);
            }
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePhotoIntent, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Returns true only when external storage reports MEDIA_MOUNTED.
     */
    private boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Routes results from the name editor, gallery, camera and cropper. Only the crop result
     * changes the avatar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyApplication.LogE("个人界面，requestCode=" + requestCode + ",resultCode=" + resultCode);
        // -1 is RESULT_OK. The name result only sets the text, and the switch below has no case
        // for 444.
        if (requestCode == 444 && resultCode == -1 && data != null) {
            String name = data.getStringExtra("name");
            tv_name.setText(name);
        }
        // 0 is RESULT_CANCELED, so a cancelled pick, capture or crop stops here before data is
        // read.
        if (resultCode == 0) {
            return;
        }
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                Uri uri = data.getData();
                startPhotoZoom(uri);
                break;
            case RESULT_REQUEST_CODE:
                break;
            case CAMERA_REQUEST_CODE:
                if (hasSdcard()) {
                    // Reads the capture back by its plain file path and passes a file URI to the
                    // cropper, not the FileProvider URI given to the camera.
                    File tempFile = new File(getExternalCacheDir() + "/personage_head_flagfit.jpg");
                    startPhotoZoom(Uri.fromFile(tempFile));
                } else {
                    ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.find_no_sdcard));
                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The cropper writes its output to a file; a null URI or a missing file means no
                // avatar change.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                Uri resultUri = result.getUri();
                MyApplication.LogE("自定义裁剪工具  result=" + result + ",resultUri=" + resultUri);
                if (resultUri == null) {
                    return;
                }
                File isExists = new File(resultUri.getPath());
                boolean exists = isExists.exists();
                MyApplication.LogE("isExists=" + exists);
                Bitmap bitmapFromFile = null;
                if (exists) {
                    try {
                        // Decode errors are swallowed and leave the bitmap null, so the avatar and
                        // pictype stay as they were.
                        bitmapFromFile = GetBitmapFromFile.getBitmapFromFile(isExists, corpWidth, corpHeigth, this);
                    } catch (Exception e) {
                    }
                }
                // Order matters: saveBitmap writes the file before oss reads the same path for
                // upload, and pictype 1 makes upDateHeadPortrait load this local file.
                if (bitmapFromFile != null) {
                    saveBitmap(bitmapFromFile);
                    PrefUtils.putInt(PersonalInfoActivity.this, "pictype_profile", 1);
                    oss();
                }
                // Marks the profile as changed even when decoding failed, so leaving the screen
                // takes the save path.
                isValue = false;
                break;
            default:
                break;
        }
    }

    /**
     * Starts the cropper on the chosen image; its result returns with
     * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE. The global IS_CHANGE_INFO flag is raised here,
     * before any crop is confirmed.
     */
    private void startPhotoZoom(Uri uri) {
        MyApplication.LogE("个人界面，uri=" + uri);
        GlobalVariable.IS_CHANGE_INFO = true;
        // 裁剪为正方形，输出大小为 corpWidth * corpHeigth
        CropImage.activity(uri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setRequestedSize(corpWidth, corpHeigth)
                .setFixAspectRatio(true)
                .start(this);
    }

    /**
     * Replaces the stored avatar file with the bitmap as JPEG at quality 90. A null bitmap only
     * deletes the old file.
     */
    private void saveBitmap(Bitmap bitmap) {
        MyApplication.LogE("saveBitmap Bitmap=" + bitmap);
        String path = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_flagfit.jpg";
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        if (bitmap == null) {
            return;
        }
        try {
            file.createNewFile();
            // try-with-resources closes the stream even if compress or flush throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            }
            // The header image changes only after the file was written without an IOException.
            iv_header.setImageBitmap(bitmap);//将图片显示到ImageView中
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back is diverted to savePersonInfo, which decides whether and when to finish; super is not
     * called for this key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            savePersonInfo();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Compares prefs with what the screen shows, in the order nickname, age, height, weight, and
     * stops at the first difference with isValue false. If nothing differs it returns the current
     * isValue, which is still false after a sex or avatar change.
     */
    private boolean judgeValue() {
        String headurl_string = PrefUtils.getString(this, "user_headurl", "");
        String nick_string = PrefUtils.getString(this, "user_nickname", "");
        boolean user_gender = PrefUtils.getBoolean(this, "user_gender", true);
        Integer age_int = PrefUtils.getInt(this, "user_age", 18);
        Integer height_int = PrefUtils.getInt(this, "user_height", 160);
        Float weight_float = PrefUtils.getFloat(this, "user_Weight");
        String stepsTar_string = PrefUtils.getString(this, "user_TodayStepsTarget", "2000");
        if (!nick_string.equals(tv_name.getText().toString())) {
            isValue = false;
            MyApplication.LogE("nickName   isValue   --" + isValue);
            return isValue;
        }
        // tv_age always holds digits, written only by initEvent or the age dialog's Yes.
        if (age_int != Integer.valueOf(tv_age.getText().toString())) {
            isValue = false;
            MyApplication.LogE("age   isValue   --" + isValue);
            return isValue;
        }
        // In imperial mode tv_cm shows feet and inches, so the centimetre height field is compared
        // instead. Stored 160 and a field of 160 count as unchanged.
        String sss = PrefUtils.getBoolean(this, "height_Metric_system", true) ? tv_cm.getText().toString() : String.valueOf(height);
        if (!String.valueOf(height_int).equals(sss)) {
            isValue = false;
            MyApplication.LogE("height   isValue   --" + isValue);
            return isValue;
        }
        Float text_weight = Float.valueOf(tv_weight.getText().toString());
        MyApplication.LogE("weight   weight   --" + weight_float);
        MyApplication.LogE("weight   text_weight   --" + text_weight);
        // Compares with a 0.001 tolerance because the displayed weight is parsed back from text.
        // 65.5 against 65.5 counts as unchanged.
        if (Math.abs(weight_float - text_weight) > 0.001F) {
            isValue = false;
            MyApplication.LogE("weight   isValue   --" + isValue);
            return isValue;
        }

        return isValue;

    }

    /**
     * Runs on every exit. With a device connected it first sends height, weight, step target,
     * lift-to-wake, gender and age, then requests a step sync. Unchanged data just finishes.
     * Changed data is saved, and for a non-9 login status it is also sent to the server before
     * finishing.
     */
    private void savePersonInfo() {
        boolean bleConnected = MyApplication.getBleClient().isConnected();
        if (bleConnected) {
            DeviceParametersInfo info = new DeviceParametersInfo();
            boolean unit = PrefUtils.getBoolean(MyApplication.getcontext(), "height_Metric_system", true);
            if (unit) {
                // Metric height is parsed from tv_cm; imperial uses the height field, which the
                // dialog already keeps in centimetres.
                info.setBodyHeight(Integer.valueOf(tv_cm.getText().toString()));
            } else {
                MyApplication.LogE("身高--" + height);
                info.setBodyHeight(height);
            }
            int weightType = 1;
            unit = PrefUtils.getBoolean(MyApplication.getcontext(), "weight_Metric_system", true);
            if (unit) {
                // A kilogram weight is sent as is; a pound weight goes through poundToKgFloat.
                // The result is then rounded with the same roundingToFloat(1, …) call as initEvent.
                info.setBodyWeight(TempratureUtils.getInstance().roundingToFloat(weightType, weight));
            } else {
                info.setBodyWeight(TempratureUtils.getInstance().roundingToFloat(weightType, UnitUtils.poundToKgFloat(weight)));
            }
            // The step target is kept as a string in prefs under "user_TodayStepsTarget" with
            // "2000" as default, so it is parsed here.
            info.setStepTask(Integer.parseInt(PrefUtils.getString(PersonalInfoActivity.this, "user_TodayStepsTarget", "2000")));
            info.setRaiseHandBrightScreenSwitch(PrefUtils.getBoolean(PersonalInfoActivity.this, "openLiftLight", false) ? 1 : 0);
            info.setBodyGender(PrefUtils.getBoolean(PersonalInfoActivity.this, "user_gender", true) ? 1 : 0);
            info.setBodyAge(Integer.valueOf(tv_age.getText().toString()));
            MyApplication.getBleClient().getUteBleConnection().syncDeviceParameters(info);

            // After the parameters, a step sync is requested and the SYNC_CLICK_STEP global flag
            // is set.
            MyApplication.getBleConnection().syncStepData();
            GlobalVariable.SYNC_CLICK_STEP = true;
        }
        // Called after the device sync, so the device gets the current values even when nothing
        // changed.
        isValue = judgeValue();
        if (!isValue) {
            WaitUserInfoBean user = new WaitUserInfoBean();
            user.setBle_product_name(PrefUtils.getString(PersonalInfoActivity.this, "device_name", ""));
            user.setMac(PrefUtils.getString(PersonalInfoActivity.this, "devcice_Mac", "00:00:00:00:00:00"));
            user.setNick(tv_name.getText().toString());
            // Starts with TjqUtils' Base64 head photo; when pictype_profile is 3 it is replaced by
            // the stored head URL below.
            user.setHeadurl(TjqUtils.getHeadPhotoBase64(this));
            user.setSex(isman ? 1 : 0);
            // Age and height go to prefs here, before the branch; nickname and weight are stored
            // only when the branch below succeeds.
            PrefUtils.putInt(PersonalInfoActivity.this, "user_age", Integer.valueOf(tv_age.getText().toString()));
            user.setAge(tv_age.getText().toString());
            boolean unit = PrefUtils.getBoolean(MyApplication.getcontext(), "height_Metric_system", true);
            if (unit) {
                PrefUtils.putInt(this, "user_height", Integer.valueOf(tv_cm.getText().toString()));
                user.setStature(tv_cm.getText().toString());
            } else {
                user.setStature(height + "");
                PrefUtils.putInt(this, "user_height", height);
            }
            user.setWeight(weight + "");
            if (PrefUtils.getInt(PersonalInfoActivity.this, "pictype_profile", 3) == 3) {
                user.setHeadurl(PrefUtils.getString(PersonalInfoActivity.this, "user_headurl", ""));
            }
            user.setTarget_steps(PrefUtils.getString(PersonalInfoActivity.this, "user_TodayStepsTarget", "2000"));
            // A login status of 9, also the default when none is stored, saves only locally and
            // closes the screen.
            int anInt = PrefUtils.getInt(PersonalInfoActivity.this, "login_status", 9);
            if (anInt == 9) {
                PrefUtils.putString(PersonalInfoActivity.this, "user_nickname", tv_name.getText().toString());
                PrefUtils.putFloat(PersonalInfoActivity.this, "user_Weight", weight);
                finish();
            } else {
                // Mirrors the values into MySPUtil, then sends them through SettingInfo on a
                // background task that decides whether the screen closes.
                MySPUtil.getInstance().setPersonageNicks(user.getNick());
                MySPUtil.getInstance().setPersonageGender(isman);
                MySPUtil.getInstance().setPersonageAge(Integer.parseInt(user.getAge()));
                MySPUtil.getInstance().setPersonageHeight(Integer.parseInt(user.getStature()));
                MySPUtil.getInstance().setPersonageWeight(Float.parseFloat(user.getWeight()));
                new asyncTaskini().execute();
            }
            return;
        }
        // Reached only when judgeValue found nothing to save.
        finish();
    }

    /**
     * Runs SettingInfo.setInfo off the main thread and handles its result on the main thread.
     */
    private class asyncTaskini extends AsyncTask<Integer, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // The boolean returned by setInfo decides success in onPostExecute.
            return SettingInfo.getInstance(PersonalInfoActivity.this).setInfo();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // 保存成功
            if (aBoolean) {
                // On success nickname and weight are stored and the screen closes; on failure a
                // toast is shown and the screen stays, so another back press retries.
                PrefUtils.putString(PersonalInfoActivity.this, "user_nickname", tv_name.getText().toString());
                PrefUtils.putFloat(PersonalInfoActivity.this, "user_Weight", weight);
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.save_successfully));
                finish();
            } else {
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.information_changes_lose));
            }
        }
    }


    /**
     * Filled by getStsData; oss reads the last entry.
     */
    ArrayList<StsKeyInfo> infos = new ArrayList<>();

    /**
     * Uploads the cropped avatar file to the storage bucket under "user-heads/" + APP_Name +
     * "/Android/" + a fresh millisecond timestamp + ".jpg". The credentials start as defaults and
     * are overwritten by each entry of infos in turn, so the last fetched entry is used and an
     * empty list keeps the defaults.
     */
    private void oss() {
        timeStamp = String.valueOf(System.currentTimeMillis());
        String objectKey2 = "user-heads/" + APP_Name + "/Android/" + timeStamp + suffix;
        String uploadFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/personage_head_flagfit.jpg";
        String accessKeyID = "YOUR_STS_ACCESS_KEY_ID";
        String accessKeySecret = "YOUR_STS_ACCESS_KEY_SECRET";
        String securityToken = "YOUR_STS_SECURITY_TOKEN";
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                accessKeyID = infos.get(i).getAccessKeyId();
                accessKeySecret = infos.get(i).getAccessKeySecret();
                securityToken = infos.get(i).getSecurityToken();
                MyApplication.LogE("OSS---accessKeyID=" + accessKeyID);
            }
        }

        OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyID, accessKeySecret, securityToken);

        // 15-second connect and socket timeouts, at most 5 parallel requests, and at most 2
        // retries after a failure.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        //设置OSS上传的客户端
        String endpoint = "https://oss-cn-shanghai.aliyuncs.com";
        OSS oss = new OSSClient(getApplicationContext(), endpoint, ossCredentialProvider, conf);
        // 构造上传请求
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucketName, objectKey2, uploadFilePath);
        // Progress is only logged.
        putObjectRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                MyApplication.LogE(currentSize + " totalSize: " + totalSize);
            }
        });
        // The upload runs asynchronously, so saveBitmap's file and pictype 1 are already in place
        // whatever the outcome.
        oss.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                MyApplication.LogE("UploadSuccess");
                // Joins bucket name and key into picture_url and sets pictype_profile to 1 again.
                picture_url = bucketName + objectKey2;
                MyApplication.LogE("picture_url=    " + picture_url);
                PrefUtils.putInt(PersonalInfoActivity.this, "pictype_profile", 1);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                MyApplication.LogE("OSS--get-request=" + request);
                MyApplication.LogE("OSS--get-clientExcepion=" + clientExcepion);
                MyApplication.LogE("OSS--get-serviceException=" + serviceException);
                // A failure is only logged: client-side errors print their stack trace and service
                // errors log their code, request id, host id and raw message. The local avatar
                // stays in use.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    MyApplication.LogE("F1=" + serviceException.getErrorCode());
                    MyApplication.LogE("F2=" + serviceException.getRequestId());
                    MyApplication.LogE("F3=" + serviceException.getHostId());
                    MyApplication.LogE("F4=" + serviceException.getRawMessage());

                }
            }
        });
    }
}
