/*
 * Shows a game's user comments in a vertical list under a rating header, fetched 20 at a time for
 * the stored game id. init wires pull-to-refresh, load-more and a tap on the empty view to
 * requestData, and each reset path sets indexPage to 1 and clears the adapter first. Either
 * EventBus event type triggers the same full reload, with registration held from onCreate to
 * onDestroy. The success callback turns star counts into whole percentages for the header and
 * appends the returned comments.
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
import com.cy.yyjia.zhe28.adapter.CommentAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.CommentInfo;
import com.cy.yyjia.zhe28.bean.MessageEvent;
import com.cy.yyjia.zhe28.bean.MsgUpdateCommentEvent;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCommentFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    private Activity activity;
    /**
     * Page number sent with each request; this class only ever sets it to 1.
     */
    private int indexPage = 1;
    private CommentAdapter mAdapter;
    private String gameId;

    public GameCommentFragment() {
    }

    /**
     * The game id passed here, kept in the arguments, is the only source of the id for the comment
     * request.
     */
    public GameCommentFragment(String gameId) {
        this.gameId = gameId;
        // Kept in the arguments too, so a tab the system recreates asks for the same game.
        Bundle arguments = new Bundle();
        arguments.putString("gameId", gameId);
        setArguments(arguments);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments override the constructor's field; with the no-argument constructor and no
        // arguments, gameId stays null and is passed to the request as null.
        if (getArguments() != null) {
            gameId = getArguments().getString("gameId");
        }
        // Paired with the unregister in onDestroy; EventBus accepts the registration because the
        // @Subscribe handlers below exist.
        EventBus.getDefault().register(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        activity = getActivity();
        mAdapter = new CommentAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                refreshData();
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


    /**
     * Restarts from page 1, clearing the adapter before the request so the new comments replace
     * the old ones rather than follow them.
     */
    private void refreshData() {
        indexPage = 1;
        mAdapter.clear();
        requestData();
    }

    /**
     * Both handlers run on the main thread, so refreshData touches the adapter on the UI thread;
     * the event contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgUpdateCommentEvent messageEvent) {
        refreshData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        refreshData();
    }

    private void initTestData() {
        List<CommentInfo> data = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            CommentInfo item = new CommentInfo();
            data.add(item);
        }
        mAdapter.addItems(data);
        mAdapter.notifyDataSetChanged();
    }


    private void requestData() {

        // Requests page indexPage, size 20, for gameId and the user id kept in SPModel; the blank
        // arguments go as empty strings.
        HttpModel.getGameComments(mContext, "list", "", "", "", "", gameId, "id,title,catagoryId,pic,gameId,dateline,viewNum", indexPage + "", "20", SPModel.getUserId(mContext), new CodeDataResult() {
            @Override
            public void onSuccess(String responeJson) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                String list = JsonUtils.getObjectJson(responeJson, "list");
                String score = JsonUtils.getObjectJson(responeJson, "score");
                String one = JsonUtils.getObjectJson(responeJson, "one");
                String five = JsonUtils.getObjectJson(responeJson, "five");
                String four = JsonUtils.getObjectJson(responeJson, "four");
                String three = JsonUtils.getObjectJson(responeJson, "three");
                String two = JsonUtils.getObjectJson(responeJson, "two");
                String count = JsonUtils.getObjectJson(responeJson, "count");
                // Each percent is a star count over the total, times 100, cut toward zero by the
                // cast: one = 3 and count = 7 give 42.857, so 42, and the five values can sum to
                // under 100. Zero over zero gives NaN, which casts to 0; a non-numeric value makes
                // Double.valueOf throw inside this callback.
                int oneStarPercent = (int) (Double.valueOf(one) / Double.valueOf(count) * 100);
                int twoStarPercent = (int) (Double.valueOf(two) / Double.valueOf(count) * 100);
                int threeStarPercent = (int) (Double.valueOf(three) / Double.valueOf(count) * 100);
                int fourStarPercent = (int) (Double.valueOf(four) / Double.valueOf(count) * 100);
                int fiveStarPercent = (int) (Double.valueOf(five) / Double.valueOf(count) * 100);

                if (!TextUtils.isEmpty(list)) {
                    List<CommentInfo> commentList = JsonUtils.jsonToList(list, CommentInfo.class);
                    // Integer.valueOf needs count as a plain integer string such as "12"; "12.0",
                    // which the double parsing above accepts, throws NumberFormatException here.
                    mAdapter.setHeadDataInfo(score, oneStarPercent, twoStarPercent, threeStarPercent, fourStarPercent, fiveStarPercent, Integer.valueOf(count));
                    // Load more is switched off whenever a list comes back and indexPage is not
                    // advanced, so the list holds only page-1 results.
                    refreshLayout.setEnableLoadMore(false);
                    if (commentList != null && commentList.size() > 0) {
                        mAdapter.addItems(commentList);
                    } else {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.no_more_data));
                    }
                } else {
                    // With no list field, page 1 shows the tappable no-data view and load more is
                    // turned off.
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
                // Any failure shows the tappable no-data view, whose tap restarts from page 1, and
                // stops both the refresh spinner and the load-more footer.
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
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
