/*
 * Holds the views of a points-shop gift row, found by initView in item_recyclerview_shop_gift:
 * icon, name, remaining count, progress bar and points.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GiftInfo;

/**
 * 积分商城
 */

public class ShopGiftHolder extends IViewHolderImpl<GiftInfo> {
    private ImageView shopIcon;
    private TextView shopName;
    private ProgressBar progressBar;
    private TextView shopSurplus;
    private TextView shopIntegral;

    @Override
    public void initView() {
        shopIcon = findById(R.id.shop_icon);
        shopName = findById(R.id.shop_name);
        shopSurplus = findById(R.id.shop_surplus);
        // The lookups need not follow field order; each view is found by its own id.
        progressBar = findById(R.id.progress_bar);
        shopIntegral = findById(R.id.shop_integral);
    }

    @Override
    public void onBind(GiftInfo data, int position) {
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_shop_gift;
    }
}
