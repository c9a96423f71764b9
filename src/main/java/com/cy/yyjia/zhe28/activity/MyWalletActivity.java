/*
 * Shows the wallet menu. The title is set and a request is made at start-up. Taps on the
 * platform-coins row open RechargeActivity, taps on the vouchers row open MyCouponListActivity,
 * and the back arrow closes the screen.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.ItemMenuView;

/**
 * @Description 我的钱包
 **/
public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imv_vouchers)
    ItemMenuView imvVouchers;
    @BindView(R.id.imv_platform_coins)
    ItemMenuView imvConis;

    /**
     * One handler covers all three bound ids by comparing the clicked view's id in turn; an id not
     * listed here does nothing.
     */
    @OnClick({R.id.iv_left, R.id.imv_platform_coins, R.id.imv_vouchers})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {//返回按钮
            JumpUtils.finish(mActivity);
        } else if (id == R.id.imv_platform_coins) {
            JumpUtils.Jump2OtherActivity(mActivity, RechargeActivity.class);
        } else if (id == R.id.imv_vouchers) {
            JumpUtils.Jump2OtherActivity(mActivity, MyCouponListActivity.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.my_wallet));
        requestData();
    }

    private void requestData() {
        HttpModel.getAgreement(mActivity, new CodeDataResult() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }
}
