/*
 * Adapts the FileDownloader service connection listener so that connect and disconnect events both
 * reach one abstract hook, connectChange, which subclasses implement.
 */
package com.cy.yyjia.zhe28.interfaces;

import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.event.DownloadServiceConnectChangedEvent;
import com.liulishuo.filedownloader.event.IDownloadEvent;

public abstract class DownloadConnectListener extends FileDownloadConnectListener {

    @Override
    public boolean callback(IDownloadEvent event) {
        return super.callback(event);
    }

    @Override
    public DownloadServiceConnectChangedEvent.ConnectStatus getConnectStatus() {
        return super.getConnectStatus();
    }

    @Override
    public void connected() {
        // Connect and disconnect call the same hook, so the hook itself is not told which
        // transition happened.
        connectChange();
    }

    @Override
    public void disconnected() {
        connectChange();
    }

    public abstract void connectChange();
}
