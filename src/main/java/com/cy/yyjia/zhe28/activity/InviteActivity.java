/*
 * Shows a paged list of invite records fetched from the server, with pull-to-refresh, load-more
 * paging and an empty/error view that doubles as a retry button. The shared state is indexPage,
 * the next page to request. Refresh and a tap on the empty view both reset it to 1, clear the
 * adapter and re-enable load-more before calling requestData. Load-more calls requestData with the
 * current page, so results are appended. The requestData callback hides or shows the empty view,
 * stops both progress indicators and appends each non-empty page, advancing indexPage only when
 * items arrive.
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
import com.cy.yyjia.zhe28.adapter.InviteAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.InviteInfo;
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

public class InviteActivity extends BaseActivity {

    /**
     * Bound to iv_right under the name ivSearch; init gives it the search icon, and click opens
     * SearchActivity from it.
     */
    @BindView(R.id.iv_right)
    ImageView ivSearch;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tv_nomore)
    TextView tvNomore;

    private Activity activity;

    /**
     * 1-based. Because it only advances in onSuccess when a page yields items, a failed or empty
     * response leaves it unchanged, and the next load-more asks for the same page again.
     */
    private int indexPage = 1;

    private InviteAdapter mAdapter;

    /**
     * iv_right opens the search screen and iv_left closes this one; any other id falls through and
     * does nothing.
     */
    @OnClick({R.id.iv_right, R.id.iv_left})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_right:  //搜索
                JumpUtils.Jump2OtherActivity(activity, SearchActivity.class);
                break;
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // Kept so the click handler has this activity to pass to JumpUtils.
        activity = this;
        // Called after super.onCreate, and init dereferences the bound view fields straight away.
        init();
    }

    private void init() {
        tvTitle.setText(getResources().getString(R.string.invite_text));
        ivSearch.setImageDrawable(getResources().getDrawable(R.drawable.icon_search));
        mAdapter = new InviteAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        // Adds a divider of item_line height between rows.
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        // Shows the loading state until the first response: onSuccess hides it, and onError
        // replaces it with the clickable no-data state.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset and load-more re-enabled because an empty first page disables
                // it. The adapter is cleared before the request so the new page 1 does not land
                // after the old rows.
                indexPage = 1;
                refreshLayout.setEnableLoadMore(true);
                mAdapter.clear();
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is not reset here, so the reply is appended as the next page.
                requestData();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry path after an error or an empty first page: the same reset as
                // pull-to-refresh, but it also shows the loading state again.
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                indexPage = 1;
                refreshLayout.setEnableLoadMore(true);
                mAdapter.clear();
                requestData();
            }
        });
        // Initial load of page 1.
        requestData();
    }

    private void requestData() {
        // Page size is passed as "20"; onSuccess compares list.size() against the same 20 to
        // decide whether this was the last page.
        HttpModel.getInviteList(mActivity, "invite", indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // Hidden first on every success; it is shown again below if page 1 turns out
                // empty.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Called on every success, whichever gesture started the request, so the load-more
                // footer never stays spinning.
                refreshLayout.finishLoadMore();
                // Pulls the "list" member out as JSON text; an empty result means the reply has no
                // list to parse.
                String safe = JsonUtils.getObjectJson(data, "list");
                if (TextUtils.isEmpty(safe)) {
                    // On page 1 this means no invites at all: show the clickable no-data view and
                    // stop load-more. On a later page the rows already shown are kept and a toast
                    // reports the end.
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                    }
                    tvNomore.setVisibility(View.VISIBLE);
                    return;
                }
                List<InviteInfo> list = JsonUtils.jsonToList(safe, InviteInfo.class);
                if (list != null && list.size() > 0) {
                    mAdapter.addItems(list);
                    // Example: page 1 returns 20 items, so indexPage becomes 2 and tvNomore is
                    // hidden. Page 2 returns 7, so indexPage becomes 3 and, since 7 < 20, tvNomore
                    // is shown.
                    indexPage++;
                    if (list.size() < 20) {
                        tvNomore.setVisibility(View.VISIBLE);
                    } else {
                        tvNomore.setVisibility(View.GONE);
                    }
                } else {
                    // A null or empty parsed list is handled exactly like a missing "list" member
                    // above.
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                    }
                    tvNomore.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String error, Exception e) {
                // Any failure, on any page, switches to the clickable no-data state, so a tap on
                // it restarts from page 1.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Both indicators are stopped so either gesture can be used again to retry.
                refreshLayout.finishLoadMore();
            }
        });
    }
}
