/*
 * Binds GameInfo items by creating a new CouponHolder for each view, whatever the position.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.CouponHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;

public class CouponAdapter extends BaseListAdapter<GameInfo> {

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int position) {
        return new CouponHolder();
    }
}
