/*
 * Shows the news list for one category in a vertically spaced RecyclerView, with an EmptyLayout
 * covering loading, empty and error states. newInstance stores the category id in the arguments,
 * and init reads it back, wires the pull-to-refresh and empty-view retry actions to requestData,
 * and starts the first load. requestData fetches the list, turns the "list" JSON into NewsGameInfo
 * items and appends them to mAdapter, which only ever grows, so each reload clears it first.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.NewsSingleAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SingleTypeNewsFragment extends BaseFragment {
    /**
     * Read once from the arguments in init and passed unchanged to every request, whether it is
     * the first load, a refresh or a retry.
     */
    private String categoryId;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private NewsSingleAdapter mAdapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.item_refresh_recycelview, null, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Expects the Bundle built by newInstance, so the fragment should be created through that
        // factory.
        categoryId = (String) getArguments().get("categoryId");
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), LinearLayoutManager.VERTICAL,
                getActivity().getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The success path only appends, so the old items are dropped here first; without
                // this a refresh would show the list twice.
                mAdapter.clear();
                requestData(categoryId);
            }
        });
        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches back to the loading look before the retry, so the NODATA state set by a
                // failure does not stay on screen while the request runs.
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
                requestData(categoryId);
            }
        });

        // The refresh listener above reads mAdapter only when it fires, so creating the adapter
        // after wiring it is fine, but it must exist before the first requestData.
        mAdapter = new NewsSingleAdapter("");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        requestData(categoryId);
    }

    /**
     * Factory that puts the id under the same "categoryId" key that init reads.
     */
    public static SingleTypeNewsFragment newInstance(String catId) {
        SingleTypeNewsFragment fragment = new SingleTypeNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("categoryId", catId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestData(final String categoryId) {
        // Asks for a fixed list of item fields for this category, and every call passes the same
        // paging arguments, so each load returns the same first page.
        HttpModel.getNewsList(mContext, "list",
                "", "", "", categoryId, "", "id,title,subTitle,catagoryId,pic,gameId,dateline,viewNum",
                "1", "5", new CodeDataResult() {
                    @Override
                    public void onSuccess(String t) {
                        // The empty view is hidden before parsing, so a result that has no "list"
                        // leaves the screen blank with the adapter unchanged.
                        emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        String listJson = JsonUtils.getObjectJson(t, "list");
                        if (!TextUtils.isEmpty(listJson)) {
                            List<NewsGameInfo> newsGameInfos = JsonUtils.jsonToList(listJson, NewsGameInfo.class);
                            // A null or zero-size parse counts as no data, just like an empty
                            // response.
                            if (newsGameInfos != null && newsGameInfos.size() > 0) {
                                mAdapter.addItems(newsGameInfos);
                            } else {
                                // The list container is swapped for a clickable empty view, and
                                // clicking it runs requestData again through the listener set in
                                // init.
                                refreshLayout.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            }
                        }
                    }

                    // On errors the pull-to-refresh spinner stops and the empty view shows type 5,
                    // which can be clicked to request again.
                    @Override
                    public void onError(int responseCode, String msg, Exception e) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                    }
                });
    }
}
