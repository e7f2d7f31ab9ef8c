package com.ixmelix.FlagFitPro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.service.*;
import com.ixmelix.FlagFitPro.utils.*;
import com.yc.utesdk.ble.open.SimulatedWatch;
import com.yc.utesdk.ble.open.UteBleClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What MyApplication sets up, the BluetoothLeService relay, the notification listener. */
@RunWith(RobolectricTestRunner.class)
public class AppAndServicesTest {

    // ---- shared by the profile and third-party tests ----

    /**
     * A fresh process state: the app's singletons survive between Robolectric tests (one JVM), and
     * bindService creates the app's own services from the manifest as a device does.
     */
    static Application fresh() {
        for (Class<?> c : new Class<?>[]{ServiceUtils.class, MySPUtil.class, StringUtil.class}) {
            setStatic(c, "instance", null);
        }
        HealthFixture.closeDatabase();
        setStatic(AllDatasyncMangagement.class, "mInstance", null);
        setStatic(EventBus.class, "defaultInstance", null);
        // FileProvider keeps the roots of the first application it served, whose files folder is gone
        setStatic(androidx.core.content.FileProvider.class, "sCache", new java.util.HashMap<>());
        // ButterKnife's click debounce is re-enabled by a post that the end of a test may have dropped
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        GlobalVariable.CONNECTION_STATUS = 0;
        return RuntimeEnvironment.getApplication();
    }

    static void setStatic(Class<?> c, String name, Object value) {
        try {
            java.lang.reflect.Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }


    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SimulatedWatch watch() {
        return UteBleClient.getUteBleClient().getSimulatedWatch();
    }

    /** Bluetooth on and the simulated watch connected through the SDK. */
    static void connectWatch() {
        BluetoothAdapter.getDefaultAdapter().enable();
        MyApplication.getBleClient().connect(watch().address);
        idle();
        assertTrue(MyApplication.getBleClient().isConnected());
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).clearAllNetworks();
    }

    /** The class (or the action) of the next activity the screen started, null if none. */
    static String started(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent() != null ? i.getComponent().getClassName() : i.getAction();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Text of the latest toast (blankj's ToastUtils shows its text in a view of its own). */
    static String toast() {
        idle();
        Toast t = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        return text != null || t == null ? text : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private Application app;

    @Before
    public void setUp() {
        app = fresh();
    }

    @Test
    public void applicationIsTheManifestOneAndBindsTheBleService() {
        assertTrue(app instanceof MyApplication);
        assertSame(app, MyApplication.getInstance());
        assertSame(app, MyApplication.getcontext());
        UteBleClient client = MyApplication.getBleClient();
        assertSame(UteBleClient.getUteBleClient(), client);
        assertSame(client.getUteBleConnection(), MyApplication.getBleConnection());

        ServiceUtils utils = ServiceUtils.getInstance(app);
        assertNull("binding is asynchronous", utils.getService());
        idle();
        BluetoothLeService service = utils.getService();
        assertNotNull("BluetoothLeService created and connected after the looper ran", service);
        assertSame(utils, ServiceUtils.getInstance(null));
        assertSame(service, ServiceUtils.getInstance(app).getService());
    }

    @Test
    public void bleServiceRelaysWatchConnectionToPrefsAndEventBus() {
        ServiceUtils.getInstance(app);
        idle();
        Recorder events = new Recorder();
        EventBus.getDefault().register(events);
        connectWatch();
        // the service answered the watch's account-id request and reported the connection
        assertEquals(Integer.valueOf(12345), watch().accountId);
        assertTrue(PrefUtils.getBoolean(app, "connect", false));
        assertTrue(events.got.contains("connect"));

        MyApplication.ISSYSCLIC = false;
        events.got.clear();
        MyApplication.getBleClient().disconnect();
        idle();
        assertFalse(PrefUtils.getBoolean(app, "connect", true));
        assertTrue("next connection runs a full sync", MyApplication.ISSYSCLIC);
        assertFalse(MySPUtil.getInstance().getBleConnectStatus());
        assertTrue(events.got.contains("connect"));
    }

    /** Records the EventBus messages the app posts. */
    public static class Recorder {
        final java.util.List<String> got = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(MessageEvent event) {
            got.add(event.getMessage());
        }
    }

    @Test
    public void notificationListenerForwardsAppMessagesToTheWatch() {
        connectWatch();
        PrefUtils.putBoolean(app, "wechar", true);
        MyNotifyService listener = Robolectric.buildService(MyNotifyService.class).create().get();

        listener.onNotificationPosted(post("com.tencent.mm", "Ann", "lunch at 12?"));
        idle();
        assertEquals("2: Ann ：lunch at 12?", watch().reminders.get(watch().reminders.size() - 1));

        // the same message again is not sent twice; an app whose reminder is off is not sent
        int sent = watch().reminders.size();
        listener.onNotificationPosted(post("com.tencent.mm", "Ann", "lunch at 12?"));
        listener.onNotificationPosted(post("com.tencent.mobileqq", "Bob", "hello"));
        idle();
        assertEquals(sent, watch().reminders.size());
    }

    private static StatusBarNotification post(String pkg, String title, String text) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "c")
                .setContentTitle(title).setContentText(text).build();
        return new StatusBarNotification(pkg, pkg, 1, null, 1000, 0, n, Process.myUserHandle(), null,
                System.currentTimeMillis());
    }
}
