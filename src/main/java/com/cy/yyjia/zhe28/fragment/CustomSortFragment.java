/*
 * Hosts four game-list pages in a ViewPager under a tab strip whose titles come from
 * Constants.CUSTOM_SORT, and lets other code choose the starting page through a sticky EventBus
 * event. The fragment registers in onCreate, before its views are built, so a sticky MyEventModel
 * can arrive while viewPager is still null. In that case onEvent only stores the index in
 * showPage, and init applies it once the pager and indicator exist. Later events switch the page
 * directly. initMagicIndicator builds the tabs and binds them to the pager, so tapping a tab and
 * swiping stay in step.
 */
package com.cy.yyjia.zhe28.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseImmerseFragment;
import com.cy.yyjia.zhe28.constants.Constants;
import com.cy.yyjia.zhe28.model.MyEventModel;
import com.cy.yyjia.zhe28.widget.ScaleTransitionPagerTitleView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomSortFragment extends BaseImmerseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private EventBus eventBus;
    /**
     * The page to select, 0 unless an event set it; it is boxed, so it is unboxed when passed to
     * setCurrentItem.
     */
    private Integer showPage = 0;
    private List<Fragment> fragments;
    /**
     * String resource ids for the tab titles; its length sets the tab count, and tabs map to pager
     * pages by index.
     */
    private int[] OPEN;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_custom_sort, container, false);
    }

    /**
     * Sticky, so an event posted before this fragment registered is still delivered, on the main
     * thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MyEventModel event) {
        showPage = event.eventType;
        // The pager may not be bound yet when the event arrives during registration; init applies
        // showPage later.
        if (viewPager != null) viewPager.setCurrentItem(showPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = EventBus.getDefault();
        // Paired with the unregister in onDestroy so the bus stops holding a reference to the
        // destroyed fragment.
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        OPEN = Constants.CUSTOM_SORT;
        fragments = new ArrayList<>();
        // The first three pages get an "isCustom" argument of "yes"; the fourth gets no arguments.
        NewGameFragment f1 = new NewGameFragment();
        Bundle b1 = new Bundle();
        b1.putString("isCustom", "yes");
        f1.setArguments(b1);
        fragments.add(f1);
        SortFragment f2 = new SortFragment();
        Bundle b2 = new Bundle();
        b2.putString("isCustom", "yes");
        f2.setArguments(b2);
        fragments.add(f2);
        OpenServerFragment f3 = new OpenServerFragment();
        Bundle b3 = new Bundle();
        b3.putString("isCustom", "yes");
        f3.setArguments(b3);
        fragments.add(f3);
        fragments.add(new OrderGameFragment());
        // The child fragment manager ties the pages to this fragment's lifecycle, and getItem
        // hands back the instances built above.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Empty because the MagicIndicator tabs supply the titles, not the pager.
                return "";
            }

        });
        // With four pages the limit is 3, so every page stays alive and is not rebuilt when the
        // user swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        initMagicIndicator();
        // Applies a page chosen by a sticky event that arrived before the pager existed.
        viewPager.setCurrentItem(showPage);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null guard, since the count is read from OPEN, which init sets.
                return OPEN == null ? 0 : OPEN.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(mContext);
                // OPEN holds ints, so this calls the resource-id overload of setText.
                simplePagerTitleView.setText(OPEN[index]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.new_single_data));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager, and the helper bound below moves the
                        // indicator with it.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode gives the line the fixed 15dp width set below instead of the width of
                // the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                // The start and end of the line move at different rates, so the line stretches
                // while it slides.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.btn_purchase_subsidiary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void initImmersionBar() {
        // Dark status bar icons on a white bar, with the layout padded for the system bars.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }
}
