/*
 * Binds one points-mall item into a row (image, name, remaining-stock bar and points price) and
 * opens MallgoodsDetailActivity with the item id when the row is tapped.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.MallgoodsDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.MallGoodsInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

public class MallGoodsHolder extends IViewHolderImpl<MallGoodsInfo> {
    private ImageView shopIcon;
    private TextView shopName;
    private ProgressBar progressBar;
    private TextView shopSurplus;

    private TextView shopIntegral;

    @Override
    public void initView() {
        shopIcon = findById(R.id.shop_icon);
        shopName = findById(R.id.shop_name);
        progressBar = findById(R.id.progress_bar);
        shopSurplus = findById(R.id.shop_surplus);
        shopIntegral = findById(R.id.shop_integral);

    }

    @Override
    public void onBind(MallGoodsInfo data, int position) {
        GlideTool.getInstance().loadImage(getContext(), data.getPic(), shopIcon, 16);
        shopName.setText(data.getName());
        // getPercent() must be an integer string. It is parsed for the progress bar and also shown
        // unchanged as the remaining text, so "35" sets progress 35 and shows "35". A null or
        // non-numeric value makes parseInt throw.
        progressBar.setProgress(Integer.parseInt(data.getPercent()));
        shopSurplus.setText(data.getPercent());
        // A null credit and a "0" credit both display as "0"; any other value is shown as given.
        if (data.getCredit() == null || data.getCredit().equals("0")) {
            shopIntegral.setText("0");
        } else {
            shopIntegral.setText(data.getCredit());
        }
    }

    @Override
    public void onClick(MallGoodsInfo data) {
        super.onClick(data);

        Bundle bundle = new Bundle();
        // The detail screen receives the id under the key "mallGoods_id"; getContext() is cast to
        // Activity for the jump.
        bundle.putString("mallGoods_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), MallgoodsDetailActivity.class, bundle);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_shop_gift;
    }
}
