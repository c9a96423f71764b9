/*
 * Binds a NewsGameInfo into a news row with an optional section title, a picture and a headline.
 * The title comes from the constructor and is the same for every row this holder binds. Tapping
 * the picture opens NewsDetailActivity with the item's URL, so the context must be an Activity.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class NewsSingleHeadHolder extends IViewHolderImpl<NewsGameInfo> {

    private ImageView ivIcon;
    private TextView tvTitle, tvNewsTitle;
    private LinearLayout newsTitle;
    private String title;

    public NewsSingleHeadHolder(String title) {
        this.title = title;
    }

    @Override
    public void initView() {
        tvTitle = findById(R.id.tv_title);
        ivIcon = findById(R.id.iv_icon);
        tvNewsTitle = findById(R.id.tv_news_title);
        newsTitle = findById(R.id.single_news_title);
    }

    @Override
    public void onBind(NewsGameInfo data, int position) {
        // A null title skips the whole bind, leaving the views and click listener untouched; an
        // empty title hides only the header.
        if (title != null) {
            if (!title.equals("")) {
                newsTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                newsTitle.setVisibility(View.GONE);
            }

            // Only position 0 loads the picture and headline; other positions keep whatever the
            // views already show.
            if (position == 0) {
                Glide.with(getContext()).load(data.getPic()).into(ivIcon);
                tvNewsTitle.setText(data.getTitle());
            }
            // The listener is set at every position and carries that bind's item URL under
            // news_url.
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("news_url", data.getUrl());
                    JumpUtils.Jump2OtherActivity((Activity) getContext(), NewsDetailActivity.class, bundle);
                }
            });
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_news_head;
    }
}
