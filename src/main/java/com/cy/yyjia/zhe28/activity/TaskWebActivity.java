package com.cy.yyjia.zhe28.activity;

/**
 * 网页容器（"open_url"、"open_title"），即 SimpleWebViewActivity
 */
public class TaskWebActivity extends SimpleWebViewActivity {
}
