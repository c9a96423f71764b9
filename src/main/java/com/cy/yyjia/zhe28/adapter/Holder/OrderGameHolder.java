/*
 * Binds one game row of a booking list and lets the user book the game. onBind fills the name,
 * icon, player count, day, category, size and up to three tags, then sets the book button from the
 * game's isOrder value. Tapping the button sends a booking request when the user is logged in, or
 * opens LoginActivity otherwise. On success the GameInfo is marked booked, so later binds keep the
 * button disabled. Tapping the row opens GameDetailActivity with the game's id.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

public class OrderGameHolder extends IViewHolderImpl<GameInfo> {

    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvDownloadCount;
    private float imageHeight;
    private float imageWidth;
    private TextView tvAppSize;
    private Context mContext;
    private TextView tvAppSort;
    private Button btnOrderGame;
    private TextView gameTag1;
    private TextView gameTag2;
    private TextView gameTag3;
    private TextView tvDaytime;
    /**
     * Button text taken from the layout, so rows that are not booked can get it back after a
     * recycled row showed the booked text.
     */
    private CharSequence orderButtonText;

    @Override
    public void initView() {
        mContext = getContext();
        ivIcon = findById(R.id.iv_icon);
        tvName = findById(R.id.tv_name);
        tvDownloadCount = findById(R.id.tv_download_count);
        tvAppSize = findById(R.id.tv_app_size);
        tvAppSort = findById(R.id.tv_app_sort);
        btnOrderGame = findById(R.id.btn_order);
        // Must come after btnOrderGame is looked up and before any bind changes its text.
        orderButtonText = btnOrderGame.getText();
        gameTag1 = findById(R.id.game_tag1);
        gameTag2 = findById(R.id.game_tag2);
        gameTag3 = findById(R.id.game_tag3);
        tvDaytime = findById(R.id.tv_daytime);
    }


    @Override
    public void onBind(GameInfo data, final int position) {
            initView1(data);
        // Same tag rule as the open-server row: the first three non-empty comma-separated entries
        // fill tag1 to tag3 in order. For example, "A,,B" puts A in tag1 and B in tag2 and leaves
        // tag3 hidden.
        String[] str = data.getTagsStrs().split(",");
        gameTag1.setVisibility(View.GONE);
        gameTag2.setVisibility(View.GONE);
        gameTag3.setVisibility(View.GONE);
        for (int i = 0, j = 0; i < str.length; i++) {
            if (j == 0 && !TextUtils.isEmpty(str[i])) {
                gameTag1.setText(str[i]);
                gameTag1.setVisibility(View.VISIBLE);
                j++;
            } else if (j == 1 && !TextUtils.isEmpty(str[i])) {
                gameTag2.setText(str[i]);
                gameTag2.setVisibility(View.VISIBLE);
                j++;
            } else if (j == 2 && !TextUtils.isEmpty(str[i])) {
                gameTag3.setText(str[i]);
                gameTag3.setVisibility(View.VISIBLE);
                j++;
            }
        }
        // A new listener is set on every bind and captures this bind's data, so a recycled row
        // books the game it currently shows.
        btnOrderGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login status from SPModel decides between booking and the login screen;
                // nothing is sent while logged out.
                if(SPModel.getLoginStatus(mContext)){
                    orderGame(data);
                }else{
                    JumpUtils.Jump2OtherActivity((Activity) getContext(), LoginActivity.class);
                }

            }
        });
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_order_game;
    }

    @Override
    public void onClick(GameInfo data) {
        super.onClick(data);
        Bundle bundle = new Bundle();
        // getId() is sent as "game_id". The context must be an Activity for the cast.
        bundle.putString("game_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
    }

    /**
     * Sends an "add" booking for the current user and game. On success the game is marked booked,
     * the button is disabled and the server's message is shown as a toast. onError shows the error
     * message, and the button stays enabled.
     */
    private void orderGame(GameInfo data) {
        HttpModel.getOrderGame(mContext, "add", SPModel.getUserId(mContext), data.getId(), new CodeMsgResult() {
            @Override
            public void onSuccess(String result) {
                // Marking the bean lets initView1 keep the booked state when this row is bound
                // again.
                data.setIsOrder("true");
                btnOrderGame.setEnabled(false);
                btnOrderGame.setText(mContext.getResources().getString(R.string.already_order_game));
                ToastUtils.showShortToast(mContext,result);
            }

            @Override
            public void onError(int errorCode, String errorMsg, Exception e) {
                ToastUtils.showShortToast(mContext, errorMsg);
            }
        });
    }

    private void initView1(GameInfo data) {
        tvName.setText(data.getName());
        GlideTool.getInstance().loadImage(getContext(), data.getIcon(), ivIcon, 16);
        tvDownloadCount.setText(Utils.parseDownCount(data.getPlayNum()) + "人在玩");
        // The day text is shown only when it is non-empty.
        if (!TextUtils.isEmpty(data.getDay())) {
            tvDaytime.setText(data.getDay());
            tvDaytime.setVisibility(View.VISIBLE);
        } else {
            tvDaytime.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(data.getCatagoryName())) {
            tvAppSort.setVisibility(View.GONE);
        } else {
            tvAppSort.setText(Utils.checkEmpty(data.getCatagoryName()));
            tvAppSort.setVisibility(View.VISIBLE);
        }

        // A positive size is shown as it is. Otherwise the bean's size is replaced with "3" and
        // shown through formatMBSize. Either way the size view is visible, and the bean keeps the
        // new value.
        if (!TextUtils.isEmpty(data.getAndroidSize()) && Float.parseFloat(data.getAndroidSize()) > 0) {
            tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(data.getAndroidSize())));
            tvAppSize.setVisibility(View.VISIBLE);
        } else {
            data.setAndroidSize("3");
            tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(data.getAndroidSize())));
            tvAppSize.setVisibility(View.VISIBLE);
        }
        // isOrder is compared as the string "true", and null gives false. Otherwise the button is
        // re-enabled with the layout's original text.
        if(("true").equals(data.getIsOrder())){
            btnOrderGame.setEnabled(false);
            btnOrderGame.setText(mContext.getResources().getString(R.string.already_order_game));
        } else {
            btnOrderGame.setEnabled(true);
            btnOrderGame.setText(orderButtonText);
        }
    }

}
