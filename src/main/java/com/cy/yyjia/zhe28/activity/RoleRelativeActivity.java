/*
 * Shows a screen of three tappable entries whose clicks, bound through ButterKnife, all reach
 * onViewClicked. That method picks a destination activity from the id of the tapped view.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.utils.JumpUtils;

public class RoleRelativeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_role_relative);
        // Must come after setContentView, because binding searches the inflated layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.role_transaction, R.id.order, R.id.integral_relative})
    public void onViewClicked(View view) {
        // Dispatches on the tapped view's id; any id without a case passes through with no action.
        switch (view.getId()) {
            case R.id.role_transaction:
                JumpUtils.Jump2OtherActivity(this,SubsidiaryTransactionActivity.class);
                break;
            case R.id.order://订单
                break;
            case R.id.integral_relative:
                JumpUtils.Jump2OtherActivity(this,WelfareShopActivity.class);
                break;
        }
    }
}
