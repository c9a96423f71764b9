/*
 * Fills one game row from a GameInfo: icon, name, play count, package size, category tag, discount
 * badge, short description and an action button, each optional part shown or hidden per item. The
 * type string given to the constructor sets the list context. "sort" hides the category tag, and
 * "collection" and "played" show a Check button that opens the detail screen. Any other type hides
 * the button. Tapping the row also opens GameDetailActivity with the game id.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

public class GameHolder extends IViewHolderImpl<GameInfo> {
    private ImageView ivIcon;
    private TextView tvName;
    private Button btnDownload;
    private TextView tvAppSort;
    private TextView tvCompany;
    private TextView tvAppSize;
    private TextView tvDownloadCount;
    private TextView gameDiscount;
    /**
     * Set once at construction and compared with equals on every bind, so it must not be null.
     */
    private String type;

    public GameHolder(String type) {
        this.type = type;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_game;
    }

    @Override
    public void initView() {
        ivIcon = findById(R.id.iv_icon);
        tvName = findById(R.id.tv_name);
        btnDownload = findById(R.id.btn_order);
        tvAppSort = findById(R.id.tv_app_sort);
        tvCompany = findById(R.id.tv_company);
        tvAppSize = findById(R.id.tv_app_size);
        tvDownloadCount = findById(R.id.tv_download_count);
        gameDiscount = findById(R.id.game_discount);
    }


    @Override
    public void onClick(final GameInfo data) {
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("game_id",data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class,bundle);
    }

    @Override
    public void onBind(final GameInfo data, int position) {
        GlideTool.getInstance().loadImage(getContext(), data.getIcon(), ivIcon, 16);
        tvName.setText(data.getName());
        // The play count is formatted by Utils.parseDownCount and then followed by "人".
        tvDownloadCount.setText(Utils.parseDownCount(data.getPlayNum()) + "人");

        //显示APP体积
        if (TextUtils.isEmpty(data.getAndroidSize()) || !(Float.parseFloat(data.getAndroidSize()) > 0)) {
            tvAppSize.setVisibility(View.GONE);
        } else {
            tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(data.getAndroidSize())));
            tvAppSize.setVisibility(View.VISIBLE);
        }

        //显示分类标签
        if (TextUtils.isEmpty(data.getCatagoryName()) || type.equals("sort")) {
            tvAppSort.setVisibility(View.GONE);
        } else {
            tvAppSort.setText(Utils.checkEmpty(data.getCatagoryName()));
            tvAppSort.setVisibility(View.VISIBLE);
        }

        //显示折扣
        if (!TextUtils.isEmpty(data.getShowDisscount()) && !data.getShowDisscount().equals("0.0")) {
            gameDiscount.setVisibility(View.VISIBLE);
            gameDiscount.setText(getContext().getResources().getString(R.string.game_discount, data.getShowDisscount()));
        } else {
            gameDiscount.setVisibility(View.GONE);
        }

        tvCompany.setText(data.getShortDesc());

        if (type.equals("collection") || type.equals("played")) { //显示查看按钮
            btnDownload.setText(R.string.check);
            btnDownload.setVisibility(View.VISIBLE);
            // The listener is set again on every bind so that it opens this row's game. In the
            // other branch the button is GONE, so it takes no clicks.
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id",data.getId());
                    JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class,bundle);
                }
            });
        } else { //不显示下载按钮
            if (!TextUtils.isEmpty(data.getType()) && data.getType().equals("gameapp"))
                btnDownload.setText(R.string.status_download);
            else
                btnDownload.setText(R.string.status_start);

            btnDownload.setVisibility(View.GONE);
        }
    }
}
