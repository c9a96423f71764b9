/*
 * Shows a paged list of new games from HttpModel.getNewGameList, using the fixed "rightNow"
 * option, 20 items per page. Pull-to-refresh, load-more and a tap on the empty layout all go
 * through requestData. indexPage decides whether a successful response replaces the adapter or
 * appends to it. indexPage is advanced only after a page with items. EmptyLayout shows
 * NETWORK_LOADING before a response and NODATA_ENABLE_CLICK for an empty first page or any error.
 */
package com.cy.yyjia.zhe28.fragment;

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
import com.cy.yyjia.zhe28.adapter.NewGameAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.NewGameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * Describe:  新游 、游戏速递
 */
public class NewGameFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;

    private NewGameAdapter mAdatper;
    private int indexPage = 1;
    /**
     * Option sent with every request. Nothing in this fragment changes it.
     */
    private String op = "rightNow";

    @Override
    public void init(Bundle savedInstanceState) {
        mAdatper = new NewGameAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdatper);
        // Adds one separator decoration. Page-1 success adds another only when none is present.
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), 1, 0, R.color.spacing_line_thick));

        // Shows the loading state until the first response arrives.
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The adapter is cleared, although a page-1 success also replaces it.
                indexPage = 1;
                mAdatper.clear();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData();
            }
        });

        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is not cleared here, because a page-1 success swaps in a new adapter
                // anyway.
                indexPage = 1;
                requestData();
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
            }
        });

        requestData();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup contaner) {
        return inflater.inflate(R.layout.fragment_new_game, contaner, false);
    }

    private void requestData() {
        // indexPage goes as an int and the page size as the string "20".
        HttpModel.getNewGameList(mContext, op, indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();

                String list = JsonUtils.getObjectJson(result, "list");
                // The literal text "null" is turned into an empty string, so the isEmpty check
                // below treats it as no data.
                if (list.equals("null")) {
                    list = "";
                }

                if (!TextUtils.isEmpty(list)) {
                    List<NewGameInfo> data = JsonUtils.jsonToList(list, NewGameInfo.class);
                    if (data != null && data.size() > 0) {
                        // A page-1 result replaces the adapter and layout manager outright, so old
                        // rows never mix with new ones. It then enables load-more.
                        if (indexPage == 1) {
                            mAdatper = new NewGameAdapter();
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            recyclerView.setAdapter(mAdatper);
                            mAdatper.refreshItem(data);
                            // The count check stops repeated page-1 loads from stacking
                            // separators.
                            if (recyclerView.getItemDecorationCount() == 0) {
                                recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, 0, R.color.spacing_line_thick));
                            }
                            refreshLayout.setEnableLoadMore(true);
                        } else {
                            mAdatper.addItems(data);
                        }
                        // The page advances only after items arrived. For example, pages 1 and 2
                        // with data make the next load-more request page 3.
                        indexPage++;
                    } else {
                        // An empty first page shows a clickable empty state and turns off
                        // load-more. An empty later page only shows a toast.
                        if (indexPage == 1) {
                            emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    if (indexPage == 1) {
                        emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int code, String error, Exception e) {
                // Every error, on any page, shows the clickable empty state. indexPage is
                // unchanged, so the next attempt requests the same page.
                emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
