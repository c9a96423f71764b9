/*
 * Shows one gift pack, chosen by the "gift_id" intent extra, and lets the user claim it or look up
 * a code already held. onCreate builds the related-gifts list and starts the detail request. A
 * successful detail request fills the views and starts a second request for other gifts of the
 * same game. The fields isReceive and giftCode are shared between the detail response, the claim
 * response and the click handler, and they decide whether a tap claims the gift or reopens the
 * code dialog. All three requests go through HttpModel.getGiftList, told apart by the mode string
 * "detail", "gift" or "list".
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.GiftDetailAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.dialog.GiftCodeDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideBlurformation;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.List;

public class GiftDetailActivity extends BaseActivity {

    @BindView(R.id.above_recycle)
    TextView aboveRecycle;
    @BindView(R.id.gift_receiver)
    RelativeLayout controlGift;
    @BindView(R.id.tv_need_integral)
    TextView giftCredit;
    @BindView(R.id.tv_gift_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_catagory_name2)
    TextView tvContent;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.gift_detail_recycle)
    RecyclerView recyclerView;
    @BindView(R.id.relate_gift)
    RelativeLayout relateGift;
    @BindView(R.id.tv_gift_instr)
    TextView tvInstr;
    @BindView(R.id.tv_gift_useage)
    TextView tvGiftUseage;
    @BindView(R.id.show_integral)
    LinearLayout showIntegral;
    @BindView(R.id.tv_gift_condition)
    TextView tvCondition;
    @BindView(R.id.tv_change_time)
    TextView tvChangeTime;
    @BindView(R.id.tv_catagory_name)
    TextView tvCatagoryName;
    @BindView(R.id.rl_get_condition)
    RelativeLayout rlGetCondition;
    @BindView(R.id.rl_change_time)
    RelativeLayout rlChangeTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_receive)
    TextView tvReceive;

    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    private GiftDetailAdapter mAdapter;
    private String giftId;
    /**
     * Code shown in GiftCodeDialog; it is only read after isReceive has been set to true.
     */
    private String giftCode;

    /**
     * Becomes true when the detail response already carries a code or a claim succeeds; nothing in
     * this class sets it back to false.
     */
    private boolean isReceive;
    private List<GiftInfo> list=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        setAndroidNativeLightStatusBar(mActivity, false);
        if (getIntent() != null) {
            // Without an intent giftId stays null and is passed to both the detail and claim
            // requests as is.
            giftId = getIntent().getStringExtra("gift_id");
        }
        tvTitle.setText("礼包详情");
        // The adapter must exist before requestData, because the related-gifts success callback
        // calls mAdapter.refreshItem.
        initAdapter();
        initToolBar();
        requestData();
    }

    @OnClick({R.id.iv_left, R.id.gift_receiver})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.gift_receiver:
                // A user who is not logged in goes to the login screen, and nothing is claimed.
                if (SPModel.getLoginStatus(mActivity) == false) {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                } else {
                    // Once a code is held, the cached code is shown again with no new request.
                    if (isReceive) {
                        tvReceive.setText(R.string.gift_code_search);
                        new GiftCodeDialog(mActivity, giftCode).show();
                    } else {
                        receiveGift();
                    }
                }
                break;
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;

        }

    }

    protected void initToolBar() {

    }
    private void initAdapter() {
        mAdapter = new GiftDetailAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);

        // The divider thickness comes from the item_line dimension, and its colour is
        // spacing_line_thick.
        recyclerView.addItemDecoration(new SpacingItemDecoration(mActivity, LinearLayoutManager.VERTICAL,
                getResources().getDimensionPixelSize(R.dimen.item_line), R.color.spacing_line_thick));
    }


    private void requestData() {
        // The gift id fills the fifth argument here, while getGiftRelate passes the game id in the
        // fourth argument instead.
        HttpModel.getGiftList(mActivity, "detail", SPModel.getUserId(mActivity), "",giftId, "", "", "", new CodeDataResult() {
            @Override
            public void onSuccess(String body) {
                // If the body does not parse, nothing is shown and the related list is never
                // requested.
                GiftInfo giftInfo = JsonUtils.GsonToBean(body, GiftInfo.class);
                if (giftInfo!=null){
                    getGiftRelate(giftInfo.getGameId());
                    setDetailInfo(giftInfo);
                }

            }

            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }
    //领取礼包
    private void receiveGift(){
        // The code is the "code" field of a successful body, as in GameGiftsHolder. It is cached so
        // later taps skip the network.
        HttpModel.getGiftList(mActivity, "gift", SPModel.getUserId(mActivity), "",giftId, "", "", "", new CodeDataResult() {
            @Override
            public void onSuccess(String giftCode) {
                // The parameter giftCode holds the whole response body, and the code itself is
                // taken from its "code" field on the next lines.
                if (giftCode!=null){
                    isReceive=true;
                    GiftDetailActivity.this.giftCode=JsonUtils.getObjectJson(giftCode,"code");
                    tvReceive.setText(R.string.gift_code_search);
                    new GiftCodeDialog(mActivity,GiftDetailActivity.this.giftCode).show();
                    ToastUtils.showShortToast(mActivity,R.string.receive_successful);
                }else {
                   ToastUtils.showShortToast(mActivity,R.string.receive_failure);
                }

            }

            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showShortToast(mActivity,R.string.receive_failure);
            }
        });
    }
    //在界面上设置信息
    private void setDetailInfo(GiftInfo giftInfo) {
        // Null, empty and the literal text "null" all count as no code. For example, a code of
        // "null" leaves isReceive false, so a tap tries to claim.
        if (giftInfo.getCode()!=null&&giftInfo.getCode().length()>0&&!giftInfo.getCode().equals("null")){
            isReceive=true;
            giftCode=giftInfo.getCode();
        }
        tvName.setText(giftInfo.getName());
        tvContent.setText(giftInfo.getGameName());
        tvInstr.setText(Html.fromHtml(giftInfo.getContent()));
        tvGiftUseage.setText(Html.fromHtml(giftInfo.getHowToUser()));
        tvCatagoryName.setText(giftInfo.getCategoryName());
        String timeNow;
        // When both start and end are "0", there is no time window and the permanent-validity text
        // is shown.
        if (giftInfo.getStartTime().equals("0")&&giftInfo.getEndTime().equals("0")){
            timeNow="永久有效";
            tvStartDate.setText(timeNow);
        }else {
            // The times arrive as seconds and are multiplied by 1000 for DateUtils; for example,
            // "60" becomes 60000 ms. A non-numeric value makes Long.valueOf throw
            // NumberFormatException.
            String startTime=DateUtils.formatTime(Long.valueOf(giftInfo.getStartTime())*1000);
            String endTime=DateUtils.formatTime(Long.valueOf(giftInfo.getEndTime())*1000);
            tvStartDate.setText(getString(R.string.gift_detail_time,startTime,endTime));
        }
        // The percent string must be an integer: "35" sets the bar to 35 and the label to "35%".
        progressBar.setProgress(Integer.parseInt(giftInfo.getPercent()));
        tvPercent.setText(giftInfo.getPercent()+"%");
        // The same icon is loaded twice, once sharp into ivIcon and once blurred as the background
        // ivBg.
        GlideTool.getInstance().loadImage(mActivity,giftInfo.getIcon(),ivIcon,16);
        Glide.with(mActivity)
                .load(giftInfo.getIcon())
                .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mActivity)))
                .into(ivBg);

        // This uses the same no-code rule as the isReceive check, so the button label matches what
        // a tap will do.
        if (!TextUtils.isEmpty(giftInfo.getCode())&&!giftInfo.getCode().equals("null")){
            tvReceive.setText(R.string.gift_code_search);
        }
        // A credit of null or "0" hides both credit rows; any other value, such as "10", shows
        // "需要10积分".
        if (giftInfo.getCredit()!=null&&!giftInfo.getCredit().equals("0")){

            tvCondition.setText("需要"+giftInfo.getCredit()+"积分");
            rlGetCondition.setVisibility(View.VISIBLE);
            showIntegral.setVisibility(View.VISIBLE);
        }else {
            showIntegral.setVisibility(View.GONE);
            rlGetCondition.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(giftInfo.getServicelife())){
            tvChangeTime.setText(giftInfo.getServicelife());
            rlChangeTime.setVisibility(View.VISIBLE);
        }else {
            rlChangeTime.setVisibility(View.GONE);
        }
        // This row checks only for null or empty, so it is shown for any non-empty code string.
        if (!TextUtils.isEmpty(giftInfo.getCode())){
            tvCode.setText(giftInfo.getCode());
            llCode.setVisibility(View.VISIBLE);
        }else {
            llCode.setVisibility(View.GONE);
        }
    }
    private void getGiftRelate(String gameId) {
        HttpModel.getGiftList(mActivity, "list", SPModel.getUserId(mActivity), gameId, "", "", "1", "8", new CodeDataResult() {
            @Override
            public void onSuccess(String body) {
                // An empty or missing "list" field changes nothing. A list that parses as empty
                // hides the whole related-gifts section.
                String list=JsonUtils.getObjectJson(body,"list");
                if (!TextUtils.isEmpty(list)){
                    List<GiftInfo> giftList=JsonUtils.jsonToList(list,GiftInfo.class);
                    if (giftList!=null&&giftList.size()>0){
                        mAdapter.refreshItem(giftList);
                    }else {
                        relateGift.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }
}
