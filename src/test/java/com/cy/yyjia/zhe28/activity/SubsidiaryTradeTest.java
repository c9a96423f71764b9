/*
 * Robolectric tests of selling a user's sub-account: the sell form's limits and checks, the market
 * and the seller's trades after a sale, and searching the all-games sub-account screen. The sell
 * form reads its fee and minimum-price values from Globals, so each sell test sets those fields
 * before opening it. Accounts are seeded through HttpModel.subsidiaryAccount wrapped in answer,
 * and the created account's id is read from the JSON reply. The local list helper finds a page by
 * fragment class and waits for its first laid-out row; text reads a TextView inside a row or form.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.answer;
import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.intent;
import static com.cy.yyjia.zhe28.TestScreens.logInVerifiedUser;
import static com.cy.yyjia.zhe28.TestScreens.open;
import static com.cy.yyjia.zhe28.TestScreens.openNext;
import static com.cy.yyjia.zhe28.TestScreens.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.bean.SubsidiaryInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.fragment.MyTransactionFragment;
import com.cy.yyjia.zhe28.fragment.SubsidiaryTransactionFragment;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.widget.ItemMenuView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.UserApi;

/** Selling one of the user's sub-accounts: the form, the market and the user's trades. */
@RunWith(RobolectricTestRunner.class)
public class SubsidiaryTradeTest {

