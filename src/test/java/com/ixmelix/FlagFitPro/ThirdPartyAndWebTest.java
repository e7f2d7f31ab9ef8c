/*
 * Covers screens that react to login state, network or a connected watch, and the screens that
 * open outside web pages. The helpers imported from AppAndServicesTest set up state and read back
 * started activities, view text and toasts. Every test starts from AppAndServicesTest.fresh(), and
 * AsyncTasks run their background work on the calling thread until tearDown resets the shadow.
 * Tests change state, such as writing login_status 7 or going offline, and then build a new
 * activity, so each screen is created under the new state. Waits on asynchronous server replies go
 * through DeviceConnectionTest.await.
 */
package com.ixmelix.FlagFitPro;

import static com.ixmelix.FlagFitPro.AppAndServicesTest.connectWatch;
import static com.ixmelix.FlagFitPro.AppAndServicesTest.idle;
import static com.ixmelix.FlagFitPro.AppAndServicesTest.offline;
import static com.ixmelix.FlagFitPro.AppAndServicesTest.started;
import static com.ixmelix.FlagFitPro.AppAndServicesTest.text;
import static com.ixmelix.FlagFitPro.AppAndServicesTest.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixmelix.FlagFitPro.activity.*;
import com.ixmelix.FlagFitPro.utils.PrefUtils;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.Collections;
import java.util.Scanner;
import java.util.Set;

