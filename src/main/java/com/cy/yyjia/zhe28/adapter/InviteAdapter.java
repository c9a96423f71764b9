/*
 * Binds InviteInfo rows for a RecyclerView; BaseListAdapter keeps the rows and calls
 * createViewHolder, which gives each new row a fresh InviteHolder.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.InviteHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.InviteInfo;

public class InviteAdapter extends BaseListAdapter<InviteInfo> {

    @Override
    protected IViewHolder<InviteInfo> createViewHolder(int viewType) {
        return new InviteHolder();
    }
}
