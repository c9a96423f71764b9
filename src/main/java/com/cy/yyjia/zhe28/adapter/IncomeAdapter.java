/*
 * Binds IncomeInfo rows for a RecyclerView; BaseListAdapter keeps the rows and calls
 * createViewHolder, which gives each new row a fresh IncomeHolder.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.IncomeHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.IncomeInfo;

public class IncomeAdapter extends BaseListAdapter<IncomeInfo> {

    @Override
    protected IViewHolder<IncomeInfo> createViewHolder(int viewType) {
        return new IncomeHolder();
    }
}
