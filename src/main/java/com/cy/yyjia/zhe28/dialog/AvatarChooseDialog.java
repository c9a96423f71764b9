/*
 * Presents a title-less dialog with three choices (take a photo, pick from the album, or cancel)
 * and hands the choice to the AvatarChoose callback given to the constructor. init inflates the
 * layout and registers the dialog itself as the click listener on all three text views. Every tap
 * therefore ends up in onClick, which calls the matching callback method and then dismisses.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;

/**
 * 拍照、从相册中选择
 */

public class AvatarChooseDialog extends Dialog implements View.OnClickListener{

    private Activity mActivity;
    private TextView tvTakePhotos;
    private TextView tvChoose;
    private TextView tvCancel;
    private AvatarChoose avatarChoose;

    public AvatarChooseDialog(Activity context, AvatarChoose avatarChoose) {
        super(context, R.style.custom_dialog);
        this.mActivity = context;
        this.avatarChoose = avatarChoose;
        init();
    }

    /**
     * 初始化dialog
     */
    private void init() {

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
        View view = View.inflate(mActivity, R.layout.dialog_choose_avatar, null);

        // Outside touches are ignored, so the window closes through a button or the back key; the
        // back key path calls no AvatarChoose method.
        setCanceledOnTouchOutside(false);
        setContentView(view);

        tvTakePhotos = view.findViewById(R.id.tv_take_photos);
        tvChoose = view.findViewById(R.id.tv_album);
        tvCancel = view.findViewById(R.id.tv_cancel);

        tvTakePhotos.setOnClickListener(this);
        tvChoose.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The view ids are distinct, so although the photo check is a separate if, at most one
        // branch runs per tap.
        if (i == R.id.tv_take_photos) {

            avatarChoose.takePhotos();
            dismiss();
        }

        if (i == R.id.tv_album) {

            avatarChoose.chooseAlbum();
            dismiss();
        } else if (i == R.id.tv_cancel) {

            avatarChoose.cancel();
            dismiss();
        }
    }

    public interface AvatarChoose {

        void takePhotos();   //拍照

        void chooseAlbum(); //相册

        void cancel();
    }

}
