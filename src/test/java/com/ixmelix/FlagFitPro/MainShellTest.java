/*
 * Robolectric tests of MainActivity's shell. Clicking the bottom bar shows exactly one tab
 * fragment, the centred "+" opens the sport dialog, and Back toggles the quit bar, whose buttons
 * send the app to the background or quit it. Each test resets singletons and binds the service
 * through helpers of the other test classes before building the activity.
 */
package com.ixmelix.FlagFitPro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.*;
import android.os.*;
import android.view.*;

import androidx.fragment.app.Fragment;

import com.ixmelix.FlagFitPro.activity.MainActivity;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.dialog.SportDialog;
import com.ixmelix.FlagFitPro.fragment.*;
import com.ixmelix.FlagFitPro.service.*;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** The tabs, the sport "+" and quit bar (the QR hand-off is in DeviceConnectionTest). */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    static void idle() {
        // Shares StartAndAccountTest's looper drain so all the test classes advance the main
        // looper the same way.
        StartAndAccountTest.idle();
    }

    /** Fresh singletons, Bluetooth on, BluetoothLeService bound through ServiceUtils (as on a phone). */
    static void startService() {
        // Singletons are reset first so that the service binds against fresh instances.
        new StartAndAccountTest().freshSingletons();
        DeviceConnectionTest.startService();
    }

    static Fragment shown(MainActivity main) {
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getView() != null) {
                // Fails as soon as a second fragment is visible. The method returns null when none
                // is.
                assertNull("two tabs shown", visible);
                visible = f;
            }
        }
        return visible;
    }

    static void tab(MainActivity main, int index) {
        ((ViewGroup) main.findViewById(R.id.tabNavigation)).getChildAt(index).performClick();
        idle();
    }

    @Before
    public void setUp() {
        startService();
    }

    @Test
    public void theFourTabsOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(shown(main) instanceof HomeFragment);
        tab(main, 1);
        assertTrue(shown(main) instanceof DetailFragment);
        tab(main, 3);
        assertTrue(shown(main) instanceof DeviceFragment);
        tab(main, 4);
        assertTrue(shown(main) instanceof MineFragment);
        tab(main, 0);
        assertTrue(shown(main) instanceof HomeFragment);
        // Set while the app runs normally; the quit button clears it.
        assertTrue(PrefUtils.getBoolean(main, "exit_restart_service", false));

        // the "+" over the empty centre slot opens the sport choice
        View add = main.findViewById(R.id.rbAdd), slot = ((ViewGroup) main.findViewById(R.id.tabNavigation)).getChildAt(2);
        assertTrue(add.isShown());
        // The centres must match within one pixel, since the halved widths are rounded down.
        assertEquals(slot.getLeft() + slot.getWidth() / 2, add.getLeft() + add.getWidth() / 2, 1);
        add.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SportDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backTogglesTheQuitBarWhoseButtonsLeaveTheApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        View bar = main.findViewById(R.id.quit_bar);
        main.onBackPressed();
        // The 300 ms idle lets the bar's delayed work settle before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, bar.getVisibility());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        main.findViewById(R.id.yc_quit_bar_cancel).performClick();   // "cancel" hides it like Back
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, bar.getVisibility());
        // Back reopens the bar so that the background button can be tested.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // "to the background": the home screen comes up, the bar goes
        main.findViewById(R.id.yc_quit_bar_trunback).performClick();
        idle();
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertEquals(View.GONE, bar.getVisibility());

        // "quit": no restart of the service, the service is unbound and the screen closes
        main.findViewById(R.id.yc_quit_bar_quit).performClick();
        // The handler is private and reached by field name. Its queue must be cleared right after
        // the click, before any idle, so that the exit it holds never runs.
        Field h = MainActivity.class.getDeclaredField("mHandler");
        h.setAccessible(true);
        ((Handler) h.get(main)).removeCallbacksAndMessages(null);   // the System.exit(0) that follows
        assertFalse(PrefUtils.getBoolean(main, "exit_restart_service", true));
        // A non-empty list shows that unbindService was called.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().isEmpty());
        assertTrue(main.isFinishing());
    }
}
