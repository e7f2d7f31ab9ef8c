package com.ixmelix.FlagFitPro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.StrictMode;
import android.os.Looper;

import com.ixmelix.FlagFitPro.database.DBManager;
import com.ixmelix.FlagFitPro.service.BluetoothLeService;
import com.ixmelix.FlagFitPro.service.ServiceUtils;
import com.ixmelix.FlagFitPro.utils.AllDatasyncMangagement;
import com.ixmelix.FlagFitPro.utils.GlobalVariable;
import com.ixmelix.FlagFitPro.utils.MySPUtil;
import com.ixmelix.FlagFitPro.utils.StringUtil;
import com.yc.utesdk.ble.open.SimulatedWatch;
import com.yc.utesdk.ble.open.UteBleClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

/** Set-up of the health and home tests: a fresh process state, the bound service, the connected watch. */
final class HealthFixture {
    private HealthFixture() {
    }

    /**
     * Drops the DBManager singleton and closes its database: a database left open is finalized later as a
     * leak, and the upload's StrictMode policy (process-wide, installed by StepUploadData) ends the process
     * on a leaked SQLite object; that policy is put back to lax here too.
     */
    static void closeDatabase() {
        try {
            Field instance = DBManager.class.getDeclaredField("mInstance");
            Field helper = DBManager.class.getDeclaredField("openHelper");
            instance.setAccessible(true);
            helper.setAccessible(true);
            if (instance.get(null) != null) {
                ((SQLiteOpenHelper) helper.get(instance.get(null))).close();
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    /** The app's singletons outlive a Robolectric test (one process): drop them, closing the old database. */
    static Application fresh() {
        closeDatabase();
        try {
            for (Class<?> c : new Class<?>[]{MySPUtil.class, AllDatasyncMangagement.class,
                    ServiceUtils.class, StringUtil.class, EventBus.class}) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        GlobalVariable.SYNC_CLICK_ENABLE = true;
        GlobalVariable.SYNC_CLICK_STEP = false;
        GlobalVariable.isBinding = false;
        MyApplication.ISSYSCLIC = false;
        return RuntimeEnvironment.getApplication();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static SimulatedWatch watch() {
        return UteBleClient.getUteBleClient().getSimulatedWatch();
    }

    /** Bluetooth on and BluetoothLeService bound (as the device screens leave it), no watch connected. */
    static void bindService(Application app) {
        BluetoothAdapter.getDefaultAdapter().enable();
        BluetoothLeService service = Robolectric.setupService(BluetoothLeService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        ServiceUtils.getInstance(app);
        idle();
    }

    /** The service bound and the simulated watch connected through the SDK. */
    static void connect(Application app) {
        bindService(app);
        UteBleClient.getUteBleClient().connect(watch().address);
        idle();
    }

    static Set<Thread> threads() {
        return new HashSet<>(Thread.getAllStackTraces().keySet());
    }

    /**
     * The app chains steps through java.util.Timer (wall-clock threads, not the looper): runs the main
     * looper until every Timer thread started since {@code before} has run its tasks, i.e. has ended or
     * waits with nothing scheduled (WAITING, not TIMED_WAITING) for a quiet spell.
     */
    static void finishTimers(Set<Thread> before) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20_000;
        int quiet = 0; // a just-notified timer thread can still read WAITING for a moment
        while (quiet < 5 && System.currentTimeMillis() < deadline) {
            idle();
            boolean busy = false;
            for (Thread t : threads()) {
                if (!before.contains(t) && t.getName().startsWith("Timer-")) {
                    Thread.State s = t.getState();
                    busy |= s != Thread.State.WAITING && s != Thread.State.TERMINATED;
                }
            }
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(10);
        }
        idle();
    }
}
