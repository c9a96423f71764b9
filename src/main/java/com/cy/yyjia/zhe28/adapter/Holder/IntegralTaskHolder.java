/*
 * Shows one points task and handles taps on it. onBind sets the task name, a progress count and a
 * button whose text and background depend on the task's complete and receive flags. onClick sends
 * logged-out users to LoginActivity and routes unfinished tasks through TaskRouter by their app
 * page. For finished tasks not yet claimed, it asks the server to claim the reward. On success it
 * marks the task claimed, shows a ReceiveCreditDialog and switches the button to the done style
 * without a rebind.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.WelfareTaskInfo;
import com.cy.yyjia.zhe28.dialog.ReceiveCreditDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.taskutils.TaskRouter;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class IntegralTaskHolder extends IViewHolderImpl<WelfareTaskInfo> {
    private TextView taskContent;
    private ImageView taskStar;
    private TextView taskReward;
    private TextView taskRewardCoins;
    private TextView taskInvite;
    private TextView taskCompleteNumber;

    /**
     * Holds the dialog from the most recent successful claim; a new one is built on each success.
     */
    private ReceiveCreditDialog creditDialog;

    @Override
    public void initView() {
        taskContent = findById(R.id.task_content);
        taskStar = findById(R.id.task_star);
        taskReward = findById(R.id.task_reward);
        taskRewardCoins = findById(R.id.task_reward_coins);
        taskInvite = findById(R.id.task_invite);
        taskCompleteNumber = findById(R.id.task_receive_number);


    }

    @Override
    public void onBind(WelfareTaskInfo data, int position) {
        //完成任务
        if (data.getComplete().equals("yes")) {
            // Only the exact flag "yes" counts as complete; any other value takes the unfinished
            // branch. getComplete() and getReceive() must be non-null because equals is called on
            // them.
            taskStar.setVisibility(View.VISIBLE);
            taskReward.setText(getContext().getResources().getString(R.string.task_reward_number, data.getCredit()));
            taskRewardCoins.setText("");
            //领取过奖励
            if (data.getReceive().equals("yes")) {
                // A claimed task gets the grey done style, and a finished but unclaimed task gets
                // the orange claim style.
                taskInvite.setText(getContext().getResources().getString(R.string.done));
                taskInvite.setTextColor(getContext().getResources().getColor(R.color.white));
                taskInvite.setBackground(getContext().getDrawable(R.drawable.shape_corner_base_gray));
            } else {
                //还没领奖励
                taskInvite.setText(getContext().getResources().getString(R.string.task_receive));
                taskInvite.setTextColor(getContext().getResources().getColor(R.color.white));
                taskInvite.setBackground(getContext().getDrawable(R.drawable.shape_corner_base_orange));
            }

        } else {
            //未完成任务
            taskStar.setVisibility(View.GONE);
            taskReward.setText(data.getShortDesc());
            // The coin text is filled only for unfinished tasks.
            taskRewardCoins.setText(getContext().getResources().getString(R.string.task_complete_reward, data.getCredit()));
            taskInvite.setText(getContext().getResources().getString(R.string.invite));
            taskInvite.setBackground(getContext().getDrawable(R.drawable.shape_round_base_color));
        }

        taskContent.setText(data.getName());
        // The progress text is filled from the completed count and the allowed times through the
        // task_complete_number string resource.
        taskCompleteNumber.setText(getContext().getResources().getString(R.string.task_complete_number, data.getCompleteNum(), data.getTimes()));


    }

    @Override
    public void onClick(final WelfareTaskInfo data) {
        super.onClick(data);
        if (SPModel.getLoginStatus(getContext())) {
            //该任务完成
            if (data.getComplete().equals("yes")) {
                //未领取该任务
                if (data.getReceive().equals("no")) {
                    //领取积分任务
                    HttpModel.getUserTaskInfo(getContext(), SPModel.getUserId(getContext()), "receiver", data.getId(), new CodeDataResult() {
                        @Override
                        public void onSuccess(String result) {
                            //领取成功
                            data.setReceive("yes");
                            creditDialog = new ReceiveCreditDialog(getContext(), getContext().getResources().getString(R.string.task_receive_notice, data.getCredit()));
                            creditDialog.showDialog();

                            //更新按钮为已完成状态
                            taskInvite.setText(getContext().getResources().getString(R.string.done));
                            taskInvite.setTextColor(getContext().getResources().getColor(R.color.white));
                            taskInvite.setBackground(getContext().getDrawable(R.drawable.shape_corner_base_gray));


                        }

                        @Override
                        public void onError(int error, String msg, Exception e) {
                            // On failure the flag and the button stay as they were; only the
                            // server message is shown.
                            ToastUtils.showShortToast(getContext(), msg);
                        }
                    });
                } else {
                    //已经领取
                    ToastUtils.showShortToast(getContext(), "该任务已经完成");

                }
            } else {
                // Unfinished tasks open the page named by getAppPage through TaskRouter, whatever
                // their receive flag.
                TaskRouter.getInstance().routerActivity(getContext(), data.getAppPage());
            }

        } else {
            // Logged-out users go to login whatever the task state; getContext() must be an
            // Activity for this cast.
            JumpUtils.Jump2OtherActivity((Activity) getContext(), LoginActivity.class);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_integral_task;
    }
}
