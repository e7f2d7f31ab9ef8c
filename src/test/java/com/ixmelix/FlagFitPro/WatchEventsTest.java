/*
 * Sends events from a SimulatedWatch to the phone and checks how the phone reacts: the find-phone
 * alarm, media keys and volume, the remote camera, the shortcut switches, classic Bluetooth
 * bonding and the kept watch-face list. setUp starts the service and then connects the watch to
 * it, so each test begins with a bound watch. The watch also records what the phone sent back,
 * such as the volume, the installed face bytes or the switch states, and the assertions read those
 * fields. After each event, idle lets the phone's queued handling run before anything is checked.
 */
package com.ixmelix.FlagFitPro;

import static com.ixmelix.FlagFitPro.DeviceConnectionTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixmelix.FlagFitPro.Bl.MusicControl;
import com.ixmelix.FlagFitPro.Bl.ScanPairingBtUtil;
import com.ixmelix.FlagFitPro.activity.DialCenterActivity;
import com.ixmelix.FlagFitPro.activity.MainActivity;
import com.ixmelix.FlagFitPro.activity.ShakeCameraActivity;
import com.ixmelix.FlagFitPro.dialog.CommonDialog;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.fragment.DialCenterFragment;
import com.ixmelix.FlagFitPro.fragment.MyDialFragment;
import com.ixmelix.FlagFitPro.fragment.WatchFaceCustomFragment;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.yc.utesdk.ble.open.SimulatedWatch;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** What the watch starts on the phone, classic-Bluetooth pairing and my watch faces. */
@RunWith(RobolectricTestRunner.class)
public class WatchEventsTest {

    private Application app;
    /**
     * The watch connected in setUp. Tests call its methods to raise events and read its public
     * fields to see what the phone sent back.
     */
    private SimulatedWatch w;

    @Before
    public void setUp() {
        // ButterKnife's debouncing listener drops clicks while this static flag is false. A click
        // from an earlier test could leave it false, which would swallow the taps here.
        AppAndServicesTest.setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Clears the cached singletons so they are rebuilt for this test's application.
        AppAndServicesTest.setStatic(MusicControl.class, "instance", null);
        AppAndServicesTest.setStatic(ScanPairingBtUtil.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        startService();
        // Connects only after startService, because the watch binds to the running service.
        w = connectBoundWatch();
    }

    /** The watch finds the phone: it is unlocked, rings and vibrates for 20 s with a notification, and the watch hears of it; then the lock screen is back. */
    @Test
    public void watchFindsThePhone() {
        w.findPhone();
        idle();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The find-phone alert is posted under notification id 1.
        Notification n = shadowOf(nm).getNotification(1);
        assertNotNull("find-phone notification", n);
        // The text is the app name, two spaces, then the found-phone string.
        assertEquals(str(R.string.app_name) + "  " + str(R.string.found_phone_string),
                n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(w.appRinging);
        assertTrue(pref("FindPhoneSwitch"));

        KeyguardManager km = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // A keyguard lock that reports not enabled means the keyguard is switched off while the
        // phone rings.
        assertFalse(shadowOf(km.newKeyguardLock("test")).isEnabled()); // the phone is unlocked while it rings

        // Advances the clock past the 20-second ring so the timed stop runs, cancelling the
        // vibration and restoring the keyguard.
        idleFor(20_000);
        assertTrue(shadowOf(vibrator).isCancelled());
        assertTrue("lock screen back", shadowOf(km.newKeyguardLock("test")).isEnabled());
    }

    /** The watch's music keys play/pause, skip and change the volume; the new volume goes back to the watch. */
    @Test
    public void watchControlsThePhonesMusic() {
        AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Starts from volume 5, so two raises and one lower later give 5 + 1 + 1 - 1 = 6.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        // By the assertion below, key 2 gives play, then 6 next, then 3 previous, and key 2 again
        // gives pause, so key 2 toggles.
        w.pressMusicKey(2);
        w.pressMusicKey(6);
        w.pressMusicKey(3);
        w.pressMusicKey(2);
        idle();
        List<Integer> keys = new ArrayList<>();
        // Only ACTION_DOWN events are kept, so a key dispatched as a down and up pair counts once.
        for (KeyEvent e : shadowOf(am).getDispatchedMediaKeyEvents()) {
            if (e.getAction() == KeyEvent.ACTION_DOWN) keys.add(e.getKeyCode());
        }
        assertEquals(List.of(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_PREVIOUS,
                KeyEvent.KEYCODE_MEDIA_PAUSE), keys);

        w.pressMusicKey(4);
        w.pressMusicKey(4);
        w.pressMusicKey(5);
        idle();
        assertEquals(6, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // the system announces the change; the service sends the volume in percent to the watch
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC));
        idle();
        // The watch gets the volume as a percent with integer division, for example 6 × 100 / 15 =
        // 40 when the maximum is 15.
        assertEquals(600 / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), w.musicVolume);
    }

