/*
 * Shows a paged gift list for the stored user under a fixed title, using a GiftAdapter in a
 * pull-to-refresh list with a load-more footer and an EmptyLayout. The overridden init(Bundle)
 * hands off to the private init(). That method sets the header, connects refresh, load-more and
 * empty-view clicks, and requests the first page. requestData asks HttpModel.getGiftList for page
 * indexPage with 20 items per page, using the user id from SPModel. Its callbacks add items and
 * advance indexPage, sharing the adapter and page counter with the triggers.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.GiftAdapter;
import com.cy.yyjia.zhe28.base.BaseImmerseFragment;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class GiftFragment extends BaseImmerseFragment {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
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

    private Activity activity;

    private GiftAdapter mAdapter;

    /**
     * Next page to request, starting at 1. Only a page that held items advances it, and refresh or
     * a click on the empty view sets it back to 1.
     */
    private int indexPage = 1;

    private void init() {

        // The header shows the main_gift string and hides the left icon.
        tvTitle.setText(getResources().getString(R.string.main_gift));
        ivLeft.setVisibility(View.GONE);

        mAdapter = new GiftAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));

        // NETWORK_LOADING is shown until the first reply replaces it with HIDE_LAYOUT or
        // NODATA_ENABLE_CLICK.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again at page 1 and empties the adapter before the request, so
                // the new first page is not added after the old rows.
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

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the empty view shows NETWORK_LOADING again and then resets the list
                // the same way refresh does.
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });

        requestData();
    }

    private void requestData() {
        // The user id is read from SPModel on every call rather than cached. The page goes as
        // text, so indexPage 3 is sent as "3" with a page size of "20"; the two empty strings and
        // "new" are passed unchanged.
        HttpModel.getGiftList(mContext, "list", SPModel.getUserId(mContext), "", "", "new", indexPage + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String entity) {
                // The empty view is hidden before the reply is parsed. An empty first page then
                // shows NODATA_ENABLE_CLICK again below.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();

                // A missing or empty list field goes to the outer else branch, which uses the same
                // first-page versus later-page rule as an empty list.
                String dataStr = JsonUtils.getObjectJson(entity, "list");
                if (!TextUtils.isEmpty(dataStr)) {
                    List<GiftInfo> mList = JsonUtils.jsonToList(dataStr, GiftInfo.class);
                    if (mList != null && mList.size() > 0) {
                        mAdapter.addItems(mList);
                        refreshLayout.setEnableLoadMore(true);
                        indexPage++;
                    } else {
                        // An empty first page shows type 5 and turns load-more off until a page
                        // with items arrives. A later empty page gives only a toast, and
                        // indexPage stays where it is.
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
                // indexPage as it was, so the next attempt asks for the same page.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if(swipeRefreshLayout.isRefreshing()){swipeRefreshLayout.setRefreshing(false);}
                refreshLayout.finishLoadMore();
            }
        });
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // All setup runs in the private init(), which also starts the first request.
        init();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // The activity_gift layout holds the header views and list views bound above.
        return inflater.inflate(R.layout.activity_gift, container,false);
    }

    @Override
    public void initImmersionBar() {
        // The status bar is white with dark icons. fitsSystemWindows keeps the content below the
        // bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }


}
