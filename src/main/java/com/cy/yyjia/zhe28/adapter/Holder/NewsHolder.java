/*
 * Binds a NewsInfo group into a row that holds its own vertical RecyclerView of news items. Each
 * bind with a non-empty news list builds a new NewsSingleAdapter named after the group and loads
 * the list into it. A null or empty list changes nothing, so the nested list keeps what it had.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.NewsSingleAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;
import com.cy.yyjia.zhe28.bean.NewsInfo;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.List;

/**
 * @Description: 包含recyclerview的item
 */
public class NewsHolder extends IViewHolderImpl<NewsInfo> {

    private RecyclerView recyclerView;

    @Override
    public void initView() {
        recyclerView = findById(R.id.recyclerView);
    }

    @Override
    public void onBind(NewsInfo data, int position) {
        List<NewsGameInfo> newsGameInfoList = data.getNews();
        if (newsGameInfoList != null && newsGameInfoList.size() > 0) {
            // A fresh adapter and layout manager are made on each bind that has news, so a
            // recycled row shows only the new group's items.
            NewsSingleAdapter adapter = new NewsSingleAdapter(data.getName());
            adapter.refreshItem(newsGameInfoList);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            // The first bind adds a thin divider decoration sized by item_line and colored
            // spacing_line_thick.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new SpacingItemDecoration(
                        getContext(),
                        1,
                        getContext().getResources().getDimensionPixelSize(R.dimen.item_line),
                        R.color.spacing_line_thick));
            }
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_news;
    }
}
