package com.cy.yyjia.zhe28.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.cy.yyjia.zhe28.constants.Globals;

import java.io.File;
import java.text.DecimalFormat;

public class Utils {

    /**
     * True when a package of that name is installed.
     */
    public static boolean isInstallApp(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Starts the launcher activity of an installed package; nothing happens when it has none.
     */
    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void uninstallApp(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        activity.startActivity(intent);
    }

    /**
     * Hands the APK file at path to the system installer.
     */
    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens url (a pay scheme such as weixin:// or alipays:) in the app that handles it; nothing
     * happens when no app does.
     */
    public static void startThirdPartyApp(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * null becomes "".
     */
    public static String checkEmpty(String str) {
        return str == null ? "" : str;
    }

    public static String checkEmpty(long value) {
        return String.valueOf(value);
    }

    /**
     * null or empty becomes "0", so the result can be parsed as a number.
     */
    public static String checkValue(String str) {
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    /**
     * size is in MB: 3 gives "3MB", 123.456 gives "123.46MB".
     */
    public static String formatMBSize(float size) {
        return new DecimalFormat("#.##").format(size) + "MB";
    }

    /**
     * Bytes as B, KB, MB or GB with up to two decimals: 1536 gives "1.5KB".
     */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024f) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024f / 1024f) + "MB";
        }
        return df.format(size / 1024f / 1024f / 1024f) + "GB";
    }

    /**
     * Counts of 10000 and more are shown in 万 with one decimal: 12345 gives "1.2万". Empty gives
     * "0"; text that is not a number is returned as is.
     */
    public static String parseDownCount(String count) {
        if (TextUtils.isEmpty(count)) {
            return "0";
        }
        long num;
        try {
            num = Long.parseLong(count.trim());
        } catch (NumberFormatException e) {
            return count;
        }
        if (num < 10000) {
            return String.valueOf(num);
        }
        return new DecimalFormat("#.#").format(num / 10000f) + "万";
    }

    public static long getFileSize(String path) {
        return new File(path).length();
    }

    /**
     * Sets each "name=value" part of the stored cookie string (parts end with ";&") for url.
     */
    public static void synCookies(Context context, String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (!TextUtils.isEmpty(cookies)) {
            for (String cookie : cookies.split(";&")) {
                if (!TextUtils.isEmpty(cookie.trim())) {
                    cookieManager.setCookie(url, cookie.trim());
                }
            }
        }
        cookieManager.flush();
    }

    public static void removeAllCookie(Activity activity) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * versionName of an installed package, "" when it is not installed.
     */
    public static String getVerName(Context context, String packageName) {
        try {
            String name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getChannelId(Context context, String key) {
        return getMetaData(context, key);
    }

    public static String getFromTypeId(Context context, String key) {
        return getMetaData(context, key);
    }

    /**
     * The application's meta-data value as text (numbers included); "" when absent.
     */
    private static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.get(key) != null) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Query parameters of the H5 portal, each led by "&": they follow the "?" or a query the URL has.
     */
    public static String getUrlParams(Context context) {
        return "&osType=android"
                + "&channelId=" + checkEmpty(Globals.CHANNEL_ID)
                + "&fromtype=" + checkEmpty(Globals.FROM_TYPE_ID)
                + "&versionCode=" + getVersionCode(context);
    }

    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
