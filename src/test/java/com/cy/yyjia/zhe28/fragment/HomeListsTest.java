/*
 * Robolectric tests that host the home, calendar and mine fragments in a bare activity, let
 * TestBackend answer their requests, and follow their taps into the screens they open. host starts
 * the backend, commits the fragment synchronously and idles the looper. remove detaches the
 * fragment so a test can check what it gives up. Several waits are there so that an answer still
 * in flight finishes inside its own test rather than reaching a later test or a fragment already
 * gone. readableTabs holds the selected-versus-unselected title colour check that the news and
 * shop screens share.
 */
package com.cy.yyjia.zhe28.fragment;

import static com.cy.yyjia.zhe28.TestScreens.answer;
import static com.cy.yyjia.zhe28.TestScreens.click;
import static com.cy.yyjia.zhe28.TestScreens.intent;
import static com.cy.yyjia.zhe28.TestScreens.logInVerifiedUser;
import static com.cy.yyjia.zhe28.TestScreens.open;
import static com.cy.yyjia.zhe28.TestScreens.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.TestBackend;
import com.cy.yyjia.zhe28.activity.MyGiftsActivity;
import com.cy.yyjia.zhe28.activity.MyPlayedActivity;
import com.cy.yyjia.zhe28.activity.NewsActivity;
import com.cy.yyjia.zhe28.activity.RankActivity;
import com.cy.yyjia.zhe28.activity.WelfareShopActivity;
import com.cy.yyjia.zhe28.adapter.MyCollectionAdapter;
import com.cy.yyjia.zhe28.js.SdkJs;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.MyEventModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.flyco.tablayout.SlidingTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.GameApi;

/** The native home and list fragments, hosted in a plain activity (the running app doesn't open them). */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    /** The home registers its host on its own bus for the shortcuts' page events, so its host has a subscriber. */
    public static class Host extends FragmentActivity {
        @Subscribe
        public void onEvent(MyEventModel event) {
        }
    }

    private static FragmentActivity host(Fragment fragment) {
        // The backend is started before the activity exists, so the fragment's first requests get
        // an answer.
        TestBackend.start();
        FragmentActivity host = Robolectric.buildActivity(Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Runs work the fragment posted while it was being created and resumed.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static void remove(FragmentActivity host, Fragment fragment) {
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    /** Title colours of the selected first tab and the unselected second, once the tabs are there. */
    private static void readableTabs(Activity screen, int id) {
        SlidingTabLayout tabs = screen.findViewById(id);
        // Tabs arrive with a backend answer, so the test waits for at least two before it reads
        // titles 0 and 1.
        TestBackend.idleUntil(() -> tabs.getTabCount() > 1);
        assertEquals(screen.getColor(R.color.base_color), tabs.getTitleView(0).getCurrentTextColor());
        assertEquals(screen.getColor(R.color.black), tabs.getTitleView(1).getCurrentTextColor());
    }

    @Test
    public void homeCardRankShortcutAndReadableTabTitles() {
        MobileGameFragment5144 home = new MobileGameFragment5144();
        FragmentActivity host = host(home);
        // the recommended card shows its players; 我玩过的 belongs to the hidden second module
        TestBackend.idleUntil(() -> home.getView().findViewById(R.id.play_num).isShown());
        assertFalse(home.getView().findViewById(R.id.mainsencond_titile).isShown());
        LinearLayout shortcuts = home.getView().findViewById(R.id.ll_screens);
        // The third shortcut, at index 2, must be the rank entry before it is tapped.
        assertEquals(host.getString(R.string.rank),
                ((TextView) shortcuts.getChildAt(2).findViewById(R.id.main_topic_title)).getText().toString());
        click(shortcuts.getChildAt(2));
        RankActivity rank = openNext(host, RankActivity.class);
        RecyclerView games = rank.findViewById(R.id.recyclerView);
        // A rank list filled by the backend shows that the shortcut opened a working screen.
        TestBackend.idleUntil(() -> games.getAdapter().getItemCount() > 0);
        // the home's first tab shows an icon instead of its title
        SlidingTabLayout homeTabs = home.getView().findViewById(R.id.slidtab);
        assertEquals(host.getColor(R.color.black), homeTabs.getTitleView(1).getCurrentTextColor());
        readableTabs(open(NewsActivity.class, intent(NewsActivity.class)), R.id.new_slide);
        readableTabs(open(WelfareShopActivity.class, intent(WelfareShopActivity.class)), R.id.tab_layout);
        TestBackend.settle(); // the shop's pages are still loading their goods
    }

    @Test
    public void portalPagesSwitchTheSortPagerWhileItLives() {
        CustomSortFragment sort = new CustomSortFragment();
        FragmentActivity host = host(sort);
        ViewPager pager = sort.getView().findViewById(R.id.view_pager);
        // showPage only posts the switch, and idling delivers it to the live pager: server selects
        // page 2 and order selects page 3.
        new SdkJs(host).showPage("server");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        new SdkJs(host).showPage("order");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        // the category page's games come before the fragment goes (else their answer reaches it unbound)
        for (Fragment page : sort.getChildFragmentManager().getFragments()) {
            // Pages that are not SortFragment map to null, which the wait accepts at once.
            RecyclerView games = page instanceof SortFragment ? page.getView().findViewById(R.id.recyclerView) : null;
            TestBackend.idleUntil(() -> games == null || games.getAdapter() != null && games.getAdapter().getItemCount() > 0);
        }
        remove(host, sort);
        // Removing the fragment is what takes it off the default EventBus, so it doesn't stay
        // subscribed after its view is gone.
        assertFalse(EventBus.getDefault().isRegistered(sort));
    }

    @Test
    public void mineShortcutsListTheUsersGiftsAndPlayedGamesNewestFirst() {
        logInVerifiedUser();
        Context app = RuntimeEnvironment.getApplication();
        // Seeds one gift for the user, so the gifts list waits for exactly one row.
        answer(listener -> HttpModel.getGiftList(app, "gift", SPModel.getUserId(app), "", "6", "", "", "", listener));
        // the games' own logins tell the platform of each play (the stand-in's hook)
        for (String gameId : new String[] {"2", "1", "2"}) {
            // Each call records one play for the user on the backend object that start() returns.
            GameApi.played(TestBackend.start(), SPModel.getUserId(app), gameId);
        }
        MineFragment mine = new MineFragment();
        FragmentActivity host = host(mine);
        click(mine.getView().findViewById(R.id.imv_gift));
        MyGiftsActivity gifts = openNext(host, MyGiftsActivity.class);
        RecyclerView list = gifts.findViewById(R.id.recyclerView);
        TestBackend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        click(mine.getView().findViewById(R.id.ll_played));
        RecyclerView played = openNext(host, MyPlayedActivity.class).findViewById(R.id.recyclerView);
        // Two rows, not three: the repeated plays of one game count as one entry.
        TestBackend.idleUntil(() -> played.getAdapter().getItemCount() == 2);
        assertEquals("三国志·霸业", ((MyCollectionAdapter) played.getAdapter()).getItem(0).getName());
        remove(host, mine);
    }
}
