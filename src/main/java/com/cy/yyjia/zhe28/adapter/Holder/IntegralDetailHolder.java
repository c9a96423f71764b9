/*
 * Binds one points-history entry into a row: time, type and score text, plus an add or minus
 * marker chosen from the type.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.view.View;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.IntegralInfo;

public class IntegralDetailHolder extends IViewHolderImpl<IntegralInfo> {

    private TextView integralScore, integralAdd, integralMinus, integralType, integralTime;

    @Override
    public void initView() {
        integralScore = findById(R.id.detail_integral_score);
        integralAdd = findById(R.id.detail_integral_add);
        integralMinus = findById(R.id.detail_integral_minus);
        integralType = findById(R.id.detail_integral_type);
        integralTime = findById(R.id.detail_integral_time);

    }

    @Override
    public void onBind(IntegralInfo data, int position) {
        integralTime.setText(data.getTime());
        integralType.setText(data.getType());
        // Only the type "商品兑换" shows the minus marker, and every other type shows the add marker.
        // getType() must be non-null because equals is called on it. The score text is shown
        // unchanged, so the sign comes only from the marker.
        if (data.getType().equals("商品兑换")) {
            integralAdd.setVisibility(View.GONE);
            integralMinus.setVisibility(View.VISIBLE);
        } else {
            integralAdd.setVisibility(View.VISIBLE);
            integralMinus.setVisibility(View.GONE);
        }
        integralScore.setText(data.getScore());
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_detail_integral;
    }
}
