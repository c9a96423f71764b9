/*
 * Binds OpenServerInfo items for the open-server list; createViewHolder ignores the view type and
 * builds a new OpenServerListHolder on each call.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.OpenServerListHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.OpenServerInfo;

/**
 * @模块功能： 开服列表适配器💘
 */
public class OpenServerListAdapter extends BaseListAdapter<OpenServerInfo> {
    @Override
    protected IViewHolder<OpenServerInfo> createViewHolder(int viewType) {

        return new OpenServerListHolder();
    }
}
