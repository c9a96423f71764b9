/*
 * Game topic list adapter: each SubjectInfo row gets a freshly created SubjectHolder, whichever
 * view type is requested.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.SubjectHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.SubjectInfo;

/**
 * @模块功能： 游戏专题适配器
 */
public class SubjectAdapter extends BaseListAdapter<SubjectInfo> {
  @Override
  protected IViewHolder<SubjectInfo> createViewHolder(int viewType) {

    return new SubjectHolder();
  }
}
