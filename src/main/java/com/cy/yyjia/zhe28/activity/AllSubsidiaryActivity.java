/*
 * Lists the signed-in user's sub-accounts and lets the user filter them by game name. onCreate
 * sets up the list, pull-to-refresh and the empty layout, then loads the full list through
 * requestData. A tap on the search icon, or releasing Enter in the keyword box, calls
 * requestSearchData with the typed name. Both requests call HttpModel.subsidiaryAccount with "my"
 * and the stored user id and differ only in the game-name argument. They feed the same adapter: a
 * full load appends items, while a search replaces them. Empty or failed results hide the
 * SmartRefreshLayout and show the empty view.
 */
package com.cy.yyjia.zhe28.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.AllSubsidiaryAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class AllSubsidiaryActivity extends BaseActivity {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_search)
    ImageView subsidiarySearch;
    @BindView(R.id.edt_keyword)
    ClearEditText edtKeyword;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Own reference to this activity; it is assigned first in onCreate, before any request or
     * adapter setup uses it.
     */
    private Activity mActivity;
    /**
     * Last keyword read from the input box; only a non-empty value triggers a search.
     */
    private String gameName;
    private AllSubsidiaryAdapter mAdapter;
    /**
     * list holds the latest full load and searchList the latest search result; each is replaced by
     * every response of its kind.
     */
    private List<com.cy.yyjia.zhe28.bean.AllSubsidiaryInfo> list;
    private List<com.cy.yyjia.zhe28.bean.AllSubsidiaryInfo> searchList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subsidiary_all_mgr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        tvTitle.setText("小号管理");
        mAdapter = new AllSubsidiaryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1,
                1, R.color.spacing_line_thick));
        recyclerView.setAdapter(mAdapter);

        // show type 2: loading
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        // Pull-to-refresh clears the adapter before reloading because requestData appends rather
        // than replaces; without the clear, the entries would appear twice.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mAdapter.clear();
                requestData();
            }
        });
        // Tapping the empty view restores the list container and clears the keyword, so the screen
        // returns to the unfiltered list, then reloads from an empty adapter.
        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.setVisibility(View.VISIBLE);
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
                edtKeyword.setText("");
                mAdapter.clear();
                requestData();
            }
        });
        requestData();

        edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Only the key-up of Enter triggers a search, so one press sends at most one request. That
        // event is consumed by returning true, while key-down and all other keys return false and
        // pass through.
        edtKeyword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    gameName = edtKeyword.getText().toString();
                    if (!TextUtils.isEmpty(gameName)) {
                        requestSearchData();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The back arrow and the search icon are both dispatched here by view id.
     */
    @OnClick({R.id.iv_left, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_search:
                // Same rule as the Enter key: an empty keyword does nothing and leaves the current
                // list in place.
                gameName = edtKeyword.getText().toString();
                if (!TextUtils.isEmpty(gameName)) {
                    requestSearchData();
                }
                break;
        }
    }

    private void requestData() {
        // Passes empty strings for the other filter arguments; the game-name slot, which
        // requestSearchData fills, stays empty here.
        HttpModel.subsidiaryAccount(mActivity, "my", "", SPModel.getUserId(mActivity), "", "", "", new CodeDataResult() {
            @Override
            public void onSuccess(String dataJson) {
                emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                // Stops the spinner whether the load came from a pull, the first load or a retry.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A response body of the literal text "null" is treated as no data, the same as a
                // parsed list that is null or empty.
                if (!dataJson.equals("null")) {
                    list = JsonUtils.jsonToList(dataJson,
                            com.cy.yyjia.zhe28.bean.AllSubsidiaryInfo.class);
                    if (list != null && list.size() > 0) {
                        refreshLayout.setVisibility(View.VISIBLE);
                        // addItems appends; every reload path clears the adapter first, so a
                        // refresh that returns 3 items shows 3 rows, not 6.
                        mAdapter.addItems(list);
                    } else {
                        mAdapter.clear();
                        emptyNoClick();
                    }
                } else {
                    mAdapter.clear();
                    emptyNoClick();
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // On failure the spinner still stops, and the empty view replaces the list.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                emptyNoClick();
            }
        });
    }


    private void requestSearchData() {
        System.out.println("11111 222 4444");
        // Same query as requestData, but with the keyword in the game-name slot just before the
        // callback.
        HttpModel.subsidiaryAccount(mActivity, "my", "", SPModel.getUserId(mActivity), "", "", gameName, new CodeDataResult() {
            @Override
            public void onSuccess(String dataJson) {
                System.out.println("11111 222 3333");
                searchList = JsonUtils.jsonToList(dataJson,
                        com.cy.yyjia.zhe28.bean.AllSubsidiaryInfo.class);
                if (searchList != null && searchList.size() > 0) {
                    System.out.println("11111 222 2222");
                    // Unlike requestData, success here does not call setShowType; the empty view
                    // is hidden by its visibility alone.
                    emptyView.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                    // refreshItem is used instead of addItems, so the search results replace
                    // whatever list was showing.
                    mAdapter.refreshItem(searchList);
                } else {
                    System.out.println("11111 222 1111");
                    mAdapter.clear();
                    // No matches or a failed search hides the list and shows the empty view in its
                    // NODATA state.
                    emptyNoData();
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                System.out.println("11111 222 0000");
                emptyNoData();
            }
        });
    }

    /**
     * Shows the empty view in the NODATA state and hides the list container; used for search
     * outcomes.
     */
    private void emptyNoData() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setShowType(EmptyLayout.NODATA);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Used for an empty or failed full load; it switches the same views, to the same states, as
     * emptyNoData.
     */
    private void emptyNoClick() {
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setShowType(EmptyLayout.NODATA);
        refreshLayout.setVisibility(View.GONE);
    }

}
