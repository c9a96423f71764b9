/*
 * Shows a paged list of OpenInfo records for one status and game id, fetched 20 per request. The
 * three-argument constructor stores type, status and gameId in fields and in the argument Bundle,
 * and onCreate reads them back. init wires the adapter, pull-to-refresh, load-more and the empty
 * view's retry, and each of these calls requestData. indexPage is the shared page cursor: it is
 * reset to 1 with the adapter cleared before a fresh load, and it advances only after a non-empty
 * page is added. Only status and gameId are sent with the request.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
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
import com.cy.yyjia.zhe28.adapter.OpenAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.OpenInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class OpenFragment extends BaseFragment {
    private Activity activity;
    private OpenAdapter mAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Next page number to request. It starts at 1 and grows only after a successful, non-empty
     * page.
     */
    private int indexPage = 1;

    private String type;
    private String status;
    private String gameId;

    /**
     * The system rebuilds fragments through this no-argument constructor; the fields are then
     * restored from the arguments in onCreate.
     */
    public OpenFragment() {
    }

    public OpenFragment(String type, String status, String gameId) {
        this.type = type;
        this.status = status;
        this.gameId = gameId;
        // Kept in the arguments too, so a page the system recreates asks for the same list.
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putString("status", status);
        arguments.putString("gameId", gameId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type, status and gameId stay null and are passed to the request as
        // they are.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            status = getArguments().getString("status");
            gameId = getArguments().getString("gameId");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_open, container, false);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        activity = getActivity();
        mAdapter = new OpenAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), 1,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        // The loading view stays up until the first response hides it or replaces it.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and empties the adapter first, so the new first page
                // is not appended after the old rows.
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more leaves indexPage unchanged, so it asks for the page after the last one
                // added.
                requestData();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the empty view starts over like a refresh and shows the loading view
                // again while it waits.
                indexPage = 1;
                mAdapter.clear();
                requestData();
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
            }
        });

        requestData();
    }


    private void requestData() {

        // Page size is fixed at 20, and indexPage is sent as a string.
        HttpModel.getServicesList(mContext, status, gameId, "" + indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // The overlay is hidden first; the empty-result branches below may put the no-data
                // view back.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Ends the load-more spinner whatever the outcome.
                refreshLayout.finishLoadMore();
                String listJson = JsonUtils.getObjectJson(result, "list");
                // A missing list on page 1 shows the tappable no-data view and turns load-more
                // off. On a later page it only shows a toast and keeps the rows already listed.
                if (TextUtils.isEmpty(listJson)) {
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                    return;
                }
                List<OpenInfo> list = JsonUtils.jsonToList(listJson, OpenInfo.class);
                // Same handling when the list parses to nothing.
                if (list == null || list.size() <= 0) {
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                    return;
                }
                mAdapter.addItems(list);
                // Turned back on because an empty page 1 may have switched it off. For example,
                // page 1 returns 20 rows, and indexPage becomes 2 for the next load-more.
                refreshLayout.setEnableLoadMore(true);
                indexPage++;
            }

            @Override
            public void onError(int code, String errorMsg, Exception e) {
                // Any failure shows the tappable no-data view, even over rows already listed;
                // tapping it restarts from page 1. indexPage does not advance, so a later
                // load-more retries the same page.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }


}
