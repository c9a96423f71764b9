/*
 * Lists GameInfo rows in a RecyclerView with a new GameWithPicHolder for each row. Every holder
 * gets the layout string given to the constructor.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.GameWithPicHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;

public class GameWithPicAdapter extends BaseListAdapter<GameInfo> {

    private String userLayout;

    public GameWithPicAdapter(String userLayout) {
        this.userLayout = userLayout;
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {
        return new GameWithPicHolder(userLayout);
    }

    /**
     * Nothing is read from the event; every row is rebound instead.
     */
    public void updateDownload(DownloadEvent event) {
        notifyDataSetChanged();
    }
}
