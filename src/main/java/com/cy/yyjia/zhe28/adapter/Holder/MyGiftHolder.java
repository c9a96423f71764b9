/*
 * Binds one gift package the user owns to a list row. The row shows the name, the content rendered
 * from HTML, the validity window, the code and the game icon. A copy label puts the code on the
 * system clipboard, and tapping the row opens GiftDetailActivity with the gift id.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GiftDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/**
 * 我的礼包列表Holder
 */
public class MyGiftHolder extends IViewHolderImpl<GiftInfo> {

    private ImageView ivIcon;
    private TextView tvName, tvLabel, tvCode, tvClip, tvStartDate;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recycleview_mygift;
    }

    @Override
    public void initView() {
        ivIcon = findById(R.id.iv_icon);
        tvName = findById(R.id.tv_name);
        tvLabel = findById(R.id.tv_label);
        tvCode = findById(R.id.tv_code);
        tvClip = findById(R.id.tv_clip);
        tvStartDate = findById(R.id.tv_start_date);
    }

    @Override
    public void onBind(final GiftInfo data, int position) {

        tvName.setText(data.getName());
        // The content is parsed as HTML, so its tags are rendered instead of appearing as text.
        tvLabel.setText(Html.fromHtml(data.getContent()));
        // Only a start and end that are both "0" count as permanent. Otherwise both are read as
        // seconds since the epoch and multiplied by 1000 for milliseconds, e.g. "1000" becomes
        // 1000000. A non-numeric value makes Long.valueOf throw NumberFormatException.
        if (data.getStartTime().equals("0") && data.getEndTime().equals("0")) {
            tvStartDate.setText("永久有效");
        } else {
            String startTime = DateUtils.formatDate(Long.valueOf(data.getStartTime()) * 1000);
            String endTime = DateUtils.formatDate(Long.valueOf(data.getEndTime()) * 1000);
            // Both dates are placed into the gift_detail_time string resource after the "兑换期限: "
            // prefix.
            tvStartDate.setText("兑换期限: " + getContext().getString(R.string.gift_detail_time, startTime, endTime));
        }
        tvCode.setText(data.getCode());
        GlideTool.getInstance().loadImage(getContext(), data.getGameIcon(), ivIcon, 16);

        /**
         * 复制活动码
         */
        tvClip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", data.getCode());
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                // Confirms the copy, because the clipboard change is not otherwise visible.
                ToastUtils.showShortToast(getContext(), "复制成功");
            }
        });
    }

    /**
     * 条目的点击事件
     */
    @Override
    public void onClick(GiftInfo data) {
        // Passes the gift id under "gift_id". The cast requires the holder's context to be an
        // Activity.
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("gift_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GiftDetailActivity.class, bundle);
    }

}
