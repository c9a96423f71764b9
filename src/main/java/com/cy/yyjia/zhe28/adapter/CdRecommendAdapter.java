/*
 * Renders one row only, built by CdRecommendHolder from the full game list given at construction.
 * The item count is fixed at 1, whatever the base adapter holds.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.CdRecommendHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;

import java.util.List;

public class CdRecommendAdapter extends BaseListAdapter<GameInfo> {

    private List<GameInfo> mList;

    public CdRecommendAdapter(List<GameInfo> list) {
        mList = list;
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int position) {
        return new CdRecommendHolder(mList);
    }

    @Override
    public int getItemCount() {
        // The count stays 1 regardless of the list's size, so the holder receives every game at
        // once.
        return 1;
    }
}
