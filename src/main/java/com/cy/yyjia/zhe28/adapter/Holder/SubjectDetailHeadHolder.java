/*
 * Fills the header of a topic detail page from one SubjectInfo. Title, content and date text go
 * straight into their views, and Glide loads the picture into the background image view.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.SubjectInfo;

/**
 * 专题详情头部
 */

public class SubjectDetailHeadHolder extends IViewHolderImpl<SubjectInfo> {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvDate;
    private ImageView ivGameBg;

    @Override
    public void initView() {

        ivGameBg = findById(R.id.iv_game_bg);
        tvTitle = findById(R.id.tv_title);
        tvContent = findById(R.id.tv_content);
        tvDate = findById(R.id.tv_date);
    }

    @Override
    public void onBind(SubjectInfo data, int position) {
        tvContent.setText(data.getContent());
        tvTitle.setText(data.getName());
        // The date is shown as the bean gives it, with no formatting, unlike the holders that pass
        // timestamps through DateUtils.
        tvDate.setText(data.getDateline());
        Glide.with(getContext()).load(data.getPic()).into(ivGameBg);
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.head_subject_view;
    }
}
