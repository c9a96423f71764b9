/*
 * Shows the user's coupons in three swipeable pages, with a tab strip above them. Each page is a
 * MyCouponListFragment, built up front and told by an "op" argument which list to load. The tab
 * labels come from the resource ids in Constants.MYCOUPON_TAG. ViewPagerHelper links the tab strip
 * and the ViewPager both ways: a tab click moves the pager, and a swipe moves the selected tab and
 * underline.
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
import com.cy.yyjia.zhe28.adapter.CouponListAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.constants.Constants;
import com.cy.yyjia.zhe28.fragment.MyCouponListFragment;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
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

public class MyCouponListActivity extends BaseActivity {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private CouponListAdapter mCouponListAdatper;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int indexPage = 1;
    private String type = "canUse";
    /**
     * Holds string resource ids. The tab count comes from this array's length, while the page
     * count comes from fragments, so the two are expected to line up index by index.
     */
    private int[] myCouponTags;
    /**
     * Built once in onCreate; the pager adapter hands out these same instances.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mycoupon_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.my_coupon_list_title));
        myCouponTags = Constants.MYCOUPON_TAG;
        fragments = new ArrayList<>();
        // Every page uses the same fragment class. Only the op value differs: "canUse", "used" and
        // "beOverdue", in tab order.
        MyCouponListFragment fragment1 = new MyCouponListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("op", "canUse");
        fragment1.setArguments(bundle1);
        fragments.add(fragment1);

        MyCouponListFragment fragment2 = new MyCouponListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("op", "used");
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        MyCouponListFragment fragment3 = new MyCouponListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("op", "beOverdue");
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);
        // getItem returns the ready-made fragments by position instead of creating new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // The pager gives no titles, because the tab labels come from the navigator adapter.
            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        // With three pages the limit is 2. From any page the other two stay within range, so none
        // of the fragments is torn down while switching.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        initMagicIndicator();
        // Opens on the first tab.
        viewPager.setCurrentItem(0);
    }

    private void initMagicIndicator() {
        LogUtils.E(" initMagicIndicator  1111");
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the tab titles evenly across the indicator's width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null tag array gives zero tabs rather than a crash.
                return null == myCouponTags ? 0 : myCouponTags.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                LogUtils.E(" initMagicIndicator  22222");
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(mActivity);

                // myCouponTags holds ints, so this resolves a string resource rather than printing
                // a number.
                simplePagerTitleView.setText(myCouponTags[index]);
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.new_single_data));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                // A tab click only moves the pager; the binding in ViewPagerHelper then updates
                // the tab strip.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LogUtils.E(" initMagicIndicator  3333");
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 15dp width set below, whatever the
                // width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                // The line's leading edge speeds up and its trailing edge slows down, with a
                // factor of 2, so the underline stretches while it moves between tabs.
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.btn_purchase_subsidiary));
                return indicator;
            }
        });
        LogUtils.E(" initMagicIndicator  4444");
        magicIndicator.setNavigator(commonNavigator);
        // The pager's scroll and selection events are passed to the indicator, so the selected
        // title and the underline follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initFrames(Integer size) {
    }

    @OnClick({R.id.iv_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
        }
    }

    private void requestData() {
    }

}
