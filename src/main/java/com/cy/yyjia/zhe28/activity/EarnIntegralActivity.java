/*
 * Shows the points screen: the user's point total, a seven-slot check-in strip, a check-in button
 * and a task list. onCreate builds the task list first, shows the stored total, then loads
 * check-in state and tasks through HttpModel. Check-in requests ("info" to read, "sign" to check
 * in) redraw the strip through setCheckDisplay, save new totals in SPModel and post a CreditEvent,
 * which this activity also receives to refresh the total. The isChecked flag is set on each redraw
 * and decides whether the button sends a check-in or only shows a tip. The EventBus registration
 * made in onCreate is undone in onDestroy.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.AllTaskRewordAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.AllWelfareTaskInfo;
import com.cy.yyjia.zhe28.bean.MessageEvent;
import com.cy.yyjia.zhe28.bean.SignInfo;
import com.cy.yyjia.zhe28.bean.UserInfo;
import com.cy.yyjia.zhe28.dialog.ReceiveCreditDialog;
import com.cy.yyjia.zhe28.event.CreditEvent;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 赚积分界面
 */
public class EarnIntegralActivity extends BaseActivity {
    @BindView(R.id.integral)
    TextView integral;
    @BindView(R.id.mine_integral)
    TextView mineIntegral;
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.today_integral)
    TextView todayIntegral;
    @BindView(R.id.today_integral_task)
    RecyclerView taskRecyclerview;
    @BindView(R.id.integral_check_now)
    ImageView integralCheckNow;
    @BindView(R.id.integral_detail)
    TextView integralDetail;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    /**
     * Labels for the seven slots; setCheckDisplay indexes it with 0 to 6, so it must keep seven
     * entries.
     */
    private String[] dayNumber = {"第1天", "第2天", "第3天", "第4天", "第5天", "第6天", "第7天"};
    /**
     * Consecutive check-in days from the server reply, or 0 when logged out; only its value modulo
     * 7 is drawn.
     */
    private int signDays;
    /**
     * Date of the last check-in in DateUtils.formatDate form, compared with today's formatted date
     * to set isChecked; stays null until a sign-info reply arrives.
     */
    private String checkLastTime;
    private AllTaskRewordAdapter taskAdapter;
    /**
     * True when the last check-in fell on today; the check-in button then only shows a tip instead
     * of sending another "sign" request.
     */
    private boolean isChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initTask must run before init, because init starts requestTaskData, and both its
        // callback and the empty-view click use taskAdapter.
        initTask();
        initCredit();
        init();
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .init();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earn_integral;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessevent(MessageEvent event) {
        initCredit();
        showDate();
        requestTaskData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreditEvent(CreditEvent event) {
        initCredit();
    }

    private void init() {
        showDate();
        // Retrying from the empty layout shows the loading state and empties the list before
        // refetching, so old rows do not stay visible while the new request runs.
        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
                taskAdapter.clear();
                requestTaskData();
            }
        });
        requestTaskData();
    }

    private void initCredit() {
        // Logged-out users see 0 rather than any stored value.
        if (SPModel.getLoginStatus(mActivity)) {
            mineIntegral.setText(SPModel.getUserCredit(mActivity));
        } else {
            mineIntegral.setText("0");
        }
    }

    @OnClick({R.id.integral_check_now, R.id.integral_detail, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.integral_detail:
                Bundle bundle = new Bundle();
                bundle.putString("open_sort", "creditRecord");
                JumpUtils.Jump2OtherActivity(EarnIntegralActivity.this, OpenActivity.class, bundle);
                break;
            case R.id.integral_check_now:
                // Logged out: open login. Logged in and already checked in today: show a tip only.
                // Otherwise send the "sign" request.
                if (SPModel.getLoginStatus(mActivity)) {
                    if (isChecked) {
                        ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.task_complete_check_tip));
                    } else {
                        requestSignInfo(SPModel.getUserId(mActivity), "sign");
                    }

                } else {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void showDate() {
        // Logged in: the server reply sets signDays and redraws the strip. Logged out: the strip
        // is drawn with nothing checked, and checkLastTime keeps whatever value it had.
        if (SPModel.getLoginStatus(mActivity)) {
            requestSignInfo(SPModel.getUserId(mActivity), "info");
        } else {
            signDays = 0;
            setCheckDisplay();
        }
    }

    private void initTask() {
        taskAdapter = new AllTaskRewordAdapter();
        taskRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView.ItemDecoration decoration = new SpacingItemDecoration(
                this,
                RecyclerView.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.item_line),
                R.color.spacing_line_thick);
        taskRecyclerview.addItemDecoration(decoration);
        taskRecyclerview.setAdapter(taskAdapter);
    }

    /**
     * op goes to the server unchanged; "sign" additionally makes a successful reply show the
     * reward dialog. Failures only show the server message.
     */
    private void requestSignInfo(String uid, final String op) {
        HttpModel.getUserCheckInfo(mActivity, uid, op, new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                String signinfo = JsonUtils.getObjectJson(result, "signInfo");
                String usrInfo = JsonUtils.getObjectJson(result, "userInfo");
                UserInfo userInfo = JsonUtils.GsonToBean(usrInfo, UserInfo.class);
                SignInfo signInfo = JsonUtils.GsonToBean(signinfo, SignInfo.class);
                // Day count and last time arrive as strings and are parsed here; lastTime is in
                // seconds, so it is multiplied by 1000 before formatting as milliseconds.
                signDays = Integer.valueOf(signInfo.getSignDays());
                checkLastTime = DateUtils.formatDate(Long.valueOf(signInfo.getLastTime()) * 1000);

                setCheckDisplay();
                // The reward shown is the credit list entry for the current day count: with
                // signDays 3, index 2 is used.
                if (op.equals("sign")) {
                    String tip = getResources().getString(R.string.task_receive_notice,
                            signInfo.getCredit().get(signDays - 1));
                    new ReceiveCreditDialog(mActivity, tip).showDialog();
                }
                // Totals are saved before CreditEvent is posted, because onCreditEvent reads them
                // back from SPModel.
                SPModel.setUserExperience(mActivity, userInfo.getAllExperience());
                SPModel.setUserCredit(mActivity, userInfo.getAllCredit());
                EventBus.getDefault().post(new CreditEvent());
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }

    private void setCheckDisplay() {
        // Only progress within the current seven-day cycle is drawn: signDays 9 gives checkedDays
        // 2, so slots 0 and 1 get the checked icon and colour and slots 2 to 6 the unchecked ones;
        // signDays 7 gives 0, so no slot is checked.
        int checkedDays = signDays % 7;
        String today = DateUtils.formatDate(System.currentTimeMillis());
        // The strip is rebuilt from scratch on each call, so repeated redraws do not stack extra
        // slots.
        llScreen.removeAllViews();
        for (int i = 0; i < 7; i++) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(mActivity)
                    .inflate(R.layout.item_recyclerview_integral_checkin, llScreen, false);
            final ImageView imageView = layout.findViewById(R.id.check_in);
            TextView textView = layout.findViewById(R.id.check_in_day);
            textView.setText(dayNumber[i]);
            if (i <= checkedDays - 1) {
                Glide.with(mActivity).load(R.drawable.icon_integral_checked).into(imageView);
                textView.setTextColor(mActivity.getResources().getColor(R.color.checked_integral_day));
            } else {
                Glide.with(mActivity).load(R.drawable.icon_integral_uncheck).into(imageView);
                textView.setTextColor(mActivity.getResources().getColor(R.color.uncheck_integral_day));
            }
            llScreen.addView(layout);
        }

        // Both strings come from DateUtils.formatDate, so a match means the last check-in fell on
        // today. isChecked is set from this comparison on every redraw.
        if (today.equals(checkLastTime)) {
            isChecked = true;
            integralCheckNow.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_integral_had_checked));
        } else {
            isChecked = false;
            integralCheckNow.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.icon_integral_to_check));
        }
    }

    private void requestTaskData() {
        // Logged-out users request the list with uid "0".
        String uid = "0";
        if (SPModel.getLoginStatus(mActivity)) {
            uid = SPModel.getUserId(mActivity);
        }
        HttpModel.getUserTaskInfo(mActivity, uid, "list", "", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // The empty layout is hidden first, then shown again as a clickable no-data view
                // when the reply is empty, has no "list" field, or parses to a null or empty list.
                emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                if (!TextUtils.isEmpty(result)) {
                    String object = JsonUtils.getObjectJson(result, "list");
                    if (!TextUtils.isEmpty(object)) {
                        List<AllWelfareTaskInfo> list = JsonUtils.jsonToList(object, AllWelfareTaskInfo.class);
                        if (list != null && list.size() > 0) {
                            taskAdapter.refreshItem(list);
                        } else {
                            emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                        }
                    } else {
                        emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                    }
                } else {
                    emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // The clickable no-data view lets the user retry through the listener set in init.
                emptyView.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }
}
