/*
 * Lets the user edit one text value and returns it to the caller. The field name comes from the
 * "infoName" extra and fills both the title and the input hint. The first time the input gains
 * focus it is prefilled with the stored nickname. Saving returns the text under "resultString"
 * with RESULT_OK, while the back icon finishes without setting a result.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;

public class EditInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_keyword)
    ClearEditText edtKeyword;
    private String infoName;
    /**
     * Limits the nickname prefill to the first focus that finds a stored nickname, so refocusing
     * later keeps what the user typed; if none is stored, the flag stays true and later focuses
     * try again.
     */
    private boolean firstFocus = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // infoName keeps its default null when the extra is absent or empty.
        if (getIntent().getStringExtra("infoName") != null && !TextUtils.isEmpty(getIntent().getStringExtra("infoName"))) {
            infoName = getIntent().getStringExtra("infoName");
        }
        initView();
    }

    private void initView() {
        tvTitle.setText(infoName);
        edtKeyword.setHint("请输入" + infoName);
        edtKeyword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (firstFocus && !TextUtils.isEmpty(SPModel.getNickName(mActivity))) {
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
                // Empty input is refused with a toast and the screen stays open.
                if (!TextUtils.isEmpty(edtKeyword.getText().toString())) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("resultString", edtKeyword.getText().toString());
                    intent.putExtras(bundle);
                    EditInfoActivity.this.setResult(RESULT_OK, intent);
                    EditInfoActivity.this.finish();
                } else {
                    ToastUtils.showShortToast(mActivity, "请输入相关内容,保存内容不能为空");
                }
                break;
        }
    }
}
