/*
 * Runs the account-trading screen: a ViewPager of three fragments under a MagicIndicator tab bar,
 * plus header controls that open other screens. onCreate fills the header, builds the fragment
 * list and sets the pager adapter, then calls initMagicIndicator, which builds the tabs and binds
 * them to the pager so that swiping and tapping stay in step. The fragments field is shared
 * between onCreate, which fills it, and the adapter, which reads positions and count from it.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.constants.Constants;
import com.cy.yyjia.zhe28.fragment.NewsFragment;
import com.cy.yyjia.zhe28.fragment.PurchaseFragment;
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

public class TransactionActivity extends BaseActivity {
    /**
     * Pages of the pager in tab order; filled in onCreate before setAdapter, because the adapter
     * reads it for every lookup and count.
     */
    private List<Fragment> fragments;
    @BindView(R.id.iv_to_left)
    ImageView ivInstr;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvMyTransaction;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator_account)
    MagicIndicator magicIndicator;



    /**
     * One ButterKnife handler for the three header controls: back closes the screen, the right
     * text opens SubsidiaryTransactionActivity, and the explain icon opens TradeNoteActivity.
     */
    @OnClick({R.id.iv_left, R.id.tv_right, R.id.iv_to_left})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_right:
                JumpUtils.Jump2OtherActivity(mActivity, SubsidiaryTransactionActivity.class);
                break;
            case R.id.iv_to_left:
                JumpUtils.Jump2OtherActivity(mActivity, TradeNoteActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(R.string.account_transaction);
        tvMyTransaction.setText(R.string.my_transaction);
        ivInstr.setImageDrawable(getResources().getDrawable(R.drawable.ic_explain));
        // The right text and the explain icon are made visible here so this screen's header shows
        // both extra controls.
        tvMyTransaction.setVisibility(View.VISIBLE);
        ivInstr.setVisibility(View.VISIBLE);

        // Three pages: positions 0 and 2 are separate PurchaseFragment instances and position 1 is
        // a NewsFragment.
        fragments = new ArrayList<>();
        fragments.add(new PurchaseFragment());
        fragments.add(new NewsFragment());
        fragments.add(new PurchaseFragment());

        // FragmentPagerAdapter keeps fragments it has created in the fragment manager and calls
        // getItem only for positions it has not yet added; getItem hands back the prebuilt
        // instance.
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
                // Tab labels come from the MagicIndicator adapter, so the pager's own titles are
                // left empty.
                return "";
            }
        });
        // Called after the adapter is set, because ViewPagerHelper.bind forwards the pager's
        // scroll and selection events to the indicator.
        initMagicIndicator();
        viewPager.setCurrentItem(0);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count is the length of Constants.ACCOUNT_TRANSACTION, or 0 when the
                // array is null; it is taken from that array, not from the fragment list.
                return Constants.ACCOUNT_TRANSACTION == null ? 0 : Constants.
                        ACCOUNT_TRANSACTION.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(mActivity);
                simplePagerTitleView.setText(Constants.ACCOUNT_TRANSACTION[index]);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setSelectedColor(getResources().getColor
                        (R.color.base_color));
                // Tapping a tab selects the matching pager page; index is final so the lambda can
                // capture it.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of fixed width (25dp, set below) centred under the
                // tab, rather than one as wide as the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2.5));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Accelerating the start edge and decelerating the end edge makes the line stretch
                // and then contract as the pager scrolls between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.base_color));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
