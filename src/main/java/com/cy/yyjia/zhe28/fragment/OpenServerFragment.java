/*
 * Shows a paged list of GameInfo records for the filter held in op, fetched 20 per request. Four
 * buttons set op and restart from page 1 through reloadData. Pull-to-refresh, load-more and the
 * empty view's tap also call requestData, which reads op and indexPage when it is called. A
 * first-page response swaps in a fresh adapter, later pages append to the current one, and
 * indexPage advances only after a non-empty page.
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
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.OpenServerGameListAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.GameInfo;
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
 * 说明:开服表
 */

public class OpenServerFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    /**
     * Replaced on every first-page response, so no other code should keep a reference to an older
     * instance.
     */
    private OpenServerGameListAdapter mAdatper;
    /**
     * Next page to request; reset to 1 by refresh, retry and filter changes.
     */
    private int indexPage = 1;
    /**
     * Filter sent as op. It starts at "rightNow", the same value the first button sets.
     */
    private String op = "rightNow";

    @Override
    public void init(Bundle savedInstanceState) {
        // The same "MainPageModuleFragment5144" argument is passed when requestData builds a
        // replacement adapter.
        mAdatper = new OpenServerGameListAdapter("MainPageModuleFragment5144");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdatper);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), 1, 0, R.color.spacing_line_thick));
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the adapter and restarts at page 1, so the rows are rebuilt from the
                // first page.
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
                // Only the page is reset here; the current adapter is replaced anyway once a
                // page-1 response arrives.
                indexPage = 1;
                requestData();
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
            }
        });
        requestData();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup contaner) {
        return inflater.inflate(R.layout.fragment_open_server, contaner, false);
    }


    /**
     * Each of the four buttons maps to one op value passed to reloadData.
     */
    @OnClick({R.id.btn_openserver_now, R.id.btn_openserver_today, R.id.btn_openserver_tomorrow, R.id.btn_openserver_future
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.btn_openserver_now:
                reloadData("rightNow");
                break;
            case R.id.btn_openserver_today:
                reloadData("today");
                break;
            case R.id.btn_openserver_tomorrow:
                reloadData("tomorrow");
                break;
            case R.id.btn_openserver_future:
                reloadData("future");
                break;
        }
    }

    /**
     * op is stored before requestData so the request uses the new filter. Rows from the previous
     * filter stay visible until a page-1 response replaces the adapter.
     */
    private void reloadData(String op) {
        this.op = op;
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        indexPage = 1;
        requestData();
        // Load-more is switched back on only here, not by a successful page, so an earlier empty
        // page 1 under another filter does not block paging.
        refreshLayout.setEnableLoadMore(true);
    }

    private void requestData() {
        // Unlike the other lists, indexPage is passed as an int here.
        HttpModel.getOpenServerList(mContext, op, indexPage, "20", new CodeDataResult() {

            @Override
            public void onSuccess(String result) {
                emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();

                String listJson = JsonUtils.getObjectJson(result, "list");
                // A literal "null" string from the parser is treated as empty, so a JSON null list
                // falls into the no-data branch below.
                if (listJson.equals("null")) {
                    listJson = "";
                }
                if (TextUtils.isEmpty(listJson)) {
                    // On page 1 this shows the tappable no-data view and stops load-more. On later
                    // pages it only shows a toast and keeps the existing rows.
                    if (indexPage == 1) {
                        emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                    return;
                }

                List<GameInfo> list = JsonUtils.jsonToList(listJson, GameInfo.class);
                if (list == null || list.size() <= 0) {
                    if (indexPage == 1) {
                        emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                    return;
                }

                // Page 1 installs a new adapter and layout manager, which drops rows from any
                // earlier filter or refresh. For example, switching from "today" to "tomorrow"
                // shows only tomorrow's first 20 entries.
                if (indexPage == 1) {
                    mAdatper = new OpenServerGameListAdapter("MainPageModuleFragment5144");
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(mAdatper);
                    mAdatper.refreshItem(list);
                    recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, 0, R.color.spacing_line_thick));
                } else {
                    // Later pages append to the adapter built for page 1.
                    mAdatper.addItems(list);
                }
                indexPage++;
            }

            @Override
            public void onError(int code, String errorMsg, Exception e) {
                // A failure shows the tappable no-data view and leaves indexPage unchanged, so a
                // later load-more asks for the same page again.
                emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

}
