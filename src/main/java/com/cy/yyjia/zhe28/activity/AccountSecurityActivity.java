/*
 * Shows the signed-in user's account and security screen and refetches the profile on every resume
 * to fill its rows. Row clicks lead to password reset, email or phone binding, real-name
 * verification, nickname editing or an avatar change. An avatar change runs from choosePic through
 * the picture selector to onActivityResult, which decodes the cropped file and hands the bitmap to
 * uploadPic. A successful upload stores the new URL, redraws the avatar and posts a MessageEvent.
 * The activity is registered with EventBus from onCreate to onDestroy and reloads the avatar on
 * MessageEvent and the nickname on NickNameEvent. The binding and verification flags are written
 * by setUserInfo and read by click, so they follow the latest fetched profile.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.cy.yyjia.zhe28.dialog.AvatarChooseDialog;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.event.NickNameEvent;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.sign.Base64Coder;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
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
 * 账号安全
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.imv_username)
    ItemMenuView imvUsername;
    @BindView(R.id.imv_real_name_verify)
    ItemMenuView imvVerify;
    @BindView(R.id.imv_update_password)
    ItemMenuView imvUpdatePwd;
    @BindView(R.id.imv_binding_mobile_phone)
    ItemMenuView imvBindingPhone;
    @BindView(R.id.imv_binding_email)
    ItemMenuView imvBindingEmail;
    /**
     * The nickname row is both displayed and clickable; the username row above it is only filled
     * with data.
     */
    @BindView(R.id.imv_nickname)
    ItemMenuView nickName;
    /**
     * setUserInfo sets this to true when the profile has no email. Its value is passed to
     * BindingActivity as "binding_type".
     */
    private boolean isEmailBind; //邮箱是否绑定
    /**
     * Set to true when the profile has no phone number, and passed as "binding_type" in the same
     * way as the email flag.
     */
    private boolean isPhoneBind; //手机是否绑定
    /**
     * True when the profile carries an ID card number; it stops the verification screen from
     * opening again.
     */
    private boolean isVerify;    //用户实名认证


    @OnClick({R.id.imv_binding_email, R.id.imv_binding_mobile_phone, R.id.imv_real_name_verify, R.id.imv_update_password,
            R.id.iv_avatar, R.id.iv_left, R.id.imv_nickname})
    public void click(View view) {
        // A fresh bundle is built for each click, but only the password, email, phone and
        // verification cases put anything in it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imv_update_password:      //修改密码
                bundle.putString("title", "修改密码");
                JumpUtils.Jump2OtherActivity(mActivity, ResetPasswordActivity.class, bundle);
                break;
            case R.id.imv_binding_email:        //绑定、修改邮箱
                bundle.putBoolean("binding_type", isEmailBind);
                // The "_type" extra tells BindingActivity whether the email or the phone is being
                // bound; the phone case below sends "phone".
                bundle.putString("_type", "email");
                JumpUtils.Jump2OtherActivity(mActivity, BindingActivity.class, bundle);
                break;
            case R.id.imv_binding_mobile_phone: //绑定、修改手机
                bundle.putBoolean("binding_type", isPhoneBind);
                bundle.putString("_type", "phone");
                JumpUtils.Jump2OtherActivity(mActivity, BindingActivity.class, bundle);
                break;
            case R.id.imv_real_name_verify:     //用户实名认证
                // If already verified, only a toast is shown. Otherwise the verification screen
                // opens with realCode 2.
                if (isVerify) {
                    ToastUtils.showShortToast(mActivity, R.string.already_verify);
                } else {
                    bundle.putInt("realCode", 2);
                    JumpUtils.Jump2OtherActivity(mActivity, RealNameActivity.class, bundle);
                }
                break;
            case R.id.iv_avatar:                //选择头像
                choosePic();
                break;
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.imv_nickname:
                // Opens the nickname editor with no extras. The result comes back through
                // onNickNameEvent rather than through the profile fetch.
                JumpUtils.Jump2OtherActivity(this, ModifyNicknameActivity.class);
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAndroidNativeLightStatusBar(this, false);
        // Registration here pairs with unregister in onDestroy; EventBus throws if the same
        // subscriber registers twice, so this must not move to a method that can run more than
        // once.
        EventBus.getDefault().register(this);
        tvTitle.setText(getResources().getString(R.string.security_center));
        // Accounts logged in through a third party have no password row, so the password change
        // entry is hidden.
        if (SPModel.isThirdLogin(mActivity)) {          //如果是第三方登录不需要修改密码
            imvUpdatePwd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so edits made on the binding, verification or password screens
        // show when the user returns. A failed fetch is ignored and the rows keep their previous
        // values.
        HttpModel.getUserInfo(mActivity, SPModel.getUserId(mActivity), new CodeDataResult() {
            @Override
            public void onSuccess(String data) {
                UserInfo userInfo = JsonUtils.GsonToBean(data, UserInfo.class);
                // A response that does not parse into a UserInfo leaves the screen as it was.
                if (userInfo != null) {
                    setUserInfo(userInfo);
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }

    private void setUserInfo(UserInfo userInfo) {

        // Third-party accounts show the nickname in the username row, which otherwise shows the
        // account's user name.
        if (SPModel.isThirdLogin(mActivity)) {
            imvUsername.setData(userInfo.getNickName());    //用户名
        } else {
            imvUsername.setData(userInfo.getUserName());
        }
        nickName.setData(userInfo.getNickName());
        // The avatar is reloaded only when the profile has a URL, so an empty value leaves the
        // current image in place.
        if (!TextUtils.isEmpty(userInfo.getAvatar())) {
            refreshAvatar(userInfo.getAvatar());        //头像
        }

        if (TextUtils.isEmpty(userInfo.getEmail())) {
            imvBindingEmail.setData(getResources().getString(R.string.no_binding));   //邮箱
            isEmailBind = true;
        } else {
            imvBindingEmail.setData(userInfo.getEmail());
            isEmailBind = false;
        }


        if (TextUtils.isEmpty(userInfo.getTelphone())) {
            imvBindingPhone.setData(getResources().getString(R.string.no_binding)); //手机号
            isPhoneBind = true;
        } else {
            // Keeps the first three and the last four of an eleven-character number, so
            // 13812345678 becomes 138****5678. The substring bounds take that length as given.
            String telPhone = userInfo.getTelphone().substring(0, 3) + "****" + userInfo.getTelphone().substring(7, 11);
            imvBindingPhone.setData(telPhone);
            isPhoneBind = false;
        }

        imvUpdatePwd.setData("点击修改");  //密码

        // Verification status depends only on whether an ID card number is present.
        if (TextUtils.isEmpty(userInfo.getIdCard())) {                //是否实名认证
            imvVerify.setData(getResources().getString(R.string.no_verify));
            isVerify = false;
        } else {
            imvVerify.setData(getResources().getString(R.string.already_verify));
            // Only the verified state recolors the row; the unverified branch leaves the row's
            // existing text color.
            imvVerify.setDataColor(R.color.font_color_green);
            isVerify = true;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode != RESULT_OK) return;
        // Camera and gallery results are handled the same way, because both flows are set up to
        // crop and return a cut path.
        if (requestCode == PictureConfig.CHOOSE_REQUEST ||
                requestCode == PictureConfig.REQUEST_CAMERA) {   //拍照或者相册返回的数据

            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null) {
                // Only the first selected item is used, and only when it has a crop path; without
                // one, no upload starts.
                if (selectList.get(0).getCutPath() != null) {
                    Uri uri = Uri.fromFile(new File(selectList.get(0).getCutPath()));
                    try {
                        // The loading dialog opens before decoding and is closed by uploadPic's
                        // success or error callback.
                        LoadingDialog.startDialog(mActivity);
                        Bitmap bitmap;
                        // Try-with-resources closes the file stream right after decoding and
                        // before the upload starts.
                        try (InputStream in = getContentResolver().openInputStream(uri)) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                        uploadPic(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    private void choosePic() {
        // The dialog's two actions start the picker under the request codes that onActivityResult
        // checks; cancel does nothing.
        new AvatarChooseDialog(mActivity, new AvatarChooseDialog.AvatarChoose() {
            @Override
            public void takePhotos() {      //拍照
                // Black bars and white text for the crop screen are set only for the camera flow;
                // the gallery flow uses the theme alone.
                PictureCropParameterStyle cropParameterStyle = new PictureCropParameterStyle(
                        ContextCompat.getColor(getApplicationContext(), R.color.black),
                        ContextCompat.getColor(getApplicationContext(), R.color.black),
                        ContextCompat.getColor(getApplicationContext(), R.color.black),
                        ContextCompat.getColor(getApplicationContext(), R.color.white),
                        true);
                // Square crop (1:1), cut quality 50 and compression are shared with the gallery
                // flow, so both give the same kind of cropped file.
                PictureSelector.create(mActivity)
                        .openCamera(PictureMimeType.ofImage())
                        .theme(R.style.picture_choose_style)
                        .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                        .enableCrop(true)// 是否裁剪 true or false
                        .withAspectRatio(1, 1)
                        .cutOutQuality(50)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .scaleEnabled(true)
                        .compress(true)
                        .setPictureCropStyle(cropParameterStyle)
                        .forResult(PictureConfig.REQUEST_CAMERA);
            }

            @Override
            public void chooseAlbum() {     //从相册中选择
                // Single selection with no camera tile and no preview, so the user goes from one
                // pick straight to cropping.
                PictureSelector.create(mActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_choose_style)
                        .loadImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                        .selectionMode(PictureConfig.SINGLE)
                        .isSingleDirectReturn(false)
                        .isCamera(false)
                        .enableCrop(true)// 是否裁剪 true or false
                        .previewImage(false)
                        .withAspectRatio(1, 1)
                        .cutOutQuality(50)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .rotateEnabled(false)
                        .scaleEnabled(true)
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            @Override
            public void cancel() {

            }
        }).show();
    }

    /**
     * 上传头像
     *
     * @param bitmap bitmap
     */
    private void uploadPic(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The already compressed crop is re-encoded as JPEG at quality 100 and then turned into
        // text by Base64Coder.encodeLines for the request.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        String avatar = Base64Coder.encodeLines(bytes);
        // Only the avatar argument is filled, along with the "setInfo" action; every other profile
        // field is sent as an empty string.
        HttpModel.setUserInfo(mActivity, SPModel.getUserId(mActivity),
                "setInfo", "", "", avatar, "", "", "",
                "", "", "", "",
                "", new CodeDataResult() {
                    @Override
                    public void onSuccess(String data) {
                        LoadingDialog.stopDialog();
                        ToastUtils.showShortToast(mActivity, R.string.upload_successful);
                        // The returned profile supplies the new avatar URL. It is saved to SPModel
                        // so onMessageEvent, which reads from there, shows the same image.
                        UserInfo userInfo = JsonUtils.GsonToBean(data, UserInfo.class);
                        String url = userInfo.getAvatar();
                        SPModel.setAvatarUrl(mActivity, url);
                        refreshAvatar(url);
                        // This activity is itself subscribed, so the post also triggers its own
                        // onMessageEvent and loads the stored URL once more.
                        EventBus.getDefault().post(new MessageEvent());
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        LoadingDialog.stopDialog();
                        ToastUtils.showShortToast(mActivity, msg);
                    }
                });
    }


    /**
     * Deletes the picture selector's image cache and all its cache files when write permission is
     * held; otherwise it asks for that permission with request code 1.
     */
    private void clearCache() {
        //判断是否有读写权限
        if (PermissionChecker.checkSelfPermission(getApplicationContext(),
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
            PictureFileUtils.deleteAllCacheDirFile(getApplicationContext());
        } else {
            PermissionChecker.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }

    //收到头像更新事件后刷新头像
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The URL comes from SPModel, not from the event, so the avatar always shows the last
        // saved value.
        refreshAvatar(SPModel.getAvatarUrl(mActivity));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNickNameEvent(NickNameEvent event) {
        // The nickname is read from SPModel, not from the event, and is shown only while the user
        // is logged in.
        if (SPModel.getLoginStatus(mActivity)) {
            nickName.setData(SPModel.getNickName(mActivity));
            ToastUtils.showShortToast(mActivity, getResources().getString(R.string.update_success));
        }
    }

    /**
     * 刷新头像，采取不缓存的策略
     *
     * @param url url
     */
    private void refreshAvatar(String url) {
        //不缓存
        RequestOptions options = new RequestOptions()
                .signature(new ObjectKey(System.currentTimeMillis()));
        // The timestamp signature gives each load a new cache key, so Glide fetches the image
        // again even when the URL has not changed. The circle crop is applied on top of these
        // defaults.
        Glide.with(mActivity)
                .applyDefaultRequestOptions(options)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivAvatar);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here ends event delivery to this activity and matches the register call in
        // onCreate.
        EventBus.getDefault().unregister(this);
    }
}
