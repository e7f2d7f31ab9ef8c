/*
 * Robolectric tests drive the profile screens through their views and check three things: which
 * activity starts next, what is written to PrefUtils, and what the simulated watch from watch()
 * has received. Each test starts from the application that fresh() returns. Values are seeded into
 * PrefUtils before an activity is built, so the screen shows them from its first layout. Clicks
 * are followed by idle() so that posted main-looper work, such as EventBus delivery and watch
 * writes, has run before the asserts. The started-activity, toast and view-text helpers come from
 * AppAndServicesTest.
 */
package com.ixmelix.FlagFitPro;

import static com.ixmelix.FlagFitPro.AppAndServicesTest.connectWatch;
import static com.ixmelix.FlagFitPro.AppAndServicesTest.idle;
import static com.ixmelix.FlagFitPro.AppAndServicesTest.started;
import static com.ixmelix.FlagFitPro.AppAndServicesTest.toast;
import static com.ixmelix.FlagFitPro.AppAndServicesTest.text;
import static com.ixmelix.FlagFitPro.AppAndServicesTest.watch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.*;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.ixmelix.FlagFitPro.activity.*;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.yc.utesdk.bean.DeviceParametersInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The Mine tab, the profile editor, step goal, calorie/distance goals, system avatars. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Reassigned in setUp for every test; all PrefUtils reads and writes in the tests go through
     * it.
     */
    private Application app;

    @Before
    public void setUp() {
        app = AppAndServicesTest.fresh();
    }

    @Test
    public void mineTabShowsProfileAndEntriesAndAsksGuestsToLogIn() {
        // The nickname and step goal written here are the values the Mine tab must show after its
        // tab is clicked.
        PrefUtils.putBoolean(app, "isLogin", true);
        PrefUtils.putString(app, "user_nickname", "Lena");
        PrefUtils.putString(app, "user_TodayStepsTarget", "8000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.tabNavigation)).getChildAt(4).performClick();
        idle();
        assertEquals("Lena", text(main, R.id.tv_The_Era));
        assertEquals("8000", text(main, R.id.tv_target_step));

        // rows[i] and screens[i] are paired by index, so both arrays must keep the same length and
        // order; for example, clicking ll_tarstep (index 1) must start StepTargetActivity.
        int[] rows = {R.id.user_layout, R.id.ll_tarstep, R.id.ll_setting, R.id.ll_service, R.id.ll_help};
        Class<?>[] screens = {PersonalInfoActivity.class, StepTargetActivity.class, SettingActivity.class,
                ThirdServiceActivity.class, WebviewActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            idle();
            assertEquals(screens[i].getName(), started(main));
        }

        // logged out (account event): "please log in" and no profile screen
        PrefUtils.putBoolean(app, "isLogin", false);
        // The login flag is cleared before the event is posted, so the header refreshes to the
        // logged-out state and shows the please-log-in text.
        EventBus.getDefault().post(new MessageEvent("account_zhuxiao"));
        String pleaseLogIn = main.getString(R.string.please_log_in);
        assertEquals(pleaseLogIn, text(main, R.id.tv_The_Era));
        main.findViewById(R.id.user_layout).performClick();
        // When logged out, the profile row only shows a toast; the null from started() confirms
        // that no activity was launched.
        assertEquals(pleaseLogIn, toast());
        assertNull(started(main));
    }

    @Test
    public void profileEditsAreKeptAndSentToTheWatchOnBack() {
        PrefUtils.putString(app, "user_nickname", "Lena");
        PrefUtils.putBoolean(app, "user_gender", true);
        PrefUtils.putInt(app, "user_age", 30);
        PrefUtils.putInt(app, "user_height", 170);
        PrefUtils.putFloat(app, "user_Weight", 65.5f);
        PrefUtils.putString(app, "user_TodayStepsTarget", "8000");
        // The watch is connected before the profile is built, so pressing back can send it the
        // device parameters.
        connectWatch();
        ActivityController<PersonalInfoActivity> c = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        PersonalInfoActivity profile = c.get();
        assertEquals("Lena", text(profile, R.id.tv_name));

        // name: ModifyNameActivity hands the new name back
        profile.findViewById(R.id.rl_name).performClick();
        // The same intent is used both to build ModifyNameActivity and to deliver its result, so
        // the request the profile made is the one answered.
        Intent toName = shadowOf(profile).getNextStartedActivityForResult().intent;
        ModifyNameActivity modify = Robolectric.buildActivity(ModifyNameActivity.class, toName).setup().get();
        assertEquals("Lena", ((EditText) modify.findViewById(R.id.et_name)).getText().toString());
        ((EditText) modify.findViewById(R.id.et_name)).setText("Nova");
        modify.findViewById(R.id.tv_ok).performClick();
        // The result code and data that ModifyNameActivity set on tv_ok are handed to the profile
        // explicitly, because Robolectric does not route results between separately built
        // activities.
        shadowOf(profile).receiveResult(toName, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("Nova", text(profile, R.id.tv_name));

        // sex: SexActivity keeps the choice, the profile shows it when it comes back
        idle();
        profile.findViewById(R.id.rl_sex).performClick();
        assertEquals(SexActivity.class.getName(), started(profile));
        // Built without the started intent; the choice comes back through stored state rather than
        // an activity result.
        SexActivity sex = Robolectric.buildActivity(SexActivity.class).setup().get();
        sex.findViewById(R.id.ll_sex_female).performClick();
        assertTrue(sex.isFinishing());
        // Pausing and resuming makes the profile run onResume again, where it shows the sex that
        // SexActivity stored.
        c.pause().resume();
        assertEquals(profile.getString(R.string.woman), text(profile, R.id.tv_sex));

        // Back: the watch gets the profile, the guest's values are kept locally
        idle();
        profile.findViewById(R.id.iv_back).performClick();
        idle();
        DeviceParametersInfo sent = watch().deviceParameters;
        // A gender of 0 follows the female pick made above. Age, height and weight are the seeded
        // values, and the step task is the string "8000" turned into an int.
        assertEquals(Integer.valueOf(0), sent.getBodyGender());
        assertEquals(Integer.valueOf(30), sent.getBodyAge());
        assertEquals(Integer.valueOf(170), sent.getBodyHeight());
        assertEquals(Integer.valueOf(8000), sent.getStepTask());
        // Weight is a float, so it is compared with a 0.05 tolerance.
        assertEquals(65.5f, sent.getBodyWeight(), 0.05f);
        assertEquals("Nova", PrefUtils.getString(app, "user_nickname", ""));
        assertTrue(profile.isFinishing());
    }

    /** The avatar sheet: the row shown as "take a photo" starts the camera, the album row the gallery. */
    @Test
    public void avatarSheetTakesAPhotoOrPicksOne() {
        // Camera and storage permissions are granted, and storage is marked mounted, before the
        // activity is built, so picking a row can launch its intent.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        String[] actions = {MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK};
        String[] labels = {app.getString(R.string.screens_take_photo), app.getString(R.string.screens_select_from_album)};
        for (int i = 0; i < actions.length; i++) {
            // The head row is clicked on every pass, so each check opens the sheet again and reads
            // the newest dialog.
            profile.findViewById(R.id.rl_head_portrait).performClick();
            // The sheet is reached through the cancel button's parent. Only visible children are
            // counted, which must be exactly three, and row i must carry labels[i].
            ViewGroup sheet = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).getParent();
            List<View> rows = new ArrayList<>();
            for (int r = 0; r < sheet.getChildCount(); r++) {
                if (sheet.getChildAt(r).getVisibility() == View.VISIBLE) rows.add(sheet.getChildAt(r));
            }
            assertEquals(3, rows.size());
            assertEquals(labels[i], ((TextView) rows.get(i)).getText().toString());
            rows.get(i).performClick();
            // Row 0 must start an image-capture intent for a result, and row 1 a pick intent.
            assertEquals(actions[i], shadowOf(profile).getNextStartedActivityForResult().intent.getAction());
        }
    }

    @Test
    public void stepGoalIsKeptAndSentToTheWatchOnlyWhenConnected() {
        PrefUtils.putString(app, "user_TodayStepsTarget", "8000");
        StepTargetActivity goal = Robolectric.buildActivity(StepTargetActivity.class).setup().get();
        WheelView wheel = goal.findViewById(R.id.wheel_view);
        // The wheel opens on the seeded goal.
        assertEquals("8000", wheel.getCurrentItem());
        wheel.setValue(9);
        // The change listener is fired by hand with old index 7 and new index 9; the saved goal
        // asserted below, 10000, is what index 9 yields.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 7, 9);

        // not connected: nothing kept
        goal.findViewById(R.id.tv_right).performClick();
        // With no watch connected, saving only toasts, and the stored goal stays "8000".
        assertEquals(goal.getString(R.string.ununited), toast());
        assertEquals("8000", PrefUtils.getString(app, "user_TodayStepsTarget", ""));

        connectWatch();
        // The recorder is registered before the second save so it collects the events posted when
        // saving succeeds; one of them must be "Step".
        AppAndServicesTest.Recorder events = new AppAndServicesTest.Recorder();
        EventBus.getDefault().register(events);
        goal.findViewById(R.id.tv_right).performClick();
        idle();
        // Once connected, the same pick of 10000 is written both to prefs and to the watch's step
        // task, and the screen finishes.
        assertEquals("10000", PrefUtils.getString(app, "user_TodayStepsTarget", ""));
        assertEquals(Integer.valueOf(10000), watch().deviceParameters.getStepTask());
        assertTrue(events.got.contains("Step"));
        assertTrue(goal.isFinishing());
    }

    @Test
    public void calorieAndDistanceGoalsGoToTheWatch() {
        PrefUtils.putInt(app, "user_TodayCaloriesTarget", 300);
        PrefUtils.putInt(app, "user_TodayDistanceTarget", 8);
        connectWatch();
        GoalSettingActivity goals = Robolectric.buildActivity(GoalSettingActivity.class).setup().get();
        assertEquals("300", text(goals, R.id.calorie_tv_today));
        // A 200 px drag to the left moves the calorie scale. The test only requires that the shown
        // value differs from 300, and then uses that shown value for the later checks.
        drag(goals.findViewById(R.id.calorie_scaleview), -200);
        String calories = text(goals, R.id.calorie_tv_today);
        assertNotEquals("300", calories);

        goals.findViewById(R.id.iv_save).performClick();
        // Runs two seconds of main-looper time after saving, so that delayed watch writes have
        // happened before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The watch must hold the calorie value shown on screen and the unchanged distance goal of
        // 8, and prefs must hold the calories as an int.
        assertEquals(Integer.valueOf(calories), watch().todayTargets.get(3));
        assertEquals(Integer.valueOf(8), watch().todayTargets.get(5));
        assertEquals(Integer.parseInt(calories), PrefUtils.getInt(app, "user_TodayCaloriesTarget", 0));
    }

    /** A slow horizontal drag of dx pixels across the view's centre. */
    private static void drag(View v, int dx) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x + dx * i / 10f, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void systemAvatarChoiceIsSaved() {
        SystemHeadActivity heads = Robolectric.buildActivity(SystemHeadActivity.class).setup().get();
        ((GridLayout) heads.findViewById(R.id.gl_header)).getChildAt(3).performClick();
        heads.findViewById(R.id.tv_save).performClick();
        // Read straight from the "user" preferences in private mode (0); the default of -1 makes
        // the assert fail if nothing was saved.
        assertEquals(3, app.getSharedPreferences("user", 0).getInt("header", -1));
        assertTrue(heads.isFinishing());
    }
}
