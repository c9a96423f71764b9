/*
 * Drives SplashActivity through its consent and launch flows under Robolectric. With no stored
 * consent it shows privacyDialogStyle1; agreeing sets up the web-view SDK settings, stores consent
 * and opens MainActivity, while refusing leads to privacyDialogStyle2, whose cancel exits the
 * process. With consent stored, the splash skips the dialogs, queries the stub backend's init,
 * shows an ad from the catalogue with a countdown skip button, and opens MainActivity with update
 * details in the intent. setUp keeps the catalogue's baseInfo object so a test can change what the
 * backend serves, and the tests that change it or the host put it back in finally blocks.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.privacyDialogStyle1;
import com.cy.yyjia.zhe28.dialog.privacyDialogStyle2;
import com.cy.yyjia.zhe28.model.SPModel;
import com.google.gson.JsonObject;
import com.tencent.smtt.export.external.TbsCoreSettings;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The backend's own baseInfo object, so edits to it change later init answers.
     */
    private JsonObject baseInfo;

    @Before
    public void setUp() {
        baseInfo = TestBackend.start().catalogue().getAsJsonObject("baseInfo");
    }

    private static SplashActivity launch() {
        // setup() runs the activity through create, start and resume before returning it.
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static SplashActivity launchWithConsent() {
        // Consent is stored before launch so the splash reads it on creation and shows no dialog.
        SPModel.setStatusAgreePrivacy(RuntimeEnvironment.getApplication(), true);
        return launch();
    }

    /** Waits until the init has answered: the skip button then counts down ("跳过 4s"). */
    private static TextView skipShown(SplashActivity splash) {
        TextView skip = splash.findViewById(R.id.skip_splash);
        TestBackend.idleUntil(() -> skip.getText().toString().matches("跳过 \\d+s"));
        return skip;
    }

    /** The MainActivity the splash starts as it closes (its timer does so from the timer's thread). */
    private static Intent nextStarted(SplashActivity splash) {
        // Waits for both the queued start and finishing, since the timer thread does them one
        // after the other.
        TestBackend.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null && splash.isFinishing());
        // getNextStartedActivity removes the intent from the shadow's queue, so each splash's
        // intent can be taken only once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstLaunchAgreeingSetsUpTheSdksStoresConsentAndOpensMain() {
        // Clears settings a previous test may have written, so the assertion below sees only what
        // agreeing sets; before any setup the settings can be null.
        if (QbSdk.getSettings() != null) {
            QbSdk.getSettings().clear();
        }
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof privacyDialogStyle1 && dialog.isShowing());

        click(dialog.findViewById(R.id.btn_ok)); // the agreement is not ticked yet
        // Without the box ticked, the dialog only toasts and stays open.
        assertEquals("请勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        click(dialog.findViewById(R.id.llAgreement)); // tapping the agreement line ticks its box
        click(dialog.findViewById(R.id.btn_ok));
        assertFalse(dialog.isShowing());
        // Agreeing is what writes the speedy class loader option into the SDK settings.
        assertEquals(true, QbSdk.getSettings().get(TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER));
        assertTrue(SPModel.getStatusAgreePrivacy(splash));
        assertTrue(nextStarted(splash).getBooleanExtra("isUpdate", false)); // from the init request
    }

    @Test
    public void refusingBothDialogsExits() {
        SplashActivity splash = launch();
        // Cancelling the first dialog replaces it with the second style instead of exiting.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvCancel));
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof privacyDialogStyle2 && second.isShowing());

        SecurityManager previous = System.getSecurityManager();
        // The replacement permits every check but exit, which it turns into an exception so the
        // test JVM survives the app's exit call.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            click(second.findViewById(R.id.btn_cancel));
            fail("refusing the second dialog should exit");
        } catch (SecurityException expected) {
            // The message carries the status, proving the app asked for a normal exit with status
            // 0.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Restored even when the click did not exit, so later tests run under the usual
            // manager.
            System.setSecurityManager(previous);
        }
        // Refusing stores no consent and never reaches MainActivity.
        assertFalse(SPModel.getStatusAgreePrivacy(splash));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterLaunchSkipsConsentShowsTheAdCountsDownAndOpensMainWithTheUpdate() {
        // Both globals are cleared first so the final assertions prove the init response set them.
        Globals.IS_AUTHEN = false;
        Globals.MONEY_MIN = "";
        SplashActivity splash = launchWithConsent();
        assertNull(ShadowDialog.getLatestDialog());
        TextView skip = skipShown(splash);
        // Waiting until only 1 or 2 seconds remain shows the countdown actually ticks down from
        // its first value.
        TestBackend.idleUntil(() -> skip.getText().toString().matches("跳过 [12]s"));
        ImageView ad = splash.findViewById(R.id.ad);
        assertEquals(View.GONE, splash.findViewById(R.id.llBgContent).getVisibility()); // the background is off the ad
        assertTrue(ad.isShown() && splash.findViewById(R.id.ivAdClick).isShown());
        // the catalogue's ad picture (a placeholder from the stub backend) is decoded and shown
        TestBackend.idleUntil(() -> ad.getDrawable() instanceof BitmapDrawable);
        // A width above zero shows a real bitmap was decoded, not an empty drawable.
        assertTrue(((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth() > 0);

        Intent main = nextStarted(splash);
        assertTrue(main.getBooleanExtra("isUpdate", false));
        // The default passed is true, so getting false proves the extra was sent as false.
        assertFalse(main.getBooleanExtra("isForceUpdate", true));
        assertEquals("2.0.3", main.getStringExtra("updateVersion"));
        assertEquals("1. 修复已知问题\n2. 优化下载速度", main.getStringExtra("updateDesc"));
        assertEquals(TestBackend.url, main.getStringExtra("updateUrl"));
        // Without an ad tap no game id is passed.
        assertNull(main.getStringExtra("game_id"));
        assertTrue(Globals.IS_AUTHEN); // the server requires real names
        assertEquals("6", Globals.MONEY_MIN); // the catalogue's account config
    }

    @Test
    public void tappingTheAdOpensItsGameAndSkipOpensMainAtOnce() {
        // The init answer now carries this dumpType, which the splash must pass to MainActivity on
        // an ad tap.
        baseInfo.addProperty("dumpType", "reward");
        try {
            SplashActivity splash = launchWithConsent();
            skipShown(splash);
            splash.findViewById(R.id.ivAdClick).performClick();
            Intent main = nextStarted(splash);
            // The intent carries the ad's game id from the catalogue along with the dumpType set
            // above.
            assertEquals("1", main.getStringExtra("game_id"));
            assertEquals("reward", main.getStringExtra("dumpType"));
        } finally {
            // Put back in finally so a failed assertion cannot leave reward in the catalogue for
            // the launch below.
            baseInfo.addProperty("dumpType", "");
        }

        SplashActivity skipped = launchWithConsent();
        // Tapping skip ends the countdown at once and opens MainActivity without a game id.
        skipShown(skipped).performClick();
        Intent main = nextStarted(skipped);
        assertNull(main.getStringExtra("game_id"));
    }

    @Test
    public void anInitThatFindsNoServerShowsWhyAndStillOpensMain() throws IOException {
        int closed;
        // Port 0 gets a free port from the system; closing the socket leaves nothing listening
        // there.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // no network: nothing answers at the host the splash reads
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData
                .putString("BASE_HOST_NAME", "http://127.0.0.1:" + closed + "/");
        try {
            SplashActivity splash = launchWithConsent();
            // The failed init is reported by a toast.
            TestBackend.idleUntil(() -> ShadowToast.getLatestToast() != null);
            // MainActivity still opens, but without update details since init never answered.
            assertFalse(nextStarted(splash).getBooleanExtra("isUpdate", false));
        } finally {
            // TestBackend.start runs again in finally, so what it sets up is redone even if the
            // assertions above fail.
            TestBackend.start();
        }
    }

    @Test
    public void leavingBeforeTheCountdownEndsNeitherCrashesNorOpensMain() throws InterruptedException {
        SPModel.setStatusAgreePrivacy(RuntimeEnvironment.getApplication(), true);
        // The controller is kept so the lifecycle can be finished later, while the countdown is
        // still running.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        skipShown(splash); // the countdown runs
        // The back key finishes the splash mid-countdown.
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(splash.isFinishing());
        Thread.sleep(1100); // a tick posts its view change while the screen is leaving

        // an exception no thread catches ends the app's process on a device
        List<String> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions from any thread are recorded instead of ending the test run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(thread.getName() + ": " + e));
        try {
            // Destroys the screen while its timer may still post ticks.
            controller.pause().stop().destroy();
            long countdownOver = System.currentTimeMillis() + 4500; // the countdown ends about 3 s after the start
            // Keeps idling the main looper past the countdown's end so every posted tick runs.
            TestBackend.idleUntil(() -> System.currentTimeMillis() > countdownOver);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        // The list prints as an empty pair of brackets only when no thread crashed.
        assertEquals("[]", crashes.toString());
        // Leaving early must stop the splash from opening MainActivity when the countdown would
        // have ended.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
