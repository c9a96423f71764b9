/*
 * Wraps SPUtils with getter and setter pairs for stored settings: login state, account profile,
 * cookies, permissions and download preferences. Every call except clear switches to the
 * application context before reaching SPUtils, and each value lives under a fixed string key. A
 * few keys are scoped per user by appending the stored user ID, so setUserId must run before those
 * values are written or read for an account. Cookies get a channel ID suffix, and the password is
 * stored after three rounds of Base64 encoding.
 */
package com.cy.yyjia.zhe28.model;

import android.content.Context;
import android.text.TextUtils;

import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.utils.Base64Utils;
import com.cy.yyjia.zhe28.utils.SPUtils;

/**
 * sp管理
 */

public class SPModel {

    /**
     * This is only a prefix: the key actually used is this text followed by the current user ID,
     * so each account keeps its own flag.
     */
    final static String KEY_SHOW_BIND_PHONE_DIALOG = "KEY_SHOW_BIND_PHONE_DIALOG";

    /**
     * 设置登录状态
     * @param context
     * @param isLogin
     */
    public static void setLoginStatus(Context context, boolean isLogin) {
        SPUtils.putBoolean(context.getApplicationContext(), "isLogin", isLogin);
    }

    /**
     * 获取登陆状态
     * @param context
     */
    public static boolean getLoginStatus(Context context) {
        return SPUtils.getBoolean(context.getApplicationContext(), "isLogin", false);
    }

    /**
     * 设置用户登录次数
     * @param context
     * @param num
     */
    public static void setLoginNum(Context context,int num) {
        // The key includes the current user ID, so user 42 stores under loginNum_42. With no user
        // ID saved, the key is just loginNum_ and is shared.
        SPUtils.putInt(context.getApplicationContext(), "loginNum_" + getUserId(context), num);
    }

    /**
     * 获取用户登录次数
     * @param context
     * @return
     */
    public static int getLoginNum(Context context) {
        // Reads the same per-user key, so a count is visible only while the same user ID is
        // stored. An account never seen returns 0.
        return SPUtils.getInt(context.getApplicationContext(), "loginNum_" + getUserId(context), 0);
    }

    /**
     * 保存用户cookies字符串
     *
     * @param context
     * @param cookiesStr
     */
    public static void setCookiesStr(Context context, String cookiesStr) {
        // Kept under cookies_string, separate from the cookies key used by setCookies and
        // getCookies, and stored without any channel suffix.
        SPUtils.putString(context.getApplicationContext(), "cookies_string", cookiesStr);
    }

