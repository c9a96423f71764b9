/*
 * Shows the signed-in user's transaction records as a paged list that can be filtered and sorted.
 * The sale and purchase buttons, the popup labels and SubsidiarySelectEvent all change the shared
 * filter fields and call reloaddata, which restarts paging at page 1. requestData sends the
 * filters and indexPage to HttpModel.getMyTransactions. Its callbacks drop responses from before
 * the latest filter change, append the items and advance the page. emptyViewStatus switches
 * between the list and the empty layout for each outcome.
 */
package com.cy.yyjia.zhe28.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.BindingActivity;
import com.cy.yyjia.zhe28.activity.SellSubsidiaryActivity;
import com.cy.yyjia.zhe28.adapter.MyTransactionAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;
import com.cy.yyjia.zhe28.dialog.MyTransactionPopup;
import com.cy.yyjia.zhe28.event.SubsidiarySelectEvent;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.MyTranSelectView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:  我的交易记录
 */
public class MyTransactionFragment extends BaseFragment {

    @BindView(R.id.top_module)
    LinearLayout selectModule;
    @BindView(R.id.all_my_transaction)
    MyTranSelectView allMyTransaction;
    @BindView(R.id.sale_my_transaction)
    Button saleMyTransaction;
    @BindView(R.id.purchase_my_transaction)
    Button purchaseMyTransaction;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R.id.go_sale_subsidiary)
    TextView goSaleSubsidiary;

    private MyTransactionAdapter mAdapter;
    private MyTransactionPopup popupWindow;
    /**
     * Next page to request, counting from 1. It is reset to 1 for every fresh load and advanced
     * only after a page returns items, so after pages 1 and 2 succeed it holds 3.
     */
    private int indexPage = 1;
    /**
     * The filter fields start empty and are sent with every request. status comes from the sale
     * and purchase buttons or the popup. The other three come from SubsidiarySelectEvent.
     */
    private String categoryId = "";
    private String orderStr = "";
    private String orderType = "";
    private String status = "";

    /**
     * Previous visibility hint, kept so that only a change from hidden to visible is acted on.
     */
    private boolean mUserVisibleHint = false;

    /**
     * Advanced on every filter change so that responses to earlier requests are ignored.
     */
    private int requestGeneration = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_my_transaction, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so events reach this
        // fragment on the main thread for its whole lifetime.
        EventBus.getDefault().register(this);
        getArguments();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The popup reports the label the user picked, and popupSelectResult maps it to a status
        // value.
        popupWindow = new MyTransactionPopup(mContext, new MyTransactionPopup.MyTransactionListener() {
            @Override
            public void selectMyTransaction(String text) {
                popupSelectResult(text);
            }
        });

        mAdapter = new MyTransactionAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        // Before the first response, the list is hidden and the empty layout is shown in state 2.
        emptyViewStatus(2);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dy of 0 leaves the button's visibility unchanged.
                if (dy < 0) {
                    //小于0表示向上滚动
                    goSaleSubsidiary.setVisibility(View.VISIBLE);
                } else if (dy > 0) {
                    goSaleSubsidiary.setVisibility(View.GONE);
                }
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.base_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh keeps the current filters and generation. It resets to page 1
                // and clears the list before fetching.
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more requests indexPage as it stands, which the last successful page has
                // already advanced.
                requestData();
            }
        });
        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the empty layout restarts from page 1 with the current filters.
                emptyViewStatus(2);
                indexPage = 1;
                mAdapter.clear();
                requestData();
            }
        });

        saleMyTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The disabled button marks the active filter and the other is re-enabled. The
                // status values "sell" and "got" are the same ones the popup produces for its
                // matching labels.
                saleMyTransaction.setEnabled(false);
                purchaseMyTransaction.setEnabled(true);
                allMyTransaction.setClick(false, R.drawable.shape_purchase_subsidiary, R.drawable.shape_16dp_subsidiary);
                status = "sell";
                reloaddata();
            }
        });

        purchaseMyTransaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                purchaseMyTransaction.setEnabled(false);

                saleMyTransaction.setEnabled(true);
                allMyTransaction.setClick(false, R.drawable.shape_purchase_subsidiary, R.drawable.shape_16dp_subsidiary);
                status = "got";
                reloaddata();
            }
        });

        // The first load uses page 1 and the initial empty filters.
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.E("=======setUserVisibleHint  11111");
        super.setUserVisibleHint(isVisibleToUser);

        // The null check covers a hint that arrives before views are bound. The button is shown
        // only on a change from hidden to visible, so repeated true hints do not undo a scroll
        // that hid it.
        if (!mUserVisibleHint && isVisibleToUser && goSaleSubsidiary != null) {
            goSaleSubsidiary.setVisibility(View.VISIBLE);
        }
        mUserVisibleHint = isVisibleToUser;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubsidiaryEvent(SubsidiarySelectEvent event) {
        int type = event.getType();
        // Only type 1 events update the sort and category filters. Other types are ignored here.
        if (type == 1) {
            categoryId = event.getSubCategory();
            orderStr = event.getOrderType();
            orderType = event.getOrderfollow();
            reloaddata();
        }
    }

    /**
     * Bumping the generation first makes the value captured by any request in flight stale, so its
     * callback returns without touching the list.
     */
    private void reloaddata() {
        requestGeneration++;
        indexPage = 1;
        mAdapter.clear();
        requestData();
    }

    @OnClick({R.id.all_my_transaction, R.id.sale_my_transaction, R.id.purchase_my_transaction, R.id.go_sale_subsidiary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_my_transaction:
                setSelectionButton(allMyTransaction, saleMyTransaction, purchaseMyTransaction);
                popupWindow.showPopupWindow(allMyTransaction);
                break;
            case R.id.go_sale_subsidiary:
                // With no stored telephone, the user goes to the binding screen with a phone
                // binding request. Otherwise the sell screen opens directly.
                if (TextUtils.isEmpty(SPModel.getTelephone(mContext))) {
                    //绑定
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("binding_type", true);
                    bundle.putString("_type", "phone");
                    JumpUtils.Jump2OtherActivity(getActivity(), BindingActivity.class, bundle);
                } else {
                    JumpUtils.Jump2OtherActivity(getActivity(), SellSubsidiaryActivity.class);
                }
                break;
        }
    }

    //选中全部按钮，恢复出售与购买按钮
    private void setSelectionButton(MyTranSelectView allBtn, Button saleBtn, Button purchaseBtn) {
        // Nothing reloads here. The filter changes only once a popup label is picked.
        allBtn.setClick(true, R.drawable.shape_purchase_subsidiary, R.drawable.shape_16dp_subsidiary);
        saleBtn.setEnabled(true);
        purchaseBtn.setEnabled(true);
    }

    //popup filter select
    private void popupSelectResult(String type) {
        // A label with no case leaves status unchanged, but the text is still shown and the list
        // still reloads.
        switch (type) {
            case "全部":
                status = "all";
                break;
            case "待确认":
                status = "confirm";
                break;
            case "出售中":
                status = "sell";
                break;
            case "已出售":
                status = "selled";
                break;
            case "待支付":
                status = "locking";
                break;
            case "已购买":
                status = "got";
                break;
            case "已下架":
                status = "outline";
                break;
        }

        allMyTransaction.setText(type);
        reloaddata();
    }

    /**
     * 获取我的交易记录列表
     */
    private void requestData() {
        // Every request, whether for page 1 or a later page, first switches to state 2.
        emptyViewStatus(2);
        // Both callbacks compare this captured value with the current one.
        final int generation = requestGeneration;

        // The page number is sent as a string and the page size is fixed at 20. A second load-more
        // after two full pages sends "3".
        HttpModel.getMyTransactions(mContext, "list",
                null,
                SPModel.getUserId(mContext),
                status,
                categoryId,
                orderStr,
                orderType,
                "" + indexPage,
                "20",
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        // This response belongs to a filter the user has since replaced, so it is
                        // ignored.
                        if (generation != requestGeneration) {
                            return;
                        }
                        emptyViewStatus(4);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshLayout.finishLoadMore();
                        // A missing list or the literal text "null" is treated the same as an
                        // empty result.
                        String list = JsonUtils.getObjectJson(result, "list");
                        if (!TextUtils.isEmpty(list) && !list.equals("null")) {
                            List<SellSubsidiaryInfo> info = JsonUtils.jsonToList(list, SellSubsidiaryInfo.class);
                            if (info != null && info.size() > 0) {
                                mAdapter.addItems(info);
                                refreshLayout.setEnableLoadMore(true);
                                // The page advances only when items arrived, so an empty page is
                                // requested again on the next load-more.
                                indexPage++;
                            } else {
                                // An empty first page shows state 5 and stops load-more. An empty
                                // later page only reports that there is no more data.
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
                    public void onError(int code, String error, Exception e) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // indexPage is not advanced on error, so a retry asks for the same page.
                        // State 3 replaces the list only when nothing has loaded yet.
                        if (indexPage == 1) {
                            emptyViewStatus(3);
                        } else {
                            emptyViewStatus(4);
                        }
                        refreshLayout.finishLoadMore();
                    }
                });

    }

    /**
     * Codes 2, 3 and 5 hide the list and show the empty layout with that code as its show type.
     * Code 4 shows the list and hides the layout. Any other code changes nothing.
     */
    private void emptyViewStatus(int status) {
        switch (status) {
            case 2:
            case 3:
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setShowType(status);
                break;
            case 4:
                refreshLayout.setVisibility(View.VISIBLE);
                emptyView.setShowType(status);
                emptyView.setVisibility(View.GONE);
                break;
            case 5:
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setShowType(status);
                break;
        }

    }

}
