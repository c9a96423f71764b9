/*
 * Supplies the open-server list with one kind of row: whatever view type is asked for, each
 * OpenInfo item is bound by a newly created OpenHolder.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.OpenHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.OpenInfo;

/**
 * @模块功能： 开服监听适配器⚠️
 */
public class OpenServerAdapter extends BaseListAdapter<OpenInfo> {
    @Override
    protected IViewHolder<OpenInfo> createViewHolder(int viewType) {

        return new OpenHolder();
    }
}
