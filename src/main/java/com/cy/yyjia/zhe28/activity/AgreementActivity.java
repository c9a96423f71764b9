/*
 * Shows one agreement-style text page, chosen by the "site_help_key" intent extra. onCreate sets
 * the title from that key, shows a loading state and starts the fetch. requestData calls
 * HttpModel.getAgreement, reads the JSON field named by the same key and renders it as HTML.
 * Missing content or a failed request leaves a clickable empty layout that retries the request.
 */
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

public class AgreementActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;
    /**
     * Key from the intent extra: it picks the title and also names the JSON field read from the
     * response. It stays null when there is no intent or extra, and then none of the title checks
     * match, because each one calls equals on the literal.
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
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
        if (getIntent() != null) {
            type = getIntent().getStringExtra("site_help_key");
        }
        // Each check is a separate if with a distinct literal, so at most one title is set; an
        // unrecognised key leaves the layout's default title.
        if ("agreement".equals(type)) {
            tvTitle.setText(getResources().getString(R.string.user_agreement));
        }
        if ("feedback".equals(type)) {
            tvTitle.setText(getResources().getString(R.string.service_agreement));
        }
        if ("privacyPolicy".equals(type)) {
            tvTitle.setText(getResources().getString(R.string.privacy_policy));
        }
        if ("aboutus".equals(type)) {
            tvTitle.setText(getResources().getString(R.string.about_us));
        }
        if ("purchaseSubsidiary".equals(type)) {
            tvTitle.setText(getResources().getString(R.string.purchase_subsidiary));
        }
        // show type 2: loading
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        // Tapping the empty layout, which is shown after a failure or empty content, switches back
        // to loading and sends the same request again.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
                requestData();
            }
        });

        requestData();
    }

    private void requestData() {
        HttpModel.getAgreement(mActivity, new CodeDataResult() {
            @Override
            public void onSuccess(String dataJson) {
                // The overlay is hidden first and shown again below if the field turns out to be
                // missing or empty.
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                String html = JsonUtils.getObjectJson(dataJson, type);
                // For example, with type "agreement" and a payload whose "agreement" field holds
                // HTML markup, that markup is rendered; a null or zero-length result is treated as
                // no data.
                if (html != null && html.length() > 0) {
                    tvContent.setText(Html.fromHtml(html));
                } else {
                    emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // Any request failure shows the same retryable empty state as missing content.
                emptyLayout.setShowType(EmptyLayout.NODATA_ENABLE_CLICK);
            }
        });
    }
}
