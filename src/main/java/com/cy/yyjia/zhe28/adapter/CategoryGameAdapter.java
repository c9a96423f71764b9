/*
 * Shows a list of GameInfo rows through CategoryGameHolder, passing each holder the layout string
 * given at construction. A download event triggers a full rebind so that the rows can redraw their
 * download state.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.CategoryGameHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;

public class CategoryGameAdapter extends BaseListAdapter<GameInfo> {

    private String userLayout;

    public CategoryGameAdapter(String userLayout) {
        this.userLayout = userLayout;
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int position) {
        // Every holder gets the same userLayout value, which is fixed for the adapter's lifetime.
        return new CategoryGameHolder(userLayout);
    }

    /**
     * The event itself is ignored, and all rows are rebound rather than only the affected game.
     */
    public void updateDownload(DownloadEvent info){
        notifyDataSetChanged();
    }
}
