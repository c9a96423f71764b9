package com.cy.yyjia.zhe28.activity;

/**
 * 网页容器（"game_id" = 网址），即 SimpleWebViewActivity
 */
public class RewardWebActivity extends SimpleWebViewActivity {
}
