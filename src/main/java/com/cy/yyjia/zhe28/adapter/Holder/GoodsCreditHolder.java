/*
 * Binds one credit record for a goods exchange: the time, the goods name as the record type and
 * the credit amount. onBind always shows the minus view and hides the plus view, so every row from
 * this holder reads as credits spent.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.view.View;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GoodsRecordInfo;

public class GoodsCreditHolder extends IViewHolderImpl<GoodsRecordInfo> {
    private TextView integralTime,integralType,integralAdd,integralMinus,integralScore;

    @Override
    public void initView() {
        integralScore = findById(R.id.detail_integral_score);
        integralAdd = findById(R.id.detail_integral_add);
        integralMinus = findById(R.id.detail_integral_minus);
        integralType = findById(R.id.detail_integral_type);
        integralTime = findById(R.id.detail_integral_time);
    }

    @Override
    public void onBind(GoodsRecordInfo data, int position) {
        integralTime.setText(data.getDateline());
        // Both visibilities are set on each bind, so nothing left from an earlier bind decides
        // which sign shows.
        integralAdd.setVisibility(View.GONE);
        integralMinus.setVisibility(View.VISIBLE);
        integralScore.setText(data.getCredit());
        integralType.setText(data.getGoodName());
    }

    @Override
    protected int getItemLayoutId(){
        return R.layout.item_recyclerview_detail_integral;
    }

}
