/*
 * Robolectric tests that walk the settings flows by clicking real views: logout, app language and
 * units. setUp stores a logged-in user named Robin, both through PrefUtils and in the "user"
 * preferences file. Robolectric only records started activities. openSettings and next therefore
 * read the recorded intent, check its target class, and the test builds the next activity from it.
 * idle runs the main looper so that posted work finishes before each assertion.
 */
package com.ixmelix.FlagFitPro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.widget.TextView;

import com.ixmelix.FlagFitPro.activity.*;
import com.ixmelix.FlagFitPro.fragment.MineFragment;
import com.ixmelix.FlagFitPro.utils.PrefUtils;
import com.yc.utesdk.ble.open.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Settings hub and logout, app language, units. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {

    /**
     * Drains the main looper's queued tasks without advancing time.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        MainShellTest.startService();
        Context app = RuntimeEnvironment.getApplication();
        PrefUtils.putBoolean(app, "isLogin", true);
        PrefUtils.putInt(app, "login_status", 7);
        PrefUtils.putString(app, "user_nickname", "Robin");
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
    }

    /** Main → Mine tab → Settings, as the user goes there. */
    static SettingActivity openSettings(MainActivity main) {
        MainShellTest.tab(main, 4);
        main.findViewById(R.id.ll_setting).performClick();
        // Holds the intent the click recorded; the settings screen is then built from it with
        // setup().
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SettingActivity.class, open).setup().get();
    }

    static Intent next(android.app.Activity a, Class<?> expected) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void logoutClearsTheLoginTellsMineAndReturnsToTheLoginScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Saved after main is built, as credentials a remembered login would have left for the
        // login screen to restore.
        PrefUtils.putString(main, "user_email", "robin@mail.example");   // as a remembered login left them
        PrefUtils.putString(main, "user_password", "secret1");
        main.getSharedPreferences("remember_password", Context.MODE_PRIVATE).edit().putBoolean("remember_password", true).commit();
        SettingActivity settings = openSettings(main);
        // This view is on the Mine tab of main, so its text changing shows that main reacted to
        // the logout while settings was in front.
        TextView name = main.findViewById(R.id.tv_The_Era);
        assertEquals("Robin", name.getText().toString());
        settings.findViewById(R.id.bt_setting_logout).performClick();
        idle();
        assertEquals(main.getString(R.string.please_log_in), name.getText().toString());
        assertFalse(PrefUtils.getBoolean(settings, "isLogin", true));
        assertFalse(settings.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("login", true));
        Intent login = next(settings, LoginActivity.class);
        // The login intent must clear the task, so back cannot return to the logged-out screens.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());

        // "remember password" fills in the next login
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The login screen must stay open and prefill the stored email and password.
        idle();
        assertFalse(again.isFinishing());
        assertEquals("robin@mail.example", ((TextView) again.findViewById(R.id.user_phone)).getText().toString());
        assertEquals("secret1", ((TextView) again.findViewById(R.id.et_passwords)).getText().toString());
    }

    @Test
    public void aPickedAppLanguageIsAppliedAndKept() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        SettingActivity settings = openSettings(main);
        settings.findViewById(R.id.rl_setting_language).performClick();
        MultipleLanguagesActivity languages = Robolectric.buildActivity(MultipleLanguagesActivity.class,
                next(settings, MultipleLanguagesActivity.class)).setup().get();
        languages.findViewById(R.id.tv_french).performClick();
        idle();
        // The choice is both stored under "language" and applied to the resources' configuration
        // at once.
        assertEquals("fr", PrefUtils.getString(languages, "language", null));
        assertEquals("fr", languages.getResources().getConfiguration().getLocales().get(0).getLanguage());
        Intent restart = next(languages, MainActivity.class);
        // A main activity rebuilt from the restart intent must still resolve to French.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        idle();
        assertEquals("fr", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void unitsAreKeptAndTheTemperatureUnitReachesTheWatch() {
        // The simulated watch is connected before main is built, so the unit change has a device
        // to reach.
        SimulatedWatch watch = UteBleClient.getUteBleClient().getSimulatedWatch();
        MyApplication.getBleClient().connect(watch.address);
        idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        SettingActivity settings = openSettings(main);
        settings.findViewById(R.id.rl_setting_unit).performClick();
        Intent open = next(settings, UnitActivity.class);
        UnitActivity units = Robolectric.buildActivity(UnitActivity.class, open).setup().get();
        // A fresh install shows metric units for height, weight and temperature.
        assertTrue(units.cm_radio.isChecked() && units.kg_radio.isChecked() && units.degree_radio.isChecked());
        units.in_radio.performClick();
        units.pound_radio.performClick();
        units.fahren_radio.performClick();
        // Back closes the screen and saves the three choices as non-metric flags.
        units.iv_back.performClick();
        idle();
        assertTrue(units.isFinishing());
        assertFalse(PrefUtils.getBoolean(units, "height_Metric_system", true));
        assertFalse(PrefUtils.getBoolean(units, "weight_Metric_system", true));
        assertFalse(PrefUtils.getBoolean(units, "temper_Metric_system", true));
        // The simulated watch must have received the new temperature value, 2, and hold an
        // hour-format unit of 0.
        assertEquals(Integer.valueOf(2), watch.deviceParameters.getCelsiusFahrenheitValue());
        assertEquals(Integer.valueOf(0), watch.unitHourFormat.getDeviceUnit());

        // The same intent reopens the screen, which must read the saved flags back into the
        // radios.
        UnitActivity reopened = Robolectric.buildActivity(UnitActivity.class, open).setup().get();
        assertTrue(reopened.in_radio.isChecked() && reopened.pound_radio.isChecked() && reopened.fahren_radio.isChecked());
    }
}
