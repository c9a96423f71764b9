/*
 * Lists GameInfo rows in a RecyclerView. Each new row gets a fresh HomeGameWithPicHolder, and
 * every holder receives the layout string that was given to the constructor.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.HomeGameWithPicHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;

public class HomeGameWithPicAdapter extends BaseListAdapter<GameInfo> {

    private String userLayout;

    public HomeGameWithPicAdapter(String userLayout) {
        this.userLayout = userLayout;
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {
        return new HomeGameWithPicHolder(userLayout);
    }
}
