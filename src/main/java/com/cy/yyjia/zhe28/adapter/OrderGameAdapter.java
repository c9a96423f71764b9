/*
 * Backs the game reservation list: each GameInfo row is bound by a new OrderGameHolder, whatever
 * view type is requested.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.OrderGameHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;

/**
 * @模块功能： 游戏预约适配器
 */
public class OrderGameAdapter extends BaseListAdapter<GameInfo> {
    @Override
    protected IViewHolder<GameInfo> createViewHolder(int viewType) {

        return new OrderGameHolder();
    }
}
