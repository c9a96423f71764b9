/*
 * Binds one recommended game in a grid, showing its icon, name and a discount label, and opens the
 * game's detail page on tap.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;

public class RecommendHolder extends IViewHolderImpl<GameInfo> {
    private ImageView ivIcon;
    private TextView tvName;
    private TextView gameDiscount;

    @Override
    public void initView() {
        ivIcon = findById(R.id.iv_icon);
        tvName = findById(R.id.tv_name);
        gameDiscount = findById(R.id.game_discount);
    }

    @Override
    public void onBind(GameInfo data, int position) {
        Glide.with(getContext()).load(data.getIcon()).into(ivIcon);
        tvName.setText(data.getName());
        // The discount is hidden when it is empty or exactly "0.0". Otherwise it is formatted into
        // the game_discount string resource.
        if (!TextUtils.isEmpty(data.getShowDisscount())&&!data.getShowDisscount().equals("0.0")){
            gameDiscount.setVisibility(View.VISIBLE);
            gameDiscount.setText(getContext().getResources().getString(R.string.game_discount, data.getShowDisscount()));
        } else {
            gameDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_gridview_recommend;
    }

    @Override
    public void onClick(GameInfo data) {
        super.onClick(data);
        // When the tap comes from a GameDetailActivity, that activity is finished before the new
        // detail page starts. This way, following recommendations from one detail page to the next
        // does not pile up detail pages.
        if ((Activity) getContext() instanceof GameDetailActivity) {
            ((Activity) getContext()).finish();
        }
        Bundle bundle = new Bundle();
        // getId() is passed as "game_id" to the new detail page.
        bundle.putString("game_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
    }
}
