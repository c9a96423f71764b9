/*
 * Shows the signed-in user's gifts as a paged list. onCreate sets up the views, then makes the
 * first request. Pull-to-refresh and a tap on the empty view both reset indexPage to 1 and clear
 * the adapter before calling requestData. Load-more calls requestData without touching indexPage.
 * Each non-empty reply is appended and advances indexPage. An empty first page shows the clickable
 * empty view and turns load-more off.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.MyGiftAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * @Description 我的礼包
 **/
public class MyGiftsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    /**
     * One handler serves the bound click ids; only the back arrow is bound here, and it closes the
     * screen through JumpUtils.
     */
    @OnClick({R.id.iv_left})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {//返回按钮
            JumpUtils.finish(mActivity);
        }
    }

    private MyGiftAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gifts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.my_gifts));
        // The adapter has to exist before the refresh and retry listeners can fire, since both
        // call mAdapter.clear().
        mAdapter = new MyGiftAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        // Draws a divider between rows, sized by the item_line dimension, in the thick
        // spacing-line colour.
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        // Starts in the loading state; onSuccess hides it and onError replaces it with the
        // clickable empty view.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging: page 1 is requested and the adapter emptied first, so
                // the reply replaces the list instead of being appended after old rows.
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more leaves indexPage alone because it already holds the next page number:
                // onSuccess raises it after each page that had items.
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view resets to show type 2 and page 1, and clears the
                // adapter so the result replaces the list.
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });
        // Initial load of page 1.
        requestData();
    }

    /**
     * Next page to request, counted from 1. Refresh and retry set it to 1, and each non-empty
     * reply raises it by one; after pages 1 and 2 arrive it is 3.
     */
    private int indexPage = 1;

    private void requestData() {
        // Requests the user's "gift" records for page indexPage, 20 per page, with both numbers
        // sent as strings.
        HttpModel.getMy(mActivity, SPModel.getUserId(mActivity), "gift", "", "", indexPage + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // Every reply first hides the loading view and stops whichever spinner started the
                // call, so neither is left running on any branch below.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                // Items come from the reply's "list" field. A missing or empty field and an empty
                // parsed list lead to the same outcome.
                String mList = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(mList)) {
                    List<GiftInfo> list = JsonUtils.jsonToList(mList, GiftInfo.class);
                    if (list != null && list.size() > 0) {
                        mAdapter.addItems(list);
                        // Turns load-more back on, since an earlier empty first page may have
                        // switched it off.
                        refreshLayout.setEnableLoadMore(true);
                        // Advances only on a page that had items. With pages 1 and 2 loaded,
                        // indexPage is 3; if page 3 comes back empty it stays 3, and the next
                        // load-more asks for page 3 again.
                        indexPage++;
                    } else {
                        // An empty first page means the user has nothing: the clickable empty view
                        // is shown and load-more is disabled. On a later page, the rows already
                        // listed stay and only a toast says there is no more.
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        } else
                            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                    }
                } else {
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else
                        ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // A failure on any page, first or later, shows the clickable empty view, whose tap
                // restarts from page 1. It also stops both spinners so neither keeps running.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
