/*
 * Generic RecyclerView adapter that owns the row list and delegates each row to an IViewHolder.
 * onCreateViewHolder asks the subclass for a holder, has it inflate and prepare its view, and
 * wraps both in a BaseViewHolder. onBindViewHolder takes the holder back from that wrapper, binds
 * the item and sets up clicks. Every change to the list calls notifyDataSetChanged, so the whole
 * list is redrawn each time.
 */
package com.cy.yyjia.zhe28.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：每行由 createViewHolder 给出的 IViewHolder 建立并绑定
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Final and created here, so the list is never null; the methods below change its contents but
     * never replace it.
     */
    private final List<T> mList = new ArrayList<>();
    private OnItemClickListener mListener;

    protected abstract IViewHolder<T> createViewHolder(int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IViewHolder<T> holder = createViewHolder(viewType);
        View view = holder.createItemView(parent);
        // initView runs right after inflation, so holders can look up child views once per row
        // rather than on every bind.
        holder.initView();
        return new BaseViewHolder<>(view, holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns BaseViewHolder.
        IViewHolder<T> iHolder = ((BaseViewHolder<T>) holder).holder;
        T item = mList.get(position);
        iHolder.onBind(item, position);
        // The click handler captures the item bound now. It calls the holder's onClick first and
        // then the listener, if one is set, with the row's current adapter position.
        holder.itemView.setOnClickListener(v -> {
            iHolder.onClick(item);
            if (mListener != null) {
                mListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void addItem(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        mList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents rather than adding to them; an empty list clears the adapter.
     */
    public void refreshItem(List<T> items) {
        mList.clear();
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mList.get(position);
    }

    /**
     * Returns the live list, not a copy, so changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<T> getItems() {
        return mList;
    }
}
