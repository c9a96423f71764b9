/*
 * Shows a paged list of server openings for one game, built from OpenInfo items, in a
 * pull-to-refresh list with a separate load-more footer and an EmptyLayout over it. The game id
 * comes from the constructor and is read back from the fragment arguments in onCreate. init
 * connects three triggers to requestData: swipe refresh, load-more and a click on the empty view.
 * requestData asks HttpModel for page indexPage with 20 items per page. The callbacks share
 * indexPage and the adapter with those triggers: each non-empty page is appended and advances
 * indexPage, so the next load-more asks for the page after it.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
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
import com.cy.yyjia.zhe28.adapter.OpenServerAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.OpenInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class GameDetailServerFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    private Activity activity;
    private OpenServerAdapter mAdapter;

    private String gameId;
    /**
     * Number of the next page to request, starting at 1. It advances only after a page that held
     * items, and refresh or a click on the empty view sets it back to 1.
     */
    private int indexPage = 1;

    /**
     * With this constructor gameId stays null until onCreate finds it in the arguments, if any
     * were set.
     */
    public GameDetailServerFragment() {
    }

    public GameDetailServerFragment(String gameId) {
        this.gameId = gameId;
        // Kept in the arguments too, so a tab the system recreates asks for the same game.
        Bundle arguments = new Bundle();
        arguments.putString("gameId", gameId);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the no-arg constructor was used and nothing called setArguments;
        // gameId then keeps its constructor value.
        if (getArguments() != null) {
            gameId = getArguments().getString("gameId");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_open, container,false);
    }

    @Override
    public void init(Bundle savedInstanceState) {

        activity = getActivity();
        mAdapter = new OpenServerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(getActivity(), 1,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));

        // NETWORK_LOADING is shown until the first reply. onSuccess replaces it with HIDE_LAYOUT
        // or NODATA_ENABLE_CLICK, and onError with NODATA_ENABLE_CLICK.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 1 and empties the adapter before the request, so
                // the new first page replaces the old rows instead of being added after them.
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more leaves indexPage alone because it already points past the last page
                // that held items. For example, after pages 1 and 2 have loaded it is 3, and page
                // 3 is requested.
                requestData();
            }
        });

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the empty view resets the list the same way refresh does, then puts
                // the view back to NETWORK_LOADING.
                indexPage = 1;
                mAdapter.clear();
                requestData();
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
            }
        });

        requestData();
    }

    private void requestData() {
        // Page number and page size are sent as strings; with indexPage 3 the call sends "3" and
        // "20".
        HttpModel.getServicesList(mContext, "all", gameId, indexPage + "", "20",new CodeDataResult() {
            @Override
            public void onSuccess(String entity) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                // Both indicators are stopped on every reply, whichever of refresh or load-more
                // started the request.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();

                // Items come from the list field of the reply. A missing or empty field goes to
                // the outer else branch, which applies the same first-page versus later-page rule
                // as an empty list.
                String dataStr = JsonUtils.getObjectJson(entity, "list");
                if (!TextUtils.isEmpty(dataStr)) {
                    List<OpenInfo> mList = JsonUtils.jsonToList(dataStr, OpenInfo.class);
                    if (mList != null && mList.size() > 0) {
                        mAdapter.addItems(mList);
                        refreshLayout.setEnableLoadMore(true);
                        indexPage++;
                    } else {
                        // An empty first page shows type 5 and turns load-more off until a page
                        // with items arrives. On a later page only a toast is shown, and
                        // indexPage stays the same.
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
            public void onError(int statusCode, String statusMsg, Exception e) {
                // A failure shows NODATA_ENABLE_CLICK whatever page was asked for and leaves
                // indexPage as it was, so the next attempt requests the same page again.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if(swipeRefreshLayout.isRefreshing()){swipeRefreshLayout.setRefreshing(false);}
                refreshLayout.finishLoadMore();
            }
        });
    }

}
