/*
 * Lists new games, passing the userLayout string from construction to every NewGameListHolder it
 * creates.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.NewGameListHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;

/**
 * 新游adapter
 */
public class NewGameListAdapter extends BaseListAdapter<GameInfo> {

    private String userLayout;

    public NewGameListAdapter(String userLayout) {
        this.userLayout = userLayout;
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {
        return new NewGameListHolder(userLayout);
    }

    /**
     * Ignores the event's contents and rebinds all rows, so each holder redraws its download
     * state.
     */
    public void updateDownload(DownloadEvent event) {
        notifyDataSetChanged();
    }
}
