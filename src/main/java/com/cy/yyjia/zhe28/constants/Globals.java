package com.cy.yyjia.zhe28.constants;

/**
 * 运行时全局状态：启动时从 meta-data 与服务端初始化接口填入
 */
public class Globals {
    /** API host; SplashActivity, and MainActivity while IS_INIT is false, set it from the BASE_HOST_NAME meta-data, then from the server's updateUrl */
    public static String API_URL = "";
    public static String CHANNEL_ID = "";
    public static String FROM_TYPE_ID = "";
    public static String OAID = "";
    public static String IMEI = "";
    public static String VERSION_CODE = "";
    public static boolean IS_INIT = false;
    public static boolean IS_AUTHEN = false;
    public static String PROFIT_FEE = "";
    public static String PROFIT_FEE_LOW = "";
    public static String MONEY_MIN = "";
    public static String SELLER_TIP = "";
    public static String DISPUTE = "";
    public static String HOT_KEYWORD = "";
}
