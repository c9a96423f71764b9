/*
 * Robolectric tests that drive the app's screens against the test backend through the TestScreens
 * helpers. Most tests open an activity from an intent, wait with TestBackend.idleUntil until the
 * server's reply is shown, then click views and check texts, row counts, dialogs, toasts and the
 * next activity started. The private helpers hold the shared steps: list waits for a list's first
 * laid-out rows, fragment finds a hosted page by class, and backFinishes presses the title bar's
 * left icon and expects the screen to close. Tests that need an account call logInVerifiedUser
 * first. Some also seed server data through HttpModel calls wrapped in answer before the screen
 * under test opens.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.withText;
import static com.cy.yyjia.zhe28.TestScreens.answer;
import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.intent;
import static com.cy.yyjia.zhe28.TestScreens.logInVerifiedUser;
import static com.cy.yyjia.zhe28.TestScreens.open;
import static com.cy.yyjia.zhe28.TestScreens.openNext;
import static com.cy.yyjia.zhe28.TestScreens.text;
import static com.cy.yyjia.zhe28.TestScreens.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.bean.SubsidiaryInfo;
import com.cy.yyjia.zhe28.constants.Constants;
import com.cy.yyjia.zhe28.dialog.SubsidiaryDeleteDialog;
import com.cy.yyjia.zhe28.dialog.TransactionTipDialog;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.fragment.GameDetailGiftsFragment;
import com.cy.yyjia.zhe28.fragment.MobileGameFragment;
import com.cy.yyjia.zhe28.fragment.MobileGameFragment5144;
import com.cy.yyjia.zhe28.fragment.MessageFragment;
import com.cy.yyjia.zhe28.fragment.MyTransactionFragment;
import com.cy.yyjia.zhe28.fragment.SubsidiaryTransactionFragment;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.MyEventModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.widget.EmptyLayout;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import stubserver.TradeApi;
import stubserver.UserApi;

/** Each screen of the start's set opens as its caller starts it, shows its first content and goes back. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /** A list once its first page has come and been laid out. */
    private static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // Both conditions matter: an adapter can be set before any row is laid out. Waiting for at
        // least one child lets callers use getChildAt(0) and findViewHolderForAdapterPosition
        // right after this returns, without getting null.
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /**
     * Returns the first attached fragment of the given class, searching only the activity's own
     * support fragment manager and not child managers. When none matches, the test fails with the
     * class's simple name, e.g. "no MessageFragment".
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void backFinishes(Activity activity) {
        // Every screen passed here must have an R.id.iv_left view whose click finishes it;
        // isFinishing is checked at once, so the finish must happen inside the click handler.
        click(activity.findViewById(R.id.iv_left));
        assertTrue(activity.isFinishing());
    }

    /** The home screens' host: they register it on an EventBus, which wants a subscriber. */
    public static class Home extends FragmentActivity {
        @Subscribe
        public void onTab(MyEventModel event) {
        }
    }

    @Test
    public void homeSearchBoxesOpenTheSearchWithTheirWord() {
        // The host is built with Robolectric.buildActivity rather than open, and the backend is
        // started first so the fragment's first request has a server to answer it.
        TestBackend.start();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // MobileGameFragment5144 hands over its "大家都在搜: word" line, MobileGameFragment the typed word
        MobileGameFragment5144 hot = new MobileGameFragment5144();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hot).commitNow();
        TextView box = hot.getView().findViewById(R.id.edt_keyword);
        // The hot-word request fills the box asynchronously, and the box holds a prefix before the
        // word, hence endsWith rather than equals.
        TestBackend.idleUntil(() -> text(home, R.id.edt_keyword).endsWith("仙剑奇缘"));
        click(box);
        SearchActivity hotSearch = openNext(home, SearchActivity.class);
        // For the hot word, the backend's catalogue gives one search result and four recommended
        // games in the grid.
        assertEquals(1, list(hotSearch.getWindow().getDecorView(), R.id.rv_search_result).getAdapter().getItemCount());
        AdapterView<?> recommended = hotSearch.findViewById(R.id.gridView);
        TestBackend.idleUntil(() -> recommended.getAdapter() != null);
        assertEquals(4, recommended.getAdapter().getCount());
        backFinishes(hotSearch);

        MobileGameFragment typed = new MobileGameFragment();
        // replace, not add, so only the second fragment's views sit in android.R.id.content when
        // edt_keyword is looked up. The word is typed directly, and the new SearchActivity must
        // carry it in its own box.
        home.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, typed).commitNow();
        ((TextView) typed.getView().findViewById(R.id.edt_keyword)).setText("三国");
        click(typed.getView().findViewById(R.id.search_game));
        SearchActivity search = openNext(home, SearchActivity.class);
        assertEquals("三国", text(search, R.id.edt_keyword));
        assertEquals(1, list(search.getWindow().getDecorView(), R.id.rv_search_result).getAdapter().getItemCount());
    }

    @Test
    public void unzipDoneScreenLeadsToTheDownloadCenterWithTheStoredTask() {
        DownloadInfo task = new DownloadInfo();
        task.setTaskId(7);
        task.setAppId("1");
        task.setName("仙剑奇缘");
        task.setPkgname("com.example.xianjian");
        task.setUrl(TestBackend.url + "files/download/game/1.apk?gameId=1");
        task.setPath("仙剑奇缘");
        // The task is stored before PlayGameActivity opens, so the download center reads it back
        // as its single row. Its URL points at the test backend's APK path for game 1.
        task.save();
        PlayGameActivity done = open(PlayGameActivity.class, intent(PlayGameActivity.class));
        assertEquals(done.getString(R.string.play_game_title), text(done, R.id.tv_title));

        click(done.findViewById(R.id.btn_download_center));
        // One click on btn_download_center both finishes the done screen and starts
        // GameDownloadCenterActivity; openNext then picks up that started intent.
        assertTrue(done.isFinishing());
        GameDownloadCenterActivity center = openNext(done, GameDownloadCenterActivity.class);
        assertEquals(1, list(center.getWindow().getDecorView(), R.id.recyclerView).getAdapter().getItemCount());
        backFinishes(center);
    }

    @Test
    public void reviewFormOpensWithFiveStarsAndShowsPickedPictures() throws Exception {
        logInVerifiedUser();
        AppReviewActivity review = open(AppReviewActivity.class, intent(AppReviewActivity.class, "game_id", "1"));
        assertEquals(review.getString(R.string.game_review), text(review, R.id.tv_title));
        // The form opens with the fifth star selected, i.e. a five-star default rating.
        assertTrue(review.findViewById(R.id.ivStar5).isSelected());
        RecyclerView tiles = list(review.getWindow().getDecorView(), R.id.rcv_image);
        // Before any picture there is one tile. Its position 0 holds the iv_add button clicked
        // below, and after one picture is returned the count becomes 2.
        assertEquals(1, tiles.getAdapter().getItemCount());

        // a picture picked in the selector shows in its tile
        File picture = new File(review.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 8x8 PNG is written so the tile's image loader has a decodable file to show.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add));
        // The picker itself never runs. The intent the form started for a result is answered
        // directly with RESULT_OK and a "select_result" string list holding the file's path.
        shadowOf(review).receiveResult(shadowOf(review).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(picture.getPath()))));
        // Loading the picture into iv_image is asynchronous, so the wait is for both a bound
        // holder at position 0 and a drawable on its image.
        TestBackend.idleUntil(() -> tiles.findViewHolderForAdapterPosition(0) != null && ((ImageView) tiles
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image)).getDrawable() != null);
        assertEquals(2, tiles.getAdapter().getItemCount());
        backFinishes(review);
    }

    @Test
    public void transactionDetailShowsTheListingAndItsTip() throws ParseException {
        TransactionDetailActivity detail = open(TransactionDetailActivity.class,
                intent(TransactionDetailActivity.class, "roleId", "1"));
        // The name is the first field waited for. The price, server and role are read only after
        // it because they arrive in the same reply.
        TestBackend.idleUntil(() -> text(detail, R.id.td_role_name).equals("仙剑满级号"));
        assertEquals("188.00", text(detail, R.id.td_role_price));
        assertEquals("仙缘1服", text(detail, R.id.td_district_service));
        assertEquals("紫萱", text(detail, R.id.td_role));
        // listed 11 days before the backend started (its dateline comes in seconds)
        Date listed = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(text(detail, R.id.td_shelves_time));
        long age = System.currentTimeMillis() - listed.getTime();
        // The window of 10 to 12 days around the expected 11 absorbs the minute-only precision of
        // the shown time and the time the test itself takes.
        assertTrue(age > TimeUnit.DAYS.toMillis(10) && age < TimeUnit.DAYS.toMillis(12));
        // The listing carries three screenshots, one child of ll_screen each.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.ll_screen)).getChildCount());

        click(detail.findViewById(R.id.iv_question));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TransactionTipDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Clicking the second thumbnail (index 1) opens the viewer on that picture, so it must
        // read "2/3".
        click(((ViewGroup) detail.findViewById(R.id.ll_screen)).getChildAt(1));
        // started from the application context in a new task
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppScreenActivity.class.getName(), next.getComponent().getClassName());
        AppScreenActivity viewer = open(AppScreenActivity.class, next);
        assertEquals("2/3", text(viewer, R.id.tv_index));
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Tapping a page in the viewer closes it.
        click(pager.getChildAt(0));
        assertTrue(viewer.isFinishing());
        backFinishes(detail);
    }

    @Test
    public void buyingOpensPayWithTheOrderAndMyTradesListIt() {
        // The returned phone number is kept to look up the verification code the backend sends to
        // it.
        String phone = logInVerifiedUser();
        TransactionDetailActivity detail = open(TransactionDetailActivity.class,
                intent(TransactionDetailActivity.class, "roleId", "5"));
        TestBackend.idleUntil(() -> text(detail, R.id.td_role_name).equals("篮球全明星号"));
        click(detail.findViewById(R.id.td_purchase));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The purchase dialog formats the listing's price 128.00 into compute_money_tip.
        assertEquals(detail.getString(R.string.compute_money_tip, "128.00"), ((TextView) dialog.findViewById(R.id.compute_money_tip)).getText().toString());
        assertEquals("验证码已发送", toastAfter(dialog.findViewById(R.id.get_verify_code)));
        ((EditText) dialog.findViewById(R.id.verify_code)).setText(UserApi.lastCode(phone));
        click(dialog.findViewById(R.id.confirm_protocol));
        // The protocol box is ticked before confirming; confirm_sell is clicked only after the
        // code and the tick are in place.
        click(dialog.findViewById(R.id.confirm_sell));

        PayActivity pay = openNext(detail, PayActivity.class);
        TestBackend.idleUntil(() -> text(pay, R.id.tv_game_name).equals("热血篮球"));
        assertEquals(pay.getString(R.string.pay_money, "128.00"), text(pay, R.id.tv_money));
        assertEquals(pay.getString(R.string.pay_status_unpaid), text(pay, R.id.tv_pay_status));
        backFinishes(pay);
        // the payment gateway's notice (the stand-in's hook): the trade waits for the buyer's confirmation
        TradeApi.paid(TestBackend.start(), text(pay, R.id.tv_order_number).substring("订单号：".length()));

        SubsidiaryTransactionActivity trading = open(SubsidiaryTransactionActivity.class,
                intent(SubsidiaryTransactionActivity.class));
        // My trades are read from the MyTransactionFragment page's own recyclerView, not the
        // market page's.
        RecyclerView mine = list(fragment(trading, MyTransactionFragment.class).getView(), R.id.recyclerView);
        assertEquals(1, mine.getAdapter().getItemCount());
        View trade = mine.getChildAt(0);
        assertEquals("待确认收货", ((TextView) trade.findViewById(R.id.transaction_state)).getText().toString());
        // The regex accepts hours 71 or 72 followed by minutes and seconds, so the time the test
        // takes between payment and this check cannot make it fail.
        assertTrue(((TextView) trade.findViewById(R.id.tv_confirmTime)).getText().toString().matches("7[12]:\\d\\d:\\d\\d"));
        assertEquals("确认收货成功", toastAfter(trade.findViewById(R.id.btn_handle)));
        // Confirming receipt updates the same row's state text in place, without a reload.
        assertEquals("已购买", ((TextView) trade.findViewById(R.id.transaction_state)).getText().toString());
    }

    @Test
    public void tradingListsTheMarketAndMyTradesNeedLogin() {
        SubsidiaryTransactionActivity trading = open(SubsidiaryTransactionActivity.class,
                intent(SubsidiaryTransactionActivity.class));
        assertEquals(trading.getString(R.string.role_transaction_title), text(trading, R.id.tv_title));
        RecyclerView market = list(fragment(trading, SubsidiaryTransactionFragment.class).getView(), R.id.recyclerView);
        assertTrue(market.getAdapter().getItemCount() > 0);

        // The tab is found by its title, the string of Constants.SUBSIDIARY_FRAGMENT[1]. Logged
        // out, clicking it starts LoginActivity and the pager stays on page 0.
        click(withText(trading.findViewById(R.id.magic_indicator), trading.getString(Constants.SUBSIDIARY_FRAGMENT[1])));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(trading).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((ViewPager) trading.findViewById(R.id.subsidiary_fragment)).getCurrentItem());
        backFinishes(trading);
    }

    @Test
    public void subAccountsListByGameAndOneIsDeleted() {
        logInVerifiedUser();
        // Both accounts are added for game "1", so the all-games list shows one game row and that
        // game's screen two accounts.
        for (String name : new String[]{"小号一", "小号二"}) {
            answer(listener -> HttpModel.subsidiaryAccount(RuntimeEnvironment.getApplication(), "add", "",
                    SPModel.getUserId(RuntimeEnvironment.getApplication()), name, "1", "", listener));
        }
        AllSubsidiaryActivity all = open(AllSubsidiaryActivity.class, intent(AllSubsidiaryActivity.class));
        RecyclerView games = list(all.getWindow().getDecorView(), R.id.recyclerView);
        assertEquals(1, games.getAdapter().getItemCount());
        // the search box is one line: Enter searches what was typed
        EditText keyword = all.findViewById(R.id.edt_keyword);
        keyword.setText("仙剑");
        // Enter is sent as a down and an up event. The box keeps its single line of text rather
        // than gaining a line break.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("仙剑", keyword.getText().toString());

        click(games.findViewHolderForAdapterPosition(0).itemView);
        SubsidiaryBelongGameActivity accounts = openNext(all, SubsidiaryBelongGameActivity.class);
        assertEquals("仙剑奇缘", text(accounts, R.id.tv_title));
        RecyclerView rows = list(accounts.getWindow().getDecorView(), R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        // a row's own delete button removes that row
        click(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subsidiary_bg_delete));
        // The row's delete button opens a confirm dialog. Its btn_sure does the delete, and the
        // list drops from 2 rows to 1.
        assertEquals("小号删除成功", toastAfter(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure)));
        assertEquals(1, rows.getAdapter().getItemCount());
        // Ticking a row's checkbox shows the delete bar. btn_sure_delete then asks through
        // SubsidiaryDeleteDialog, and confirming leaves 0 rows.
        click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox_select));
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.ll_delete_bar).getVisibility());
        click(accounts.findViewById(R.id.btn_sure_delete));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubsidiaryDeleteDialog);
        assertEquals("小号删除成功", toastAfter(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure)));
        assertEquals(0, rows.getAdapter().getItemCount());

        backFinishes(accounts);
        backFinishes(all);
    }

    @Test
    public void renamingASubAccountKeepsEveryGamesAccountsListed() {
        logInVerifiedUser();
        // Game ids "1", "1" and "2" give three accounts named from their game id, across two
        // games. The manager lists all three, and the third (index 2) belongs to game "2".
        for (String game : new String[]{"1", "1", "2"}) {
            answer(listener -> HttpModel.subsidiaryAccount(RuntimeEnvironment.getApplication(), "add", "",
                    SPModel.getUserId(RuntimeEnvironment.getApplication()), "小号" + game, game, "", listener));
        }
        SubsidiaryMgrActivity manager = open(SubsidiaryMgrActivity.class, intent(SubsidiaryMgrActivity.class));
        AdapterView<?> accounts = manager.findViewById(R.id.listView);
        // The list is an AdapterView, so the wait is for three child views rather than
        // RecyclerView rows.
        TestBackend.idleUntil(() -> accounts.getAdapter() != null && accounts.getChildCount() == 3);
        click(accounts.getChildAt(2).findViewById(R.id.tv_modify));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.edt_username)).setText("三国小号");
        assertEquals("修改成功", toastAfter(dialog.findViewById(R.id.btn_ok)));
        assertEquals(3, accounts.getAdapter().getCount());
        // After the rename the list still holds three accounts, and the item at index 2 carries
        // the new name, so renaming does not drop other games' accounts.
        assertEquals("三国小号", ((SubsidiaryInfo) accounts.getAdapter().getItem(2)).getName());
    }

    @Test
    public void messagesOpen() {
        MessageActivity messages = open(MessageActivity.class, intent(MessageActivity.class));
        assertEquals(messages.getString(R.string.message_title), text(messages, R.id.tv_title));
        assertTrue(fragment(messages, MessageFragment.class).isAdded());
        backFinishes(messages);
    }

    @Test
    public void rechargeShowsTheBalanceFromTheServer() {
        logInVerifiedUser();
        // Clearing the stored money means the shown balance can only come from the server's reply,
        // which formats to "0.00".
        SPModel.setUserMoney(RuntimeEnvironment.getApplication(), "");
        RechargeActivity recharge = open(RechargeActivity.class, intent(RechargeActivity.class));
        TestBackend.idleUntil(() -> text(recharge, R.id.tv_balance).equals(recharge.getString(R.string.recharge_balance, "0.00")));
        backFinishes(recharge);
    }

    @Test
    public void gameGiftsListByCategoryAndOpenAGift() {
        GameGiftsActivity gifts = open(GameGiftsActivity.class,
                intent(GameGiftsActivity.class, "game_id", "1", "game_name", "仙剑奇缘"));
        assertEquals(gifts.getString(R.string.game_gifts_title, "仙剑奇缘"), text(gifts, R.id.tv_title));
        // The gift pages are created by the screen after setup, so the wait is for a
        // GameDetailGiftsFragment whose view exists before fragment() looks for it.
        TestBackend.idleUntil(() -> gifts.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof GameDetailGiftsFragment && f.getView() != null));
        RecyclerView list = list(fragment(gifts, GameDetailGiftsFragment.class).getView(), R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        click(list.findViewHolderForAdapterPosition(0).itemView);
        GiftDetailActivity gift = openNext(gifts, GiftDetailActivity.class);
        TestBackend.idleUntil(() -> text(gift, R.id.tv_name).equals("仙剑奇缘新手礼包"));
        assertEquals("仙剑奇缘", text(gift, R.id.tv_catagory_name2));
        assertEquals(2, list(gift.getWindow().getDecorView(), R.id.gift_detail_recycle).getAdapter().getItemCount());

        // receiving shows and copies the claim's "code" field, as GameGiftsHolder reads it
        logInVerifiedUser();
        assertEquals(gift.getString(R.string.receive_successful), toastAfter(gift.findViewById(R.id.gift_receiver)));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The code is checked by its shape only, "XJ" plus six digits or capitals, since the
        // backend issues a fresh one per claim.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_code)).getText().toString().matches("XJ[0-9A-Z]{6}"));
        // btn_ok copies the dialog's code to the clipboard, so both texts must be equal.
        click(dialog.findViewById(R.id.btn_ok));
        ClipboardManager clipboard = (ClipboardManager) gift.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) dialog.findViewById(R.id.tv_code)).getText().toString(),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        backFinishes(gift);

        // received from its row, the gift shows so when the row is shown again
        assertEquals(gifts.getString(R.string.receive_successful), toastAfter(list.getChildAt(0).findViewById(R.id.circleProgressbar)));
        // Rebinding row 0 and waiting for layout shows that the received state is kept in the
        // row's data, not only in the views changed by the click.
        list.getAdapter().notifyItemChanged(0);
        TestBackend.idleUntil(() -> !list.isLayoutRequested());
        assertEquals("已领取", ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        backFinishes(gifts);
    }

    @Test
    public void theGiftCentreCopiesTheCodeOfAGiftJustReceived() {
        logInVerifiedUser();
        GiftActivity centre = open(GiftActivity.class, intent(GiftActivity.class));
        // the newest gift free and not yet all given out
        RecyclerView gifts = list(centre.getWindow().getDecorView(), R.id.recyclerView);
        // Scrolling to position 2 makes the RecyclerView bind that row, since
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        gifts.scrollToPosition(2);
        TestBackend.idleUntil(() -> gifts.findViewHolderForAdapterPosition(2) != null);
        View gift = gifts.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("热血篮球球星礼包", ((TextView) gift.findViewById(R.id.tv_name)).getText().toString());
        View receive = gift.findViewById(R.id.btn_receive);
        assertEquals(centre.getString(R.string.receive_successful), toastAfter(receive));
        String code = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_code)).getText().toString();
        ShadowDialog.getLatestDialog().dismiss();
        // the button now copies that code
        assertEquals("复制成功", toastAfter(receive));
        ClipboardManager clipboard = (ClipboardManager) centre.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void gameGiftsComeBackWithTheirListWhenTheScreenIsRecreated() {
        TestBackend.start();
        ActivityController<GameGiftsActivity> screen = Robolectric.buildActivity(GameGiftsActivity.class,
                intent(GameGiftsActivity.class, "game_id", "1", "game_name", "仙剑奇缘")).setup();
        TestBackend.idleUntil(() -> giftsListed(screen.get()));

        // as on rotation: the screen and its pages are made anew from the saved state
        GameGiftsActivity gifts = screen.recreate().get();
        assertEquals(gifts.getString(R.string.game_gifts_title, "仙剑奇缘"), text(gifts, R.id.tv_title));
        TestBackend.idleUntil(() -> giftsListed(gifts));
        backFinishes(gifts);
    }

    /** Every gift page has had its answer (a reply still on its way would reach a page the recreation
     *  destroyed), and one of them lists the game's one gift. */
    private static boolean giftsListed(GameGiftsActivity screen) {
        List<View> pages = new ArrayList<>();
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof GameDetailGiftsFragment && page.getView() != null) pages.add(page.getView());
        }
        // The && chain short-circuits: list, which itself waits for rows, is only called once at
        // least one page has a view and no page's EmptyLayout is still loading.
        return !pages.isEmpty() && pages.stream().noneMatch(page -> page.<EmptyLayout>findViewById(R.id.empty_view).isLoading())
                && pages.stream().anyMatch(page -> list(page, R.id.recyclerView).getAdapter().getItemCount() == 1);
    }
}
