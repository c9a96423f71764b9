/*
 * Shows the user's invite income records as a paged list, 20 per page, loaded with
 * HttpModel.getInviteList under the "income" type into an IncomeAdapter. Paging rests on the
 * single indexPage field. Swipe refresh and a tap on the empty layout reset it to 1 and clear the
 * adapter, load-more reuses its current value, and each non-empty page advances it by one. Besides
 * the empty state and the no-more-data toast, a tv_nomore footer appears once a page comes back
 * short or empty. The left title-bar icon closes the screen and the right one opens
 * SearchActivity.
 */
package com.cy.yyjia.zhe28.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.IncomeAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.IncomeInfo;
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

public class IncomeActivity extends BaseActivity {

    /**
     * Next 1-based page to fetch. It stays unchanged after an error or an empty page, so the next
     * load-more asks for that same page again.
     */
    private int indexPage = 1;
    private IncomeAdapter mAdapter;
    private Activity activity;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_nomore)
    TextView tvNomore;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_income;
    }

    /**
     * One handler serves both title-bar icons and tells them apart by view id.
     */
    @OnClick({R.id.iv_right, R.id.iv_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.iv_right:
                JumpUtils.Jump2OtherActivity(activity, SearchActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        activity = this;
        // init reads the bound views, so it must come after super.onCreate.
        init();
    }

    private void init() {
        tvTitle.setText(getResources().getString(R.string.income_text));
        // The right-hand icon becomes the search button that click handles.
        ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.icon_search));

        mAdapter = new IncomeAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1,
                getResources().getDimensionPixelSize(R.dimen.item_line),
                R.color.spacing_line_thick));
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);

        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reset and clear before fetching so the new first page replaces the rows rather
                // than following them.
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // indexPage already names the next unfetched page.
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
        // indexPage is passed as an int here. "20" is the page size, and the short-page check
        // below compares against the same number.
        HttpModel.getInviteList(mActivity, "income", indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                refreshLayout.finishLoadMore();

                // Records sit under "list"; an empty or missing value is handled like an empty
                // page.
                String rankString = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(rankString)) {
                    List<IncomeInfo> datas = JsonUtils.jsonToList(rankString, IncomeInfo.class);
                    if (datas != null && datas.size() > 0) {
                        mAdapter.addItems(datas);
                        refreshLayout.setEnableLoadMore(true);
                        // Advanced only after rows were added. For example, page 3 with 20 rows
                        // moves it to 4.
                        indexPage++;

                        // A page shorter than the requested 20 is taken as the last one: 7 rows
                        // shows the footer, and a full 20 hides it again.
                        if (datas.size() < 20)
                            tvNomore.setVisibility(View.VISIBLE);
                        else
                            tvNomore.setVisibility(View.GONE);
                    } else {
                        // An empty first page gets the clickable empty state and no load-more. An
                        // empty later page keeps its rows and shows a toast; both cases show the
                        // footer.
                        if (indexPage == 1){
                            emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        }else {
                            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                        }
                        tvNomore.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else
                        ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                    tvNomore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // Errors show the clickable empty state on any page and leave indexPage and the
                // footer as they were.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
                refreshLayout.finishLoadMore();
            }
        });
    }
}
