/*
 * Bottom share sheet that lists share targets in a grid and either shares a prepared media object
 * through the Umeng ShareAction or copies that object's text or link to the clipboard. Callers set
 * the media and the callback with share before the user taps a cell, then show the sheet with
 * showPop. A cell's click picks a SHARE_MEDIA value from the icon at its position, runs the share
 * or the copy, and closes the sheet through dismissPop. The cancel button only closes it.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.utils.ShareUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareGameDialog extends Dialog implements View.OnClickListener {

    private GridView shareGv;
    private Button cancleBtn;
    private Context mContext;
    /**
     * Set by share; every grid click reads it, so share must be called before the sheet is used.
     */
    private BaseMediaObject mUmWeb;
    private UMShareListener mUmShareListener;
    private View view;

    public ShareGameDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        init();
    }

    public ShareGameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }

    /**
     * Only this constructor makes taps outside the sheet close it.
     */
    public ShareGameDialog(Context context){
        super(context, R.style.custom_dialog);
        this.mContext = context;
        setCanceledOnTouchOutside(true);
        init();
    }

    private void init() {
        Window dialogWindow = ShareGameDialog.this.getWindow();
        view = View.inflate(mContext, R.layout.dialog_share_game, null);
        shareGv = view.findViewById(R.id.gridView);
        cancleBtn = view.findViewById(R.id.btn_cancel);

        // Feature 1 is Window.FEATURE_NO_TITLE. It is requested before setContentView, because
        // window features cannot be changed once content is set.
        dialogWindow.requestFeature(1);
        setContentView(view);
        // Clearing the decor view's padding lets the MATCH_PARENT width below reach the screen
        // edges.
        dialogWindow.getDecorView().setPadding(0,0,0,0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);

        shareGv.setAdapter(new MyAdapter(mContext));
        cancleBtn.setOnClickListener(this);
    }

    public  void share(BaseMediaObject obj, UMShareListener umShareListener){
        this.mUmWeb = obj;
        this.mUmShareListener = umShareListener;
        // Hands the object's URL, title and description to ShareUtils.setExtra. The copy actions
        // later read key_share_text and key_share_url from this same object's extras.
        ShareUtils.setExtra(mUmWeb, mUmWeb.toUrl(), mUmWeb.getTitle(),mUmWeb.getDescription());
    }

    public void showPop(){
        show();
    }

    public void dismissPop(){
        dismiss();
    }

    private class MyAdapter extends BaseAdapter {

        private Context mContext;
        /**
         * The labels decide the cell count, and icons are matched to them by index, so only as
         * many leading entries of iconArr as there are labels appear in the grid.
         */
        private String[] platform = {"微信", "微信朋友圈", "微信收藏", "复制文本", "复制链接"};
        private int[] iconArr = {
                R.drawable.sheet_share_wechat,
                R.drawable.sheet_share_circle,
                R.drawable.sheet_share_wechat_collection,
                R.drawable.sheet_share_text,
                R.drawable.sheet_share_url,
                R.drawable.sheet_share_qq,
                R.drawable.sheet_share_qq_zone};

        public MyAdapter(Context context) {
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return platform.length;
        }

        @Override
        public Object getItem(int position) {
            return platform[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh item view is inflated on every call; convertView is not reused.
            View view = View.inflate(mContext, R.layout.item_share_menu, null);
            LinearLayout llShare = view.findViewById(R.id.ll_share);
            TextView tvPlatform = view.findViewById(R.id.tv_platform);
            ImageView ivIcon = view.findViewById(R.id.iv_icon);

            ivIcon.setImageResource(iconArr[position]);
            tvPlatform.setText(platform[position]);

            llShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
                    // The target is chosen from the icon resource at this position and defaults to
                    // WEIXIN. The text and link icons map to YIXIN and YIXIN_CIRCLE, which the
                    // check below treats as clipboard actions rather than shares.
                    switch (iconArr[position]) {
                        case R.drawable.sheet_share_wechat:
                            share_media = SHARE_MEDIA.WEIXIN;
                            break;
                        case R.drawable.sheet_share_circle:
                            share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                            break;
                        case R.drawable.sheet_share_wechat_collection:
                            share_media = SHARE_MEDIA.WEIXIN_FAVORITE;
                            break;
                        case R.drawable.sheet_share_qq:
                            share_media = SHARE_MEDIA.QQ;
                            break;
                        case R.drawable.sheet_share_qq_zone:
                            share_media = SHARE_MEDIA.QZONE;
                            break;
                        case R.drawable.sheet_share_text:
                            share_media = SHARE_MEDIA.YIXIN;
                            break;
                        case R.drawable.sheet_share_url:
                            share_media = SHARE_MEDIA.YIXIN_CIRCLE;
                            break;
                    }

                    if (share_media == SHARE_MEDIA.YIXIN || share_media == SHARE_MEDIA.YIXIN_CIRCLE) {
                        // 复制文本或链接到剪贴板
                        ClipboardManager manager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        // Picks the extra by action: YIXIN copies the value under key_share_text,
                        // and YIXIN_CIRCLE copies the value under key_share_url.
                        manager.setPrimaryClip(ClipData.newPlainText("Label", (String) mUmWeb.getmExtra().get(share_media == SHARE_MEDIA.YIXIN ? "key_share_text" : "key_share_url")));
                        Toast.makeText(mContext, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                    } else {
                        // ShareAction is given the context cast to Activity, so this dialog must
                        // be built with an Activity. Media that is neither a UMImage nor a UMWeb
                        // is not shared, but the dialog still closes.
                        if(mUmWeb instanceof UMImage){
                            new ShareAction((Activity) mContext).setPlatform(share_media)
                                     .setCallback(mUmShareListener).withMedia((UMImage) mUmWeb)
                                  .share();
                        }
                        if(mUmWeb instanceof UMWeb){
                            new ShareAction((Activity) mContext).setPlatform(share_media)
                                    .setCallback(mUmShareListener).withMedia((UMWeb) mUmWeb)
                                    .share();
                        }
                    }
                    // Runs after both branches, so any cell tap closes the sheet.
                    dismissPop();
                }
            });

            return view;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismissPop();
                break;
        }
    }


}
