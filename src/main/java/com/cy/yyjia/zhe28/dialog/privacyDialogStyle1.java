/*
 * Shows a full-screen consent dialog that explains data collection and device permissions, and
 * asks the user to agree before going on. The constructor inflates the layout and sends every
 * tappable control to onClick. onClick turns taps into clickOk or clickCancel calls on the
 * supplied listener and dismisses the dialog. The body text comes from addClickablePart, which
 * wraps each 《…》 title in a ClickableSpan that opens SimpleWebViewActivity with a page URL from
 * HttpConstants. Confirming needs the agreement checkbox to be ticked, and tapping the agreement
 * row toggles that box.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.SimpleWebViewActivity;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.interfaces.onDialogClickListener;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

public class privacyDialogStyle1 extends Dialog implements View.OnClickListener {

    /**
     * Host activity, used as the inflation and toast context and as the starting point for every
     * page a link opens.
     */
    private Activity mActivity;
    /**
     * Receives the user's decision: clickOk after a confirmed agreement, clickCancel from either
     * cancel control.
     */
    private onDialogClickListener logoutListener;
    private Button btnOK;
    private View btnCancel;
    private Button mBtnCancel;

    /**
     * Agreement checkbox, which must be checked before a tap on btn_ok is accepted.
     */
    private CheckBox mCheckBox;
    private View mLlAgreement;
    private View mLlContent1;
    private View mLlContent2;
    /**
     * Opaque purple shared by every link span in addClickablePart; the tip span draws grey
     * instead.
     */
    int colorClickable = Color.parseColor("#8C7BFD");

    /**
     * Builds the whole view during construction, so the dialog can be shown as soon as the
     * constructor returns.
     */
    public privacyDialogStyle1(Activity activity, onDialogClickListener listener) {
        super(activity, R.style.custom_dialog);
        this.mActivity = activity;
        this.logoutListener = listener;
        init();
    }

    private void init() {
        // The no-title feature must be requested before setContentView, or Android rejects the
        // request.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, R.layout.dialog_get_permission_style_1, null);
        setContentView(view);
        // A transparent window background plus MATCH_PARENT on both axes lets the layout itself
        // draw the card over the whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        btnOK = view.findViewById(R.id.btn_ok);
        btnOK.setOnClickListener(this);

        initPrivacy(view);

        mCheckBox = view.findViewById(R.id.btnAgreement);

        mBtnCancel = view.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(this);
        // onClick also answers the agreement line and the text-style cancel
        view.findViewById(R.id.llAgreement).setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);

        mLlContent1 = view.findViewById(R.id.llContent1);
        mLlContent2 = view.findViewById(R.id.llContent1);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_ok) {
            // If the layout has no btnAgreement, the lookup gives null, the consent check is
            // skipped and OK goes straight through.
            if (mCheckBox != null) {
                if (!mCheckBox.isChecked()) {
                    ToastUtils.showShortToast(mActivity, "请勾选同意协议");
                    return;
                }
            }
            // In this style the dialog is dismissed before the listener hears clickOk.
            dismiss();
            if (logoutListener != null) {

                logoutListener.clickOk();
            }
        } else if (id == R.id.tvCancel) {
            logoutListener.clickCancel();
            dismiss();
        } else if (id == R.id.llAgreement) {

            // Tapping anywhere on the agreement row flips the checkbox, so the row acts like the
            // box itself.
            mCheckBox.setChecked(!mCheckBox.isChecked());

        } else if (id == R.id.btn_cancel) {
            logoutListener.clickCancel();
            dismiss();
        }
    }

    /**
     * 设置隐私弹窗内容
     */
    private void initPrivacy(View view) {
        TextView tvPrivacyContent = view.findViewById(R.id.tvPrivacyContent);
        // LinkMovementMethod routes touches to the ClickableSpans; without it the titles are
        // coloured but do nothing when tapped.
        tvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        // The SPANNABLE buffer keeps the spans attached after setText, and every title looked up
        // in addClickablePart must appear in this text.
        tvPrivacyContent.setText(addClickablePart("在您使用28手游App功能时，我们将收集您的设备信息、操作日志及浏览记录等信息。\n\n " +
                        "在您使用28手游App其中的内容上传、游戏下载、游戏预约、分享、评论、收藏、安全风控、一键登录、 " +
                        "设备识别服务（例如IMEI、IMSI、与设备序列号）时 我们需要获取您设备的相机权限、相册权限、日历权限、设备存储权限、电话权限。\n\n" +
                        "您可以在相关页面访问、修改、删除您的个人信息或管理您的授权。\n\n" +
                        "您可以通过阅读完整的《28手游隐私政策》、《28手游用户协议》、《第三方信息共享清单》、《应用权限使用规则》来了解详细信息\n\n" +
                        "《28手游隐私政策》可在我的页面,点击设置按钮，进入设置页面的关于我们，找到隐私政策入口。"),

                TextView.BufferType.SPANNABLE);
    }

    /**
     * 设置可点击内容
     */
    private SpannableStringBuilder addClickablePartTip(String str) {
        // Marks a single span from the first full-width '（' to just past the first ') '. It opens
        // the agreement URL in whatever app handles ACTION_VIEW, drawn grey with no underline.
        SpannableStringBuilder spann = new SpannableStringBuilder(str);
        // 协议部分
        int start = str.indexOf("（");
        int end = str.indexOf(") ") + 1;
        spann.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Uri uri = Uri.parse(HttpConstants.URL_APP_AGREEMENT);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(it);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff999999"));    //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        }, start, end, 0);
        return spann;
    }

    /**
     * 设置可点击内容
     */
    private SpannableStringBuilder addClickablePart(String str) {
        // Adds five spans, each coloured colorClickable with no underline, and each passing a page
        // URL to SimpleWebViewActivity under the "game_id" key. Every searched title must occur in
        // str: a missing one leaves indexOf at -1, and setSpan throws IndexOutOfBoundsException.
        SpannableStringBuilder spann = new SpannableStringBuilder(str);
        // 隐私协议部分
        int start = str.indexOf("《");
        // The first 《 in this text opens 《28手游隐私政策》 in the fourth paragraph, and the +1 makes the
        // exclusive end include its closing 》.
        int end = str.indexOf("》") + 1;
        spann.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle arguments = new Bundle();
                arguments.putString("game_id", HttpConstants.URL_PRIVACY);
                JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, arguments);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);    //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        }, start, end, 0);
        //用户协议部分
        int userStart = str.indexOf("《28手游用户协议》");
        // Span ends are exclusive. 《28手游用户协议》 is 10 characters (8 inside plus 2 brackets), so
        // start + 10 ends just after its 》.
        int userEnd = userStart + 10;
        spann.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle arguments = new Bundle();
                arguments.putString("game_id", HttpConstants.URL_APP_AGREEMENT);
                JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, arguments);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);    //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        }, userStart, userEnd, 0);

        //第三方信息共享清单
        int share = str.indexOf("《第三方信息共享清单》");
        // 《第三方信息共享清单》 is 11 characters: 9 inside plus the two brackets.
        int shareEnd = share + 11;
        spann.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                Bundle arguments = new Bundle();
                arguments.putString("game_id", HttpConstants.URL_THIRD_INFO);
                JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, arguments);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);    //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        }, share, shareEnd, 0);

        //应用权限使用规则
        int rules = str.indexOf("《应用权限使用规则》");
        // 《应用权限使用规则》 is 10 characters: 8 inside plus the two brackets.
        int rulesEnd = rules + 10;
        spann.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle arguments = new Bundle();
                arguments.putString("game_id", HttpConstants.URL_USE_RULES);
                JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, arguments);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);    //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        }, rules, rulesEnd, 0);
        //隐私政策
        int lstart = str.lastIndexOf("《");
        // lastIndexOf picks the title in the final paragraph, giving a second link to the same
        // privacy page as the first span.
        int lend = str.lastIndexOf("》") + 1;
        spann.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle arguments = new Bundle();
                arguments.putString("game_id", HttpConstants.URL_PRIVACY);
                JumpUtils.Jump2OtherActivity(mActivity, SimpleWebViewActivity.class, arguments);

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(colorClickable);    //设置文字颜色
                ds.setUnderlineText(false);      //设置无下划线
            }
        }, lstart, lend, 0);
        return spann;
    }
}
