/*
 * Shows the signed-in user's alternate accounts in a pull-to-refresh list, fetched from the server
 * with the "list" action and the stored user id. onCreate wires both the retry tap on the empty
 * view and the refresh gesture to requestData, then calls it once itself. Each response either
 * fills the list through a new SubsidiaryAdapter or swaps the list out for a tappable no-data
 * view. The adapter is handed this activity as its AccountMgr, and createAccount later replaces
 * the rows in place.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.SubsidiaryAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.SubsidiaryInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.interfaces.AccountMgr;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;

import java.util.List;

/**
 * 分身账号管理
 *
 */
public class SubsidiaryMgrActivity extends BaseActivity implements AccountMgr {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @OnClick({R.id.iv_left})
    public void click(View v) {
        if (v.getId() == R.id.iv_left) {
            JumpUtils.finish(mActivity);
        }
    }
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * This is the same list object the adapter holds, so createAccount can change it in place and
     * only needs to notify the adapter.
     */
    private List<SubsidiaryInfo> list;
    private SubsidiaryAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subsidiary_mgr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText(getResources().getString(R.string.alt_account_management));
        setStatusBarColor(R.color.white);
        // The activity starts in the loading state, and a tap on the empty view also resets to
        // loading before it retries.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        emptyLayout.setOnLayoutClickListener((new View.OnClickListener() {
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                requestData();
            }
        }));
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        HttpModel.subsidiaryAccount(mActivity, "list", "", SPModel.getUserId(mActivity), "", "", "", new CodeDataResult() {
            @Override
            public void onSuccess(String json) {
                System.out.println("11111111 4444");
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                // The spinner is only stopped when a pull started it; the first load runs without
                // one.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                list = JsonUtils.jsonToList(json, SubsidiaryInfo.class);
                if (list != null && list.size() > 0) {
                    swipeRefreshLayout.setVisibility(View.VISIBLE);
                    // A new adapter is built for every non-empty response instead of reusing the
                    // old one. The list is made visible again in case an earlier empty result hid
                    // it.
                    adapter = new SubsidiaryAdapter(mActivity, list,SubsidiaryMgrActivity.this);
                    listView.setAdapter(adapter);
                    System.out.println("11111111");
                } else {
                    System.out.println("11111111 22222");
                    // A null or empty parse result shows a tappable no-data view, so a tap starts
                    // a retry.
                    emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                    swipeRefreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                System.out.println("11111111 333333");
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A failed request ends the same way as an empty result, so tapping the view also
                // retries.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void createAccount(List<SubsidiaryInfo> newListInfo) {
        // Replaces the shown rows with newListInfo. This relies on list and adapter having been
        // set by an earlier non-empty load.
        list.clear();
        list.addAll(newListInfo);
        adapter.notifyDataSetChanged();
    }
}
