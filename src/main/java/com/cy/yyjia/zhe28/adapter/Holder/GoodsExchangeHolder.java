/*
 * Binds one goods-exchange record row: the goods picture loaded through GlideTool, the goods name,
 * its status text as given and the exchange time. Row clicks only run the base class handling,
 * with no navigation of their own.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GoodsRecordInfo;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

public class GoodsExchangeHolder extends IViewHolderImpl<GoodsRecordInfo> {
    private ImageView ivIcon;
    private TextView tvName,exchangeTime;
    private TextView goodsStatus;
    @Override
    public void initView() {
        ivIcon = findById(R.id.iv_icon);
        tvName = findById(R.id.tv_name);
        exchangeTime = findById(R.id.exchange_time);
        goodsStatus = findById(R.id.goods_status);
    }

    @Override
    public void onBind(GoodsRecordInfo data, int position) {
        GlideTool.getInstance().loadImage(getContext(),data.getPic(),ivIcon,16);
        tvName.setText(data.getGoodName());
        goodsStatus.setText(data.getStatus());
        exchangeTime.setText(data.getDateline());
    }

    /**
     * Overrides only to call super; no detail page is opened for exchange records.
     */
    @Override
    public void onClick(GoodsRecordInfo data) {
        super.onClick(data);
    }

    @Override
    protected int getItemLayoutId(){
        return R.layout.item_recyclerview_goods_exchange;
    }
}
