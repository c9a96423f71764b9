/*
 * Binds GameInfo items through GameHolder, passing each holder the type string given at
 * construction.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.GameHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;

public class GameAdapter extends BaseListAdapter<GameInfo> {

    private String type;

    public GameAdapter(String type) {
        this.type = type;
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int position) {
        // Every holder gets the same type value, and the position has no effect on it.
        return new GameHolder(type);
    }
}
