/*
 * Shows the details of one mall goods item, whose id comes from the "mallGoods_id" intent extra.
 * onCreate reads the id, hides the related-game section, relabels two captions, pads the toolbar
 * and then requests the detail. The parsed reply fills the name, the HTML text, the validity
 * range, the remaining percent, the icon, a blurred background and the credit cost. Tapping the
 * receive area sends a second request for the same id if the user is logged in, and opens login
 * otherwise. A reply to that request is shown in a GiftCodeDialog.
 */
package com.cy.yyjia.zhe28.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.MallGoodsInfo;
import com.cy.yyjia.zhe28.dialog.GiftCodeDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideBlurformation;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

/*
 * 商品详情activity
 */
public class MallgoodsDetailActivity extends BaseActivity {

    /**
     * Butter Knife injects each field from the view with the given id, and some ids and field
     * names differ: tv_need_integral is giftCredit, tv_catagory_name is tvContent, and content is
     * contentType.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.gift_receiver)
    RelativeLayout controlGift;
    @BindView(R.id.relate_gift)
    RelativeLayout relateGift;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.content)
    TextView contentType;
    @BindView(R.id.use_method)
    TextView userMethod;
    @BindView(R.id.tv_receive)
    TextView tvReceive;
    @BindView(R.id.show_integral)
    LinearLayout showIntegral;
    @BindView(R.id.tv_need_integral)
    TextView giftCredit;
    @BindView(R.id.tv_gift_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_gift_useage)
    TextView tvGiftUseage;
    @BindView(R.id.tv_catagory_name)
    TextView tvContent;
    @BindView(R.id.tv_gift_instr)
    TextView tvInstr;

    /**
     * Stays null if the extra is absent, and is passed unchanged to both the detail request and
     * the receive request.
     */
    private String mallGoodsId;

    /**
     * 点击事件
     */
    @OnClick({R.id.gift_receiver, R.id.iv_left})
    public void click(View v) {
        // One handler serves both bound ids, and the switch picks the action by the id of the
        // clicked view.
        switch (v.getId()) {
            case R.id.gift_receiver:
                //点击领取
                if (SPModel.getLoginStatus(mActivity)) {
                    receiveGift();
                } else {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }
                break;
            case R.id.iv_left:
                //左侧返回按钮
                JumpUtils.finish(mActivity);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏透明
        setStatusBarColor(R.color.transparent);
        // 修改状态栏字体颜色
        setAndroidNativeLightStatusBar(mActivity, false);
        // Reads the id before any request runs, because requestData uses the field as it stands
        // when called.
        if(getIntent() != null){
            mallGoodsId = getIntent().getStringExtra("mallGoods_id");
        }
        // The two setup calls only touch bound views, and the request runs last so that its
        // asynchronous reply fills views that are already set up.
        initView();
        initToolBar();
        requestData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        //隐藏相关游戏ui
        relateGift.setVisibility(View.GONE);
        // These two captions are replaced with mall-goods wording, in place of whatever the shared
        // layout shows.
        contentType.setText(getResources().getString(R.string.mall_goods_content));
        userMethod.setText(getResources().getString(R.string.mall_goods_tip));
    }

    /**
     * 请求网络数据,填充UI
     */
    private void requestData() {
        HttpModel.getMallgoodsInfo(mActivity, "detail", mallGoodsId,"","", new CodeDataResult() {
            @Override
            public void onSuccess(String result) {
                MallGoodsInfo info = JsonUtils.GsonToBean(result, MallGoodsInfo.class);
                // A reply that parses to null is treated as "not yet on shelf", and a toast is
                // shown in place of the details.
                if(info != null){
                    setDetailInfo(info);
                } else{
                    ToastUtils.showShortToast(mActivity, "当前商品正在上架中....");
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showShortToast(mActivity, msg);
            }
        });
    }

    /**
     * 领取礼包卡密
     */
    private void receiveGift() {
        HttpModel.getGiftList(mActivity, "gift", SPModel.getUserId(mActivity),
                "", mallGoodsId, "", "", "", new CodeDataResult() {

                    @Override
                    public void onSuccess(String result) {
                        // Any non-null reply counts as success, even an empty string: the raw text
                        // goes to GiftCodeDialog and the button label switches to the code-lookup
                        // string.
                        if (result != null) {
                            tvReceive.setText(R.string.gift_code_search);
                            new GiftCodeDialog(mActivity, result).show();
                            ToastUtils.showShortToast(mActivity, R.string.receive_successful);
                        } else {
                            ToastUtils.showShortToast(mActivity, R.string.receive_failure);
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        // Failures show a fixed message rather than the server's msg.
                        ToastUtils.showShortToast(mActivity, R.string.receive_failure);
                    }
                });
    }

    /**
     * 将数据设置给相应的ui
     */
    private void setDetailInfo(MallGoodsInfo mallGoodsInfo) {
        tvName.setText(mallGoodsInfo.getName());
        tvInstr.setText(Html.fromHtml(mallGoodsInfo.getContent()));
        tvGiftUseage.setText(Html.fromHtml(mallGoodsInfo.getHowToUser()));
        //开始时间和结束时间都为0时永久有效
        if(mallGoodsInfo.getStartTime().equals("0") && mallGoodsInfo.getEndTime().equals("0")){
            tvStartDate.setText("永久有效");
        } else{
            // The values are seconds given as decimal strings, so they are multiplied by 1000 to
            // get milliseconds: "1500" becomes 1500000 ms.
            String start = DateUtils.formatTime(Long.valueOf(mallGoodsInfo.getStartTime()) * 1000);
            String end = DateUtils.formatTime(Long.valueOf(mallGoodsInfo.getEndTime()) * 1000);
            tvStartDate.setText(getString(R.string.gift_detail_time, start, end));
        }

        //礼包/优惠券剩余百分比
        progressBar.setProgress(Integer.parseInt(mallGoodsInfo.getPercent()));
        tvPercent.setText(mallGoodsInfo.getPercent() + "%");
        //商品图标
        GlideTool.getInstance().loadImage(mActivity, mallGoodsInfo.getPic(), ivIcon, 16);
        //商品背景图
        Glide.with(mActivity)
                .load(mallGoodsInfo.getPic())
                .apply(RequestOptions.bitmapTransform(new GlideBlurformation(mActivity)))
                .into(ivBg);

        //商品积分部分
        if(mallGoodsInfo.getCredit() != null && !mallGoodsInfo.getCredit().equals("0")){
            showIntegral.setVisibility(View.VISIBLE);
            giftCredit.setText(mallGoodsInfo.getCredit());
        } else{
            showIntegral.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化ToolBar
     */
    protected void initToolBar() {
        // Any exception during the layout change is printed and swallowed, so the toolbar just
        // keeps its layout height.
        try {
            if (toolbar != null) {
                //获取状态栏高度
                int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
                // From KITKAT on, the status bar height is added as top padding and to the height.
                // For example, a 72 px status bar plus 50dp at density 3 (150 px) gives 222 px.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    //设置状态栏高度
                    toolbar.setPadding(0, statusBarHeight, 0, 0);
                    //toolbar高度为50dp加状态栏高度
                    toolbar.getLayoutParams().height = ScreenUtils.dp2px(mActivity, 50) + statusBarHeight;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
