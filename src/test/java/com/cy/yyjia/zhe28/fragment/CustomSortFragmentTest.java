/*
 * Robolectric tests of the game calendar fragment placed in a bare FragmentActivity. Each child
 * page is found by its type and waited on until its RecyclerView has laid out rows from the test
 * backend. The test reserves the one upcoming game, then builds a second host to show that the
 * reservation comes back from the backend rather than from the first screen's state. It ends by
 * waiting for the category pages, so their late answers don't reach the next test.
 */
package com.cy.yyjia.zhe28.fragment;

import static com.cy.yyjia.zhe28.TestScreens.logInVerifiedUser;
import static com.cy.yyjia.zhe28.TestScreens.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The game calendar (CustomSortFragment, hosted in a plain activity): new games, open servers, reserving a game. */
@RunWith(RobolectricTestRunner.class)
public class CustomSortFragmentTest {

    private static Fragment page(FragmentActivity host, Class<? extends Fragment> type) {
        // Only the host's first fragment, the calendar, is searched. Among its child pages the
        // first of the given type with a created view is returned, and null is returned while the
        // pager has not built it yet.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return fragment;
            }
        }
        return null;
    }

    private static RecyclerView list(FragmentActivity host, Class<? extends Fragment> type) {
        // Waits for the page and then for an adapter and at least one laid-out child, because
        // callers read getChildAt(0) directly.
        TestBackend.idleUntil(() -> page(host, type) != null);
        RecyclerView list = page(host, type).getView().findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static FragmentActivity calendar() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs while the monitor of the object returned by TestBackend.start() is held,
        // so the fragment's views and first requests exist before calendar returns.
        synchronized (TestBackend.start()) {
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CustomSortFragment()).commitNow();
        }
        return host;
    }

    @Test
    public void calendarTabsListAndAReservationSticks() {
        logInVerifiedUser();
        FragmentActivity host = calendar();
        RecyclerView days = list(host, NewGameFragment.class);
        assertTrue(days.getAdapter().getItemCount() > 0);
        RecyclerView servers = list(host, OpenServerFragment.class);
        assertTrue(servers.getAdapter().getItemCount() > 0);

        // 热血篮球's only server opens in 5 days: the one game still to open
        RecyclerView coming = list(host, OrderGameFragment.class);
        assertEquals(1, coming.getAdapter().getItemCount());
        TextView name = coming.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("热血篮球", name.getText().toString());
        Button order = coming.getChildAt(0).findViewById(R.id.btn_order);
        assertTrue(order.isEnabled());
        // The enabled button reserves the game and toasts. Afterwards it is disabled, so the same
        // game can't be reserved twice from this screen.
        assertEquals("预约成功，开服前将提醒您", toastAfter(order));
        assertFalse(order.isEnabled());

        // opened again, the list shows the reservation the server keeps for this user
        FragmentActivity second = calendar();
        Button again = list(second, OrderGameFragment.class).getChildAt(0).findViewById(R.id.btn_order);
        assertFalse(again.isEnabled());
        assertEquals(host.getString(R.string.already_order_game), again.getText().toString());
        // the category pages' games come before the test ends (else their answer reaches the next test)
        list(host, SortFragment.class);
        list(second, SortFragment.class);
    }
}
