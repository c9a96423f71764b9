/*
 * Shows the details of one payment order. onCreate reads "orderId" from the intent, and initData
 * requests that order through HttpModel.getPaymentInfo with the "detail" action and the stored
 * user id. On success the JSON result is parsed into an OrderInfo and written into the bound
 * views. getStatus turns the server's pay status into a label, which is used both for display and
 * to decide whether the pay module is shown. Clicks on the back arrow finish the screen, and the
 * copy label puts the displayed order number on the clipboard.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.OrderInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.od_pay_module)
    RelativeLayout payModule;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.od_order_number)
    TextView orderNumber;
    @BindView(R.id.od_order_copy)
    TextView orderCopy;
    @BindView(R.id.od_order_status)
    TextView orderStatus;
    @BindView(R.id.od_order_time)
    TextView orderTime;
    @BindView(R.id.od_role_image)
    ImageView roleImage;
    @BindView(R.id.od_game_name)
    TextView gameName;
    @BindView(R.id.btn_order)
    Button btnDownload;
    @BindView(R.id.od_district_service)
    TextView districtService;
    @BindView(R.id.od_role_name)
    TextView roleName;
    @BindView(R.id.od_pay_tip)
    TextView payTip;
    @BindView(R.id.od_role_price)
    TextView rolePrice;
    @BindView(R.id.btn_cancel_order)
    Button btnCancelOrder;
    @BindView(R.id.od_surplus_time)
    TextView surplusTime;
    @BindView(R.id.btn_purchase)
    LinearLayout btnPurchase;

    /**
     * Stays null when the activity has no intent, and is passed on to the request unchanged.
     */
    private String orderId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText("交易详情");
        if (getIntent() != null) {
            orderId = getIntent().getStringExtra("orderId");
        }
        initData(orderId);
    }

    @OnClick({R.id.iv_left, R.id.od_order_copy, R.id.btn_order, R.id.btn_purchase, R.id.btn_cancel_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.od_order_copy:
                ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the text currently shown, so before the response arrives it copies
                // whatever the layout initially holds.
                copy.setPrimaryClip(ClipData.newPlainText("Label", orderNumber.getText().toString()));
                ToastUtils.showShortToast(mActivity, "复制成功");
                break;
        }
    }

    private void initData(String orderId) {
        HttpModel.getPaymentInfo(mActivity, "detail", "", orderId, SPModel.getUserId(mActivity), "", "", " ", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                // A null result leaves every view as the layout defined it.
                if (result != null) {
                    OrderInfo orderInfo = JsonUtils.GsonToBean(result, OrderInfo.class);
                    orderNumber.setText(orderInfo.getOrderId());
                    orderStatus.setText(getStatus(orderInfo.getPayStatus()));
                    districtService.setText(orderInfo.getService());
                    roleName.setText(orderInfo.getRoleName());
                    rolePrice.setText(orderInfo.getMoney());
                    GlideTool.getInstance().loadImage(mActivity, orderInfo.getGameIcon(), roleImage, 16);
                    gameName.setText(orderInfo.getGameName());
                    orderTime.setText(DateUtils.formatDates(orderInfo.getDateline()));
                    // Compares labels rather than raw codes: "no" maps to "待付款" and shows the pay
                    // module, while "success" or any other status hides it and sets the tip to
                    // "已付".
                    if (getStatus(orderInfo.getPayStatus()).equals("待付款")) {
                        payModule.setVisibility(View.VISIBLE);
                    } else {
                        payModule.setVisibility(View.GONE);
                        payTip.setText("已付");
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // On failure only the server message is shown, and the views keep their layout
                // defaults.
                ToastUtils.showShortToast(getApplication(), msg);
            }
        });
    }

    /**
     * Exact, case-sensitive match that expects a non-null status; any value other than "no" or
     * "success", for example "fail", yields "付款失败".
     */
    private String getStatus(String status) {
        if (status.equals("no"))
            return "待付款";
        else if (status.equals("success"))
            return "已付款";
        else
            return "付款失败";
    }
}
