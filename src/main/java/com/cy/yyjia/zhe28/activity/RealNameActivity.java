/*
 * Collects a real name and an ID number, checks that both are non-empty, and submits them through
 * HttpModel.setUserInfo under a loading dialog, using the user id read from SPModel. On success it
 * stores the verified flag locally, stops the loader and shows RealNameSuccessDialog, whose return
 * callback closes the screen. On error it stops the loader and toasts the message from the
 * callback. The back arrow and the done button share one ButterKnife click handler.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.dialog.RealNameSuccessDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class RealNameActivity extends BaseActivity {
    @BindView(R.id.edt_real_name)
    ClearEditText edtRealName;

    @BindView(R.id.edt_id_num)
    ClearEditText edtIDNum;

    /**
     * Created fresh on each successful submit and given a return listener that closes this
     * activity.
     */
    private RealNameSuccessDialog realNameSuccessDialog;

    @BindView(R.id.iv_left)
    ImageView ivLeft;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @OnClick({R.id.iv_left, R.id.btn_done})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.btn_done:
                doRealNameVerify();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(R.string.real_name_verify);
    }

    /**
     * The name is checked before the ID number, so with both empty only the name toast appears and
     * no request is sent.
     */
    private void doRealNameVerify() {
        if (TextUtils.isEmpty(edtRealName.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.realname_is_empty);
            return;
        }
        if (TextUtils.isEmpty(edtIDNum.getText().toString())) {
            ToastUtils.showShortToast(mActivity, R.string.id_card_is_empty);
            return;
        }
        LoadingDialog.startDialog(mActivity);
        // Only the two typed values vary between calls; "idcard", "86" and the empty strings are
        // fixed positional arguments of setUserInfo.
        HttpModel.setUserInfo(mActivity, SPModel.getUserId(mActivity),"idcard","","",""
                ,"","","","86","",
                edtRealName.getText().toString(),edtIDNum.getText().toString(),"",
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        // Marked verified locally as soon as the server accepts, before the dialog
                        // appears.
                        SPModel.setRealNameVerified(mActivity, true);
                        LoadingDialog.stopDialog();
                        realNameSuccessDialog = new RealNameSuccessDialog();
                        Bundle bundle;
                        bundle = new Bundle();
                        // The dialog receives an empty Bundle; nothing is put into it.
                        realNameSuccessDialog.setArguments(bundle);
                        realNameSuccessDialog.setReturnListener(new RealNameSuccessDialog.onReturnListener() {
                            @Override
                            public void resultResut() {
                                // The screen closes only through the dialog's callback, so it
                                // stays open behind the dialog until the user returns from it.
                                JumpUtils.finish(mActivity);
                            }
                        });
                        realNameSuccessDialog.show(getSupportFragmentManager(), null);
                        ToastUtils.showShortToast(mActivity, R.string.done);

                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        // The loader is stopped on both outcomes; msg is shown exactly as the
                        // callback delivers it.
                        LoadingDialog.stopDialog();
                        ToastUtils.showShortToast(mActivity, msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
}
