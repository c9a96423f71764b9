/*
 * Binds a game row for the coupon list: icon, name, play count, discount badge, coupon face value,
 * coupon count, category, size and up to three tags. onBind runs initView1 for the fixed fields
 * and then fills the tag views. A row tap opens CouponListActivity for that game's id.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.CouponListActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

public class CouponHolder extends IViewHolderImpl<GameInfo> {

    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvDownloadCount;
    private TextView tvAppSize;
    private TextView gameTag1, gameTag2, gameTag3;
    private TextView tvGameDiscount;
    private Button btnOrderGame;
    private TextView tvAppCatagoryname; //游戏分类类型
    private TextView tvYhqAmount; //面值金额
    private TextView tvYhqNum; //总张数
    private LinearLayout discountModule;


    private float imageWidth;
    private float imageHeight;

    @Override
    public void initView() {
        ivIcon = findById(R.id.iv_icon);
        tvName = findById(R.id.tv_name);
        tvDownloadCount = findById(R.id.tv_download_count);
        tvAppSize = findById(R.id.tv_app_size);
        gameTag1 = findById(R.id.game_tag1);
        gameTag2 = findById(R.id.game_tag2);
        gameTag3 = findById(R.id.game_tag3);
        tvGameDiscount = findById(R.id.game_discount);
        tvAppCatagoryname = findById(R.id.tv_app_catagoryname);
        tvYhqAmount = findById(R.id.tv_yhq_amount);
        tvYhqNum = findById(R.id.tv_yhq_num);
        discountModule = findById(R.id.discount_module);


    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_coupon;
    }

    @Override
    public void onBind(GameInfo data, int position) {
        initView1(data);
        // All three tags are reset first, so a reused row never keeps tags from a previous game.
        gameTag1.setVisibility(View.GONE);
        gameTag2.setVisibility(View.GONE);
        gameTag3.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(data.getTagsStrs())){
            String str = data.getTagsStrs();
            // Only the first three comma-separated pieces are used, and an empty piece leaves its
            // slot hidden; "a,,b" shows tag1 "a", hides tag2 and shows tag3 "b".
            String[] strs = str.split(",");
            int i = 0;
            for(String s : strs){
                if(i == 0 && !TextUtils.isEmpty(s)){
                    gameTag1.setText(s);
                    gameTag1.setVisibility(View.VISIBLE);
                }else if(i == 1 && !TextUtils.isEmpty(s)){
                    gameTag2.setText(s);
                    gameTag2.setVisibility(View.VISIBLE);
                }else if(i == 2 && !TextUtils.isEmpty(s)){
                    gameTag3.setText(s);
                    gameTag3.setVisibility(View.VISIBLE);
                }
                i ++;
            }
        }
    }

    @Override
    public void onClick(GameInfo data) {
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("game_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), CouponListActivity.class, bundle);
    }

    private void initView1(GameInfo data){
        tvName.setText(data.getName());
        GlideTool.getInstance().loadImage(getContext(), data.getIcon(),  ivIcon, 16);
        tvDownloadCount.setText(Utils.parseDownCount(data.getPlayNum())+"人在玩");
        // The check compares text, so only an empty value or the exact string "0.0" hides the
        // discount badge.
        if(!TextUtils.isEmpty(data.getShowDisscount()) && !data.getShowDisscount().equals("0.0")){
            tvGameDiscount.setText(data.getShowDisscount());
            discountModule.setVisibility(View.VISIBLE);
        }else{
            discountModule.setVisibility(View.GONE);
        }


        // A missing face value is shown as "￥0" rather than a bare currency sign.
        if(!TextUtils.isEmpty(data.getYhqAmount())){
            tvYhqAmount.setText("￥"+data.getYhqAmount());
        }else{
            tvYhqAmount.setText("￥0");
        }

        tvYhqNum.setText("共"+data.getYhqNum()+"张");

        // The category label is hidden when empty so it takes no space in the row.
        if(TextUtils.isEmpty(data.getCatagoryName())){
            tvAppCatagoryname.setVisibility(View.GONE);
        }else{
            tvAppCatagoryname.setText(Utils.checkEmpty(data.getCatagoryName()));
            tvAppCatagoryname.setVisibility(View.VISIBLE);
        }

        // Size is shown only when the text is non-empty and parses to a value above zero.
        if(!TextUtils.isEmpty(data.getAndroidSize())&& Float.parseFloat(data.getAndroidSize()) > 0){
            tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(data.getAndroidSize())));
            tvAppSize.setVisibility(View.VISIBLE);
        }else{
            tvAppSize.setVisibility(View.GONE);
        }
    }




}
