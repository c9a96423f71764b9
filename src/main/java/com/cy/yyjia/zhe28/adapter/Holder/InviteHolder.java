/*
 * Binds one invited-user record into a list row, copying registration time and account text from
 * InviteInfo into the two views found in initView. Tapping a row does nothing beyond the base
 * class handling.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.InviteInfo;

public class InviteHolder extends IViewHolderImpl<InviteInfo>{

    private TextView tvRegtime;
    private TextView tvAccount;

    @Override
    public void initView() {
        tvRegtime = findById(R.id.tv_regtime);
        tvAccount = findById(R.id.tv_account);
    }

    @Override
    public void onBind(InviteInfo data, int position) {
        tvRegtime.setText(data.getRegTime());
        tvAccount.setText(data.getAccount());
    }

    @Override
    public void onClick(InviteInfo data) {
        super.onClick(data);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_invite;
    }
}
