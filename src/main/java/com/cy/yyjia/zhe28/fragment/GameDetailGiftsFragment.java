/*
 * Lists the gift packs of one game, 20 per page, from the gift endpoint filtered by game id and
 * category id. Pull-to-refresh and a tap on the empty view reset indexPage to 1 and clear the
 * adapter before requesting, while load more requests the next page. A successful non-empty page
 * advances indexPage and enables load more, and an empty first page shows the tappable no-data
 * view.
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
import com.cy.yyjia.zhe28.adapter.GameGiftsAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 游戏详情的礼包fragment
 */
public class GameDetailGiftsFragment extends BaseFragment {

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
    private GameGiftsAdapter mAdapter;
    /**
     * Category sent with the request; onCreate sets it to "1" when the arguments hold no non-empty
     * value.
     */
    private String categoryId;
    private String gameId;

    public GameDetailGiftsFragment() {
    }

    public GameDetailGiftsFragment(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is dereferenced without a null check, so this fragment needs an arguments
        // Bundle before onCreate; the gameId constructor sets none.
        if (!TextUtils.isEmpty(getArguments().getString("categoryId"))) {
            categoryId = getArguments().getString("categoryId");
        } else {
            categoryId = "1";
        }
        // A non-empty gameId argument replaces the one the constructor stored; otherwise the
        // constructor value is kept.
        if (!TextUtils.isEmpty(getArguments().getString("gameId"))) {
            gameId = getArguments().getString("gameId");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_game_gift, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        activity = getActivity();
        mAdapter = new GameGiftsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);


        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Back to page 1 with an empty adapter, so the refreshed rows replace the old ones
                // rather than being appended.
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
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
        // Each call asks for page indexPage with a page size of 20; indexPage only moves forward
        // on a non-empty result.
        HttpModel.getGameGiftList(mContext, "list", "", gameId, categoryId, indexPage + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String responeJson) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                String list = JsonUtils.getObjectJson(responeJson, "list");
                if (!TextUtils.isEmpty(list)) {
                    List<GiftInfo> commentList = JsonUtils.jsonToList(list, GiftInfo.class);

                    if (commentList != null && commentList.size() > 0) {
                        mAdapter.addItems(commentList);
                        refreshLayout.setEnableLoadMore(true);
                        // Advancing only here keeps load more on the right page: after page 1
                        // returns rows, indexPage is 2, so the next load more asks for page 2; an
                        // empty or failed page leaves it unchanged.
                        indexPage++;
                    } else {
                        // An empty list on page 1 means no gifts, so the tappable no-data view
                        // appears and load more is turned off; on a later page the rows already
                        // shown stay and only a toast appears.
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    // A missing or empty list field is handled the same way as an empty parsed
                    // list.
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
                // Errors on any page show the tappable no-data view and stop both spinners;
                // indexPage is unchanged, so the next load more retries the same page.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
