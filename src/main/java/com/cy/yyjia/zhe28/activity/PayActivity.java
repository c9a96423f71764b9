/*
 * Takes the extra "pay", keeps the value after its first '=', posts it as the "params" field to
 * the payment endpoint and shows the returned order. The empty layout shows loading until the
 * reply arrives, then either hides to reveal the order fields or shows a no-data state with the
 * server message. Nothing here starts a payment; the status line only reflects what the server
 * returned.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.OrderInfo;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.http.HttpClient;
import com.cy.yyjia.zhe28.http.HttpRequest;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/**
 * 下单支付：把 extra "pay"（HttpModel.getPayParams 生成的 "params=..." 表单）提交到支付接口，显示返回的订单。
 * 没有可用的支付服务，订单保持服务端给出的支付状态（新订单为待付款）
 */
public class PayActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_game_icon)
    ImageView ivGameIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_role_name)
    TextView tvRoleName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_pay_status)
    TextView tvPayStatus;
    @BindView(R.id.empty_view)
    EmptyLayout emptyLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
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
        tvTitle.setText(getResources().getString(R.string.pay_title));
        String pay = getIntent().getStringExtra("pay");
        // The loading state is set before the request so the screen never shows blank order fields
        // while waiting.
        emptyLayout.setShowType(EmptyLayout.NETWORK_LOADING);
        // The extra is a ready form body whose value is not URL-encoded; it is sent again through
        // HttpRequest, which encodes it.
        HttpRequest request = new HttpRequest();
        // A null extra sends an empty value; otherwise the text after the first '=' is kept, so
        // "params=abc" gives "abc", and with no '=' indexOf returns -1 and substring(0) keeps the
        // whole string.
        request.put("params", pay == null ? "" : pay.substring(pay.indexOf('=') + 1));
        HttpClient.getInstance().post(HttpConstants.URL_GET_PAYMENT, request.getParams(), new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                OrderInfo orderInfo = JsonUtils.GsonToBean(result, OrderInfo.class);
                // An empty or unparsable result leaves no order to show, so the no-data state
                // replaces the loading one.
                if (orderInfo == null) {
                    emptyLayout.setShowType(EmptyLayout.NODATA);
                    return;
                }
                emptyLayout.setShowType(EmptyLayout.HIDE_LAYOUT);
                GlideTool.getInstance().loadImage(mActivity, orderInfo.getGameIcon(), ivGameIcon, 16);
                tvGameName.setText(orderInfo.getGameName());
                tvOrderNumber.setText(getResources().getString(R.string.pay_order_number, orderInfo.getOrderId()));
                tvService.setText(getResources().getString(R.string.pay_service, orderInfo.getService()));
                tvRoleName.setText(getResources().getString(R.string.pay_role_name, orderInfo.getRoleName()));
                tvMoney.setText(getResources().getString(R.string.pay_money, orderInfo.getMoney()));
                // Only the exact string "success" counts as paid; any other value, including null,
                // shows as unpaid.
                tvPayStatus.setText("success".equals(orderInfo.getPayStatus()) ? R.string.pay_status_paid : R.string.pay_status_unpaid);
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // The error message becomes the no-data text, so loading is replaced by the reason
                // the order could not be fetched.
                emptyLayout.setNoDataContent(msg);
                emptyLayout.setShowType(EmptyLayout.NODATA);
            }
        });
    }
}
