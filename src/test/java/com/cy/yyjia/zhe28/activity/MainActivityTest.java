/*
 * Runs MainActivity, the WebView host of the portal page, under Robolectric against TestBackend
 * and checks a range of its behaviour: the update dialog, the cookies and SDK bridge the page is
 * loaded with, back-key handling, extras that open other screens, the real-name prompt, the
 * first-run permission steps, package broadcasts and the login message. setUp starts the backend
 * and sets IS_INIT true, which one test clears to have the activity run the init itself. Every
 * MainActivity built through start is recorded so tearDown can unregister it from EventBus. Page
 * calls are observed through the ShadowWebView behind the X5 WebView, reading the last loaded URL
 * after the main looper idles.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.bean.MessageEventN;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.UpdateDialog;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.js.SdkJs;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.Utils;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String PORTAL = "https://www.portal.example/dist/";
    /**
     * Each activity started by these tests, kept so tearDown can unregister it from EventBus.
     */
    private final List<MainActivity> started = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        Globals.IS_INIT = true;
        Globals.IS_AUTHEN = false;
    }

    @After
    public void tearDown() {
        // MainActivity registers itself with the default EventBus and never unregisters
        for (MainActivity main : started) {
            EventBus.getDefault().unregister(main);
        }
    }

    private MainActivity start(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller.get());
        return controller.get();
    }

    private MainActivity start() {
        return start(new Intent(app, MainActivity.class));
    }

    private static ShadowWebView web(MainActivity main) {
        // The X5 WebView wraps a platform WebView, and getView returns it, so Robolectric's shadow
        // can report loaded URLs, JS interfaces and goBack calls.
        com.tencent.smtt.sdk.WebView x5 = main.findViewById(R.id.web_view);
        return shadowOf((android.webkit.WebView) x5.getView());
    }

    private static String lastJs(MainActivity main) {
        // Idles the main looper first so calls posted to it have reached the WebView before the
        // last URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return web(main).getLastLoadedUrl();
    }

    /** The intent SplashActivity opens MainActivity with, once the init has answered (skip tapped). */
    private Intent fromSplash() {
        // The privacy flag is set first; the skip label must show a countdown such as 跳过 3s before
        // the tap, and the intent the splash starts is returned without launching it, so the test
        // starts MainActivity itself.
        SPModel.setStatusAgreePrivacy(app, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.skip_splash);
        TestBackend.idleUntil(() -> skip.getText().toString().matches("跳过 \\d+s"));
        skip.performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void updateShowsTheReleaseAndDownloadsItToTheInstallerAndAForcedOneCannotBeCancelled() {
        start(fromSplash());
        // The backend's catalogue offers release 2.0.3, so an UpdateDialog shows that version and
        // its notes, and while the update is optional, cancel is offered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("2.0.3", text(dialog, R.id.dialog_update_version));
        assertEquals("1. 修复已知问题\n2. 优化下载速度", text(dialog, R.id.dialog_update_description));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.findViewById(R.id.btn_ok).performClick();
        // After OK the progress bar replaces the update buttons; when the download ends the dialog
        // closes and the system installer is started on the saved package file, which must not be
        // empty.
        TestBackend.idleUntil(() -> dialog.findViewById(R.id.update_progress_bar).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_update_module).getVisibility());
        TestBackend.idleUntil(() -> !dialog.isShowing());
        Intent install = shadowOf(app).getNextStartedActivity(); // the system installer, on the downloaded package
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);

        // Raising minVersionCode in the backend's catalogue above the app's version makes the
        // update forced, and the finally puts 200 back so later tests see an optional update.
        JsonObject release = TestBackend.start().catalogue().getAsJsonObject("app");
        release.addProperty("minVersionCode", 203); // the app (202) is no longer supported
        try {
            start(fromSplash());
        } finally {
            release.addProperty("minVersionCode", 200);
        }
        // A forced dialog hides cancel, cannot be cancelled, and stays showing after back is
        // pressed.
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.btn_cancel).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        forced.onBackPressed();
        assertTrue(forced.isShowing());
    }

    @Test
    public void loadsThePortalWithTheLoginCookiesAndTheSdkBridge() {
        // Cookies are stored as uid=42;&token=t42, and both pairs must reach CookieManager for the
        // portal address, so the loaded page sees the login.
        SPModel.setCookies(app, "uid=42;&token=t42");
        MainActivity main = start();

        // The page address is PORTAL, a question mark, then Utils.getUrlParams, and the SdkJs
        // bridge is added under the name SDK.
        assertEquals(PORTAL + "?" + Utils.getUrlParams(main), web(main).getLastLoadedUrl());
        assertTrue(web(main).getJavascriptInterface("SDK") instanceof SdkJs);
        String cookies = CookieManager.getInstance().getCookie(PORTAL);
        assertTrue(cookies, cookies.contains("uid=42") && cookies.contains("token=t42"));
    }

    @Test
    public void backGoesBackInThePageOrAsksThePageToGoBack() {
        MainActivity main = start();
        // With no page history, back does not finish the activity but calls goBack("") in the
        // page; once canGoBack is true, the WebView goes back instead.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("javascript:goBack(\"\")", lastJs(main));
        assertFalse(main.isFinishing());

        web(main).setCanGoBack(true);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web(main).getGoBackInvocations());
    }

    private static void assertOpened(MainActivity main, Class<?> screen, Intent sent) {
        // The started screen must receive game_id, packageName and loginType unchanged, and
        // role_id under the key roleId.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(sent.getStringExtra("game_id"), next.getStringExtra("game_id"));
        assertEquals(sent.getStringExtra("role_id"), next.getStringExtra("roleId"));
        assertEquals(sent.getStringExtra("packageName"), next.getStringExtra("packageName"));
        assertEquals(sent.getIntExtra("loginType", 0), next.getIntExtra("loginType", 0));
    }

    @Test
    public void extrasOpenTheScreensTheyNameAtStartAndOnANewIntent() {
        // extras; the screen opened at start (initData); the screen opened on a new intent (InitArg, which has no dumpType)
        Object[][] cases = {
                {intent(MainActivity.class, "game_id", "1"), GameDetailActivity.class, GameDetailActivity.class},
                {intent(MainActivity.class, "game_id", "1", "dumpType", "reward"), RewardWebActivity.class, GameDetailActivity.class},
                {intent(MainActivity.class, "role_id", "7"), TransactionDetailActivity.class, TransactionDetailActivity.class},
                {intent(MainActivity.class, "action", "recharge"), RechargeActivity.class, RechargeActivity.class},
                {intent(MainActivity.class, "packageName", "com.example.host").putExtra("loginType", 2), LoginActivity.class, LoginActivity.class},
        };
        // One long-lived activity gets each case through newIntent while start builds a fresh
        // activity per case, so both routes are checked with the same extras.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class, intent(MainActivity.class)).setup();
        started.add(running.get());
        for (Object[] c : cases) {
            Intent intent = (Intent) c[0];
            assertOpened(start(intent), (Class<?>) c[1], intent);
            running.newIntent(intent);
            assertOpened(running.get(), (Class<?>) c[2], intent);
        }
    }

    @Test
    public void realNameIsAskedOfALoggedInUnverifiedUserWhenTheServerRequiresIt() {
        SPModel.setLoginStatus(app, true);
        Globals.IS_INIT = false; // MainActivity runs the init itself: the server answers authentication "yes"
        MainActivity main = start();
        // The init reply arrives later, so the test waits until a start is queued; a logged-in but
        // unverified user is sent to RealNameActivity and IS_AUTHEN becomes true.
        TestBackend.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(RealNameActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Globals.IS_AUTHEN);

        // IS_INIT is still false here, so the init runs again; once the user is verified, the new
        // activity starts nothing.
        SPModel.setRealNameVerified(app, true);
        MainActivity verified = start();
        assertNull(shadowOf(verified).getNextStartedActivity());
    }

    @Test
    public void firstRunShowsThePermissionTipAndAsksForThePhoneThenStorage() {
        MainActivity main = start();
        // The tip and the first permission request show only after the looper is advanced a
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.llTipContent).getVisibility());
        assertEquals("需要申请设备信息权限", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);

        // Denying the phone permission still moves on to storage and changes the tip title to
        // match.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("需要申请储存权限", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // A second activity asks for nothing and hides the tip, so the sequence is not repeated
        // once it has run.
        MainActivity later = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(later).getLastRequestedPermission());
        assertEquals(View.GONE, later.findViewById(R.id.llTipContent).getVisibility());
    }

    @Test
    public void packageAndUnzipBroadcastsReachThePageAndPlayGame() {
        MainActivity main = start();
        // With delete-apk on and a DownloadInfo row saved for the package, the install broadcast
        // must reach the page as sendBroadcast with 1001 and also delete that row; removal is sent
        // with 1002.
        SPModel.setDeleteApk(app, true);
        DownloadInfo row = new DownloadInfo();
        row.setPkgname("com.example.xianjian");
        row.save();

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.xianjian")));
        String js = lastJs(main);
        assertTrue(js, js.startsWith("javascript:sendBroadcast(") && js.contains("1001") && js.contains("com.example.xianjian"));
        assertTrue(LitePal.where("pkgname = ?", "com.example.xianjian").find(DownloadInfo.class).isEmpty());

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.xianjian")));
        js = lastJs(main);
        assertTrue(js, js.startsWith("javascript:sendBroadcast(") && js.contains("1002"));

        // The unzip broadcast must start PlayGameActivity with FLAG_ACTIVITY_NEW_TASK, through the
        // application, and start nothing else.
        app.sendBroadcast(new Intent("com.info.UNZIP_SUCCESS"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PlayGameActivity.class.getName(), play.getComponent().getClassName());
        assertTrue((play.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void loginMessageIsHandedToThePage() {
        MainActivity main = start();
        // The message text is passed to loginSuccess as a quoted JS string, so its inner quotes
        // arrive escaped with backslashes.
        EventBus.getDefault().post(new MessageEventN("{\"uid\":\"42\"}"));
        assertEquals("javascript:loginSuccess(\"{\\\"uid\\\":\\\"42\\\"}\")", lastJs(main));
    }
}
