/*
 * Lists the user's saved games. It passes the userLayout string from the constructor to every
 * MyCollectionHolder it creates.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.MyCollectionHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;

/**
 * 我的收藏列表适配器
 */
public class MyCollectionAdapter extends BaseListAdapter<GameInfo> {

    private String userLayout;

    public MyCollectionAdapter(String userLayout) {
        this.userLayout = userLayout;
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {
        return new MyCollectionHolder(userLayout);
    }

    /**
     * Forces a rebind of every row currently held, without changing the data.
     */
    public void updateView(){
        notifyDataSetChanged();
    }


}
