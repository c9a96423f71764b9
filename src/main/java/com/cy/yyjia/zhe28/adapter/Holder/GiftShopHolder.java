/*
 * Binds a gift-shop row: icon, name, remaining percentage as both a bar and plain text, and its
 * credit price. Clicking the row opens GiftDetailActivity with the gift id under "gift_id".
 * initView must run before onBind, which fills the views it finds.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GiftDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

public class GiftShopHolder extends IViewHolderImpl<GiftInfo> {
    private ImageView shopIcon;
    private TextView shopName,shopSurplus,shopIntegral;
    private ProgressBar progressBar;

    @Override
    public void initView() {
        shopIcon = findById(R.id.shop_icon);
        shopName = findById(R.id.shop_name);
        progressBar = findById(R.id.progress_bar);
        shopSurplus = findById(R.id.shop_surplus);
        shopIntegral = findById(R.id.shop_integral);
    }

    @Override
    public void onBind(GiftInfo data, int position) {
        GlideTool.getInstance().loadImage(getContext(),data.getGameIcon(),shopIcon,16);
        shopName.setText(data.getName());
        // getPercent must be an integer string for Integer.parseInt; the text view below gets the
        // same value with no "%" sign.
        progressBar.setProgress(Integer.parseInt(data.getPercent()));
        shopSurplus.setText(data.getPercent());
        // A null credit and "0" both show 0, so a missing credit reads 0 rather than blank; any
        // other string is shown unchanged.
        if(data.getCredit()==null || data.getCredit().equals("0")){
            shopIntegral.setText("0");
        }else {
            shopIntegral.setText(data.getCredit());
        }
    }

    @Override
    public void onClick(GiftInfo data) {
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("gift_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GiftDetailActivity.class, bundle);
    }


    @Override
    protected int getItemLayoutId(){
        return R.layout.item_recyclerview_shop_gift;
    }
}
