/*
 * Drives a category list in which one row is highlighted. getView inflates a row only when no
 * recycled view is given, keeping its views in a ViewHolder tag, then styles it as selected or not
 * and sets its name; changeSelected moves the highlight and redraws. selectItem starts at 0, so
 * the first row is highlighted until changeSelected picks another.
 */
package com.cy.yyjia.zhe28.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.bean.SortInfo;

import java.util.List;

public class SortNameAdapter extends BaseAdapter {
    private Context context;
    private List<SortInfo> sortInfoList;
    private int selectItem;

    public SortNameAdapter(Context context) {
        this.context = context;
    }

    public SortNameAdapter(Context context, List<SortInfo> sortInfoList) {
        this.context = context;
        this.sortInfoList = sortInfoList;
    }

    @Override
    public int getCount() {
        // Count is 0 while no list was given through the one-argument constructor, so the widget
        // requests no rows then.
        return sortInfoList == null ? 0 : sortInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        return sortInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_sort_name, null);
            holder = new ViewHolder();
            holder.rlItem = view.findViewById(R.id.rl_item);
            holder.tvLabel = view.findViewById(R.id.tv_label);
            holder.tvName = view.findViewById(R.id.tv_sort_name);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // getPaint returns the TextView's own paint, so the fake-bold setting below changes how
        // this view draws.
        TextPaint textPaint = holder.tvName.getPaint();
        // Both branches set background, size, boldness and color because a recycled row may carry
        // the other state; e.g. a previously selected row drawn at 15 sp bold goes back to 13 sp
        // plain.
        if (selectItem == i) {
            holder.rlItem.setBackgroundResource(R.color.white);
            holder.tvName.setTextSize(15);
            textPaint.setFakeBoldText(true);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.btn_purchase_subsidiary));
        } else {
            holder.rlItem.setBackgroundResource(R.color.bg_sort_category);
            holder.tvName.setTextSize(13);
            textPaint.setFakeBoldText(false);
            holder.tvName.setTextColor(context.getResources().getColor(R.color.new_single_instr));
        }

        holder.tvName.setText(sortInfoList.get(i).getName());
        return view;
    }

    /**
     * Stored in the row's tag so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        RelativeLayout rlItem;
        TextView tvLabel;
        TextView tvName;
    }

    /**
     * Choosing the already selected position does nothing, avoiding a redraw.
     */
    public void changeSelected(int positon) { //刷新方法
        if (positon != selectItem) {
            selectItem = positon;
            notifyDataSetChanged();
        }
    }

}
