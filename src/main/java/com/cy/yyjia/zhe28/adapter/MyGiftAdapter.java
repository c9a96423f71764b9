/*
 * Lists the user's claimed gift packs, using one MyGiftHolder per row from BaseListAdapter.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.MyGiftHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GiftInfo;

/**
 * 我的礼包adapter
 */
public class MyGiftAdapter extends BaseListAdapter<GiftInfo> {
    @Override
    protected IViewHolder<GiftInfo> createViewHolder(int viewType) {
        return new MyGiftHolder();
    }
}
