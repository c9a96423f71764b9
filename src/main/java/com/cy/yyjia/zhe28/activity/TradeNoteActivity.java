package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;

/**
 * 交易须知：站点帮助中 "purchaseSubsidiary" 一项的 HTML
 */
public class TradeNoteActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_note;
    }

    @OnClick(R.id.iv_left)
    public void click(View view) {
        if (view.getId() == R.id.iv_left) {
            JumpUtils.finish(mActivity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.lbl_td_transactionrule));
        emptyLayout.setShowType(2);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(2);
                requestData();
            }
        });
        requestData();
    }

    private void requestData() {
        HttpModel.getAgreement(mActivity, new CodeDataResult() {
            @Override
            public void onSuccess(String dataJson) {
                emptyLayout.setShowType(4);
                String html = JsonUtils.getObjectJson(dataJson, "purchaseSubsidiary");
                if (html != null && html.length() > 0) {
                    tvContent.setText(Html.fromHtml(html));
                } else {
                    emptyLayout.setShowType(5);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                emptyLayout.setShowType(5);
            }
        });
    }
}
