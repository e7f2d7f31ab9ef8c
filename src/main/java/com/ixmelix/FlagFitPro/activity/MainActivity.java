/*
 * Hosts the app's bottom-tab screen: init binds views, may restart itself under the system
 * language, then builds the fragments and shows the home one. Tab taps from TabNavigationZhong
 * arrive in onItemListenter, which calls switchFragment. That method hides the fragments and shows
 * or adds the chosen one, tagging it with its simple class name so initView can find it again
 * after recreation. Back presses never finish the activity directly; they toggle an animated quit
 * bar whose buttons exit the process, send the app home, or hide the bar. An update path downloads
 * an APK behind a progress dialog and hands it to an installer launcher.
 */
package com.ixmelix.FlagFitPro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.hjq.language.MultiLanguages;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.ixmelix.FlagFitPro.MyApplication;
import com.ixmelix.FlagFitPro.R;
import com.ixmelix.FlagFitPro.base.BaseActivity;
import com.ixmelix.FlagFitPro.dialog.SportDialog;
import com.ixmelix.FlagFitPro.fragment.DetailFragment;
import com.ixmelix.FlagFitPro.fragment.DeviceFragment;
import com.ixmelix.FlagFitPro.fragment.HomeFragment;
import com.ixmelix.FlagFitPro.fragment.MineFragment;
import com.ixmelix.FlagFitPro.listener.OnDownloadListener;
import com.ixmelix.FlagFitPro.listener.OnPermissionListener;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.NotifyServiceUtils;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.FileDownloadUtil;
import com.ixmelix.FlagFitPro.utils.FileUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PermissionUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.ixmelix.FlagFitPro.view.TabNavigationZhong;
import com.yc.utesdk.ble.open.UteBleClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class MainActivity extends BaseActivity implements View.OnClickListener, TabNavigationZhong.OnItemListener {
    @BindView(R.id.tabNavigation)
    TabNavigationZhong tabNavigation;
    @BindView(R.id.quit_bar)
    LinearLayout quit_bar;//退出条
    @BindView(R.id.yc_quit_bar_quit)
    TextView yc_quit_bar_quit;
    @BindView(R.id.yc_quit_bar_trunback)
    TextView yc_quit_bar_trunback;
    @BindView(R.id.yc_quit_bar_cancel)
    TextView yc_quit_bar_cancel;

    private FragmentManager fragmentManager;
    private DetailFragment detailFragment;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private BluetoothLeService bluetoothLeService;

    private DeviceFragment deviceFragment;
    private LinearLayout mRbGroup;
    private TextView mRbHome, mRbDetail, mRbDevice, mRbPerson;
    private ImageView mIvAdd;

    private final List<TextView> radioButtons = new ArrayList<>();

    private UteBleClient mBleClient;

    private final String interUrl = "https://updates.example/rf508x/index.html";
    private final String DOWNLOAD_APK = "FlagFit Pro.apk";


    /**
     * Filled by initView in the order home, detail, device, mine, mine; onNewIntent reads index 2
     * and casts it to DeviceFragment, so that position must stay deviceFragment.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Each of the three arrays holds five entries, and they are handed together to setTabLayout,
     * so keep their lengths and positions lined up when changing tabs.
     */
    private int[] titles = {
            R.string.home_page,
            R.string.particulars,
            R.string.particulars,
            R.string.facility,
            R.string.my};

    private int[] selectedImage = {
            R.drawable.ic_home_page_one,
            R.drawable.ic_exercise_one,
            R.drawable.ic_my_one,
            R.drawable.ic_facility_one,
            R.drawable.ic_my_one,

    };

    private int[] noselectedImage = {
            R.drawable.ic_home_page,
            R.drawable.ic_exercise,
            R.drawable.ic_exercise,
            R.drawable.ic_facility,
            R.drawable.ic_my,
    };

    /**
     * Time of the last accepted tap on the add button; onClick ignores taps that come less than
     * 500 ms after it.
     */
    private long clickTime;


    @Override
    public int getLayoutID() {
        return R.layout.layout_bottom;
    }

    @Override
    public void init() {
        // Binding must come first because initView and initEvent use the @BindView fields, which
        // stay null until bound.
        ButterKnife.bind(this);
        // When setAppLanguage reports true, a fresh MainActivity is started with NEW_TASK and
        // CLEAR_TASK so the task is rebuilt under the new locale; the rest of init still runs on
        // this instance.
        if (MultiLanguages.setAppLanguage(this, MultiLanguages.getSystemLanguage())) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        checkUpdate();

        // Order matters: findView sets mIvAdd before initEvent attaches its listener, and initView
        // fills the fragment list that onNewIntent depends on.
        findView();
        initData();
        initView();
        initEvent();
    }

    private void checkUpdate() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //判断申请权限的返回码
        if (requestCode == 1025) {
            if (XXPermissions.isGranted(this, "android.permission.BLUETOOTH_CONNECT")) {
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.obtain_str));
            } else {
                ToastUtils.showShort(StringUtil.getInstance().getStringResources(R.string.failed_str));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // codedContent is null when the extra is absent, and it is passed on to getMac
            // unchanged.
            String codedContent = intent.getStringExtra("codedContent");
            int index = 2;
            // The list stays empty until initView has run, and get(2) on an empty list would throw
            // IndexOutOfBoundsException.
            if (fragments.size() == 0) {
                return;
            }
            // Index 2 holds deviceFragment because initView adds home, detail and device in that
            // order.
            DeviceFragment f = (DeviceFragment) fragments.get(index);
            if (f != null) {
                f.getMac(codedContent);
            }

        }
    }

    //跳转升级app页面
    private void goUpDate(String goUpDateBean) {

        //下载文件到磁盘上路径
        String path = getExternalFilesDir(null) + File.separator + DOWNLOAD_APK;
        String url = goUpDateBean;

        // The download starts only in onSuccess, while the progress dialog below is shown right
        // away whatever the permission outcome.
        PermissionUtil.requestStoragePermission(this, new OnPermissionListener() {
            @Override
            public void onSuccess() {
                System.out.println("请求存储权限成功");
                download(path, url);
            }

            @Override
            public void onFailure() {
                System.out.println("请求存储权限失败");
                return;
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // v and hp_synchronize_watches are kept in fields so the download progress callback and
        // the launcher's cancel branch can reach the view and dialog later.
        v = LayoutInflater.from(this).inflate(R.layout.dialog_upgrade, null);
        hp_synchronize_watches = v.findViewById(R.id.hp_synchronize_watches);
        dialog = builder.create();
        dialog.show();
        // The inflated layout is set on the dialog window after show(), replacing the
        // AlertDialog's default content.
        dialog.getWindow().setContentView(v);


    }

    private Dialog dialog;
    private View v;

    private ZzHorizontalProgressBar hp_synchronize_watches;


    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity starts, as the Activity Result API requires; it is handed to FileUtil.openAPK and
     * receives the installer's result.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {

                            Intent workData = result.getData();
                            switch (result.getResultCode()) {
                                case RESULT_FIRST_USER:
                                    break;
                                // A cancelled install dismisses the update dialog, shows a toast
                                // and closes this activity; dialog must already have been created
                                // by goUpDate. RESULT_FIRST_USER and any other code do nothing.
                                case RESULT_CANCELED:
                                    System.out.println("用户取消了安装");
                                    dialog.dismiss();
                                    Toast.makeText(MainActivity.this, R.string.latest_version, Toast.LENGTH_LONG).show();
                                    MainActivity.this.finish();
                                    break;
                            }
                        }
                    });


    /**
     * Streams urlStr into filePath through FileDownloadUtil. Progress moves the dialog's bar,
     * finish opens the saved APK through the launcher, and failure is only logged.
     */
    public void download(String filePath, String urlStr) {

        OnDownloadListener listener = new OnDownloadListener() {
            @Override
            public void onStart() {
                System.out.println("App开始下载");
            }

            @Override
            public void onProgress(int progress, double currentLength, double totalSize) {
                // progress is a percentage, as the log line shows; the bar is looked up again from
                // v on each call, so goUpDate must already have inflated v.
                hp_synchronize_watches = v.findViewById(R.id.hp_synchronize_watches);
                hp_synchronize_watches.setProgress(progress);
                System.out.println("App下载中，下载进度：" + progress + "% , 当前下载长度: " + currentLength + "M , 下载总大小: " + totalSize + "M");
            }

            @Override
            public void onFinish(String savePath) {
                System.out.println("文件下载完成，保存路径: " + savePath);
                FileUtil.openAPK(MainActivity.this, someActivityResultLauncher, savePath);
            }

            @Override
            public void onFail(String massage) {
                System.out.println("文件下载失败");
            }
        };

        FileDownloadUtil.download(urlStr, new File(filePath), listener);
    }

    private void initEvent() {
        mIvAdd.setOnClickListener(this);
        yc_quit_bar_quit.setOnClickListener(this);
        yc_quit_bar_trunback.setOnClickListener(this);
        yc_quit_bar_cancel.setOnClickListener(this);
    }

    private void initData() {
        mBleClient = MyApplication.getBleClient();
        // Stores true under "exit_restart_service" on every start; the quit button later clears a
        // restart flag through MySPUtil before exiting.
        PrefUtils.putBoolean(this, "exit_restart_service", true);
    }

    private void initView() {
        // The display width in pixels goes to setTabLayout, and tab 0 is highlighted to match the
        // home fragment shown at the end of this method.
        int windowsWidth = getWindowManager().getDefaultDisplay().getWidth();
        tabNavigation.setTabLayout(titles, selectedImage, noselectedImage, windowsWidth, this);
        tabNavigation.setColorLing(0);
        tabNavigation.setOnItemListener(this);

        FragmentManager fm = getSupportFragmentManager();
        // After a configuration change or process restore the FragmentManager may already hold
        // fragments under these tags; reusing them keeps a second copy of each out of the
        // container.
        homeFragment = (HomeFragment) fm.findFragmentByTag(HomeFragment.class.getSimpleName());
        if (homeFragment == null) homeFragment = new HomeFragment();
        detailFragment = (DetailFragment) fm.findFragmentByTag(DetailFragment.class.getSimpleName());
        if (detailFragment == null) detailFragment = new DetailFragment();
        deviceFragment = (DeviceFragment) fm.findFragmentByTag(DeviceFragment.class.getSimpleName());
        if (deviceFragment == null) deviceFragment = new DeviceFragment();
        mineFragment = (MineFragment) fm.findFragmentByTag(MineFragment.class.getSimpleName());
        if (mineFragment == null) mineFragment = new MineFragment();

        fragments.add(homeFragment);
        fragments.add(detailFragment);
        fragments.add(deviceFragment);
        fragments.add(mineFragment);
        fragments.add(mineFragment);


        switchFragment(homeFragment);
    }


    private void findView() {
        mIvAdd = findViewById(R.id.rbAdd);


    }


    @Override
    public void onItemListenter(int index) {

        // The highlight moves for every index, but only 0, 1, 3 and 4 switch fragments; any other
        // index leaves the current fragment showing.
        tabNavigation.setColorLing(index);
        switch (index) {
            case 0:
                switchFragment(homeFragment);
                break;
            case 1:
                switchFragment(detailFragment);
                break;

            case 3:
                switchFragment(deviceFragment);
                break;
            case 4:
                switchFragment(mineFragment);
                break;
        }
    }


    /**
     * Hides the fragments and shows the target in one transaction. A fragment that is added, or
     * whose tag is already in the manager, is just shown; otherwise it is added to
     * R.id.framelayout under its simple class name, the tag initView searches for. Any exception
     * is printed and swallowed, and the status bar is reset to translucent light mode on every
     * switch.
     */
    private void switchFragment(Fragment fragment) {
        if (fragment == null)
            return;
        try {
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction fTransaction = fragmentManager
                    .beginTransaction();
            hideFragment(fTransaction);
            if (fragment.isAdded() || fragmentManager.findFragmentByTag(fragment.getClass().getSimpleName()) != null) {
                fTransaction.show(fragment).commit();
            } else {
                fTransaction.remove(fragment);
                fTransaction.add(R.id.framelayout, fragment, fragment.getClass().getSimpleName());
                fTransaction.show(fragment);
                fTransaction.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        QMUIStatusBarHelper.translucent(this);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    /**
     * 隐藏所有的Fragment
     *
     * @param transaction Fragment事务
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null)
            transaction.hide(homeFragment);
        if (detailFragment != null)
            transaction.hide(detailFragment);
        if (deviceFragment != null)
            transaction.hide(deviceFragment);
        if (mineFragment != null)
            transaction.hide(mineFragment);
    }


    @Override
    public void getBleState(int state) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rbAdd:

                // With clickTime at 10000 ms, a tap at 10300 ms returns early, while one at 10600
                // ms opens the dialog and resets clickTime.
                if (System.currentTimeMillis() - clickTime < 500) return;
                clickTime = System.currentTimeMillis();
                SportDialog sportDialog = new SportDialog(this, null);
                sportDialog.setCanceledOnTouchOutside(true);
                sportDialog.setCancelable(true);
                sportDialog.show();
                break;
            case R.id.yc_quit_bar_quit:
                //点击退出

                MySPUtil.getInstance().setExitRestartService(false);
                GlobalVariable.BLE_UPDATE = false;
                // Drops the BLE connection and unbinds the service before the process ends;
                // getService() must return a non-null service here.
                BluetoothLeService service = ServiceUtils.getInstance(MyApplication.getcontext()).getService();
                service.disconnect();
                service.unBindService();
                //退出程序
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 100);

                this.finish();
                break;
            case R.id.yc_quit_bar_trunback:
                //点击后台
                Intent backHome = new Intent();
                // The HOME intent sends the user to the launcher without finishing this activity;
                // the bar is hidden at once, without animation, and back is reset so the next Back
                // press slides it in again.
                backHome.setAction(Intent.ACTION_MAIN);
                backHome.addCategory(Intent.CATEGORY_HOME);
                backHome.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(backHome);

                quit_bar.setVisibility(View.GONE);
                back = false;
                break;
            case R.id.yc_quit_bar_cancel:
                // Hides the bar the way a second Back does.
                OnKeyBack();
                break;

        }
    }


    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Resets the stored "step" value to 0 and stops the notification service whenever the
        // activity is destroyed, including through the quit button's finish().
        PrefUtils.putInt(this, "step", 0);
        NotifyServiceUtils.stopNotificationService(this);


    }

    /**
     * True while the quit bar is shown or sliding in; OnKeyBack flips it on each call and the
     * background button resets it.
     */
    private boolean back = false;

    @Override
    public void onBackPressed() {

        // super is never called, so Back cannot close the activity; it only toggles the quit bar.
        OnKeyBack();

    }

    /**
     * Created during construction on the main thread, so runnables posted here run on the UI
     * thread.
     */
    private Handler mHandler = new Handler();

    //切换退出条的显示与隐藏
    private void OnKeyBack() {
        // Showing slides the bar up from 400 px below over 400 ms and makes it VISIBLE after 200
        // ms; hiding slides it 400 px down over 200 ms and makes it GONE after 200 ms. The flag
        // flips at once, so two quick presses run both visibility changes in the order posted.
        if (!back) {
            Animation upAni = new TranslateAnimation(0.0F, 0.0F, 400.0F, 0.0F);
            upAni.setDuration(400);
            quit_bar.startAnimation(upAni);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    quit_bar.setVisibility(View.VISIBLE);
                }
            }, 200L);

            back = !back;
        } else {
            Animation downAni = new TranslateAnimation(0.0F, 0.0F, 0.0F, 400.0F);
            downAni.setDuration(200);
            quit_bar.startAnimation(downAni);
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    quit_bar.setVisibility(View.GONE);
                }
            }, 200L);

            back = !back;
        }

    }
}
