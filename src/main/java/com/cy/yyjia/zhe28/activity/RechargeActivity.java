/*
 * Shows the platform coin balance: first the value cached in SPModel, then a fresh value from the
 * user info request, which also updates the cache. No payment is started from this screen.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.UserInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

/**
 * 平台币充值：显示当前平台币余额；在线支付服务不可用，不发起充值
 */
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_balance)
    TextView tvBalance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @OnClick(R.id.iv_left)
    public void click(View view) {
        if (view.getId() == R.id.iv_left) {
            JumpUtils.finish(mActivity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.recharge_title));
        // The cached balance is shown at once so the field is filled even if the request below is
        // slow or fails.
        tvBalance.setText(getResources().getString(R.string.recharge_balance, SPModel.getUserMoney(mActivity)));
        HttpModel.getUserInfo(mActivity, SPModel.getUserId(mActivity), new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                UserInfo userInfo = JsonUtils.GsonToBean(result, UserInfo.class);
                // A null parse leaves both the cache and the displayed cached balance unchanged.
                if (userInfo != null) {
                    // Storing the fresh amount keeps later reads of SPModel.getUserMoney in step
                    // with what is displayed.
                    SPModel.setUserMoney(mActivity, userInfo.getMoney());
                    tvBalance.setText(getResources().getString(R.string.recharge_balance, userInfo.getMoney()));
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // On failure only a toast appears; the balance stays at the cached value.
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }
}
