/*
 * Lists server-opening entries through BaseListAdapter, building an OpenHolder for every row.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.OpenHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.OpenInfo;

/**
 * 开服列表适配器
 */
public class OpenAdapter extends BaseListAdapter<OpenInfo> {
    @Override
    protected IViewHolder<OpenInfo> createViewHolder(int viewType) {
        return new OpenHolder();
    }
}
