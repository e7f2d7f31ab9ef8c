/*
 * Robolectric tests of binding, connecting, unbinding and resetting a watch through the app's
 * screens, run against the SDK's simulated watch. Each test first calls startService, which lets
 * timers from earlier tests finish, drops the app's singletons and the default EventBus, resets
 * global flags, and binds a freshly built BluetoothLeService so that ServiceUtils hands out that
 * instance. connect or connectBoundWatch then joins the watch before any screen is built. Checks
 * read the watch's recorded fields, PrefUtils keys and the views, dialogs and toasts shown.
 * DeviceSettingsTest imports the static helpers here, so a change to them affects both classes.
 */
package com.ixmelix.FlagFitPro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmelix.FlagFitPro.activity.Choice_deviceActivity;
import com.ixmelix.FlagFitPro.activity.ConnDeviceActivity;
import com.ixmelix.FlagFitPro.activity.Connecting_deviceActivity;
import com.ixmelix.FlagFitPro.activity.MainActivity;
import com.ixmelix.FlagFitPro.activity.Qr_code_Activity;
import com.ixmelix.FlagFitPro.activity.RestoreDeviceActicity;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.dialog.ConFirmDialog;
import com.ixmelix.FlagFitPro.dialog.DeviceDialog;
import com.ixmelix.FlagFitPro.dialog.TipsDialog;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.CityIdUtil;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yc.utesdk.ble.open.SimulatedWatch;
import com.yc.utesdk.ble.open.UteBleClient;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Device connection. Its static helpers serve the other device test classes too. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionTest {

    /**
     * Runs the tasks already due on the paused main looper without moving its clock, so posts
     * delayed into the future stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward by millis and runs every task that falls due on the way, so a
     * delayed post such as a 1.5 s scan result fires without real waiting.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, about as fast as real time, until a reply of the server stand-in has done its work (20 s at most). */
    static void await(BooleanSupplier done) {
        // done is checked before each round, so an already true condition costs nothing. Each
        // round sleeps 20 ms of wall time, letting another thread finish and post its reply, then
        // advances the looper 20 ms to run that reply.
        for (long end = System.currentTimeMillis() + 20_000; !done.getAsBoolean(); idleFor(20)) {
            // The limit is wall-clock time, not looper time, because the awaited reply comes from
            // outside the looper.
            assertTrue("no answer from the server stand-in in time", System.currentTimeMillis() < end);
            SystemClock.sleep(20);
        }
    }


    /** No singletons of earlier tests; Bluetooth on; BluetoothLeService running, bound by ServiceUtils. */
    static void startService() {
        // the app's java.util.Timer steps that an earlier test started post to the main looper: let
        // them run out before this test sets up (else a late dialog of theirs shows in this test)
        try {
            // Pending java.util.Timer steps of an earlier test would otherwise post to this test's
            // looper. An interruption while waiting is turned into a test failure.
            HealthFixture.finishTimers(java.util.Collections.emptySet());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Nulling each singleton makes its next getInstance build a new one against this test's
        // application, instead of reusing one tied to an earlier test's context or database.
        AppAndServicesTest.setStatic(ServiceUtils.class, "instance", null);
        AppAndServicesTest.setStatic(MySPUtil.class, "instance", null);
        AppAndServicesTest.setStatic(StringUtil.class, "instance", null);
        HealthFixture.closeDatabase();
        AppAndServicesTest.setStatic(CityIdUtil.class, "instance", null);
        // A new default EventBus drops subscribers that activities of earlier tests registered, so
        // their handlers cannot react to this test's events.
        AppAndServicesTest.setStatic(EventBus.class, "defaultInstance", null);
        // While SYNC_CLICK_ENABLE is false the settings screens refuse changes with a syncing
        // toast (see moreSettingsReachTheWatch), so every test starts with it true.
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        GlobalVariable.SYNC_UNTIE = false;
        GlobalVariable.IS_BT3_PAIRING = false;
        GlobalVariable.isQR = false;
        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth has to be on before the service is created, since the screens and the SDK
        // check the adapter.
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        ServiceUtils.getInstance(app);
        // The connection callback is posted asynchronously; until the looper runs it, getService
        // would still return null.
        idle();
        assertSame(service, ServiceUtils.getInstance(app).getService());
    }

    static SimulatedWatch watch() {
        return UteBleClient.getUteBleClient().getSimulatedWatch();
    }

    static SimulatedWatch connectBoundWatch() {
        // Marks the watch as bound before connecting. A bound watch that drops keeps this flag, as
        // boundWatchThatDropsStaysBoundAndComesBack shows.
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "devcice_state", true);
        connect();
        return watch();
    }

    /** Connects the watch; ISSYSCLIC off so that no full data sync is queued on a Timer thread. */
    static void connect() {
        MyApplication.ISSYSCLIC = false;
        MyApplication.getBleClient().connect(watch().address);
        // The SDK reports the connection through main-looper posts, so isConnected is only true
        // after they run.
        idle();
        assertTrue(MyApplication.getBleClient().isConnected());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Dialog and Activity lookups go through their decor view, so a single TextView reader serves
     * dialogs, screens and list rows.
     */
    static String text(Dialog d, int id) {
        return text(d.getWindow().getDecorView(), id);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static boolean pref(String key) {
        return PrefUtils.getBoolean(RuntimeEnvironment.getApplication(), key, false);
    }

    /** The message of the TipsDialog on screen. */
    static String tipShown() {
        Dialog tip = ShadowDialog.getLatestDialog();
        // Fails the test unless the latest dialog is a TipsDialog that is still showing; a tip
        // that has already closed itself fails here.
        assertTrue("a TipsDialog is shown", tip instanceof TipsDialog && tip.isShowing());
        return text(tip, R.id.tv_tips_message);
    }

    /** The latest toast (blankj's ToastUtils puts its text in a view of its own). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        String s = ShadowToast.getTextOfLatestToast();
        // Returns the plain toast text when there is one. Otherwise it reads the message TextView
        // of the toast's own view. It returns null only when no toast was shown at all.
        return s != null || t == null ? s : text(t.getView(), android.R.id.message);
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    static void tap(View v) {
        v.performClick();
        idle();
    }

    /** The row at position, after laying out every row of the list. */
    static View row(RecyclerView list, int position) {
        // Measures the list at its width, but at least 320 px, with unbounded height, then lays it
        // out at that size. This gives every row a view holder; without the layout,
        // findViewHolderForAdapterPosition returns null and the next call throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 320), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View deviceTab(ActivityController<MainActivity> main) {
        // Index 3 is the tab whose fragment is tagged DeviceFragment. The idle lets that fragment
        // transaction commit before its view is looked up.
        main.get().onItemListenter(3);
        idle();
        return main.get().getSupportFragmentManager().findFragmentByTag("DeviceFragment").getView();
    }

    /** The scan lists the watch; tapping it shows the connect dialog, and the watch binds. */
    @Test
    public void bindByScanningListsTheWatchAndConnectsOnTap() {
        startService();
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // Gives the shadow Bluetooth device the watch's name, which the list row then shows.
        shadowOf(watch().getBluetoothDevice()).setName(watch().name);
        ActivityController<ConnDeviceActivity> c = Robolectric.buildActivity(ConnDeviceActivity.class).setup();
        // 1.5 s of looper time lets the scan report the watch to the list.
        idleFor(1500);
        RecyclerView list = c.get().findViewById(R.id.rv_main);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(watch().name, text(row(list, 0), R.id.tv_name));
        assertEquals(watch().address, text(row(list, 0), R.id.tv_mac));

        // Tapping the row sets devcice_state at once and opens the DeviceDialog with the equipment
        // text; the connection itself is driven by connect() below.
        tap(row(list, 0));
        assertTrue(pref("devcice_state"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeviceDialog && dialog.isShowing());
        assertEquals(str(R.string.equipment), text(dialog, R.id.dialog_tips_text));
        connect(); // the screen's own connect(address) runs 3 s later on a Timer thread
        assertEquals(Integer.valueOf(12345), watch().accountId);
        assertEquals(str(R.string.successfu_lconnection), text(dialog, R.id.dialog_tips_text));
        assertEquals(watch().name, PrefUtils.getString(c.get(), "device_name", ""));
        assertEquals(watch().address, PrefUtils.getString(c.get(), "devcice_Mac", ""));
        assertTrue(pref("connect"));
        // Takes the screen through its whole lifecycle so that none of its callbacks stay live
        // after the test.
        c.pause().stop().destroy();
    }

    /** With Bluetooth off the screen asks to switch it on and finds nothing. */
    @Test
    public void bindScreenWithBluetoothOffAsksForBluetooth() {
        startService();
        BluetoothAdapter.getDefaultAdapter().disable();
        ConnDeviceActivity a = start(ConnDeviceActivity.class);
        // 6 s of looper time lets the screen's delayed steps run; with the adapter off they end in
        // the ConFirmDialog asking for Bluetooth, and the list stays empty.
        idleFor(6000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConFirmDialog && dialog.isShowing());
        assertEquals(str(R.string.blue_statu), text(dialog, R.id.title));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_main)).getAdapter().getItemCount());
    }

    /** The FastBle connect screen shares the bind screen's layout: it opens, and refresh answers. */
    @Test
    public void fastBleConnectScreenOpensAndRefreshes() {
        startService();
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Connecting_deviceActivity a = start(Connecting_deviceActivity.class);
        assertFalse(a.isFinishing());
        tap(a.findViewById(R.id.iv_refresh));
        assertEquals(str(R.string.Refresh_the_success), toast());
    }

    /**
     * The QR hand-off (MainActivity with codedContent) binds the scanned watch and closes its
     * dialog; a second one is refused; an address no watch answers closes the dialog too.
     */
    @Test
    public void qrCodeHandOffBindsTheScannedWatch() {
        startService();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = deviceTab(main);
        // An address no watch answers: a DeviceDialog is created and closed again, and nothing
        // connects.
        main.newIntent(new Intent(main.get(), MainActivity.class).putExtra("codedContent", "AA:BB:CC:DD:EE:99"));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeviceDialog && !dialog.isShowing());
        assertFalse(MyApplication.getBleClient().isConnected());

        // With the watch's own address the same hand-off connects, stores the address and fills
        // the device tab.
        Intent qr = new Intent(main.get(), MainActivity.class).putExtra("codedContent", watch().address);
        main.newIntent(qr);
        idle();
        assertTrue(MyApplication.getBleClient().isConnected(watch().address));
        assertTrue(pref("connect"));
        assertTrue(pref("devcice_state"));
        assertEquals(watch().address, PrefUtils.getString(main.get(), "devcice_Mac", ""));
        assertEquals(watch().name, text(tab, R.id.tv_name));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_binding).getVisibility());
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DeviceDialog && !dialog.isShowing());
        // Handing off the already bound address again is refused with the device_been toast.
        main.newIntent(qr);
        idle();
        assertEquals(str(R.string.device_been), toast());
    }

    /** QR bind: the scanner reads the watch's code from a camera frame and hands its address on, which connects; a frame without a code finds nothing. */
    @Test
    public void qrBindReadsTheWatchsCodeFromACameraFrame() throws Exception {
        startService();
        grant(Manifest.permission.CAMERA);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        deviceTab(main);
        Choice_deviceActivity choice = start(Choice_deviceActivity.class);
        tap(choice.findViewById(R.id.iv_qr_code));
        Qr_code_Activity scan = Robolectric.buildActivity(Qr_code_Activity.class,
                shadowOf(choice).getNextStartedActivity()).setup().get();
        // QRCodeView keeps its camera in a private field; reading it lets the test push frames
        // straight into the preview callback.
        Field field = QRCodeView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan.mZXingView);
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A blank frame decodes to nothing, so the scanner starts no activity.
        shadowOf(camera).invokePreviewCallback(frame(null, size.width, size.height));
        assertNull(shadowOf(scan).getNextStartedActivity());
        // Only a frame that carries a code makes the scanner finish and start the hand-off intent,
        // which is passed on to MainActivity.
        shadowOf(camera).invokePreviewCallback(frame("FlagFit;MAC=" + watch().address, size.width, size.height));
        Intent handOff = shadowOf(scan).getNextStartedActivity();
        assertTrue(scan.isFinishing());
        main.newIntent(handOff);
        idle();
        assertTrue(MyApplication.getBleClient().isConnected(watch().address));
    }

    /** A camera frame (NV21) of a white scene, with the QR code of text in the middle when text is given. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // NV21 holds width*height luma bytes followed by width*height/2 interleaved chroma bytes;
        // for example, 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // Luma 255 makes every pixel white.
        java.util.Arrays.fill(nv21, (byte) 255);
        // Chroma 128 is the neutral value, so the frame carries no colour.
        java.util.Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        if (text != null) {
            // The code is requested as a square of half the frame height, which leaves a white
            // border around it.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height / 2, height / 2);
            // Centring offsets: for a 640x480 frame and a 240-module matrix, left = 200 and top =
            // 120.
            int left = (width - code.getWidth()) / 2;
            int top = (height - code.getHeight()) / 2;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // A dark module sets only its luma byte to 0 (black); the chroma plane
                        // stays neutral.
                        nv21[(top + y) * width + left + x] = 0;
                    }
                }
            }
        }
        return nv21;
    }

    /** The device tab shows the bound watch and its battery; unbinding clears it. */
    @Test
    public void deviceTabShowsTheWatchAndUnbindClearsIt() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        // The watch's state is set before MainActivity starts, so the tab and the battery read
        // find these values.
        w.battery = 64;
        w.bt3Switch = true;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = deviceTab(main);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.device_info_layout).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.tv_binding).getVisibility());
        assertEquals(w.name, text(tab, R.id.tv_name));
        assertEquals(w.address, text(tab, R.id.tv_mac));
        // 10 s of looper time lets the app's battery read run and store the watch's 64 under
        // Battery.
        idleFor(10_000);
        assertEquals(64, PrefUtils.getInt(main.get(), "Battery", 0));

        tap(tab.findViewById(R.id.tv_Unbinding));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.unbingding_device), text(confirm, R.id.title));
        tap(confirm.findViewById(R.id.bt_confirm));
        assertFalse(MyApplication.getBleClient().isConnected());
        // Unbinding also switches bt3Switch off on the watch, besides disconnecting and clearing
        // the bound and connected flags.
        assertFalse(w.bt3Switch);
        assertFalse(pref("devcice_state"));
        assertFalse(pref("connect"));
        assertEquals(str(R.string.Unbundling_success), tipShown());
        assertEquals("", PrefUtils.getString(main.get(), "device_name", ""));
        assertEquals("", PrefUtils.getString(main.get(), "devcice_Mac", ""));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_binding).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.device_info_layout).getVisibility());
    }

    /** The bind request leaves the account's mail and the watch with the server, whose reply binds. */
    @Test
    public void bindRequestLeavesMailAndWatchWithTheServer() throws Exception {
        startService();
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // nanoTime makes the mail unique, so the record the server keeps can only match this run.
        String mail = "robin" + System.nanoTime() + "@mail.example";
        // commit writes synchronously, so the mail is stored before any screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("email", mail).commit();
        SimulatedWatch w = connectBoundWatch();
        View tab = deviceTab(Robolectric.buildActivity(MainActivity.class).setup());
        // Unbinding first brings back the binding entry, which starts the server request.
        tap(tab.findViewById(R.id.tv_Unbinding));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm));
        assertFalse(pref("devcice_state"));
        tap(tab.findViewById(R.id.tv_binding));
        // The server's reply arrives on another thread, so the test waits for it through await
        // instead of a single idle.
        await(() -> pref("devcice_state"));
        // Reads back what the local server has kept at its root; the kept body doubles as the
        // failure message if the expected JSON is missing.
        try (java.io.InputStream in = new java.net.URL("http://localhost/").openStream()) {
            String kept = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            assertTrue(kept, kept.contains("{\"mail\":\"" + mail + "\",\"device\":\"" + w.address + "\"}"));
        }
    }

    /**
     * A bound watch that drops stays bound; the tab shows the break banner and blocks the
     * settings until it is back. (The service's reconnect runs on a 3 s Timer thread: not driven.)
     */
    @Test
    public void boundWatchThatDropsStaysBoundAndComesBack() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        View tab = deviceTab(main);
        // A drop that the user did not ask for clears connect but keeps devcice_state, so the tab
        // keeps showing the watch with the break banner.
        MyApplication.getBleClient().disconnect();
        idle();
        assertTrue(pref("devcice_state"));
        assertFalse(pref("connect"));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ble_break_layout).getVisibility());
        assertEquals(w.name, text(tab, R.id.tv_name));
        // While the watch is away, opening the alarm settings is refused with the ununited toast.
        tap(tab.findViewById(R.id.rl_alarm));
        assertEquals(str(R.string.ununited), toast());

        // Reconnecting sets connect again and hides the banner without any new bind step.
        connect();
        assertTrue(pref("connect"));
        assertEquals(View.GONE, tab.findViewById(R.id.ble_break_layout).getVisibility());
    }

    /** The confirmed factory reset clears the watch and closes the screen. */
    @Test
    public void factoryResetReachesTheWatch() {
        startService();
        SimulatedWatch w = connectBoundWatch();
        // A stored reminder gives the reset something to clear, so an empty list afterwards shows
        // that the reset reached the watch.
        w.reminders.add("old");
        RestoreDeviceActicity a = start(RestoreDeviceActicity.class);
        tap(a.findViewById(R.id.bt_yes));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.recovery_str), text(confirm, R.id.tv_content));
        tap(confirm.findViewById(R.id.bt_confirm));
        assertTrue(w.reminders.isEmpty());
        assertTrue(a.isFinishing());
    }
}
