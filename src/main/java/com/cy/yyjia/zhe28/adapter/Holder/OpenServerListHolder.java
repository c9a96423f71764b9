/*
 * Binds one group of an open-server list: a heading built from the group's day and time, and a
 * nested RecyclerView with the group's games. initView sets up the nested list once. Each onBind
 * goes through initView1, which converts the group's list to GameInfo objects and shows them
 * through a fresh OpenServerGameListAdapter.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.OpenServerGameListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.OpenServerInfo;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.List;

public class OpenServerListHolder extends IViewHolderImpl<OpenServerInfo> {
    private TextView tvOpenserverDaytime;
    private Context mContext;
    private RecyclerView itemRecyclerView;
    private OpenServerGameListAdapter openServerGameListAdapter;
    @Override
    public void initView() {
        mContext = getContext();
        tvOpenserverDaytime = findById(R.id.tv_openserver_daytime);
        itemRecyclerView = findById(R.id.item_recyclerView);
        // The nested list does not scroll by itself, which leaves the scrolling to the outer list.
        itemRecyclerView.setNestedScrollingEnabled(false);
        // The decoration is added once here rather than on bind, so recycled holders do not stack
        // extra dividers.
        itemRecyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, 0, R.color.spacing_line_thick));
        // The adapter is created with "MainPageModuleFragment5144", here and on each bind. Nested rows
        // therefore never show screenshots or a rank.
        openServerGameListAdapter = new OpenServerGameListAdapter("MainPageModuleFragment5144");
    }

    @Override
    public void onBind(OpenServerInfo data, int position) {
        initView1(data);
    }

    @Override
    public void onClick(OpenServerInfo data) {
        // Only the base behaviour runs; tapping a group opens nothing here.
        super.onClick(data);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_openserver_list;
    }

    private void initView1(OpenServerInfo data){
        if (!TextUtils.isEmpty(data.getDay())){
            // With a day present, the heading is the day directly followed by the time, with no
            // separator. Without a day, only the time is shown.
            tvOpenserverDaytime.setText(data.getDay()+data.getDaytime());
        }else{
            tvOpenserverDaytime.setText(data.getDaytime());
        }
       // Serialising the list and parsing it back turns whatever element type getList returns into
       // GameInfo objects.
       String json =  JsonUtils.BeanToJson(data.getList());
        LogUtils.E("OpenServerListHolder initView1 "+json );
        List<GameInfo> list = JsonUtils.jsonToList(json, GameInfo.class);
        // A null or empty game list clears the nested list.
        if (list != null && list.size() > 0) {
            openServerGameListAdapter = new OpenServerGameListAdapter("MainPageModuleFragment5144");
            // A new layout manager is set on every bind, together with the new adapter.
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            itemRecyclerView.setAdapter(openServerGameListAdapter);
            // addItems is called on the fresh adapter created for this bind.
            openServerGameListAdapter.addItems(list);
        } else {
            itemRecyclerView.setAdapter(null);
        }
    }
}
