/*
 * Shows the user's invitation summary (invite count, reward total and rule text) and lets the user
 * share an invite link. The info is fetched once in onCreate and kept in inviteInfo, which the
 * share button reads later. Sharing therefore does nothing until that response has parsed into a
 * non-null object. Two buttons open the invite list and income screens, and toasts report the
 * share result.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.InvitationInfo;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class InvitationActivity extends BaseActivity {

    /**
     * Set by the single fetch in onCreate. It is null before that returns, after an error, or when
     * parsing yields null.
     */
    private  InvitationInfo inviteInfo;

    @BindView(R.id.tv_rewardnum)
    TextView tvRewardNum;
    @BindView(R.id.tv_invitenum)
    TextView tvInviteNum;
    @BindView(R.id.tv_rule)
    TextView tvRule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @OnClick({R.id.tv_share, R.id.iv_left, R.id.tv_invitenum_btn, R.id.tv_incomenum_btn})
    public void click(View view){
        switch (view.getId()){
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.tv_share:
                shareInfo();
                break;
            case R.id.tv_invitenum_btn:
                JumpUtils.Jump2OtherActivity(mActivity, InviteActivity.class);
                break;
            case R.id.tv_incomenum_btn:
                JumpUtils.Jump2OtherActivity(mActivity, IncomeActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAndroidNativeLightStatusBar(this, false);

        requestData();
    }

    private void requestData(){
        HttpModel.getInvitationInfo(mActivity, new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // The whole response is parsed as an InvitationInfo and stored even when null, so
                // shareInfo sees the same state.
                InvitationInfo info = JsonUtils.GsonToBean(result, InvitationInfo.class);
                inviteInfo = info;
                if (info != null)
                    setInvitationDetial(info);
            }

            // Errors are ignored: the counts keep whatever the layout shows and sharing stays
            // inactive.
            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }

    private void setInvitationDetial(InvitationInfo inviteInfo){
        // Empty or null counts display as "0" instead of a blank field.
        if (TextUtils.isEmpty(inviteInfo.getInviteCount()))
            tvInviteNum.setText("0");
        else
            tvInviteNum.setText(inviteInfo.getInviteCount());
        if (TextUtils.isEmpty(inviteInfo.getInviteReward()))
            tvRewardNum.setText("0");
        else
            tvRewardNum.setText(inviteInfo.getInviteReward());
        // The rule text is shown as returned, with no fallback.
        tvRule.setText(inviteInfo.getInviteRule());
    }

    private void shareInfo(){
        // Does nothing until requestData has stored an InvitationInfo.
        if (inviteInfo != null) {
            String inviteUrl = inviteInfo.getInviteUrl();
            String inviteTitle = inviteInfo.getInviteTitle();
            String invitePic = inviteInfo.getInvitePic();

            // The picture value becomes the link thumbnail; the title and description come from
            // the same info.
            UMImage image = new UMImage(mActivity, invitePic);
            UMWeb web = new UMWeb(inviteUrl);
            web.setTitle(inviteTitle);//标题
            web.setDescription(inviteInfo.getInviteDesc());
            web.setThumb(image);;  //缩略图

            ShareGameDialog shareDialog = new ShareGameDialog(mActivity);
            // Web content and the listener are set on the dialog before it is shown.
            shareDialog.share(web,umShareListener);
            shareDialog.show();
        }
    }

    /**
     * Only success and error give feedback; cancel and start are left empty.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA media) {
            ToastUtils.showShortToast(mActivity, "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShortToast(mActivity, "分享失败啦");
            // The throwable may be null, so its message is logged only when one is present.
            if(t!=null){
                LogUtils.E("throw:"+t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA media) {
        }

        @Override
        public void onStart(SHARE_MEDIA media) {
        }
    };
}
