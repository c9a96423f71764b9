/*
 * Binds a NewsGameInfo into a single news row showing its date, picture, title and subtitle.
 * Tapping the row opens NewsDetailActivity with the item's URL.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.NewsDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.NewsGameInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/**
 * @Description: 单条新闻Holder
 */

public class NewsSingleItemHolder extends IViewHolderImpl<NewsGameInfo> {

    private ImageView ivItemIcon;
    private TextView tvItemTitle, tvDate, tvInstr;

    @Override
    public void initView() {
        ivItemIcon = findById(R.id.iv_icon);
        tvItemTitle = findById(R.id.tv_title);
        tvDate = findById(R.id.tv_date);
        tvInstr = findById(R.id.tv_instr);
    }

    @Override
    public void onBind(NewsGameInfo data, int position) {
        tvDate.setText(data.getDateline());
        Glide.with(getContext()).load(data.getPic()).into(ivItemIcon);
        tvItemTitle.setText(data.getTitle());
        tvInstr.setText(data.getSubTitle());
    }

    @Override
    public void onClick(NewsGameInfo data) {
        // After the base click handling, the item URL goes under news_url; the jump needs the
        // context to be an Activity.
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("news_url", data.getUrl());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), NewsDetailActivity.class, bundle);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_news_single;
    }
}