    private static RecyclerView list(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                // Each page keeps its list under the same id, so the fragment's own view is
                // searched to tell the market page from my-trades.
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                TestBackend.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
                return list;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anAppGameSubAccountIsSoldListedAndTakenDown() {
        String phone = logInVerifiedUser();
        Context app = RuntimeEnvironment.getApplication();
        // The add call's reply is parsed as a list of SubsidiaryInfo. Its first entry's id is
        // passed to the sell form as "subsidiaryId".
        List<SubsidiaryInfo> mine = JsonUtils.jsonToList(answer(listener -> HttpModel.subsidiaryAccount(app, "add", "",
                SPModel.getUserId(app), "球队小号", "6", "", listener)), SubsidiaryInfo.class);
        // start-up copies the account config (catalogue: profitfee 5, profitfee_low 5, moneymin 6)
        Globals.PROFIT_FEE = "5";
        Globals.PROFIT_FEE_LOW = "5";
        Globals.MONEY_MIN = "6";
        SellSubsidiaryActivity sell = open(SellSubsidiaryActivity.class, intent(SellSubsidiaryActivity.class,
                "gameName", "热血篮球", "gameId", "6", "gameType", "gameapp", "subsidiaryName", "球队小号",
                "subsidiaryId", mine.get(0).getId()));
        View form = sell.getWindow().getDecorView();
        assertEquals("出售小号", text(form, R.id.tv_title));
        assertEquals(sell.getString(R.string.sale_limit, "5%", "5"), text(form, R.id.limit_by_share));
        // The hint shows the minimum price from Globals.MONEY_MIN, 6.
        assertEquals("不低于6元", ((EditText) sell.findViewById(R.id.sale_subsidiary_price)).getHint().toString());
        // an app game asks for the device type, so its row shows
        ItemMenuView device = sell.findViewById(R.id.add_mobile_type);
        // The row is visible because the intent's gameType is "gameapp".
        assertEquals(View.VISIBLE, device.getVisibility());
        click(device);
        // Choosing the android option in the device dialog fills the device row before submitting.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.android));
        ((ItemMenuView) sell.findViewById(R.id.sale_subsidiary_district)).setData("街头1服");
        ((ItemMenuView) sell.findViewById(R.id.subsidiary_role_name)).setData("灌篮高手");
        ((ItemMenuView) sell.findViewById(R.id.subsidiary_role_name2)).setData("全明星球员号");
        ((EditText) sell.findViewById(R.id.sale_subsidiary_price)).setText("66");
        click(sell.findViewById(R.id.sale_subsidiary_confirm));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("验证码已发送", toastAfter(dialog.findViewById(R.id.get_verify_code)));
        click(dialog.findViewById(R.id.confirm_protocol));
        // without the code the dialog stays for it
        assertEquals(sell.getString(R.string.verify_code_can_not_empty), toastAfter(dialog.findViewById(R.id.confirm_sell)));
        // With an empty code the confirm click only toasts, and the dialog's view stays attached
        // for the code to be typed.
        assertTrue(dialog.isAttachedToWindow());
        ((EditText) dialog.findViewById(R.id.verify_code)).setText(UserApi.lastCode(phone));
        assertEquals("小号出售成功", toastAfter(dialog.findViewById(R.id.confirm_sell)));

        // the market lists it newest first, and the seller's trades hold it for sale
        SubsidiaryTransactionActivity trading = openNext(sell, SubsidiaryTransactionActivity.class);
        // The new listing is the market's first row, its price shown as "¥66" from the 66 entered.
        View listed = list(trading, SubsidiaryTransactionFragment.class).getChildAt(0);
        assertEquals("热血篮球", text(listed, R.id.rt_game_name));
        assertEquals("¥66", text(listed, R.id.rt_role_price));
        RecyclerView trades = list(trading, MyTransactionFragment.class);
        View trade = trades.getChildAt(0);
        assertEquals("出售中", text(trade, R.id.transaction_state));
        // Taking the listing down changes its state text in the same row.
        assertEquals("下架成功", toastAfter(trade.findViewById(R.id.btn_handle)));
        assertEquals("已下架", text(trade, R.id.transaction_state));
        // the row shown again keeps it
        trades.getAdapter().notifyItemChanged(0);
        TestBackend.idleUntil(() -> !trades.isLayoutRequested());
        assertEquals("已下架", text(trades.getChildAt(0), R.id.transaction_state));
    }

    @Test
    public void aPriceOfOnlyADotHidesTheEarningsAndAsksForAPrice() {
        // No login is needed: this test never reaches the verification dialog.
        Globals.PROFIT_FEE = "5";
        Globals.PROFIT_FEE_LOW = "5";
        Globals.MONEY_MIN = "6";
        SellSubsidiaryActivity sell = open(SellSubsidiaryActivity.class, intent(SellSubsidiaryActivity.class,
                "gameName", "星际冒险", "gameId", "3", "gameType", "gameweb", "subsidiaryName", "舰长小号",
                "subsidiaryId", "1"));
        EditText price = sell.findViewById(R.id.sale_subsidiary_price);
        View earnings = sell.findViewById(R.id.money_by_share);
        price.setText("66");
        assertEquals(View.VISIBLE, earnings.getVisibility());
        price.setText(".");
        // With "66" the earnings line shows; with "." alone it is hidden.
        assertEquals(View.GONE, earnings.getVisibility());
        ((ItemMenuView) sell.findViewById(R.id.sale_subsidiary_district)).setData("银河1服");
        ((ItemMenuView) sell.findViewById(R.id.subsidiary_role_name)).setData("舰长");
        ((ItemMenuView) sell.findViewById(R.id.subsidiary_role_name2)).setData("满级舰长号");
        // Even with the other fields filled, confirming with "." as price only toasts
        // add_price_tip.
        assertEquals(sell.getString(R.string.add_price_tip), toastAfter(sell.findViewById(R.id.sale_subsidiary_confirm)));
    }

    @Test
    public void aSearchAfterOneThatFoundNothingListsOnlyTheGamesMatched() {
        logInVerifiedUser();
        Context app = RuntimeEnvironment.getApplication();
        answer(listener -> HttpModel.subsidiaryAccount(app, "add", "", SPModel.getUserId(app), "仙剑小号", "1", "", listener));
        answer(listener -> HttpModel.subsidiaryAccount(app, "add", "", SPModel.getUserId(app), "球队小号", "6", "", listener));
        AllSubsidiaryActivity games = open(AllSubsidiaryActivity.class, intent(AllSubsidiaryActivity.class));
        RecyclerView list = games.findViewById(R.id.recyclerView);
        View shown = games.findViewById(R.id.refreshLayout);
        // Two accounts in two different games give two rows before any search.
        TestBackend.idleUntil(() -> list.getChildCount() == 2);

        ((EditText) games.findViewById(R.id.edt_keyword)).setText("没有这个游戏");
        click(games.findViewById(R.id.iv_search));
        // A search with no match hides refreshLayout, with the empty view shown instead.
        TestBackend.idleUntil(() -> shown.getVisibility() == View.GONE); // the empty view instead
        ((EditText) games.findViewById(R.id.edt_keyword)).setText("热血篮球");
        click(games.findViewById(R.id.iv_search));
        // The second search must bring refreshLayout back and finish layout. Checking both adapter
        // count and child count shows no stale row is left from before the empty result.
        TestBackend.idleUntil(() -> shown.getVisibility() == View.VISIBLE && !list.isLayoutRequested());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, list.getChildCount());
        assertEquals("热血篮球", text(list.getChildAt(0), R.id.subsidiary_all_name));
        // The matched game's row counts its one seeded account.
        assertEquals("1个小号", text(list.getChildAt(0), R.id.subsidiary_all_number));
    }
}
