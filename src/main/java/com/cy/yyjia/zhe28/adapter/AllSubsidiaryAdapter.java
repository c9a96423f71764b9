/*
 * Binds a list of AllSubsidiaryInfo items by giving the base list adapter a new AllSubidiaryHolder
 * for each view it creates, with the same holder type at every position.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.AllSubidiaryHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.AllSubsidiaryInfo;

public class AllSubsidiaryAdapter extends BaseListAdapter<AllSubsidiaryInfo> {

    @Override
    protected IViewHolder<AllSubsidiaryInfo> createViewHolder(int position) {
        return new AllSubidiaryHolder();
    }
}
