/*
 * Shows a paged list of coupon games, filtered by a coupon type the user picks with buttons at the
 * top. The fields type and indexPage are shared by every path. The filter buttons,
 * pull-to-refresh, load-more and the retry view each set them as needed and call requestData,
 * which sends both to HttpModel. A non-empty first page builds and binds a fresh adapter, later
 * pages are appended, and indexPage only advances after a page with items. Pull-to-refresh comes
 * from the SwipeRefreshLayout and load-more from the SmartRefreshLayout, and both callbacks stop
 * both indicators.
 */
package com.cy.yyjia.zhe28.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.MyCouponListActivity;
import com.cy.yyjia.zhe28.adapter.CouponAdapter;
import com.cy.yyjia.zhe28.base.BaseImmerseFragment;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class CouponFragment extends BaseImmerseFragment {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;

    /**
     * Null until the first non-empty page 1 reply, and replaced by a new instance on every later
     * page 1 reply.
     */
    private CouponAdapter mCouponAdatper;
    /**
     * The filter sent with each request: "all" by default, or the value set by reloadData.
     */
    private String type;
    /**
     * The next page to request. It is 1 when the next reply should replace the list, and it moves
     * past each page that returned items, so after pages 1 and 2 load it is 3.
     */
    private int indexPage = 1;

    @OnClick({R.id.btn_coupon_all, R.id.btn_coupon_reduction, R.id.btn_coupon_nothreshold, R.id.tv_mycoupon, R.id.iv_left})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.btn_coupon_all://全部优惠券
                reloadData("all");
                break;
            case R.id.btn_coupon_reduction://折扣优惠券
                reloadData("reduction");
                break;
            case R.id.btn_coupon_nothreshold://无门槛优惠券
                reloadData("nothreshold");
                break;
            case R.id.tv_mycoupon://我的优惠券
                // Users who are not logged in are sent to the login screen instead of their coupon
                // list.
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(getActivity(), MyCouponListActivity.class);
                }
                break;
        }
    }

    private void reloadData(String type) {
        this.type = type;
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        // Going back to page 1 makes the reply rebuild the adapter for the new filter; the old
        // items stay visible until that reply arrives.
        indexPage = 1;
        requestData();
        // Re-enabled because an empty first page under the previous filter may have turned
        // load-more off.
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_coupon, container, false);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        type = "all";
        // The back arrow is hidden on this screen.
        ivLeft.setVisibility(View.GONE);
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);

        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the reply build a new adapter instead of appending.
                indexPage = 1;
                // the adapter only exists once a first page has been loaded
                if (mCouponAdatper != null) {
                    mCouponAdatper.clear();
                }
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // indexPage already points past the last loaded page, so this fetches the next
                // one.
                requestData();
            }
        });

        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry starts over from page 1.
                indexPage = 1;
                requestData();
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
            }
        });

        requestData();
    }

    private void requestData() {
        HttpModel.getCouponGamelist(mContext, "gamelist", type, indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Called on every reply so the load-more footer stops even when the request came
                // from a refresh or a filter change.
                refreshLayout.finishLoadMore();
                String s = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(s)) {
                    List<GameInfo> list = JsonUtils.jsonToList(s, GameInfo.class);
                    if (list != null && list.size() > 0) {
                        // Page 1 creates and binds a new adapter, so a refresh or filter change
                        // replaces the list instead of adding to it.
                        if (indexPage == 1) {
                            mCouponAdatper = new CouponAdapter();
                            refreshLayout.setEnableLoadMore(true);
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            recyclerView.setAdapter(mCouponAdatper);
                            mCouponAdatper.refreshItem(list);
                        } else {
                            mCouponAdatper.addItems(list);
                        }
                        // Advances only when items arrived; an empty load-more leaves it
                        // unchanged, so the same page is asked for next time.
                        indexPage++;
                    } else {
                        if (indexPage == 1) {
                            // Nothing at all came back for this filter, so the retry view is shown
                            // and load-more is turned off.
                            emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            // A later page with no items keeps the loaded list and only tells the
                            // user there is no more data.
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    if (indexPage == 1) {
                        emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int resultCode, String msg, Exception e) {
                // Shows the retry view whichever page failed, and leaves indexPage unchanged.
                emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        // Transparent status bar with light icons; the layout is not padded for the system bars.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .init();
    }
}
