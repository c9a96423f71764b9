/*
 * Lists new games page by page. It also keeps download progress shown on the rows current by
 * listening for DownloadEvent on EventBus. Paging follows a single path. onCreate, refresh,
 * load-more and the empty-view retry all call requestData, which shares indexPage as the next
 * page. The EventBus registration in onCreate is paired with the unregistration in onDestroy,
 * which happens before the adapter reference is dropped.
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
import com.cy.yyjia.zhe28.adapter.GameWithPicAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 新游列表
 **/
public class NewGamesActivity extends BaseActivity {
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

    @OnClick({R.id.iv_left})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_left) {//返回按钮
            JumpUtils.finish(mActivity);
        }
    }

    private GameWithPicAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        // Reuses the activity_rank layout, so that layout must contain every view id bound above.
        return R.layout.activity_rank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // Registered before any event can arrive that touches mAdapter; onDestroy undoes it.
        EventBus.getDefault().register(this);
        tvTitle.setText(getResources().getString(R.string.new_releases));
        // The adapter is built with an empty string argument, passed as given.
        mAdapter = new GameWithPicAdapter("");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                indexPage = 1;
                mAdapter.clear();
                // Unlike the two "my" lists, this screen turns load-more back on when refresh or
                // retry resets to page 1, rather than in onSuccess.
                refreshLayout.setEnableLoadMore(true);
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
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                // Retry restarts at page 1 and empties the adapter before the request.
                indexPage = 1;
                mAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
                requestData();
            }
        });
        requestData();
    }

    private int indexPage = 1;

    private void requestData() {
        // Requests new games for page indexPage, 20 per page. The field-list string names the
        // columns asked for; the empty arguments are sent as given. Here the page number is passed
        // as an int.
        HttpModel.getGamelist(mActivity, "all", "new", "yunying", "", "id,name,icon,catagoryId,gamePic,playNum,type,shortDesc", "", "", "",indexPage, "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // Every reply clears the loading view and stops both spinners before branching.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                String mList = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(mList)) {
                    List<GameInfo> list = JsonUtils.jsonToList(mList, GameInfo.class);
                    if (list != null && list.size() > 0) {
                        mAdapter.addItems(list);
                        // Only a page with items advances the counter. After page 2 is appended it
                        // becomes 3; an empty page 3 leaves it at 3.
                        indexPage++;
                    }else {
                        // An empty first page switches to the clickable empty view and disables
                        // load-more. A later empty page keeps the rows and only shows a
                        // no-more-data toast.
                        if(indexPage == 1)
                        {
                            emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        }else
                            ToastUtils.showShortToast(mActivity,getResources().getString(R.string.no_more_data));
                    }
                }else {
                    if(indexPage == 1)
                    {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    }else
                        ToastUtils.showShortToast(mActivity,getResources().getString(R.string.no_more_data));
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // A failure on any page shows the clickable empty view, whose tap restarts from
                // page 1.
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
        // Unregistering first means no further onDownloadEvent call reaches this activity after
        // mAdapter is set to null.
        EventBus.getDefault().unregister(this);
        mAdapter = null;
        super.onDestroy();
    }

    /**
     * 下载监听回调 （下载过程中）
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent downloadEvent) {
        // The else belongs to the inner if, so a null event does nothing. Status 1001 or 1002
        // redraws the whole list; any other status passes the event to the adapter's
        // updateDownload.
        if (downloadEvent != null)
            if (downloadEvent.getStatus() == 1001 || downloadEvent.getStatus() == 1002)
                mAdapter.notifyDataSetChanged();
            else
                mAdapter.updateDownload(downloadEvent);
    }
}
