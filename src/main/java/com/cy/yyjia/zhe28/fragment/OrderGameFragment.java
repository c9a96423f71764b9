/*
 * Lists GameInfo entries for the user id stored through SPModel, fetched 20 per page. The list has
 * pull-to-refresh, load-more and a tappable empty view. init and all three triggers call
 * requestData, and indexPage is their shared page cursor. The cursor is reset to 1 with the
 * adapter cleared before a fresh load, and it advances only after a non-empty page is appended.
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
import com.cy.yyjia.zhe28.adapter.OrderGameAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class OrderGameFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    private OrderGameAdapter mOrderAdatper;
    /**
     * Next page to request; it starts at 1.
     */
    private int indexPage = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        mOrderAdatper = new OrderGameAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mOrderAdatper);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), 1,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        // The loading view stays up until the first response hides it or replaces it.
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets the cursor and empties the adapter, so the first page is not
                // added after the old rows.
                indexPage = 1;
                mOrderAdatper.clear();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps indexPage, so it requests the page after the last one appended.
                requestData();
            }
        });

        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows the loading view and restarts exactly like a refresh.
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
                indexPage = 1;
                mOrderAdatper.clear();
                requestData();
            }
        });
        requestData();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup contaner) {
        return inflater.inflate(R.layout.fragment_order_game, contaner, false);
    }

    private void requestData() {
        // The user id is read on every request, so a different stored user is picked up on the
        // next refresh or retry.
        String uid = SPModel.getUserId(mContext);
        HttpModel.getOpenGamelist(mContext, uid, indexPage, "20", new CodeDataResult() {

            @Override
            public void onSuccess(String result) {
                // The overlay is hidden first; the empty-result branches below may show the
                // no-data view again.
                emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Ends the load-more spinner on every successful response.
                refreshLayout.finishLoadMore();
                String listJson = JsonUtils.getObjectJson(result, "list");
                // A missing list on page 1 shows the tappable no-data view and disables load-more.
                // On later pages it only shows a toast and keeps the rows.
                if (TextUtils.isEmpty(listJson)) {
                    if (indexPage == 1) {
                        emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                    return;
                }
                List<GameInfo> list = JsonUtils.jsonToList(listJson, GameInfo.class);
                // Same handling when the list parses to nothing.
                if (list == null || list.size() <= 0) {
                    if (indexPage == 1) {
                        emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                    return;
                }
                mOrderAdatper.addItems(list);
                // Re-enabled because an earlier empty first page may have switched it off. For
                // example, after page 1 adds 20 rows, indexPage is 2 for the next load-more.
                refreshLayout.setEnableLoadMore(true);
                indexPage++;
            }

            @Override
            public void onError(int code, String errorMsg, Exception e) {
                // A failure shows the tappable no-data view over any listed rows and does not
                // advance indexPage, so load-more retries the same page.
                emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
