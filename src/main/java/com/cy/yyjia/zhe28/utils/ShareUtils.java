/*
 * Builds a share payload and either sends it through the umeng socialize ShareAction or copies it
 * to the clipboard. shareGame creates an image or a web link object and tags it with two extras
 * through setExtra. It then hands the object to startShareAction, which turns a platform code or
 * drawable id into a SHARE_MEDIA target. The clipboard path reads those extras, so setExtra must
 * run first.
 */
package com.cy.yyjia.zhe28.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.cy.yyjia.zhe28.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareUtils {

    public static final String KEY_SHARE_URL = "key_share_url";
    public static final String KEY_SHARE_TXT = "key_share_text";


    /**
     * Stores the URL under KEY_SHARE_URL and joined text under KEY_SHARE_TXT, for example title
     * "A", desp "B", url "u" gives "A  B   u".
     */
    public static void setExtra(BaseMediaObject baseShare, String shareContent, String title, String desp) {
        baseShare.setmExtra(KEY_SHARE_URL, shareContent);
        baseShare.setmExtra(KEY_SHARE_TXT, title + "  " + desp + "   " + shareContent);
    }


    public static void shareGame(Activity mActivity, String shareType, String shareImgUrl, String shareUrl,
                                 String shareTitle, String shareDesp, String sharePlatform,
                                 UMShareListener mUmShareListener) {

        BaseMediaObject showShareData = null;
        // Only the exact string "img" picks image mode; any other value, null included, builds a
        // web link.
        if ("img".equals(shareType)) {

            UMImage umImage = new UMImage(mActivity, shareImgUrl);
            umImage.setTitle(shareTitle);
            // shareDesp is used here as an image source for the thumbnail, not as text.
            umImage.setThumb(new UMImage(mActivity, shareDesp));
            showShareData = umImage;
        } else {
            UMImage umImage = new UMImage(mActivity, shareDesp);
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            // The description is fixed text plus the title; shareDesp does not appear in it.
            web.setDescription(Utils.checkEmpty("好游戏一起玩\r\n我正在玩[" + shareTitle + "]"));
            web.setThumb(umImage);
            showShareData = web;
        }
        // The extras are set before sharing because the clipboard branch reads them back.
        setExtra(showShareData, showShareData.toUrl(), showShareData.getTitle(), showShareData.getDescription());
        startShareAction(showShareData, mActivity, mUmShareListener, sharePlatform);
    }

    /**
     * 启动分享动作
     */
    public static void startShareAction(BaseMediaObject mUmWeb, Activity mContext, UMShareListener mUmShareListener, String sharePlatform) {
        if (mUmWeb == null) return;
        // Integer.valueOf below throws NumberFormatException if sharePlatform is null or not a
        // decimal integer. An unmatched number keeps this WEIXIN default, and "3" maps to
        // WEIXIN_CIRCLE.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        // sharePlatform is either a numeric code or a share sheet drawable id
        switch (Integer.valueOf(sharePlatform)) {
            case 1:
            case R.drawable.sheet_share_wechat_collection:
                platform = SHARE_MEDIA.WEIXIN_FAVORITE;
                break;
            case 2:
            case R.drawable.sheet_share_wechat:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case R.drawable.sheet_share_circle:
            case 3:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case R.drawable.sheet_share_qq:
            case 4:
                platform = SHARE_MEDIA.QQ;
                break;

            case R.drawable.sheet_share_qq_zone:
            case 5:
                platform = SHARE_MEDIA.QZONE;
                break;
            case R.drawable.sheet_share_url:
            case 7:
                platform = SHARE_MEDIA.YIXIN_CIRCLE;
                break;
            case R.drawable.sheet_share_text:
            case 6:
                platform = SHARE_MEDIA.YIXIN;
                break;

            default:
                break;
        }

        // Both YIXIN targets copy to the clipboard and skip sharing, so the listener is not
        // called. YIXIN copies the joined text and YIXIN_CIRCLE copies the URL.
        if (platform == SHARE_MEDIA.YIXIN || platform == SHARE_MEDIA.YIXIN_CIRCLE) {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(
                    ClipData.newPlainText("Label",
                            (String) mUmWeb.getmExtra().get(platform != SHARE_MEDIA.YIXIN ? ShareUtils.KEY_SHARE_URL : ShareUtils.KEY_SHARE_TXT))
            );
            Toast.makeText(mContext, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
        } else {
            // The two type checks are independent, so a media object that is neither UMImage nor
            // UMWeb shares nothing.
            if (mUmWeb instanceof UMImage) {
                new ShareAction(mContext)
                        .setPlatform(platform)
                        .setCallback(mUmShareListener)
                        .withMedia((UMImage) mUmWeb).share();
            }
            if (mUmWeb instanceof UMWeb) {
                new ShareAction(mContext)
                        .setPlatform(platform)
                        .setCallback(mUmShareListener)
                        .withMedia((UMWeb) mUmWeb).share();
            }
        }

    }
}
