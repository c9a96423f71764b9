/*
 * Runs the screen where a user lists one of their game sub-accounts for sale. The game and
 * sub-account come from launch extras or from picker screens returned through onActivityResult,
 * while the text rows are filled by SubsidiaryInfoDialog instances whose confirm callback routes
 * each value by type code to its row. Up to six images are picked, shown in a grid with delete
 * buttons, and kept as two parallel lists: file paths and Base64 JPEG strings. Typing a price
 * updates a live proceeds estimate. Confirming checks the form and opens a dialog that returns a
 * phone number and SMS code; only that callback sends the sale request through HttpModel.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.BuyerTipDialog;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.dialog.MobileTypeDialog;
import com.cy.yyjia.zhe28.dialog.SubsidiaryInfoDialog;
import com.cy.yyjia.zhe28.dialog.SubsidiaryPhoneTipDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.DeletePictureView;
import com.cy.yyjia.zhe28.widget.ItemMenuView;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideEngine;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.util.LinkedList;
import java.util.List;

public class SellSubsidiaryActivity extends BaseActivity {

    /**
     * Type codes that SubsidiaryInfoDialog hands back through its confirm callback;
     * judgeDialogResult uses them to pick which row receives the entered text.
     */
    public static final int TYPE_DESCRIPTION = 4;
    public static final int TYPE_DISTRIST = 1;
    public static final int TYPE_NAME = 2;
    public static final int TYPE_NAME2 = 3;
    public static final int TYPE_SUBPASS = 5;

    /**
     * Shared by both the game picker and the sub-account picker launches, so onActivityResult
     * handles either result the same way.
     */
    private final static int REQUEST_ADD_SAL = 0x01;

    private MobileTypeDialog mobileTypeDialog;
    private BuyerTipDialog buyerTipDialog;
    private SubsidiaryPhoneTipDialog sellerTipDialog;
    private SubsidiaryInfoDialog subsiDialog;

    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.add_sale_game)
    ItemMenuView addSaleGame;
    @BindView(R.id.add_sale_subsidiary)
    ItemMenuView addSaleSubsidiary;
    @BindView(R.id.sale_subsidiary_district)
    ItemMenuView saleSubsidiaryDistrict;
    @BindView(R.id.add_mobile_type)
    ItemMenuView addMobileType;
    @BindView(R.id.sale_subsidiary_price)
    EditText saleSubsidiaryPrice;
    @BindView(R.id.limit_by_share)
    TextView saleLimit;
    @BindView(R.id.sale_subsidiary_password)
    ItemMenuView saleSubsidiaryPassword;
    @BindView(R.id.sale_subsidiary_confirm)
    Button saleSubsidiaryConfirm;

    @BindView(R.id.subsidiary_role_name2)
    ItemMenuView productName2;
    @BindView(R.id.subsidiary_role_name)
    ItemMenuView productName;

    @BindView(R.id.subsidiary_image)
    GridLayout llGallery;
    @BindView(R.id.add_subsidiary_image)
    ImageView addImageView;
    //商品描述
    @BindView(R.id.sale_subsidiary_description)
    ItemMenuView saleSubsidiaryDescription;
    @BindView(R.id.compute_price_module)
    RelativeLayout computePriceModule;
    @BindView(R.id.money_by_share)
    TextView computeMoney;

    /**
     * pictureList holds the local paths of the chosen images in grid order. updatePictures holds
     * the Base64 JPEG of each one at the same index, and it is the list sent with the sale
     * request.
     */
    private List<String> pictureList = new LinkedList<>();
    private List<Uri> pictureUris = new LinkedList<>();
    private List<String> updatePictures = new LinkedList<>();

    /**
     * Proceeds figure from the price watcher, formatted to two decimals; it is passed to the sale
     * tip dialog as "money".
     */
    private String earnGoldCoin;
    private float imageWidth;              //图片宽
    private float imageHeight;            //图片高

    private String gameName;
    private String gameIcon;
    private String gameId;

    /**
     * Sent as the sub-account id in the sale request; set from the launch extras or from a picker
     * result.
     */
    private String subsidiaryId;
    private String subsidiaryName;
    private String gameType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_subsidiary;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText("出售小号");
        tvRight.setText("交易须知");
        tvRight.setVisibility(View.VISIBLE);
        titleBar.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
        // The sub-account name and id are taken only when the id extra is non-empty, so an empty
        // id leaves both fields null and the row blank.
        if (getIntent() != null) {
            gameName = getIntent().getStringExtra("gameName");
            gameIcon = getIntent().getStringExtra("gameIcon");
            gameId = getIntent().getStringExtra("gameId");
            gameType = getIntent().getStringExtra("gameType");
            if (getIntent().getStringExtra("subsidiaryId") != null
                    && !TextUtils.isEmpty(getIntent().getStringExtra("subsidiaryId"))) {
                subsidiaryName = getIntent().getStringExtra("subsidiaryName");
                subsidiaryId = getIntent().getStringExtra("subsidiaryId");
            }
        }
        // init must run after the extras are read, because it fills rows from gameName and
        // subsidiaryName and normalizes gameType.
        init();
        //实时更新金币收益
        saleSubsidiaryPrice.setHint("不低于" + Globals.MONEY_MIN + "元");
        saleSubsidiaryPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(saleSubsidiaryPrice.getText().toString())) {
                    computeMoney.setVisibility(View.GONE);
                } else {
                    try {
                        // Fee = PROFIT_FEE percent of the price, with PROFIT_FEE_LOW as a floor.
                        // If PROFIT_FEE were 5 and PROFIT_FEE_LOW 1, a price of 10 gives a fee of
                        // 0.5, below the floor, so proceeds are 10 − 1 = 9.00; a price of 100
                        // gives a fee of 5, so proceeds are 0.95 × 100 = 95.00.
                        if (Float.valueOf(Globals.PROFIT_FEE) * 0.01 * Float.valueOf(saleSubsidiaryPrice.getText().toString()) < Float.valueOf(Globals.PROFIT_FEE_LOW) * 1) {
                            earnGoldCoin = String.valueOf(String.format("%.2f", Float.valueOf(saleSubsidiaryPrice.getText().toString())  -Float.valueOf(Globals.PROFIT_FEE_LOW) * 1));
                        } else {
                            earnGoldCoin = String.valueOf(String.format("%.2f", (1 - Float.valueOf(Globals.PROFIT_FEE) * 0.01) * Float.valueOf(saleSubsidiaryPrice.getText().toString())));
                        }
                        computeMoney.setVisibility(View.VISIBLE);
                        computeMoney.setText(getResources().getString(R.string.compute_money, earnGoldCoin));
                    } catch (NumberFormatException e) {
                        computeMoney.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void init() {
        addSaleGame.setData(gameName);
        // The limit text shows the fee as a percentage next to the minimum fee, the same two
        // values the price watcher uses.
        saleLimit.setText(getResources().getString(R.string.sale_limit, Globals.PROFIT_FEE + "%", Globals.PROFIT_FEE_LOW));
        if (subsidiaryName != null && !TextUtils.isEmpty(subsidiaryName)) {
            addSaleSubsidiary.setData(subsidiaryName);
        }

        // A missing gameType becomes "", so the later gameType.equals calls here, in the confirm
        // branch and in sellSubsidiary never run on null.
        if(TextUtils.isEmpty(gameType)){
            gameType = "";
        }

        // The mobile-type row is shown and required only when gameType is exactly "gameapp".
        if (!gameType.equals("gameapp")) {
            addMobileType.setVisibility(View.GONE);
        } else {
            addMobileType.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_left, R.id.sale_subsidiary_confirm, R.id.sale_subsidiary_district, R.id.subsidiary_role_name2, R.id.sale_subsidiary_password,
            R.id.subsidiary_role_name, R.id.add_subsidiary_image, R.id.add_sale_game, R.id.add_sale_subsidiary, R.id.add_mobile_type, R.id.tv_right, R.id.sale_subsidiary_description})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_right:
                JumpUtils.Jump2OtherActivity(mActivity, TradeNoteActivity.class);
                break;

            case R.id.add_sale_game:
                Intent intent1 = new Intent(this, AllSubsidiaryActivity.class);
                startActivityForResult(intent1, REQUEST_ADD_SAL);
                break;

            case R.id.add_sale_subsidiary:
                // The sub-account picker is scoped to a game, so it is blocked until a game id
                // exists.
                if (TextUtils.isEmpty(gameId)) {
                    ToastUtils.showShortToast(this, "请先选择游戏");
                    break;
                }
                Intent intent2 = new Intent(this, SubsidiaryBelongGameActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("game_name", gameName);
                bundle.putBoolean("isSellSubsidiary", true);
                bundle.putString("game_Id", gameId);
                bundle.putString("game_icon", gameIcon);
                bundle.putString("game_type", gameType);
                intent2.putExtras(bundle);
                startActivityForResult(intent2, REQUEST_ADD_SAL);
                break;

            case R.id.sale_subsidiary_district:
                // The last argument is passed through unchanged to
                // SubsidiaryInfoDialog.newInstance; this screen does not read it.
                initDialog(getResources().getString(R.string.subsidiary_district), getResources().getString(R.string.subsidiary_district_tip), 0);
                break;

            case R.id.subsidiary_role_name:
                initDialog(getResources().getString(R.string.sale_name), getResources().getString(R.string.subsidiary_name_tip), 6);
                break;

            case R.id.subsidiary_role_name2:
                initDialog(getResources().getString(R.string.sale_name2), getResources().getString(R.string.subsidiary_name_tip2), 0);
                break;

            case R.id.add_subsidiary_image:
                chooseAlbum();
                break;

            case R.id.sale_subsidiary_description:
                initDialog("商品描述", getResources().getString(R.string.subsidiary_description_tip), 10);
                break;

            case R.id.sale_subsidiary_password:
                //二级密码
                initDialog("二级密码", getResources().getString(R.string.subsidiary_secondpass_tip), 4);
                break;

            case R.id.add_mobile_type:
                // A new dialog replaces the field on each click; onKeyDown and onDestroy only
                // reach the latest one.
                mobileTypeDialog = new MobileTypeDialog(mActivity, new MobileTypeDialog.OnSelectClickListener() {
                    @Override
                    public void sure(String str) {
                        addMobileType.setData(str);
                    }
                });
                mobileTypeDialog.show();
                break;

            case R.id.sale_subsidiary_confirm:
                //确认出售
                if (!notEmptyTip(addSaleGame, getResources().getString(R.string.add_game_tip)))
                    return;
                if (!notEmptyTip(addSaleSubsidiary, getResources().getString(R.string.add_subsi_tip)))
                    return;
                if (!notEmptyTip(saleSubsidiaryDistrict, getResources().getString(R.string.add_district_tip)))
                    return;
                if (gameType.equals("gameapp") && !notEmptyTip(addMobileType, getResources().getString(R.string.add_mobile_tip)))
                    return;
                if (!notEmptyTip(productName, getResources().getString(R.string.add_productName_tip)))
                    return;
                if (!notEmptyTip(productName2, getResources().getString(R.string.add_productName_tip2)))
                    return;
                if (TextUtils.isEmpty(saleSubsidiaryPrice.getText().toString())) {
                    ToastUtils.showShortToast(mActivity, getResources().getString(R.string.add_price_tip));
                    return;
                }
                float price;
                try {
                    price = Float.valueOf(saleSubsidiaryPrice.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtils.showShortToast(mActivity, getResources().getString(R.string.add_price_tip));
                    return;
                }
                // A price equal to MONEY_MIN passes; only a lower price is rejected.
                if (price < Float.valueOf(Globals.MONEY_MIN)) {
                    ToastUtils.showShortToast(mActivity, "出售的价格必须大于" + Globals.MONEY_MIN);
                    return;
                }
                //sale tip
                sellerTipDialog = new SubsidiaryPhoneTipDialog();
                Bundle bundle1 = new Bundle();
                bundle1.putString("money", earnGoldCoin);
                sellerTipDialog.setArguments(bundle1);
                sellerTipDialog.setReturnListener(new SubsidiaryPhoneTipDialog.onReturnListener() {
                    @Override
                    public void resultResut(String phone, String smscode) {
                        sellSubsidiary(phone, smscode);
                    }
                });
                sellerTipDialog.show(getSupportFragmentManager(), null);
                break;
        }
    }

    /**
     * Shows msg as a toast and returns false when the row's data is null or empty; otherwise
     * returns true without side effects.
     */
    private boolean notEmptyTip(ItemMenuView itemMenuView, String msg) {
        if (itemMenuView.getData() == null || TextUtils.isEmpty(itemMenuView.getData())) {
            ToastUtils.showShortToast(mActivity, msg);
            return false;
        }
        return true;
    }

    /**
     * Opens a fresh input dialog for one row. The dialog reports back with its own type code,
     * which decides where the text goes, so title and hint only label the dialog.
     */
    private void initDialog(String title, String hint, Integer needNum) {
        subsiDialog = SubsidiaryInfoDialog.newInstance(title, hint, needNum);
        subsiDialog.setConfirmListener(new SubsidiaryInfoDialog.onConfirmListener() {
            @Override
            public void confirmListener(String string, int judgeType) {
                judgeDialogResult(string, judgeType);
            }
        });
        subsiDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Any code other than the first four, including TYPE_SUBPASS, falls through to the second
     * password row.
     */
    private void judgeDialogResult(String msg, int type) {
        if (type == TYPE_DISTRIST) {
            saleSubsidiaryDistrict.setData(msg);
        } else if (type == TYPE_NAME) {
            productName.setData(msg);
        } else if (type == TYPE_NAME2) {
            productName2.setData(msg);
        } else if (type == TYPE_DESCRIPTION) {
            saleSubsidiaryDescription.setData(msg);
        } else {
            saleSubsidiaryPassword.setData(msg);
        }
    }

    /**
     * Packs the extras under the same keys that onCreate reads. An empty or null subsidiaryId
     * leaves the sub-account row unset on arrival.
     */
    public static void activityStart(Context context, String gameName, String gameIcon,
                                     String subsidiaryName, String subsidiaryId, String gameId, String gameType) {
        Bundle bundle = new Bundle();
        bundle.putString("gameName", gameName);
        bundle.putString("gameIcon", gameIcon);
        bundle.putString("gameId", gameId);
        bundle.putString("gameType", gameType);
        bundle.putString("subsidiaryName", subsidiaryName);
        bundle.putString("subsidiaryId", subsidiaryId);
        Intent intent = new Intent(context, SellSubsidiaryActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void chooseAlbum() {
        // Each pick allows one image up to the free slots left of six, with compression on and no camera. The result comes
        // back to onActivityResult as CHOOSE_REQUEST.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(com.cy.yyjia.zhe28.R.style.picture_choose_style)//主题样式
                .loadImageEngine(GlideEngine.createGlideEngine())//图片加载引擎 需要 implements ImageEngine 接口
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下，是否直接返回 PictureConfig.SINGLE模式下有效
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(false)//是否裁剪
                .previewImage(true)//是否可预览图片
                .minSelectNum(1)// 图片最小选择数量
                .maxSelectNum(6 - pictureList.size())
                .withAspectRatio(1, 1)
                .isMultipleSkipCrop(true)
                .cutOutQuality(50)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .rotateEnabled(false)
                .scaleEnabled(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes the mobile-type dialog if it is showing. It then closes the sale
            // dialog if it is shown, otherwise the info dialog, and finishes when neither is shown.
            // The back key event is consumed.
            if (mobileTypeDialog != null && mobileTypeDialog.isShowing()) {
                mobileTypeDialog.dismiss();
            }
            if (sellerTipDialog != null && sellerTipDialog.isAdded()) {
                sellerTipDialog.dismiss();
            } else if (subsiDialog != null && subsiDialog.isAdded()) {
                subsiDialog.dismiss();
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so a back-out from a picker keeps the current values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_SAL:
                    // Both pickers use REQUEST_ADD_SAL, so either one's result overwrites the
                    // sub-account id and name; gameId and gameName are not changed here.
                    subsidiaryId = data.getStringExtra("subsidiaryId");
                    subsidiaryName = data.getStringExtra("subsidiaryName");
                    addSaleSubsidiary.setData(subsidiaryName);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        for (int i = 0; i < selectList.size(); i++) {
                            if (selectList.get(i).isCompressed()) {
                                pictureList.add(selectList.get(i).getCompressPath());
                            } else {
                                pictureList.add(selectList.get(i).getPath());
                            }
                        }
                        // The grid is rebuilt and every image re-encoded from the whole list, so
                        // the grid children, pictureList and updatePictures stay index-aligned.
                        initPicture(pictureList);
                        getPictures(pictureList);
                    }
                    break;
            }
        }
    }

    //获取系统指定的路径
    public String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // Closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Rebuilds the image grid from scratch. It hides the static add button, shows at most six
     * thumbnails each with a delete handler, and appends a fresh add tile when fewer than six
     * images are held.
     */
    private void initPicture(List<String> pictures) {
        llGallery.setVisibility(View.VISIBLE);
        addImageView.setVisibility(View.GONE);
        llGallery.removeAllViews();
        int showCount = pictures.size() > 6 ? 6 : pictures.size();
        for (int i = 0; i < showCount; i++) {
            DeletePictureView imageView = new DeletePictureView(this);
            // Loads each image as a bitmap only to record its pixel size in imageWidth and
            // imageHeight; the loads finish asynchronously, so the fields end up with whichever
            // finishes last.
            Glide.with(mActivity)
                    .asBitmap()
                    .load(pictures.get(i))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                            imageHeight = resource.getHeight();
                            imageWidth = resource.getWidth();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
            // The thumbnail itself is loaded separately into the DeletePictureView's image view.
            GlideTool.getInstance().loadImage(mActivity, pictures.get(i), imageView.getImg(), 10);
            llGallery.addView(imageView);

            imageView.setDeleteListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 取当前位置，前面的图片删除后下标会前移
                    int index = llGallery.indexOfChild(imageView);
                    llGallery.removeView(imageView);
                    updatePictures.remove(index);
                    pictureList.remove(index);
                    // Children equal to pictures after a removal means no add tile exists, which
                    // happens only when the grid was full. For example, six images and no tile:
                    // delete one, and 5 children equal 5 paths, so a tile is added. With three
                    // images plus a tile, a delete leaves 3 children against 2 paths, so no tile
                    // is added.
                    if (llGallery.getChildCount() == pictureList.size()) {
                        setAddImageView();
                    }
                }
            });
        }

        // At six images no add tile is shown, which also keeps chooseAlbum's maxSelectNum above
        // zero when it is reached through a tile.
        if (pictures.size() < 6) {
            setAddImageView();
        }
    }

    /**
     * Re-encodes the full path list in order. Each image is downsampled by getSmallBitmap, written
     * as JPEG at quality 100, and Base64-encoded with DEFAULT flags, which wrap the output into
     * lines.
     */
    private void getPictures(List<String> selectPic) {
        Log.e("====", selectPic.get(0));
        if (selectPic != null && selectPic.size() > 0) {
            // 按完整图片列表重新编码，保持与pictureList一一对应
            updatePictures.clear();
            for (int i = 0; i < selectPic.size(); i++) {
                Bitmap bitmap = getSmallBitmap(selectPic.get(i));
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                byte[] bs = baos.toByteArray();
                String convert_pic = Base64.encodeToString(bs, Base64.DEFAULT);
                updatePictures.add(convert_pic);
            }
        }
    }


    //计算图片的缩放值
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Decodes in two passes. The first, with inJustDecodeBounds, reads only the dimensions into
     * options; the second decodes pixels at the reduced scale aimed at a 480×800 box. Returns
     * whatever the second decodeFile returns.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Calculate inSampleSize
        int w = 480;
        int h = 800;
        options.inSampleSize = calculateInSampleSize(options, w, h);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private void setAddImageView() {
        // The local variable shadows the bound addImageView field, so each call makes a new tile
        // in the grid and leaves the hidden static button untouched.
        ImageView addImageView = new ImageView(this);
        // 72×71 dp with 7 dp top and left margins. The grid receives LinearLayout params here.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(mActivity, 72), ScreenUtils.dp2px(mActivity, 71));
        layoutParams.setMargins(ScreenUtils.dp2px(mActivity, 7), ScreenUtils.dp2px(mActivity, 7), 0, 0);
        addImageView.setLayoutParams(layoutParams);
        addImageView.setImageResource(R.drawable.add_subsidiary_order_image);
        llGallery.addView(addImageView);
        addImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseAlbum();
            }
        });
    }

    //sale subsidiary
    private void sellSubsidiary(String phone, String smscode) {
        LoadingDialog.startDialog(mActivity);
        if (!notEmptyTip(addSaleGame, getResources().getString(R.string.add_game_tip))) {
            LoadingDialog.stopDialog();
            return;
        }
        if (!notEmptyTip(addSaleSubsidiary, getResources().getString(R.string.add_subsi_tip))) {
            LoadingDialog.stopDialog();
            return;
        }
        if (!notEmptyTip(saleSubsidiaryDistrict, getResources().getString(R.string.add_district_tip))) {
            LoadingDialog.stopDialog();
            return;
        }
        if (gameType.equals("gameapp")) {
            if (!notEmptyTip(addMobileType, getResources().getString(R.string.add_mobile_tip))) {
                LoadingDialog.stopDialog();
                return;
            }
        }
        if (!notEmptyTip(productName, getResources().getString(R.string.add_productName_tip))) {
            LoadingDialog.stopDialog();
            return;
        }
        if (!notEmptyTip(productName2, getResources().getString(R.string.add_productName_tip2))) {
            LoadingDialog.stopDialog();
            return;
        }
        if (TextUtils.isEmpty(saleSubsidiaryPrice.getText().toString())) {
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.add_price_tip));
            LoadingDialog.stopDialog();
            return;
        }


        String subsiPassword;
        // An unset second password is sent as an empty string rather than null.
        if (saleSubsidiaryPassword.getData() == null || TextUtils.isEmpty(saleSubsidiaryPassword.getData())) {
            subsiPassword = "";
        } else {
            subsiPassword = saleSubsidiaryPassword.getData();
        }

        // The application context is captured for the toasts, because the success path finishes
        // this activity.
        final Context context = getApplication();
        // updatePictures is sent as it stands, so it must match the grid at this point; the add
        // and delete paths keep it aligned.
        HttpModel.saleSubsidiary(mActivity, "", "sell", subsidiaryId, SPModel.getUserId(mActivity),
                saleSubsidiaryPrice.getText().toString(), saleSubsidiaryDescription.getData(), updatePictures, saleSubsidiaryDistrict.getData(),
                productName2.getData(), "0", "0", "", "", "", "", "", phone, subsiPassword, smscode,
                addMobileType.getData(), productName.getData(), new CodeDataResult() {
                    @Override
                    public void onSuccess(String content) {
                        LoadingDialog.stopDialog();
                        ToastUtils.showShortToast(context, "小号出售成功");
                        JumpUtils.Jump2OtherActivity(mActivity, SubsidiaryTransactionActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        LoadingDialog.stopDialog();
                        ToastUtils.showShortToast(context, msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mobileTypeDialog != null) {
            mobileTypeDialog.dismiss();
        }
    }
}
