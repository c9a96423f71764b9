/*
 * Arrays of string resource ids, one array per tab set; each array's length is how many titles it
 * offers, and position i holds the title resource for tab i.
 */
package com.cy.yyjia.zhe28.constants;

import com.cy.yyjia.zhe28.R;

/**
 * 各分页的标签标题（字符串资源），顺序与页面顺序一致
 */
public class Constants {
    /**
     * Four entries, so tab positions 0 to 3; inserting an entry shifts every later title by one
     * position.
     */
    public static final int[] GAME_DETAIL_TAG = {R.string.game_detail, R.string.gamedetailnews,
            R.string.game_social, R.string.transaction};
    public static final int[] MYCOUPON_TAG = {R.string.tab_coupon_can_use, R.string.coupon_btn_already_used,
            R.string.coupon_btn_already_overdue};
    public static final int[] OPEN_SERVER = {R.string.lbl_btn_openserver_future, R.string.tab_server_already};
    public static final int[] OPEN_TEST = {R.string.tab_test_ready, R.string.tab_test_already};
    public static final int[] USER_CREDIT_RECORD = {R.string.credit_reward, R.string.credit_goods,
            R.string.tab_credit_sign};
    public static final int[] SUBSIDIARY_FRAGMENT = {R.string.tab_subsidiary_buy, R.string.my_transaction};
    public static final int[] CUSTOM_SORT = {R.string.newgame, R.string.sort, R.string.open_server,
            R.string.lbl_btn_order_2};
    /**
     * A single entry, giving exactly one title.
     */
    public static final int[] SORTS = {R.string.tab_home_recommend};
    public static final int[] ACCOUNT_TRANSACTION = {R.string.tab_purchase, R.string.tab_trade_news,
            R.string.tab_sell};
}