    /**
     * 获取用户cookies字符串
     *
     * @param context
     * @return
     */
    public static String getCookiesStr(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "cookies_string", "");
    }

    /**
     * 保存用户cookies,并带有渠道ID
     *
     * @param context
     * @param cookies
     */
    public static void setCookies(Context context, String cookies) {
        // The channel suffix is appended only to non-empty text that lacks channelUid, so saving
        // an already tagged string does not add it twice. Null or empty input is stored unchanged.
        if (cookies != null && cookies.length() > 0 && !cookies.contains("channelUid")) {
            // For example, a=1; becomes a=1;channelUid= followed by Globals.CHANNEL_ID and ;&. The
            // suffix is concatenated directly, so no separator is inserted before it.
            cookies = cookies + "channelUid=" + Globals.CHANNEL_ID + ";&";
        }
        SPUtils.putString(context.getApplicationContext(), "cookies", cookies);
    }

    /**
     * 获取用户cookies,并带有渠道ID
     *
     * @param context
     * @return
     */
    public static String getCookies(Context context) {
        // Any stored value lacking channelUid, including the empty default, is discarded and only
        // the channel part is returned, so the result is never empty.
        String cookies = SPUtils.getString(context.getApplicationContext(), "cookies", "");
        if (cookies != null && cookies.length() > 0 && cookies.contains("channelUid")) {
            return cookies;
        }
        // The fallback holds only the channel ID, in the same channelUid=...;& form that
        // setCookies appends.
        return "channelUid=" + Globals.CHANNEL_ID + ";&";
    }

    /**
     * 保存用户唯一ID
     *
     * @param context
     * @param userId
     */
    public static void setUserId(Context context, String userId) {
        // The ID stored here also scopes the login count and the bind-phone flag, so changing it
        // switches which of those values are read.
        SPUtils.putString(context.getApplicationContext(), "userId", userId);
    }

    /**
     * 获取用户唯一ID
     *
     * @param context
     * @return
     */
    public static String getUserId(Context context) {
        // Returns the empty string when no ID has been saved, and the per-user keys then fall back
        // to their bare prefixes.
        return SPUtils.getString(context.getApplicationContext(), "userId", "");
    }

    /**
     * 保存用户登录名
     *
     * @param context
     * @param userName
     */
    public static void setUserName(Context context, String userName) {
        SPUtils.putString(context.getApplicationContext(), "userName", userName);
    }

    /**
     * 获取用户登录名
     *
     * @param context
     * @return
     */
    public static String getUserName(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "userName", "");
    }

    /**
     * 保存用户地址
     */
    public static void setAddress(Context context, String address) {
        SPUtils.putString(context.getApplicationContext(), "address", address);
    }

    /**
     * 获取用户地址
     */
    public static String getAddress(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "address", "");
    }

    public static void setQq(Context context, String qq) {
        SPUtils.putString(context.getApplicationContext(), "qq", qq);
    }

    public static String getQq(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "qq", "");
    }

    /**
     * 第三方登录标志
     */
    public static void setThirdLogin(Context context, boolean isThirdLogin) {
        SPUtils.putBoolean(context.getApplicationContext(), "isThirdLogin", isThirdLogin);
    }

    /**
     * 获取第三方登录标志
     *
     * @param context
     * @return
     */
    public static boolean isThirdLogin(Context context) {
        return SPUtils.getBoolean(context.getApplicationContext(), "isThirdLogin", false);
    }

    /**
     * 保存密码
     *
     * @param context
     * @param password
     */
    public static void setPassword(Context context, String password) {
        try {
            // Encodes three times in sequence. getPassword must decode exactly three times to
            // recover the text, so both loop counts have to change together.
            for (int i = 0; i < 3; i++) {
                password = Base64Utils.getBase64(password);
            }
            // Reached only when all three encodings succeed. On an exception nothing is written
            // and any previously stored value stays.
            SPUtils.putString(context.getApplicationContext(), "password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取密码
     *
     * @param context
     * @return
     */
    public static String getPassword(Context context) {
        String password = SPUtils.getString(context.getApplicationContext(), "password", "");
        // Skips decoding when nothing is stored and returns empty text.
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        try {
            for (int i = 0; i < 3; i++) {
                // Reverses the three encodings of setPassword with the same count.
                password = Base64Utils.getFromBase64(password);
            }
            return password;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A decoding failure also yields empty text, so callers cannot tell a corrupt value from
        // no saved password.
        return "";
    }

    /**
     * 实名认证状态
     */
    public static void setRealNameVerified(Context context, boolean status) {
        SPUtils.putBoolean(context.getApplicationContext(), "real_name_verified", status);
    }

    public static boolean getRealNameVerified(Context context) {
        return SPUtils.getBoolean(context.getApplicationContext(), "real_name_verified", false);
    }

    /**
     * 保存用户昵称
     */
    public static void setNickName(Context context, String nickName) {
        SPUtils.putString(context.getApplicationContext(), "nickName", nickName);
    }

    /**
     * 获取用户昵称
     *
     * @param context
     * @return
     */
    public static String getNickName(Context context) {
        // Uses the two-argument SPUtils.getString, unlike most getters here, so the fallback for a
        // missing key is whatever SPUtils defines rather than an empty string given here.
        return SPUtils.getString(context.getApplicationContext(), "nickName");
    }

    /**
     * 头像路径
     */
    public static void setAvatarUrl(Context context, String avatarUrl) {
        SPUtils.putString(context.getApplicationContext(), "username_avatar_url", avatarUrl);
    }

    public static String getAvatarUrl(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "username_avatar_url");
    }

    /**
     * 用户手机
     */
    public static void setTelephone(Context context, String telephone) {
        SPUtils.putString(context.getApplicationContext(), "username_telephone", telephone);
    }

    public static String getTelephone(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "username_telephone");
    }

    /**
     * 用户邮箱
     */
    public static void setEmail(Context context, String email) {
        SPUtils.putString(context.getApplicationContext(), "username_email", email);
    }

    public static String getEmail(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "username_email");
    }

    public static String getUserNamePre(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "pre_");
    }

    public static void setUserNamePre(Context context, String pre) {
        SPUtils.putString(context.getApplicationContext(), "pre_", pre);
    }

    public static void setDeleteApk(Context context, boolean isDelete) {
        SPUtils.putBoolean(context.getApplicationContext(), "is_install_delete", isDelete);
    }

    /**
     * 是否安装后删除安装包
     */
    public static boolean isDeleteApk(Context context) {
        // Defaults to true when never set, the opposite of most flags in this class.
        return SPUtils.getBoolean(context.getApplicationContext(), "is_install_delete", true);
    }

    public static void setCanUseMobileNetWork(Context context, boolean isCanUseMobileNetWork) {
        SPUtils.putBoolean(context.getApplicationContext(), "is_can_use_mobile_network", isCanUseMobileNetWork);
    }

    /**
     * 是否允许使用移动网络
     */
    public static boolean isCanUseMobileNetWork(Context context) {
        // Defaults to false, so mobile data stays disallowed until it is explicitly enabled.
        return SPUtils.getBoolean(context.getApplicationContext(), "is_can_use_mobile_network", false);
    }

    /**
     * 用户金额
     *
     * @param context
     * @param userMoney
     */
    public static void setUserMoney(Context context, String userMoney) {
        SPUtils.putString(context.getApplicationContext(), "user_money", userMoney);
    }

    public static String getUserMoney(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "user_money", "");
    }

    public static void setTradeMoney(Context context, String tradeMoney) {
        SPUtils.putString(context.getApplicationContext(), "trade_money", tradeMoney);
    }

    public static String getTradeMoney(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "trade_money", "");
    }

    /**
     * 用户信用
     *
     * @param context
     * @param userCredit
     */
    public static void setUserCredit(Context context, String userCredit) {
        SPUtils.putString(context.getApplicationContext(), "user_allcredit", userCredit);
    }

    public static String getUserCredit(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "user_allcredit", "");
    }

    /**
     * 用户经验
     *
     * @param context
     * @param userExperience
     */
    public static void setUserExperience(Context context, String userExperience) {
        SPUtils.putString(context.getApplicationContext(), "user_allexperience", userExperience);
    }

    public static String getUserExperience(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "user_allexperience", "");
    }

    /**
     * 浏览日期
     *
     * @param context
     * @param browseDate
     */
    public static void setBrowseDate(Context context, String browseDate) {
        SPUtils.putString(context.getApplicationContext(), "browse_date", browseDate);
    }

    public static String getBrowseDate(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "browse_date");
    }

    /**
     * 消息数量
     *
     * @param context
     * @param messageCount
     */
    public static void setMessageCount(Context context, String messageCount) {
        SPUtils.putString(context.getApplicationContext(), "user_messageCount", messageCount);
    }

    public static String getMessageCount(Context context) {
        // Defaults to the text 0 rather than empty, so it can be shown or parsed as a count
        // without an empty check.
        return SPUtils.getString(context.getApplicationContext(), "user_messageCount", "0");
    }

    /**
     * 用户个人验证信息
     */
    public static void setIdCard(Context context, String idCard) {
        SPUtils.putString(context.getApplicationContext(), "user_idCard", idCard);
    }

    public static String getIdCard(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "user_idCard", "");
    }

    public static void setRealName(Context context, String realName) {
        SPUtils.putString(context.getApplicationContext(), "user_realName", realName);
    }

    public static String getRealName(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "user_realName", "");
    }

    public static void setAge(Context context, String age) {
        SPUtils.putString(context.getApplicationContext(), "user_age", age);
    }

    public static String getAge(Context context) {
        return SPUtils.getString(context.getApplicationContext(), "user_age", "");
    }

    public static void clear(Context context) {
        // Passes the given context straight through instead of the application context used
        // everywhere else.
        SPUtils.clear(context);
    }

    /**
     * 隐私协议同意状态
     *
     * @param context
     */
    public static boolean getStatusAgreePrivacy(Context context) {
        return SPUtils.getBoolean(context.getApplicationContext(), "STATUS_AGREE_PRIVACY", false);
    }

    /**
     * 隐私协议同意状态
     *
     * @param context
     * @param status
     */
    public static void setStatusAgreePrivacy(Context context, boolean status) {
        SPUtils.putBoolean(context.getApplicationContext(), "STATUS_AGREE_PRIVACY", status);
    }

    /**
     * 是否第一次获取权限
     *
     * @param context
     * @return
     */
    public static boolean isFirstGetPermission(Context context) {
        // Defaults to true, so the first-time state is reported while the key is absent, until
        // setFirstGetPermission stores false.
        return SPUtils.getBoolean(context.getApplicationContext(), "FIRST_GET_PERMISSION", true);
    }

    /**
     * 设置是否第一次获取权限
     *
     * @param context
     * @param status
     */
    public static void setFirstGetPermission(Context context, boolean status) {
        SPUtils.putBoolean(context.getApplicationContext(), "FIRST_GET_PERMISSION", status);
    }

    /**
     * 是否第一次初始化事件
     *
     * @param context
     * @return
     */
    public static boolean isFirstInitEvent(Context context) {
        // Same true default as the permission flag: it stays true until setFirstInitEvent stores
        // false.
        return SPUtils.getBoolean(context.getApplicationContext(), "FIRST_INIT_EVENT", true);
    }

    /**
     * 设置是否第一次初始化事件
     *
     * @param context
     * @param status
     */
    public static void setFirstInitEvent(Context context, boolean status) {
        SPUtils.putBoolean(context.getApplicationContext(), "FIRST_INIT_EVENT", status);
    }

    public static boolean isShowBindPhoneDialog(Context context) {
        // Reads the user ID at call time, so the flag follows whichever account is currently
        // stored. For example, user 7 uses KEY_SHOW_BIND_PHONE_DIALOG7.
        String userId = getUserId(context);
        return SPUtils.getBoolean(context.getApplicationContext(), KEY_SHOW_BIND_PHONE_DIALOG + userId, false);
    }

    public static void setShowBindPhoneDialog(Context context, boolean isShow) {
        String userId = getUserId(context);
        // Writes under the current user's key, so after a switch of user ID the new account reads
        // the false default until this is called again.
        SPUtils.putBoolean(context.getApplicationContext(), KEY_SHOW_BIND_PHONE_DIALOG + userId, isShow);
    }

    /**
     * 获取是否需要清空缓存
     *
     * @param context
     * @return
     */
    public static boolean getNeedClearCache(Context context) {
        // Defaults to true, so a cache clear is reported as needed until setNeedClearCache stores
        // false.
        return SPUtils.getBoolean(context.getApplicationContext(), "needClearCache", true);
    }

    /**
     * 设置需要清空缓存
     *
     * @param context
     * @param status
     */
    public static void setNeedClearCache(Context context, boolean status) {
        SPUtils.putBoolean(context.getApplicationContext(), "needClearCache", status);
    }
}
