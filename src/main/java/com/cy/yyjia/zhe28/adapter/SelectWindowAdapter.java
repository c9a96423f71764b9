/*
 * Filter-option adapter for SortInfo items that keeps no holder reference: each createViewHolder
 * call returns a new PopupWindowHolder carrying the option text from the constructor.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.PopupWindowHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.SortInfo;

/**
 * @模块功能： 游戏筛选适配器
 */
public class SelectWindowAdapter extends BaseListAdapter<SortInfo> {
    private String option;

    /**
     * @param option 返回文字选择，   提交文字选择
     */
    public SelectWindowAdapter(String option) {

        this.option = option;
    }

    @Override
    protected IViewHolder<SortInfo> createViewHolder(int viewType) {

        return new PopupWindowHolder(option);
    }
}
