/*
 * Binds WelfareTaskInfo rows for a RecyclerView; BaseListAdapter keeps the rows and calls
 * createViewHolder, which gives each new row a fresh IntegralTaskHolder.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.IntegralTaskHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.WelfareTaskInfo;

public class IntegralTaskAdapter extends BaseListAdapter<WelfareTaskInfo> {

    @Override
    protected IViewHolder<WelfareTaskInfo> createViewHolder(int viewType) {
        return new IntegralTaskHolder();
    }
}
