/*
 * Base class for list row holders. createItemView inflates getItemLayoutId and saves the view and
 * context, and findById and getContext read these saved values later. Both therefore work only
 * after createItemView has run.
 */
package com.cy.yyjia.zhe28.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 列表单元基类：inflate getItemLayoutId() 后由子类在 initView 中查找控件
 */
public abstract class IViewHolderImpl<T> implements IViewHolder<T> {
    private View view;
    private Context context;

    protected abstract int getItemLayoutId();

    @Override
    public View createItemView(ViewGroup viewGroup) {
        context = viewGroup.getContext();
        // Passing false means the row is not attached to the parent here; the list attaches it
        // itself.
        view = LayoutInflater.from(context).inflate(getItemLayoutId(), viewGroup, false);
        return view;
    }

    @Override
    public void onClick(T item) {
    }

    protected <V extends View> V findById(int id) {
        return view.findViewById(id);
    }

    protected Context getContext() {
        return context;
    }
}
