/*
 * Drop-down popup that shows a four-column grid of SortInfo options below an anchor view and
 * forwards taps to an ItemClickListener. The constructor inflates the layout, configures the popup
 * and binds the list through PopupWindowAdapter. Opening plays an AnimationUtils entry animation
 * on the content. dismiss is overridden so that each ordinary close first runs the exit animation
 * and only then calls dismissPopup, which performs the real PopupWindow dismissal.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.PopupWindowAdapter;
import com.cy.yyjia.zhe28.bean.SortInfo;
import com.cy.yyjia.zhe28.utils.AnimationUtils;
import com.cy.yyjia.zhe28.widget.decoration.GridSpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;

import java.util.List;

public class SelectPopupWindow extends PopupWindow {

    private View mView;
    private PopupWindowAdapter mAdapter;
    private ItemClickListener mItemClickListener;
    private RecyclerView recyclerView;

    public interface ItemClickListener {
        void onItemClick(SortInfo Info, int pos);
    }


    private LinearLayout llContentList;//内容

    public SelectPopupWindow(Activity context, List<SortInfo> list, String option) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(context);
        mView = inflater.inflate(R.layout.popupwindow_select, null);
        llContentList = mView.findViewById(R.id.sp_content);
        recyclerView = mView.findViewById(R.id.options);

        setContentView(mView);
        // A transparent background, together with the outside-touchable and focusable settings,
        // lets taps outside the popup or the back key close it, and that close goes through the
        // animated dismiss below.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popupwindow_anim_style);
        setOutsideTouchable(true);
        setFocusable(true);
        mAdapter = new PopupWindowAdapter(option);
        mAdapter.refreshItem(list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(context, 1, 30, R.color.white));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(list.size(), 1, false, false));
        recyclerView.setAdapter(mAdapter);

        // Forwards the tapped adapter position with its SortInfo. setOnItemClickListener must be
        // called before the first tap, because mItemClickListener is used here without a null
        // check.
        mAdapter.setOnItemClickListener((v, pos) -> {
            mItemClickListener.onItemClick(mAdapter.getItem(pos), pos);
        });
    }


    // 展开
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a second call while the popup is showing closes it at once through
        // dismissPopup, which skips the exit animation.
        if (!this.isShowing()) {
            showAsDropDown(parent, 0, 0);
            AnimationUtils.createAnimation(true, mView, llContentList, null);
        } else {
            this.dismissPopup();
        }
    }

    // 收缩
    public void dismissPopup() {
        // Calls PopupWindow's own dismiss; calling the overridden dismiss here would start the
        // exit animation again instead of closing.
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // Runs the exit animation and closes only in animEnd, so the popup stays showing until the
        // animation finishes.
        AnimationUtils.createAnimation(false, mView, llContentList, new AnimationUtils.AnimInterface() {
            @Override
            public void animEnd() {
                dismissPopup();
            }
        });
    }


    //点击事件
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
