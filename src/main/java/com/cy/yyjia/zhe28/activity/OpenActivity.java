/*
 * Shows a tabbed pager whose mode comes from the "open_sort" intent extra. In "creditRecord" mode
 * it builds three IntegralDetailFragment pages; in any other mode it builds two OpenFragment pages
 * ("ready" and "already") for either test or server listings. onCreate fills the fragment list and
 * the OPEN title array, then installs the pager adapter. initMagicIndicator then builds a tab
 * strip from OPEN and binds it to the pager, so swipes and tab taps stay in step. The tab count
 * comes from OPEN.length and the page count from fragments.size(), so each title array is expected
 * to have one entry per page.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.constants.Constants;
import com.cy.yyjia.zhe28.fragment.IntegralDetailFragment;
import com.cy.yyjia.zhe28.fragment.OpenFragment;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.ScaleTransitionPagerTitleView;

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

public class OpenActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<Fragment> fragments;//Fragment集合
    /**
     * String resource ids of the tab titles, used both with getString and with setText(int); set
     * in onCreate before the indicator reads it.
     */
    private int[] OPEN;
    /**
     * First argument passed to each OpenFragment; it stays null in credit-record mode, where it is
     * not used.
     */
    private String type;

    @OnClick({R.id.iv_left})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // Any value other than "creditRecord" or "test" falls to server mode; for example "abc"
        // gives OPEN_SERVER with type "server".
        String open = getIntent().getExtras().getString("open_sort");

        fragments = new ArrayList<>();

        if (open.equals("creditRecord")) {
            OPEN = Constants.USER_CREDIT_RECORD;
            // Reads OPEN[0] to OPEN[2] as string ids for the pages' arguments, so
            // USER_CREDIT_RECORD needs at least three entries.
            for (int i = 0; i < 3; i++) {
                fragments.add(IntegralDetailFragment.newInstance(getResources().getString(OPEN[i])));
            }
        } else {
            if (open.equals("test")) {
                OPEN = Constants.OPEN_TEST;
                type = "test";
            } else {
                OPEN = Constants.OPEN_SERVER;
                type = "server";
            }

            // Both pages share the same type and "0", and differ only in the second argument.
            fragments.add(new OpenFragment(type, "ready", "0"));
            fragments.add(new OpenFragment(type, "already", "0"));
        }
        // Pages come straight from the prebuilt list; getPageTitle returns an empty string because
        // the visible titles are drawn by the MagicIndicator from OPEN instead.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
                return "";
            }
        });
        // Runs after the adapter is set, so that binding the indicator attaches it to a pager that
        // already has its pages.
        initMagicIndicator();
        viewPager.setCurrentItem(0);
        // The tab strip takes the place of the plain title text.
        tvTitle.setVisibility(View.GONE);
        magicIndicator.setVisibility(View.VISIBLE);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the tabs evenly across the full width instead of sizing them to
        // their text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return OPEN == null ? 0 : OPEN.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(mActivity);

                simplePagerTitleView.setText(OPEN[index]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.base_color));
                // index is captured per tab, so tapping tab 1 moves the pager to page 1.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 50dp width set below, whatever the
                // title's length.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.5));
                indicator.setLineWidth(UIUtil.dip2px(context, 50));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The leading edge accelerates and the trailing edge decelerates, so the line
                // stretches and then shrinks as it moves between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.base_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping also moves
        // the underline.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
