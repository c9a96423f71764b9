/*
 * Shows one trade record in a list row, drives its actions and keeps a countdown updated once a
 * second. initView looks up the views and hooks the countdown label's attach and detach to start
 * or stop the countdown. onBind fills the texts, then picks the status colour, view visibility and
 * button from the status string, wires the confirm or take-down request, and for "confirm"
 * restarts the countdown. A Timer thread posts message 0 to uiHandler each second, which runs
 * updateTime on the handler's thread to redraw the time left before the bound item's confirm
 * deadline. The bound item sits in sellSubsidiaryInfo, which the timer, the attach listener and
 * the request callbacks all read.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.TransactionDetailActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;
import com.cy.yyjia.zhe28.dialog.AccountDisputeDialog;
import com.cy.yyjia.zhe28.dialog.UseMethodDialog;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class MyTransactionHolder extends IViewHolderImpl<SellSubsidiaryInfo> {

    private TextView rtGameName;

    private TextView rtShelvesTime;

    private ImageView rlRoleImage;

    private TextView rtRoleName;

    private TextView rtDistrictService;

    private TextView rtRolePrice;

    private TextView rtRoleConsumed;

    private TextView state;

    private TextView useMethod;

    private ImageView ivQuestion;

    private TextView dispute;

    private TextView btnHandle;

    private RelativeLayout bottomModule;

    private TextView tvConfirmTime;

    /**
     * The item last bound. Request callbacks compare against it to tell whether the row still
     * shows their item, and updateTime reads its deadline from it.
     */
    private SellSubsidiaryInfo sellSubsidiaryInfo;

    /**
     * Non-null only while a countdown runs. stopTimer cancels and clears it, and the attach
     * listener tests for null so it never starts a second timer.
     */
    private Timer mTimer;

    /**
     * Seconds left to the deadline, clamped at zero and rewritten on every updateTime call.
     */
    private int balanceTime = 0;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the holder. Messages
     * posted from the Timer's background thread therefore run updateTime on that thread, where the
     * views may be touched. Only what == 0 is acted on.
     */
    private Handler uiHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 0)
                updateTime();
        }
    };

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_my_transaction;
    }

    @Override
    public void initView() {
        rtGameName = findById(R.id.rt_game_name);
        rtShelvesTime = findById(R.id.rt_shelves_time);
        rlRoleImage = findById(R.id.rl_role_image);
        rtRoleName = findById(R.id.rt_role_name);
        rtDistrictService = findById(R.id.rt_district_service);
        rtRolePrice = findById(R.id.rt_role_price);
        rtRoleConsumed = findById(R.id.rt_role_consumed);
        state = findById(R.id.transaction_state);
        useMethod = findById(R.id.use_method);
        ivQuestion = findById(R.id.iv_question);
        dispute = findById(R.id.dispute_transaction);
        btnHandle = findById(R.id.btn_handle);
        bottomModule = findById(R.id.bottom_module);
        tvConfirmTime = findById(R.id.tv_confirmTime);
        // The countdown stops when the row leaves the window, for good once the list is closed, and
        // starts again when a confirm row comes back without a rebind.
        tvConfirmTime.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The status test reads the last bound item, which a confirm or take-down callback
                // may already have changed on that same object.
                if (mTimer == null && sellSubsidiaryInfo != null && sellSubsidiaryInfo.getStatus().equals("confirm")) {
                    startTimer();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopTimer();
            }
        });
    }

    @Override
    public void onBind(SellSubsidiaryInfo data, int position) {
        rtGameName.setText(data.getGameName());
        sellSubsidiaryInfo = data;
        // Hidden first, so only the confirm branch below shows the countdown, and only after it
        // has filled in the text.
        tvConfirmTime.setVisibility(View.GONE);
        rtShelvesTime.setText(getContext().getResources().getString(R.string.update_subsidiary_time, DateUtils.formatDates(data.getDateline())));
        GlideTool.getInstance().loadImage(getContext(), data.getGameIcon(), rlRoleImage, 16);
        rtRoleName.setText(data.getRoleName());
        rtDistrictService.setText(data.getService() );

        rtRolePrice.setText("¥" +data.getSellMoney());
        rtRoleConsumed.setText("¥" +data.getTotalMoney());
        // The switch sets only the status text. The if-chain below decides colour, buttons and the
        // countdown, and for a non-"buy" confirm row it replaces this text.
        String s = data.getStatus();
        switch (s) {
            case "all":
                state.setText("全部");
                break;
            case "sell":
                state.setText("出售中");
                break;
            case "got":
                state.setText("已购买");
                break;
            case "selled":
                state.setText("已出售");
                break;
            case "outline":
                state.setText("已下架");
                break;
            case "locking":
                state.setText("待支付");
                break;
            case "pending":
                state.setText("审核中");
                break;
            case "confirm":
                state.setText("待确认收货");
                break;
            case "beback":
                String remark;
                try {
                    remark = decodeUnicode(data.getRemark());
                } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                    remark = data.getRemark();
                }
                state.setText("被驳回：" + remark);
                break;
            default:
                state.setText("");
                break;
        }

        // Cancels any countdown left by an earlier binding of this recycled holder before the new
        // status is looked at. Only the confirm branch starts another one.
        stopTimer();
        // Each branch sets only the views its status needs. A status matched by none of them, such
        // as "all" or an unknown value, changes no colour, visibility or button, so those keep
        // whatever an earlier binding left.
        if (data.getStatus().equals("confirm")) {
            // With trade type "buy" the handle button is live and sends the confirm action, and
            // the usage help is shown. Any other trade type shows only the dispute link while
            // waiting.
            if (data.getTreadType().equals("buy")) {
                state.setTextColor(getContext().getResources().getColor(R.color.btn_purchase_subsidiary));
                useMethod.setVisibility(View.VISIBLE);
                ivQuestion.setVisibility(View.VISIBLE);
                dispute.setVisibility(View.VISIBLE);
                btnHandle.setVisibility(View.VISIBLE);
                btnHandle.setText("确认收货");
                btnHandle.setEnabled(true);
                btnHandle.setOnClickListener(view -> {

                    // This sends action "confirm" with the item id and user id and leaves the
                    // other six arguments empty. On success data holds "got", so a later rebind
                    // shows it bought; the views change only while this row still shows data.
                    HttpModel.getMyTransactions(getContext(), "confirm", data.getId(), SPModel.getUserId(getContext()), "", "", "", "", "", "", new CodeMsgResult() {
                        @Override
                        public void onSuccess(String result) {
                            ToastUtils.showShortToast(getContext(), result);
                            data.setStatus("got");
                            if (sellSubsidiaryInfo != data) {
                                return;
                            }
                            state.setText("已购买");
                            btnHandle.setVisibility(View.INVISIBLE);
                            tvConfirmTime.setVisibility(View.GONE);
                        }

                        @Override
                        public void onError(int code, String msg, Exception e) {
                            ToastUtils.showShortToast(getContext(), msg);
                        }
                    });
                });

            } else {
                state.setTextColor(getContext().getResources().getColor(R.color.btn_purchase_subsidiary));
                state.setText("等待买家收货");
                // The sell/pending/beback and buyer confirm branches enable the button again. After
                // this branch it stays disabled until such a binding.
                btnHandle.setEnabled(false);
                useMethod.setVisibility(View.INVISIBLE);
                ivQuestion.setVisibility(View.INVISIBLE);
                dispute.setVisibility(View.VISIBLE);
                btnHandle.setVisibility(View.INVISIBLE);
            }


            startTimer();

            // Called straight after startTimer so the text is filled during this bind. The timer's
            // first tick, though scheduled at delay zero, runs only when the handler gets to the
            // message.
            updateTime();

            tvConfirmTime.setVisibility(View.VISIBLE);
        } else if (data.getStatus().equals("sell") || data.getStatus().equals("pending") || data.getStatus().equals("beback")) {
            state.setTextColor(getContext().getResources().getColor(R.color.green));
            useMethod.setVisibility(View.GONE);
            ivQuestion.setVisibility(View.GONE);
            dispute.setVisibility(View.GONE);
            btnHandle.setVisibility(View.VISIBLE);
            btnHandle.setText("下架");
            btnHandle.setEnabled(true);
            btnHandle.setOnClickListener(view -> {
                // This sends action "outsell" for the same item and user. On success data holds
                // "outline", and the row changes as the confirm action's does.
                HttpModel.getMyTransactions(getContext(), "outsell", data.getId(), SPModel.getUserId(getContext()), "", "", "", "", "", "", new CodeMsgResult() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.showShortToast(getContext(), result);
                        data.setStatus("outline");
                        if (sellSubsidiaryInfo != data) {
                            return;
                        }
                        state.setText("已下架");
                        btnHandle.setEnabled(false);
                        btnHandle.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        ToastUtils.showShortToast(getContext(), msg);
                    }
                });
            });
        } else if (data.getStatus().equals("outline")) {
            // The take-down is already done, so the button stays visible but disabled and serves
            // as a label.
            state.setTextColor(getContext().getResources().getColor(R.color.btn_purchase_subsidiary));
            useMethod.setVisibility(View.GONE);
            ivQuestion.setVisibility(View.GONE);
            dispute.setVisibility(View.GONE);
            btnHandle.setVisibility(View.VISIBLE);
            btnHandle.setEnabled(false);
            btnHandle.setText("已下架");
        } else if (data.getStatus().equals("got")) {
            state.setTextColor(getContext().getResources().getColor(R.color.btn_purchase_subsidiary));
            useMethod.setVisibility(View.VISIBLE);
            ivQuestion.setVisibility(View.VISIBLE);
            dispute.setVisibility(View.VISIBLE);
            // Bought items show the usage help and the dispute link but no action button.
            btnHandle.setVisibility(View.INVISIBLE);
        } else if (data.getStatus().equals("selled")) {
            state.setTextColor(getContext().getResources().getColor(R.color.btn_purchase_subsidiary));
            btnHandle.setEnabled(false);
            useMethod.setVisibility(View.GONE);
            ivQuestion.setVisibility(View.GONE);
            dispute.setVisibility(View.VISIBLE);
            btnHandle.setText("下架");
            btnHandle.setVisibility(View.INVISIBLE);

        } else if (data.getStatus().equals("locking")) {
            state.setTextColor(getContext().getResources().getColor(R.color.btn_purchase_subsidiary));
            btnHandle.setEnabled(false);
            dispute.setVisibility(View.VISIBLE);
            btnHandle.setVisibility(View.INVISIBLE);

        }

        // These listeners are set on every bind, whatever the status. Each click builds a new
        // dialog, the cast requires the holder's context to be an Activity, and the selection
        // callback does nothing.
        dispute.setOnClickListener(view -> {
            AccountDisputeDialog dialog = new AccountDisputeDialog((Activity) getContext(), new AccountDisputeDialog.OnSelectClickListener() {
                @Override
                public void sure(String payType) {
                }
            });
            dialog.show();
        });

        useMethod.setOnClickListener(view -> {
            UseMethodDialog dialog = new UseMethodDialog((Activity) getContext(), new UseMethodDialog.OnSelectClickListener() {
                @Override
                public void sure(String payType) {
                }
            });
            dialog.show();
        });
    }

    public static String decodeUnicode(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each hex digit shifts the running value left by four bits and
                                // adds the digit's value.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't') {
                        aChar = '\t';
                    } else if (aChar == 'r') {
                        aChar = '\r';
                    } else if (aChar == 'n') {
                        aChar = '\n';
                    } else if (aChar == 'f') {
                        aChar = '\f';
                    }
                    outBuffer.append(aChar);
                }
            } else {
                outBuffer.append(aChar);
            }
        }
        return outBuffer.toString();
    }

    /**
     * This overwrites mTimer, so callers must clear any earlier timer first: onBind calls
     * stopTimer, and the attach listener checks for null. The task only posts message 0, because
     * views must not be touched from the timer's own thread.
     */
    private void startTimer() {
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                uiHandler.sendEmptyMessage(0);//通知Handler更新
            }
        }, 0, 1000);//从 第0毫秒开始， 每 1000毫秒(1秒） 执行一次 TimerTask对象的 run方法
    }

    /**
     * A recycled holder must not keep the previous binding's timer running.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // Queued ticks are dropped too, so a tick posted just before the cancel cannot redraw the
        // row for a new binding.
        uiHandler.removeMessages(0);
    }

    /**
     * Does nothing while the confirm time is empty. Otherwise that value is read as a deadline in
     * epoch seconds, and the current epoch seconds are subtracted from it. Example: 3725 seconds
     * left gives hour 1, remainder 125, minutes 125/60 = 2 and seconds 125 % 60 = 5, shown as
     * 01:02:05. An hour count of 100 or more prints all its digits.
     */
    public void updateTime() {
        if (!TextUtils.isEmpty(sellSubsidiaryInfo.getConfirmTime())) { // 距离结束秒数
            Integer curTime = Integer.valueOf(String.valueOf(System.currentTimeMillis() / 1000));
            balanceTime = Integer.parseInt(sellSubsidiaryInfo.getConfirmTime()) - curTime;
            if (balanceTime < 0) balanceTime = 0;
            String hour = balanceTime / 3600 + "";
            hour = Integer.parseInt(hour) < 10 ? "0" + hour : hour;

            String min = (balanceTime % 3600) / 60 + "";
            min = Integer.parseInt(min) < 10 ? "0" + min : min;
            String sec = (balanceTime % 3600) % 60 + "";
            sec = Integer.parseInt(sec) < 10 ? "0" + sec : sec;

            // The pattern built here holds only digits and colons, which SimpleDateFormat copies
            // literally. The output is therefore the hh:mm:ss string, whatever the Date holds.
            Date date = new Date(balanceTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(hour + ":" + min + ":" + sec);
            tvConfirmTime.setText(simpleDateFormat.format(date));

        }
    }

    @Override
    public void onClick(SellSubsidiaryInfo data) {
        // Logged-in users open the detail screen for this item's id. Everyone else goes to the
        // login screen, which needs an Activity context.
        if (SPModel.getLoginStatus(getContext())) {
            TransactionDetailActivity.activityStart(getContext(), data.getId());
        } else {
            JumpUtils.Jump2OtherActivity((Activity) getContext(), LoginActivity.class);
        }
    }
}
