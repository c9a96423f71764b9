package com.cy.yyjia.zhe28.activity;

/**
 * H5 游戏（带广告入口的启动方式）：与 PlayActivity 相同的 play_url / game_name / game_icon，本应用无广告 SDK
 */
public class PlayAdActivity extends PlayActivity {
}
