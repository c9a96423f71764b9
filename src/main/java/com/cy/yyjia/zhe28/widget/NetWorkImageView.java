/*
 * Serves as the page holder for a ConvenientBanner carousel. createView builds one ImageView, and
 * UpdateUI loads the BannerInfo picture into it through GlideTool and binds a click that opens a
 * detail screen through JumpUtils. The click uses the context saved in createView, cast to an
 * Activity, so createView must run before any click.
 */
package com.cy.yyjia.zhe28.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.Holder;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.activity.GiftDetailActivity;
import com.cy.yyjia.zhe28.activity.NewsDetailActivity;
import com.cy.yyjia.zhe28.activity.SubjectDetailActivity;
import com.cy.yyjia.zhe28.bean.BannerInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/**
 * 当前类注释:
 * 1.实现Holder接口
 * 2.泛型为轮播图实体
 */
public class NetWorkImageView implements Holder<BannerInfo> {
    private ImageView imageView;
    private Context context;


    @Override
    public View createView(Context context) {
        this.context = context;
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, final int position, final BannerInfo data) {
        GlideTool.getInstance().loadImage(context,data.getPic(),imageView, 16);
        // A width and height of -1 mean MATCH_PARENT. The 15-pixel margins and padding leave a gap
        // on both sides of each banner page.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
        params.setMargins(15,0,15,0);
        imageView.setLayoutParams(params);
        imageView.setPadding(15, 0, 15, 0);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchUrlType(data);
            }
        });
    }

    private void switchUrlType(BannerInfo data){
        Bundle bundle = new Bundle();
        // The checks run in order, so a link containing both ac=subject and ac=games opens the
        // subject page. The id is everything after the last '='; for example, a link ending in
        // ac=games&id=42 passes "42" as game_id. A link matching none of the three goes whole to
        // the news page as news_url.
        if (data.getLinkurl().contains("ac=subject")){
            bundle.putString("sub_id",data.getLinkurl().substring(data.getLinkurl().lastIndexOf("=")+1));
            JumpUtils.Jump2OtherActivity((android.app.Activity )context,SubjectDetailActivity.class,bundle);
        }else if (data.getLinkurl().contains("ac=games")){
            bundle.putString("game_id",data.getLinkurl().substring(data.getLinkurl().lastIndexOf("=")+1));
            JumpUtils.Jump2OtherActivity((android.app.Activity )context,GameDetailActivity.class,bundle);
        }else if (data.getLinkurl().contains("ac=gift")){
            bundle.putString("gift_id",data.getLinkurl().substring(data.getLinkurl().lastIndexOf("=")+1));
            JumpUtils.Jump2OtherActivity((android.app.Activity )context,GiftDetailActivity.class,bundle);
        }else {
            bundle.putString("news_url",data.getLinkurl());
            JumpUtils.Jump2OtherActivity((Activity )context,NewsDetailActivity.class,bundle);
        }
    }
}
