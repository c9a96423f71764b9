/*
 * Bridges JavaScript running in a WebView to native screens, downloads, sharing, image picking and
 * payment results on Android. The page calls the @JavascriptInterface methods on the WebView's
 * bridge thread, not the UI thread, so most of them post their work through
 * mActivity.runOnUiThread before touching views or starting activities. Replies go back to the
 * page through callBackJSMethod, which loads a javascript: URL into whichever of the two WebViews
 * has been attached with setAndroidWebView or setTencentWebView. If neither is attached, replies
 * are dropped without error. Navigation to tabs is done by posting MyEventModel or
 * PayCompleteEvent on EventBus for subscribers elsewhere to handle.
 */
package com.cy.yyjia.zhe28.js;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.bytedance.applog.GameReportHelper;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.AccountInfoActivity;
import com.cy.yyjia.zhe28.activity.BindingActivity;
import com.cy.yyjia.zhe28.activity.CustomerActivity;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.activity.GameDownloadCenterActivity;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.MainActivity;
import com.cy.yyjia.zhe28.activity.MessageActivity;
import com.cy.yyjia.zhe28.activity.PlayActivity;
import com.cy.yyjia.zhe28.activity.RealNameActivity;
import com.cy.yyjia.zhe28.activity.SearchActivity;
import com.cy.yyjia.zhe28.activity.SimpleWebViewActivity;
import com.cy.yyjia.zhe28.activity.TaskWebActivity;
import com.cy.yyjia.zhe28.activity.TurnGameActivity;
import com.cy.yyjia.zhe28.base.MyApplication;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.GameInfoVO;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.event.PayCompleteEvent;
import com.cy.yyjia.zhe28.fragment.TaskWebViewFragment;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.MyEventModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.BaiduEventUtils;
import com.cy.yyjia.zhe28.utils.DownloadTaskUtils;
import com.cy.yyjia.zhe28.utils.GlideCacheUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ShareUtils;
import com.cy.yyjia.zhe28.utils.SystemUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.utils.download.FileDownloadUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideEngine;
import com.google.gson.Gson;
import com.kwai.monitor.log.TurboAgent;
import com.liulishuo.filedownloader.FileDownloader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkJs {

    private static final String TAG = "candy";

    /**
     * Host activity, set once in the constructor: the context for every toast, intent, picker and
     * dialog, and the activity whose runOnUiThread queue receives bridge calls.
     */
    private Activity mActivity;

    /**
     * Default status that getDownloadInfo reports when the package is neither installed nor has a
     * recorded download task.
     */
    public static final int STATUS_START_DOWNLOAD = 112;
    /**
     * Reported by getDownloadInfo instead of STATUS_START_DOWNLOAD whenever the package is already
     * installed.
     */
    private static final int STATUS_OPEN_GAME = 114;

    public SdkJs(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Subscribes the host activity, not this bridge, to EventBus. The isRegistered check matters
     * because EventBus throws if the same subscriber registers twice, which would happen if this
     * is called on every page load.
     */
    public void registerEvent() {
        if (!EventBus.getDefault().isRegistered(mActivity)) {
            EventBus.getDefault().register(mActivity);
        }
    }

    /**
     * The WebView bridge chooses among the payCompletion overloads by the number of arguments the
     * page passes. This four-argument form branches on gameId. With gameId 5 and msg "success", it
     * only shows the success toast and the screen stays open. With gameId 0 and a failure text, it
     * shows that text in a long toast and then finishes the activity.
     */
    @JavascriptInterface
    public void payCompletion(final String msg, String orderId, final String result, final int gameId) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gameId >= 1) {
                    // An empty or null msg shows no toast, because both branches test for content
                    // first.
                    if ("success".equals(msg)) {
                        ToastUtils.showShortToast(mActivity, "支付成功");
                    } else if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showLongToast(mActivity, msg);
                    }
                } else {
                    // Only a gameId below 1 posts PayCompleteEvent and closes the screen. Game
                    // payments leave the page open.
                    if ("success".equals(msg)) {
                        ToastUtils.showShortToast(mActivity, "支付成功");
                        EventBus.getDefault().post(new PayCompleteEvent());
                    } else if (!TextUtils.isEmpty(msg)) {
                        ToastUtils.showLongToast(mActivity, msg);
                    }
                    // The main activity is never finished, so the app keeps its root screen. Any
                    // other host that opened the payment page is closed.
                    if (mActivity != null && !(mActivity instanceof MainActivity)) {
                        mActivity.finish();
                    }
                }

            }

        });
    }

    @JavascriptInterface
    public void payCompletion(final String msg, String orderId, final String result) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("success".equals(msg)) {
                    ToastUtils.showShortToast(mActivity, "支付成功");
                    EventBus.getDefault().post(new PayCompleteEvent());
                    GameReportHelper.onEventPurchase("order_sid", "flower",
                            "008", 1, "wechat", "¥", true, 1);
                    TurboAgent.onOrderPayed(1.0);
                    BaiduEventUtils.purchaseEventBaidu(true, 100);
                } else if (!TextUtils.isEmpty(msg)) {
                    GameReportHelper.onEventPurchase("order_id", "flower",
                            "008", 1, "wechat", "¥", false, 1);
                    BaiduEventUtils.purchaseEventBaidu(false, 100);
                    ToastUtils.showLongToast(mActivity, msg);
                }
                if (mActivity != null && !(mActivity instanceof MainActivity)) {
                    mActivity.finish();
                }
            }

        });
    }

    @JavascriptInterface
    public void payCompletion(final String msg) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null && !(mActivity instanceof MainActivity)) {
                    mActivity.finish();
                }
            }

        });
    }

    @JavascriptInterface
    public void exitGame() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null && !(mActivity instanceof MainActivity)) {
                    mActivity.finish();
                }
            }

        });
    }

    @JavascriptInterface
    public void webBack() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null && !(mActivity instanceof MainActivity)) {
                    mActivity.finish();
                }
            }
        });
    }

    @JavascriptInterface
    public void exitApp() {
        System.exit(0);
    }

    @JavascriptInterface
    public void checkWebLogin() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null) {
                    mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                }
            }
        });
    }

    @JavascriptInterface
    public void showPage(String type) {
        Log.e("5", "=============showPage " + type);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (type.equals("bindPhone")) {//绑定手机
                    // A stored telephone that is non-null and non-empty means the phone is already
                    // bound, so only a tip is shown. Otherwise BindingActivity opens with
                    // binding_type true and _type "phone".
                    if (SPModel.getTelephone(mActivity) != null && !SPModel.getTelephone(mActivity).equals("")) {
                        ToastUtils.showShortToast(mActivity, R.string.complete_bind_tip);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("binding_type", true);
                        bundle.putString("_type", "phone");
                        JumpUtils.Jump2OtherActivity(mActivity, BindingActivity.class, bundle);
                    }
                } else if (type.equals("certification")) {//实名认证
                    mActivity.startActivity(new Intent(mActivity, RealNameActivity.class));
                } else if (type.equals("payFirst")) {
                    // Task types map to a page index: payFirst to 5, payMoney to 3, and
                    // playOneTime, play1M, rewardVideo and clickAD all to 6.
                    TaskWebViewFragment.showPage(5);
                } else if (type.equals("playOneTime")) {
                    TaskWebViewFragment.showPage(6);
                } else if (type.equals("play1M")) {
                    TaskWebViewFragment.showPage(6);
                } else if (type.equals("payMoney")) {
                    TaskWebViewFragment.showPage(3);
                } else if (type.equals("rewardVideo")) {
                    TaskWebViewFragment.showPage(6);
                } else if (type.equals("clickAD")) {
                    TaskWebViewFragment.showPage(6);
                } else if (type.equals("userInfo")) {//个人信息
                    mActivity.startActivity(new Intent(mActivity, AccountInfoActivity.class));
                } else if (type.equals("search")) {//搜索
                    Bundle bundle = new Bundle();
                    // The search screen receives the current hot keyword prefixed with a fixed
                    // hint text under the extra key "keyword".
                    bundle.putString("keyword", "大家都在搜: " + Globals.HOT_KEYWORD);
                    JumpUtils.Jump2OtherActivity(mActivity, SearchActivity.class, bundle);
                } else if (type.equals("message")) {//消息
                    // The message, transaction and task branches are login-gated. When SPModel
                    // reports logged out, they send the user to LoginActivity instead.
                    if (!SPModel.getLoginStatus(mActivity)) {
                        JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                    } else {
                        JumpUtils.Jump2OtherActivity(mActivity, MessageActivity.class);
                    }
                } else if (type.equals("newgame")) {
                    // eventType codes posted here and below are newgame 0, catagory 1, server 2,
                    // order 3 and transaction 9. The page must send "catagory" spelled exactly as
                    // matched.
                    MyEventModel myEventModel = new MyEventModel();
                    myEventModel.eventType = 0;
                    EventBus.getDefault().post(myEventModel);
                } else if (type.equals("server")) {
                    MyEventModel myEventModel = new MyEventModel();
                    myEventModel.eventType = 2;
                    EventBus.getDefault().post(myEventModel);
                } else if (type.equals("catagory")) {//分类
                    MyEventModel myEventModel = new MyEventModel();
                    myEventModel.eventType = 1;
                    EventBus.getDefault().post(myEventModel);
                } else if (type.equals("order")) {
                    MyEventModel myEventModel = new MyEventModel();
                    myEventModel.eventType = 3;
                    EventBus.getDefault().post(myEventModel);
                } else if (type.equals("customer")) {//客服
                    JumpUtils.Jump2OtherActivity(mActivity, CustomerActivity.class);
                } else if (type.equals("transaction")) {//帐号买卖
                    if (!SPModel.getLoginStatus(mActivity)) {
                        JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                    } else {
                        MyEventModel myEventModel = new MyEventModel();
                        myEventModel.eventType = 9;
                        EventBus.getDefault().post(myEventModel);
                    }
                } else if (type.equals("turngame")) {//游戏转区
                    JumpUtils.Jump2OtherActivity(mActivity, TurnGameActivity.class);
                } else if (type.equals("login")) {//去登录界面
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                } else if (type.equals("task")) {//任务管理
                    if (!SPModel.getLoginStatus(mActivity)) {
                        JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                    } else {
                        Bundle bundle = new Bundle();
                        // The task screen opens a web page: the URL constant and title travel as
                        // the open_url and open_title extras.
                        bundle.putString("open_url", HttpConstants.URL_GET_LOTTERY_WEB_LIST);
                        bundle.putString("open_title", "任务管理");
                        JumpUtils.Jump2OtherActivity(mActivity, TaskWebActivity.class, bundle);
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void showGameDetail(final String gameId) {
        Log.e("5", "=============showGameDetail" + gameId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("game_id", gameId);
                JumpUtils.Jump2OtherActivity(mActivity, GameDetailActivity.class, bundle);
            }
        });

    }

    @JavascriptInterface
    public void androidShare(final String msg) {
        LogUtils.I("js androidShare => msg " + msg);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareGame(msg);
            }
        });
    }

    /**
     * Expects a JSON object with all six keys title, desc, icon, url, media and shareType. A
     * missing key makes getString throw, and the catch below means no dialog appears. shareType
     * "img" shares the image at media with the app logo as thumbnail. Any other value shares a web
     * link to url with icon as its thumbnail.
     */
    private void shareGame(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String title = jsonObject.getString("title");
            String desc = jsonObject.getString("desc");
            String icon = jsonObject.getString("icon");
            String url = jsonObject.getString("url");
            String media = jsonObject.getString("media");
            String shareType = jsonObject.getString("shareType");
            UMImage image = null;
            BaseMediaObject sMedia = null;
            if ("img".equals(shareType)) {
                image = new UMImage(mActivity, media);
                image.setThumb(new UMImage(mActivity, R.drawable.app_logo));
                image.setTitle(title);
                image.setDescription(desc);
                sMedia = image;
            } else {
                image = new UMImage(mActivity, icon);
                UMWeb umWeb = new UMWeb(url);
                umWeb.setTitle(title);
                umWeb.setThumb(image);
                umWeb.setDescription(desc);
                sMedia = umWeb;
            }
            ShareGameDialog mShareGameDialog = new ShareGameDialog(mActivity);
            // Only result and error give feedback, as toasts. Start and cancel are ignored, so a
            // cancelled share is silent.
            mShareGameDialog.share(sMedia, new UMShareListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onResult(SHARE_MEDIA share_media) {
                    ToastUtils.showShortToast(mActivity, "分享成功了");
                }

                @Override
                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                    ToastUtils.showShortToast(mActivity, "分享失败啦");
                    if (throwable != null) {
                        LogUtils.E("throw:" + throwable.getMessage());
                    }
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media) {

                }
            });
            mShareGameDialog.show();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @JavascriptInterface
    public void saveImage(String msg) {
        LogUtils.I("js saveImage => msg " + msg);
        try {
            JSONObject jsonObject = new JSONObject(msg);
            String url = jsonObject.getString("url");
            downLoadImage(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downLoadImage(String url) {
        // Resolves the URL to a file with FileDownloadUtils.getFile, then saves that file to the
        // gallery. An IOException from either step is only logged, and the page gets no reply.
        try {
            File file = FileDownloadUtils.getFile(url);
            FileDownloadUtils.saveImageToGallery(mActivity, file, "");
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void showMessage() {
        try {
            JumpUtils.Jump2OtherActivity(mActivity, MessageActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void showVerifyRealNameDialog() {
        try {
            SystemUtils.needVerifyRealName(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void onGamePlayAction(String gameId, String packageName) {
        Log.e("webview", packageName + "  " + gameId);
        boolean installed = Utils.isInstallApp(mActivity, packageName);
        if (installed) {
            Utils.openApp(mActivity, packageName);
        } else {
            showGameDetail(gameId);
        }
    }

    /**
     * Both the game id and the generic id are set to the same gameId. The GameInfoVO copy is saved
     * before DownloadTaskUtils starts the task, so the game's record is stored by the time the
     * download begins.
     */
    private void startTask(String gameName, String downloadUrl, String gameId, String packageName, String icon) {
        GameInfo info = new GameInfo();
        info.setAndroidPackage(packageName);
        info.setName(gameName);
        info.setDownload(downloadUrl);
        info.setGameId(gameId);
        info.setId(gameId);
        info.setIcon(icon);
        GameInfoVO gameInfoVO = new GameInfoVO();
        gameInfoVO.copy(info);
        gameInfoVO.save();
        DownloadTaskUtils.getInstance().startTask(mActivity, info);
    }

    @JavascriptInterface
    public void installApp(String gameName) {
        Utils.installApk(mActivity, TasksManager.getInstance().createPath(gameName));
    }

    @JavascriptInterface
    public void uninstallApp(String packageName) {
        Utils.uninstallApp(mActivity, packageName);
    }

    @JavascriptInterface
    public void openApp(String packageName) {
        Utils.openApp(mActivity, packageName);
    }

    @JavascriptInterface
    public void downloadApp(String gameId, String packageName, String gameName, String downloadUrl, String icon) {
        LogUtils.I("candy downloadApp  gameId" + gameId + "\n  packageName :" + packageName + "\n  gameName  :" + gameName + "\n  downloadUrl :" + downloadUrl);
        startTask(gameName, downloadUrl, gameId, packageName, icon);
    }


    @JavascriptInterface
    public void getBaseRequestParams() {
        JSONObject jsonObject = HttpModel.necessaryParams(mActivity);
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        final String params = jsonObject.toString();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (tencentWebView != null) {
                    tencentWebView.loadUrl("javascript:setBaseRequestParams('" + params + "')");
                }
                if (androidWebView != null) {
                    androidWebView.loadUrl("javascript:setBaseRequestParams('" + params + "')");
                }
            }
        });
    }

    /**
     * Targets for every reply to the page. Each one that is non-null receives the call, so
     * attaching both makes the page get every reply twice.
     */
    private WebView androidWebView;
    private com.tencent.smtt.sdk.WebView tencentWebView;


    /**
     * Attaching a WebView here enables replies from callBackJSMethod and getBaseRequestParams.
     * Until then, those calls reach no page.
     */
    public void setTencentWebView(com.tencent.smtt.sdk.WebView tencentWebView) {
        this.tencentWebView = tencentWebView;
    }

    public void setAndroidWebView(WebView androidWebView) {
        this.androidWebView = androidWebView;
    }

    @JavascriptInterface
    public void jumpDownloadCenter() {
        LogUtils.I("candy  jumpDownloadCenter");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity != null) {
                    Bundle bundle = new Bundle();
                    JumpUtils.Jump2OtherActivity(mActivity, GameDownloadCenterActivity.class, bundle);
                }
            }
        });
    }

    @JavascriptInterface
    public void pauseDownloadApp(String packageName) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DownloadInfo originDownloadInfo = DownloadTaskUtils.getInstance().getOriginDownloadInfo(packageName);
                if (originDownloadInfo != null) {
                    FileDownloader.getImpl().pause(originDownloadInfo.getTaskId());
                    Gson gson = new Gson();
                    String json = gson.toJson(originDownloadInfo);
                    callBackJSMethod(json, "pauseDownloadCallback");
                }
            }
        });

    }

    @JavascriptInterface
    public void getDownloadInfo(String pkgName) {
        LogUtils.I("candycandy  getDownloadInfo ==》" + pkgName);
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setDownloadStatus(STATUS_START_DOWNLOAD);
        downloadInfo.setPkgname(pkgName);
        if (Utils.isInstallApp(mActivity, pkgName)) {
            downloadInfo.setDownloadStatus(STATUS_OPEN_GAME);
        } else {
            DownloadInfo originDownloadInfo = DownloadTaskUtils.getInstance().getOriginDownloadInfo(pkgName);
            if (originDownloadInfo != null) {
                // The stored record replaces the fresh object, so the reply carries all of its
                // fields. Its status is then overwritten with TasksManager's value for that task
                // id and path.
                downloadInfo = originDownloadInfo;
                int status = TasksManager.getInstance().getStatus(originDownloadInfo.getTaskId(), originDownloadInfo.getPath());
                downloadInfo.setDownloadStatus(status);
            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(downloadInfo);
        callBackJSMethod(json, "downloadInfo");
    }

    @JavascriptInterface
    public void getCacheSize() {
        String cacheSize = GlideCacheUtils.getInstance().getCacheSize(mActivity);
        callBackJSMethod(cacheSize, "setCacheSize");
    }

    @JavascriptInterface
    public void setDeleteInstallPkg(String isDelete) {
        SPModel.setDeleteApk(mActivity, Boolean.parseBoolean(isDelete));
    }

    @JavascriptInterface
    public void clearnCache() {
        GlideCacheUtils.getInstance().clearImageAllCache(mActivity);
    }

    @JavascriptInterface
    public void setLoginSuccessData(String data) {
        callBackJSMethod(data, "loginSuccess");
    }

    @JavascriptInterface
    public void callBackJSMethod(final String data, final String methodName) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LogUtils.I("candy  callBackJSMethod  method:" + methodName + "\n" + data);
                // pass data as an escaped JS string literal so quotes in it cannot break out of the call
                String argument = JSONObject.quote(data);
                // Both WebViews receive the same call when both are attached.
                if (tencentWebView != null) {
                    tencentWebView.loadUrl("javascript:" + methodName + "(" + argument + ")");
                }
                if (androidWebView != null) {
                    androidWebView.loadUrl("javascript:" + methodName + "(" + argument + ")");
                }
            }
        });
    }

    @JavascriptInterface
    public void shareGameV1(String shareInfo) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String gameName = "";
                String gameLogo = "";
                String shareUrl = "";
                String sharePlatform = "";
                String shareType = "";
                String imgUrl = "";
                try {
                    JSONObject jsonObject = new JSONObject(shareInfo);
                    shareUrl = jsonObject.getString("shareUrl");
                    gameName = jsonObject.getString("gameName");
                    gameLogo = jsonObject.getString("gameLogo");
                    sharePlatform = jsonObject.getString("sharePlatform");
                    shareType = jsonObject.getString("shareType");
                    imgUrl = jsonObject.getString("imgUrl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                ShareUtils.shareGame(mActivity, shareType, imgUrl, shareUrl, gameName, gameLogo, sharePlatform, new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA media) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA media) {
                        callBackJSMethod("200", "shareGameV1");
                    }

                    @Override
                    public void onError(SHARE_MEDIA media, Throwable throwable) {
                        callBackJSMethod("500", "shareGameV1");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA media) {
                    }
                });
            }

        });
    }

    @JavascriptInterface
    public void chooseImage(String jsonData) {
        if (jsonData != null && jsonData.length() > 0) {
            String sourceType = "album";
            int aspectRatioX = 1;
            int aspectRatioY = 1;
            int quality = 50;
            int number = 1;
            boolean isEnableCrop = false;
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                sourceType = jsonObject.getString("sourceType");
                aspectRatioX = jsonObject.getInt("aspectRatioX");
                aspectRatioY = jsonObject.getInt("aspectRatioY");
                quality = jsonObject.getInt("quality");
                number = jsonObject.getInt("number");
                isEnableCrop = jsonObject.getBoolean("isEnableCrop");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if ("album".equals(sourceType)) { // 选择相册
                // The picked images are returned to the host activity's result handling under
                // request code PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_choose_style)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(number > 1 ? 2 : 1)// 多选 or 单选
                        .isSingleDirectReturn(false)//单选情况下是否直接返回
                        .isCamera(false)//是否显示拍照按钮
                        .isEnableCrop(isEnableCrop)// 是否裁剪
                        .previewImage(false)// 是否可预览图片
                        .cutOutQuality(quality)// 裁剪输出质量
                        .withAspectRatio(aspectRatioX, aspectRatioY)// 裁剪比例
                        .minimumCompressSize(100)
                        .synOrAsy(true)//同步true或异步false 压缩
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .compress(true)
                        .maxSelectNum(number)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            if ("camera".equals(sourceType)) { // 相机
                // Crop screen colours for camera capture: black for the first three style slots
                // and white for the fourth.
                int color = ContextCompat.getColor(mActivity, R.color.black);
                PictureCropParameterStyle mCropParameterStyle = new PictureCropParameterStyle(
                        ContextCompat.getColor(mActivity, R.color.black),
                        ContextCompat.getColor(mActivity, R.color.black),
                        color,
                        ContextCompat.getColor(mActivity, R.color.white),
                        true);
                // The captured photo is returned to the host activity's result handling under
                // PictureConfig.REQUEST_CAMERA. Unlike the album path, no selection count is set.
                PictureSelector.create(mActivity)
                        .openCamera(PictureMimeType.ofImage())
                        .theme(R.style.picture_choose_style)//主题样式
                        .loadImageEngine(GlideEngine.createGlideEngine())//glide加载
                        .withAspectRatio(aspectRatioX, aspectRatioY)
                        .cutOutQuality(quality)// 裁剪输出质量
                        .minimumCompressSize(100)
                        .synOrAsy(true)//同步true或异步false 压缩
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .compress(true)// 是否压缩
                        .isEnableCrop(isEnableCrop)// 是否裁剪
                        .setPictureCropStyle(mCropParameterStyle)
                        .forResult(PictureConfig.REQUEST_CAMERA);

            }

        }

    }

    @JavascriptInterface
    public void playH5Game(String jsonData) {
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String name = jsonObject.getString("name");
            String icon = jsonObject.getString("icon");
            String url = jsonObject.getString("url");
            Bundle bundle = new Bundle();
            bundle.putString("play_url", url);
            bundle.putString("game_icon", icon);
            bundle.putString("game_name", name);
            JumpUtils.Jump2OtherActivity(mActivity, PlayActivity.class, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void getAppInfo() {
        try {
            PackageInfo packageInfo = MyApplication.getAppContext().getPackageManager().getPackageInfo(MyApplication.getAppContext().getPackageName(), 0);
            String versionName = packageInfo.versionName;
            int versionCode = packageInfo.versionCode;
            String packageName = packageInfo.packageName;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("versionCode", versionCode);
            jsonObject.put("versionName", versionName);
            jsonObject.put("packageName", packageName);
            callBackJSMethod(jsonObject.toString(), "setAppInfo");
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void startWebViewAct(String url) {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id", url);
                    JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, bundle);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void logout() {
        Utils.removeAllCookie(mActivity);
        Utils.synCookies(mActivity, "https://www.shop.example/dist/", SPModel.getCookies(mActivity));
    }

}
