/*
 * Binds GameInfo search results, creating a SearchGameHolder for each requested view;
 * updateDownload ignores its event and redraws all rows when a download changes.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.SearchGameHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;

/**
 * @模块功能： 游戏搜索适配器
 */
public class SearchGameAdapter extends BaseListAdapter<GameInfo> {
    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {

        return new SearchGameHolder();
    }

    public void updateDownload(DownloadEvent downloadEvent) {

        notifyDataSetChanged();
    }
}
