/*
 * Launch screen that waits for the privacy agreement, loads server settings and then counts down
 * to MainActivity. onCreate writes the API host, channel and from-type into Globals, then
 * checkPerm either goes straight to toMain or shows the privacy dialogs, and accepting them runs
 * clickAgreePrivacy, which calls toMain. toMain calls initAPP. On success it fills Globals and a
 * Bundle of update data, binds the ad and skip clicks, and starts a one-second Timer. On error it
 * starts the same countdown through timeToMain with an empty Bundle. The timer field is shared by
 * the tick tasks, both click handlers and onDestroy: each cancels it and sets it to null, and a
 * tick that finds it null returns without navigating.
 */
package com.cy.yyjia.zhe28.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.base.MyApplication;
import com.cy.yyjia.zhe28.bean.AppInitInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.SinglePermissionDialog;
import com.cy.yyjia.zhe28.dialog.privacyDialogStyle1;
import com.cy.yyjia.zhe28.dialog.privacyDialogStyle2;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.HttpResultModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DataCleanManager;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.utils.Utils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * 启动界面
 */

public class SplashActivity extends BaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    @BindView(R.id.skip_splash)
    TextView skipSplash;
    @BindView(R.id.ad)
    ImageView ad;
    @BindView(R.id.llBgContent)
    LinearLayout mLlBgContent;
    @BindView(R.id.llTipContent)
    LinearLayout mLlTipContent;
    @BindView(R.id.ivAdClick)
    ImageView mIvAdClick;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvText)
    TextView mTvText;

    /**
     * Picture URL from the server's base info, loaded into the ad view only when it is non-empty.
     */
    private String adUrl;


    /**
     * These stay false or null unless the server reports "yes" for an update. They are then passed
     * to MainActivity in the Bundle.
     */
    private boolean isUpdate;
    private String updateUrl;
    private String updateVersion;
    private String updateDesc;

    /**
     * Storage permissions, requested through getPermission after a result that includes the
     * phone-state permission.
     */
    private String[] paramsStorage = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    private String[] paramsReadPhone = {
            Manifest.permission.READ_PHONE_STATE
    };
    private String[] paramsAllPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Matched against the permission lists given to the EasyPermissions callbacks. It has the same
     * text as Manifest.permission.READ_PHONE_STATE.
     */
    private String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    /**
     * Number of timer ticks before leaving. It is 4 by default, so a returning user sees four
     * ticks over about three seconds. clickAgreePrivacy sets it to 0, so the first tick leaves at
     * once.
     */
    private int ENTER_DELAY = 4;
    //跳过广告显示秒
    private int times = 0;
    //解释执行的延迟时间
    private int delay;
    //时钟器的时间间隔
    private int period = 1000;
    //确保第一次进来直接启动主页
    private boolean isFirstEnter;
    //计时器，实现循环进入主页的动作
    private Timer timer;
    /**
     * Used for dialogs, SPModel, Glide and navigation, including from timer-thread code where
     * `this` would refer to the anonymous task.
     */
    private Activity mActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        initImmer();
        try {
            // Reads the BASE_HOST_NAME meta-data as the first API host. If the package lookup
            // fails, the error is only logged and Globals.API_URL keeps its earlier value. toMain
            // later overwrites it with the server's update URL.
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Globals.API_URL = appInfo.metaData.getString("BASE_HOST_NAME");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        //获取渠道
        Globals.CHANNEL_ID = Utils.getChannelId(this, "CHANNEL");
        //获取fromtypeid
        Globals.FROM_TYPE_ID = Utils.getFromTypeId(this, "tgplatform");
        // The privacy check runs before the cache clean, and the clean does not wait for the
        // dialogs.
        checkPerm();
        clearOldCache();
    }

    private void clearOldCache() {
        // One-shot cleanup: after both caches are cleared the flag is reset, so later launches
        // skip it until something sets it again.
        if (SPModel.getNeedClearCache(mActivity)) {
            DataCleanManager.cleanExternalCache(mActivity);
            DataCleanManager.cleanInternalCache(mActivity);
            SPModel.setNeedClearCache(mActivity, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //将请求结果传递EasyPermission库处理
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    private void checkPerm() {
        // Returning users skip the dialogs. Everyone else must accept first, because toMain only
        // contacts the server once the flag is set.
        if (SPModel.getStatusAgreePrivacy(mActivity)) {
            toMain();
        } else {
            //隐藏跳过
            skipSplash.setVisibility(View.GONE);
            privacyDialogStyle1 dialog;
            // Not cancelable: the first dialog either accepts or escalates to the second one,
            // whose cancel ends the process.
            dialog = new privacyDialogStyle1(mActivity, new onDialogClickListener() {
                @Override
                public void clickOk() {
                    clickAgreePrivacy();
                }
                @Override
                public void clickCancel() {
                    show2Dialog();
                }
            });
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * The SDK setup errors are caught, so a failing SDK still lets the agreement be saved. The
     * flag is written before toMain, so toMain takes the server path instead of the plain
     * countdown.
     */
    private void clickAgreePrivacy() {
        //sdk合规初始化
        try {
            ((MyApplication)MyApplication.getAppContext()).initTBSSDK();
            ((MyApplication)MyApplication.getAppContext()).initSdk();
        } catch (Exception e){
            e.printStackTrace();
        }
        //如果同意了个人信息保护政策，更新标志
        SPModel.setStatusAgreePrivacy(mActivity, true);
        // With isFirstEnter true the ticks never call showAdContent, so a first-time user leaves
        // without the background being hidden. ENTER_DELAY 0 makes the first tick (times becomes
        // 1, and 1 < 0 is false) go straight to MainActivity.
        isFirstEnter = true;
        //将计时更新为0
        ENTER_DELAY = 0;
        delay = 0;
        //去主页
        toMain();
    }

    /*显示缺失权限的提示*/
    private void showPermissionTip(int permission_type) {
        String title = "";
        String content = "";
        // Type 1 gives the device-information text. Any other value, including the 2 passed by
        // both permission callbacks, gives the storage text.
        switch (permission_type) {
            case 1:
                title = "需要申请设备信息权限";
                content = "需要申请设备信息权限，读取Android-id、IMEI，目的为保护帐号安全。拒绝或取消授权不影响使用其他服务。";
                break;
            default:
                title = "需要申请储存权限";
                content = "需要申请储存权限，目的为实现帐号、图片的缓存和使用，图片保存与分享。拒绝或取消授权不影响使用其他服务。";
                break;
        }
        mLlTipContent.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
        mTvText.setText(content);
    }

    private void show2Dialog() {
        privacyDialogStyle2 dialog;
        dialog = new privacyDialogStyle2(mActivity, new onDialogClickListener() {
            @Override
            public void clickOk() {
                clickAgreePrivacy();
            }

            @Override
            public void clickCancel() {
                // Declining the privacy policy twice ends the process outright instead of only
                // finishing this activity.
                System.exit(0);
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /*获取权限*/
    private void getPermission(String[] paramsPermission, boolean isReadPhone) {
        //使用pub.devrel.easypermissions的动态权限申请库，申请系统权限
        EasyPermissions.requestPermissions(
                new PermissionRequest.Builder(this, 10001, paramsPermission)
                        .setRationale(R.string.need_these_permissions)
                        .setPositiveButtonText(R.string.sure)
                        .setNegativeButtonText(R.string.cancel)
                        .build());
        //隐藏跳过菜单
        skipSplash.setVisibility(isReadPhone ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // If the answered request included phone state, storage is asked for next with the skip
        // label shown. Otherwise, as after the storage request, the splash goes on to toMain.
        // onPermissionsDenied does the same, so the permission flow moves on whether access was
        // given or not.
        if (perms.contains(READ_PHONE_STATE)) {
            showPermissionTip(2);
            getPermission(paramsStorage, false);
        } else {
            toMain();
        }
    }

    /*再次提示读取设备信息权限一次*/
    private void showReadOrWriteStorageDialog(final String[] paramsPermission, final boolean isReadPhone) {
        // Reissues a request for the given permissions when the user confirms. Cancelling does
        // nothing, so no further callback arrives from this dialog.
        SinglePermissionDialog dialog = new SinglePermissionDialog(mActivity, isReadPhone, new onDialogClickListener() {
            @Override
            public void clickOk() {
                getPermission(paramsPermission, isReadPhone);
            }

            @Override
            public void clickCancel() {
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (perms.contains(READ_PHONE_STATE)) {
            showPermissionTip(2);
            getPermission(paramsStorage, false);
        } else {
            toMain();
        }
    }


    private void toMain() {
        // Hides any permission tip that showPermissionTip left visible before the countdown or the
        // ad starts.
        mLlTipContent.setVisibility(View.GONE);

        // Without agreement no server call is made: the countdown runs with an empty Bundle, so
        // MainActivity gets no update or jump data.
        if (!SPModel.getStatusAgreePrivacy(mActivity)) {
            isFirstEnter = true;
            timeToMain(new Bundle());
            return;
        }


        HttpModel.initAPP(mActivity, new CodeDataResult() {
            @Override
            public void onSuccess(String t) {
                // Set before parsing, so the app counts as initialised even if parsing then throws
                // and no countdown is started.
                Globals.IS_INIT = true;

                try {
                    final AppInitInfo appInitInfo = HttpResultModel.parseSdkInitResult(t);
                    if (appInitInfo != null) {
                        if (appInitInfo.getIsUpdate().equals("yes")) {
                            isUpdate = true;
                            updateVersion = appInitInfo.getUpdateVersion();
                            updateDesc = appInitInfo.getUpdateDesc();
                        }
                        // The server's update URL replaces the API host read in onCreate. It is
                        // also the value passed on as "updateUrl", not the updateUrl field.
                        Globals.API_URL = appInitInfo.getUpdateUrl();
                        Globals.PROFIT_FEE = appInitInfo.getAccountConfig().getProfitfee();
                        Globals.PROFIT_FEE_LOW = appInitInfo.getAccountConfig().getProfitfee_low();
                        Globals.MONEY_MIN = appInitInfo.getAccountConfig().getMoneymin();
                        Globals.SELLER_TIP = appInitInfo.getAccountConfig().getTips();
                        Globals.DISPUTE = appInitInfo.getAccountConfig().getDispute();
                        // Only the exact string "yes" turns authentication on. Any other value,
                        // including null, leaves it off.
                        Globals.IS_AUTHEN = "yes".equals(appInitInfo.getBaseInfo().getAuthentication());
                        adUrl = appInitInfo.getBaseInfo().getPic();
                        if (adUrl != null && !TextUtils.isEmpty(adUrl)) {
                            Glide.with(mActivity).load(adUrl).placeholder(0).error(0).into(ad);
                        }
                        // This Bundle is shared by the ad click, the skip click and the timer
                        // tick. Only the ad click adds game_id and dumpType before navigating.
                        final Bundle bundle = new Bundle();
                        bundle.putBoolean("isUpdate", isUpdate);
                        bundle.putString("updateUrl", Globals.API_URL);
                        bundle.putString("updateVersion", updateVersion);
                        bundle.putString("updateDesc", updateDesc);
                        bundle.putBoolean("isForceUpdate",appInitInfo.isForceUpdate());

                        // Shows the starting label while times is still 0, for example "跳过 4s"
                        // with the default ENTER_DELAY.
                        updateSkipSeconds();
                        mIvAdClick.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The ad only responds when the server gives a jump game id. The
                                // timer is then cancelled so the countdown cannot open
                                // MainActivity a second time.
                                if (!TextUtils.isEmpty(appInitInfo.getBaseInfo().getDumpGameId())) {
                                    bundle.putString("game_id", appInitInfo.getBaseInfo().getDumpGameId());
                                    bundle.putString("dumpType",appInitInfo.getBaseInfo().getDumpType());
                                    JumpUtils.Jump2OtherActivity(mActivity, MainActivity.class, bundle);
                                    //关闭广告
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    finish();
                                }
                            }
                        });
                        // Navigation happens in every case, but the timer is cancelled and the
                        // activity finished only while the timer field is still set.
                        skipSplash.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //直接跳去主页
                                JumpUtils.Jump2OtherActivity(mActivity, MainActivity.class, bundle);
                                //关闭广告
                                if (timer != null) {
                                    timer.cancel();
                                    timer = null;
                                    finish();
                                }
                            }
                        });
                        // Stored in the shared field so the clicks and onDestroy can cancel it.
                        // The task reads the field again at the end instead of closing over the
                        // Timer.
                        timer = new Timer();
                        final TimerTask timerTask = new TimerTask() {
                            @Override
                            public void run() {
                                // Every tick that is not on the first-enter path hides the
                                // background. showAdContent makes the repeats do nothing once it
                                // is gone.
                                if (!isFirstEnter) {
                                    //显示广告界面
                                    showAdContent();
                                }
                                // With ENTER_DELAY 4 and delay 0, ticks run at 0, 1, 2 and 3
                                // seconds. times goes 1, 2, 3 (labels 3s, 2s, 1s), and at 4 the
                                // else branch leaves.
                                times++;
                                if (times < ENTER_DELAY) {
                                    //更新跳过秒数
                                    updateSkipSeconds();
                                } else {
                                    //取消计时器
                                    Timer t = timer;
                                    if (t == null) {
                                        // Already cancelled by skip, the ad or onDestroy, which opened or left the screen.
                                        return;
                                    }
                                    t.cancel();
                                    timer = null;
                                    JumpUtils.Jump2OtherActivity(mActivity, MainActivity.class, bundle);
                                    finish();
                                }
                            }
                        };
                        // delay is 0 on every path here, so the first tick runs right away and the
                        // next ones follow every period (1000 ms).
                        timer.schedule(timerTask, delay, period);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, final String msg, Exception e) {
                // The toast is sent to the UI thread with runOnUiThread, and the countdown then
                // starts from this callback.
                SplashActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLongToast(SplashActivity.this, msg);
                    }
                });
                // Without the server config the countdown still leads on, with an empty bundle.
                timeToMain(new Bundle());

            }
        });
    }

    /**
     * Called from the timer thread on each tick. The visibility check lets only the first call
     * post a change.
     */
    private void showAdContent() {
        // Read on the timer thread. Only the change itself is posted to the UI thread, on the
        // view itself, as the unbind at onDestroy clears the field before a late post runs.
        final LinearLayout bgContent = mLlBgContent;
        if (bgContent.getVisibility() != View.VISIBLE) {
            //背景已隐藏，无需再处理
            return;
        }
        //用post方法，阻止子线程更改主界面UI
        bgContent.post(new Runnable() {
            @Override
            public void run() {
                bgContent.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Captures the view for the same reason as showAdContent. The label is computed when the
     * Runnable runs, so it uses the times value at that moment.
     */
    private void updateSkipSeconds() {
        final TextView skip = skipSplash;
        //更改skipSplash的文字需要使用post方法，否则无法及时更新
        skip.post(new Runnable() {
            @Override
            public void run() {
                // For example, ENTER_DELAY 4 and times 1 give "跳过 3s".
                String text = "跳过 " + (ENTER_DELAY - times) + "s";
                skip.setText(text);
            }
        });
    }

    /**
     * Countdown with no click handlers, used when privacy is not accepted or initAPP fails. The
     * Bundle is passed through to MainActivity unchanged.
     */
    private void timeToMain(final Bundle bundle) {
        //使用定时器，执行timeTask里面的操作，相对延迟delay毫秒后开始执行，每隔period毫秒执行一次
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isFirstEnter) {
                    //显示广告界面
                    showAdContent();
                }
                times++;
                if (times < ENTER_DELAY) {
                    //更新跳过秒数
                    updateSkipSeconds();
                } else {
                    //取消计时器
                    Timer t = timer;
                    if (t == null) {
                        // Already cancelled by skip, the ad or onDestroy, which opened or left the screen.
                        return;
                    }
                    t.cancel();
                    timer = null;
                    JumpUtils.Jump2OtherActivity(mActivity, MainActivity.class, bundle);
                    finish();
                }
            }
        };
        // Same schedule as the server path: first tick after delay (0), then one per period (1000
        // ms).
        timer.schedule(timerTask, delay, period);
    }

    @Override
    protected void onDestroy() {
        // The field is set to null before cancelling, so a tick already running finds null at its
        // end and returns without opening MainActivity after the screen is gone.
        Timer t = timer;
        timer = null;
        if (t != null) {
            t.cancel();
        }
        super.onDestroy();
    }

}
