/*
 * Lists RewardCreditInfo goods for the discount-coupon and recycle shops; every requested holder
 * is a new RewardCreditHolder regardless of view type.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.RewardCreditHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.RewardCreditInfo;

/**
 * @模块功能： 打折券商城与回收商城商品展示适配器
 */
public class RewardCreditAdapter extends BaseListAdapter<RewardCreditInfo> {
    @Override
    protected IViewHolder<RewardCreditInfo> createViewHolder(int viewType) {

        return new RewardCreditHolder();
    }
}
