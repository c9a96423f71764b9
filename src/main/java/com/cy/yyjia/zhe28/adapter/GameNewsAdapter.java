/*
 * Binds NewsGameInfo rows for a RecyclerView; BaseListAdapter keeps the rows and calls
 * createViewHolder, which gives each new row a fresh GameNewsHolder.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.GameNewsHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;

public class GameNewsAdapter extends BaseListAdapter<NewsGameInfo> {

    @Override
    protected IViewHolder<NewsGameInfo> createViewHolder(int viewType) {
        return new GameNewsHolder();
    }
}
