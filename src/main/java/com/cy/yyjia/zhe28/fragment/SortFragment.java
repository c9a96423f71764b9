/*
 * Shows a list of game categories next to a paged list of games for the selected category.
 * requestData loads the categories, puts a locally built entry at position 0 ahead of the server's
 * entries, and then calls selected(0) to fetch the first game page. Tapping a category also goes
 * through selected, which picks the order type and category id, resets paging, bumps requestSeq
 * and calls requestGamelist. Pull-to-refresh and load-more reuse catagoryId and indexPage. Each
 * request captures requestSeq and drops its reply if the user has since selected another category.
 * catagoryGame replaces the adapter on page 1 and appends on later pages.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.SearchActivity;
import com.cy.yyjia.zhe28.adapter.CategoryGameAdapter;
import com.cy.yyjia.zhe28.adapter.SortNameAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.SortInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class SortFragment extends BaseFragment{

    @BindView(R.id.iv_left)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivSearch;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.empty_view_game)
    EmptyLayout emptyGameLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private Activity activity;
    private SortNameAdapter sortNameAdapter;
    /**
     * True only when the "isCustom" argument is exactly "yes"; in that mode the title bar is
     * hidden.
     */
    private boolean isCustom;
    private List<SortInfo> sortInfoList;
    private int index;
    /**
     * "recommend" for position 0 (the locally built entry) and "new" for every server category;
     * set by selected.
     */
    private String orderType;
    /**
     * The id of the selected entry, sent with every game-list request. The locally built entry at
     * position 0 has no id set.
     */
    private String catagoryId;
    private CategoryGameAdapter gameAdapter;
    /**
     * Next page to request. It starts at 1, is reset by selection and refresh, and is advanced by
     * catagoryGame after each non-empty page.
     */
    private int indexPage = 1;
    /**
     * Selection generation counter. requestGamelist captures it, and its callbacks ignore replies
     * whose captured value no longer matches.
     */
    private int requestSeq;


    @OnClick({R.id.iv_right})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                JumpUtils.Jump2OtherActivity(activity,SearchActivity.class,null);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        sortInfoList = new ArrayList<>();
        // getArguments() must be non-null here. A missing or empty "isCustom" value yields false.
        if (!TextUtils.isEmpty(getArguments().getString("isCustom"))
                && getArguments().getString("isCustom").equals("yes")) {
            isCustom = true;
        }else {
            isCustom = false;
        }
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        LogUtils.E("--->SortFragment createView=");
        return inflater.inflate(R.layout.fragment_sort, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        if (isCustom) {
            titleBar.setVisibility(View.GONE);
        }else {
            titleBar.setVisibility(View.VISIBLE);
            tvTitle.setText(getResources().getString(R.string.sort));
            ivSearch.setVisibility(View.VISIBLE);
        }
        // INVISIBLE rather than GONE, so the back icon keeps its layout space in both modes.
        ivBack.setVisibility(View.INVISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter exists only after the categories have loaded, so taps before that
                // are ignored.
                if (sortNameAdapter != null) {
                    sortNameAdapter.changeSelected(position);
                    selected(position);
                }
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty layout retries the category request after a failure.
                requestData();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts the current category at page 1 without bumping requestSeq, so a
                // reply still pending for the same category is accepted. Load-more is re-enabled
                // because an empty first page may have disabled it.
                indexPage = 1;
                requestGamelist(catagoryId);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // indexPage already points one past the last loaded page, so this fetches the next
                // one.
                requestGamelist(catagoryId);
            }
        });
        requestData();
    }

    private void requestData() {
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        HttpModel.getGameSort(mContext, new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                // Adding this entry before the server categories makes position 0 map to it and to
                // the "recommend" order type.
                SortInfo tmp = new SortInfo();
                tmp.setName("精选");
                sortInfoList.add(tmp);
                List<SortInfo> sortInfos = JsonUtils.jsonToList(data, SortInfo.class);
                sortInfoList.addAll(sortInfos);
                sortNameAdapter = new SortNameAdapter(mContext, sortInfoList);
                listView.setAdapter(sortNameAdapter);
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                // Selecting position 0 triggers the first game-list request.
                selected(0);
            }

            @Override
            public void onError(int errorCode, String message, Exception exception) {
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }

    /**
     * Maps a list position to the request parameters. For example, tapping position 3 sets
     * orderType to "new" and catagoryId to sortInfoList.get(3).getId(), raises requestSeq (for
     * example from 4 to 5), resets indexPage to 1, shows the loading state in the game area and
     * requests page 1.
     */
    private void selected(int pos) {
        index = pos;
        if (index == 0) {
            orderType = "recommend";
        }else {
            orderType = "new";
        }
        catagoryId = sortInfoList.get(index).getId();
        // The counter is bumped before the request is sent, so replies to any earlier selection
        // become stale.
        requestSeq++;
        indexPage = 1;
        emptyGameLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        requestGamelist(catagoryId);
        refreshLayout.setEnableLoadMore(true);
    }

    private void requestGamelist(String categoryId) {
        // Captured when the request is sent. For example, a request goes out with seq 2, then the
        // user picks another category (requestSeq 3). The late reply returns early and leaves the
        // spinner, load-more and list to the newer request.
        final int seq = requestSeq;

        HttpModel.getGamelist(mContext, "all", orderType, "yunying", "", "*", categoryId, "", "", indexPage, "20",
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        if (seq != requestSeq) return;
                        // The spinner is stopped only if a pull-to-refresh started it.
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Called on both the refresh and load-more paths, so a pending load-more
                        // animation always ends.
                        refreshLayout.finishLoadMore();
                        //展示列表数据
                        String validJson = JsonUtils.getObjectJson(data, "list");
                        if (!TextUtils.isEmpty(validJson)) {
                            catagoryGame(validJson);
                        } else {
                            // An empty "list" on a later page leaves the loaded items and the
                            // load-more state untouched; only page 1 shows the empty view.
                            if (indexPage == 1) {
                                emptyGameLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                                refreshLayout.setEnableLoadMore(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message, Exception exception) {
                        if (seq != requestSeq) return;
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshLayout.finishLoadMore();
                        emptyGameLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                    }
                });
    }

    /**
     * Parses one page of games and decides between replacing the list, appending to it, or showing
     * the empty state.
     */
    private void catagoryGame(String json) {
        // The empty view is hidden before parsing, so an empty later page keeps it hidden.
        emptyGameLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
        List<GameInfo> gameInfos = JsonUtils.jsonToList(json, GameInfo.class);
        if (gameInfos != null && gameInfos.size() > 0) {
            if (indexPage == 1) {
                // A fresh adapter on page 1 discards the items of the previous category or of the
                // data before a refresh. The string argument is passed as is.
                gameAdapter = new CategoryGameAdapter("MainPageModuleFragment5144");
                gameAdapter.refreshItem(gameInfos);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(gameAdapter);
                // the first page is loaded again on every refresh, so add the divider only once
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SpacingItemDecoration(
                            mContext, LinearLayoutManager.VERTICAL,
                            getResources().getDimensionPixelSize(R.dimen.item_line),
                            R.color.spacing_line_thick));
                }
            } else {
                gameAdapter.addItems(gameInfos);
            }
            // Advanced only after a non-empty page. After pages 1 and 2 have loaded, indexPage is
            // 3.
            indexPage++;
        } else {
            // A page 1 that parses to no games shows the clickable empty view and turns off
            // load-more.
            if (indexPage == 1) {
                emptyGameLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }
}
