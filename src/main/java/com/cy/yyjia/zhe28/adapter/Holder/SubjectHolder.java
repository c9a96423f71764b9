/*
 * Binds a topic to a card in the topic list and opens that topic's detail page on tap. onBind
 * loads the picture with rounded corners and sets the title and date. onClick passes the topic id
 * to SubjectDetailActivity under the key "sub_id".
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.SubjectDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.SubjectInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;

/**
 *  专题列表holder
 */

public class SubjectHolder extends IViewHolderImpl<SubjectInfo> {

    private ImageView ivInstr;
    private TextView tvTtile;
    private TextView tvDate;

    @Override
    public void initView() {

        ivInstr = findById(R.id.iv_instr);
        tvTtile = findById(R.id.tv_title);
        tvDate = findById(R.id.tv_date);

    }


    @Override
    public void onBind(SubjectInfo data, int position) {
        // RoundedCorners(30) rounds the loaded bitmap with a 30-pixel radius before it is placed
        // in the view.
        Glide.with(getContext()).load(data.getPic())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .into(ivInstr);

        tvDate.setText(data.getDateline());
        tvTtile.setText(data.getName());
    }

    @Override
    public void onClick(SubjectInfo data) {
        // The base class click handling runs first; the navigation below is added after it.
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("sub_id",data.getId());
        // getContext() is cast to Activity, so the holder must be built with an Activity context.
        JumpUtils.Jump2OtherActivity((Activity)getContext(), SubjectDetailActivity.class,bundle);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_cardview_special_topic;
    }
}
