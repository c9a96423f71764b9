package com.cy.yyjia.zhe28.constants;

import com.cy.yyjia.zhe28.R;

/**
 * 各分页的标签标题（字符串资源），顺序与页面顺序一致
 */
public class Constants {
    public static final int[] GAME_DETAIL_TAG = {R.string.tab_game_detail, R.string.tab_game_news,
            R.string.tab_game_comment, R.string.tab_game_transaction};
    public static final int[] MYCOUPON_TAG = {R.string.tab_coupon_can_use, R.string.tab_coupon_used,
            R.string.tab_coupon_overdue};
    public static final int[] OPEN_SERVER = {R.string.tab_server_ready, R.string.tab_server_already};
    public static final int[] OPEN_TEST = {R.string.tab_test_ready, R.string.tab_test_already};
    public static final int[] USER_CREDIT_RECORD = {R.string.credit_reward, R.string.credit_goods,
            R.string.tab_credit_sign};
    public static final int[] SUBSIDIARY_FRAGMENT = {R.string.tab_subsidiary_buy, R.string.tab_subsidiary_mine};
    public static final int[] CUSTOM_SORT = {R.string.tab_new_game, R.string.tab_sort, R.string.tab_open_server,
            R.string.tab_order_game};
    public static final int[] SORTS = {R.string.tab_home_recommend};
    public static final int[] ACCOUNT_TRANSACTION = {R.string.tab_purchase, R.string.tab_trade_news,
            R.string.tab_sell};
}
