/*
 * Robolectric tests of the JavaScript bridge that MainActivity or PlayActivity registers in its X5
 * WebView under the name SDK. Each test opens one of those screens, takes the registered SdkJs
 * from the shadowed system WebView and calls a bridge method as page script would. After idling
 * the main looper it reads the outcome from started intents, toasts, the Bus subscriber, storage,
 * the clipboard, cookies or the last javascript: URL loaded into the page. setUp and tearDown save
 * and restore the mutable Globals, register and unregister Bus, and take every opened screen off
 * the default EventBus, so no state leaks between tests. openMain or openPlay must run before sdk
 * or page is used.
 */
package com.cy.yyjia.zhe28.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.CookieManager;

import com.bumptech.glide.Glide;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.TestDownloadService;
import com.cy.yyjia.zhe28.activity.AccountInfoActivity;
import com.cy.yyjia.zhe28.activity.BindingActivity;
import com.cy.yyjia.zhe28.activity.CustomerActivity;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.activity.GameDownloadCenterActivity;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.MainActivity;
import com.cy.yyjia.zhe28.activity.MessageActivity;
import com.cy.yyjia.zhe28.activity.PlayActivity;
import com.cy.yyjia.zhe28.activity.RealNameActivity;
import com.cy.yyjia.zhe28.activity.SearchActivity;
import com.cy.yyjia.zhe28.activity.SimpleWebViewActivity;
import com.cy.yyjia.zhe28.activity.TaskWebActivity;
import com.cy.yyjia.zhe28.activity.TurnGameActivity;
import com.cy.yyjia.zhe28.bean.GameInfoVO;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.event.PayCompleteEvent;
import com.cy.yyjia.zhe28.model.MyEventModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DownloadTaskUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.PictureSelectorCameraEmptyActivity;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * The H5 portal's calls on window.SDK, made as the page makes them on the SdkJs that MainActivity - or
 * PlayActivity, where the screen matters - registered in its WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkJsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Bus bus = new Bus();
    private final List<Activity> opened = new ArrayList<>();
    private Activity activity;
    private SdkJs sdk;
    private ShadowWebView page;
    private final Object[] globals = {Globals.IS_INIT, Globals.IS_AUTHEN, Globals.CHANNEL_ID, Globals.HOT_KEYWORD};

    /** What the bridge posts on the app's EventBus. */
    public static class Bus {
        /**
         * eventType of each MyEventModel in arrival order; the tab test compares the whole list.
         */
        final List<Integer> tabs = new ArrayList<>();
        /**
         * Count of PayCompleteEvent posts, which the payment test checks after each call.
         */
        int payments;

        @Subscribe
        public void onTab(MyEventModel event) {
            tabs.add(event.eventType);
        }

        @Subscribe
        public void onPaid(PayCompleteEvent event) {
            payments++;
        }
    }

    @Before
    public void setUp() {
        // no call here asks the API server; IS_INIT skips MainActivity's own initAPP
        Globals.IS_INIT = true;
        // Real-name checks start off; the navigation test switches them on itself.
        Globals.IS_AUTHEN = false;
        // The channel id that the logout test later finds in the portal cookie.
        Globals.CHANNEL_ID = "1001";
        SPModel.setFirstGetPermission(app, false);
        // FileDownloader's service, as the other tests have it, whichever runs first
        TestDownloadService.register();
        // Registered per test and unregistered in tearDown, so tabs and payments start empty.
        EventBus.getDefault().register(bus);
        // Glide is a process-wide singleton: an earlier test's instance would cache under that test's folders
        Glide.tearDown();
    }

    @After
    public void tearDown() {
        // Casts back from the Object array, in the same order the globals initialiser used.
        Globals.IS_INIT = (Boolean) globals[0];
        Globals.IS_AUTHEN = (Boolean) globals[1];
        Globals.CHANNEL_ID = (String) globals[2];
        Globals.HOT_KEYWORD = (String) globals[3];
        EventBus.getDefault().unregister(bus);
        // MainActivity (through SdkJs.registerEvent) and PlayActivity stay on the static bus otherwise
        for (Activity screen : opened) {
            if (EventBus.getDefault().isRegistered(screen)) {
                EventBus.getDefault().unregister(screen);
            }
        }
    }

    private void openMain() {
        // setup() drives the activity through create, start and resume, so its WebView and bridge
        // exist when it returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bindPage(R.id.web_view);
    }

    private void openPlay() {
        // PlayActivity loads play_url in its page; the other extras name and picture the game.
        Intent intent = new Intent(app, PlayActivity.class).putExtra("play_url", "https://h5.example/tiles")
                .putExtra("game_name", "Tiles").putExtra("game_icon", "http://localhost:9/img/tiles.png");
        activity = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        bindPage(R.id.tencentWebView);
    }

    /** The X5 view wraps a system WebView; the page's "SDK" object is registered there. */
    private void bindPage(int x5Id) {
        // Recorded so tearDown can unregister this screen from the EventBus.
        opened.add(activity);
        com.tencent.smtt.sdk.WebView x5 = activity.findViewById(x5Id);
        // The X5 view wraps a system WebView, whose shadow records the interfaces added to it and
        // the URLs it loads.
        page = shadowOf((android.webkit.WebView) x5.getView());
        sdk = (SdkJs) page.getJavascriptInterface("SDK");
        // A null here means the screen never registered its bridge under SDK.
        assertNotNull(sdk);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Removes and returns the oldest intent this activity started and not yet read, or null
        // when there is none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The string the last javascript:function("...") call hands to the page. */
    private String jsArgument(String function) throws Exception {
        String url = page.getLastLoadedUrl();
        String prefix = "javascript:" + function + "(";
        // The URL itself is the failure message, so a wrong callback name or shape shows what was
        // loaded instead.
        assertTrue(url, url.startsWith(prefix) && url.endsWith(")"));
        // Strips javascript:name( and the closing ), then reads the single JSON string literal
        // between them. Escaped quotes come back as plain text, so javascript:f("a\"b") yields
        // a"b.
        return (String) new JSONTokener(url.substring(prefix.length(), url.length() - 1)).nextValue();
    }

    /** A game installed on the device with a launcher screen. */
    private void install(String packageName) {
        // Registers the package together with a MAIN/LAUNCHER activity named package.Launcher, so
        // a lookup of the package's launch activity finds that component.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        packages.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Launcher");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void closingCallsFinishAGameScreenButNeverTheMainScreen() {
        // Three bridge calls, each of which closes a game page.
        List<Consumer<SdkJs>> closers = Arrays.asList(s -> s.payCompletion("cancel"), SdkJs::exitGame, SdkJs::webBack);
        openMain();
        // On the main screen none of them may finish the activity.
        for (Consumer<SdkJs> close : closers) {
            close.accept(sdk);
            idle();
        }
        assertFalse(activity.isFinishing());

        for (Consumer<SdkJs> close : closers) {
            // A fresh PlayActivity for each closer, since every closer finishes the screen before
            // it.
            openPlay();
            close.accept(sdk);
            idle();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void payResultsAreToastedPostedAndCloseThePaymentScreen() {
        openPlay();
        // A success result toasts, posts one PayCompleteEvent and finishes the screen.
        sdk.payCompletion("success", "order1", "ok");
        idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bus.payments);
        assertTrue(activity.isFinishing());

        openPlay();
        // A non-success message is toasted as given, posts nothing (payments stays at 1) and still
        // finishes the screen.
        sdk.payCompletion("余额不足", "order2", "fail");
        idle();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bus.payments);
        assertTrue(activity.isFinishing());

        // a game's own payment (gameId >= 1) is only told to the user; the game screen stays
        openPlay();
        // Cleared so the toast checked next can only come from this call.
        ShadowToast.reset();
        sdk.payCompletion("success", "order3", "ok", 12);
        idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, bus.payments);
        assertFalse(activity.isFinishing());
        // A game id of 0 counts as the portal's own payment: it posts (payments goes to 2) and the
        // screen finishes.
        sdk.payCompletion("success", "order4", "ok", 0);
        idle();
        assertEquals(2, bus.payments);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitAppEndsTheProcess() {
        openMain();
        // Holds the exit code that checkExit records.
        int[] status = {-1};
        SecurityManager previous = System.getSecurityManager();
        // Allows every permission except exit, which it records and turns into an exception so the
        // test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            sdk.exitApp();
            // Reached only if exitApp returned without trying to exit.
            fail("exitApp returned");
        } catch (SecurityException expected) {
            // Status 0 shows that a normal exit was requested.
            assertEquals(0, status[0]);
        } finally {
            // Restored in finally, so later tests run without the hook even if an assert fails.
            System.setSecurityManager(previous);
        }
    }

    @Test
    public void showPageOpensTheNamedScreen() {
        // The search row expects this keyword inside the hint extra of SearchActivity.
        Globals.HOT_KEYWORD = "原神";
        Object[][] pages = {
                // type, logged in, screen, extra, its value
                {"bindPhone", false, BindingActivity.class, "_type", "phone"},
                {"certification", false, RealNameActivity.class, null, null},
                {"userInfo", false, AccountInfoActivity.class, null, null},
                {"search", false, SearchActivity.class, "keyword", "大家都在搜: 原神"},
                {"message", false, LoginActivity.class, null, null},
                {"message", true, MessageActivity.class, null, null},
                {"customer", false, CustomerActivity.class, null, null},
                {"turngame", false, TurnGameActivity.class, null, null},
                {"login", false, LoginActivity.class, null, null},
                {"task", false, LoginActivity.class, null, null},
                {"task", true, TaskWebActivity.class, "open_url", HttpConstants.URL_GET_LOTTERY_WEB_LIST},
                {"transaction", false, LoginActivity.class, null, null},
        };
        openMain();
        for (Object[] row : pages) {
            String type = (String) row[0];
            // Login state is set per row, so one page type can lead to LoginActivity when logged
            // out and to its own screen when logged in.
            SPModel.setLoginStatus(app, (Boolean) row[1]);
            sdk.showPage(type);
            idle();
            Intent started = nextStarted();
            assertNotNull(type, started);
            // The type labels each failure, so a wrong screen names the row that produced it.
            assertEquals(type, ((Class<?>) row[2]).getName(), started.getComponent().getClassName());
            if (row[3] != null) {
                assertEquals(type, row[4], started.getStringExtra((String) row[3]));
            }
        }

        // with a phone already bound, bindPhone only says so
        SPModel.setTelephone(app, "13800138000");
        sdk.showPage("bindPhone");
        idle();
        assertEquals("已绑定手机号", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void showPageSwitchesPortalTabsOverTheBusAndLeavesTaskPagesToTheTaskScreen() {
        openMain();
        // Logged in, so transaction posts a tab event here instead of opening login as it does in
        // the previous test.
        SPModel.setLoginStatus(app, true);
        for (String type : new String[]{"newgame", "catagory", "server", "order", "transaction"}) {
            sdk.showPage(type);
            idle();
        }
        // newgame 0, catagory 1, server 2, order 3 and transaction 9, in call order.
        assertEquals(Arrays.asList(0, 1, 2, 3, 9), bus.tabs);

        // these go to TaskWebViewFragment's own bus, which only exists once that screen has started
        for (String type : new String[]{"payFirst", "payMoney", "playOneTime", "play1M", "rewardVideo", "clickAD"}) {
            sdk.showPage(type);
            idle();
        }
        // Still the five events from above: the six task types post nothing on the default bus and
        // start no screen.
        assertEquals(5, bus.tabs.size());
        assertNull(nextStarted());
    }

    @Test
    public void navigationCallsOpenTheirScreenWithItsExtras() {
        // Each row holds a bridge call, the screen it must start and optionally one string extra
        // with its expected value.
        Object[][] calls = {
                // call, screen, extra, its value
                {(Consumer<SdkJs>) SdkJs::checkWebLogin, LoginActivity.class, null, null},
                {(Consumer<SdkJs>) s -> s.showGameDetail("7"), GameDetailActivity.class, "game_id", "7"},
                {(Consumer<SdkJs>) SdkJs::showMessage, MessageActivity.class, null, null},
                {(Consumer<SdkJs>) SdkJs::jumpDownloadCenter, GameDownloadCenterActivity.class, null, null},
                {(Consumer<SdkJs>) s -> s.startWebViewAct("https://h5.example/act"), SimpleWebViewActivity.class,
                        "game_id", "https://h5.example/act"},
                {(Consumer<SdkJs>) s -> s.playH5Game("{\"name\":\"Tiles\",\"icon\":\"http://localhost:9/img/t.png\","
                        + "\"url\":\"https://h5.example/tiles\"}"), PlayActivity.class, "play_url", "https://h5.example/tiles"},
        };
        openMain();
        for (Object[] row : calls) {
            @SuppressWarnings("unchecked")
            Consumer<SdkJs> call = (Consumer<SdkJs>) row[0];
            call.accept(sdk);
            idle();
            Intent started = nextStarted();
            assertNotNull(row[1].toString(), started);
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            if (row[2] != null) {
                // Checks game_id for the detail and web pages and play_url for the H5 game; both
                // are read as strings.
                assertEquals(row[3], started.getStringExtra((String) row[2]));
            }
        }

        // real-name verification is asked of a logged-in, unverified user while it is switched on
        Globals.IS_AUTHEN = true;
        SPModel.setLoginStatus(app, true);
        // Logged in and unverified, the call starts RealNameActivity without needing an idle.
        sdk.showVerifyRealNameDialog();
        assertEquals(RealNameActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Once verification is stored, the same call starts nothing.
        SPModel.setRealNameVerified(app, true);
        sdk.showVerifyRealNameDialog();
        assertNull(nextStarted());
    }

    @Test
    public void theAppParametersFollowThePortalsQuestionMarkAndAGamePagesQuery() {
        openMain();
        // The portal URL loaded at start carries osType=android.
        assertEquals("android", Uri.parse(page.getLastLoadedUrl()).getQueryParameter("osType"));
        sdk.playH5Game("{\"name\":\"Tiles\",\"icon\":\"http://localhost:9/img/t.png\",\"url\":\"https://h5.example/tiles?uid=1\"}");
        idle();
        // The started intent is replayed into a real PlayActivity so the test can read the URL
        // that screen loads.
        activity = Robolectric.buildActivity(PlayActivity.class, nextStarted()).setup().get();
        bindPage(R.id.tencentWebView);
        Uri game = Uri.parse(page.getLastLoadedUrl());
        // The game's own uid is kept and osType is added beside it, so the query is extended
        // rather than replaced.
        assertEquals("1", game.getQueryParameter("uid"));
        assertEquals("android", game.getQueryParameter("osType"));
    }

    @Test
    public void installedGamesAreOpenedOrRemovedAndOthersShowTheirDetail() {
        openMain();
        install("com.example.tiles");

        // An installed package is launched at its launcher component at once, with no idle.
        sdk.onGamePlayAction("7", "com.example.tiles");
        assertEquals(new ComponentName("com.example.tiles", "com.example.tiles.Launcher"), nextStarted().getComponent());
        // An unknown package falls back to the game's detail screen, which is only started after
        // an idle.
        sdk.onGamePlayAction("8", "com.example.absent");
        idle();
        Intent detail = nextStarted();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("game_id"));

        sdk.openApp("com.example.tiles");
        assertEquals("com.example.tiles", nextStarted().getComponent().getPackageName());

        // Uninstalling is an ACTION_DELETE intent on the package: URI of the package.
        sdk.uninstallApp("com.example.tiles");
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals(Uri.parse("package:com.example.tiles"), uninstall.getData());
    }

    @Test
    public void downloadAppStoresTheGameStartsItsTaskAndReportsIt() throws Exception {
        openMain();
        // nothing listens there: whether FileDownloader's service is up or not, no download leaves this machine
        String url = "http://localhost:9/files/download/game/1.apk?gameId=1";
        // Arguments: game id, package, name, download URL and icon URL.
        sdk.downloadApp("1", "com.example.dl", "DlGame", url, "http://localhost:9/img/1.png");

        // The game is saved in LitePal and found again by its package.
        List<GameInfoVO> games = LitePal.where("androidPackage = ?", "com.example.dl").find(GameInfoVO.class);
        assertEquals(1, games.size());
        assertEquals("1", games.get(0).getGameId());
        // The download record is kept by package, and its task id leads to the FileDownloader
        // task.
        DownloadInfo row = DownloadTaskUtils.getInstance().getOriginDownloadInfo("com.example.dl");
        assertEquals("DlGame", row.getName());
        BaseDownloadTask task = TasksManager.getInstance().getTask(row.getTaskId());
        // The task URL is the given URL with &versionCode= appended to its existing query.
        assertTrue(task.getUrl(), task.getUrl().startsWith(url + "&versionCode="));
        assertTrue(task.isUsing());

        sdk.getDownloadInfo("com.example.dl");
        idle();
        // getDownloadInfo answers through javascript:downloadInfo(...) with the record's task id
        // and saved path.
        JSONObject info = new JSONObject(jsArgument("downloadInfo"));
        assertEquals(row.getTaskId(), info.getInt("taskId"));
        assertEquals(row.getPath(), info.getString("path"));
        sdk.getDownloadInfo("com.example.unknown");
        idle();
        // A package with no record and no install reports STATUS_START_DOWNLOAD.
        assertEquals(SdkJs.STATUS_START_DOWNLOAD, new JSONObject(jsArgument("downloadInfo")).getInt("downloadStatus"));
        install("com.example.installed");
        sdk.getDownloadInfo("com.example.installed");
        idle();
        // An installed package with no download record reports status 114.
        assertEquals(114, new JSONObject(jsArgument("downloadInfo")).getInt("downloadStatus"));

        sdk.pauseDownloadApp("com.example.dl");
        idle();
        // Pausing answers through pauseDownloadCallback with the paused task's id.
        assertEquals(row.getTaskId(), new JSONObject(jsArgument("pauseDownloadCallback")).getInt("taskId"));

        // the installer gets the file the download is saved to
        sdk.installApp("DlGame");
        Intent installer = nextStarted();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(Uri.fromFile(new File(row.getPath())), installer.getData());

        task.pause(); // off FileDownloader's waiting list, so that no later test's service starts it
    }

    @Test
    public void cacheSizeIsReportedAndClearedAndTheDeleteApkSettingSaved() throws Exception {
        openMain();
        // 1536 bytes in Glide's photo cache directory; 1536 / 1024 = 1.5, so the page gets 1.5KB.
        File cached = new File(Glide.getPhotoCacheDir(app), "entry.0");
        Files.write(cached.toPath(), new byte[1536]);
        sdk.getCacheSize();
        idle();
        assertEquals("1.5KB", jsArgument("setCacheSize"));

        sdk.clearnCache();
        // The clear is waited on rather than assumed done when the call returns.
        TestBackend.idleUntil(() -> !cached.exists());
        sdk.getCacheSize();
        idle();
        assertEquals("0B", jsArgument("setCacheSize"));

        // The strings true and false are stored as the delete-installed-APK setting.
        sdk.setDeleteInstallPkg("true");
        assertTrue(SPModel.isDeleteApk(app));
        sdk.setDeleteInstallPkg("false");
        assertFalse(SPModel.isDeleteApk(app));
    }

    @Test
    public void gettersAnswerThePageThroughJavascriptCallbacks() throws Exception {
        openMain();
        // Answers without an idle, and wraps raw JSON in single quotes rather than a JSON string
        // literal, so it is parsed by slicing off the quote and the ')' at each end.
        sdk.getBaseRequestParams();
        String url = page.getLastLoadedUrl();
        String prefix = "javascript:setBaseRequestParams('";
        assertTrue(url, url.startsWith(prefix) && url.endsWith("')"));
        JSONObject params = new JSONObject(url.substring(prefix.length(), url.length() - 2));
        assertEquals("android", params.getString("osType"));
        // 202 here and 2.0.2 below are the app's version code and version name.
        assertEquals("202", params.getJSONObject("gameInfo").getString("versionCode"));

        sdk.getAppInfo();
        idle();
        JSONObject appInfo = new JSONObject(jsArgument("setAppInfo"));
        assertEquals("2.0.2", appInfo.getString("versionName"));
        assertEquals(202, appInfo.getInt("versionCode"));
        assertEquals("com.cy.yyjia.zhe28", appInfo.getString("packageName"));

        // quotes in the data stay inside the string handed to the page
        sdk.callBackJSMethod("say \"hi\"');alert(1)//", "notify");
        idle();
        // The JSON round trip gives back the exact input, so the data never ends the string early.
        assertEquals("say \"hi\"');alert(1)//", jsArgument("notify"));
    }

    @Test
    public void sharingShowsTheShareSheetOrSharesToTheNamedPlatform() throws Exception {
        openMain();
        // androidShare only opens the share dialog; nothing is shared until the user picks a
        // platform.
        sdk.androidShare("{\"title\":\"Tiles\",\"desc\":\"fun\",\"icon\":\"http://localhost:9/img/t.png\","
                + "\"url\":\"https://h5.example/tiles\",\"media\":\"\",\"shareType\":\"web\"}");
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareGameDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        sdk.shareGameV1("{\"shareUrl\":\"https://h5.example/tiles\",\"gameName\":\"Tiles\",\"gameLogo\":"
                + "\"http://localhost:9/img/t.png\",\"sharePlatform\":\"2\",\"shareType\":\"web\",\"imgUrl\":\"\"}");
        idle();
        // A share to platform 2 answers 200 through the shareGameV1 callback.
        assertEquals("200", jsArgument("shareGameV1"));

        // the copy platforms: 6 copies the text, 7 the link
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Platform 6 copies the name, two spaces, a fixed phrase, CRLF, the bracketed name and the
        // link; platform 7 copies the link alone.
        String[][] copies = {{"6", "Tiles  好游戏一起玩\r\n我正在玩[Tiles]   https://h5.example/tiles"},
                {"7", "https://h5.example/tiles"}};
        for (String[] copy : copies) {
            sdk.shareGameV1("{\"shareUrl\":\"https://h5.example/tiles\",\"gameName\":\"Tiles\",\"gameLogo\":"
                    + "\"http://localhost:9/img/t.png\",\"sharePlatform\":\"" + copy[0] + "\",\"shareType\":\"web\",\"imgUrl\":\"\"}");
            idle();
            assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
            assertEquals(copy[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    /** PictureSelector drops a call that comes within 800 ms (wall clock) of the one before, as a double tap. */
    private static void afterDoubleTapWindow() throws InterruptedException {
        // 850 ms clears the 800 ms window with 50 ms to spare.
        Thread.sleep(850);
    }

    @Test
    public void chooseImageOpensTheAlbumOrTheCameraForAResult() throws Exception {
        openMain();
        afterDoubleTapWindow();
        sdk.chooseImage("{\"sourceType\":\"album\",\"aspectRatioX\":1,\"aspectRatioY\":1,\"quality\":50,"
                + "\"number\":3,\"isEnableCrop\":false}");
        // The picker is started for a result, so it is read from the for-result queue rather than
        // from nextStarted.
        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PictureSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(188, album.requestCode);

        afterDoubleTapWindow();
        sdk.chooseImage("{\"sourceType\":\"camera\",\"aspectRatioX\":1,\"aspectRatioY\":1,\"quality\":50,"
                + "\"number\":1,\"isEnableCrop\":true}");
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The camera source opens a different picker screen under its own request code.
        assertEquals(PictureSelectorCameraEmptyActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(909, camera.requestCode);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // MediaStore decodes the image with ImageDecoder
    public void saveImageAddsTheDownloadedImageToTheGallery() throws Exception {
        openMain();
        byte[] png;
        try (InputStream in = app.getResources().openRawResource(R.drawable.app_logo)) {
            png = in.readAllBytes();
        }
        // Port 0 lets the OS pick a free loopback port, which is read back to build the URL.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            // Every path answers 200 with the bytes of the app logo.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        try {
            sdk.saveImage("{\"url\":\"http://127.0.0.1:" + images.getAddress().getPort() + "/logo.png\"}");
        } finally {
            // The server stops as soon as saveImage returns, so the passing checks show the image
            // was already fetched by then.
            images.stop(0);
        }
        idle();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        // Stored as JPEG even though the served file is the app's PNG.
        assertEquals("image/jpeg", inserts.get(0).getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
    }

    @Test
    public void logoutRemovesThePortalCookies() {
        openMain();
        String portal = "https://www.portal.example/dist/";
        // Opening the main screen set a channelUid cookie from CHANNEL_ID on the portal host.
        assertEquals("channelUid=1001", CookieManager.getInstance().getCookie(portal));

        sdk.logout();
        assertNull(CookieManager.getInstance().getCookie(portal));
        // Logout clears only the portal's cookies; the shop host keeps its own.
        assertEquals("channelUid=1001", CookieManager.getInstance().getCookie("https://www.shop.example/dist/"));
    }
}
