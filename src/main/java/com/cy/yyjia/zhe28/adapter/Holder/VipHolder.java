/*
 * Shows one VIP level and its benefit text in a row. initView finds the two text views and onBind
 * copies getVip and getQy into them.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.VipInfo;

/**
 *  VIP等级qy
 */

public class VipHolder extends IViewHolderImpl<VipInfo> {

    private TextView tvVip;
    private TextView tvQy;

    @Override
    public void initView() {
        tvVip = findById(R.id.tv_vip);
        tvQy = findById(R.id.tv_qy);
    }


    @Override
    public void onBind(VipInfo data, int position) {
        tvVip.setText(data.getVip());
        tvQy.setText(data.getQy());

    }

    @Override
    public void onClick(VipInfo data) {
        // The click handler adds nothing beyond the base class call.
        super.onClick(data);
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_vip;
    }
}
