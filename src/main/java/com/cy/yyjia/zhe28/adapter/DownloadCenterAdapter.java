/*
 * Binds DownloadInfo entries by creating a new DownloadCenterHolder for each view the base list
 * adapter asks for.
 */
package com.cy.yyjia.zhe28.adapter;

import com.cy.yyjia.zhe28.adapter.Holder.DownloadCenterHolder;
import com.cy.yyjia.zhe28.base.adapter.BaseListAdapter;
import com.cy.yyjia.zhe28.base.adapter.IViewHolder;
import com.cy.yyjia.zhe28.download.DownloadInfo;

public class DownloadCenterAdapter extends BaseListAdapter<DownloadInfo> {
    @Override
    protected IViewHolder<DownloadInfo> createViewHolder(int position) {
        return new DownloadCenterHolder();
    }
}
