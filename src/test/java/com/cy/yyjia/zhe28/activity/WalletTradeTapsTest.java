/*
 * Robolectric tests that tap through the wallet and trade screens and check which screen each tap
 * opens and what that screen lists. They use the TestScreens helpers to open activities, click
 * views and catch toasts, and TestBackend to idle the main looper until a condition holds. The
 * first test receives one coupon through HttpModel before the wallet opens, so the coupon list it
 * reaches must hold exactly that row. The second walks the trade hub to its rules page and then to
 * the trading list, whose unfiltered row count is the baseline that a keyword search must shrink
 * and closing the search must restore. rows and find share the search for the first visible,
 * non-empty list.
 */
package com.cy.yyjia.zhe28.activity;

import static com.cy.yyjia.zhe28.TestScreens.answer;
import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.intent;
import static com.cy.yyjia.zhe28.TestScreens.logInVerifiedUser;
import static com.cy.yyjia.zhe28.TestScreens.open;
import static com.cy.yyjia.zhe28.TestScreens.openNext;
import static com.cy.yyjia.zhe28.TestScreens.toastAfter;
import static com.cy.yyjia.zhe28.TestScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Taps of the wallet and trade screens that did nothing, joined to what their sibling screens open. */
@RunWith(RobolectricTestRunner.class)
public class WalletTradeTapsTest {

    /** The first list in the screen with rows in it, once the backend has answered. */
    private static RecyclerView rows(View root) {
        // A one-element array lets the lambda below store what it found, because a lambda can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // The assignment sits inside the wait condition, so the wait ends on the first non-null
        // search result and that same result is returned.
        TestBackend.idleUntil(() -> (list[0] = find(root)) != null);
        return list[0];
    }

    private static RecyclerView find(View view) {
        // Depth-first, with children in index order. A view wins only if it is shown and its
        // adapter already holds at least one item, so a hidden or still-empty list is passed over
        // and the search goes on into other branches.
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        // The loop condition doubles as the ViewGroup check, so a leaf view runs zero iterations
        // and falls through to null.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void vouchersOpenMyCouponsWithTheOneReceived() {
        logInVerifiedUser();
        Context app = RuntimeEnvironment.getApplication();
        // The coupon is received for the logged-in user before the wallet opens, which is why the
        // coupon list must hold exactly one row. It needs the user id that logInVerifiedUser
        // stored.
        answer(listener -> HttpModel.getReceiveCoupon(app, "receive", "1", SPModel.getUserId(app), "1", listener));
        MyWalletActivity wallet = open(MyWalletActivity.class, intent(MyWalletActivity.class));
        click(wallet.findViewById(R.id.imv_vouchers));
        MyCouponListActivity coupons = openNext(wallet, MyCouponListActivity.class);
        assertEquals(1, rows(coupons.getWindow().getDecorView()).getAdapter().getItemCount());

        // an expired coupon's detail (catalogue coupon 3) shows the expired stamp, not the used one
        CouponDetailActivity expired = open(CouponDetailActivity.class, intent(CouponDetailActivity.class, "coupon_id", "3"));
        // The receive button turning disabled marks the detail's answer as arrived, and only then
        // are the stamps read.
        TestBackend.idleUntil(() -> !expired.findViewById(R.id.btn_receive).isEnabled());
        assertEquals(View.VISIBLE, expired.findViewById(R.id.iv_overdue).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.iv_used).getVisibility());
    }

    @Test
    public void tradeHubOpensTheRulesAndTheTradingWhoseSearchFiltersTheListings() {
        TransactionActivity hub = open(TransactionActivity.class, intent(TransactionActivity.class));
        click(hub.findViewById(R.id.iv_to_left));
        TradeNoteActivity notes = openNext(hub, TradeNoteActivity.class);
        // The rules text comes from the backend, so the test waits for any text before it looks
        // for the known sentence.
        TestBackend.idleUntil(() -> ((TextView) notes.findViewById(R.id.tv_content)).length() > 0);
        assertTrue(((TextView) notes.findViewById(R.id.tv_content)).getText().toString().contains("购买小号后，角色将转入您的账号"));
        click(notes.findViewById(R.id.iv_left));
        // The back arrow finishes the rules screen only, and the hub stays open for the next tap.
        assertTrue(notes.isFinishing());

        click(hub.findViewById(R.id.tv_right));
        SubsidiaryTransactionActivity trading = openNext(hub, SubsidiaryTransactionActivity.class);
        RecyclerView market = rows(trading.getWindow().getDecorView());
        // The unfiltered count: the search below must go under it, and closing the search must
        // return to it.
        int all = market.getAdapter().getItemCount();
        click(trading.findViewById(R.id.role_transaction_sear));
        assertEquals(View.VISIBLE, trading.findViewById(R.id.rela_subsidiary_sear).getVisibility());
        // Submitting while the keyword is still empty only toasts the input prompt.
        assertEquals(trading.getString(R.string.input_keyword), toastAfter(trading.findViewById(R.id.tv_right)));
        type(trading, R.id.edt_keyword, "仙剑");
        click(trading.findViewById(R.id.tv_right));
        // A filtered answer must be non-empty and strictly smaller than the baseline, so an empty
        // result or the whole list does not end this wait.
        TestBackend.idleUntil(() -> market.getAdapter().getItemCount() > 0 && market.getAdapter().getItemCount() < all);
        click(trading.findViewById(R.id.iv_left2));
        assertEquals(View.VISIBLE, trading.findViewById(R.id.rela_subsidiary_title).getVisibility());
        // Closing the search brings the title bar back and reloads the full list to its baseline
        // count.
        TestBackend.idleUntil(() -> market.getAdapter().getItemCount() == all);
    }
}
