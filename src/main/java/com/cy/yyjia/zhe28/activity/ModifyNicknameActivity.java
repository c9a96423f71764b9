/*
 * Lets the user change their nickname. The field is filled from the stored nickname the first time
 * it gains focus. The right-hand action checks that the field is not empty and sends it through
 * HttpModel.setUserInfo. On success the new value is saved to SPModel, a NickNameEvent is posted
 * on the default EventBus and the screen closes. A failed request only shows a toast and leaves
 * the screen open for another try.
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

public class ModifyNicknameActivity extends BaseActivity {
    @BindView(R.id.edt_keyword)
    ClearEditText edtKeyword;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Stays true until a stored nickname has been copied into the field. If nothing is stored, the
     * flag never clears, so every later focus gain checks preferences again.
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
        tvTitle.setText(getResources().getString(R.string.modify_nick_name));
        // The field is filled on focus rather than directly here. Once it has been filled,
        // clearing firstFocus stops later focus changes from overwriting what the user typed.
        edtKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && firstFocus) {
                    if (!TextUtils.isEmpty(SPModel.getNickName(mActivity))) {
                        edtKeyword.setText(SPModel.getNickName(mActivity));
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
                // An empty field never reaches the network; the user gets a prompt toast instead.
                if (!TextUtils.isEmpty(edtKeyword.getText().toString())) {
                    modifyNickName();
                } else {
                    ToastUtils.showShortToast(mActivity, getResources().getString(R.string.modify_name));
                }
                break;
        }
    }

    private void modifyNickName() {
        // Only the nickname slot is filled, next to the stored user id and the fixed "setInfo"
        // action; every other string argument is sent empty.
        HttpModel.setUserInfo(mActivity, SPModel.getUserId(mActivity), "setInfo", edtKeyword.getText().toString(),
                "", "", "", "", "", "", "", "", "", "", new CodeDataResult() {
                    @Override
                    public void onSuccess(String result) {
                        // The saved value is read from the field again when the response arrives,
                        // not captured when the request was built.
                        SPModel.setNickName(mActivity, edtKeyword.getText().toString());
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
