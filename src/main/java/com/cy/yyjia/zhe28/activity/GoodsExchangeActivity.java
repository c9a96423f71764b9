/*
 * Shows a paged list of the current user's goods exchange records, fetched 20 at a time through
 * HttpModel.getgoodsOrder and appended to a GoodsExchangeAdapter. The mutable indexPage is the
 * only paging state. Swipe refresh and a tap on the empty layout reset it to 1 and clear the
 * adapter before fetching, load-more fetches whatever page it points at, and a non-empty response
 * advances it. The one callback stops both spinners and picks the list, an empty state or a
 * no-more-data toast.
 */
package com.cy.yyjia.zhe28.activity;

import android.app.Activity;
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
import com.cy.yyjia.zhe28.adapter.GoodsExchangeAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.GoodsRecordInfo;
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

public class GoodsExchangeActivity extends BaseActivity {


    /**
     * Next 1-based page to request. It only moves forward after a page returns at least one item,
     * so a failed or empty load-more asks for the same page again.
     */
    private int indexPage = 1;
    private GoodsExchangeAdapter mAdapter;
    private Activity activity;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run first because tvTitle and the other bound views are used right
        // after it returns.
        super.onCreate(savedInstanceState);
        activity = this;

        tvTitle.setText("商品兑换");

        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_exchange;
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    private void init() {
        mAdapter = new GoodsExchangeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1,
                getResources().getDimensionPixelSize(R.dimen.item_line),
                R.color.spacing_line_thick));
        // Starts in the loading state; requestData's callbacks replace it with the list or an
        // empty state.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);

        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset and clear before the request so the returned first page replaces the list
                // instead of being appended after stale rows.
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // No reset here: indexPage already points past the last page that returned items.
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });

        requestData();
    }

    private void requestData(){
        // Asks for page indexPage with a page size of "20" for the stored user id; the remaining
        // empty-string arguments are passed as given.
        HttpModel.getgoodsOrder(mActivity, "list", SPModel.getUserId(mActivity),"","","","",indexPage+"","20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // Any successful response hides the loading overlay and stops whichever spinner
                // started this request.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                refreshLayout.finishLoadMore();

                // The records are the JSON under the "list" key; a missing or empty value takes
                // the same path as an empty page.
                String rankString = JsonUtils.getObjectJson(result, "list");
                if (rankString != null && !TextUtils.isEmpty(rankString)) {
                    List<GoodsRecordInfo> datas = JsonUtils.jsonToList(rankString, GoodsRecordInfo.class);
                    if (datas != null && datas.size() > 0) {
                        mAdapter.addItems(datas);
                        refreshLayout.setEnableLoadMore(true);
                        // Example: page 1 returns 20 records, indexPage becomes 2, and the next
                        // load-more asks for page 2.
                        indexPage++;
                    } else {
                        // An empty first page shows the clickable empty state and turns off
                        // load-more; an empty later page keeps the loaded rows and only shows a
                        // toast.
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
                // Failure shows the clickable empty state whatever page was requested, leaves
                // indexPage unchanged and stops both spinners; tapping it restarts from page 1.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                refreshLayout.finishLoadMore();
            }
        });
    }
}
