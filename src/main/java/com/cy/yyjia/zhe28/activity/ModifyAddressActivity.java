/*
 * Edits the user's address on a screen built from the shared edit-info layout. The first time the
 * field gains focus, it is filled with the address stored in SPModel. The save button sends an
 * "update" request with the text. On success it stores the text locally, posts a NickNameEvent on
 * the default EventBus and closes the screen.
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
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改地址
 */
public class ModifyAddressActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_keyword)
    ClearEditText edtKeyword;

    //第一次获取焦点
    private boolean firstFocus = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        initView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.modify_address));
        edtKeyword.setHint("请输入地址");
        edtKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The prefill needs focus, the first-focus flag and a non-empty stored address all
                // at once.
                if(hasFocus && firstFocus && !TextUtils.isEmpty(SPModel.getAddress(mActivity))){
                    edtKeyword.setText(SPModel.getAddress(mActivity));
                    firstFocus = false;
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
                // Empty text never reaches the server; a toast asks for an address instead.
                if (!TextUtils.isEmpty(edtKeyword.getText().toString())) {
                    modifyAddress();
                } else {
                    ToastUtils.showShortToast(mActivity, getResources().getString(R.string.modify_address_name));
                }
                break;
        }
    }

    /**
     * 修改地址
     */
    private void modifyAddress() {
        HttpModel.setAddress(mActivity, "update", edtKeyword.getText().toString(), new CodeMsgResult() {

            @Override
            public void onSuccess(String result) {
                // The local copy is written only after the server accepts the change, using the
                // field's text as it reads when the callback runs.
                SPModel.setAddress(mActivity, edtKeyword.getText().toString());
                EventBus.getDefault().post(new NickNameEvent());
                JumpUtils.finish(mActivity);
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // Failures show a fixed message and ignore the server's msg; the screen stays open
                // for another try.
                ToastUtils.showShortToast(mActivity, R.string.update_fail);
            }

        });
    }
}
