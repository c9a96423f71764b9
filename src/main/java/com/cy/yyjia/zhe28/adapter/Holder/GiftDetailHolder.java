/*
 * Binds a related-gift row with the gift name, its content text and a remaining percentage with
 * "%" appended. Clicking the row opens GiftDetailActivity with the gift id under "gift_id".
 * initView looks up the three text views that onBind then fills, and the click casts the context
 * to Activity.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GiftDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;

public class GiftDetailHolder extends IViewHolderImpl<GiftInfo> {
    private TextView tvName;
    private TextView tvLabel;
    private TextView tvSurplus;

    @Override
    public void initView() {
        tvName = findById(R.id.tv_name);
        tvLabel = findById(R.id.tv_label);
        tvSurplus = findById(R.id.tv_surplus);
    }

    @Override
    public void onBind(GiftInfo data, int position) {
        tvName.setText(data.getName());
        tvLabel.setText(data.getContent());
        // getPercent is shown as-is with "%" added, so "35" reads 35%.
        tvSurplus.setText(data.getPercent()+"%");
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
        return R.layout.item__recycle_gift_relate;
    }
}
