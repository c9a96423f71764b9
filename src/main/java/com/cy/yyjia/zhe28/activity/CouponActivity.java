/*
 * Shows a paged list of coupon-bearing games filtered by one of three type values (all,
 * nothreshold or reduction), and opens the user's own coupons or the login screen from a header
 * link. Every load path goes through requestData: the first display, a type button,
 * pull-to-refresh, load-more and a tap on the empty view. requestData sends the current type and
 * indexPage with a page size of 20. The shared state is type and indexPage: callers reset
 * indexPage to 1 before a fresh load, and a successful non-empty reply advances it by one. The
 * first page builds a new adapter and later pages append to it.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.CouponAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class CouponActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Next page to request. It starts at 1, every fresh load resets it to 1, and it is incremented
     * only after a page returns at least one item.
     */
    private int indexPage = 1; //页码
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    /**
     * Set to all in onCreate and replaced by reloadData. requestData reads it when sending and
     * compares against it again when the reply arrives.
     */
    private String type; //类型 all / nothreshold / reduction
    /**
     * Recreated each time page 1 arrives with data, so it is null until the first non-empty reply;
     * onRefresh checks for that before clearing.
     */
    private CouponAdapter mCouponAdatper;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon;
    }

    /**
     * One handler for all five bound views, chosen by view id. The three filter buttons restart
     * the list from page 1 under a new type, and the other two views navigate.
     */
    @OnClick({R.id.btn_coupon_all , R.id.btn_coupon_nothreshold, R.id.btn_coupon_reduction, R.id.iv_left , R.id.tv_mycoupon})

    public void click(View view){
        switch (view.getId()){
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_mycoupon:
                // Only a logged-in user reaches the coupon list; otherwise the login screen opens
                // instead.
                if(SPModel.getLoginStatus(mActivity)){
                    JumpUtils.Jump2OtherActivity(mActivity, MyCouponListActivity.class);
                }else{
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }
                break;
            case R.id.btn_coupon_all:
                reloadData("all");
                break;
            case R.id.btn_coupon_nothreshold:
                reloadData("nothreshold");
                break;
            case R.id.btn_coupon_reduction:
                reloadData("reduction");
                break;
        }
    }

    /**
     * Switches the filter and restarts paging. type and indexPage are set before requestData
     * because the request reads both and the reply is compared against them. Load-more is
     * re-enabled because an empty first page of the previous type may have turned it off.
     */
    private void reloadData(String type){

        this.type = type;
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING); //loading
        indexPage = 1;
        requestData();
        refreshLayout.setEnableLoadMore(true); //允许加载更多

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.coupon_title_bar_backgroup_color);
        setAndroidNativeLightStatusBar(mActivity, false);
        // Default filter for the first load; it is set before the requestData call at the end of
        // onCreate.
        type = "all";
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING); //loading
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and empties the current adapter before the new
                // first page is requested.
                indexPage = 1;
                if(mCouponAdatper!=null){
                    mCouponAdatper.clear();
                }
                refreshLayout.setEnableLoadMore(true); //允许加载更多
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
               // Load-more leaves indexPage alone; it requests whatever page the last successful
               // reply advanced it to.
               requestData();
            }
        });

        // Tapping the empty view retries from page 1, for example after an error or a no-data
        // result.
        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexPage = 1;
                refreshLayout.setEnableLoadMore(true); //允许加载更多
                requestData();
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING); //loading
            }
        });
        requestData();
    }

    private void requestData(){
        // Snapshot of the type and page this request was sent with, so the reply can be matched
        // against the state at the time it returns.
        final String reqType = type;
        final int reqPage = indexPage;
        HttpModel.getCouponGamelist(this,"gamelist",type,indexPage,"20",new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // Drops a reply whose type or page no longer matches. Example: all page 1 is
                // requested, the user taps reduction, and the late all reply is ignored instead of
                // filling the reduction list. A dropped reply also leaves the loading view and the
                // refresh indicators unchanged.
                if(!TextUtils.equals(reqType, type) || reqPage != indexPage){
                    return;
                }
                emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                // The game array sits under the list key of the reply data; a missing or empty
                // value is handled like an empty page.
                String str = JsonUtils.getObjectJson(data,"list");
                if(!TextUtils.isEmpty(str)){
                    List<GameInfo> gameInfos =  JsonUtils.jsonToList(str,GameInfo.class);
                    if(gameInfos!=null&& gameInfos.size()>0){
                        // Page 1 replaces the adapter and layout manager outright, and later pages
                        // append. After page 1 returns data, indexPage becomes 2, so the next
                        // load-more asks for page 2.
                        if(indexPage==1){
                            mCouponAdatper = new CouponAdapter();
                            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                            recyclerView.setAdapter(mCouponAdatper);
                            mCouponAdatper.refreshItem(gameInfos);
                        }else{
                            mCouponAdatper.addItems(gameInfos);
                        }
                        indexPage ++;

                    }else{
                        // An empty first page shows the clickable no-data view and turns load-more
                        // off. An empty later page only shows a toast and leaves indexPage
                        // unchanged.
                        if(indexPage==1){
                            emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);

                            refreshLayout.setEnableLoadMore(false);
                        }else{

                            ToastUtils.showShortToast(mActivity,getResources().getString(R.string.no_more_data));
                        }
                    }
                }else{
                    if(indexPage==1){
                        emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);

                        refreshLayout.setEnableLoadMore(false);
                    }else{
                        ToastUtils.showShortToast(mActivity,getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg,Exception e) {
                // Only a failed first page swaps in the no-data view. A failed later page keeps
                // the rows already shown, and indexPage is not advanced, so the next load-more
                // asks for the same page.
                if(indexPage==1){
                    emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                }
                if(swipeRefreshLayout.isRefreshing()){
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();

            }
        });

    }
}
