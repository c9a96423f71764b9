/*
 * Inflates the purchase screen and, when the sort row is tapped, opens a SortPopupWindow anchored
 * to that row. The popup receives itemClickListener, so clicks on its items come back to this
 * fragment and are dispatched by view id. init keeps the hosting activity and creates an
 * OpenAdapter.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.OpenAdapter;
import com.cy.yyjia.zhe28.base.BaseFragment;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.SortPopupWindow;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PurchaseFragment extends BaseFragment{

    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    private int indexPage = 1;
    private Activity activity;
    private OpenAdapter mAdapter;
    private PopupWindow popupWindow;

    @BindView(R.id.ll_sort)
    LinearLayout llSort;
    /**
     * ButterKnife binds this to both clickable rows and dispatches on the tapped view's id.
     */
    @OnClick({R.id.ll_sort,R.id.ll_width_sort})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.ll_sort:
                LogUtils.E("------showas-----");
                // A new popup instance is built on every tap of the sort row. The popupWindow
                // field is not used for it.
                SortPopupWindow sortPopupWindow = new SortPopupWindow(getActivity(), itemClickListener);
                sortPopupWindow.showPopupWindow(llSort);
                break;
           case R.id.ll_width_sort:

                break;
        }
    }

    /**
     * This listener is handed to each SortPopupWindow, so it handles item clicks that happen
     * inside the popup, keyed by the clicked view's id.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_purchase, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getActivity() returns null if the fragment is not attached at this point.
        activity = getActivity();
        mAdapter = new OpenAdapter();
    }
}
