/*
 * Binds one income record into a list row, copying pay time, account and reward text from
 * IncomeInfo into the three views found in initView. A tap does nothing beyond the base class
 * handling.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.IncomeInfo;

public class IncomeHolder extends IViewHolderImpl<IncomeInfo>{

    private TextView tvPaytime;
    private TextView tvAccount;
    private TextView tvReward;

    @Override
    public void initView() {
        tvPaytime = findById(R.id.tv_paytime);
        tvAccount = findById(R.id.tv_account);
        tvReward = findById(R.id.tv_reward);
    }

    @Override
    public void onBind(IncomeInfo data, int position) {
        // Values are shown exactly as the bean returns them, with no formatting.
        tvPaytime.setText(data.getPayTime());
        tvAccount.setText(data.getAccount());
        tvReward.setText(data.getReward());
    }

    @Override
    public void onClick(IncomeInfo data) {
        super.onClick(data);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_income;
    }
}
