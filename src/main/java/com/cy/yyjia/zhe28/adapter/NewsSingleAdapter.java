/*
 * Lists news entries, with title choosing the holders. An empty title gives a NewsSingleHeadHolder
 * for position 0 and item holders after it, while any other title gives item holders for every
 * row.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.NewsSingleHeadHolder;
import com.cy.yyjia.zhe28.adapter.Holder.NewsSingleItemHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;

/**
 * 新闻列表头部点击活动点击进去后adapter
 */
public class NewsSingleAdapter extends BaseListAdapter<NewsGameInfo> {
    private String title;
    private static final int VIEW_HEAD = 1;
    private static final int VIEW_NEWS_ITEM = 2;
    public NewsSingleAdapter(String title){
        this.title = title;
    }

    @Override
    protected IViewHolder<NewsGameInfo> createViewHolder(int viewType) {
        // A null title would throw here, so callers must pass a string, possibly empty.
        if(title.equals("")){
            if (viewType == VIEW_HEAD){
                // With an empty title the header is given that same empty title.
                return new NewsSingleHeadHolder(title);
            }else if(viewType == VIEW_NEWS_ITEM){
                return new NewsSingleItemHolder();
            } else {
                return new NewsSingleItemHolder();
            }
        }else {
            return new NewsSingleItemHolder();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always reports the header type. createViewHolder only turns that into a
        // header when title is empty, so MainPageTopicAdapter's "活动" list shows no header.
        if (position == 0){
            return VIEW_HEAD;
        }else {
            return VIEW_NEWS_ITEM;
        }
    }
}
