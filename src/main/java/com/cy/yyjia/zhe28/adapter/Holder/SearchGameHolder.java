/*
 * Binds a GameInfo to a search-result row. onBind first fills the name, icon, player count,
 * discount, coupon, server, sale, category, size and button label through initView1, then shows up
 * to three comma-separated tags. Tapping the row or its download button opens GameDetailActivity
 * with the game id under "game_id", and the coupon strip opens CouponListActivity with the same
 * key. Both button listeners are set again on every bind, so each one captures the item currently
 * shown.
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
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

public class SearchGameHolder extends IViewHolderImpl<GameInfo> {

    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvDownloadCount;
    private TextView gameTag1;
    private TextView gameTag2;
    private TextView gameTag3;
    private TextView tvGameDiscount;
    private TextView tvAppCatagoryname;
    private TextView tvAppSize;
    private TextView tvYhqAmount;
    private TextView tvYhqNum;
    private LinearLayout discountModule;
    private LinearLayout llGetcoupon;
    private TextView tvSellRoleNum;
    private TextView tvOpenserverTime;
    private Button btnDownload;
    private Button btnOrderGame;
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
        llGetcoupon = findById(R.id.ll_getcoupon);
        tvSellRoleNum = findById(R.id.tv_sell_role_num);
        tvOpenserverTime = findById(R.id.tv_openserver_time);
        btnDownload = findById(R.id.btn_download);
    }

    @Override
    public void onBind(final GameInfo data, int position) {

        initView1(data);
        // All three tags are hidden first so a recycled row cannot keep tags from an earlier item,
        // and only those found below are shown again.
        gameTag1.setVisibility(View.GONE);
        gameTag2.setVisibility(View.GONE);
        gameTag3.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(data.getTagsStrs())) {
            // Only the first three split entries are used, and empty entries still advance the
            // index: "a,,c" shows tags 1 and 3 and leaves tag 2 hidden.
            String[] tags = data.getTagsStrs().split(",");
            int i = 0;
            for (String str : tags) {
                if (i == 0 && !TextUtils.isEmpty(str)) {
                    gameTag1.setText(str);
                    gameTag1.setVisibility(View.VISIBLE);
                } else if (i == 1 && !TextUtils.isEmpty(str)) {
                    gameTag2.setText(str);
                    gameTag2.setVisibility(View.VISIBLE);
                } else if (i == 2 && !TextUtils.isEmpty(str)) {
                    gameTag3.setText(str);
                    gameTag3.setVisibility(View.VISIBLE);
                }
                i++;
            }
        }


    }

    @Override
    public void onClick(GameInfo data) {
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("game_id", data.getId());
        // getContext() is cast to Activity, so this holder must be built with an Activity context.
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_searchgame;
    }

    private void initView1(final GameInfo data) {

        tvName.setText(data.getName());

        GlideTool.getInstance().loadImage(getContext(), data.getIcon(), ivIcon, 16);

        tvDownloadCount.setText(Utils.parseDownCount(data.getPlayNum())+"人在玩");

        // The discount is compared as an exact string: empty, "0.0" or "0" hides the discount
        // block, and any other text, such as "0.5", is shown as given.
        if(TextUtils.isEmpty(data.getShowDisscount()) || data.getShowDisscount().equals("0.0") || data.getShowDisscount().equals("0")){
            discountModule.setVisibility(View.GONE);
        }else{
            tvGameDiscount.setText(data.getShowDisscount());
            discountModule.setVisibility(View.VISIBLE);
        }

        // With a coupon amount of "10" the row shows "￥10" and reveals the coupon strip. An empty
        // value or "0" hides the strip and resets the text to "￥0".
        if(!TextUtils.isEmpty(data.getYhqAmount()) && !data.getYhqAmount().equals("0") ){
            tvYhqAmount.setText("￥"+data.getYhqAmount());
            llGetcoupon.setVisibility(View.VISIBLE);
        }else{
            llGetcoupon.setVisibility(View.GONE);
            tvYhqAmount.setText("￥0");
        }

        //开服时间
        if(!TextUtils.isEmpty(data.getServiceTips())){
            tvOpenserverTime.setText(data.getServiceTips());
        }else{
            tvOpenserverTime.setText("暂无开服信息");
        }


        //游戏出售信息
        if(!TextUtils.isEmpty(data.getRoleSellCount())){
            tvSellRoleNum.setText(data.getRoleSellCount()+"个角色在出售");
        }else{
            tvSellRoleNum.setText("暂无角色出售");
        }


        // The coupon count is joined into the text as is, so 3 gives "共3张".
        tvYhqNum.setText("共"+data.getYhqNum()+"张");

        //游戏分类
        if(TextUtils.isEmpty(data.getCatagoryName())){
            tvAppCatagoryname.setVisibility(View.GONE);
        }else{
            tvAppCatagoryname.setText(Utils.checkEmpty(data.getCatagoryName()));
            tvAppCatagoryname.setVisibility(View.VISIBLE);
        }

        //游戏大小
        if(TextUtils.isEmpty(data.getAndroidSize()) || !(Float.parseFloat(data.getAndroidSize()) > 0) ){
            tvAppSize.setVisibility(View.GONE);
        }else{
            tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(data.getAndroidSize())));
            tvAppSize.setVisibility(View.VISIBLE);
        }

        llGetcoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id",data.getId());
                JumpUtils.Jump2OtherActivity((Activity)getContext(), CouponListActivity.class,bundle);
            }
        });

        // Only items of type "gameapp" check installation; every other type, including an empty
        // one, gets the start label. For "gameapp" the label is start when Utils.isInstallApp
        // reports the package installed, and download otherwise.
        if(TextUtils.isEmpty(data.getType()) || !data.getType().equals("gameapp")){
            btnDownload.setText(com.cy.yyjia.zhe28.R.string.status_start);
        }else{
            if(Utils.isInstallApp(getContext(),data.getAndroidPackage())){
                btnDownload.setText(com.cy.yyjia.zhe28.R.string.status_start);
            }else{
                btnDownload.setText(com.cy.yyjia.zhe28.R.string.status_download);
            }
        }

        // This button does not download; like a tap on the row, it opens the detail page for the
        // game id.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("game_id",data.getId());
                JumpUtils.Jump2OtherActivity((Activity)getContext(), GameDetailActivity.class,bundle);
            }
        });
    }

}
