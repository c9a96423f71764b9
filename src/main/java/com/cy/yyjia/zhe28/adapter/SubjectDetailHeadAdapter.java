/*
 * Supplies the head of a topic detail page from SubjectInfo items, creating a new
 * SubjectDetailHeadHolder for every holder request regardless of view type.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.SubjectDetailHeadHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.SubjectInfo;

/**
 * @模块功能： 专题详情头部适配器
 */
public class SubjectDetailHeadAdapter extends BaseListAdapter<SubjectInfo> {
  @Override
  protected IViewHolder<SubjectInfo> createViewHolder(int viewType) {

    return new SubjectDetailHeadHolder();
  }
}