/** Friends and weekly report gating, third-party services, Tmall Genie, WeChat QR, web pages, about. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyAndWebTest {

    /**
     * Kept from setUp, so tests write preferences and read the clipboard and files directory
     * through the same application context.
     */
    private Application app;

    @Before
    public void setUp() {
        app = AppAndServicesTest.fresh();
        // the screens' AsyncTasks run their background part at once; onPostExecute still waits for the looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        // Restores the default AsyncTask executor, so the override does not carry into other
        // tests.
        ShadowPausedAsyncTask.reset();
    }

    @Test
    public void friendsAsksGuestsToLogInAndUnboundUsersToBind() {
        FriendsActivity guest = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        idle();
        // A guest sees the failure panel asking them to log in, and its button opens
        // LoginActivity.
        assertEquals(View.VISIBLE, guest.findViewById(R.id.rl_failed_to_load).getVisibility());
        assertEquals(guest.getString(R.string.loading_failure_of_login), text(guest, R.id.loading_failure_cause));
        guest.findViewById(R.id.studio_button).performClick();
        assertEquals(LoginActivity.class.getName(), started(guest));
        idle();

        // With login_status 7 the panel asks the user to bind a device instead. Its button opens
        // ConnDeviceActivity and closes the friends screen.
        PrefUtils.putInt(app, "login_status", 7);
        FriendsActivity user = Robolectric.buildActivity(FriendsActivity.class).setup().get();
        idle();
        assertEquals(user.getString(R.string.loading_failure_of_bind), text(user, R.id.loading_failure_cause));
        user.findViewById(R.id.studio_button).performClick();
        assertEquals(ConnDeviceActivity.class.getName(), started(user));
        assertTrue(user.isFinishing());
    }

    @Test
    public void weeklyReportAsksGuestsToLogInAndOfflineUsersForNetwork() {
        WeekRecordsActivity guest = Robolectric.buildActivity(WeekRecordsActivity.class).setup().get();
        idle();
        assertEquals(guest.getString(R.string.loading_failure_of_login), text(guest, R.id.loading_failure_cause));
        assertEquals(guest.getString(R.string.login), text(guest, R.id.studio_button));

        PrefUtils.putInt(app, "login_status", 7);
        // This user has a watch, but offline the web view is hidden and the button opens the
        // wireless settings.
        connectWatch();
        offline();
        WeekRecordsActivity user = Robolectric.buildActivity(WeekRecordsActivity.class).setup().get();
        idle();
        assertEquals(View.GONE, user.findViewById(R.id.weekly_webview).getVisibility());
        assertEquals(user.getString(R.string.loading_failure_of_network), text(user, R.id.loading_failure_cause));
        user.findViewById(R.id.studio_button).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started(user));
    }

    @Test
    public void thirdPartyServicesListOpensItsScreens() {
        ThirdServiceActivity list = Robolectric.buildActivity(ThirdServiceActivity.class).setup().get();
        assertEquals(list.getString(R.string.third_party_service), text(list, R.id.tv_title));
        // The first two rows open their screens. The third only shows the no-data toast and starts
        // nothing.
        list.findViewById(R.id.rl_tm).performClick();
        assertEquals(TmallGenieActivity.class.getName(), started(list));
        list.findViewById(R.id.rl_wechat).performClick();
        assertEquals(WechatAccessActivity.class.getName(), started(list));
        list.findViewById(R.id.rl_apple).performClick();
        assertEquals(list.getString(R.string.no_data_one), toast());
        assertNull(started(list));
    }

    @Test
    public void tmallGenieGatesGuestsAndOfflineUsersAndCopiesTheStoredAccount() {
        // A guest sees a login button and no visible copy button, and the button opens
        // LoginActivity.
        TmallGenieActivity guest = Robolectric.buildActivity(TmallGenieActivity.class).setup().get();
        assertEquals(guest.getString(R.string.login), text(guest, R.id.tmall_btn));
        assertFalse(guest.findViewById(R.id.Tmall_ID_copy).isShown());   // no account to copy yet
        guest.findViewById(R.id.tmall_btn).performClick();
        assertEquals(LoginActivity.class.getName(), started(guest));

        // Logged in but offline, the button reads open_network and opens the wireless settings.
        PrefUtils.putInt(app, "login_status", 7);
        offline();
        TmallGenieActivity user = Robolectric.buildActivity(TmallGenieActivity.class).setup().get();
        assertEquals(user.getString(R.string.open_network), text(user, R.id.tmall_btn));
        user.findViewById(R.id.tmall_btn).performClick();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, started(user));

        // Still offline, a stored nickname and account id make the copy button visible. Tapping it
        // puts the id on the clipboard as the first item of the primary clip.
        PrefUtils.putString(app, "user_nickname", "Lena");
        PrefUtils.putString(app, "tmall_genie_id_sp", "TG-42");
        TmallGenieActivity linked = Robolectric.buildActivity(TmallGenieActivity.class).setup().get();
        assertTrue(linked.findViewById(R.id.Tmall_ID_copy).isShown());
        assertEquals("Lena", text(linked, R.id.Tmall_nick_name));
        linked.findViewById(R.id.Tmall_ID_copy).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TG-42", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void wechatQrNeedsNetworkAndWatchAndShowsTheBindingCode() throws Exception {
        WechatAccessActivity access = Robolectric.buildActivity(WechatAccessActivity.class).setup().get();
        // Without a watch, the QR button shows a dialog with the not-connected text and starts
        // nothing.
        access.findViewById(R.id.tv_qrcode).performClick();
        assertEquals(access.getString(R.string.have_not_connect_ble), dialogText());
        assertNull(started(access));

        connectWatch();
        access.findViewById(R.id.tv_qrcode).performClick();
        // With a watch, the QR screen opens, and its image is decoded to check the binding code it
        // shows.
        Intent qr = shadowOf(access).getNextStartedActivity();
        assertEquals(WechatQrcodeActivity.class.getName(), qr.getComponent().getClassName());
        WechatQrcodeActivity code = Robolectric.buildActivity(WechatQrcodeActivity.class, qr).setup().get();
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.qrcode_imageview)).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // getPixels fills the array row by row with stride w, which is the ARGB layout that
        // RGBLuminanceSource reads.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // PURE_BARCODE tells ZXing that the bitmap holds only the code, so it skips searching for
        // the code inside a larger image.
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded payload must begin with the expected binding address prefix.
        assertTrue(decoded, decoded.startsWith("http://we.qq.com/d/"));

        // Offline, the same button shows the network dialog instead.
        offline();
        access.findViewById(R.id.tv_qrcode).performClick();
        assertEquals(access.getString(R.string.network_disable), dialogText());
    }

    /**
     * Returns the message of the newest dialog and fails if none is showing. It reads the
     * tv_auto_quit_message view of the dialog's layout.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return ((TextView) d.findViewById(R.id.tv_auto_quit_message)).getText().toString();
    }

    @Test
    public void webPagesLoadTheirEnglishAndChineseAddresses() {
        String[] en = {"https://app.vendor.example/privacy-policy/flagfitpro_en.html",
                "https://app.vendor.example/user-agreement/flagfitpro_en.html",
                "https://question.vendor.example/flagfitpro/en_index.html"};
        // Types 1 to 3 are checked in order against en[type - 1]: privacy policy, user agreement,
        // then the help page.
        for (int type = 1; type <= 3; type++) {
            assertEquals(en[type - 1], loaded(type));
        }
        // With the zh qualifier the Chinese addresses load. Types 1 and 3 are checked in Chinese,
        // and type 2 is not.
        RuntimeEnvironment.setQualifiers("zh");
        assertEquals("https://app.vendor.example/privacy-policy/flagfitpro.html", loaded(1));
        assertEquals("https://question.vendor.example/flagfitpro/index.html", loaded(3));
    }

    /**
     * Opens the page the way callers do, through openActivity from a blank host activity. It then
     * builds WebviewActivity from the started intent and reads the shadow WebView's last loaded
     * URL.
     */
    private String loaded(int type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebviewActivity.openActivity(host, type);
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void aboutShowsTheVersionAndElevenQuickLogoTapsRevealLogSharing() {
        // The flag is static and outlives a single screen, so it is reset first; a value left by
        // an earlier test would show the row from the start.
        AppAndServicesTest.setStatic(AboutUsActivity.class, "isShareLogVisibility", false);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("V1.0.0", text(about, R.id.tv_version_number));

        View shareLog = about.findViewById(R.id.rl_share_log);
        assertEquals(View.GONE, shareLog.getVisibility());
        // Ten taps leave the row hidden and the eleventh shows it, so the threshold is exactly
        // eleven. The clock never advances between taps, which keeps them quick.
        for (int tap = 1; tap <= 10; tap++) {
            about.findViewById(R.id.ic_logo).performClick();
        }
        assertEquals(View.GONE, shareLog.getVisibility());
        about.findViewById(R.id.ic_logo).performClick();
        assertEquals(View.VISIBLE, shareLog.getVisibility());
        shareLog.performClick();
        assertEquals(LogShareActivity.class.getName(), started(about));
    }

    /** Share log offers the SDK's log (here the watch's connection) through the share sheet. */
    @Test
    public void shareLogOpensTheShareSheetWithTheLog() throws Exception {
        connectWatch();
        LogShareActivity share = Robolectric.buildActivity(LogShareActivity.class).setup().get();
        // Running threads are captured before the click, so finishTimers can tell apart the Timer
        // thread the click starts and let it finish.
        Set<Thread> before = HealthFixture.threads();
        share.findViewById(R.id.all_log).performClick();
        HealthFixture.finishTimers(before); // sharing starts on a Timer thread after a second
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent, which carries the log file as its stream
        // URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("files", log.getPathSegments().get(0)); // the FileProvider's path for the app's files
        // Reads the whole file in one token by using the start-of-input delimiter. The file is
        // found by the URI's last segment in the app files directory, and it must contain the
        // connect line that connectWatch caused to be logged.
        try (Scanner in = new Scanner(new File(app.getFilesDir(), log.getLastPathSegment()), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next().contains("connect AA:BB:CC:DD:EE:01"));
        }
    }

    /** About, version: the server stand-in holds no newer app. */
    @Test
    public void aboutVersionTellsTheAppIsTheLatest() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.rl_version_number).performClick();
        // Polls until the already-latest-version toast appears once the version check has replied.
        DeviceConnectionTest.await(() -> about.getString(R.string.alread_latest_version).equals(toast()));
    }
}
