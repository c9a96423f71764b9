/*
 * Pages through listings fetched with HttpModel.saleSubsidiary into a SellSubsidiaryAdapter, with
 * pull-to-refresh, load-more, a retry on the empty view and a sell button that hides while
 * scrolling down. The filter values live in categoryId, orderStr, orderType and keyword. A type-0
 * SubsidiarySelectEvent from EventBus replaces them and restarts at page 1, and every later
 * refresh or load-more reuses them. requestData switches to the loading state, then on success
 * appends items and advances indexPage. Empty or failed pages toggle between the list and the
 * EmptyLayout through emptyViewStatus. The fragment registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.cy.yyjia.zhe28.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.BindingActivity;
import com.cy.yyjia.zhe28.activity.SellSubsidiaryActivity;
import com.cy.yyjia.zhe28.adapter.SellSubsidiaryAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;
import com.cy.yyjia.zhe28.event.SubsidiarySelectEvent;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubsidiaryTransactionFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.go_sale_subsidiary)
    TextView goSaleSubsidiary;
    /**
     * Next page to request. It is reset to 1 by events, refresh, retry and reload, and advanced
     * only after a non-empty page.
     */
    private int indexPage = 1;
    /**
     * The filter fields start as empty strings and are sent that way until a SubsidiarySelectEvent
     * sets them.
     */
    private String categoryId = "";
    private String orderStr = "";
    private String orderType = "";
    private String keyword = "";
    private SellSubsidiaryAdapter mAdapter;
    /**
     * Read from the "sub_type" argument. requestData's parameter of the same name shadows it, and
     * callers pass categoryId there.
     */
    private String subType;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must stay paired with the unregister in onDestroy, because EventBus rejects registering
        // the same subscriber twice.
        EventBus.getDefault().register(this);
        // Arguments are set only when the fragment is built through newInstance.
        if (getArguments() != null) {
            subType = getArguments().getString("sub_type");
        }
    }

    @OnClick({R.id.go_sale_subsidiary})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.go_sale_subsidiary) {
            // With no stored telephone number, the user is sent to BindingActivity with the
            // phone-binding extras first. Otherwise the sell screen opens directly.
            if (TextUtils.isEmpty(SPModel.getTelephone(mContext))) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("binding_type", true);
                bundle.putString("_type", "phone");
                JumpUtils.Jump2OtherActivity(getActivity(), BindingActivity.class, bundle);
            } else {
                JumpUtils.Jump2OtherActivity(getActivity(), SellSubsidiaryActivity.class);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter and views. It expects init to have
     * created mAdapter. Events of any type other than 0 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubsidiaryEvent(SubsidiarySelectEvent event) {
        if (event.getType() == 0) {
            indexPage = 1;
            // Clearing the adapter before the request makes the new filter's results replace the
            // old list instead of appending to it.
            mAdapter.clear();
            categoryId = event.getSubCategory();
            // The event's order type is stored in orderStr and its order-follow value in
            // orderType. They reach requestData as conditionValue and sortType.
            orderStr = event.getOrderType();
            orderType = event.getOrderfollow();
            keyword = event.getKeyword();
            requestData(categoryId, orderStr, orderType, keyword);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mAdapter = new SellSubsidiaryAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        // The list is hidden and the loading state shown before the first request.
        emptyViewStatus(2);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling up shows the sell button and scrolling down hides it; dy 0 leaves it
                // as it is.
                if (dy < 0) { //向上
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
                // Refresh clears the list and restarts at page 1 with the current filter.
                indexPage = 1;
                mAdapter.clear();
                requestData(categoryId, orderStr, orderType, keyword);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more does not reset anything; it requests indexPage, which was advanced
                // after the last non-empty page.
                requestData(categoryId, orderStr, orderType, keyword);
            }
        });

        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry shows the loading state and asks for page 1 again.
                emptyViewStatus(2);

                indexPage = 1;
                requestData(categoryId, orderStr, orderType, keyword);
            }
        });
        requestData(categoryId, orderStr, orderType, keyword);

    }

    /**
     * The previous visibility hint, kept so that only a change from hidden to visible triggers a
     * reload.
     */
    private boolean mUserVisibleHint = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.E("=======setUserVisibleHint  11111");
        super.setUserVisibleHint(isVisibleToUser);
        // If the hint is true twice in a row, only the first call reloads. The null check covers
        // calls made before the views are bound.
        if (!mUserVisibleHint && isVisibleToUser) {

            reloaddata();
            if (goSaleSubsidiary != null) {
                goSaleSubsidiary.setVisibility(View.VISIBLE);
            }
        }
        mUserVisibleHint = isVisibleToUser;
    }

    /**
     * Does nothing until init has created mAdapter. After that it clears the list and refetches
     * page 1.
     */
    public void reloaddata() {
        if (mAdapter != null) {
            indexPage = 1;
            mAdapter.clear();
            requestData(categoryId, orderStr, orderType, keyword);
        }
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_subsidiarytransaction, container, false);
    }

    /**
     * The arguments are positional. indexPage is sent as text through concatenation, so page 2
     * becomes "2".
     */
    private void requestData(String subType, String conditionValue, String sortType, String keyword) {
        // Every request, load-more included, switches to state 2 first, which hides the list until
        // the reply arrives.
        emptyViewStatus(2);
        HttpModel.saleSubsidiary(mContext, keyword, "list", "", "", "", "", null,
                "", "", "0", "0", subType, conditionValue, sortType, indexPage + "", "20",
                "", "", "", "", "", new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        // State 4 makes the list visible again before the data is handled.
                        emptyViewStatus(4);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshLayout.finishLoadMore();
                        String listJson = JsonUtils.getObjectJson(data, "list");
                        // A missing or empty "list", or the literal text "null", counts as no
                        // data.
                        if (!TextUtils.isEmpty(listJson) && !listJson.equals("null")) {
                            List<SellSubsidiaryInfo> list = JsonUtils.jsonToList(listJson, SellSubsidiaryInfo.class);
                            if (list != null && list.size() > 0) {
                                mAdapter.addItems(list);
                                refreshLayout.setEnableLoadMore(true);
                                // The page advances only here. An empty later page leaves
                                // indexPage unchanged, so the next load-more asks for the same
                                // page again.
                                indexPage++;
                            } else {
                                // An empty first page shows state 5 and turns off load-more. An
                                // empty later page only shows a no-more-data toast.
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
                    public void onError(int errorCode, String message, Exception exception) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        refreshLayout.finishLoadMore();
                        // A failure on page 1 shows state 3 in the empty view. On later pages
                        // state 4 keeps the already loaded list visible.
                        if (indexPage == 1) {
                            emptyViewStatus(3);
                        } else {
                            emptyViewStatus(4);
                        }
                    }
                });
    }

    /**
     * State 4 shows the list and hides the empty view. States 2, 3 and 5 hide the list and pass
     * the code to EmptyLayout.setShowType. Any other value changes nothing.
     */
    private void emptyViewStatus(int type) {
        switch (type) {
            case 4:
                refreshLayout.setVisibility(View.VISIBLE);
                emptyView.setShowType(type);
                emptyView.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
            case 5:
                refreshLayout.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setShowType(type);
                break;
        }
    }

    /**
     * Stores subType under "sub_type", the key onCreate reads.
     */
    public static SubsidiaryTransactionFragment newInstance(String subType) {
        SubsidiaryTransactionFragment fragment = new SubsidiaryTransactionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sub_type", subType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
