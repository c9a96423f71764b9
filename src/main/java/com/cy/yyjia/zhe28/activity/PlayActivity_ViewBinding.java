/*
 * Wires PlayActivity's views and clicks. The constructor looks up each required view in the source
 * view, assigns it to the activity's fields, and puts a debouncing listener on the share, logout,
 * home and refresh buttons that forwards to onViewClicked. The one-argument constructor uses the
 * window's decor view as the source. unbind clears the activity fields and the listeners and works
 * only once; a second call throws IllegalStateException.
 */
package com.cy.yyjia.zhe28.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.widget.EmptyLayout;

public class PlayActivity_ViewBinding implements Unbinder {

    private PlayActivity target;

    /**
     * Kept so that unbind can detach the listeners; home and refresh have no activity field, so
     * these are the only references to them.
     */
    private View shareClickView;
    private View logoutClickView;
    private View homeClickView;
    private View refreshClickView;

    public PlayActivity_ViewBinding(PlayActivity target) {
        // The lookups are required ones, so the layout must already be set on the window before
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public PlayActivity_ViewBinding(final PlayActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.tencentWebView = Utils.findRequiredViewAsType(source, R.id.tencentWebView, "field 'tencentWebView'", com.tencent.smtt.sdk.WebView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source,R.id.emptyView, "field 'emptyLayout'", EmptyLayout.class);

        // share is both a field and a click target, so it is looked up once, cast to ImageView for
        // the field and given the listener.
        View share = Utils.findRequiredView(source, R.id.webview_share, "field 'share' and method 'onViewClicked'");
        target.share = Utils.castView(share, R.id.webview_share, "field 'share'", ImageView.class);
        shareClickView = share;
        // The debouncing listener suppresses rapid repeat clicks before forwarding to the
        // activity.
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View logout = Utils.findRequiredView(source, R.id.webview_logout, "field 'logout' and method 'onViewClicked'");
        target.logout = Utils.castView(logout, R.id.webview_logout, "field 'logout'", ImageView.class);
        logoutClickView = logout;
        logout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Home and refresh are bound only for clicks; the activity keeps no field for them.
        View home = Utils.findRequiredView(source, R.id.webview_home, "method 'onViewClicked'");
        homeClickView = home;
        home.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View refresh = Utils.findRequiredView(source, R.id.webview_refresh, "method 'onViewClicked'");
        refreshClickView = refresh;
        refresh.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        PlayActivity target = this.target;
        // Clearing target first makes a repeat call fail here instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.tencentWebView = null;
        target.emptyLayout = null;
        target.share = null;
        target.logout = null;

        shareClickView.setOnClickListener(null);
        shareClickView = null;
        logoutClickView.setOnClickListener(null);
        logoutClickView = null;
        homeClickView.setOnClickListener(null);
        homeClickView = null;
        refreshClickView.setOnClickListener(null);
        refreshClickView = null;
    }
}
