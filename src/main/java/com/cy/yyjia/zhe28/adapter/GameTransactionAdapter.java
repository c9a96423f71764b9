/*
 * Binds SellSubsidiaryInfo rows for a RecyclerView; BaseListAdapter keeps the rows and calls
 * createViewHolder, which gives each new row a fresh GameTransactionHolder.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.GameTransactionHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;

public class GameTransactionAdapter extends BaseListAdapter<SellSubsidiaryInfo> {

    @Override
    protected IViewHolder<SellSubsidiaryInfo> createViewHolder(int viewType) {
        return new GameTransactionHolder();
    }
}
