/*
 * RecyclerView holder that keeps the IViewHolder that built its item view, so BaseListAdapter can
 * bind through it later.
 */
package com.cy.yyjia.zhe28.base.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public IViewHolder<T> holder;

    public BaseViewHolder(View itemView, IViewHolder<T> holder) {
        super(itemView);
        this.holder = holder;
    }
}
