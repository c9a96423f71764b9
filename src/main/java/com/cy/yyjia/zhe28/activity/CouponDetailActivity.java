/*
 * Shows the details of one coupon whose id arrives in the coupon_id intent extra. onCreate sets
 * the title and sends a single detail request. On success the JSON is parsed into a CouponInfo and
 * setCouponDetial fills the card; on failure the views stay as the layout defines them. The usage
 * state string decides the badge, the button text and whether the card is greyed out.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.cy.yyjia.zhe28.bean.CouponInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;

public class CouponDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_yhq_money_tip)
    TextView tvYhqMoneyTip;
    @BindView(R.id.tv_yhq_title)
    TextView tvYhqTitle;
    @BindView(R.id.tv_yhq_title2)
    TextView tvYhqTitle2;
    @BindView(R.id.tv_yhq_desc)
    TextView tvYhqDesc;
    @BindView(R.id.tv_yhq_desc2)
    TextView tvYhqDesc2;
    @BindView(R.id.tv_yhq_gamename)
    TextView tvYhqGameName;
    @BindView(R.id.tv_yhq_date2)
    TextView tvYhqDate2;
    @BindView(R.id.tv_yhq_money)
    TextView tvYhqMoney;
    @BindView(R.id.tv_yhq_money2)
    TextView tvYhqMoney2;
    @BindView(R.id.tv_yhq_date)
    TextView tvYhqDate;
    @BindView(R.id.iv_overdue)
    ImageView ivOverdue;
    @BindView(R.id.iv_used)
    ImageView ivUsed;
    @BindView(R.id.btn_receive)
    Button btnReceive;
    @BindView(R.id.ll_yhq_list_item)
    LinearLayout llYhqListItem;
    @BindView(R.id.rl_coupon_item_bg)
    RelativeLayout rlCouponItemBg;
    @BindView(R.id.tv_yhq_money_litte)
    TextView tvYhqMoneyLittle;
    /**
     * Read from the intent in onCreate and sent unchanged with the detail request; it stays null
     * when there is no intent or no such extra.
     */
    private String couponId;
    @BindView(R.id.tv_yhq_catename)
    TextView tvYhqCatename;
    @BindView(R.id.ll_cate)
    LinearLayout llCate;
    /**
     * The last coupon passed to setCouponDetial, stored even when that value is null.
     */
    CouponInfo couponInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_detail;
    }

    @OnClick({R.id.iv_left})

    public void click(View view){
        switch (view.getId()){
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        if(getIntent()!=null){
            couponId = getIntent().getStringExtra("coupon_id");

        }
        tvTitle.setText("优惠券详情");
        requestData();
    }

    private void  requestData(){

        HttpModel.getCouponDetail(mActivity, couponId,new CodeDataResult() {
            @Override
            public void onSuccess(String dataJson) {
               // A null parse result skips rendering entirely.
               CouponInfo data =  JsonUtils.GsonToBean(dataJson,CouponInfo.class);
                if(data!=null){
                    setCouponDetial(data);
                }
            }

            @Override
            public void onError(int errCode, String errMsg,Exception e) {

            }
        });
    }
    private void setCouponDetial(CouponInfo data) {
        couponInfo = data;
        if(data==null){
            return;
        }
        // An empty amount is replaced, so the two amount views show 0 and 0.00.
        if(TextUtils.isEmpty(data.getAmount())){
            data.setAmount("0.00");
        }
        tvYhqTitle.setText(data.getTitle());
        tvYhqTitle2.setText(data.getTitle());
        tvYhqDesc2.setText(data.getDesc());
        // The condition value is wrapped between 满 and 可用, so 100 becomes 满100可用.
        tvYhqDesc.setText("满"+data.getUseCondition()+"可用");
        // The validity range is start and end joined by 至; only the first date view gets the label
        // string in front.
        tvYhqDate.setText(mActivity.getResources().getString(R.string.coupon_validity_date)+ data.getStart()+"至"+data.getEnd());
        tvYhqDate2.setText(data.getStart()+"至"+data.getEnd());
        tvYhqGameName.setText(data.getName());
        tvYhqMoney2.setText(data.getAmount());
        // The category row is hidden when the coupon has no category name.
        if(TextUtils.isEmpty(data.getCateName())){
            llCate.setVisibility(View.GONE);
        }else{
            llCate.setVisibility(View.VISIBLE);
            tvYhqCatename.setText(data.getCateName());
        }
        // Only the integer part goes into the large amount view: 12.50 splits into 12 and 50, and
        // 12 is shown, while tvYhqMoney2 holds the full 12.50.
        String[] money = data.getAmount().split("\\.");
        tvYhqMoney.setText(money[0]);
        // Default button text, replaced below when the coupon is used or expired.
        btnReceive.setText(mActivity.getResources().getString(R.string.coupon_btn_use));
        // The state string true means used and beOverdue means expired; any other value keeps the
        // button enabled with the use label.
        if(data.getIsUse().equals("true")){ //已使用
            ivUsed.setVisibility(View.VISIBLE);
            btnReceive.setEnabled(false);
            btnReceive.setText(mActivity.getResources().getString(R.string.coupon_btn_already_used));
        }
        if(data.getIsUse().equals("beOverdue")){ // 已过期
            ivOverdue.setVisibility(View.VISIBLE);
            btnReceive.setEnabled(false);
            btnReceive.setText(mActivity.getResources().getString(R.string.coupon_btn_already_overdue));
        }

        // Both used and expired coupons get the disabled background and grey text on the amount,
        // small amount, condition and amount tip views.
        if(data.getIsUse().equals("true") || data.getIsUse().equals("beOverdue")){
            btnReceive.setEnabled(false);
            rlCouponItemBg.setBackground(mActivity.getResources().getDrawable(R.drawable.coupon_item_bg_disable));
            tvYhqMoney.setTextColor(mActivity.getResources().getColor(R.color.font_color_coupon_gray));
            tvYhqMoneyLittle.setTextColor(mActivity.getResources().getColor(R.color.font_color_coupon_gray));
            tvYhqDesc.setTextColor(mActivity.getResources().getColor(R.color.font_color_coupon_gray));
            tvYhqMoneyTip.setTextColor(mActivity.getResources().getColor(R.color.font_color_coupon_gray));


        }

    }
    @Override
    protected  void  onDestroy(){
        super.onDestroy();
    }
}
