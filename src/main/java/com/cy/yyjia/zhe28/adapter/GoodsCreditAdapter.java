/*
 * Binds GoodsRecordInfo rows for a RecyclerView; BaseListAdapter keeps the rows and calls
 * createViewHolder, which gives each new row a fresh GoodsCreditHolder.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.GoodsCreditHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GoodsRecordInfo;

public class GoodsCreditAdapter extends BaseListAdapter<GoodsRecordInfo> {

    @Override
    protected IViewHolder<GoodsRecordInfo> createViewHolder(int viewType) {
        return new GoodsCreditHolder();
    }
}
