/*
 * Lists news articles about one game, 20 per page, from the news endpoint filtered by the game id
 * held in the arguments. init hooks pull-to-refresh and the empty-view tap to a reset that sets
 * indexPage to 1 and clears the adapter, and hooks load more to the next page. Each non-empty page
 * is appended, advances indexPage and enables load more; an empty first page or any error shows
 * the tappable no-data view.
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
import com.cy.yyjia.zhe28.adapter.GameNewsAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 游戏详情的资讯fragment
 */
public class GameDetailNewsFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    private Activity activity;
    private int indexPage = 1;
    private GameNewsAdapter mAdapter;
    /**
     * Null when the fragment is made with the no-argument constructor and no arguments; it is then
     * passed to HttpModel.getNewsList as null.
     */
    private String gameId;

    public GameDetailNewsFragment() {
    }

    public GameDetailNewsFragment(String gameId) {
        this.gameId = gameId;
        // Kept in the arguments too, so a tab the system recreates asks for the same game.
        Bundle arguments = new Bundle();
        arguments.putString("gameId", gameId);
        setArguments(arguments);
    }

    /**
     * The game id comes from the arguments the constructor sets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check lets a fragment with no arguments get through onCreate, keeping whatever
        // gameId the constructor stored.
        if (getArguments() != null) {
            gameId = getArguments().getString("gameId");
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_gamedetail_news, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        activity = getActivity();
        mAdapter = new GameNewsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Resets to page 1 and empties the adapter before the request, so the refreshed
                // page replaces the list instead of following it.
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load more requests indexPage as it stands, which the last successful page
                // already moved to the next number.
                requestData();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indexPage = 1;
                mAdapter.clear();
                requestData();
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
            }
        });
        requestData();

    }


    private void requestData() {

        // Requests page indexPage of size 20 for gameId; the page number and size go as strings.
        HttpModel.getNewsList(mContext, "list", "", "", "", "", gameId, "id,title,catagoryId,pic,gameId,dateline,viewNum", indexPage + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String responeJson) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                String list = JsonUtils.getObjectJson(responeJson, "list");
                if (!TextUtils.isEmpty(list)) {
                    List<NewsGameInfo> commentList = JsonUtils.jsonToList(list, NewsGameInfo.class);
                    if (commentList != null && commentList.size() > 0) {
                        mAdapter.addItems(commentList);
                        refreshLayout.setEnableLoadMore(true);
                        // indexPage moves on only after rows arrive: a first page of rows leaves
                        // it at 2, so the next load more asks for page 2, while empty or failed
                        // pages repeat the same number.
                        indexPage++;
                    } else {
                        // A parsed but empty list on page 1 turns into the tappable no-data view
                        // with load more off; past page 1 the shown rows stay and a toast says
                        // there is no more.
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    // A missing or empty list field takes the same path as an empty parsed list.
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
                // Every error, even on a later page, shows the tappable no-data view, whose tap
                // clears the list and starts again at page 1; both spinners are stopped.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
