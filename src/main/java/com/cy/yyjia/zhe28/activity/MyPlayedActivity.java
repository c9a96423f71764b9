/*
 * Lists the games the signed-in user has played, page by page, using the same flow as the gifts
 * screen but with a game adapter. requestData is the single entry point for loading. The initial
 * call, pull-to-refresh, load-more and the empty-view retry all lead into it, sharing indexPage as
 * the next page to fetch. Refresh and retry reset indexPage to 1 and clear the adapter first;
 * load-more relies on onSuccess having already advanced it.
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
import com.cy.yyjia.zhe28.adapter.MyCollectionAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.GameInfo;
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
 * @Description 我玩过的游戏
 **/
public class MyPlayedActivity extends BaseActivity {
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
     * Only the back arrow is bound, so any click here finishes the activity through JumpUtils.
     */
    @OnClick({R.id.iv_left})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {//返回按钮
            JumpUtils.finish(mActivity);
        }
    }

    private MyCollectionAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_played;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.my_played));
        // The adapter receives a fixed tag string, passed as given, and must be created before the
        // listeners below can call clear() on it.
        mAdapter = new MyCollectionAdapter("MainPageModuleFragment5144");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        // Loading view stays up until the first reply arrives.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 and clearing before the request makes the refreshed reply
                // replace the list.
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No reset here: indexPage already names the page after the last one appended.
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                indexPage = 1;
                // Retry restarts at page 1 and empties the adapter first.
                mAdapter.clear();
                requestData();
            }
        });
        requestData();
    }

    /**
     * Next page to fetch, counted from 1. It is raised after each page that had items and reset to
     * 1 by refresh or retry.
     */
    private int indexPage = 1;

    private void requestData() {
        // Same query as the gifts screen, but with record type "play"; pages are 20 long, and the
        // page number travels as a string.
        HttpModel.getMy(mActivity, SPModel.getUserId(mActivity), "play", "", "", indexPage + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // Hides the loading view and ends both spinners before looking at the data,
                // whatever the result.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                // An absent "list" field and an empty parsed list are handled the same way.
                String mList = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(mList)) {
                    List<GameInfo> list = JsonUtils.jsonToList(mList, GameInfo.class);
                    if (list != null && list.size() > 0) {
                        mAdapter.addItems(list);
                        // Re-enabled here because an empty first page earlier may have turned
                        // load-more off.
                        refreshLayout.setEnableLoadMore(true);
                        // Only a non-empty page moves indexPage on. If page 2 is empty, indexPage
                        // stays 2, and another load-more repeats the request for page 2.
                        indexPage++;
                    } else {
                        // On page 1, empty means no played games at all, so the clickable empty
                        // view appears and load-more is disabled. On a later page, the existing
                        // rows stay and a toast reports no more data.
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
                // Shows the clickable empty view on a failure at any page and ends both refresh
                // spinners.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
