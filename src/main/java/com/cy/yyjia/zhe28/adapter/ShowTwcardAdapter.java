/*
 * Lists GameInfo rows in a RecyclerView with a new ShowTwocardHolder for each row. Every holder
 * gets the list passed to the constructor, which is not the list of rows kept by BaseListAdapter.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.ShowTwocardHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;

import java.util.List;

public class ShowTwcardAdapter extends BaseListAdapter<GameInfo> {

    private List<GameInfo> list;

    public ShowTwcardAdapter(List<GameInfo> list) {
        this.list = list;
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {
        return new ShowTwocardHolder(list);
    }
}
