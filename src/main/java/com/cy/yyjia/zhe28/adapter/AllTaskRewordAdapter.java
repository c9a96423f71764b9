/*
 * Binds AllWelfareTaskInfo items by giving the base list adapter a new AllTaskRewordHolder for
 * each view, whatever the position.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.AllTaskRewordHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.AllWelfareTaskInfo;

public class AllTaskRewordAdapter extends BaseListAdapter<AllWelfareTaskInfo> {

    @Override
    protected IViewHolder<AllWelfareTaskInfo> createViewHolder(int position) {
        return new AllTaskRewordHolder();
    }
}
