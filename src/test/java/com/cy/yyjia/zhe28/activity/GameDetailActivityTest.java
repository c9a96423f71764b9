/*
 * Exercises the game detail page against the test backend: its header, four tab lists, favourite,
 * gifts, coupons, server popup, comments, news, share, VIP table, online play, and a download
 * shared with the download centre. openGame opens game 1 and waits for its name, and list finds a
 * tab fragment by type and waits for its first page. Tests that need a user either log in first or
 * check that a tap started LoginActivity, then log in and tap again. Holding the monitor that
 * TestBackend.start() returns keeps the backend from answering, so a test can act before data
 * arrives.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.intent;
import static com.cy.yyjia.zhe28.TestScreens.open;
import static com.cy.yyjia.zhe28.TestScreens.openNext;
import static com.cy.yyjia.zhe28.TestScreens.text;
import static com.cy.yyjia.zhe28.TestScreens.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.TestScreens;
import com.cy.yyjia.zhe28.bean.OpenInfo;
import com.cy.yyjia.zhe28.dialog.NetWorkTipDialog;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.fragment.GameCommentFragment;
import com.cy.yyjia.zhe28.fragment.GameDetailFragment;
import com.cy.yyjia.zhe28.fragment.GameDetailNewsFragment;
import com.cy.yyjia.zhe28.fragment.GameTransactionFragment;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class GameDetailActivityTest {

    /** Game 1 of the catalogue, its first load answered. */
    private GameDetailActivity openGame() {
        // The game is picked by the game_id extra; the wait on the name means the detail request
        // has been answered.
        GameDetailActivity activity = open(GameDetailActivity.class, intent(GameDetailActivity.class, "game_id", "1"));
        TestBackend.idleUntil(() -> text(activity, R.id.tv_game_name).equals("仙剑奇缘"));
        return activity;
    }

    /** The list of the pager's fragment of this type, once its first page has come. */
    private static RecyclerView list(GameDetailActivity activity, Class<? extends Fragment> type) {
        // Only fragments currently added to the manager are searched; if no tab of the type is
        // there yet, the loop ends and the AssertionError is thrown.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                // At least one item is awaited, so callers count the rows of a loaded page and not
                // of an empty adapter.
                TestBackend.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void opensWithTheGameAndItsTabsAndGoesBack() {
        GameDetailActivity activity = openGame();

        assertEquals("角色扮演", text(activity, R.id.tv_app_catagoryname));
        // The coupon and gift counts in the header come from game 1's catalogue entry.
        assertEquals("2", text(activity, R.id.coupon_num));
        assertEquals("2", text(activity, R.id.gift_num));
        assertEquals("每日10:00开新服", text(activity, R.id.tv_serviceTips));
        // The detail and news tabs have fixed counts from the catalogue, while comments and
        // listings only get lower bounds.
        assertEquals(1, list(activity, GameDetailFragment.class).getAdapter().getItemCount());
        assertEquals(3, list(activity, GameDetailNewsFragment.class).getAdapter().getItemCount());
        // comments and listings change as other tests of the run add comments or buy
        assertTrue(list(activity, GameCommentFragment.class).getAdapter().getItemCount() >= 4);
        assertTrue(list(activity, GameTransactionFragment.class).getAdapter().getItemCount() > 0);

        // The back icon in the header finishes the page.
        click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theGameAndItsTabsComeBackWhenThePageIsRecreated() {
        // buildActivity only builds the controller; setup then runs the lifecycle up to a visible
        // page while the backend is held.
        ActivityController<GameDetailActivity> page = Robolectric.buildActivity(GameDetailActivity.class,
                intent(GameDetailActivity.class, "game_id", "1"));
        synchronized (TestBackend.start()) { // no answer before the page is set up
            page.setup();
        }
        // every tab has had its answer before the page goes
        for (Class<? extends Fragment> tab : Arrays.asList(GameDetailFragment.class, GameDetailNewsFragment.class,
                GameCommentFragment.class, GameTransactionFragment.class)) {
            // list is called here only for its wait, so each tab has loaded before the page is
            // recreated.
            list(page.get(), tab);
        }

        // as on rotation: the page and its tabs are made anew from the saved state
        GameDetailActivity again;
        synchronized (TestBackend.start()) {
            // recreate destroys the page and builds a new one from its saved state; holding the
            // backend keeps the new page's answers back until recreate has returned.
            again = page.recreate().get();
        }
        TestBackend.idleUntil(() -> text(again, R.id.tv_game_name).equals("仙剑奇缘"));
        assertEquals(1, list(again, GameDetailFragment.class).getAdapter().getItemCount());
        RecyclerView news = list(again, GameDetailNewsFragment.class);
        // findViewHolderForAdapterPosition gives null until the list has laid out its rows, so the
        // test waits before reading the first title.
        TestBackend.idleUntil(() -> news.findViewHolderForAdapterPosition(0) != null);
        assertEquals("《仙剑奇缘》全新资料片“天墉城”上线", ((TextView) news.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_name)).getText().toString());
        assertTrue(list(again, GameCommentFragment.class).getAdapter().getItemCount() >= 4);
        assertTrue(list(again, GameTransactionFragment.class).getAdapter().getItemCount() > 0);
        TestBackend.settle(); // the new page's other requests
    }

    @Test
    public void favouriteNeedsLoginThenAddsAndRemoves() {
        GameDetailActivity activity = openGame();
        ImageView star = activity.findViewById(R.id.iv_collection);
        // With no user logged in, the star does not change the favourite; it starts LoginActivity.
        click(star);
        assertStarted(activity, LoginActivity.class);

        TestScreens.logInVerifiedUser();
        assertEquals(activity.getString(R.string.add_favorite_successful), toastAfter(star));
        // The drawable is checked by the resource id it was created from, so the pressed icon
        // shows the favourite was added.
        assertEquals(R.drawable.icon_collection_press, shadowOf(star.getDrawable()).getCreatedFromResId());

        // the server now counts it a favourite: a new visit shows it and the star removes it
        GameDetailActivity again = openGame();
        ImageView star2 = again.findViewById(R.id.iv_collection);
        assertEquals(R.drawable.icon_collection_press, shadowOf(star2.getDrawable()).getCreatedFromResId());
        assertEquals(again.getString(R.string.delete_favorite_successful), toastAfter(star2));
        assertEquals(R.drawable.icon_collection, shadowOf(star2.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void starAndGiftTappedBeforeTheDetailArrivesAddTheFavouriteAndWaitForTheGame() {
        TestScreens.logInVerifiedUser();
        GameDetailActivity activity;
        // the backend answers nothing while its lock is held: both taps come before the game's detail
        synchronized (TestBackend.start()) {
            activity = open(GameDetailActivity.class, intent(GameDetailActivity.class, "game_id", "1"));
            click(activity.findViewById(R.id.iv_collection));
            click(activity.findViewById(R.id.iv_game_gift));
            // No screen was started for the gift tap while the detail was still missing.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        TestBackend.idleUntil(() -> text(activity, R.id.tv_game_name).equals("仙剑奇缘")
                && activity.getString(R.string.add_favorite_successful).equals(ShadowToast.getTextOfLatestToast()));
        // With the detail loaded, the gift tap now opens GameGiftsActivity.
        click(activity.findViewById(R.id.iv_game_gift));
        assertStarted(activity, GameGiftsActivity.class);
    }

    @Test
    public void openTimeShowsTheGamesServers() {
        GameDetailActivity activity = openGame();
        click(activity.findViewById(R.id.ll_opentime));

        // Popup windows are tracked by the application's shadow, so the newest one is read from
        // there and not from the page.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = popup.getContentView().findViewById(R.id.gridView);
        TestBackend.idleUntil(() -> grid.getAdapter() != null);
        // Game 1 lists four servers, and the first item's server name is checked through its
        // OpenInfo.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("仙缘1服", ((OpenInfo) grid.getAdapter().getItem(0)).getServer());

        // a second tap replaces the list rather than stacking another
        click(activity.findViewById(R.id.ll_opentime));
        // The first popup is dismissed while the newest one is showing.
        assertFalse(popup.isShowing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        TestBackend.settle(); // the second list is still on its way
    }

    @Test
    public void couponsOpenAndOneIsReceived() {
        GameDetailActivity activity = openGame();
        click(activity.findViewById(R.id.iv_game_coupon));
        CouponListActivity coupons = openNext(activity, CouponListActivity.class);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // A child view in the list means rows have been laid out, so the view holder below exists.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        Button receive = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_receive);
        assertEquals(coupons.getString(R.string.coupon_btn_receive), receive.getText().toString());
        click(receive);
        // Receiving a coupon needs a user, so the first tap starts LoginActivity.
        assertStarted(coupons, LoginActivity.class);

        TestScreens.logInVerifiedUser();
        assertEquals(coupons.getString(R.string.receive_successful), toastAfter(receive));
        assertEquals(coupons.getString(R.string.coupon_btn_already_receive), receive.getText().toString());
        // After a coupon is received, its button changes its text and is disabled, so the same row
        // cannot receive it again.
        assertFalse(receive.isEnabled());

        click(coupons.findViewById(R.id.iv_left));
        assertTrue(coupons.isFinishing());
    }

    @Test
    public void commentsListAndPraise() {
        GameDetailActivity activity = openGame();
        RecyclerView comments = list(activity, GameCommentFragment.class);
        TestBackend.idleUntil(() -> comments.findViewHolderForAdapterPosition(0) != null);
        View first = comments.findViewHolderForAdapterPosition(0).itemView;
        // The first comment's header shows the number of loaded comments followed by the count
        // word.
        assertEquals(comments.getAdapter().getItemCount() + "条评论",
                ((TextView) first.findViewById(R.id.tvCommentNumber)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tvComment)).getText().length() > 0);
        click(first.findViewById(R.id.ivRecommendState));
        // Praising needs a user, so the first tap starts LoginActivity.
        assertStarted(activity, LoginActivity.class);

        TestScreens.logInVerifiedUser();
        assertEquals("点赞成功", toastAfter(first.findViewById(R.id.ivRecommendState)));
        // the list reloads and shows the praise
        TestBackend.idleUntil(() -> comments.findViewHolderForAdapterPosition(0) != null
                && comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRecommendState).isSelected());
        View praise = comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivRecommendState);
        // A second praise of the same comment is refused with its own message.
        assertEquals("您已经赞过了", toastAfter(praise));
    }

    @Test
    public void newsListOpensAnArticle() {
        GameDetailActivity activity = openGame();
        RecyclerView news = list(activity, GameDetailNewsFragment.class);
        TestBackend.idleUntil(() -> news.findViewHolderForAdapterPosition(0) != null);
        assertEquals("《仙剑奇缘》全新资料片“天墉城”上线", ((TextView) news.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_name)).getText().toString());

        // Tapping the first news row opens NewsDetailActivity, which loads the article's file
        // address from the backend.
        click(news.findViewHolderForAdapterPosition(0).itemView);
        NewsDetailActivity article = openNext(activity, NewsDetailActivity.class);
        WebView web = article.findViewById(R.id.web_view);
        assertEquals(TestBackend.url + "files/news/3.html", shadowOf(web).getLastLoadedUrl());
        click(article.findViewById(R.id.iv_left));
        assertTrue(article.isFinishing());
    }

    @Test
    public void shareAndMobileNetworkDownloadOpenTheirDialogs() {
        GameDetailActivity activity = openGame();
        click(activity.findViewById(R.id.iv_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareGameDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The share dialog is dismissed so the next newest dialog can be checked on its own.
        ShadowDialog.getLatestDialog().dismiss();

        // Robolectric's network is a mobile one: the download asks first
        click(activity.findViewById(R.id.rl_download));
        assertTrue(ShadowDialog.getLatestDialog() instanceof NetWorkTipDialog);
        // Cancel closes the network tip without starting a download.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // the label on the bar does what the bar does
        click(activity.findViewById(R.id.tv_download));
        assertTrue(ShadowDialog.getLatestDialog() instanceof NetWorkTipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void vipTableOpensOnTheFirstTapAndCloses() {
        // The detail tab's first row holds the collapsible VIP table.
        RecyclerView detail = list(openGame(), GameDetailFragment.class);
        TestBackend.idleUntil(() -> detail.findViewHolderForAdapterPosition(0) != null);
        View item = detail.findViewHolderForAdapterPosition(0).itemView;
        TextView label = item.findViewById(R.id.tv_open);
        assertEquals(View.GONE, item.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("展开", label.getText().toString());
        // Each tap on the toggle flips the table's visibility and the label between its open and
        // closed texts.
        click(item.findViewById(R.id.ll_open_or_close));
        assertEquals(View.VISIBLE, item.findViewById(R.id.recyclerView).getVisibility());
        assertEquals("收起", label.getText().toString());
        click(item.findViewById(R.id.ll_open_or_close));
        assertEquals(View.GONE, item.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void playOnlineHandsThePlayScreenTheGameItShares() {
        TestScreens.logInVerifiedUser();
        // Game 3 is opened because its name differs from game 1 and its online play page is served
        // under files/play/3.
        GameDetailActivity activity = open(GameDetailActivity.class, intent(GameDetailActivity.class, "game_id", "3"));
        TestBackend.idleUntil(() -> text(activity, R.id.tv_game_name).equals("星际冒险"));
        click(activity.findViewById(R.id.play_online));
        PlayActivity play = openNext(activity, PlayActivity.class);
        com.tencent.smtt.sdk.WebView web = play.findViewById(R.id.tencentWebView);
        // Only the address before the query string is compared; the query that follows is not
        // checked.
        assertTrue(web.getUrl(), web.getUrl().startsWith(TestBackend.url + "files/play/3/index.html?"));
        click(play.findViewById(R.id.webview_share));
        GridView tiles = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        // The tile view is built fresh from the grid's adapter at position 3 and then clicked.
        click(tiles.getAdapter().getView(3, null, tiles).findViewById(R.id.ll_share)); // 复制文本
        ClipboardManager clipboard = (ClipboardManager) play.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied share text begins with the game's name.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .startsWith("星际冒险  好游戏一起玩\r\n我正在玩[星际冒险]"));
        // The back key sent to the play screen finishes it.
        play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(play.isFinishing());
    }

    @Test
    public void downloadShowsItsProgressAndThePageAndTheCentrePauseResumeInstallAndOpen() throws Exception {
        // a package served 16 KB at a time up to the bytes the test allows, so a pause can land mid-download and a
        // resume goes on from there; a paused request is ended, and its download thread let finish, before the resume
        byte[] apk = new byte[64 * 1024];
        // allowed caps how far the server writes: 16384 of 65536 bytes lets a quarter of the
        // package through before the response stalls.
        AtomicInteger allowed = new AtomicInteger(16384);
        // Each response remembers its own request number in mine and stops writing once requests
        // has moved past it, so incrementing requests ends the response in progress.
        AtomicInteger requests = new AtomicInteger();
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool gives each request its own thread, so a stalled response does not block
        // the next request.
        files.setExecutor(Executors.newCachedThreadPool());
        files.createContext("/", exchange -> {
            int mine = requests.incrementAndGet();
            // A request without a Range header gives the text null, which does not match, so it is
            // served whole with status 200.
            Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
            int from = range.matches() ? Integer.parseInt(range.group(1)) : 0;
            // For bytes=16384- the start is 16384 and the empty end means the whole rest, so 49152
            // bytes are sent with Content-Range bytes 16384-65535/65536.
            int to = range.matches() && !range.group(2).isEmpty() ? Integer.parseInt(range.group(2)) + 1 : apk.length;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + apk.length);
            exchange.sendResponseHeaders(range.matches() ? 206 : 200, to - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Chunks of 16384 bytes are written until the range ends or a newer request takes
                // over.
                for (int at = from; at < to && requests.get() == mine; at += 16384) {
                    // The writer waits while the next chunk lies past the allowed bytes, checking
                    // every 10 ms.
                    while (at >= allowed.get() && requests.get() == mine) {
                        Thread.sleep(10);
                    }
                    // Math.min shortens a last chunk that would run past the end of the range.
                    out.write(apk, at, Math.min(16384, to - at));
                    out.flush();
                }
            } catch (IOException | InterruptedException gone) {
                // the client has left
            }
        });
        files.start();
        // FileDownloader checks the free space
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getCacheDir(), 1000, 1000, 1000);
        // The first game's catalogue entry is edited in place so the page gets the local server's
        // address; the old value is kept for the finally block.
        JsonObject game = TestBackend.start().catalogue().getAsJsonArray("games").get(0).getAsJsonObject();
        String download = game.get("download").getAsString();
        game.addProperty("download", "http://127.0.0.1:" + files.getAddress().getPort() + "/1.apk?gameId=1");
        try {
            // another game's page stays as it is: the download is not its own
            GameDetailActivity other = open(GameDetailActivity.class, intent(GameDetailActivity.class, "game_id", "2"));
            TestBackend.idleUntil(() -> text(other, R.id.tv_game_name).equals("三国志·霸业"));
            GameDetailActivity activity = openGame();
            // a visit to the download centre and back, whose destroy comes after the page's resume
            Instrumentation host = InstrumentationRegistry.getInstrumentation();
            // callActivityOnPause and callActivityOnResume drive only those callbacks of the page
            // that is already open.
            host.callActivityOnPause(activity);
            ActivityController<GameDownloadCenterActivity> visit = Robolectric.buildActivity(GameDownloadCenterActivity.class).setup();
            visit.pause();
            host.callActivityOnResume(activity);
            visit.stop().destroy();
            TextView label = activity.findViewById(R.id.progress_num);
            click(activity.findViewById(R.id.rl_download));
            // Robolectric reports a mobile network, so the download first needs the tip dialog to
            // be confirmed.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
            // A percentage in the page's label shows the download is running.
            TestBackend.idleUntil(() -> label.getText().toString().endsWith("%"));

            // the download centre's row shows it too; the page pauses it, the row resumes it and pauses it, the page
            // resumes it, and both install it
            RecyclerView rows = open(GameDownloadCenterActivity.class, intent(GameDownloadCenterActivity.class))
                    .findViewById(R.id.recyclerView);
            TestBackend.idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
            Button centre = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnDownload);
            assertTrue(centre.getText().toString().endsWith("%"));
            // The download's record in the LitePal table gives the task id and path used to ask
            // FileDownloader for its status.
            DownloadInfo row = LitePal.findAll(DownloadInfo.class).get(0);
            // Tapping the page's progress bar while downloading pauses the task, and the label at
            // once shows the pause text.
            click(activity.findViewById(R.id.progressBar));
            assertEquals(activity.getString(R.string.status_pause), label.getText().toString());
            // A negative FileDownloader status means the task is not running, and the centre's
            // button has changed to its resume text.
            TestBackend.idleUntil(() -> FileDownloader.getImpl().getStatus(row.getTaskId(), row.getPath()) < 0
                    && centre.getText().toString().equals("继续"));
            // The stalled response is ended and its download thread is awaited before the next
            // stage.
            endPausedDownload(requests);
            // Raising the limit to 32768 lets the resumed download reach half the package before
            // it stalls again.
            allowed.set(32768);
            click(centre);
            // Both the page and the centre show a percentage, so a resume from either place is
            // seen by both.
            TestBackend.idleUntil(() -> label.getText().toString().endsWith("%") && centre.getText().toString().endsWith("%"));
            // This time the centre's button pauses, and the page's label follows.
            click(centre);
            TestBackend.idleUntil(() -> FileDownloader.getImpl().getStatus(row.getTaskId(), row.getPath()) < 0
                    && label.getText().toString().equals(activity.getString(R.string.status_pause)));
            endPausedDownload(requests);
            // The whole package is allowed now, so the next resume runs to the end.
            allowed.set(apk.length);
            click(activity.findViewById(R.id.progressBar));
            // When the download has finished, both the page and the centre offer to install.
            TestBackend.idleUntil(() -> label.getText().toString().equals(activity.getString(R.string.status_install))
                    && centre.getText().toString().equals(activity.getString(R.string.status_install)));
            // The other game's page keeps its downloading bar hidden, since the download belongs
            // to game 1.
            assertEquals(View.GONE, other.findViewById(R.id.rl_downloading).getVisibility());
            // one record of the task, though the centre's row was replaced while it showed it
            assertEquals(1, LitePal.where("appId = ?", "1").find(DownloadInfo.class).size());

            // Started intents are drained so the next one read is the installer started by the tap
            // below.
            while (shadowOf(activity).getNextStartedActivity() != null) {
                // the installer the finished download opened by itself
            }
            click(activity.findViewById(R.id.progressBar));
            Intent installer = shadowOf(activity).getNextStartedActivity();
            // The installer points at the downloaded file, whose length is the full 65536 bytes,
            // so the paused and resumed parts joined without gap or repeat.
            assertEquals(apk.length, new File(installer.getData().getPath()).length());
            click(centre);
            // The centre's install button starts the installer for the same file.
            assertEquals(installer.getData(), shadowOf(activity).getNextStartedActivity().getData());

            // installed, the page offers to open it: its download label opens the game
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example.xianjian";
            info.versionName = "1.0.3";
            // The package is registered with a launcher activity so the page can find an entry
            // point to start.
            shadowOf(activity.getPackageManager()).installPackage(info);
            ComponentName launcher = new ComponentName(info.packageName, info.packageName + ".Launcher");
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
            GameDetailActivity again = openGame();
            // A new visit finds the package installed and shows the open text.
            assertEquals(activity.getString(R.string.status_open), text(again, R.id.tv_download));
            click(again.findViewById(R.id.tv_download));
            assertEquals(launcher, shadowOf(again).getNextStartedActivity().getComponent());
        } finally {
            game.addProperty("download", download);
            // Incrementing requests ends any response still waiting, before the server is stopped
            // without delay.
            requests.incrementAndGet();
            files.stop(0);
        }
    }

    /**
     * Incrementing requests makes every response already running out of date, so its loops exit
     * and it closes; the wait then lasts until no thread has a frame of a class ending in
     * .DownloadLaunchRunnable, so the next resume starts a new request and does not race the old
     * one.
     */
    private static void endPausedDownload(AtomicInteger requests) {
        requests.incrementAndGet();
        TestBackend.idleUntil(() -> Thread.getAllStackTraces().values().stream().flatMap(Arrays::stream)
                .noneMatch(frame -> frame.getClassName().endsWith(".DownloadLaunchRunnable")));
    }

    private static void assertStarted(Activity activity, Class<?> screen) {
        // getNextStartedActivity takes the intent it returns, so repeated checks see starts in
        // order and none is counted twice.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
