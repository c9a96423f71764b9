/*
 * Shows the user's favorite games as a paged list, 20 per request, filled by swipe-to-refresh and
 * load-more. The right-hand label switches a delete mode that shows per-item checkboxes and a
 * delete bar. In that mode, items can be checked one by one or all at once through the select-all
 * box. Confirming sends the checked ids to the same HttpModel.getMy endpoint with a "delete"
 * action, then reloads from page 1. indexPage and isshowdelete are shared by every load path:
 * refresh, load-more, empty-view retry and the reload after deleting.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.MyCollectionAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionActivity extends BaseActivity {

    private MyCollectionAdapter mAdapter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    @BindView(R.id.checkbox_selectall)
    CheckBox checkBoxSelectall;
    @BindView(R.id.ll_delete_bar)
    LinearLayout llDeleteBar;
    /**
     * The next page to request, counting from 1. It only moves forward after a page returns items,
     * and every reload path resets it to 1.
     */
    private int indexPage = 1;
    /**
     * requestData reads this flag so that items loaded while delete mode is on also show their
     * checkboxes.
     */
    private boolean isshowdelete = false;

    @OnClick({R.id.iv_left, R.id.tv_right, 2131231269, R.id.btn_sure_delete})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_right:
                showAllCheckBox();
                break;
            case R.id.btn_sure_delete:
                deleteItem();
                break;
        }
    }

    /**
     * When the text test on the right label passes, delete mode turns on: the label changes, the
     * delete bar shows and every loaded item is flagged to show its checkbox. Otherwise all of
     * that is undone and the bar becomes invisible.
     */
    public void showAllCheckBox(){
        if( tvRight.getText()=="删除") {
            isshowdelete = true;
            tvRight.setText("取消");
            llDeleteBar.setVisibility(View.VISIBLE);
            for (GameInfo gameInfo : mAdapter.getItems()) {
                gameInfo.setIsShowCheckBox("true");
            }
        }else{
            isshowdelete = false;
            tvRight.setText("删除");
            llDeleteBar.setVisibility(View.INVISIBLE);
            for (GameInfo gameInfo : mAdapter.getItems()) {
                gameInfo.setIsShowCheckBox("false");
            }
        }
        // The loop only changes item objects in place, so the adapter has to be told to redraw.
        mAdapter.updateView();
    }

    /**
     * Joins the ids of items whose check flag passes the test, separated by commas. For example,
     * checked items with ids 12 and 40 give "12,40".
     */
    public void deleteItem() {
        String newidlist = "";
        for (GameInfo gameInfo : mAdapter.getItems()) {
            if (gameInfo.getIsCheck() == "true") {
                if (TextUtils.isEmpty(newidlist)) {
                    newidlist =  gameInfo.getId() + "";
                }else{
                    newidlist =  newidlist + "," + gameInfo.getId() ;
                }
            }
        }
        // Sends the id list with the current indexPage and a page size of 20. If no item was
        // checked, an empty list is still sent. On success the server's message is shown as a
        // toast and the list is rebuilt from page 1. The error callback does nothing.
        HttpModel.getMy(mActivity, SPModel.getUserId(mActivity), "favorite", "delete", newidlist, indexPage + "", "20", new CodeMsgResult() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showShortToast(mActivity,result);
                reloadData();
            }
            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }

    //清除之后重构数据列表
    private void reloadData() {
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        // The page is reset and the adapter cleared before the request, so the first page replaces
        // the list instead of being appended. Load-more is turned back on because an empty first
        // page turns it off.
        indexPage = 1;
        mAdapter.clear();
        requestData();
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Sets the same check flag on every loaded item; the select-all checkbox drives this.
     */
    public void CheckItem(String ischeck){
        for (GameInfo gameInfo : mAdapter.getItems()) {
            gameInfo.setIsCheck(ischeck);
        }
        mAdapter.updateView();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.my_collection));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("删除");
        mAdapter = new MyCollectionAdapter("MainPageModuleFragment5144");
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, 1, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        // Does the same as reloadData, except that it does not show the loading state, since the
        // swipe spinner is already visible.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                indexPage = 1;
                mAdapter.clear();
                requestData();
                refreshLayout.setEnableLoadMore(true);
            }
        });

        // Each load-more call asks for whatever page indexPage currently holds.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                requestData();
            }
        });
        // Retry from the empty view restarts at page 1 and clears the adapter.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                indexPage = 1;
                mAdapter.clear();
                requestData();
                refreshLayout.setEnableLoadMore(true);
            }
        });
        // Checking or unchecking select-all overwrites every item's individual check state.
        checkBoxSelectall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.E("MyCollectionHolder setOnCheckedChangeListener ");
                if (isChecked) {
                    CheckItem("true");
                } else {
                    CheckItem("false");
                }
            }
        });

        // The first load runs with indexPage at 1 while the loading view is shown.
        requestData();
    }

    private void requestData() {
        // Empty action and id arguments make this a plain fetch of page indexPage, 20 favorites at
        // a time.
        HttpModel.getMy(mActivity, SPModel.getUserId(mActivity), "favorite", "", "", indexPage + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // The loading view is hidden and both refresh indicators are stopped before
                // parsing, so they end even when the page turns out empty.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
                // A missing or empty "list" field is handled the same way as a page with no items.
                String list = JsonUtils.getObjectJson(result, "list");
                if (!TextUtils.isEmpty(list)) {
                    List<GameInfo> data = JsonUtils.jsonToList(list, GameInfo.class);
                    if (data != null && data.size() > 0) {
                        // Items appended while delete mode is on get checkboxes too, matching the
                        // items already shown.
                        if (isshowdelete) {
                            for (GameInfo gameInfo : data) {
                                gameInfo.setIsShowCheckBox("true");
                            }
                        }
                        mAdapter.addItems(data);
                        // For example, if pages 1 and 2 return items, indexPage becomes 3. If page
                        // 3 comes back empty, a toast shows and indexPage stays 3, so the next
                        // load-more asks for page 3 again.
                        indexPage++;
                    } else {
                        // An empty first page means there are no favorites. The clickable no-data
                        // view is shown (its click reloads) and load-more is turned off.
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                        }
                    }
                } else {
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(mActivity, getResources().getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // Any failure, even on a later page, switches the empty view to its clickable
                // no-data state. Both indicators are stopped so the spinners do not hang.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
}
