/*
 * Shows one page of news items in a vertical list and manages its loading, empty and retry states.
 * init builds the adapter and list, wires pull-to-refresh and the tap-to-retry empty view to
 * requestData, then sends the first request. requestData asks HttpModel for the first twenty items
 * with a fixed field list. Its callback hides the loading view, stops any refresh spinner and
 * appends the parsed items, or shows the clickable no-data view when the reply is empty or fails.
 * Only page "1" is ever requested, so no more than twenty items appear.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.NewsAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.NewsInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.List;

public class AllNewsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    private Activity activity;
    private NewsAdapter mAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The inflated layout has its own title bar, and this fragment hides it.
        titleBar.setVisibility(View.GONE);
        activity = getActivity();
        mAdapter = new NewsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), RecyclerView.VERTICAL, getResources().getDimensionPixelSize(R.dimen.item_space), R.color.spacing_line));
        // The loading state stays up until the first callback replaces it with the list or with
        // the no-data view.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);

        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // onSuccess appends with addItems, so the old items are cleared first; without
                // this each refresh would duplicate the list.
                mAdapter.clear();
                requestData();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike pull-to-refresh, retry does not clear the adapter before requesting
                // again.
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                requestData();
            }
        });

        requestData();
    }

    private void requestData() {
        // Page and size are fixed at "1" and "20", and the long string limits which item fields
        // the reply carries.
        HttpModel.getNewsList(mContext, "list", "", "new", "", "",
                "", "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum", "1", "20", new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Hidden first, then shown again below if the reply holds no items.
                        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // A missing or empty "list" value and an empty parsed list both end in the
                        // same no-data view.
                        String s = JsonUtils.getObjectJson(result, "list");
                        if (!TextUtils.isEmpty(s)) {
                            List<NewsInfo> list = JsonUtils.jsonToList(s, NewsInfo.class);
                            if (list != null && list.size() > 0) {
                                mAdapter.addItems(list);
                            } else {
                                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            }
                        } else {
                            emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        }
                    }

                    @Override
                    public void onError(int resultCode, String msg, Exception e) {
                        // Any failure shows the retry view, and the result code and message are
                        // not shown to the user.
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }
}
