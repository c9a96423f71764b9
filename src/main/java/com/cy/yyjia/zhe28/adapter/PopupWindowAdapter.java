/*
 * Shows SortInfo options for the game filter popup, handing the option text given to the
 * constructor to each PopupWindowHolder it creates.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.PopupWindowHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.SortInfo;

/**
 * @模块功能： 游戏筛选适配器
 */
public class PopupWindowAdapter extends BaseListAdapter<SortInfo> {
    private String option;
    /**
     * Overwritten on every createViewHolder call, so it refers to the most recently created
     * holder, not to any chosen row.
     */
    private PopupWindowHolder holder;

    @Override
    protected IViewHolder<SortInfo> createViewHolder(int viewType) {
        holder = new PopupWindowHolder(option);
        return holder;
    }

    /**
     * @param option 返回文字选择，   提交文字选择
     */
    public PopupWindowAdapter(String option) {

        this.option = option;
    }
}
