/*
 * Adapts GameInfo items for the open-server game list. Every holder it creates gets the layout
 * string passed to the constructor, so all rows of one adapter share it.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.OpenServerGameListHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;

/**
 * @模块功能： 开服游戏列表适配器💘
 */
public class OpenServerGameListAdapter extends BaseListAdapter<GameInfo> {
    private String userLayout;

    public OpenServerGameListAdapter(String userLayout) {

        this.userLayout = userLayout;
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {

        return new OpenServerGameListHolder(userLayout);
    }

    /**
     * The event is not read; any download change just asks the list to redraw all rows through
     * notifyDataSetChanged.
     */
    public void updateDownload(DownloadEvent downloadEvent) {

        notifyDataSetChanged();
    }
}
