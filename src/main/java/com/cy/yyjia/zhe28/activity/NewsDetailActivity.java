package com.cy.yyjia.zhe28.activity;

/**
 * 网页容器（"news_url"），即 SimpleWebViewActivity
 */
public class NewsDetailActivity extends SimpleWebViewActivity {
}
