/*
 * Feeds OpenInfo items to an AdapterView such as a ListView and reuses row views. A new row gets
 * an OpenServerHolder, which inflates the row, finds its views and is stored as the view's tag. A
 * recycled row gets its holder back from that tag. Either way the row is then rebound to the item
 * at its position.
 */
package com.cy.yyjia.zhe28.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cy.yyjia.zhe28.adapter.Holder.OpenServerHolder;
import com.cy.yyjia.zhe28.bean.OpenInfo;

import java.util.List;

public class GameServerAdapter extends BaseAdapter {
    private List<OpenInfo> mList;

    public GameServerAdapter(Context context, List<OpenInfo> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OpenServerHolder holder;
        // Only a fresh row pays for inflating and finding views; keeping the holder in the tag
        // lets recycled rows skip that work.
        if (convertView == null) {
            holder = new OpenServerHolder();
            convertView = holder.createItemView(parent);
            holder.initView();
            convertView.setTag(holder);
        } else {
            holder = (OpenServerHolder) convertView.getTag();
        }
        holder.onBind(mList.get(position), position);
        return convertView;
    }
}
