/*
 * Lists news articles through BaseListAdapter, building a NewsHolder for every row.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.NewsHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.NewsInfo;

/**
 * 新闻列表适配器
 */
public class NewsAdapter extends BaseListAdapter<NewsInfo> {
    @Override
    protected IViewHolder<NewsInfo> createViewHolder(int viewType) {
        return new NewsHolder();
    }
}
