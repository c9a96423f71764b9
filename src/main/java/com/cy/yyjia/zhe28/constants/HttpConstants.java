/*
 * Collects two kinds of address strings: full page addresses, each built by appending a file name
 * to the private PAGE prefix, and relative API paths grouped by area (app, user, game, news, gift,
 * coupon, trade, pay, invite, task). Several actions have both an unversioned path and a v1 path,
 * and a caller picks one by which constant it passes.
 */
package com.cy.yyjia.zhe28.constants;

/**
 * API paths and page addresses. An API path is relative: HttpClient joins it to Globals.API_URL when the request is
 * sent, so it follows the host the server hands out at start-up. Pages are on the portal site.
 */
public class HttpConstants {
    /**
     * Unlike the entries below, this string is neither a page address nor an API path, and nothing
     * in this class joins it to a host.
     */
    public static final String SIGN_KEY = "zhe28.app.sign.key";

    /**
     * PAGE and each suffix are literals, so every URL_ page constant is a compile-time constant
     * that Java copies into the classes that read it; after editing PAGE, those classes must be
     * rebuilt as well.
     */
    private static final String PAGE = "https://www.portal.example/page/";
    public static final String URL_APP_AGREEMENT = PAGE + "agreement.html";
    public static final String URL_APP_HELP = PAGE + "help.html";
    public static final String URL_PRIVACY = PAGE + "privacy.html";
    public static final String URL_THIRD_INFO = PAGE + "third_info.html";
    public static final String URL_USE_RULES = PAGE + "use_rules.html";
    public static final String URL_GET_LOTTERY_WEB_LIST = PAGE + "lottery.html";
    public static final String URL_GET_TIXIAN_URL = PAGE + "withdraw.html";
    public static final String URL_INVITE_NET_EARN_WEB = PAGE + "invite_earn.html";
    public static final String URL_GET_ADDRESS = PAGE + "address.html";
    public static final String URL_GET_BINDZFB = PAGE + "bind_alipay.html";

    /**
     * The same init action appears twice: the v1 form below already carries its own query string,
     * os=android, unlike most paths here.
     */
    public static final String URL_VERSION = "api/app/init";
    public static final String URL_VERSION_V1 = "api/v1/app/init?os=android";
    /**
     * Login has five paths, the plain one and four v1 variants (generic, third-party, password,
     * one-key); each is a separate constant, so changing one leaves the others untouched.
     */
    public static final String URL_LOGIN = "api/user/login";
    public static final String URL_LOGIN_THIRD = "api/v1/user/login_third";
    public static final String URL_LOGIN_PWD = "api/v1/user/login_pwd";
    public static final String URL_LOGIN_ONE_KEY = "api/v1/user/login_one_key";
    public static final String URL_LOGIN_V1 = "api/v1/user/login";
    /**
     * Code sending likewise exists in an unversioned and a v1 form.
     */
    public static final String URL_GET_CODE = "api/code/send";
    public static final String URL_GET_CODE_V1 = "api/v1/code/send";
    public static final String URL_REGISTER = "api/user/register";
    public static final String URL_RESET_PASSWORD = "api/user/reset_password";
    public static final String URL_CHECKLOGIN = "api/user/check_login";
    public static final String URL_CHECK_USER_DATA = "api/user/check_data";
    public static final String URL_GET_USERINFO = "api/user/info";
    public static final String URL_GET_ACCOUNT_INFO = "api/subsidiary/account";
    public static final String URL_GET_MY = "api/user/my";
    public static final String URL_GET_MY_ADDRESS = "api/user/address";
    /**
     * Also carries a fixed os=android query string inside the path.
     */
    public static final String URL_GET_CONTACT = "api/app/contact?os=android";
    public static final String URL_GET_SITEHELP = "api/app/site_help";
    public static final String URL_GET_BANNER = "api/app/banner";
    public static final String URL_GET_SEARCH = "api/game/hot_keyword";
    public static final String URL_GET_GAME_LIST = "api/game/list";
    public static final String URL_GET_GAME_DETAIL = "api/game/detail";
    public static final String URL_GET_GAME_CATAGORY = "api/game/category";
    public static final String URL_GET_GAME_COMMENT = "api/game/comment";
    public static final String URL_GET_NEWGAME_LIST = "api/game/new";
    public static final String URL_GET_OPEN_GAME_LIST = "api/game/open";
    public static final String URL_GET_ORDER_GAME = "api/game/order";
    public static final String URL_GET_OPENSERVER_LIST = "api/game/open_server";
    public static final String URL_GET_SERVICE = "api/game/server";
    public static final String URL_GET_SUBJECT = "api/game/subject";
    public static final String URL_GET_NEWS = "api/news/list";
    public static final String URL_GET_GIFT_LIST = "api/gift/list";
    public static final String URL_GET_GIFT_CATEGORY_LIST = "api/gift/category";
    public static final String URL_GET_YHQ_LIST = "api/coupon/list";
    public static final String URL_GET_MY_YHQ_LIST = "api/coupon/my";
    public static final String URL_GET_GAMETRANSACTION_LIST = "api/trade/game";
    public static final String URL_GET_SALE_SUBSIDIARY = "api/trade/subsidiary";
    public static final String URL_GET_MY_TRANSACTION = "api/trade/my";
    public static final String URL_GET_PAYMENT = "api/pay/payment";
    public static final String URL_GET_INVITATION_DETAIL = "api/invite/detail";
    /**
     * Task-area paths share the api/task/ prefix; moving that area means editing each of these
     * five lines.
     */
    public static final String URL_GET_CREDIT_LOG = "api/task/credit_log";
    public static final String URL_TASK_USER_CHECK = "api/task/check_in";
    public static final String URL_TASK_USER_TASK = "api/task/user_task";
    public static final String URL_TASK_MALL_GOODS = "api/task/mall_goods";
    public static final String URL_TASK_GOODS_RECORD = "api/task/goods_record";
}
