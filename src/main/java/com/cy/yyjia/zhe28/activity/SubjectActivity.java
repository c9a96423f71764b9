/*
 * Shows a paged list of subjects fetched with HttpModel.getSubjectList using the "list" action and
 * 20 items per page. The field indexPage is the shared paging state. Pull-to-refresh and a tap on
 * the empty view both reset it to 1 and clear the adapter before fetching. Load-more fetches the
 * current page without resetting it. Each non-empty response appends its items and advances the
 * page. The empty layout shows loading at start, hides on any success, and turns into a tappable
 * no-data view when the first page is empty or a request fails.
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
import com.cy.yyjia.zhe28.adapter.SubjectAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.SubjectInfo;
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

//专题
public class SubjectActivity extends BaseActivity {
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
     * Next 1-based page to request. It advances only after a page returns at least one item, so an
     * empty or failed load-more asks for the same page again. After pages 1 and 2 load, it is 3.
     */
    private int indexPage = 1;
    /**
     * Adapter that accumulates items across pages; only the refresh and retry handlers clear it.
     */
    private SubjectAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subject;
    }

    @OnClick(R.id.iv_left)
    public void click(View view) {
        if (view.getId() == R.id.iv_left) {
            JumpUtils.finish(mActivity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getResources().getString(R.string.subject));
        setStatusBarColor(R.color.white);
        mAdapter = new SubjectAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        // Separates rows with white spacing sized by the item_5dp dimension.
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1, getResources().getDimensionPixelSize(R.dimen.item_5dp), R.color.white));
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);//加载中
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset before clearing and fetching, so the reload starts over at
                // page 1 instead of appending to the old list.
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//加载更多
                // indexPage is not reset here, so the next page is appended below the existing
                // rows.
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
        // Initial load of page 1, while the empty layout shows its loading state.
        requestData();
    }

    private void requestData() {
        // The page number and size are sent as strings. For example, page 3 becomes "3" through
        // concatenation with "".
        HttpModel.getSubjectList(mActivity, "list", "", "new", indexPage + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // The empty layout is hidden first; the empty-result branches below show it again
                // if needed.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Called on every success, so the load-more footer stops even when the request
                // came from refresh or retry.
                refreshLayout.finishLoadMore();
                // Items sit under the response's "list" key; a missing or empty value goes to the
                // outer else branch.
                String info = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(info)) {
                    List<SubjectInfo> infos = JsonUtils.jsonToList(info, SubjectInfo.class);
                    if (infos != null && infos.size() > 0) {
                        mAdapter.addItems(infos);
                        // Turns load-more back on, since an earlier empty first page may have
                        // disabled it.
                        refreshLayout.setEnableLoadMore(true);
                        indexPage++;
                    } else {
                        // An empty first page shows the no-data view and disables load-more. An
                        // empty later page only shows a toast and keeps the rows already loaded.
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // Any error shows the tappable no-data view, even when earlier pages are already
                // listed; tapping it starts again from page 1.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
