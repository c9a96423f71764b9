/*
 * Builds and sends the app's server requests, one static call per server action, each reporting
 * through a caller-supplied HttpResultListener. Most calls start from necessaryParams, nest their
 * own fields under "info" or "userInfo", turn the JSON into text, encode it with AuthcodeUtils and
 * SIGN_KEY, and post it through the HttpClient singleton as a single "params" field. The login V1
 * calls and sendPhoneCodeV1 instead send flat form fields, and initAPPV1 and getAppDownloadUrl
 * issue GET requests to a URL. necessaryParams also writes Globals.IMEI and Globals.VERSION_CODE
 * as a side effect, and initAPPV1 reads the latter right after calling it. The getPayParams
 * overloads and getRechargeParams return the encoded "params=..." text instead of posting it.
 */
package com.cy.yyjia.zhe28.model;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.http.HttpClient;
import com.cy.yyjia.zhe28.http.HttpRequest;
import com.cy.yyjia.zhe28.http.HttpResultListener;
import com.cy.yyjia.zhe28.utils.AuthcodeUtils;
import com.cy.yyjia.zhe28.utils.DeviceUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.Utils;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the class holds no fields, so calls share state only through Globals
 * and SPModel, and any call can be made from anywhere that has a Context.
 */
public class HttpModel{
    /**
     * Returns a new JSONObject on every call, so callers add their own keys without affecting
     * other requests. The top level holds time, ip, osType, apiType, gameInfo and mobileInfo, plus
     * cookies and tgplatform when available. Each section is filled inside its own try block, so a
     * JSONException in one section is printed and the other sections are still built and returned.
     * Under org.json, putting a null value removes the key, so any DeviceUtils getter that returns
     * null leaves its key out of mobileInfo.
     */
    public static JSONObject necessaryParams(Context context) {
        // Starts empty so that every path that cannot read an identifier sends "" rather than
        // null, which would drop the "imei" key from mobileInfo.
        String imei = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The identifier source depends on the API level. Above 28, the OAID kept in Globals is
        // used in place of an IMEI. From 26 through 28, the public getImei(int) is called behind a
        // permission check. Below 26, the same method is found by reflection. For example, SDK 27
        // with READ_PHONE_STATE granted gives tm.getImei(0), while SDK 30 sends Globals.OAID as
        // both "imei" and "oaid".
        if (Build.VERSION.SDK_INT <= 28) {
            if (Build.VERSION.SDK_INT >= 26) {
                // When the telephony service is absent, tm is null, neither branch runs, and imei
                // stays "".
                if(tm != null){
                    // getImei requires READ_PHONE_STATE and throws SecurityException without it,
                    // so the check sends "" when the permission is denied instead of letting the
                    // call fail.
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        imei = "";
                    }else{
                        // Slot index 0 asks for the identifier of the first SIM slot only.
                        imei = tm.getImei(0);
                    }
                }
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    // getImei(int) became public API at level 26, so older devices are probed at
                    // run time. A missing method, a null telephonyManager (NullPointerException
                    // from getClass) or a permission denial wrapped by invoke all land in the
                    // catch below and leave imei as "".
                    Method getImeiMethod = telephonyManager.getClass().getMethod("getImei", int.class);
                    imei = (String) getImeiMethod.invoke(telephonyManager, 0);
                } catch (Exception ex) {
                    imei = "";
                }
            }
        }else{
            imei = Globals.OAID;
        }
        // The log line prints the chosen identifier before it is stored.
        LogUtils.E("DDDDD"+imei);
        // mobileInfo collects the per-device fields from DeviceUtils. The same IP lookup is
        // repeated for the top-level "ip" key, so the value can differ if the address changes
        // between the two calls.
        JSONObject mobile_info = new JSONObject();
        try {
            mobile_info.put("model", DeviceUtils.getModel());//手机型号
            mobile_info.put("manufacturer",DeviceUtils.getManufacturer());//厂商品牌
            mobile_info.put("osversion",DeviceUtils.getSDKVersionName());//操作系统版本名
            mobile_info.put("androidid",DeviceUtils.getAndroidID(context));//安卓ID
            mobile_info.put("ip",DeviceUtils.getIPAddress(context));//ip
            mobile_info.put("imei",imei);//IMEI
            mobile_info.put("imsi",DeviceUtils.getIMSI(context));//IMSI
            mobile_info.put("mac",DeviceUtils.getMacAddress(context));//MAC
            mobile_info.put("oaid", Globals.OAID);//OAID
            // The global is written only after every put above succeeds. If a put throws,
            // Globals.IMEI keeps its previous value while the returned JSON may still be partly
            // filled.
            Globals.IMEI = imei;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // gameInfo describes the app itself, with gameId and gameVersion fixed at "0". Prefixing
        // with "" turns the globals into text, so a null CHANNEL_ID is sent as the string "null",
        // and a channel 12 becomes "12".
        JSONObject appJson = new JSONObject();
        try{
            appJson.put("gameId", "0");
            appJson.put("channelId", ""+Globals.CHANNEL_ID);
            appJson.put("fromtype", ""+Globals.FROM_TYPE_ID);//客户类型
            appJson.put("versionCode", ""+Utils.getVersionCode(context));
            appJson.put("gameVersion", "0");
            // Holds the same text as gameInfo.versionCode. initAPPV1 builds its URL from this
            // global, so it is only current after a necessaryParams call.
            Globals.VERSION_CODE = ""+Utils.getVersionCode(context);
        }catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Unix time in whole seconds as text. Integer division drops the milliseconds, so
            // 1234567890 ms becomes "1234567".
            jsonObject.put("time", "" + System.currentTimeMillis()/1000);
            jsonObject.put("ip", DeviceUtils.getIPAddress(context));//ip
            jsonObject.put("osType", "android");//客户端类型
            jsonObject.put("apiType", "app");//接口类型
            jsonObject.put("gameInfo", appJson);
            jsonObject.put("mobileInfo",mobile_info);
            // tgplatform is added only when FROM_TYPE_ID has text, so the key is absent rather
            // than empty. The same value also travels as gameInfo.fromtype.
            if(Globals.FROM_TYPE_ID != null && !TextUtils.isEmpty(Globals.FROM_TYPE_ID)){
                jsonObject.put("tgplatform",Globals.FROM_TYPE_ID); //推广平台
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Cookies are parsed in their own try. getCookiesStr must return JSON array text such as
        // "[]". Text that does not parse as an array throws a JSONException here, which drops only
        // the "cookies" key.
        try{
            jsonObject.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
        }catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Sends a GET through getV1 with no encoded body. necessaryParams is called only for its side
     * effects and its returned JSON is discarded, so it has to run before the URL is built.
     */
    public static void initAPPV1(Context context, HttpResultListener resultListener) {
        // fills Globals.VERSION_CODE used below
        necessaryParams(context);
        // The query pieces are appended with "&", so URL_VERSION_V1 has to end inside an existing
        // query string. With CHANNEL_ID 7 and version 15, the URL becomes URL_VERSION_V1 +
        // "&channelUid=7&versionCode=15".
        String url = HttpConstants.URL_VERSION_V1 + "&channelUid="+Globals.CHANNEL_ID+"&versionCode="+Globals.VERSION_CODE;
        HttpClient.getInstance().getV1 (url, resultListener);
    }
    
    /**
     * Follows the standard encoded pattern with an extra top-level channelUid. The log call runs
     * before channelUid is added, so the logged JSON differs from the one sent.
     */
    public static void initAPP(Context context, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        LogUtils.E( "--->initAPP "+jsonObject.toString());
        try {
            // channelUid sits at the top level as text, next to the channelId already inside
            // gameInfo. A failure here is swallowed silently and the request is still sent without
            // it.
            jsonObject.put("channelUid", ""+Globals.CHANNEL_ID);
        }catch (Exception e){

        }
        // The whole JSON text is encoded with SIGN_KEY, and that encoded string is the only field
        // posted. Every encoded call below repeats this step unchanged.
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        // An IllegalArgumentException from post is caught and printed only here. The other calls
        // in this class let it reach their caller.
        try {
            HttpClient.getInstance().post(HttpConstants.URL_VERSION, request.getParams(), resultListener);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every account field goes under "userInfo", next to the base fields. A null argument removes
     * its key, because org.json drops null values, so the server sees the field as missing rather
     * than empty.
     */
    public static void login(Context context,String username, String password,String regtype,String open_id,String union_id,String nick_name,String avatar, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject userInfoJson = new JSONObject();
            userInfoJson.put("userName", username);
            userInfoJson.put("password", password);
            userInfoJson.put("regType", regtype);
            userInfoJson.put("openId", open_id);
            userInfoJson.put("unionId", union_id);
            userInfoJson.put("nickName", nick_name);
            userInfoJson.put("avatar", avatar);
            jsonObject.put("userInfo", userInfoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_LOGIN, request.getParams(), resultListener);
    }

    /**
     * Third-party login sends flat form fields through postV1, with no necessaryParams data and no
     * encoding. reg_type is fixed to "weixin", and defaultParams adds its fields last.
     */
    public static void loginWithWX(Context context, String open_id,String union_id,String nick_name,String avatar, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        request.put("avatar", avatar);
        request.put("reg_type", "weixin");
        request.put("open_id", open_id);
        request.put("nick_name",nick_name);
        request.put("union_id", union_id);
        defaultParams(request);
        HttpClient.getInstance().postV1(HttpConstants.URL_LOGIN_THIRD, request.getParams(), resultListener);
    }

    /**
     * Sends flat username and password fields plus defaultParams, but through post rather than
     * postV1, to URL_LOGIN_PWD.
     */
    public static void loginWithPwd(Context context, String username, String password, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        request.put("username", username);
        request.put("password", password);
        defaultParams(request);
        HttpClient.getInstance().post(HttpConstants.URL_LOGIN_PWD, request.getParams(), resultListener);
    }

    /**
     * Sends the token under access_token with reg_type fixed to "phone". Java picks this overload
     * over the phone-code one below because it takes three arguments instead of four.
     */
    public static void loginOneKey(Context context, String AccessToken, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        // The extra false argument is passed to HttpRequest.put as is; only this field uses the
        // three-argument form.
        request.put("access_token", AccessToken,false);
        request.put("reg_type", "phone");
        defaultParams(request);
        HttpClient.getInstance().postV1(HttpConstants.URL_LOGIN_ONE_KEY, request.getParams(), resultListener);
    }

    /**
     * Adds the shared flat fields that every flat-form login call here puts last. i_mei and
     * game_id are always sent empty. channelUid is handed to put as the raw Globals value, not
     * converted to text as in the JSON builders.
     */
    private static void defaultParams(HttpRequest httpRequest){
        httpRequest.put("os_type", "andorid");
        httpRequest.put("i_mei", "");
        httpRequest.put("channelUid", Globals.CHANNEL_ID);
        httpRequest.put("game_id", "");
    }

    /**
     * Phone-code login through the encoded path to the same URL_LOGIN as login. telArea is fixed
     * to "86" and regType to "phone", so this path always sends area code 86 regardless of the
     * number entered.
     */
    public static void loginOneKey(Context context, String phone, String phoneCode, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject userInfoJson = new JSONObject();
            userInfoJson.put("telephone_number", phone);
            userInfoJson.put("telephone_code", phoneCode);
            userInfoJson.put("telArea", "86");
            userInfoJson.put("regType", "phone");
            jsonObject.put("userInfo", userInfoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_LOGIN, request.getParams(), resultListener);
    }

    /**
     * Puts os_type, i_mei and game_id, then defaultParams puts those keys again with the same
     * values and adds channelUid. invite_uid is sent as the fixed text shown.
     */
    public static void loginV1(Context context, String phoneOrNumber, String phoneCode,String regtype, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        request.put("telephone_number", phoneOrNumber);
        request.put("telephone_code", phoneCode);
        request.put("reg_type", regtype);
        request.put("os_type", "andorid");
        request.put("i_mei", "");
        request.put("game_id", "");
        request.put("invite_uid", "123");
        defaultParams(request);
        HttpClient.getInstance().postV1(HttpConstants.URL_LOGIN_V1, request.getParams(), resultListener);
    }

    /**
     * Chooses the contact type from the text itself: "a@b" gives "email" and "12345" gives
     * "phone". contact must not be null, since contains would throw a NullPointerException before
     * the request is built.
     */
    public static void sendPhoneCode(Context context, String telCode, String contact, String codeType, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("type", contact.contains("@") ? "email":"phone");
            infoJson.put("codeType", codeType);
            infoJson.put("contact", contact);
            infoJson.put("telArea", telCode);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_CODE, request.getParams(), resultListener);
    }

    /**
     * Sends only the four flat fields through post, with no device data, no defaultParams and no
     * encoding.
     */
    public static void sendPhoneCodeV1(Context context, String phone_number_pre, String email_phone_number, String code_type, String code_chanel, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        request.put("code_type", code_type);
        request.put("code_chanel", code_chanel);
        request.put("email_phone_number", email_phone_number);
        request.put("phone_number_pre", phone_number_pre);
        HttpClient.getInstance().post(HttpConstants.URL_GET_CODE_V1, request.getParams(), resultListener);
    }

    /**
     * Registration sends every field under "userInfo", with regType deciding on the server side
     * which fields matter. Null arguments drop their keys, as in login.
     */
    public static void register(Context context, String userName, String password, String code, String telArea, String email, String regType, String idCard, String realName, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject userInfoJson = new JSONObject();
            userInfoJson.put("userName", userName);
            userInfoJson.put("password", password);
            userInfoJson.put("code", code);
            userInfoJson.put("telArea", telArea);
            userInfoJson.put("email", email);
            userInfoJson.put("regType", regType);
            userInfoJson.put("idCard", idCard);
            userInfoJson.put("realName", realName);
            jsonObject.put("userInfo", userInfoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_REGISTER, request.getParams(), resultListener);
    }
    
    /**
     * Uses the same '@' rule and telArea field as sendPhoneCode, adds the code and the new
     * password, and fixes op to "reset".
     */
    public static void resetPassword(Context context, String telCode, String contact, String passward, String code, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", "reset");
            infoJson.put("type", contact.contains("@") ? "email":"phone");
            infoJson.put("contact", contact);
            infoJson.put("code", code);
            infoJson.put("telArea", telCode);
            infoJson.put("password", passward);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_RESET_PASSWORD, request.getParams(), resultListener);
    }

    /**
     * page is an int and becomes a JSON number, while perPage is text. Page 2 with perPage "20"
     * yields "page":2,"perPage":"20" inside info.
     */
    public static void getGamelist(Context context,String type,String orderType,String operation,String name,String selectStr, String catagoryId, String developerId,String tagId,int page,String perPage, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("type", type);
            infoJson.put("orderType",orderType);
            infoJson.put("operation", operation);
            infoJson.put("name",name);
            infoJson.put("selectStr",selectStr);
            infoJson.put("catagoryId",catagoryId);
            infoJson.put("developerId", developerId);
            infoJson.put("tagId", tagId);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_GAME_LIST, request.getParams(), resultListener);
    }

    /**
     * Cookies appear both inside info and at the top level from necessaryParams. Each is parsed
     * separately, so one can fail while the other is sent.
     */
    public static void getOpenGamelist(Context context,String uid,int page,String perPage, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            infoJson.put("uid", uid);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_OPEN_GAME_LIST, request.getParams(), resultListener);
    }

    /**
     * The op value selects the server action, and uid and gameId are always sent with it. The JSON
     * is logged before encoding.
     */
    public static void getOrderGame(Context context,String op,String uid,String gameId, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", op);
            infoJson.put("uid", uid);
            infoJson.put("gameId", gameId);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.E("--->getOrderGame requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_ORDER_GAME, request.getParams(), resultListener);
    }

    /**
     * Only the game id goes under info; the base fields carry everything else.
     */
    public static void getGameDetail(Context context,String id, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("id", id);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_GAME_DETAIL, request.getParams(), resultListener);
    }

    /**
     * Sends the base fields alone with no info object. getAgreement, getHotKey and checkLogin
     * below use the same shape with different URLs.
     */
    public static void getGameSort(Context context, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_GAME_CATAGORY, request.getParams(), resultListener);
    }

    /**
     * page and perPage are text here, unlike the int page in getGamelist, so they arrive as JSON
     * strings.
     */
    public static void getSubjectList(Context context,String op,String id,String oderType,String page, String perPage, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", op);
            infoJson.put("id", id);
            infoJson.put("orderType", oderType);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_SUBJECT, request.getParams(), resultListener);
    }

    /**
     * All filter fields are always put, and null arguments are dropped by org.json rather than
     * sent as empty values.
     */
    public static void getNewsList(Context context,String op,String id,String oderType,String title, String catagoryId, String gameId, String selectStr,String page,String perPage, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", op);
            infoJson.put("id", id);
            infoJson.put("orderType", oderType);
            infoJson.put("title", title);
            infoJson.put("catagoryId", catagoryId);
            infoJson.put("gameId", gameId);
            infoJson.put("selectStr", selectStr);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_NEWS, request.getParams(), resultListener);
    }

    /**
     * The game id and type filter the list, and page and perPage are sent as text.
     */
    public static void getServicesList(Context context,String type,String gameId,String page,String perPage, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("gameId", gameId);
            infoJson.put("type", type);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_SERVICE, request.getParams(), resultListener);
    }

    public static void getAgreement(Context context, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_SITEHELP, request.getParams(), resultListener);
    }

    /**
     * Both gameId and gameName must be non-null, because equals is called on them directly. An
     * empty value leaves the gameInfo from necessaryParams untouched.
     */
    public static void subsidiaryAccount(Context context,String op,String id,String uid,String name, String gameId, String gameName, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        // A non-empty gameId replaces gameInfo with a copy carrying that id. The copy has no
        // fromtype key, so that field is lost from gameInfo.
        if (!gameId.equals("")) {
            try {
                // getJSONObject throws if gameInfo is missing, which lands in the catch and skips
                // the replacement.
                if (jsonObject.getJSONObject("gameInfo") != null) {
                    JSONObject appJson = new JSONObject();
                    try {
                        appJson.put("gameId", gameId);
                        appJson.put("channelId", ""+ Globals.CHANNEL_ID);
                        appJson.put("versionCode", ""+Utils.getVersionCode(context));
                        appJson.put("gameVersion", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonObject.put("gameInfo", appJson);
                }
            } catch (JSONException e) { e.printStackTrace(); }
        }
        // A non-empty gameName replaces gameInfo again, with gameId reset to "0" and the name
        // added. When both gameId and gameName are non-empty, this second replacement is the one
        // sent.
        if (!gameName.equals("")) {
            try {
                if (jsonObject.getJSONObject("gameInfo") != null) {
                    JSONObject appJson = new JSONObject();
                    try {
                        appJson.put("gameId", "0");
                        appJson.put("channelId", ""+ Globals.CHANNEL_ID);
                        appJson.put("versionCode", ""+Utils.getVersionCode(context));
                        appJson.put("gameVersion", "0");
                        appJson.put("gameName", gameName);
                    } catch (JSONException e) { e.printStackTrace(); }
                    jsonObject.put("gameInfo", appJson);
                }
            } catch (JSONException e) { e.printStackTrace(); }
        }
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", op);
            // Which info keys are sent depends on op: id goes only with detail, edit, add or
            // delete, and name only with add or edit. For example, op "list" sends just op and
            // uid. op must be non-null.
            if(op.equals("detail") || op.equals("edit") || op.equals("add") || op.equals("delete")){
                infoJson.put("id", id);
            }
            infoJson.put("uid", uid);
            if(op.equals("add") || op.equals("edit")){
                infoJson.put("name", name);
            }
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_ACCOUNT_INFO, request.getParams(), resultListener);
    }

    /**
     * op decides which of the many arguments are read; the rest may be anything for that op.
     */
    public static void saleSubsidiary(Context context,String keyword, String op, String id, String uid, String sellMoney, String description, List<String> pic, String service, String roleName, String startTime, String endTime,String catagoryId, String orderStr, String orderType, String page, String perPage, String tellphone, String security, String code, String device, String productName, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", op);
            // uid is sent only for "order" and "sell", and id for "order", "detail" and "sell".
            if(op.equals("order") || op.equals("sell")){
                infoJson.put("uid", uid);
            }
            if(op.equals("order") || op.equals("detail") || op.equals("sell")){
                infoJson.put("id", id);
            }
            // The listing fields are read only when op is "sell". pic is wrapped as a JSON array
            // through the JSONArray collection constructor, so an empty list becomes [].
            if (op.equals("sell")) {
                JSONArray jsonArray = new JSONArray(pic);
                infoJson.put("sellMoney", sellMoney);
                infoJson.put("description", description);
                infoJson.put("pic", jsonArray);
                infoJson.put("startTime", startTime);
                infoJson.put("endTime", endTime);
                infoJson.put("service", service);
                infoJson.put("roleName", roleName);
                infoJson.put("tellphone", tellphone);
                infoJson.put("security", security);
                infoJson.put("code", code);
                infoJson.put("device", device);
                infoJson.put("productName", productName);
            }
            // The catagoryId through perPage filters are put for every op, including "sell".
            infoJson.put("catagoryId", catagoryId);
            infoJson.put("orderStr", orderStr);
            infoJson.put("orderType", orderType);
            infoJson.put("page", page);
            infoJson.put("keyword", keyword);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_SALE_SUBSIDIARY, request.getParams(), resultListener);
    }

    /**
     * Builds the same encoded payload as the posting calls but returns it as text of the form
     * "params=<encoded>" for the caller to send. All info fields are always put.
     */
    public static String getPayParams(Context context, String op, String id, String uid, String catagoryId, String orderStr, String orderType, String page, String perPage) {
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", op);
            infoJson.put("uid", uid);
            infoJson.put("id", id);
            infoJson.put("catagoryId", catagoryId);
            infoJson.put("orderStr", orderStr);
            infoJson.put("orderType", orderType);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "params="+AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY);
    }

    /**
     * Adds payVersion fixed at "2", plus phoneNum and verifyCode, to the shape of the shorter
     * overload. Java tells the two overloads apart by their argument counts.
     */
    public static String getPayParams(Context context, String op, String id, String uid, String catagoryId, String orderStr, String orderType, String phoneNum, String verifyCode, String page, String perPage) {
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", op);
            infoJson.put("uid", uid);
            infoJson.put("id", id);
            infoJson.put("payVersion", "2");
            infoJson.put("catagoryId", catagoryId);
            infoJson.put("orderStr", orderStr);
            infoJson.put("orderType", orderType);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            infoJson.put("phoneNum", phoneNum);
            infoJson.put("verifyCode", verifyCode);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "params="+AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY);
    }

    public static void getGiftList(Context context, String op, String uid, String gameid, String id, String orderType, String page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", op);
            // uid is sent only while SPModel reports a logged-in state; otherwise an empty uid
            // goes out even if the caller passed one.
            if(SPModel.getLoginStatus(context)){
                infoJson.put("uid", uid);
            }else{
                infoJson.put("uid", "");
            }
            infoJson.put("gameId", gameid);
            infoJson.put("id", id);
            infoJson.put("orderType", orderType);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_GIFT_LIST, request.getParams(), resultListener);
    }

    /**
     * info carries a fixed cate value, "broadcast", and no caller input.
     */
    public static void getBanner(Context context, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("cate", "broadcast");
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_BANNER, request.getParams(), resultListener);
    }

    /**
     * The uid, type, op and game filters are always sent, with page and perPage as text.
     */
    public static void getMy(Context context, String uid, String type, String op, String gameid, String page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("uid", uid);
            infoJson.put("type", type);
            infoJson.put("op", op);
            infoJson.put("gameId", gameid);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_MY, request.getParams(), resultListener);
    }

    /**
     * Every profile field is put on each call, so op decides which of them the server uses. This
     * call shares URL_GET_USERINFO with getUserInfo and setQQ, and op tells them apart.
     */
    public static void setUserInfo(Context context, String uid, String op, String nickname, String userSex, String avatar, String oldPassword, String newPassword, String to,String telArea, String code, String realName, String idCard, String checkOld, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("uid", uid);
            infoJson.put("op", op);
            infoJson.put("nickName", nickname);
            infoJson.put("userSex", userSex);
            infoJson.put("avatar", avatar);
            infoJson.put("oldPassword", oldPassword);
            infoJson.put("newPassword", newPassword);
            infoJson.put("to", to);
            infoJson.put("telArea", telArea);
            infoJson.put("code", code);
            infoJson.put("checkOld", checkOld);
            infoJson.put("idCard", idCard);
            infoJson.put("realName", realName);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_USERINFO, request.getParams(), resultListener);
    }

    /**
     * Same endpoint as setUserInfo, with op fixed to "info" and only uid added.
     */
    public static void getUserInfo(Context context, String uid, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("uid", uid);
            infoJson.put("op", "info");
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_USERINFO, request.getParams(), resultListener);

    }

    public static void getContactInfo(Context context, String ChannelId,HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        String url = HttpConstants.URL_GET_CONTACT;
        // The channel is appended only when it has text and is not "0". "5" yields URL_GET_CONTACT
        // + "&channelUid=5", while "" or "0" posts to the bare URL.
        if(!TextUtils.isEmpty(ChannelId) && !ChannelId.equals("0")){
            url = url+"&channelUid="+ChannelId;
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(url, request.getParams(), resultListener);
    }

    public static void getHotKey(Context context, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_SEARCH, request.getParams(), resultListener);
    }

    /**
     * Returns "params=<encoded>" text whose info holds only the cookies array. The JSON and the
     * encoded result are both written to the log.
     */
    public static String getRechargeParams(Context context) {
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) { e.printStackTrace(); }
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            LogUtils.E("----eeeee-----:"+e);
            e.printStackTrace();
        }
        LogUtils.E("----jsonObject.toString()---"+jsonObject.toString());
        String result = "params="+AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY);
        LogUtils.E("----params-----:"+result);
        return result;
    }

    /**
     * fromtype here comes from the argument and sits inside info, separate from gameInfo.fromtype
     * in the base fields.
     */
    public static void getPaymentInfo(Context context, String op, String type, String orderId, String uid, String fromType, String page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("uid", uid);
            infoJson.put("type", type);
            infoJson.put("op", op);
            infoJson.put("orderId", orderId);
            infoJson.put("fromtype", fromType);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_PAYMENT, request.getParams(), resultListener);
    }

    /**
     * Sends uid and op only, to the task check endpoint.
     */
    public static void getUserCheckInfo(Context context, String uid, String op, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("uid", uid);
            infoJson.put("op", op);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_TASK_USER_CHECK, request.getParams(), resultListener);
    }

    public static void getUserTaskInfo(Context context, String uid, String op, String creditId, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("uid", uid);
            infoJson.put("op", op);
            // creditId is sent only when op is "receiver". op must be non-null.
            if(op.equals("receiver")){
                infoJson.put("creditId", creditId);
            }
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_TASK_USER_TASK, request.getParams(), resultListener);
    }

    public static void getMallgoodsInfo(Context context, String op, String id, String page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", op);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            // id is sent only when op is "detail", while page and perPage are always sent.
            if(op.equals("detail")){
                infoJson.put("id", id);
            }
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_TASK_MALL_GOODS, request.getParams(), resultListener);
    }

    /**
     * The order and delivery fields are put for every op, with null arguments dropped by org.json.
     */
    public static void getgoodsOrder(Context context, String op, String uid, String id, String address, String addressee, String telephone, String page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", op);
            infoJson.put("uid", uid);
            infoJson.put("id", id);
            infoJson.put("address", address);
            infoJson.put("addressee", addressee);
            infoJson.put("telephone", telephone);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_TASK_GOODS_RECORD, request.getParams(), resultListener);
    }

    /**
     * Sends uid with page and perPage as text.
     */
    public static void getCreditLogList(Context context, String uid, String page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("uid", uid);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_CREDIT_LOG, request.getParams(), resultListener);
    }

    /**
     * getCouponGamelist, getCouponList, getReceiveCoupon and getCouponDetail all post to
     * URL_GET_YHQ_LIST, and the op inside info tells them apart.
     */
    public static void getCouponGamelist(Context context,String op, String type, int page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            infoJson.put("op", op);
            infoJson.put("type", type);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        LogUtils.E("--->getCouponGamelist requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_YHQ_LIST, request.getParams(), resultListener);
    }

    /**
     * The cookies are added after the other info fields; a parse failure drops only that key.
     */
    public static void getCouponList(Context context,String op, String gameId, int page, String perPage, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", op);
            infoJson.put("gameId", gameId);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        LogUtils.E("--->getCouponList requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_YHQ_LIST, request.getParams(), resultListener);
    }

    /**
     * Claiming a coupon sends op, uid, gameId and id together with the cookies array.
     */
    public static void getReceiveCoupon(Context context,String op, String id, String uid, String gameId, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            infoJson.put("op", op);
            infoJson.put("uid", uid);
            infoJson.put("gameId", gameId);
            infoJson.put("id", id);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        LogUtils.E("--->getReceiveCoupon requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_YHQ_LIST, request.getParams(), resultListener);
    }

    /**
     * Posts to URL_GET_MY_YHQ_LIST, the one coupon call that uses this separate URL.
     */
    public static void getMyCouponList(Context context,String op, int page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            infoJson.put("op", op);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        LogUtils.E("--->getMyCouponList requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_MY_YHQ_LIST, request.getParams(), resultListener);
    }

    /**
     * op is fixed to "detail" and only the coupon id is added.
     */
    public static void getCouponDetail(Context context, String id, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            infoJson.put("id", id);
            infoJson.put("op", "detail");
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_YHQ_LIST, request.getParams(), resultListener);
    }

    /**
     * page is an int and becomes a JSON number.
     */
    public static void getOpenServerList(Context context,String op, int page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            infoJson.put("op", op);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        LogUtils.E("--->getOpenServerList requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_OPENSERVER_LIST, request.getParams(), resultListener);
    }

    /**
     * Sends the list filter by gameId with op and the int page.
     */
    public static void getGameTransactionList(Context context,String op, String gameId, int page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            infoJson.put("op", op);
            infoJson.put("gameId", gameId);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        LogUtils.E("--->getGameTransactionList requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_GAMETRANSACTION_LIST, request.getParams(), resultListener);
    }

    /**
     * Applies the same login-status rule for uid as getGiftList and posts to the same
     * URL_GET_GIFT_LIST, adding a category filter.
     */
    public static void getGameGiftList(Context context, String op, String uid, String gameid, String catagoryId, String page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            infoJson.put("op", op);
            if(SPModel.getLoginStatus(context)){
                infoJson.put("uid", uid);
            }else{
                infoJson.put("uid", "");
            }
            infoJson.put("gameId", gameid);
            infoJson.put("catagoryId", catagoryId);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_GIFT_LIST, request.getParams(), resultListener);
    }

    /**
     * info holds only the cookies array.
     */
    public static void geGiftCategoryList(Context context, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_GIFT_CATEGORY_LIST, request.getParams(), resultListener);
    }

    public static void getMyTransactions(Context context, String op, String productId, String uid, String status,String catagoryId, String orderStr, String orderType, String page, String perPage, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("op", op);
            // "list" sends the status, sort and paging fields, and any other op sends only the
            // product id. uid and cookies are sent in both cases.
            if(op.equals("list")){
                infoJson.put("status", status);
                infoJson.put("catagoryId", catagoryId);
                infoJson.put("orderStr", orderStr);
                infoJson.put("orderType", orderType);
                infoJson.put("page", page);
                infoJson.put("perPage", perPage);
            }else{
                infoJson.put("id", productId);
            }
            infoJson.put("uid", uid);
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        LogUtils.E("--->getMyTransactions requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_MY_TRANSACTION, request.getParams(), resultListener);
    }

    /**
     * The address and its type are sent with the cookies, and the JSON is logged first.
     */
    public static void setAddress(Context context, String type, String address, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            infoJson.put("type", type);
            infoJson.put("address", address);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        LogUtils.E("--->setAddress requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_MY_ADDRESS, request.getParams(), resultListener);
    }

    /**
     * Posts to the same URL_GET_USERINFO as setUserInfo, and op selects the action.
     */
    public static void setQQ(Context context, String op, String uid, String qq, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            infoJson.put("op", op);
            infoJson.put("uid", uid);
            infoJson.put("qq", qq);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_USERINFO, request.getParams(), resultListener);
    }

    /**
     * Shares URL_GET_INVITATION_DETAIL with getInviteList. This one sends no op, which is how the
     * two requests differ.
     */
    public static void getInvitationInfo(Context context, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        LogUtils.E("--->getInvitationInfo requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_INVITATION_DETAIL, request.getParams(), resultListener);
    }

    /**
     * Sends op and the int page for the new-game list.
     */
    public static void getNewGameList(Context context,String op, int page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            infoJson.put("op", op);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        LogUtils.E("--->getNewGameList requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_NEWGAME_LIST, request.getParams(), resultListener);
    }

    /**
     * Same endpoint as getInvitationInfo, but with op and paging fields.
     */
    public static void getInviteList(Context context,String op, int page, String perPage, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            try{
                infoJson.put("cookies", new JSONArray(SPModel.getCookiesStr(context)));
            }catch (JSONException e) {e.printStackTrace();}
            infoJson.put("op", op);
            infoJson.put("page", page);
            infoJson.put("perPage", perPage);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        LogUtils.E("--->getInviteList requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_INVITATION_DETAIL, request.getParams(), resultListener);
    }

    /**
     * The base fields and their cookies alone carry the login state, and the JSON is logged before
     * sending.
     */
    public static void checkLogin(Context context, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        LogUtils.E("--->checkLogin requesr="+jsonObject.toString());
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_CHECKLOGIN, request.getParams(), resultListener);
    }

    /**
     * info holds only uid. gameId is written at the top level and into a new gameInfo that
     * replaces the one from necessaryParams and has no fromtype key.
     */
    public static void getGameComments(Context context,String op, String id, String oderType, String title, String catagoryId, String gameId, String selectStr,String page,String perPage,String uid, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("uid", uid);
            jsonObject.put("info", infoJson);
            // gameInfo
            JSONObject appJson = new JSONObject();
            // The nested try keeps a failure here from skipping the top-level puts that follow.
            try {
                appJson.put("gameId", gameId);
                appJson.put("channelId", ""+ Globals.CHANNEL_ID);
                appJson.put("versionCode", ""+Utils.getVersionCode(context));
                appJson.put("gameVersion", "0");
            }catch (JSONException e) {e.printStackTrace();}
            jsonObject.put("gameId", gameId);
            jsonObject.put("gameInfo", appJson);
            jsonObject.put("uid", gameId);
        } catch (JSONException e) {e.printStackTrace();}
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_GAME_COMMENT, request.getParams(), resultListener);
    }

    /**
     * Shares URL_GET_GAME_COMMENT with getGameComments and praiseGameComment; type "comment" with
     * op "add" marks a new comment. pic becomes a JSON array, and an empty list becomes [].
     */
    public static void addGameComment(Context context,String message, String score, String gameId, String uid, List<String> pic, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("pic", new JSONArray(pic));
            infoJson.put("op", "add");
            infoJson.put("message", message);
            infoJson.put("type", "comment");
            infoJson.put("uid", uid);
            infoJson.put("gameId", gameId);
            infoJson.put("score", score);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_GAME_COMMENT, request.getParams(), resultListener);
    }

    /**
     * Type "praise" with op "add" marks a like on the comment whose id is pid.
     */
    public static void praiseGameComment(Context context,String pid, String uid, HttpResultListener resultListener){
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("type", "praise");
            infoJson.put("uid", uid);
            infoJson.put("op", "add");
            infoJson.put("pid", pid);
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {e.printStackTrace();}
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_GET_GAME_COMMENT, request.getParams(), resultListener);
    }

    /**
     * channelUid goes inside info as the raw Globals value, not converted to text as in gameInfo.
     */
    public static void getUserCheckData(Context context, String uid, HttpResultListener resultListener) {
        HttpRequest request = new HttpRequest();
        JSONObject jsonObject = necessaryParams(context);
        try {
            JSONObject infoJson = new JSONObject();
            infoJson.put("uid", uid);
            infoJson.put("channelUid", Globals.CHANNEL_ID);
            infoJson.put("op", "info");
            jsonObject.put("info", infoJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.put("params", AuthcodeUtils.authcodeEncode(jsonObject.toString(), HttpConstants.SIGN_KEY));
        HttpClient.getInstance().post(HttpConstants.URL_CHECK_USER_DATA, request.getParams(), resultListener);
    }

    /**
     * Sends a GET to the given URL through getV1 without touching any request parameters or device
     * data.
     */
    public static void getAppDownloadUrl(String url, HttpResultListener resultListener) {
        HttpClient.getInstance().getV1(url, resultListener);
    }

}
