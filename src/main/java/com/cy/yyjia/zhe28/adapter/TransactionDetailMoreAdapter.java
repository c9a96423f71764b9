/*
 * Supplies rows for an AdapterView from a caller-held list of sale listings. Each row shows a
 * picture, the game icon, role name, product name, price, a struck-through doubled price and the
 * publish date. Item ids are simply the positions.
 */
package com.cy.yyjia.zhe28.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

import java.util.List;

/**
 * 交易详情页面多个商品列表adapter
 */
public class TransactionDetailMoreAdapter extends BaseAdapter {
    private Context mContext;
    private List<SellSubsidiaryInfo> list;

    public TransactionDetailMoreAdapter(Context context, List<SellSubsidiaryInfo> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not used.
        View view = View.inflate(mContext, R.layout.item_transaction_detail_more, null);
        ImageView iv_pic = view.findViewById(R.id.iv_pic);
        ImageView iv_icon = view.findViewById(R.id.iv_icon);
        TextView tv_rolename = view.findViewById(R.id.tv_rolename);
        TextView tv_productname = view.findViewById(R.id.tv_productname);
        TextView tv_price = view.findViewById(R.id.tv_price);
        TextView tv_oldprice = view.findViewById(R.id.tv_oldprice);
        TextView tv_date = view.findViewById(R.id.tv_date);

        List<String> pic = list.get(position).getPic();
        // The first listing picture is used when one exists, and otherwise the game icon fills
        // both image views; getPic must not return null.
        if (pic.size()>0) {
            GlideTool.getInstance().loadImage(mContext, pic.get(0), iv_pic);
        }else {
            GlideTool.getInstance().loadImage(mContext, list.get(position).getGameIcon(), iv_pic);
        }
        GlideTool.getInstance().loadImage(mContext, list.get(position).getGameIcon(), iv_icon);
        tv_rolename.setText(list.get(position).getRoleName());
        tv_productname.setText(list.get(position).getName());
        tv_price.setText(list.get(position).getSellMoney());
        // The sell price is parsed as a float, doubled and shown as text, so "25" becomes "50.0".
        // A price that is not numeric throws NumberFormatException.
        tv_oldprice.setText(Float.parseFloat(list.get(position).getSellMoney()) * 2 + "");
        tv_oldprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The start time is in seconds, so it is multiplied by 1000 for milliseconds; for example
        // "60" becomes 60000.
        tv_date.setText("发布时间:" + DateUtils.formatTimeMonth(Long.valueOf(list.get(position).getStartTime()) * 1000));
        return view;
    }
}
