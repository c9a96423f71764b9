/*
 * Binds one open-server entry, showing a time label formatted from its dateline and the server
 * area name.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.OpenInfo;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.Utils;

public class OpenServerHolder extends IViewHolderImpl<OpenInfo> {

    private TextView tvName;
    private TextView tvServerArea;

    @Override
    public void initView() {
        tvName = findById(R.id.tv_name);
        tvServerArea = findById(R.id.tv_server_area);
    }

    @Override
    public void onBind(OpenInfo data, int position) {
        // dateline is a string of seconds. It is parsed and multiplied by 1000 before formatting,
        // so "1500" becomes 1500000 ms.
        tvName.setText(DateUtils.formatTime(Long.valueOf(data.getDateline()) * 1000));
        tvServerArea.setText(Utils.checkEmpty(data.getServer()));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_open_server;
    }
}
