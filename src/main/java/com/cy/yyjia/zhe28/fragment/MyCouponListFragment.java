/*
 * Shows the coupon list from HttpModel.getMyCouponList for the category given in the "op"
 * argument, twenty per page, with pull to refresh from SwipeRefreshLayout and load more from
 * SmartRefreshLayout. indexPage holds the next page to fetch and advances only after a non-empty
 * page, so a failed or empty request is retried at the same page. A first page builds a new
 * adapter and attaches it; later pages append to it. An empty first page shows a clickable no-data
 * layout and disables load more, while an empty later page only shows a toast.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.MyCouponListAdapter;
import com.cy.yyjia.zhe28.base.BaseImmerseFragment;
import com.cy.yyjia.zhe28.bean.CouponInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class MyCouponListFragment extends BaseImmerseFragment {
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Stays null when the argument is missing or empty, and is then passed to the request as null.
     */
    private String op;
    private int indexPage = 1;
    private String gameId;
    private Activity mActivity;
    private MyCouponListAdapter mCouponListAdatper;

    private void reloadData(String subId) {
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        indexPage = 1;
        requestData();
        refreshLayout.setEnableLoadMore(true);
    }


    /**
     * The page size is fixed as the string "20". Both callbacks stop the swipe spinner and finish
     * load more, so whichever gesture started the request is ended.
     */
    private void requestData() {
        HttpModel.getMyCouponList(mContext, op, indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                String listStr = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(listStr)) {
                    List<CouponInfo> list = JsonUtils.jsonToList(listStr, CouponInfo.class);
                    if (list != null && list.size() > 0) {
                        // Page 1 replaces both the adapter and the layout manager rather than
                        // clearing the old adapter, so a refresh drops every earlier page.
                        if (indexPage == 1) {
                            mCouponListAdatper = new MyCouponListAdapter();
                            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                            recyclerView.setAdapter(mCouponListAdatper);
                            mCouponListAdatper.refreshItem(list);
                        } else {
                            mCouponListAdatper.addItems(list);
                        }
                        // Example: after the first load indexPage is 2, so load more asks for page
                        // 2 and then 3. If page 3 comes back empty, indexPage stays 3 and a toast
                        // is shown.
                        indexPage++;
                    } else {
                        //展示空布局
                        if (indexPage == 1) {
                            emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            //加载完毕后显示没有更多数据不能再加载
                            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    // A missing or empty "list" field is handled the same way as an empty list.
                    if (indexPage == 1) {
                        emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        //加载完毕后显示没有更多数据不能再加载
                        ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // An error shows the same clickable no-data layout as an empty result, so tapping
                // it retries from page 1; indexPage is not advanced.
                emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments Bundle.
        if (!TextUtils.isEmpty(getArguments().getString("op"))) {
            op = getArguments().getString("op");
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                indexPage = 1;
                // the adapter only exists once a first page has been loaded
                if (mCouponListAdatper != null) {
                    mCouponListAdatper.clear();
                }
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });
        // Load more requests indexPage as it stands. It is disabled after an empty first page and
        // enabled again by a refresh or a retry.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexPage = 1;
                refreshLayout.setEnableLoadMore(true);
                requestData();
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
            }
        });

        requestData();

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_coupon_list, container, false);
    }

    @Override
    public void initImmersionBar() {
        // Sets a white status bar with dark icons; fitsSystemWindows keeps the content below the
        // bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }
}
