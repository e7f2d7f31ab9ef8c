/*
 * Checks the watch-face center and the firmware upgrade against a connected SimulatedWatch. Face
 * and firmware files are read from stubs/server/data so the bytes that reach the watch can be
 * compared exactly. Every test calls startService before connectBoundWatch. upgradeScreen opens
 * the upgrade activity as the Device tab does and waits until a new version is offered. From there
 * the battery level and the connection decide whether flashing finishes, fails or is refused.
 * await is used where downloads and transfers finish later than a single idle pass.
 */
package com.ixmelix.FlagFitPro;

import static com.ixmelix.FlagFitPro.DeviceConnectionTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixmelix.FlagFitPro.activity.DialCenterActivity;
import com.ixmelix.FlagFitPro.activity.MainActivity;
import com.ixmelix.FlagFitPro.activity.UpgradeActivity;
import com.ixmelix.FlagFitPro.activity.WatchFaceCustomActivity;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.fragment.DialCenterFragment;
import com.ixmelix.FlagFitPro.fragment.MyDialFragment;
import com.ixmelix.FlagFitPro.fragment.WatchFaceCustomFragment;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.yc.utesdk.ble.open.SimulatedWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Paths;

/** Watch faces and firmware; the online faces and the firmware come from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WatchFaceAndOtaTest {

    /** The upgrade screen asks the watch for its firmware and shows that version. */
    @Test
    public void upgradeScreenShowsTheWatchFirmwareVersion() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        // The version is set before the screen opens, so the screen's query returns it. The screen
        // shows only the part from "V" on, so "FLAGFITW1V2.3.4" appears as "V2.3.4".
        w.firmwareVersion = "FLAGFITW1V2.3.4";
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpgradeActivity a = start(UpgradeActivity.class);
        assertEquals("V2.3.4", text(a, R.id.tv_latest_version));
        // The device line is the full version, five spaces, then the watch's address.
        assertEquals("FLAGFITW1V2.3.4     " + w.address, text(a, R.id.tv_dev_num));
        // The version read from the watch is also kept in the preferences.
        assertEquals("FLAGFITW1V2.3.4", PrefUtils.getString(a, "firmwareversion", ""));
        assertEquals(w.uiVersion, PrefUtils.getString(a, "Device_Ui_Version_sp", ""));
    }

    /** The server's two faces are listed; syncing one downloads it and the watch holds its bytes. */
    @Test
    public void serverWatchFacesAreListedAndASyncedOneReachesTheWatch() throws Exception {
        startService();
        SimulatedWatch w = connectBoundWatch();
        AppAndServicesTest.setStatic(DialCenterFragment.class, "instance", null);
        AppAndServicesTest.setStatic(MyDialFragment.class, "instance", null);
        AppAndServicesTest.setStatic(WatchFaceCustomFragment.class, "instance", null);
        DialCenterActivity center = start(DialCenterActivity.class);
        ((ViewPager) center.findViewById(R.id.main_viewpager)).setCurrentItem(2); // its custom tab reads the watch's configuration
        idle();
        DialCenterFragment online = DialCenterFragment.getInstance();
        RecyclerView faces = ((PullLoadMoreRecyclerView) online.getView().findViewById(R.id.recyclerView)).getRecyclerView();
        // Waits for the download to fill the list, since the two server faces arrive after the
        // first idle.
        await(() -> faces.getAdapter().getItemCount() == 2);
        tap(row(faces, 0));
        // The row tap opens the fragment's commonDialog, and its dial-plate button starts the
        // download and sync.
        tap(online.commonDialog.findViewById(R.id.rl_dial_plate));
        await(() -> w.installedWatchFace != null);
        // The watch must hold exactly the first face's file, byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/faces/face-blue.bin")), w.installedWatchFace);
        assertEquals(str(R.string.sync_watch_face_success), toast());
    }

    /** The upgrade screen as the Device tab opens it, once the tab has read the watch's battery. */
    private static UpgradeActivity upgradeScreen(SimulatedWatch w, int battery) {
        // Sets the battery before the tab reads it. idleFor gives the tab time to query the watch
        // before upgrade is tapped.
        w.battery = battery;
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = deviceTab(main);
        idleFor(10_000);
        tap(tab.findViewById(R.id.rl_upgrade));
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        UpgradeActivity a = Robolectric.buildActivity(UpgradeActivity.class, open).setup().get();
        // Returns only after a newer version has been announced, so callers can tap upgrade right
        // away.
        await(() -> str(R.string.new_version_found).equals(text(a, R.id.tv_latest_version_title)));
        return a;
    }

    /** The server's firmware is offered; "upgrade" downloads it, flashes the watch and ends with success. */
    @Test
    public void upgradeFlashesTheServersFirmwareToTheWatch() throws Exception {
        startService();
        SimulatedWatch w = connectBoundWatch();
        UpgradeActivity a = upgradeScreen(w, 80);
        // Version V1.1.0 is offered against the watch's starting firmware, which the disconnect
        // test shows is "FLAGFITW1V1.0.0".
        assertEquals("V1.1.0", text(a, R.id.tv_latest_version));
        tap(a.findViewById(R.id.bt_upgrade));
        // The ConFirmDialog appears once flashing has ended, so the checks after it see the
        // finished transfer.
        await(() -> ShadowDialog.getLatestDialog() instanceof ConFirmDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(str(R.string.firmware_upgrade_string), text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        // The progress bar reached 100, and the watch now holds the server image and reports its
        // version.
        assertEquals(100, ((ProgressBar) a.findViewById(R.id.progressBar)).getProgress());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/firmware/FLAGFITW1V1.1.0.bin")), w.firmwareImage);
        assertEquals("FLAGFITW1V1.1.0", w.firmwareVersion);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        // Confirming the success dialog closes the upgrade screen.
        assertTrue(a.isFinishing());
    }

    /** A watch that drops during the upgrade ends it with "Bluetooth disconnected" and keeps its version. */
    @Test
    public void watchLostDuringTheUpgradeKeepsItsFirmware() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        UpgradeActivity a = upgradeScreen(w, 80);
        tap(a.findViewById(R.id.bt_upgrade));
        // Waits until the progress bar is visible, meaning the transfer has begun, before cutting
        // the connection.
        await(() -> a.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE);
        MyApplication.getBleClient().disconnect();
        await(() -> ShadowDialog.getLatestDialog() instanceof ConFirmDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(str(R.string.Bluetooth_disconnected), text(ShadowDialog.getLatestDialog(), R.id.tv_content));
        assertNull(w.firmwareImage);
        // The watch received no image, so it still reports its starting version.
        assertEquals("FLAGFITW1V1.0.0", w.firmwareVersion);
    }

    /** At 30 % battery the upgrade is refused. */
    @Test
    public void upgradeIsRefusedOnALowBattery() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        // With 30 % battery, the upgrade tap only shows the low-battery toast. The other tests use
        // 80 %, which proceeds.
        UpgradeActivity a = upgradeScreen(w, 30);
        tap(a.findViewById(R.id.bt_upgrade));
        assertEquals(str(R.string.dianliang), toast());
        assertNull(w.firmwareImage);
    }

    /** The custom tab lists the watch's own face; a recoloured face is sent to the watch. */
    @Test
    public void customWatchFaceIsSentToTheWatch() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        AppAndServicesTest.setStatic(DialCenterFragment.class, "instance", null);
        AppAndServicesTest.setStatic(MyDialFragment.class, "instance", null);
        AppAndServicesTest.setStatic(WatchFaceCustomFragment.class, "instance", null);
        // Runs AsyncTask work inline so the custom face list and the recolouring finish within
        // each call.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DialCenterActivity center = start(DialCenterActivity.class);
        ((ViewPager) center.findViewById(R.id.main_viewpager)).setCurrentItem(2);
        idle();
        RecyclerView faces = WatchFaceCustomFragment.getInstance().getView().findViewById(R.id.recyclerView);
        // The custom tab lists the single face that the watch's configuration describes.
        assertEquals(1, faces.getAdapter().getItemCount());
        tap(row(faces, 0));
        Intent edit = shadowOf(center).getNextStartedActivity();
        assertEquals(WatchFaceCustomActivity.class.getName(), edit.getComponent().getClassName());

        WatchFaceCustomActivity a = Robolectric.buildActivity(WatchFaceCustomActivity.class, edit).setup().get();
        GridView colours = a.findViewById(R.id.mGridView);
        // Picks the colour at position 1, the second cell of the grid.
        colours.performItemClick(null, 1, 1);
        idle();
        tap(a.findViewById(R.id.tv_sync_wathch_face));
        assertNotNull(w.installedWatchFace);
        // The sent face has two bytes per pixel, so a 240 × 240 screen would give 240 × 240 × 2 =
        // 115200 bytes.
        assertEquals(w.resolutionWidth * w.resolutionHeight * 2, w.installedWatchFace.length);
        assertEquals(str(R.string.sync_watch_face_success), toast());
        // After sending, the button shows its plain sync label again.
        assertEquals(str(R.string.sync_wathch_face), text(a, R.id.tv_sync_wathch_face));
    }
}
