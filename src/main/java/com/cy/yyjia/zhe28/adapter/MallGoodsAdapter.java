/*
 * Lists mall goods through the shared BaseListAdapter base class, which hands each row's binding
 * to a new MallGoodsHolder.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.MallGoodsHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.MallGoodsInfo;

/**
 * 商城商品列表适配器
 */
public class MallGoodsAdapter extends BaseListAdapter<MallGoodsInfo> {

    @Override
    protected IViewHolder<MallGoodsInfo> createViewHolder(int viewType) {
        return new MallGoodsHolder();
    }
}
