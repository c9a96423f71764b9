/*
 * Customer-service screen that fetches contact details for Globals.CHANNEL_ID once in onCreate and
 * stores them in fields that the click handler reads later. Tapping the flow entry copies the
 * stored account name to the clipboard, the QQ entry opens a QQ chat, and the play-group entry
 * starts a QQ group join through a deep link. If the request fails, those three entries are
 * disabled; until it succeeds, the fields are null. The title bar is padded by the status-bar
 * height so its content sits below a transparent status bar.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.CustomerInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class CustomerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imv_flow)
    TextView imvFlow;
    @BindView(R.id.imv_qq)
    TextView imvQQ;
    @BindView(R.id.imv_play_group)
    TextView imvPlayGroup;
    @BindView(R.id.tv_kefurexian)
    TextView tvKefurexian;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    /**
     * Holds the chat name from the contact response; the flow button copies it to the clipboard.
     */
    private String publicAccout;
    private String wx;
    private String qq;
    private String playGroup;
    private String phoneNumber;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer;
    }

    /**
     * Each contact entry reads a field filled by the contact request, so a tap before that request
     * completes passes null.
     */
    @OnClick({R.id.iv_left, R.id.imv_flow, R.id.imv_qq, R.id.imv_play_group})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.imv_flow:
                copy(publicAccout);
                break;
            case R.id.imv_qq:
                openQQChart(qq);
                break;
            case R.id.imv_play_group:
                joinQQGroup(playGroup);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
        // On KITKAT and above the bar grows by the status-bar height. With a 24 px status bar, the
        // height becomes 50 dp in pixels plus 24, and the 24 px of top padding keeps the title
        // below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置沉浸式标题栏
            rlTitleBar.setPadding(0, statusBarHeight, 0, 0);
            rlTitleBar.getLayoutParams().height = ScreenUtils.dp2px(mActivity, 50.0F) + statusBarHeight;
        }
        setStatusBarColor(R.color.transparent);
        setAndroidNativeLightStatusBar(mActivity, false);

        tvTitle.setText(getResources().getString(R.string.customer_center));
        HttpModel.getContactInfo(mActivity, Globals.CHANNEL_ID, new CodeDataResult() {

            @Override
            public void onSuccess(String userInfo) {
                // The response is parsed into CustomerInfo; a null result leaves every field and
                // the complaint text unchanged.
                CustomerInfo customerInfo = JsonUtils.GsonToBean(userInfo, CustomerInfo.class);
                if (customerInfo != null) {
                    publicAccout = customerInfo.getChatname();
                    wx = customerInfo.getCustomerweixin();
                    qq = customerInfo.getCustomerqq();
                    playGroup = customerInfo.getPlayerqqAndroid();
                    phoneNumber=customerInfo.getTelphone();
                    // The complaint line reuses the customer QQ number fetched above.
                    tvKefurexian.setText("投诉建议:联系QQ"+qq);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // A failed fetch disables the three contact entries so their clicks no longer
                // fire; the back button stays active.
                imvFlow.setEnabled(false);
                imvQQ.setEnabled(false);
                imvPlayGroup.setEnabled(false);
            }
        });
    }

    /**
     * 复制
     */
    private void copy(String content) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Replaces the primary clip with the content as plain text under the label "Label".
        cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
        ToastUtils.showShortToast(mActivity, "复制成功");
    }


    /****************
     *
     * 发起添加群流程，调用 joinQQGroup(key) 即可发起手Q客户端申请加群
     *
     * @param key 由官网生成的key
     * @return 返回true表示呼起手Q成功，返回fals表示呼起失败
     ******************/
    public boolean joinQQGroup(String key) {
        Intent intent = new Intent();
        // The group key is appended to a URL-encoded QQ group link wrapped in the mqqopensdkapi
        // scheme; only the key varies.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // Any exception from startActivity, not only a missing handler, makes this return false.
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }


    /**
     * Opens a QQ chat with the given number through the mqqwpa scheme; it returns false only when
     * no activity handles the URI.
     */
    public boolean openQQChart(String QQ) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ;//uin是发送过去的qq号码
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }


}
