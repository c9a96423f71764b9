/*
 * Game recommendation list adapter: each GameInfo row gets a new RecommendHolder, with the view
 * type ignored.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.RecommendHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;

/**
 * @模块功能： 游戏推荐适配器😑
 */
public class RecommendAdapter extends BaseListAdapter<GameInfo> {
    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {

        return new RecommendHolder();
    }
}
