/*
 * Fills one news row from a NewsGameInfo: the title, a category label with a background image
 * chosen from four known categories, and an optional apply-type tag. Tapping the row opens
 * NewsDetailActivity with the item's url. Tapping the tag opens CustomerActivity only when its
 * text is "联系客服".
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.CustomerActivity;
import com.cy.yyjia.zhe28.activity.NewsDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;

public class GameNewsHolder extends IViewHolderImpl<NewsGameInfo> {
    private TextView tvName;
    private TextView tvCategoryname;
    private TextView tvApplytype;
    private ImageView ivCategorybg;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_game_news;
    }

    @Override
    public void initView() {
        tvName = findById(R.id.tv_name);
        tvCategoryname = findById(R.id.tv_categoryname);
        tvApplytype = findById(R.id.tv_applytype);
        ivCategorybg = findById(R.id.iv_categorybg);
    }


    @Override
    public void onClick(final NewsGameInfo data) {
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("news_url", data.getUrl());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), NewsDetailActivity.class, bundle);
    }

    @Override
    public void onBind(final NewsGameInfo data, int position) {
        tvName.setText(data.getTitle());
        // The replacement below changes only this local copy and leaves the item's data as it was.
        String category = data.getCatagoryName();
        if (TextUtils.isEmpty(category)) {
            // An empty category is treated locally as "活动规则" so the background chain
            // below matches it, while the label reads "活动公告".
            category = "活动规则";
            tvCategoryname.setText("活动公告");
        } else {
            tvCategoryname.setText(category);
        }


        // An unlisted category clears the image.
        if (category.equals("活动规则")) {
            ivCategorybg.setImageResource(R.drawable.btn_bg_1);
        } else if (category.equals("转游规则")) {
            ivCategorybg.setImageResource(R.drawable.btn_bg_2);
        } else if (category.equals("新游戏攻略")) {
            ivCategorybg.setImageResource(R.drawable.btn_bg_3);
        } else if (category.equals("新游上线")) {
            ivCategorybg.setImageResource(R.drawable.btn_bg_4);
        } else {
            ivCategorybg.setImageDrawable(null);
        }

        // An empty tag is hidden. "联系客服" gets the 0101ff background and any other text gets the
        // c9c9c9 one, and both are set on each bind so a recycled row does not keep the old style.
        if (TextUtils.isEmpty(data.getSapplyType())) {
            tvApplytype.setVisibility(View.GONE);
        } else {
            tvApplytype.setText(data.getSapplyType());
            if (data.getSapplyType().equals("联系客服")) {
                tvApplytype.setBackgroundResource(R.drawable.shape_corner_3dp_0101ff);
            } else {
                tvApplytype.setBackgroundResource(R.drawable.shape_corner_3dp_c9c9c9);
            }
            tvApplytype.setVisibility(View.VISIBLE);
        }
        // The tag text is read at click time. Only "联系客服" leads anywhere, and other tags do
        // nothing when tapped.
        tvApplytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.getSapplyType().equals("联系客服")) {
                    JumpUtils.Jump2OtherActivity((Activity) getContext(), CustomerActivity.class);
                }
            }
        });
    }
}
