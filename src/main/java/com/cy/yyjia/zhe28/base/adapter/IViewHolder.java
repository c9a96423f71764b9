package com.cy.yyjia.zhe28.base.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * T is the list item type handed to onBind and onClick.
 */
public interface IViewHolder<T> {

   View createItemView(ViewGroup viewGroup);

    /**
     * 数据绑定
     *
     * @param item     列表数据源项
     * @param position 所在列表位置
     */
    void onBind(T item, int position);

    /**
     * 对特定的view的初始化
     */
    void initView();

    /**
     * 视图点击事件监听
     *
     * @param item 列表单元项
     */
    void onClick(T item);

}
