/*
 * Adapts a list of VipInfo items by creating a VipHolder for every view type, and VipHolder
 * handles layout and binding.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.VipHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.VipInfo;

public class VipAdapter extends BaseListAdapter<VipInfo> {
    @Override
    protected IViewHolder<VipInfo> createViewHolder(int viewType) {
        return new VipHolder();
    }
}
