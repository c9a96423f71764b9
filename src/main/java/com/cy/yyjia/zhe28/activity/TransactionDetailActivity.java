/*
 * Shows one account listing offered for sale, loaded by its id, and lets the user buy or share it.
 * activityStart checks real-name verification and passes the id as the "roleId" extra. onCreate
 * reads that extra, and requestDetailData fetches the detail into the shared info field.
 * setDisplayData renders info, and the purchase and share actions read it, so both do nothing
 * until a load has succeeded. Purchase opens a phone-verification dialog whose result becomes pay
 * parameters for PayActivity; screenshots are laid out as tiles sized by their shape, and each
 * opens a full viewer at its own position.
 */
package com.cy.yyjia.zhe28.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.TransactionDetailMoreAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.SellSubsidiaryInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.BuyPhoneTipDialog;
import com.cy.yyjia.zhe28.dialog.BuyerTipDialog;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.dialog.TransactionTipDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.utils.SystemUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.ScreenShot;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideRoundTransform;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

/**
 * 出售小号详情
 */
public class TransactionDetailActivity extends BaseActivity {

    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.td_title)
    TextView title;
    @BindView(R.id.rl_role_image)
    ImageView roleImage;
    @BindView(R.id.td_role_name)
    TextView roleName;
    @BindView(R.id.td_district_service)
    TextView districtService;
    @BindView(R.id.td_role)
    TextView tdRole;
    @BindView(R.id.td_role_consumed)
    TextView roleConsumed;
    @BindView(R.id.td_role_price)
    TextView rolePrice;
    @BindView(R.id.td_shelves_time)
    TextView shelvesTime;
    @BindView(R.id.td_recommend_reason)
    TextView recommendReason;
    @BindView(R.id.td_purchase)
    Button tdPurchase;
    @BindView(R.id.ll_screen)
    LinearLayout llScreen;
    @BindView(R.id.ll_buyline)
    LinearLayout llBuyline;
    @BindView(R.id.iv_shenfenrenzheng)
    ImageView ivShenfenrenzheng;
    @BindView(R.id.iv_already_sell)
    ImageView ivAlreadySell;
    @BindView(R.id.gridView)
    GridView gridView;
    /**
     * Listing id from the "roleId" extra; it stays null when the activity is started without that
     * extra.
     */
    private String id;
    private BuyPhoneTipDialog buyPhoneTipDialog;
    /**
     * Set in onCreate before any request or click, because callbacks, dialogs and jumps all use it
     * as their context.
     */
    private Activity mActivity;
    /**
     * Parsed listing detail; it stays null until requestDetailData succeeds, and purchase and
     * share return early while it is null.
     */
    private SellSubsidiaryInfo info;
    private BuyerTipDialog buyerTipDialog;
    /**
     * Pixel height of the most recently loaded screenshot bitmap; written asynchronously by each
     * Glide target and read by the screenshot loop, and 0 before any load finishes.
     */
    private int imageHeight;
    private TransactionDetailMoreAdapter moreAdapter;
    private List<String> picList;
    private int imageWidth;

    /**
     * Returns without starting anything when SystemUtils.needVerifyRealName reports that
     * verification is still needed. context is cast to Activity, so any other Context type throws
     * ClassCastException.
     */
    public static void activityStart(Context context, String id) {
        if (SystemUtils.needVerifyRealName((Activity) context)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("roleId", id);
        Intent intent = new Intent(context, TransactionDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);

        mActivity = TransactionDetailActivity.this;

        // The id is read before init, because the detail request sends it as the listing to fetch.
        if (getIntent() != null) {
            id = getIntent().getStringExtra("roleId");
        }

        title.setText("出售小号详情");
        init();
    }

    private void init() {
        requestDetailData();

    }

    @OnClick({R.id.iv_left, R.id.iv_question, R.id.td_purchase, R.id.td_share, R.id.td_transactionrule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_question://提示
                TransactionTipDialog transactionTipDialog = new TransactionTipDialog(mActivity);
                transactionTipDialog.show();
                break;
            case R.id.td_purchase://立即购买
                // Real-name status is checked again at purchase time, and the dialog only opens
                // once the detail has loaded, since the price and ids come from info.
                if (SystemUtils.needVerifyRealName(mActivity)) {
                    return;
                }
                if (info == null) {
                    return;
                }
                buyPhoneTipDialog = new BuyPhoneTipDialog();
                Bundle bundle = new Bundle();
                // The dialog receives the sale price as its "money" argument; its callback hands
                // the entered phone number and code to buySubsidiary.
                bundle.putString("money", info.getSellMoney());
                buyPhoneTipDialog.setArguments(bundle);
                buyPhoneTipDialog.setReturnListener(new BuyPhoneTipDialog.onReturnListener() {
                    @Override
                    public void resultResut(String phoneNum, String verifCode) {
                        buySubsidiary(phoneNum, verifCode);
                    }
                });
                buyPhoneTipDialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.td_share://分享
                shareGame();
                break;
            case R.id.td_transactionrule://交易说明
                JumpUtils.Jump2OtherActivity(mActivity, TradeNoteActivity.class);
                break;

        }
    }

    /**
     * 购买小号
     */
    private void buySubsidiary(String phoneNum, String verifCode) {
        // Builds an "order" pay request from the listing's account id, the seller uid, and the
        // phone number and code the buyer entered; the empty strings fill the slots this order
        // does not use. The result is passed to PayActivity as the "pay" string.
        String params = HttpModel.getPayParams(mActivity, "order", info.getAccountId(), info.getUid(),
                "", "", "", phoneNum,
                verifCode, "", "");
        Bundle bundle = new Bundle();
        bundle.putString("pay", params);
        JumpUtils.Jump2OtherActivity(mActivity, PayActivity.class, bundle);
    }

    /**
     * 发送网络请求
     */
    private void requestDetailData() {
        // Requests the "detail" action for id; the other arguments are empty strings, null or "0"
        // for slots the detail call does not use.
        HttpModel.saleSubsidiary(mActivity, "", "detail", id, "", "", "",
                null, "", "", "0", "0", "", "", "", "", "", "", "", "", ""
                , "", new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        // If parsing yields null, nothing is rendered and info stays null, which
                        // keeps purchase and share inactive.
                        info = JsonUtils.GsonToBean(data, SellSubsidiaryInfo.class);
                        if (info != null) {
                            //界面显示数据
                            setDisplayData(info);
                            // The "more" list from the detail feeds the grid below the main
                            // listing.
                            moreAdapter = new TransactionDetailMoreAdapter(mActivity, info.getMore());
                            gridView.setAdapter(moreAdapter);
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {

                    }
                });

    }

    private void setDisplayData(SellSubsidiaryInfo info) {
        // A listing whose trade type is "buy" cannot be bought from this screen, so the button is
        // disabled.
        if (info.getTreadType().equals("buy")) {//售卖类型
            tdPurchase.setEnabled(false);
            tdPurchase.setClickable(false);
        }

        // When the viewer is the seller (stored user id equals the listing uid), the button is
        // disabled and relabelled with the listing status. A status not matched below keeps the
        // button's existing text, and "beback" appends the rejection remark after unescaping it.
        if (SPModel.getUserId(mActivity).equals(info.getUid())) {
            tdPurchase.setEnabled(false);
            tdPurchase.setClickable(false);
            String status = info.getStatus();//出售状态
            switch (status) {
                case "locking":
                    tdPurchase.setText("待支付");
                    break;
                case "sell":
                    tdPurchase.setText("出售中");
                    break;
                case "pending":
                    tdPurchase.setText("审核中");
                    break;
                case "confirm":
                    tdPurchase.setText("待确认收货");
                    break;
                case "selled":
                    tdPurchase.setText("已出售");
                    break;
                case "got":
                    tdPurchase.setText("已购买");
                    break;
                case "beback":
                    tdPurchase.setText("被驳回:" + decodeUnicode(info.getRemark()));
                    break;
                case "outline":
                    tdPurchase.setText("已下架");
                    break;
            }
        }

        // An empty verification flag is treated as "false", so the check below grays the icon.
        if (TextUtils.isEmpty(info.getIsRealNameVerified())) {
            info.setIsRealNameVerified("false");
        }

        // 未实名时将实名图标置灰
        if (!info.getIsRealNameVerified().equals("true")) {
            // Saturation 0 turns the colour matrix into grayscale, which marks the real-name badge
            // as not verified.
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
            ivShenfenrenzheng.setColorFilter(colorMatrixColorFilter);
        }

        // The sold badge shows for "confirm" and "selled" and is hidden for every other status, so
        // a reused view is reset.
        if (info.getStatus().equals("confirm") || info.getStatus().equals("selled")) {//卖出状态
            ivAlreadySell.setVisibility(View.VISIBLE);
        } else {
            ivAlreadySell.setVisibility(View.GONE);
        }
        roleConsumed.setText(info.getTotalMoney());//消费
        roleName.setText(info.getName());//账号简称
        rolePrice.setText(info.getSellMoney());//出售资费
        GlideTool.getInstance().loadImage(this, info.getGameIcon(), roleImage, 16);//游戏图标
        districtService.setText(info.getService());//区服
        tdRole.setText(info.getRoleName());//角色
        shelvesTime.setText(DateUtils.formatDates(info.getDateline()));//上架时间
        recommendReason.setText(info.getDescription());//推荐理由

        // Screenshots are rebuilt only when the list has entries; removeAllViews first keeps a
        // repeated render from stacking duplicate tiles.
        if (info.getPic() != null && info.getPic().size() > 0) {
            int screenWidth = ScreenUtils.getScreenWidth(this);
            List<String> pic = info.getPic();
            // One ScreenShot holds every URL and is shared by all tiles; each click sets its
            // position before passing it to the viewer.
            ScreenShot screenShot = new ScreenShot();
            screenShot.setPhoteUrls(pic);
            llScreen.removeAllViews();
            for (int i = 0; i < pic.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_imageview_recommend_screen, llScreen, false);
                // This load records the bitmap's pixel size and sizes the view from it. SIZE_ORIGINAL asks for the
                // source dimensions. The result arrives asynchronously and is written to fields
                // shared by every screenshot.
                Glide.with(this).asBitmap().
                        override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).
                        load(pic.get(i)).
                        transform(new GlideRoundTransform(16)).
                        into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // With a 1080px screen, a tall image gets a (1080-90)/3 = 330 by
                                // (1040/3)*1.7 = 346*1.7 = 588 tile, and a wide one gets 1040 by
                                // 1040/1.7 = 611, because integer division truncates before the
                                // casts.
                                imageHeight = resource.getHeight();
                                imageWidth = resource.getWidth();
                                LinearLayout.LayoutParams rlp = resource.getHeight() >= resource.getWidth()
                                        ? new LinearLayout.LayoutParams((screenWidth - 90) / 3, (int) (((screenWidth-40) / 3) * 1.7))
                                        : new LinearLayout.LayoutParams(screenWidth-40, (int) ((screenWidth-40) / 1.7));
                                rlp.setMargins(0,0, 20, 0);
                                view.setLayoutParams(rlp);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                // These sizes use the shared fields as they stand when the loop reaches this tile,
                // so they may hold 0 and 0, which selects the tall tile because 0 >= 0, or the
                // size of an earlier screenshot. The callback above then resizes the tile once its
                // own bitmap arrives.
                LinearLayout.LayoutParams lp=null;
                if(imageHeight>=imageWidth){
                    lp = new LinearLayout.LayoutParams((screenWidth - 90) / 3, (int) (((screenWidth-40) / 3) * 1.7));
                }else{
                    lp = new LinearLayout.LayoutParams(screenWidth-40, (int) ((screenWidth-40) / 1.7));
                }
                lp.setMargins(0,0, 20, 0);
                view.setLayoutParams(lp);

                // A second load puts the rounded image into the view itself; the bitmap load above
                // only supplies sizes.
                Glide.with(this).
                        load(pic.get(i)).
                        transform(new GlideRoundTransform(16)).
                        into((ImageView) view);
                // finalI copies the loop index so the click listener captures a fixed value for
                // this tile.
                int finalI = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        screenShot.setPosition(finalI);
                        Intent intent = new Intent();
                        intent.putExtra("phone", screenShot);
                        // NEW_TASK is set because the intent is started with the application
                        // context as its target class context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(getApplicationContext(), AppScreenActivity.class);
                        startActivity(intent);
                    }
                });
                llScreen.addView(view);
            }
        }
    }

    /**
     * unicode 转字符串
     */
    public static String decodeUnicode(String theString) {
        char aChar;
        // A null input throws NullPointerException here.
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    // Read the xxxx
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // Any non-hex character inside the four digits stops decoding with
                                // an IllegalArgumentException.
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }

    /**
     * 分享
     */
    private void shareGame() {
        if (info == null) {
            return;
        }
        // The shared link is always Globals.API_URL; only the title, description and thumbnail
        // come from the listing.
        String url = Globals.API_URL;
        String title = info.getName();
        String image = info.getGameIcon();
        UMImage image_share = new UMImage(mActivity, image);
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        // The description embeds the listing name inside the fixed text and is passed through
        // Utils.checkEmpty.
        umWeb.setDescription(Utils.checkEmpty("好游戏一起玩\r\n我正在玩[" + title + "]"));
        umWeb.setThumb(image_share);
        ShareGameDialog dialog = new ShareGameDialog(mActivity);
        dialog.share(umWeb, umShareListener);
        dialog.show();
    }

    /**
     * 分享回调
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showShortToast(mActivity, "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showShortToast(mActivity, "分享失败啦");
            if (throwable != null) {
                LogUtils.E("throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


}
