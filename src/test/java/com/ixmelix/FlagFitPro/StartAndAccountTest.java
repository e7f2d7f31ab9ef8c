/*
 * Drives the launch screen and the account screens under Robolectric and asserts what each user
 * action shows, both before any request leaves the app and after the asynchronous server replies.
 * The static helpers are shared by the tests below. launch builds the launcher activity from the
 * package's launch intent, tap clicks a view, drains the main looper and returns the newest toast
 * text, type fills an EditText, fragment finds a hosted fragment by class, networkOff clears the
 * active network and drag replays a swipe. freshSingletons runs before every test, so cached
 * singletons and the stored consent flag start the same each time. The main looper is paused, so
 * every action is followed by an idle before its effects are asserted.
 */
package com.ixmelix.FlagFitPro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.os.*;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.*;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;
import com.hjq.language.MultiLanguages;
import com.ixmelix.FlagFitPro.activity.*;
import com.ixmelix.FlagFitPro.bean.MessageEvent;
import com.ixmelix.FlagFitPro.fragment.*;
import com.ixmelix.FlagFitPro.utils.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/** Launch, consent, login/register/password rules before the server, guest wizard. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {

    /**
     * Runs the tasks already due on the paused main looper, so click handlers, posted runnables
     * and lifecycle callbacks settle before the next assertion. Tasks posted with a delay that has
     * not yet passed stay queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Uses the reflection helper in AppAndServicesTest to clear the MySPUtil, StringUtil and
     * EventBus statics, so each test lazily gets new instances. Without this, an EventBus default
     * from an earlier test would still hold that test's subscribers.
     */
    @Before
    public void freshSingletons() {
        AppAndServicesTest.setStatic(MySPUtil.class, "instance", null);
        AppAndServicesTest.setStatic(StringUtil.class, "instance", null);
        AppAndServicesTest.setStatic(EventBus.class, "defaultInstance", null);
        // Pre-accepts the consent prompt so that launch() goes straight to the login screen. The
        // consent test sets this back to false itself.
        SPUtils.getInstance().put("agree", true);
    }

    /** Starts the launcher activity the way the home screen does. */
    static LoginActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the launch intent through the package manager, as the home screen would, so the
        // assertion also checks that the manifest makes LoginActivity the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible. Passing the launch intent
        // lets the activity see the same action and categories a real launch has.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        idle();
        return a;
    }

    /** Text of the latest toast (plain or blankj's custom view), null when none was shown. */
    static String toast() {
        // ShadowToast records text only for toasts made with makeText. A toast with a custom view
        // has no recorded text, so its view is searched for the first TextView instead.
        Toast t = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // Gives null when no toast exists at all, and also when a custom-view toast holds no
        // TextView.
        return t == null ? null : text != null ? text : firstText(t.getView());
    }

    /**
     * Searches depth first in child order and checks a view itself before its children. The loop
     * condition is false for any non-group view, so a leaf that is not a TextView, or an empty
     * group, returns null and the search moves on to the next sibling.
     */
    private static String firstText(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String s = firstText(((ViewGroup) v).getChildAt(i));
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    /** Taps the view and returns the toast it shows (null when none). */
    static String tap(View v) {
        // Clears older toasts first, so a null result means this click showed nothing, rather than
        // reporting a toast left over from an earlier action.
        ShadowToast.reset();
        v.performClick();
        // Idling after the click lets toasts or activity starts posted by the handler appear
        // before they are read.
        idle();
        return toast();
    }

    /**
     * With no active NetworkInfo, code that asks the connectivity manager finds no network for the
     * rest of the test.
     */
    static void networkOff() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Checks only the fragments added directly to the activity's support FragmentManager, not
     * nested child managers. The first match wins, and a miss fails the test with the class's
     * simple name.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * A wrong id gives a NullPointerException and a view that is not an EditText gives a
     * ClassCastException, both failing the test at the typing step.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** A finger drag over the view, a frame drawn after each move, then the fling/snap settles. */
    static void drag(View v, float dx, float dy) {
        // A 10 by 10 offscreen canvas is enough, because drawing is done only to run the view's
        // draw pass between moves, as real frames would.
        Canvas frame = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        long t = SystemClock.uptimeMillis();
        // Starts at the view's centre. A view that has not been laid out has zero size, so its
        // drag would start at 0,0.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves spaced 100 ms apart cover the distance in equal steps. For example, with dx of
        // -300 each step adds -30 px, reaching x - 300 at 1000 ms.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            v.draw(frame);
        }
        // The up event lands on the final point 500 ms after the last move.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Advances the looper clock by two seconds, so delayed runnables posted for scrolling or
        // snapping run. The final draw then lets the view apply its settled position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        v.draw(frame);
    }

    @Test
    public void firstLaunchAsksForConsentDeclineClosesConfirmIsRemembered() {
        // Undoes the pre-accept from freshSingletons, so this launch shows the consent dialog.
        SPUtils.getInstance().put("agree", false);
        LoginActivity first = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Cancel must finish the activity and leave the stored flag false, so the next launch asks
        // again.
        dialog.findViewById(R.id.bt_cancel).performClick();
        idle();
        assertTrue(first.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("agree", false));

        // Forgets the first dialog, so getLatestDialog can only return the one from the second
        // launch.
        ShadowDialog.reset();
        LoginActivity second = launch();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // its two links open the user agreement (type 2) and the privacy policy (type 1)
        TextView text = dialog.findViewById(R.id.tv_content);
        // Spans come back in text order. The loop expects the first to open type 2 and the second
        // type 1, and 2 - i yields exactly that: 2 when i is 0, then 1.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            // Each link click is read back at once, so the queue of started activities holds one
            // intent per link.
            Intent page = shadowOf(second).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(2 - i, page.getIntExtra("type", 0));
        }
        // Confirm must show the acknowledged toast, close the dialog, keep the activity open,
        // store agree as true and tick the terms checkbox on the login form.
        assertEquals(second.getString(R.string.acknowledged), tap(dialog.findViewById(R.id.bt_confirm)));
        assertFalse(dialog.isShowing());
        assertFalse(second.isFinishing());
        assertTrue(SPUtils.getInstance().getBoolean("agree", false));
        assertTrue(((CheckBox) second.findViewById(R.id.check_ischecked)).isChecked());

        ShadowDialog.reset();
        // With the flag now stored, a third launch shows no dialog at all.
        launch();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loggedInUserGoesStraightToTheDashboard() {
        Context app = RuntimeEnvironment.getApplication();
        // Sets both login flags before launching: isLogin through PrefUtils and login in the user
        // preferences file.
        PrefUtils.putBoolean(app, "isLogin", true);
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
        LoginActivity login = launch();
        // The launcher forwards to MainActivity and finishes itself, so the user never stays on
        // the login screen.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /** A system language other than the app's restarts the login screen; a logged-in user still gets one dashboard. */
    @Test
    public void newSystemLanguageStartsTheLoginScreenAgain() {
        Context app = RuntimeEnvironment.getApplication();
        // The app language is set to German before launch. The launch must start exactly one new
        // LoginActivity and finish the current one.
        MultiLanguages.setAppLanguage(app, Locale.GERMAN);
        LoginActivity guest = launch();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        // A second null read proves that only one activity was started.
        assertNull(shadowOf(guest).getNextStartedActivity());
        assertTrue(guest.isFinishing());

        MultiLanguages.setAppLanguage(app, Locale.GERMAN);
        PrefUtils.putBoolean(app, "isLogin", true);
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("login", true).commit();
        LoginActivity user = launch();
        // Even with the language mismatch, a logged-in launch starts MainActivity once and nothing
        // after it.
        assertEquals(MainActivity.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(user).getNextStartedActivity());
    }

    @Test
    public void skipLeadsAGuestThroughTheProfileWizardToTheDashboard() {
        LoginActivity login = launch();
        // Skipping opens GuideActivity and records login_status 9 right away, before the wizard is
        // filled in.
        login.findViewById(R.id.tv_dump).performClick();
        Intent toGuide = shadowOf(login).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        assertEquals(9, PrefUtils.getInt(login, "login_status", -1));

        // Builds the guide from the intent that was actually started, so it gets the same extras.
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        idle();
        // before a ruler moves, its label shows where it starts: 20 kg (none saved), born 3 years ago
        assertEquals("20", g.tv_weight.getText().toString());
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 3), g.tv_age.getText().toString());
        View next = g.findViewById(R.id.tv_next_step);
        // nickname: empty and too short are refused with their messages
        assertEquals(g.getString(R.string.app_user_name_null), tap(next));
        type(g.getWindow().getDecorView(), R.id.et_nickname, "R");
        assertEquals(g.getString(R.string.Please_enter_nickname), tap(next));
        type(g.getWindow().getDecorView(), R.id.et_nickname, "Robin");
        // Five letters pass, so no toast is shown and the wizard moves to the next page.
        assertNull(tap(next));
        // Choosing female should store user_gender as false, which is checked at the end.
        g.findViewById(R.id.guide_female).performClick();
        idle();
        next.performClick();
        idle();
        // Each page gets a drag on its ruler or picker and then Next. The drag sizes only need to
        // move each value off its start, which the final check expresses as height > 90, weight >
        // 20, age > 3 and a step index above 0.
        drag(g.scale_ver, 0, -150);                 // height
        next.performClick();
        idle();
        drag(g.scale_hor_weight, -300, 0);          // weight
        next.performClick();
        idle();
        drag(g.scale_hor_age, 200, 0);              // birth year
        next.performClick();
        idle();
        drag(g.passw_1, 0, -300);                   // daily step goal
        next.performClick();
        idle();

        // Reads the values back from the labels. tv_age holds a birth year, so age is the current
        // year minus it; for example, a label of 1999 in 2024 gives an age of 25.
        int height = Integer.parseInt(g.tv_height.getText().toString());
        int weight = Integer.parseInt(g.tv_weight.getText().toString());
        int age = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(g.tv_age.getText().toString());
        assertTrue(height > 90 && weight > 20 && age > 3 && g.passw_1.getCurrentItem() > 0);
        assertEquals("Robin", PrefUtils.getString(g, "user_nickname", null));
        assertFalse(PrefUtils.getBoolean(g, "user_gender", true));
        assertEquals(height, PrefUtils.getInt(g, "user_height", -1));
        assertEquals(weight, PrefUtils.getFloat(g, "user_Weight"), 0.01f);
        assertEquals(age, PrefUtils.getInt(g, "user_age", -1));
        // The stored heart-rate value is 220 minus age; for example, age 30 gives 190.
        assertEquals(220 - age, PrefUtils.getInt(g, "user_24rateTime", -1));
        // The step target grows by 1000 per picker index: index 0 gives 1000 and index 4 gives
        // 5000. It is stored as a string.
        assertEquals(String.valueOf(1000 + 1000 * g.passw_1.getCurrentItem()),
                PrefUtils.getString(g, "user_TodayStepsTarget", null));
        // A skipped guest gets the same fixed address in both preference stores.
        assertEquals("guest@mail.example", PrefUtils.getString(g, "user_email", null));
        assertEquals("guest@mail.example", g.getSharedPreferences("user", Context.MODE_PRIVATE).getString("email", null));
        // login_status keeps its value of 9, isLogin becomes true, and the wizard ends by starting
        // MainActivity and finishing itself.
        assertEquals(9, PrefUtils.getInt(g, "login_status", -1));
        assertTrue(PrefUtils.getBoolean(g, "isLogin", false));
        assertEquals(MainActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
        assertTrue(g.isFinishing());
    }

    @Test
    public void loginIsRefusedBeforeTheServerWhenInputOrNetworkIsMissing() {
        LoginActivity login = launch();
        // The login form lives in a LoginFragment hosted by the launcher, and its view is the root
        // for every lookup below.
        View f = fragment(login, LoginFragment.class).getView();
        View go = f.findViewById(R.id.tv_login);
        // The checks run in a fixed order, and each message appears only once the fields before it
        // are valid: empty email, malformed email, empty password, unticked terms, then no
        // network.
        assertEquals(login.getString(R.string.import_mailbox), tap(go));
        type(f, R.id.user_phone, "robin@example");
        String refused = tap(go);
        assertEquals(login.getString(R.string.fb_content_4), refused);
        // The refusal text must also mention email, checked case-insensitively, so a reworded
        // string that no longer points at the address fails.
        assertTrue(refused, refused.toLowerCase().contains("email"));
        type(f, R.id.user_phone, "robin@example.com");
        assertEquals(login.getString(R.string.import_passwords), tap(go));
        type(f, R.id.et_passwords, "secret1");
        assertEquals(login.getString(R.string.please_tick_your_choices), tap(go));
        ((CheckBox) f.findViewById(R.id.check_ischecked)).setChecked(true);
        networkOff();
        assertEquals(login.getString(R.string.network_disable), tap(go));
        // Offline, no progress dialog opens and login_status keeps its default of -1, so no login
        // was recorded.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(-1, PrefUtils.getInt(login, "login_status", -1));
    }

    @Test
    public void emailAddressRules() {
        // Accepted forms are a two-letter top-level domain, dots and plus in the local part, and a
        // hyphenated subdomain with underscore and hyphen before the @.
        for (String ok : new String[]{"a@b.co", "robin.hood+fit@mail.example.com", "x_y-z@sub-domain.org"}) {
            assertTrue(ok, RegularVerificationUtils.checkEmail(ok));
        }
        // Refused forms are empty input, missing parts, a doubled @, a dotless or one-letter
        // domain, a leading or doubled dot, a space, and a domain starting with a hyphen. Null
        // must return false rather than throw.
        for (String bad : new String[]{"", "robin", "robin@", "@example.com", "robin@example", "robin@@example.com",
                "robin@.com", "robin@example.c", ".robin@example.com", "ro..bin@example.com", "robin hood@example.com",
                "robin@-example.com", null}) {
            assertFalse(String.valueOf(bad), RegularVerificationUtils.checkEmail(bad));
        }
    }

    @Test
    public void registerTabChecksInputBeforeTheServerAndReturnsToLoginWhenDone() {
        LoginActivity login = launch();
        ((TabLayout) login.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        assertEquals(View.INVISIBLE, login.findViewById(R.id.tv_dump).getVisibility());
        View f = fragment(login, RegisterFragment.class).getView();
        // Get-code and register share the email checks, but only register goes on to ask for the
        // code and then the password.
        View getCode = f.findViewById(R.id.tv_get_code), register = f.findViewById(R.id.tv_register);
        assertEquals(login.getString(R.string.import_mailbox), tap(getCode));
        type(f, R.id.user_phone, "robin@example");
        assertEquals(login.getString(R.string.fb_content_4), tap(getCode));
        assertEquals(login.getString(R.string.fb_content_4), tap(register));
        type(f, R.id.user_phone, "robin@example.com");
        assertEquals(login.getString(R.string.import_code), tap(register));
        type(f, R.id.et_code, "123456");
        assertEquals(login.getString(R.string.import_passwords), tap(register));
        type(f, R.id.et_passwords, "secret1");
        // Offline, both buttons stop at the network message after their field checks pass.
        networkOff();
        assertEquals(login.getString(R.string.network_disable), tap(register));
        assertEquals(login.getString(R.string.network_disable), tap(getCode));

        // a successful registration posts "register": the login tab comes back
        EventBus.getDefault().post(new MessageEvent("register"));
        idle();
        // The pager returns to page 0 and the skip link is visible again.
        assertEquals(0, ((ViewPager2) login.findViewById(R.id.viewPager2)).getCurrentItem());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_dump).getVisibility());
    }

    @Test
    public void forgottenPasswordChecksInputBeforeTheServer() {
        LoginActivity login = launch();
        // The forgotten-password link in the login fragment opens Retrieve_passwordActivity, which
        // is built from that intent.
        fragment(login, LoginFragment.class).getView().findViewById(R.id.tv_retrieve_password).performClick();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(Retrieve_passwordActivity.class.getName(), open.getComponent().getClassName());
        Retrieve_passwordActivity r = Robolectric.buildActivity(Retrieve_passwordActivity.class, open).setup().get();
        View root = r.getWindow().getDecorView(), getCode = r.findViewById(R.id.tv_get_code),
                next = r.findViewById(R.id.tv_retrieve_password);
        // Next checks the mailbox before anything else.
        assertEquals(r.getString(R.string.import_mailbox), tap(next));
        type(root, R.id.et_mailbox, "robin@example");
        assertEquals(r.getString(R.string.fb_content_4), tap(getCode));
        type(root, R.id.et_mailbox, "robin@example.com");
        type(root, R.id.et_code, "123456");
        // Filled fields alone are not enough: without a get-code press in this test, next answers
        // with please_get_code.
        assertEquals(r.getString(R.string.please_get_code), tap(next));
        networkOff();
        assertEquals(r.getString(R.string.network_disable), tap(getCode));
        // None of the refusals above opens the reset screen.
        assertNull(shadowOf(r).getNextStartedActivity());

        // Built without an intent. Its checks run in the order new password, confirmation, then
        // equality of the two.
        ResetPassActvity reset = Robolectric.buildActivity(ResetPassActvity.class).setup().get();
        View yes = reset.findViewById(R.id.button_yes), resetRoot = reset.getWindow().getDecorView();
        assertEquals(reset.getString(R.string.new_password), tap(yes));
        type(resetRoot, R.id.et_new_passwords, "secret2");
        assertEquals(reset.getString(R.string.new_password_one), tap(yes));
        type(resetRoot, R.id.et_passwords, "secret3");
        assertEquals(reset.getString(R.string.are_inconsistent), tap(yes));
        // A mismatch keeps the screen open.
        assertFalse(reset.isFinishing());
    }

    /** The server stand-in refuses every login; its message is shown and the login screen stays. */
    @Test
    public void loginShowsTheServersRefusalAndStaysUp() {
        LoginActivity login = launch();
        View f = fragment(login, LoginFragment.class).getView();
        type(f, R.id.user_phone, "robin@example.com");
        type(f, R.id.et_passwords, "secret1");
        ((CheckBox) f.findViewById(R.id.check_ischecked)).setChecked(true);
        tap(f.findViewById(R.id.tv_login));
        // The reply arrives asynchronously, so the test polls until the toast shows the server's
        // refusal text.
        DeviceConnectionTest.await(() -> "Sign-in is not available: this is the stand-in server".equals(toast()));
        // The latest dialog, opened for the request, must be closed once the reply has arrived.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    /** A new address gets a code, registering with it returns to the Log in tab. */
    @Test
    public void registerWithTheServerReturnsToTheLoginTab() {
        LoginActivity login = launch();
        ((TabLayout) login.findViewById(R.id.tablayout)).getTabAt(1).select();
        idle();
        View f = fragment(login, RegisterFragment.class).getView();
        type(f, R.id.user_phone, "robin@example.com");
        tap(f.findViewById(R.id.tv_get_code));
        // Waits for the send-success toast before typing the code, so the code belongs to a
        // request that has finished.
        DeviceConnectionTest.await(() -> login.getString(R.string.send_succeed).equals(toast()));
        type(f, R.id.et_code, "123456");
        type(f, R.id.et_passwords, "secret1");
        tap(f.findViewById(R.id.tv_register));
        ViewPager2 pages = login.findViewById(R.id.viewPager2);
        // A successful registration shows up as the pager going back to page 0, after which the
        // address must be stored as user_email.
        DeviceConnectionTest.await(() -> pages.getCurrentItem() == 0);
        assertEquals("robin@example.com", PrefUtils.getString(login, "user_email", null));
    }

    /** A code is sent, the new password is accepted: the success toast, the screen closes. */
    @Test
    public void resetPasswordRunsToItsSuccessToast() {
        Retrieve_passwordActivity r = Robolectric.buildActivity(Retrieve_passwordActivity.class).setup().get();
        type(r.getWindow().getDecorView(), R.id.et_mailbox, "robin@example.com");
        tap(r.findViewById(R.id.tv_get_code));
        // Waits for the code request to succeed before typing the code and pressing next.
        DeviceConnectionTest.await(() -> r.getString(R.string.send_succeed).equals(toast()));
        type(r.getWindow().getDecorView(), R.id.et_code, "123456");
        tap(r.findViewById(R.id.tv_retrieve_password));
        // Next starts ResetPassActvity, and it is built from that intent so it receives whatever
        // the retrieve screen passed on.
        ResetPassActvity reset = Robolectric.buildActivity(ResetPassActvity.class, shadowOf(r).getNextStartedActivity()).setup().get();
        type(reset.getWindow().getDecorView(), R.id.et_new_passwords, "secret2");
        type(reset.getWindow().getDecorView(), R.id.et_passwords, "secret2");
        tap(reset.findViewById(R.id.button_yes));
        // Success closes the screen, and the test expects the success toast and the new password
        // stored under user_password.
        DeviceConnectionTest.await(reset::isFinishing);
        assertEquals(reset.getString(R.string.change_password_succeed), toast());
        assertEquals("secret2", PrefUtils.getString(reset, "user_password", null));
    }
}
