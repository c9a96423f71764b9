/*
 * Turns one reward-credit record into a list row. initView looks up the five text views once,
 * onBind fills them for each item from a RewardCreditInfo, and getItemLayoutId names the layout
 * those views are found in.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.view.View;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.RewardCreditInfo;
import com.cy.yyjia.zhe28.utils.DateUtils;

/**
 * 积分记录holder
 */

public class RewardCreditHolder extends IViewHolderImpl<RewardCreditInfo> {

    private TextView integralScore;
    private TextView integralAdd;
    private TextView integralMinus;
    private TextView integralType;
    private TextView integralTime;

    @Override
    public void initView() {

        integralScore = findById(R.id.detail_integral_score);
        integralAdd = findById(R.id.detail_integral_add);
        integralMinus = findById(R.id.detail_integral_minus);
        integralType = findById(R.id.detail_integral_type);
        integralTime = findById(R.id.detail_integral_time);

    }

    @Override
    public void onBind(RewardCreditInfo data, int position) {
        // getDateline is parsed as seconds and multiplied by 1000 to get milliseconds, so
        // "1600000000" becomes 1600000000000L. A non-numeric string throws NumberFormatException.
        integralTime.setText(DateUtils.formatDates(Long.valueOf(data.getDateline()) * 1000L));
        // The add view is always shown and the minus view always hidden, whatever the credit
        // value.
        integralAdd.setVisibility(View.VISIBLE);
        integralMinus.setVisibility(View.GONE);
        integralScore.setText(data.getCredit());
        integralType.setText(data.getName());

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_detail_integral;
    }
}
