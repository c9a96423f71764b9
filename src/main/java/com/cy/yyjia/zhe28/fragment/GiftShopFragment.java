/*
 * Shows a two-column paged grid of either gift items or mall goods, chosen once from the title
 * passed in the arguments bundle. init picks the adapter, wires load-more and the empty-view
 * click, then fetches the first page. selectData sends every fetch to the request method that
 * matches that same title. Both request methods share indexPage, which advances only after a
 * non-empty page is appended, so the next request asks for the following page of 20. A click on
 * the empty view resets paging to page 1, clears both adapters and fetches again.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.GiftShopAdapter;
import com.cy.yyjia.zhe28.adapter.MallGoodsAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.bean.MallGoodsInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

public class GiftShopFragment extends BaseFragment {


    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GiftShopAdapter giftAdapter;
    private MallGoodsAdapter mallGoodsAdapter;

    private String fragmentTitle;

    /**
     * Next page number to request, starting at 1. The callbacks also use it to tell an empty first
     * page (show the empty view) from an exhausted later page (show a toast).
     */
    private int indexPage = 1;
    /**
     * Host activity captured in onCreate; init uses it as the context for the grid layout manager
     * and its decorations.
     */
    private Activity activity;


    @Override
    public void init(Bundle savedInstanceState) {
        // Requires an arguments bundle holding the title key, as newGiftShopFragement sets it. The
        // title must also be non-null, because selectData and the adapter choice below call equals
        // on it.
        fragmentTitle = (String) getArguments().get("giftShopTitle");
        giftAdapter = new GiftShopAdapter();
        mallGoodsAdapter = new MallGoodsAdapter();
        // Two spans per row, so items are laid out in pairs.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new SpacingItemDecoration(activity,
                0, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
        recyclerView.addItemDecoration(new SpacingItemDecoration(activity,
                1, getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));

        // The adapter is fixed here once. Both adapters are still created and cleared on retry,
        // but only the attached one receives items, because selectData branches on the same title.
        if (fragmentTitle.equals("礼包卡券")) {
            recyclerView.setAdapter(giftAdapter);
        } else {
            recyclerView.setAdapter(mallGoodsAdapter);
        }



        // Each pull-up loads indexPage, which the success callback has already moved past the last
        // page loaded.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载数据
                selectData();

            }
        });


        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the loading state, then rewinds paging and drops the old items, so the
                // reload starts from page 1 instead of appending to the current list.
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                indexPage = 1;
                giftAdapter.clear();
                mallGoodsAdapter.clear();
                selectData();
            }
        });
        // Initial fetch of page 1.
        selectData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.item_load_recycelview, container, false);
    }


    /**
     * Factory that stores the title under the key init reads. A title equal to the gift literal
     * makes the fragment list gifts; any other title lists mall goods.
     */
    public static GiftShopFragment newGiftShopFragement(String title) {
        GiftShopFragment giftShopFragment = new GiftShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("giftShopTitle", title);
        giftShopFragment.setArguments(bundle);
        return giftShopFragment;
    }

    private void selectData() {
        //加载数据
        if (fragmentTitle.equals("礼包卡券")) {
            requestGiftData();
        } else {
            requestMallgoodsData();
        }

    }

    private void requestGiftData() {
        // Hides the empty view before the request, so an earlier no-data or error state is not
        // left over the list while loading.
        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
        // Requests the "new" gift list for the stored user id, page indexPage with page size 20;
        // the two empty arguments are passed unchanged.
        HttpModel.getGiftList(getActivity(), "list", SPModel.getUserId(getActivity()), "", "", "new",
                indexPage + "", "20", new CodeDataResult() {
                    @Override
                    public void onSuccess(String json) {
                        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                        // Ends the load-more spinner on every success, whatever the payload holds.
                        refreshLayout.finishLoadMore();
                        // Only the "list" field of the response is parsed; an empty or missing
                        // field is handled like an empty page below.
                        String jsonData = JsonUtils.getObjectJson(json, "list");
                        if (!TextUtils.isEmpty(jsonData)) {
                            List<GiftInfo> giftInfoList = JsonUtils.jsonToList(jsonData, GiftInfo.class);

                            // Trace: page 1 returns 20 items, they are appended, load-more stays
                            // enabled and indexPage becomes 2. If page 2 then comes back empty,
                            // the toast shows and indexPage stays 2.
                            if (giftInfoList != null && giftInfoList.size() > 0) {
                                giftAdapter.addItems(giftInfoList);
                                refreshLayout.setEnableLoadMore(true);
                                indexPage++;
                            } else {
                                // An empty first page means there is nothing to show, so the
                                // clickable empty view replaces the list and load-more is switched
                                // off. A later non-empty page switches it back on.
                                if (indexPage == 1) {
                                    emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.no_more_data));
                                }
                            }

                        } else {
                            if (indexPage == 1) {
                                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.no_more_data));
                            }
                        }

                    }

                    @Override
                    public void onError(int code, String errorMsg, Exception e) {
                        // Any failure shows the clickable empty view, so the user can retry
                        // through its click listener, and stops the load-more spinner. indexPage
                        // is left unchanged.
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.finishLoadMore();
                    }
                });
    }


    private void requestMallgoodsData() {
        // Same flow as requestGiftData, but for mall goods: no user id is sent, and results go to
        // mallGoodsAdapter.
        emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
        //加载数据
        HttpModel.getMallgoodsInfo(getActivity(), "list", "", indexPage + "", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String json) {
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                refreshLayout.finishLoadMore();
                String jsonData = JsonUtils.getObjectJson(json, "list");
                if (!TextUtils.isEmpty(jsonData)) {
                    List<MallGoodsInfo> goodsList = JsonUtils.jsonToList(jsonData, MallGoodsInfo.class);


                    if (goodsList != null && goodsList.size() > 0) {
                        mallGoodsAdapter.addItems(goodsList);
                        refreshLayout.setEnableLoadMore(true);
                        // Advancing only after items arrive keeps a failed or empty request
                        // retryable at the same page number.
                        indexPage++;
                    } else {
                        if (indexPage == 1) {
                            emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.no_more_data));
                        }
                    }

                } else {
                    if (indexPage == 1) {
                        emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.no_more_data));
                    }
                }

            }

            @Override
            public void onError(int code, String errorMsg, Exception e) {
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                refreshLayout.finishLoadMore();
            }
        });
    }


}
