/*
 * Shows a ranked game list fetched page by page from HttpModel.getGamelist, 20 entries per
 * request. A MergeAdapter places RankHeadAdapter above GameWithPicAdapter. On the first page the
 * top three games fill the header and the rest go to the list, while later pages append to the
 * list only. indexPage is the shared cursor: swipe-to-refresh and a tap on the empty layout reset
 * it to 1 and clear both adapters, load-more reuses it, and it advances only after a non-empty
 * page. EventBus download events update the list items.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.MergeAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.GameWithPicAdapter;
import com.cy.yyjia.zhe28.adapter.RankHeadAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 排行榜
 */
public class RankActivity extends BaseActivity {

    /**
     * ui
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    /**
     * Variable
     */
    private int indexPage = 1;
    private RankHeadAdapter headAdapter;
    private GameWithPicAdapter itemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        EventBus.getDefault().register(this);

        tvTitle.setText(getResources().getString(R.string.rank));

        // The header starts with no data; requestData fills it from the first page.
        headAdapter = new RankHeadAdapter(mActivity, null);
        itemAdapter = new GameWithPicAdapter("ranking");
        // Header rows come before item rows in a single RecyclerView, so the spacing decoration
        // applies across both.
        MergeAdapter mergeAdapter = new MergeAdapter(headAdapter, itemAdapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mergeAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity,
                LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.item_line),
                R.color.spacing_line_thick));

        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);

        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets to page 1 and re-enables load-more, because an empty first page disables
                // it.
                indexPage = 1;
                headAdapter.clearData();
                itemAdapter.clear();
                refreshLayout.setEnableLoadMore(true);

                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData();
            }
        });

        // Applies the same reset as pull-to-refresh and also shows the loading state, so the user
        // can retry after an error or an empty result.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                indexPage = 1;
                headAdapter.clearData();
                itemAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });

        requestData();
    }

    /**
     * Sends fixed filter arguments with page size "20". The result handling branches on indexPage,
     * so callers must set it before calling.
     */
    private void requestData() {
        HttpModel.getGamelist(mActivity, "all", "hot", "yunying", "", "*",
                "", "", "", indexPage, "20", new CodeDataResult() {
                    @Override
                    public void onSuccess(String json) {

                        // Every successful response stops both refresh indicators, whether or not
                        // data came back.
                        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                        refreshLayout.finishLoadMore();

                        String jsonData = JsonUtils.getObjectJson(json, "list");
                        if (!TextUtils.isEmpty(jsonData)){
                            List<GameInfo> list = JsonUtils.jsonToList(jsonData, GameInfo.class);
                            if (list != null && list.size() > 0){
                                // On page 1 the list is split: a page of 20 games puts 3 in the
                                // header and 17 in the list, while a page of 2 fills only two
                                // header slots and leaves the list empty.
                                if (indexPage == 1){
                                    headAdapter.clearData();

                                    // the first three games form the header, the rest go to the list
                                    for (int i = 0; i < 3 && i < list.size(); i++)
                                        headAdapter.addData(list.get(i));

                                    for (int j = 3; j < list.size(); j++)
                                        itemAdapter.addItem(list.get(j));
                                }else {
                                    itemAdapter.addItems(list);
                                }

                                // Advances only when data arrived, so page 2 is requested the next
                                // time the user loads more.
                                indexPage ++;
                            }else {
                                // An empty first page shows the clickable no-data layout and
                                // disables load-more; an empty later page only shows a toast and
                                // keeps the page number.
                                if (indexPage == 1){
                                    emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                                    refreshLayout.setEnableLoadMore(false);
                                }else {
                                    ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                                }
                            }
                        }else {
                            // A response with no list field is handled the same way as an empty
                            // list.
                            if (indexPage == 1){
                                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                                refreshLayout.setEnableLoadMore(false);
                            }else {
                                ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        // Errors show the clickable empty layout even when earlier pages are on
                        // screen, and they leave indexPage unchanged.
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        if (swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * The back arrow in the title bar closes the screen through JumpUtils.finish.
     */
    @OnClick(R.id.iv_left)
    public void click(View v){
        if (v.getId() == R.id.iv_left)
            JumpUtils.finish(mActivity);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the adapters are nulled means onDownloadEvent can no longer reach a
        // null itemAdapter.
        EventBus.getDefault().unregister(this);
        headAdapter = null;
        itemAdapter = null;
        super.onDestroy();
    }

    /**
     * 下载状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent event) {
        // Non-null events go only to itemAdapter.updateDownload; the header adapter is not
        // updated.
        if (event != null)
            itemAdapter.updateDownload(event);
    }
}
