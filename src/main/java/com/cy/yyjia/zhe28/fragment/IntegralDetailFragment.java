/*
 * Shows a paged list of the user's credit records in one of two forms, chosen by the
 * "integralTypeFragment" argument: reward-credit entries or goods-order entries, each with its own
 * adapter and request. init(Bundle) reads the argument, then init() builds the list and wires
 * three triggers: pull to refresh, load more, and a tap on the empty view. Each trigger ends in
 * selectData, which routes to the matching request. indexPage is the next page to fetch, in pages
 * of 20. Refresh and retry bump requestVersion, reset indexPage to 1 and clear the adapter, and
 * each reply checks the version it captured before touching the views.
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
import com.cy.yyjia.zhe28.adapter.GoodsCreditAdapter;
import com.cy.yyjia.zhe28.adapter.RewardCreditAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.GoodsRecordInfo;
import com.cy.yyjia.zhe28.bean.RewardCreditInfo;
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

public class IntegralDetailFragment extends BaseFragment {
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created for the reward title and for any unrecognised title; it stays null when the goods
     * title is used, so only the reward branches may call it.
     */
    private RewardCreditAdapter mAdapter;

    /**
     * Compared against two string resources in selectAdapter, selectData and selectClearAdapter,
     * so all three take the same branch for a given title; it must be non-null, because equals is
     * called on it.
     */
    private String title;

    /**
     * One-based page number of the next request; it advances only after a page that returned at
     * least one item.
     */
    private int indexPage = 1;
    /** Bumped when the list is reset, so replies to requests sent before the reset are ignored. */
    private int requestVersion;
    /**
     * Created only when the title matches the goods label; the goods branches are the only ones
     * that use it.
     */
    private GoodsCreditAdapter goodsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs title already set and the views bound; it ends by starting the first load, while the
     * empty view shows its loading state until a reply arrives.
     */
    private void init() {
        selectAdapter();
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The version is bumped before the adapter is cleared, so a reply still in flight
                // for the old list is dropped instead of being appended to the new one.
                requestVersion++;
                indexPage = 1;
                selectClearAdapter();
                selectData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more leaves indexPage as it is, so it asks for the page after the last
                // non-empty one; for example, after pages 1 and 2 returned items it requests page
                // 3.
                selectData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty view reloads from page 1, the same way refresh does, and
                // shows the loading state first.
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                requestVersion++;
                indexPage = 1;
                selectClearAdapter();
                selectData();
            }
        });

        selectData();
    }

    private void selectAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext)); //设置LinearLayoutManager布局
        recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        // Any title other than the goods label falls through to the reward adapter, matching the
        // defaults in selectData and selectClearAdapter.
        if (title.equals(getString(R.string.credit_reward))) {//赠送积分
            mAdapter = new RewardCreditAdapter();
            recyclerView.setAdapter(mAdapter);
        } else if (title.equals(getString(R.string.credit_goods))) {//兑换积分
            goodsAdapter = new GoodsCreditAdapter();
            recyclerView.setAdapter(goodsAdapter);
        } else {
            mAdapter = new RewardCreditAdapter();
            recyclerView.setAdapter(mAdapter);
        }
    }

    private void selectData() {
        if (title.equals(getString(R.string.credit_reward))) {//赠送积分
            requestCreditList();
        } else if (title.equals(getString(R.string.credit_goods))) {//兑换积分
            requstGoodsCredit();
        } else {
            requestCreditList();
        }
    }

    /**
     * Clears whichever adapter selectAdapter created for this title; the branches must stay in
     * step, or clear would be called on the adapter that was never created.
     */
    private void selectClearAdapter() {
        if (title.equals(getString(R.string.credit_reward))) {//赠送积分
            mAdapter.clear();
        } else if (title.equals(getString(R.string.credit_goods))) {//兑换积分
            goodsAdapter.clear();
        } else {
            mAdapter.clear();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getArguments() is non-null only when the fragment was built through newInstance, which
        // stores the title under this key.
        title = getArguments().getString("integralTypeFragment");
        init();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_integral_detail, container, false);
    }

    private void requestCreditList() {
        // The current version is captured so the callbacks can tell whether a refresh or retry
        // happened after this request was sent.
        final int version = requestVersion;
        // The page number and page size are sent as strings; page size is fixed at 20.
        HttpModel.getCreditLogList(mContext, SPModel.getUserId(mContext), indexPage + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                if (version != requestVersion) {
                    return;
                }
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Every reply that is still current stops the load-more footer, whatever the data
                // holds.
                refreshLayout.finishLoadMore();
                String listData = JsonUtils.getObjectJson(data, "list");
                if (listData != null && !TextUtils.isEmpty(listData)) {
                    List<RewardCreditInfo> mList = JsonUtils.jsonToList(listData, RewardCreditInfo.class);
                    if (mList != null && mList.size() > 0) {
                        mAdapter.addItems(mList);
                        refreshLayout.setEnableLoadMore(true);
                        // The page counter moves only here; for example, a non-empty first page
                        // leaves indexPage at 2 for the next load more.
                        indexPage++;
                    } else {
                        // An empty first page shows the tap-to-retry empty view and turns off load
                        // more. An empty later page only shows a toast and leaves load more on.
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    // A missing or empty "list" field is handled the same way as an empty list.
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                if (version != requestVersion) {
                    return;
                }
                // A failure shows the clickable empty view even when earlier pages are on screen,
                // so a tap reloads from page 1.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void requstGoodsCredit() {
        // Same version check and paging rules as requestCreditList, but it fills goodsAdapter with
        // GoodsRecordInfo items.
        final int version = requestVersion;
        // Sends the fixed "list" value and four empty filters, plus the same page number and page
        // size of 20 as the credit request.
        HttpModel.getgoodsOrder(mContext, "list", SPModel.getUserId(mContext), "", "", "", "", indexPage + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                if (version != requestVersion) {
                    return;
                }
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                String listData = JsonUtils.getObjectJson(data, "list");
                if (listData != null && !TextUtils.isEmpty(listData)) {
                    List<GoodsRecordInfo> mList = JsonUtils.jsonToList(listData, GoodsRecordInfo.class);
                    if (mList != null && mList.size() > 0) {
                        goodsAdapter.addItems(mList);
                        refreshLayout.setEnableLoadMore(true);
                        indexPage++;
                    } else {
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                if (version != requestVersion) {
                    return;
                }
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }


    /**
     * The title is stored in the arguments bundle under the key that init(Bundle) reads.
     */
    public static IntegralDetailFragment newInstance(String title) {
        IntegralDetailFragment fragment = new IntegralDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("integralTypeFragment", title);
        fragment.setArguments(bundle);
        return fragment;
    }


}
