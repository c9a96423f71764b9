/*
 * Shows the signed-in user's account panel (avatar, UID, name, phone tip, balances, points,
 * message badge and a verification badge) and routes taps to other screens, sending logged-out
 * users to login first. Every displayed value is read from SPModel storage. getUserInfo responses
 * write into that storage and a redraw then reads it back: through showData on the first load, and
 * through payFinish, myHandle and payFinishUp on later refreshes. Those refreshes fire on resume,
 * when the page turns visible and on a PayCompleteEvent, while MessageEvent and CreditEvent redraw
 * from stored values without a request. A server not-logged-in error clears the stored session.
 */
package com.cy.yyjia.zhe28.fragment;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.AccountInfoActivity;
import com.cy.yyjia.zhe28.activity.AccountSecurityActivity;
import com.cy.yyjia.zhe28.activity.AllSubsidiaryActivity;
import com.cy.yyjia.zhe28.activity.CustomerActivity;
import com.cy.yyjia.zhe28.activity.GameDownloadCenterActivity;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.MessageActivity;
import com.cy.yyjia.zhe28.activity.MyCollectionActivity;
import com.cy.yyjia.zhe28.activity.MyCouponListActivity;
import com.cy.yyjia.zhe28.activity.MyGiftsActivity;
import com.cy.yyjia.zhe28.activity.MyPlayedActivity;
import com.cy.yyjia.zhe28.activity.RealNameActivity;
import com.cy.yyjia.zhe28.activity.RechargeActivity;
import com.cy.yyjia.zhe28.activity.TaskWebActivity;
import com.cy.yyjia.zhe28.base.BaseImmerseFragment;
import com.cy.yyjia.zhe28.bean.MessageEvent;
import com.cy.yyjia.zhe28.bean.UserInfo;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.dialog.BindPhoneDialog;
import com.cy.yyjia.zhe28.event.CreditEvent;
import com.cy.yyjia.zhe28.event.PayCompleteEvent;
import com.cy.yyjia.zhe28.http.HttpStausCode;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseImmerseFragment {

    /**
     * Its text also acts as state: click compares it with the click_bind_phone string to decide
     * whether to open the bind dialog, so every path that sets this text changes what a tap does.
     */
    @BindView(R.id.bind_phone_tip)
    TextView bindPhoneTip;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.tv_name)
    TextView tvUsername;
    @BindView(R.id.message_bar)
    RelativeLayout rlMessageBar;
    @BindView(R.id.tv_my_binding_coins)
    TextView tvMyBindingCoins;
    @BindView(R.id.tv_my_points)
    TextView tvMyPoints;
    @BindView(R.id.tv_my_trade_money)
    TextView tvMyTradeMoney;
    @BindView(R.id.tv_my_platform_coins)
    TextView tvPlatformCoins;
    @BindView(R.id.message_num)
    TextView tvMessageNum;
    /**
     * Wraps the unread-count badge; showData hides it only for an empty count, while payFinishUp
     * also hides it for "0".
     */
    @BindView(R.id.message_numlayer2)
    RelativeLayout message_numlayer;
    /**
     * Verification badge; a zero-saturation colour filter greys it, and only payFinishUp removes
     * that filter once stored real-name verification is true.
     */
    @BindView(R.id.guangfangrenzheng)
    ImageView guangfangrenzheng;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment;
     * payFinish's worker thread posts what == 1 here so that payFinishUp runs on that looper
     * rather than on the worker.
     */
    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is acted on; any other message goes to the superclass and is
            // otherwise ignored.
            if (msg.what == 1) {
                payFinishUp();
            }
        }

    };
    /**
     * Holds the last value passed to setUserVisibleHint, so a refresh fires only on a
     * hidden-to-visible change: false then true refreshes, true then true does not.
     */
    private boolean mUserVisibleHint = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; the three @Subscribe methods receive events only
        // between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tip is rebuilt from storage on every resume, so a phone number saved while another
        // screen was open appears when this page returns.
        if (TextUtils.isEmpty(SPModel.getTelephone(mContext))) {
            bindPhoneTip.setText(mContext.getResources().getString(R.string.click_bind_phone));
        } else {
            // Masks the middle digits: for an 11-digit number the first three and last four
            // characters stay and four asterisks replace characters 4 to 7. substring(7, 11) needs
            // at least 11 stored characters, and the masked text no longer equals
            // click_bind_phone.
            String phone = "绑定手机：" + SPModel.getTelephone(mContext).substring(0, 3) + "****"
                    + SPModel.getTelephone(mContext).substring(7, 11);
            bindPhoneTip.setText(phone);
        }

        LogUtils.E("=======onResume  11111");
        // Keyed on a non-empty user id; after a session wipe the id is "0", which is non-empty, so
        // payFinish still runs and its own login-flag check stops the request.
        if (!TextUtils.isEmpty(SPModel.getUserId(mContext))) {
            payFinish();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.E("=======setUserVisibleHint  11111");
        super.setUserVisibleHint(isVisibleToUser);
        // The old flag is read before it is overwritten on the last line, because only the old
        // value shows whether the page has just appeared.
        if (!mUserVisibleHint && isVisibleToUser) {
            if (!TextUtils.isEmpty(SPModel.getUserId(mContext))) {
                payFinish();
            }
        }
        mUserVisibleHint = isVisibleToUser;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // First load: while marked logged in, the profile is fetched and cached before showData
        // runs; otherwise the logged-out state is drawn at once with no request.
        if (SPModel.getLoginStatus(mContext)) {
            HttpModel.getUserInfo(mContext, SPModel.getUserId(mContext), new CodeDataResult() {
                @Override
                public void onSuccess(String t) {
                    LogUtils.E("getUserInfo " + t);
                    // A null or empty body, or a parse that yields null, leaves both storage and
                    // the screen unchanged.
                    if (t != null && !TextUtils.isEmpty(t)) {
                        UserInfo userInfo = JsonUtils.GsonToBean(t, UserInfo.class);
                        if (userInfo != null) {
                            SPModel.setUserMoney(mContext, userInfo.getMoney());
                            SPModel.setTradeMoney(mContext, userInfo.getTradeMoney());
                            SPModel.setUserCredit(mContext, userInfo.getAllCredit());
                            SPModel.setUserExperience(mContext, userInfo.getAllExperience());
                            SPModel.setMessageCount(mContext, userInfo.getMessageCount());
                            // Verification is inferred only from the id card field: any non-empty
                            // value counts as verified, and an empty one as not verified.
                            if (TextUtils.isEmpty(userInfo.getIdCard())) {
                                SPModel.setRealNameVerified(mContext, false);
                            } else {
                                SPModel.setRealNameVerified(mContext, true);
                            }
                            showData();
                        }
                    }
                }

                @Override
                public void onError(int code, String msg, Exception e) {
                    // For STATUS_SERVER_NOLOGIN (1003) while logged in, the stored session is wiped (user id
                    // becomes "0") and the login screen opens. Any other code only shows the
                    // server message.
                    if (code == HttpStausCode.STATUS_SERVER_NOLOGIN) {
                        if (SPModel.getLoginStatus(mContext)) {
                            SPModel.setLoginStatus(mContext, false);
                            SPModel.setCookies(mContext, "");
                            SPModel.setCookiesStr(mContext, "");
                            SPModel.setUserId(mContext, "0");
                            SPModel.setUserName(mContext, "");
                            SPModel.setNickName(mContext, "");
                            JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                        } else {
                            showData();
                        }
                    } else {
                        ToastUtils.showLongToast(mContext, msg);
                    }
                }
            });
        } else {
            showData();
        }
    }

    /**
     * Redraws the whole panel from SPModel storage in one of two states chosen by the login flag.
     * It makes no request, so the values are only as fresh as the last getUserInfo write.
     */
    private void showData() {

        if (SPModel.getLoginStatus(mContext)) {
            // A signature built from the current time gives every load a new cache key, so Glide
            // fetches the avatar again instead of reusing a cached image for an unchanged URL.
            RequestOptions options = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));
            Glide.with(mContext).applyDefaultRequestOptions(options).load(SPModel.getAvatarUrl(mContext)).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R
                    .drawable.icon_default_avatar).error(R.drawable.icon_default_avatar).into(ivAvatar);

            // This view shows the stored experience value; the stored money value goes to
            // tvPlatformCoins below.
            tvMyBindingCoins.setText(SPModel.getUserExperience(mContext));

            // Here only an empty count hides the badge, so a stored "0" leaves a visible badge
            // reading 0; payFinishUp hides it in both cases.
            if (TextUtils.isEmpty(SPModel.getMessageCount(mContext))) {
                tvMessageNum.setText("0");
                message_numlayer.setVisibility(View.GONE);
            } else {
                tvMessageNum.setText(SPModel.getMessageCount(mContext));
                message_numlayer.setVisibility(View.VISIBLE);
            }
            tvMyPoints.setText(SPModel.getUserCredit(mContext));
            tvMyTradeMoney.setText(SPModel.getTradeMoney(mContext));
            tvPlatformCoins.setText(SPModel.getUserMoney(mContext));
            tvUid.setVisibility(View.VISIBLE);
            tvUid.setText("UID: " + SPModel.getUserId(mContext));
            showUserName();
            bindPhoneTip.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(SPModel.getTelephone(mContext))) {
                bindPhoneTip.setText(mContext.getResources().getString(R.string.click_bind_phone));
            } else {
                // The full stored number is shown unmasked here, unlike onResume; either way the
                // text stops matching click_bind_phone, so a tap gives the already-bound toast.
                bindPhoneTip.setText(SPModel.getTelephone(mContext));
            }
            // This branch only ever adds the grey filter; for a verified user it leaves any filter
            // already set, and the colour comes back only in payFinishUp.
            if (!SPModel.getRealNameVerified(mContext)) {
                //饱和度 0 为灰色
                ColorMatrix cm = new ColorMatrix();
                cm.setSaturation(0);
                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
                guangfangrenzheng.setColorFilter(colorFilter);
            }
        } else {
            //饱和度 0 为灰色
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);
            guangfangrenzheng.setColorFilter(colorFilter);
            Glide.with(mContext).load(R.drawable.icon_default_avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).placeholder(R.drawable
                    .icon_default_avatar).error(R.drawable.icon_default_avatar).into(ivAvatar);
            tvMyBindingCoins.setText("0");
            tvMyPoints.setText("0");
            tvPlatformCoins.setText("0");
            tvMyTradeMoney.setText("0");
            tvUid.setVisibility(View.GONE);
            tvUsername.setText(R.string.no_login);
            // A GONE view takes no clicks, so the bind_phone_tip case in click cannot run while
            // logged out.
            bindPhoneTip.setVisibility(View.GONE);
        }
    }

    /**
     * 账号 超出13个字  切
     */
    private void showUserName() {
        // Names longer than 13 characters keep the first 13 followed by "...": a 20-character name
        // shows 13 characters and the ellipsis, while a 13-character name is shown whole.
        String userName = SPModel.getUserName(mContext);
        if (userName != null && userName.length() > 13) {
            userName = userName.substring(0, 13) + "...";
        }
        tvUsername.setText("账号: " + userName);
    }

    /**
     * Runs on myHandle's looper after payFinish has stored fresh values. It updates the counters,
     * UID, badge and name but not the avatar or phone tip, and it clears the grey filter once
     * verification is stored.
     */
    private void payFinishUp() {
        if (SPModel.getLoginStatus(mContext)) {
            LogUtils.E("=======payFinishUp  11111");
            tvMyBindingCoins.setText(SPModel.getUserExperience(mContext));
            tvMyPoints.setText(SPModel.getUserCredit(mContext));
            tvPlatformCoins.setText(SPModel.getUserMoney(mContext));
            tvMyTradeMoney.setText(SPModel.getTradeMoney(mContext));
            tvUid.setVisibility(View.VISIBLE);
            tvUid.setText("UID:" + SPModel.getUserId(mContext));
            tvMessageNum.setText(SPModel.getMessageCount(mContext));
            // The badge hides for an empty count or exactly "0"; a count such as "3" shows it.
            if (TextUtils.isEmpty(SPModel.getMessageCount(mContext)) || SPModel.getMessageCount(mContext).equals("0")) {
                message_numlayer.setVisibility(View.GONE);
            } else {
                message_numlayer.setVisibility(View.VISIBLE);
            }
            showUserName();
            if (SPModel.getRealNameVerified(mContext)) {
                guangfangrenzheng.setColorFilter(null);
            }

        } else {
            // Logged out: only the UID and name are reset here, and the counters keep their last
            // text.
            tvUid.setVisibility(View.GONE);
            tvUsername.setText(R.string.no_login);
        }
    }

    /**
     * While logged in, fetches the profile on a new worker thread and writes the same fields as
     * init to SPModel, then hands the redraw to myHandle with what == 1. Nothing happens when the
     * login flag is false.
     */
    private void payFinish() {
        if (SPModel.getLoginStatus(mContext)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpModel.getUserInfo(mContext, SPModel.getUserId(mContext), new CodeDataResult() {
                        @Override
                        public void onSuccess(String t) {
                            if (t != null && !TextUtils.isEmpty(t)) {
                                UserInfo userInfo = JsonUtils.GsonToBean(t, UserInfo.class);
                                if (userInfo != null) {
                                    SPModel.setUserMoney(mContext, userInfo.getMoney());
                                    SPModel.setUserCredit(mContext, userInfo.getAllCredit());
                                    SPModel.setUserExperience(mContext, userInfo.getAllExperience());
                                    SPModel.setMessageCount(mContext, userInfo.getMessageCount());
                                    SPModel.setTradeMoney(mContext, userInfo.getTradeMoney());
                                    if (TextUtils.isEmpty(userInfo.getIdCard())) {
                                        SPModel.setRealNameVerified(mContext, false);
                                    } else {
                                        SPModel.setRealNameVerified(mContext, true);
                                    }

                                    // No views are touched on this path; the message moves the
                                    // redraw onto myHandle's looper thread.
                                    Message msg = new Message();
                                    msg.what = 1;
                                    myHandle.sendMessage(msg);
                                }
                            }
                        }

                        @Override
                        public void onError(int code, String msg, Exception e) {
                            // The server message is toasted for every error code before the
                            // not-logged-in check.
                            ToastUtils.showLongToast(mContext, msg);
                            // For STATUS_SERVER_NOLOGIN the session is cleared in both branches and showData
                            // redraws the logged-out state. The login screen opens only if the
                            // user was still marked logged in.
                            if (code == HttpStausCode.STATUS_SERVER_NOLOGIN) {
                                if (SPModel.getLoginStatus(mContext)) {
                                    SPModel.setLoginStatus(mContext, false);
                                    SPModel.setCookies(mContext, "");
                                    SPModel.setCookiesStr(mContext, "");
                                    SPModel.setUserId(mContext, "0");
                                    SPModel.setUserName(mContext, "");
                                    SPModel.setNickName(mContext, "");
                                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                                } else {
                                    SPModel.setLoginStatus(mContext, false);
                                    SPModel.setCookies(mContext, "");
                                    SPModel.setCookiesStr(mContext, "");
                                    SPModel.setUserId(mContext, "0");
                                    SPModel.setUserName(mContext, "");
                                    SPModel.setNickName(mContext, "");
                                    SPModel.setLoginStatus(mContext, false);
                                }
                                showData();
                            }
                        }
                    });
                }
            }).start();
        }
    }

    @OnClick({R.id.tv_name, R.id.bind_phone_tip, R.id.iv_avatar, R.id.imv_setting, R.id.imv_subsidiary, R.id.imv_account, R.id.imv_customer, R.id.task_lobby,
            R.id.message_icon, R.id.scan_user_info, R.id.ll_gifts, R.id.money_by_share, R.id.mine_coupon, R.id.ll_played, R.id.ll_wallet, R.id.ll_collection,
            R.id.guangfangrenzheng, R.id.ll_trademoney, R.id.imv_gift})
    public void click(View view) {
        // Most targets send a logged-out user to LoginActivity and open their own screen only when
        // the login flag is set. The customer service, download centre, share, bind tip and
        // verification badge cases skip that check.
        switch (view.getId()) {
            case R.id.bind_phone_tip:
                // The decision rests on the tip text, so a tip that shows a bound number, masked
                // or full, gives the already-bound toast instead of the dialog.
                if (bindPhoneTip.getText().toString().equals(mContext.getResources().getString(R.string.click_bind_phone))) {
                    new BindPhoneDialog(getActivity()).show();
                } else {
                    ToastUtils.showShortToast(mContext, R.string.complete_bind_tip);
                }

                break;
            case R.id.guangfangrenzheng:
                // Opens real-name verification only while the user is not verified; for a verified
                // user the tap does nothing.
                if (!SPModel.getRealNameVerified(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), RealNameActivity.class);
                }
                break;
            case R.id.imv_account:
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(getActivity(), AccountSecurityActivity.class);
                }
                break;
            case R.id.imv_customer:
                //客服
                JumpUtils.Jump2OtherActivity(getActivity(), CustomerActivity.class);
                break;
            case R.id.imv_setting:
                //下载中心
                JumpUtils.Jump2OtherActivity(getActivity(), GameDownloadCenterActivity.class);
                break;
            case R.id.imv_subsidiary:
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(getActivity(), AllSubsidiaryActivity.class);
                }
                break;
            case R.id.iv_avatar:
                if (SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), AccountInfoActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.ll_collection:
                //收藏
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(getActivity(), MyCollectionActivity.class);
                }
                break;

            case R.id.imv_gift:
            case R.id.ll_gifts:
                //礼包
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(getActivity(), MyGiftsActivity.class);
                }
                break;

            case R.id.ll_played:
                //已玩
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                        JumpUtils.Jump2OtherActivity(getActivity(), MyPlayedActivity.class);
                }
                break;
            case R.id.ll_trademoney:
                //提现
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                    // The bundle carries the page address under "open_url" and the title under
                    // "open_title"; the task_lobby case passes the same two keys.
                    Bundle tixianUrl = new Bundle();
                    tixianUrl.putString("open_url", HttpConstants.URL_GET_TIXIAN_URL);
                    tixianUrl.putString("open_title", "提现");
                    JumpUtils.Jump2OtherActivity(getActivity(), TaskWebActivity.class, tixianUrl);
                }
                break;
            case R.id.ll_wallet:
                //充值
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(getActivity(), RechargeActivity.class);
                }
                break;
            case R.id.message_icon:
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(getActivity(), MessageActivity.class);
                }
                break;
            case R.id.mine_coupon:
                //优惠券
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(getActivity(), MyCouponListActivity.class);
                }
                break;
            case R.id.money_by_share:
                ToastUtils.showShortToast(mContext, "敬请期待");
                break;
            case R.id.scan_user_info:
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(getActivity(), AccountInfoActivity.class);
                }
                break;
            case R.id.task_lobby:
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("open_url", HttpConstants.URL_GET_LOTTERY_WEB_LIST);
                    bundle.putString("open_title", "任务管理");

                    JumpUtils.Jump2OtherActivity(getActivity(), TaskWebActivity.class, bundle);
                }
                break;
            // Tapping the name leads to login only when logged out; while logged in the tap does
            // nothing.
            case R.id.tv_name:
                if (!SPModel.getLoginStatus(mContext)) {
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this fragment after destruction, since the
        // subscribers use its views and context.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessevent(MessageEvent messageEvent) {
        // Redraws from storage first, then offers phone binding to a logged-in user with no stored
        // phone whose login count is below 2: a count of 1 shows the dialog, and 2 does not.
        showData();
        if (SPModel.getLoginStatus(mContext) && SPModel.getLoginNum(mContext) < 2 && TextUtils.isEmpty(SPModel.getTelephone(mContext))) {
            new BindPhoneDialog(getActivity()).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreditEvent(CreditEvent creditEvent) {
        // Only the experience and credit texts are refreshed from storage, with no request, so
        // whatever code stored these values before posting the event decides what shows.
        tvMyBindingCoins.setText(SPModel.getUserExperience(mContext));
        tvMyPoints.setText(SPModel.getUserCredit(mContext));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayCompleteEvent(PayCompleteEvent completeEvent) {
        // A finished payment triggers the same background refresh as onResume, so the balances
        // update without leaving the page.
        payFinish();
    }

    @Override
    public void initImmersionBar() {
        // Sets a transparent status bar with dark icons; fitsSystemWindows(false) lets the layout
        // draw under the bar.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.transparent).init();
    }

}
