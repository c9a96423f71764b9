/*
 * Binds GiftInfo rows for a RecyclerView; BaseListAdapter keeps the rows and calls
 * createViewHolder, which gives each new row a fresh GiftShopHolder.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.GiftShopHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GiftInfo;

public class GiftShopAdapter extends BaseListAdapter<GiftInfo> {

    @Override
    protected IViewHolder<GiftInfo> createViewHolder(int viewType) {
        return new GiftShopHolder();
    }
}
