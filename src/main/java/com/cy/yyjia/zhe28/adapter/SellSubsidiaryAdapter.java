/*
 * Lists SellSubsidiaryInfo entries on the account-selling screen; each created holder is a new
 * SellSubsidiaryHolder, with the view type ignored.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.SellSubsidiaryHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;

/**
 * @模块功能： 出售小号界面适配器
 */
public class SellSubsidiaryAdapter extends BaseListAdapter<SellSubsidiaryInfo> {

    @Override
    protected IViewHolder<SellSubsidiaryInfo> createViewHolder(int viewType) {

        return new SellSubsidiaryHolder();
    }
}
