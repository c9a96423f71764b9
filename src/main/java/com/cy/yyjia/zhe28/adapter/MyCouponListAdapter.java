/*
 * Lists the user's coupons on top of BaseListAdapter, with MyCouponListHolder building and binding
 * each row.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.MyCouponListHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.CouponInfo;

/**
 * 我的优惠券adapter
 */
public class MyCouponListAdapter extends BaseListAdapter<CouponInfo> {
    @Override
    protected IViewHolder<CouponInfo> createViewHolder(int viewType) {
        return new MyCouponListHolder();
    }
}
