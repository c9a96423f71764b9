/*
 * Binds CouponInfo items by creating a new CouponListHolder for each view, with one holder type
 * throughout.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.CouponListHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.CouponInfo;

public class CouponListAdapter extends BaseListAdapter<CouponInfo> {

    @Override
    protected IViewHolder<CouponInfo> createViewHolder(int position) {
        return new CouponListHolder();
    }

}
