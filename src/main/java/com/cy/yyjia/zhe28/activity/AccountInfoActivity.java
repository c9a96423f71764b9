/*
 * Shows and edits the logged-in user's profile. Each onResume fetches user info from the server
 * and fills the rows, mixing server fields with address, QQ and user name cached in SPModel.
 * Tapping a row opens a binding, verification, web or editor screen. Gender changes are sent
 * immediately. An avatar is chosen through a dialog with PictureSelector (camera or gallery, 1:1
 * crop), returns through onActivityResult, and is decoded, JPEG-encoded, Base64-encoded and
 * uploaded. The activity is registered with EventBus from onCreate to onDestroy so MessageEvent
 * and NickNameEvent can refresh the avatar and the text rows.
 */
package com.cy.yyjia.zhe28.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.MessageEvent;
import com.cy.yyjia.zhe28.bean.UserInfo;
import com.cy.yyjia.zhe28.constants.HttpConstants;
import com.cy.yyjia.zhe28.dialog.AvatarChooseDialog;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.event.NickNameEvent;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.sign.Base64Coder;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ItemMenuView;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人信息
 */
public class AccountInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;

    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    @BindView(R.id.rb_no)
    RadioButton rbNo;
    @BindView(R.id.rg_gender)
    RadioGroup rgGender;

    /**
     * True when the server returned no email. It is passed unchanged as "binding_type" to
     * BindingActivity.
     */
    private boolean isEmailBind;
    /**
     * True when the server returned no phone number. It is passed as "binding_type" for the phone
     * row.
     */
    private boolean isPhoneBind;
    /**
     * True when the user info has an ID card. When true, tapping the verify row only shows a
     * toast.
     */
    private boolean isVerify;
    @BindView(R.id.imv_username)
    ItemMenuView imvUsername;
    @BindView(R.id.imv_nickname)
    ItemMenuView nickName;
    @BindView(R.id.imv_binding_email)
    ItemMenuView imvBindingEmail;
    @BindView(R.id.imv_binding_mobile_phone)
    ItemMenuView imvBindingPhone;
    @BindView(R.id.imv_update_password)
    ItemMenuView imvUpdatePwd;
    @BindView(R.id.imv_real_name_verify)
    ItemMenuView imvVerify;
    @BindView(R.id.imv_zfb)
    ItemMenuView imvZfb;

    @BindView(R.id.imv_binding_address)
    ItemMenuView imvBindingAddress;

    @BindView(R.id.imv_qq)
    ItemMenuView imvQq;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // Pairs with unregister in onDestroy. Without it, the two @Subscribe methods below never
        // run.
        EventBus.getDefault().register(this);
        tvTitle.setText(getResources().getString(R.string.edit_account_info));
        // Users logged in through a third party get no password row.
        if (SPModel.isThirdLogin(mActivity)){
            imvUpdatePwd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate refreshes the rows after returning from the
        // binding and verification screens. Errors are ignored, so the rows keep whatever they
        // last showed.
        HttpModel.getUserInfo(mActivity, SPModel.getUserId(mActivity),
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        UserInfo userInfo = JsonUtils.GsonToBean(data,UserInfo.class);
                        // If the JSON cannot be mapped, GsonToBean's null result leaves the screen
                        // unchanged.
                        if (userInfo !=null)
                            setUserInfo(userInfo);
                    }

                    @Override
                    public void onError(int code, String errorMsg, Exception exception) {

                    }
                });

    }

    /**
     * Fills every row from one UserInfo. User name, address and QQ come from SPModel rather than
     * from the server object. It also sets the binding flags used later by click.
     */
    private void setUserInfo(UserInfo userInfo){
        String userName = SPModel.getUserName(mActivity);
        imvUsername.setData(userName);
        nickName.setData(userInfo.getNickName());
        if (!TextUtils.isEmpty(userInfo.getAvatar()))
            refreshAvatar(userInfo.getAvatar());
        if (TextUtils.isEmpty(userInfo.getEmail())){
            imvBindingEmail.setData(getResources().getString(R.string.no_binding));
            isEmailBind = true;
        }else {
            imvBindingEmail.setData(userInfo.getEmail());
            isEmailBind = false;
        }

        if (TextUtils.isEmpty(userInfo.getTelphone())){
            imvBindingPhone.setData(getResources().getString(R.string.no_binding));
            isPhoneBind = true;
        }else {
            // Masks the middle four digits. For example, 13812345678 becomes 138****5678.
            // substring(7, 11) needs at least 11 characters, or it throws
            // StringIndexOutOfBoundsException.
            String phone = userInfo.getTelphone().substring(0,3) + "****" + userInfo.getTelphone().substring(7, 11);
            imvBindingPhone.setData(phone);
            isPhoneBind = false;
        }

        imvUpdatePwd.setData("点击修改");

        if (TextUtils.isEmpty(userInfo.getIdCard())){
            imvVerify.setData(getResources().getString(R.string.no_verify));
            isVerify = false;
        }else {
            imvVerify.setData(getResources().getString(R.string.already_verify));
            // Verified state is shown in green as well as with the "already verified" text.
            imvVerify.setDataColor(R.color.font_color_green);
            isVerify = true;
        }

        if (!TextUtils.isEmpty(SPModel.getAddress(mActivity))){
            imvBindingAddress.setData(SPModel.getAddress(mActivity));
        }else {
            imvBindingAddress.setData("添加地址");
        }
        if (!TextUtils.isEmpty(SPModel.getQq(mActivity))){
            imvQq.setData(SPModel.getQq(mActivity));
        }else {
            imvQq.setData("添加QQ");
        }



        // getUserSex must be non-null here. Any value other than male, female or no leaves the
        // group's checked state as it was.
        if (userInfo.getUserSex().equals("male")){
            rbMale.setChecked(true);
        }else if (userInfo.getUserSex().equals("female")){
            rbFemale.setChecked(true);
        }else if (userInfo.getUserSex().equals("no")){
            rbNo.setChecked(true);
        }

        // The listener is attached after the buttons are checked from server data, so the first
        // fill does not call modifyGender. Every later user change sends an update at once.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rbFemale.getId() == checkedId){
                    modifyGender("female");
                }else if (rbMale.getId() == checkedId){
                    modifyGender("male");
                }else {
                    // Reached for rbNo and for any other checked id, including -1 when the group
                    // is cleared.
                    modifyGender("no");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery returns a non-OK code and nothing is uploaded.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            // Both request codes fall through to the same handling, because the cropped result has
            // the same shape either way.
            case PictureConfig.CHOOSE_REQUEST:
            // REQUEST_CAMERA matches forResult in takePhotos; the album request is sent with
            // CHOOSE_REQUEST.
            case PictureConfig.REQUEST_CAMERA:
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                // Only the first item's crop output path is used. If cropping produced no path,
                // nothing happens and no loading dialog is shown.
                if (mediaList != null && mediaList.get(0).getCutPath() !=null){
                    Uri cropUri = Uri.fromFile(new File(mediaList.get(0).getCutPath()));
                    try {
                        // The loading dialog started here is stopped in uploadPic's success or
                        // error callback.
                        LoadingDialog.startDialog(mActivity);
                        InputStream in = getContentResolver().openInputStream(cropUri);
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            if (in != null) {
                                try {
                                    in.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                        uploadPic(bitmap);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }



    @OnClick({R.id.iv_left, R.id.iv_avatar,R.id.imv_update_password,R.id.imv_real_name_verify,
            R.id.imv_zfb,R.id.imv_binding_mobile_phone,R.id.imv_binding_email,R.id.imv_nickname,R.id.imv_binding_address,R.id.imv_qq})
    public void click(View v) {
        // Dispatches every row bound in the @OnClick list above by view id.
        switch (v.getId()) {

            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.iv_avatar:

                choosePic();

                break;

            case R.id.imv_update_password:
                JumpUtils.Jump2OtherActivity(mActivity, UpdatePasswordActivity.class);
                break;

            case R.id.imv_real_name_verify:
                if (isVerify) {
                    ToastUtils.showLongToast(mActivity, R.string.already_verify);
                }else {
                    Bundle bundle = new Bundle();
                    // RealNameActivity receives realCode 2 from this screen.
                    bundle.putInt("realCode",2);
                    JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class, bundle);
                }
                break;

            case R.id.imv_zfb:
                // Alipay binding is a web page opened in TaskWebActivity with a URL and a title.
                Bundle bundle = new Bundle();
                bundle.putString("open_url",HttpConstants.URL_GET_BINDZFB);
                bundle.putString("open_title","支付宝绑定");
                JumpUtils.Jump2OtherActivity(mActivity,TaskWebActivity.class,bundle);
                break;
            case R.id.imv_binding_email:
                Bundle bundle1 = new Bundle();
                // The flag from setUserInfo tells BindingActivity whether a value already exists,
                // and "_type" selects email or phone.
                bundle1.putBoolean("binding_type",isEmailBind);
                bundle1.putString("_type","email");
                JumpUtils.Jump2OtherActivity(mActivity, BindingActivity.class,bundle1);
                break;
            case R.id.imv_binding_mobile_phone:
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("binding_type",isPhoneBind);
                bundle2.putString("_type","phone");
                JumpUtils.Jump2OtherActivity(mActivity, BindingActivity.class,bundle2);
                break;
            case R.id.imv_nickname:
                JumpUtils.Jump2OtherActivity(this, ModifyNicknameActivity.class);
                break;

            case R.id.imv_binding_address:
                Bundle bundle3 = new Bundle();
                bundle3.putString("open_url", HttpConstants.URL_GET_ADDRESS);
                bundle3.putString("open_title","地址管理");
                // Address management is also a TaskWebActivity page. onNickNameEvent later
                // refreshes the address row from SPModel.
                JumpUtils.Jump2OtherActivity(mActivity,TaskWebActivity.class,bundle3);
                break;

            case R.id.imv_qq:
                // After this editor, onNickNameEvent rereads the nickname, address and QQ from
                // SPModel.
                JumpUtils.Jump2OtherActivity(this, ModifyQqActivity.class);
                break;

        }
    }

    /**
     * 修改用户性别
     */
    private void modifyGender(String gender){
        // Calls the positional setInfo request with the gender in the fifth argument and empty
        // strings everywhere else. Either result is reported only by a toast; the radio group is
        // not reverted on error.
        HttpModel.setUserInfo(mActivity,SPModel.getUserId(mActivity),"setInfo",
                "",gender,"",
                "","","",
                "","","",
                "","",
                new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showShortToast(mActivity,R.string.update_success);
                    }

                    @Override
                    public void onError(int code, String errorMsg, Exception exception) {
                        ToastUtils.showShortToast(mActivity,R.string.update_fail);

                    }
                });
    }


    /**
     * 图片选择弹窗
     */
    private void choosePic(){
        // The dialog offers three choices. Camera and album both crop to 1:1 and compress. Cancel
        // does nothing.
        AvatarChooseDialog dialog = new AvatarChooseDialog(mActivity, new AvatarChooseDialog.AvatarChoose() {
            @Override
            public void takePhotos() {
                // Colours for the crop screen, applied only on the camera path through
                // setPictureCropStyle.
                PictureCropParameterStyle mCropParameterStyle = new PictureCropParameterStyle(
                        ContextCompat.getColor(getApplicationContext(), R.color.black),
                        ContextCompat.getColor(getApplicationContext(), R.color.black),
                        ContextCompat.getColor(getApplicationContext(), R.color.black),
                        ContextCompat.getColor(getApplicationContext(), R.color.white),
                        true);
                // The REQUEST_CAMERA request code must match the case in onActivityResult, or the
                // photo is never uploaded.
                PictureSelector.create(mActivity)
                        .openCamera(PictureMimeType.ofImage())
                        .theme(R.style.picture_choose_style)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .enableCrop(true)// 是否裁剪
                        .withAspectRatio(1,1)// 裁剪比例
                        .cutOutQuality(50)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .compress(true)
                        .setPictureCropStyle(mCropParameterStyle)
                        .forResult(PictureConfig.REQUEST_CAMERA);
            }

            @Override
            public void chooseAlbum() {
                // The gallery is single-select with no camera button or preview. Its result comes
                // back under CHOOSE_REQUEST.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_choose_style)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .isSingleDirectReturn(false)
                        .isCamera(false)// 是否显示拍照按钮
                        .enableCrop(true)// 是否裁剪
                        .previewImage(false)
                        .withAspectRatio(1,1)// 裁剪比例
                        .cutOutQuality(50)// 裁剪输出质量
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     * 上传用户头像
     */
    private void uploadPic(Bitmap bitmap){
        // Re-encodes the whole bitmap as JPEG at quality 100 in memory. The Base64 text of those
        // bytes goes in the sixth argument of setInfo.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        HttpModel.setUserInfo(mActivity, SPModel.getUserId(mActivity), "setInfo",
                "", "",Base64Coder.encodeLines(bytes),
                "", "", "",
                "", "", "", "",
                "", new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        // Both callbacks stop the dialog opened in onActivityResult.
                        LoadingDialog.stopDialog();
                        ToastUtils.showShortToast(mActivity,R.string.upload_successful);
                        // The response body is parsed as UserInfo only to read the new avatar URL.
                        String avatarUrl = JsonUtils.GsonToBean(data,UserInfo.class).getAvatar();
                        // The URL is saved before MessageEvent is posted, so subscribers
                        // (including onMessageEvent here) read the new value from SPModel.
                        SPModel.setAvatarUrl(mActivity,avatarUrl);
                        refreshAvatar(avatarUrl);
                        EventBus.getDefault().post(new MessageEvent());
                    }

                    @Override
                    public void onError(int code, String errorMsg, Exception exception) {
                        LoadingDialog.stopDialog();
                        ToastUtils.showShortToast(mActivity,errorMsg);
                    }
                }
        );
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // If storage write permission is granted, deletes PictureSelector's image cache and all
        // its cache directories. Otherwise it requests the permission with code 1 and deletes
        // nothing on this call.
        if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
            PictureFileUtils.deleteAllCacheDirFile(getApplicationContext());
        } else {
            PermissionChecker.requestPermissions(this,  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * 收到头像更新事件后刷新头像
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        // Reads the avatar URL from SPModel, which uploadPic sets before posting this event.
        refreshAvatar(SPModel.getAvatarUrl(mActivity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNickNameEvent(NickNameEvent messageEvent) {
        // Runs only while logged in. It rereads nickname, address and QQ from SPModel and confirms
        // with a toast.
        if (SPModel.getLoginStatus(mActivity)) {
            nickName.setData(SPModel.getNickName(mActivity));
            imvBindingAddress.setData(SPModel.getAddress(mActivity));
            LogUtils.E("========onNickNameEvent " + SPModel.getAddress(mActivity)) ;
            imvQq.setData(SPModel.getQq(mActivity));
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.update_success));
        }
    }

    /**
     * 刷新头像
     */
    private void refreshAvatar(String avatarUrl){
        // Using the current time as the signature gives every load a new cache key. A replaced
        // avatar behind an unchanged URL is therefore fetched again rather than served from
        // Glide's cache.
        RequestOptions options = new RequestOptions()
                .signature(new ObjectKey(System.currentTimeMillis()));

        // The time signature is applied as default options on the request manager, then the image
        // is circle-cropped into ivAvatar.
        Glide.with(mActivity).applyDefaultRequestOptions(options)
                .load(avatarUrl)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivAvatar);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in onCreate, so no more events arrive after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
