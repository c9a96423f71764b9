/*
 * Shows a paged list of SellSubsidiaryInfo entries for one game, fetched 20 at a time through
 * HttpModel.getGameTransactionList. newInstance passes the game id both to the constructor and to
 * the arguments, and onCreate reads it back from the arguments. init connects swipe refresh,
 * load-more and a click on the empty view to requestData, which shares indexPage and the adapter
 * with its callbacks. emptyViewStatus switches between the empty view and the list. Every request
 * starts by showing type 2, and the reply replaces it with 4, 5 or 3.
 */
package com.cy.yyjia.zhe28.fragment;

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
import com.cy.yyjia.zhe28.adapter.GameTransactionAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class GameTransactionFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.empty_view)
    EmptyLayout emptyView;

    private GameTransactionAdapter mAdapter;


    /**
     * Starts as an empty string. The id constructor replaces it, and so does onCreate, which sets
     * null if the arguments hold no gameId key.
     */
    private String gameId = "";
    /**
     * Page to request next, starting at 1. It advances only after a page that held items.
     */
    private int indexPage = 1;

    public GameTransactionFragment() {
    }

    public GameTransactionFragment(String gameId) {
        // This constructor sets no arguments, so a fragment built only this way keeps this id
        // through onCreate. newInstance adds the arguments as well.
        this.gameId = gameId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            gameId = getArguments().getString("gameId");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void init(Bundle savedInstanceState) {

        mAdapter = new GameTransactionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // Type 2 hides the list and shows the empty view until the first reply arrives.
        emptyViewStatus(2);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 1 and clears the adapter first, so the new first
                // page is not added after the old rows.
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more sends the current indexPage, which already points past the last page
                // that held items.
                requestData();
            }
        });

        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the empty view shows type 2, then resets the page and adapter the
                // same way refresh does.
                emptyViewStatus(2);
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });
        requestData();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_gametransaction, container, false);
    }


    private void requestData() {
        emptyViewStatus(2);
        // The page number is sent as an int here, next to the string "20"; with indexPage 2 the
        // call requests page 2.
        HttpModel.getGameTransactionList(mContext, "list", gameId, indexPage, "20",new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // Type 4 brings the list back before the reply is parsed. An empty first page then
                // switches to type 5 below.
                emptyViewStatus(4);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();

                String dataStr = JsonUtils.getObjectJson(result, "list");
                // A list field whose text is "null" is handled like a missing one: it goes to the
                // empty branch and is not parsed.
                if (!TextUtils.isEmpty(dataStr) && !dataStr.equals("null")) {
                    List<SellSubsidiaryInfo> mList = JsonUtils.jsonToList(dataStr, SellSubsidiaryInfo.class);
                    if (mList != null && mList.size() > 0) {
                        mAdapter.addItems(mList);
                        refreshLayout.setEnableLoadMore(true);
                        indexPage++;
                    } else {
                        // An empty first page shows type 5 and turns load-more off until a page
                        // with items arrives. A later empty page gives only a toast, and the page
                        // number is not advanced.
                        if (indexPage == 1) {
                            emptyViewStatus(5);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    if (indexPage == 1) {
                        emptyViewStatus(5);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int statusCode, String statusMsg, Exception e) {
                // A failure shows type 3 in place of the list whatever page was asked for, and
                // indexPage stays, so the next attempt asks for the same page.
                emptyViewStatus(3);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    // Show types 2, 3 and 5 show the empty view in place of the list; 4 shows the list.
    private void emptyViewStatus(int status) {
        // Values other than 2, 3, 4 and 5 fall through the switch and change neither visibility
        // nor show type.
        switch (status) {
            case 2:
            case 3:
            case 5:
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setShowType(status);
                break;
            case 4:
                refreshLayout.setVisibility(View.VISIBLE);
                emptyView.setShowType(status);
                emptyView.setVisibility(View.GONE);
                break;
        }
    }

    public static GameTransactionFragment newInstance(String gameId) {
        // The id goes both into the field and into the arguments under "gameId", the key onCreate
        // reads. A fragment that is built again from its arguments therefore gets the same id.
        GameTransactionFragment fragment = new GameTransactionFragment(gameId);
        Bundle args = new Bundle();
        args.putString("gameId", gameId);
        fragment.setArguments(args);
        return fragment;
    }

}
