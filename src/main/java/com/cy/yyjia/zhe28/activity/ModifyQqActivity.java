/*
 * Lets the user change their QQ number, with the same flow as the nickname screen. The stored
 * value fills the field on its first focus, and a non-empty entry is sent through HttpModel.setQQ.
 * On success the value is written to SPModel, a NickNameEvent is posted and the screen closes. On
 * failure only a toast is shown.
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
import com.cy.yyjia.zhe28.event.NickNameEvent;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

public class ModifyQqActivity extends BaseActivity {
    @BindView(R.id.edt_keyword)
    ClearEditText edtKeyword;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Cleared only after a stored QQ value has been copied in, so an empty store is checked again
     * on each focus gain.
     */
    private boolean firstFocus = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.modify_qq));
        // The screen reuses the shared edit layout, so only the title and this hint set it apart
        // from the nickname screen.
        edtKeyword.setHint("请输入QQ");
        edtKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && firstFocus) {
                    if (!TextUtils.isEmpty(SPModel.getQq(mActivity))) {
                        edtKeyword.setText(SPModel.getQq(mActivity));
                        firstFocus = false;
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(this);
                break;
            case R.id.tv_right:
                // Blank input shows a prompt toast and sends no request.
                if (!TextUtils.isEmpty(edtKeyword.getText().toString())) {
                    modifyQq();
                } else {
                    ToastUtils.showShortToast(mActivity, getResources().getString(R.string.modify_qq_name));
                }
                break;
        }
    }

    private void modifyQq() {
        // The field is read when the request is built, and read again in onSuccess when it is
        // saved, so both reads must see the same text.
        HttpModel.setQQ(mActivity, "qq", SPModel.getUserId(mActivity), edtKeyword.getText().toString(), new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                SPModel.setQq(mActivity, edtKeyword.getText().toString());
                // Posts the same no-argument event type as the nickname screen, so listeners for
                // that event also hear about QQ changes.
                EventBus.getDefault().post(new NickNameEvent());
                JumpUtils.finish(mActivity);
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showShortToast(mActivity, R.string.update_fail);
            }
        });
    }
}
