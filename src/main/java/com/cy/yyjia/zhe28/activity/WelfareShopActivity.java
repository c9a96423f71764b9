/*
 * Welfare shop screen. It shows the user's credit balance above two tabs, each backed by a
 * GiftShopFragment. The balance comes from SPModel and shows "0" when the user is logged out. It
 * is read again whenever a MessageEvent or CreditEvent arrives on EventBus. The activity registers
 * with EventBus in onCreate and unregisters in onDestroy.
 */
package com.cy.yyjia.zhe28.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.MessageEvent;
import com.cy.yyjia.zhe28.event.CreditEvent;
import com.cy.yyjia.zhe28.fragment.GiftShopFragment;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 福利商城
 */
public class WelfareShopActivity extends BaseActivity {

    /**
     * Set to this in onCreate, and read by initView, the tab setup and the click handler. It is
     * null until then.
     */
    private Activity mActivity;
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.mine_integral)
    TextView mineIntegral;
    @BindView(R.id.integral_detail)
    TextView integralDetail;
    @BindView(R.id.integral_earn)
    ImageView integralEarn;
    @BindView(R.id.integral_exchange_recorder)
    ImageView integralExchangeRecorder;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Each entry is both a tab label and the argument for the fragment at the same index.
     */
    private String[] titleList = new String[]{"礼包卡券", "实物商品"};
    private List<Fragment> fragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // Registered before the first balance read, so a credit change posted later in this
        // screen's life still refreshes the display.
        EventBus.getDefault().register(this);
        // Must come before initView, which passes mActivity to SPModel; if it ran later, initView
        // would get null.
        mActivity = this;
        initView();
        // Its return value is ignored; the call is only needed to fill the fragmentList field
        // before setViewPager reads it.
        initFragmetn();
        // The raw ArrayList cast works because initFragmetn always builds fragmentList as an
        // ArrayList.
        tabLayout.setViewPager(viewPager, titleList, (FragmentActivity) mActivity, (ArrayList) fragmentList);
        // Runs after setStatusBarColor. It asks for dark status-bar icons over a transparent bar,
        // and fitsSystemWindows(false) adds no padding for the bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent).init();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode keeps the view update in initView on the UI thread. The event's contents
     * are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessevent(MessageEvent event) {
        initView();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreditEvent(CreditEvent event) {
        initView();

    }

    /**
     * Both integral buttons check login first, so a logged-out user goes to LoginActivity instead
     * of the target screen.
     */
    @OnClick({R.id.iv_back, R.id.integral_earn, R.id.integral_exchange_recorder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.integral_earn:
                //我的-赚取积分
                if (SPModel.getLoginStatus(mActivity)) {
                    JumpUtils.Jump2OtherActivity(this, EarnIntegralActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(this, LoginActivity.class);
                }
                break;
            case R.id.integral_exchange_recorder:
                //兑换记录
                if (SPModel.getLoginStatus(mActivity)) {
                    JumpUtils.Jump2OtherActivity(this, GoodsExchangeActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(this, LoginActivity.class);
                }

                break;
        }
    }

    private List<Fragment> initFragmetn() {
        fragmentList = new ArrayList<>();
        // The count of 2 must match titleList's length. A larger count would run past the array,
        // and a smaller one would leave tabs without fragments.
        for (int i = 0; i < 2; i++) {
            fragmentList.add(GiftShopFragment.newGiftShopFragement(titleList[i]));
        }
        return fragmentList;
    }

    private void initView() {
        // The stored credit string is shown as is, with no formatting.
        if (SPModel.getLoginStatus(mActivity)) {
            mineIntegral.setText(SPModel.getUserCredit(mActivity));

        } else {
            mineIntegral.setText("0");
        }
    }
}
