/*
 * Shows the signed-in user's stored money balance, or "0" when logged out, and routes taps on the
 * task entries. Most entries only open the login screen for a logged-out user and do nothing
 * otherwise. The invite entry works the other way: it does nothing when logged out and opens
 * AccountSecurityActivity when logged in. showData renders the balance from SPModel.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/**
 * 赚钱任务界面
 *
 */

public class TaskActivity extends BaseActivity {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task;
    }


    @OnClick({R.id.imv_achievement_task, R.id.imv_invite, R.id.imv_daily, R.id.imv_new_user_task, R.id.iv_left, R.id.tv_exchange})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_exchange:
                // Logged-in taps on this entry and on every other task entry except invite fall
                // through with no action.
                if (!SPModel.getLoginStatus(mActivity)) {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }
                break;
            case R.id.imv_invite:
                if (!SPModel.getLoginStatus(mActivity)) {
                    // When logged out, the invite tap ends here without sending the user to login.
                    return;
                }
                JumpUtils.Jump2OtherActivity(mActivity, AccountSecurityActivity.class);
                break;
            case R.id.imv_daily:
                if (!SPModel.getLoginStatus(mActivity)) {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }
                break;
            case R.id.imv_new_user_task:
                if (!SPModel.getLoginStatus(mActivity)) {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }
                break;
            case R.id.imv_achievement_task:
                if (!SPModel.getLoginStatus(mActivity)) {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }
                break;
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
        }
    }

    /**
     * onCreat回调
     *
     * @param savedInstanceState 数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.base_color);
        setAndroidNativeLightStatusBar(mActivity, false);
        // The balance is read here and read again in onResume.
        showData();
    }

    private void showData() {
        // The balance is stored text from SPModel; nothing here fetches it from the server.
        if (SPModel.getLoginStatus(mActivity))
            tvMoney.setText(SPModel.getUserMoney(mActivity));
        else
            tvMoney.setText("0");
    }

    /**
     * onResume回调
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reading the balance again on resume lets a login or a balance change made in another
        // screen show up when the user comes back.
        showData();
    }

    /**
     * onDestroy回调
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
