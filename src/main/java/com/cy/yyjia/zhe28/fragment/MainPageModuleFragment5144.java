/*
 * Shows a paged game list for one of four title labels. switchContentDisplay maps each label to a
 * type and order pair, and every game-list request for this fragment sends that pair. Views are
 * looked up in createView. init(Bundle) reads the "title" argument, then initAdapter wires
 * refresh, load more and the empty-view tap and starts the first load. indexPage is the next page
 * to fetch, 20 games per page; it advances after each non-empty reply and resets to 1 on refresh
 * or retry. The fragment registers with EventBus in onCreate and unregisters in onDestroy, and in
 * between each non-null download event redraws the list.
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

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.HomeGameWithPicAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPageModuleFragment5144 extends BaseFragment {
    /**
     * These four views are found by id in createView and used by initAdapter and the request
     * callbacks.
     */
    EmptyLayout emptyLayout;
    RecyclerView recyclerView;
    RefreshLayout refreshLayout;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One-based page number of the next request; it grows only after a page with items.
     */
    private int indexPage = 1;
    private HomeGameWithPicAdapter gameAdapter;
    private Activity activity;

    @Override
    public void init(Bundle savedInstanceState) {
        // The title must be non-null, since a switch on a null String throws NullPointerException.
        String title = (String) getArguments().get("title");
        switchContentDisplay(title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        activity = getActivity();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_main_5144wan, container, false);
        emptyLayout = view.findViewById(R.id.empty_view);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        return view;
    }

    public static MainPageModuleFragment5144 newInstance(String title) {
        MainPageModuleFragment5144 fragment = new MainPageModuleFragment5144();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void switchContentDisplay(String title) {
        // A title outside the four labels matches no case, so no adapter is created and no request
        // is sent.
        switch (title) {
            case "热门游戏":
                initAdapter("all", "hot");
                break;
            case "本周新游":
                initAdapter("all", "new");
                break;
            case "本周推荐":
                initAdapter("all", "recommend");
                break;
            case "无需下载":
                // "gameweb" is used only for this label; the other three labels use "all" with a
                // different order value.
                initAdapter("gameweb", "hot");           //gameweb是无需下载;
                break;
        }
    }

    /**
     * The type and order values are captured by the three listeners, so every later request for
     * this fragment sends the same pair.
     */
    private void initAdapter(String type, String orderType) {
        gameAdapter = new HomeGameWithPicAdapter("MainPageModuleFragment5144");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity())); //设置LinearLayoutManager布局
        recyclerView.setAdapter(gameAdapter);
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                indexPage = 1;
                gameAdapter.clear();
                // Load more is turned back on because an empty first page switches it off.
                refreshLayout.setEnableLoadMore(true);
                requestData(type, orderType);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData(type, orderType);
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty view behaves like a refresh: page 1, cleared list, load more
                // on.
                indexPage = 1;
                gameAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData(type, orderType);
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
            }
        });
        requestData(type, orderType);
    }

    private void requestData(String type, String orderType) {

        // Page size is fixed at "20". indexPage is passed as an int here, unlike the string page
        // numbers used elsewhere.
        HttpModel.getGamelist(mContext,
                type,
                orderType,
                "yunying", "", "*", "",
                "", "",
                indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                // The "list" field is pulled out once for the check and again for parsing.
                if (!TextUtils.isEmpty(JsonUtils.getObjectJson(data, "list"))) {
                    List<GameInfo> infos = JsonUtils.jsonToList(JsonUtils.getObjectJson(data, "list"), GameInfo.class);
                    if (infos != null && infos.size() > 0) {
                        gameAdapter.addItems(infos);
                        // A non-empty page moves to the next page number but does not itself
                        // re-enable load more; only refresh and retry do that.
                        indexPage++;
                    } else {
                        // An empty first page shows the tap-to-retry empty view and stops load
                        // more. A later empty page only shows a "no more data" toast.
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
            public void onError(int code, String msg, Exception e) {
                // Any failure shows the clickable empty view so the user can retry from page 1.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });

    }


    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in onCreate, so no events reach the
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        gameAdapter = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent downloadEvent) {
        String title = (String) getArguments().get("title");
        if (downloadEvent != null) {
            if (downloadEvent.getStatus() == 1001 || downloadEvent.getStatus() == 1002) {
                gameAdapter.notifyDataSetChanged();
            } else {
                gameAdapter.notifyDataSetChanged();
            }
        }
    }
}
