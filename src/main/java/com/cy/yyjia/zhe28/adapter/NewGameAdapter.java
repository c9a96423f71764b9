/*
 * Lists newly announced games through BaseListAdapter, creating a NewGameHolder for every row.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.NewGameHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.NewGameInfo;

/**
 * 首报新游列表适配器
 */
public class NewGameAdapter extends BaseListAdapter<NewGameInfo> {
    @Override
    protected IViewHolder<NewGameInfo> createViewHolder(int viewType) {
        return new NewGameHolder();
    }
}
