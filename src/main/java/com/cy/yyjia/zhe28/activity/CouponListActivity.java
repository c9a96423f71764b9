/*
 * Shows a paged list of coupons for the game id passed in the launching intent, loading 20 entries
 * per request from the "couponlist" endpoint. requestData is the single fetch path. onCreate,
 * pull-to-refresh, load-more and the empty-view tap all call it, and they differ only in whether
 * they reset indexPage to 1 first. The success callback uses indexPage to choose between building
 * a fresh adapter (page 1) and appending, then advances the page. Failures and empty pages leave
 * indexPage unchanged, so the next load-more asks for the same page again.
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
import com.cy.yyjia.zhe28.adapter.CouponListAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.CouponInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class CouponListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Taken from the "game_id" intent extra; it stays null if the intent lacks it and is sent
     * as-is with every request.
     */
    private String gameId;
    private CouponListAdapter mCouponListAdatper;
    /**
     * Page number of the next request: 1 means the next success replaces the list, and higher
     * values append. Only a non-empty response advances it.
     */
    private int indexPage = 1;//请求起始页

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_list;
    }

    @OnClick({R.id.iv_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
        }
    }


    /**
     * Resets paging and turns load-more back on so a list that hit the empty state can page again;
     * the argument is not read.
     */
    private void reloadData(String m) {
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        indexPage = 1;
        requestData();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("game_id");
        }
        tvTitle.setText(getResources().getString(R.string.coupon_receive_title));
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to the first page so the success handler rebuilds the adapter rather than
                // appending to it.
                indexPage = 1;
                // 首次加载无数据时适配器尚未创建
                if (mCouponListAdatper != null) {
                    mCouponListAdatper.clear();
                }
                requestData();
                // Load-more may have been switched off by an empty first page, so refreshing
                // restores it.
                refreshLayout.setEnableLoadMore(true);
            }
        });
        // Load-more reuses the current indexPage, which already points one past the last page that
        // returned items.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData();
            }
        });

        // Tapping the empty or error view retries from page 1 and shows the loading state while
        // the request runs.
        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexPage = 1;
                requestData();
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        HttpModel.getCouponList(this, "couponlist", gameId, indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String userInfo) {
                // Whatever the payload holds, the loading overlay and both refresh indicators are
                // cleared before the list is examined.
                emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                // The coupons sit under the "list" key; a missing or empty value is handled like
                // an empty page below.
                String couponList = JsonUtils.getObjectJson(userInfo, "list");
                if (!TextUtils.isEmpty(couponList)) {
                    List<CouponInfo> couponInfoList = JsonUtils.jsonToList(couponList, CouponInfo.class);
                    if (couponInfoList != null && couponInfoList.size() > 0) {
                        // Page 1 creates a new adapter and layout manager, dropping any earlier
                        // list. For example, after three loads indexPage is 4; a refresh sets it
                        // to 1, and the next result replaces everything.
                        if (indexPage == 1) {
                            mCouponListAdatper = new CouponListAdapter();
                            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                            recyclerView.setAdapter(mCouponListAdatper);
                            mCouponListAdatper.refreshItem(couponInfoList);
                        } else {
                            mCouponListAdatper.addItems(couponInfoList);
                        }
                        indexPage++;//页码增1
                    } else {
                        // An empty first page shows the clickable no-data view and disables
                        // load-more, while an empty later page only shows a toast and leaves
                        // paging enabled.
                        if (indexPage == 1) {
                            emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));//返回数据为空，则提示：没有更多数据
                        }
                    }
                } else {
                    if (indexPage == 1) {
                        emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));//返回数据为空，则提示：没有更多数据
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // Only a failed first page swaps in the retry view; a failed later page keeps the
                // items already shown.
                if (indexPage == 1) {
                    emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                }
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
