/*
 * Binds GameInfo items by creating a new CdTwoGameHolder for each view, whatever the position.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.CdTwoGameHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.bean.GameInfo;

public class CdTowGameAdapter extends BaseListAdapter<GameInfo> {

    public CdTowGameAdapter() {
    }

    @Override
    protected IViewHolder<GameInfo> createViewHolder(int position) {
        return new CdTwoGameHolder();
    }

}
