/*
 * Binds one day's group of new games: a heading made from the day and time texts, and an inner
 * vertical list of that group's games. onBind hands the item to initView1. initView1 converts the
 * group's list into GameInfo objects, gives the inner RecyclerView a new layout manager and
 * adapter, adds a divider once, then loads the games. Nested scrolling is turned off for the inner
 * list.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.NewGameListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.NewGameInfo;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.List;

public class NewGameHolder extends IViewHolderImpl<NewGameInfo> {

    private Context mContext;
    private TextView tvOpenserverDaytime;
    private RecyclerView itemRecyclerView;
    private NewGameListAdapter newGameListAdapter;

    @Override
    public void initView() {
        mContext = getContext();
        tvOpenserverDaytime = findById(R.id.tv_openserver_daytime);
        itemRecyclerView = findById(R.id.item_recyclerView);
        itemRecyclerView.setNestedScrollingEnabled(false);
        // A fresh adapter is created each time this holder binds an item with games.
        newGameListAdapter = new NewGameListAdapter("MainPageModuleFragment5144");
    }

    @Override
    public void onBind(NewGameInfo data, int position) {
        initView1(data);
    }

    @Override
    public void onClick(NewGameInfo data) {
        super.onClick(data);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_newgame_list;
    }

    private void initView1(NewGameInfo data) {
        if (!TextUtils.isEmpty(data.getDay())) {
            // A null or empty day shows the time text alone; otherwise the two are joined with no
            // separator.
            tvOpenserverDaytime.setText(data.getDay() + data.getDaytime());
        } else {
            tvOpenserverDaytime.setText(data.getDaytime());
        }

        // The list is written to JSON and parsed back as GameInfo, so its entries become GameInfo
        // objects whatever type the bean holds them as. The JSON is also logged.
        String jsonStr = JsonUtils.BeanToJson(data.getList());
        LogUtils.E("OpenServerListHolder initView1 " + jsonStr);
        List<GameInfo> listBeans = JsonUtils.jsonToList(jsonStr, GameInfo.class);

        // When the list is null or empty, the inner list is cleared.
        if (listBeans != null && listBeans.size() > 0) {

            itemRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            newGameListAdapter = new NewGameListAdapter("MainPageModuleFragment5144");
            itemRecyclerView.setAdapter(newGameListAdapter);

            SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(mContext
                    , 1, 1, R.color.spacing_line_thick);
            // The RecyclerView is reused across binds, so the divider is added only when none is
            // present; each bind would otherwise stack another one.
            if (itemRecyclerView.getItemDecorationCount() == 0) {
                itemRecyclerView.addItemDecoration(spacingItemDecoration);
            }
            newGameListAdapter.addItems(listBeans);
        } else {
            itemRecyclerView.setAdapter(null);
        }
    }
}
