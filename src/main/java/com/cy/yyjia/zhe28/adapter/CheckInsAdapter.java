/*
 * Binds a list of Integer items through CheckInHolder, giving every holder the check-in day value
 * set at construction.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.CheckInHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;

public class CheckInsAdapter extends BaseListAdapter<Integer> {

    private Integer checkInday;

    public CheckInsAdapter(Integer checkInday) {
        this.checkInday = checkInday;
    }

    @Override
    protected IViewHolder<Integer> createViewHolder(int position) {
        // Each holder receives the same checkInday, which does not change after the adapter is
        // created.
        return new CheckInHolder(checkInday);
    }
}
