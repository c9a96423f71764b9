/*
 * Loads one URL from the intent into a JavaScript-enabled WebView, trying game_id, then open_url,
 * then news_url. The title bar shows open_title, or the page title when that extra is empty. The
 * back arrow and keyBack share one path that walks back through page history before closing.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;

/**
 * 网页容器：标题栏（返回、标题）和一个 WebView。网址取自 "game_id"、"open_url" 或 "news_url"，
 * 标题取自 "open_title"，没有时用网页的标题。返回键先在网页历史里后退。
 */
public class SimpleWebViewActivity extends BaseActivity {
    private WebView webView;
    private TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_web_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
        // The back arrow reuses keyBack, so it steps back in page history before closing the
        // screen.
        findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyBack();
            }
        });

        final String title = getIntent().getStringExtra("open_title");
        tvTitle.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // title is read once from the intent, so a non-empty open_title is never
                // overwritten by page titles.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra("game_id");
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("open_url");
        }
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("news_url");
        }
        webView.loadUrl(url);
    }

    @Override
    public void keyBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