    /** The watch opens the phone's camera, its shutter takes a photo, and it closes the camera again. */
    @Test
    public void watchRemoteCameraOpensShootsAndCloses() {
        // Registers a back-facing camera with the shadow so the camera activity finds one to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        grant(Manifest.permission.CAMERA);
        // Camera code 4 opens the camera screen, 5 takes a photo and 3 closes it, as the steps
        // below check.
        w.pressCamera(4);
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ShakeCameraActivity.class.getName(), open.getComponent().getClassName());
        ShakeCameraActivity camera = Robolectric.buildActivity(ShakeCameraActivity.class, open).setup().get();

        w.pressCamera(5);
        idle();
        // The photo is saved in the app's external Pictures directory, so exactly one file is
        // expected there.
        File[] photos = camera.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals("the shutter saved a photo", 1, photos.length);

        w.pressCamera(3);
        idle();
        assertTrue(camera.isFinishing());
    }

    /** The watch's shortcut switches are kept and announced (bit 0 find phone, 1 raise to wake, 2 sedentary, 3 do not disturb, 6 heart rate). */
    @Test
    public void watchShortcutSwitchesUpdateTheSettings() {
        // Subscribes a recorder to EventBus to collect the names of the events the service posts.
        AppAndServicesTest.Recorder events = new AppAndServicesTest.Recorder();
        EventBus.getDefault().register(events);
        // Sets the sedentary preference to true first, so the switch turning it off can be seen.
        PrefUtils.putBoolean(app, "sedminute", true);
        // 0b0100_1011 sets bits 0, 1, 3 and 6 and clears bit 2: find phone, raise to wake, do not
        // disturb and heart rate are on, and sedentary is off.
        w.reportShortcutSwitch(new byte[]{0b0100_1011});
        idle();
        assertTrue(w.findPhoneSwitch);
        assertTrue(pref("openLiftLight"));
        assertFalse(pref("sedminute"));
        // "set_time" holds the do-not-disturb switch and "rate_start" the heart-rate switch.
        assertTrue(pref("set_time"));
        assertTrue(pref("rate_start"));
        // The sedentary event is announced even though that switch was turned off.
        assertTrue(events.got.containsAll(List.of("Raise_light", "Raise_Sedentary", "Raise_disturb", "Raise_heart_rate")));
    }

    /** The watch's BT 3.0 switch on starts discovery and bonds the found watch; off removes the bond. */
    @Test
    public void watchBt3SwitchBondsAndUnbondsTheWatch() {
        grant(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Selects item 3, the device tab, which registers the service's screen listener. ble30 is
        // then called directly.
        Robolectric.buildActivity(MainActivity.class).setup().get().onItemListenter(3); // device tab: the service's screen listener
        idle();
        ServiceUtils.getInstance(app).getService().ble30(); // as the service does 2 s after connecting
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice classic = w.getBluetoothDevice();
        // Gives the classic device the watch's name, so the pairing code accepts it when it is
        // found. setCreatedBond makes createBond succeed in the shadow.
        shadowOf(classic).setName(w.name);
        shadowOf(classic).setCreatedBond(true);

        w.reportBt3Switch(1);
        idle();
        assertTrue("discovery started", adapter.isDiscovering());
        // Delivers the discovery result that the phone's receiver is waiting for.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, classic));
        idle();
        assertEquals(BluetoothDevice.BOND_BONDED, classic.getBondState());
        assertFalse("discovery stopped", adapter.isDiscovering());
        // The pairing flag stays set until the bond-state broadcast arrives, and that broadcast
        // clears it.
        assertTrue(GlobalVariable.IS_BT3_PAIRING);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, classic));
        idle();
        assertFalse(GlobalVariable.IS_BT3_PAIRING);

        // Turning the switch off removes the bond and leaves the watch's own BT 3.0 switch off.
        w.reportBt3Switch(0);
        idle();
        assertEquals(BluetoothDevice.BOND_NONE, classic.getBondState());
        assertFalse(w.bt3Switch);
    }

    /** My watch faces lists the kept faces; one is sent again from its local file, one without a file can still be closed; a marked one is deleted. */
    @Test
    public void myWatchFacesReinstallAndDelete() throws Exception {
        AppAndServicesTest.offline();
        // Two kept faces are stored as JSON under "my_watch". Only Ocean gets a local file, named
        // title + ".bin" in the app's external files directory.
        PrefUtils.putString(app, "my_watch", "[{\"title\":\"Ocean\",\"capacity\":4096},{\"title\":\"Forest\",\"capacity\":2048}]");
        byte[] ocean = {1, 2, 3, 4};
        Files.write(new File(app.getExternalFilesDir(null), "Ocean.bin").toPath(), ocean);
        // Clears the fragment singletons so the new DialCenterActivity creates fresh ones.
        // getInstance then returns the fragment that is actually on screen.
        AppAndServicesTest.setStatic(DialCenterFragment.class, "instance", null);
        AppAndServicesTest.setStatic(MyDialFragment.class, "instance", null);
        AppAndServicesTest.setStatic(WatchFaceCustomFragment.class, "instance", null);
        DialCenterActivity center = start(DialCenterActivity.class);
        ((ViewPager) center.findViewById(R.id.main_viewpager)).setCurrentItem(1);
        idle();
        View page = MyDialFragment.getInstance().getView();
        RecyclerView faces = ((PullLoadMoreRecyclerView) page.findViewById(R.id.recyclerView)).getRecyclerView();
        // Each JSON entry gives one row.
        assertEquals(2, faces.getAdapter().getItemCount());

        // Tapping a row opens a CommonDialog, and its dial-plate button sends that face's local
        // file to the watch.
        tap(row(faces, 0));
        Dialog dialog = shown(CommonDialog.class);
        tap(dialog.findViewById(R.id.rl_dial_plate));
        assertArrayEquals(ocean, w.installedWatchFace);
        assertEquals(str(R.string.sync_watch_face_success), toast());
        assertFalse(dialog.isShowing());

        tap(row(faces, 1)); // no local file: nothing is sent, and Back still closes the dialog
        Dialog noFile = shown(CommonDialog.class);
        tap(noFile.findViewById(R.id.rl_dial_plate));
        // Back has to close the dialog on its own, because the no-file send leaves it open.
        noFile.onBackPressed();
        assertFalse(noFile.isShowing());

        // The first edit tap shows checkboxes. The second tap, with a row marked, asks to delete
        // it through a ConFirmDialog.
        tap(page.findViewById(R.id.tv_edit));
        tap(row(faces, 1).findViewById(R.id.checkbox));
        tap(page.findViewById(R.id.tv_edit));
        Dialog confirm = shown(ConFirmDialog.class);
        tap(confirm.findViewById(R.id.bt_confirm));
        assertEquals(1, faces.getAdapter().getItemCount());
        String kept = PrefUtils.getString(app, "my_watch", "");
        // The stored JSON is used as the failure message, so a wrong list is shown when the check
        // fails.
        assertTrue(kept, kept.contains("Ocean") && !kept.contains("Forest"));
    }

    /** The showing dialog of that class (a timer of an earlier test may have shown another one since). */
    private static Dialog shown(Class<? extends Dialog> type) {
        // Keeps the last matching dialog that is still showing among all shown dialogs, so a newer
        // dialog wins. If none is found, the test fails with the class's simple name.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = d;
            }
        }
        assertNotNull(type.getSimpleName(), found);
        return found;
    }
}
