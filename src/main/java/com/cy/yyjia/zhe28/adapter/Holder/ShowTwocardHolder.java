/*
 * Shows a whole list of games as a nested two-column grid inside one row. The list comes in
 * through the constructor and is used for the life of the holder. Each bind rebuilds the grid's
 * adapter from that list and ignores the bound item and position.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.CdTowGameAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.widget.decoration.GridSpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.List;

/**
 * 两列游戏卡片列表
 */

public class ShowTwocardHolder extends IViewHolderImpl<GameInfo> {

    private RecyclerView recyclerView;
    private List<GameInfo> mList;
    private CdTowGameAdapter mAdapter;

    /**
     * Only the reference is kept, so changes the caller makes to the list appear on the next bind.
     */
    public ShowTwocardHolder(List<GameInfo> list){
        this.mList = list;
    }

    @Override
    public void initView() {
        recyclerView = findById(R.id.single_recycleview);
    }


    @Override
    public void onBind(GameInfo data, int position) {
        setAdapter();
    }

    private void setAdapter() {
        // Each bind creates a new adapter and gives it the full list through refreshItem.
        mAdapter = new CdTowGameAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The RecyclerView is reused across binds, so the decorations are added only while none
        // exist; adding them on each bind would stack the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 30, false,false));
            recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), 1,12, R.color.white));
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.refreshItem(mList);

    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_single_recycleview;
    }
}
