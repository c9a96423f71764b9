/*
 * Renders one game comment per row, and the first row also carries the score summary. The header
 * values are stored by setHeadDataInfo and used only when position 0 is bound, so they must be set
 * before that row binds. onBind fills stars, avatar, date, text and up to three thumbnails. It
 * also wires two click paths. The praise icon sends a request and posts MsgUpdateCommentEvent on
 * success. A thumbnail opens AppScreenActivity through clickCC with the full image list and the
 * tapped index.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.AppScreenActivity;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.CommentInfo;
import com.cy.yyjia.zhe28.bean.MsgUpdateCommentEvent;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ScreenShot;
import com.scwang.smartrefresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentHolder extends IViewHolderImpl<CommentInfo> {
    private RelativeLayout mContentRate;
    private TextView mTvRate;
    private TextView mTvComment;
    private TextView mTvCommentNumber;

    private ImageView mIvUserProfile;
    private LinearLayout mLlRateStarsContent;
    private TextView mTvUserName;
    private TextView mTvDateComment;
    private ImageView mIvRecommendState;
    private LinearLayout mLlContentImage;
    private ImageView mIv1;
    private ImageView mIv2;
    private ImageView mIv3;

    private int commentCount;

    /**
     * Per-star counts and the score text for the header, written by setHeadDataInfo and read only
     * when binding position 0.
     */
    private int five;
    private int four;
    private int three;
    private int two;
    private int one;
    private String score;

    private ProgressBar progress1;
    private ProgressBar progress2;
    private ProgressBar progress3;
    private ProgressBar progress4;
    private ProgressBar progress5;

    /**
     * Only stores values and touches no view, so a call takes effect the next time position 0 is
     * bound.
     */
    public void setHeadDataInfo(String score, int one, int two, int three, int four, int five,  int commentCount){
        this.score = score;
        this.one = one;
        this.two = two;
        this.three = three;
        this.four = four;
        this.five = five;
        this.commentCount = commentCount;
    }

    @Override
    public void initView() {

        mContentRate = findById(R.id.rlContentRate);
        mTvRate = findById(R.id.tvRate);
        mTvComment = findById(R.id.tvComment);
        mTvCommentNumber = findById(R.id.tvCommentNumber);



        mIvUserProfile = findById(R.id.ivUserProfile);
        mLlRateStarsContent = findById(R.id.llRateStarsContent);
        mTvUserName = findById(R.id.tvUserName);
        mTvDateComment = findById(R.id.tvDateComment);
        mIvRecommendState = findById(R.id.ivRecommendState);
        mLlContentImage = findById(R.id.llContentImage);
        mIv1 = findById(R.id.iv1);
        mIv2 = findById(R.id.iv2);
        mIv3 = findById(R.id.iv3);

        progress1 = findById(R.id.progress1);
        progress2 = findById(R.id.progress2);
        progress3 = findById(R.id.progress3);
        progress4 = findById(R.id.progress4);
        progress5 = findById(R.id.progress5);


    }

    @Override
    public void onBind(CommentInfo data, int position) {

        // The header is hidden on every other row, because reused holders would otherwise keep it
        // visible from an earlier bind.
        mContentRate.setVisibility(position==0?View.VISIBLE:View.GONE);
        if(position==0) {
            // Each bar gets the raw count for its star level, so the bar length depends on the
            // bar's max set in the layout.
            progress1.setProgress(one);
            progress2.setProgress(two);
            progress3.setProgress(three);
            progress4.setProgress(four);
            progress5.setProgress(five);

            mTvCommentNumber.setText(commentCount+"条评论");
            mTvRate.setText(score);
        }

        // If the score text does not parse as an integer, the row falls back to five stars after
        // printing the stack trace.
        Integer position2 = 5;
        try {
            position2 = Integer.valueOf(data.getScore());
        }catch (Exception e) {
            e.printStackTrace();
        }
        // The first position2 ImageView children are selected and the rest are cleared; a score of
        // 3 selects children 0, 1 and 2 and clears 3 and 4.
        for (int i = 0; i < mLlRateStarsContent.getChildCount(); i++) {
            View view = mLlRateStarsContent.getChildAt(i);
            if (view instanceof ImageView) {
                ((ImageView) view).setSelected(position2 > i);
            }

        }

        mTvUserName.setText(data.getNickname());
        refreshAvatar(data.getAvatar(), mIvUserProfile);

        mTvDateComment.setText(DateUtils.formatDisplayTime(data.getDateline(),"yyyy-MM-dd HH:mm:ss"));
        // The selected state comes only from the bound data and is not changed locally after a
        // successful praise.
        mIvRecommendState.setSelected(data.isIspraise());
        mTvComment.setText(data.getMessage());
        mIvRecommendState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login instead; the cast requires the holder's
                // context to be an Activity.
                if (!SPModel.getLoginStatus(getContext())) {
                    JumpUtils.Jump2OtherActivity((Activity) getContext(), LoginActivity.class);
                } else {
                    HttpModel.praiseGameComment(getContext(), data.getId(), SPModel.getUserId(getContext()), new CodeMsgResult() {
                        @Override
                        public void onSuccess(String successMsg) {
                            // Posted on success so that subscribers of the event can reload the
                            // comment list.
                            EventBus.getDefault().post(new MsgUpdateCommentEvent());
                            LogUtils.I("cyp praiseGameComment onSuccess "+successMsg);
                            ToastUtils.showLongToast(getContext(),successMsg);
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg, Exception e) {
                            LogUtils.I("cyp praiseGameComment onError "+errorMsg);
                            ToastUtils.showLongToast(getContext(),errorMsg);
                        }
                    });
                }
            }
        });

        // A null or empty image list hides the whole image strip.
        if(data.getUploadImg()!=null&&data.getUploadImg().size()>0){
            mLlContentImage.setVisibility(View.VISIBLE);
            int imgCount = data.getUploadImg().size();
            List<ImageView> imageViews = new ArrayList<>();
            imageViews.add(mIv1);
            imageViews.add(mIv2);
            imageViews.add(mIv3);
            String imgPath="";
            // Always walks the three fixed slots; images beyond the third are not shown but stay
            // in the list passed to the viewer.
            for(int i=0;i<3;i++){
                if(i<imgCount){
                    imgPath = data.getUploadImg().get(i);
                }else{
                    imgPath = "";
                }
                // INVISIBLE rather than GONE keeps the empty slots' space, so one image still sits
                // in the first column.
                imageViews.get(i).setVisibility(imgPath.length()>0?View.VISIBLE:View.INVISIBLE);
                if(imgPath.length()>0){
                    refreshImage(imgPath,imageViews.get(i));
                    imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The index is looked up from the tapped view, so the viewer opens at
                            // the same image that was tapped.
                            clickCC(data.getUploadImg(),imageViews.indexOf(view));
                        }
                    });
                }

            }

        }else{
            mLlContentImage.setVisibility(View.GONE);
        }


    }





    /**
     * Packs the whole list and the starting index into a ScreenShot and sends it as the "phone"
     * extra to AppScreenActivity.
     */
    private void clickCC(List<String> imgList,int imageIndex){
        ScreenShot screenShot=new ScreenShot();
        screenShot.setPhoteUrls(imgList);
        screenShot.setPosition(imageIndex);
        Intent intent = new Intent();
        intent.putExtra("phone", screenShot);
        // 启用新的Task
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(getContext(), AppScreenActivity.class);

        // 启动组件
        getContext().startActivity(intent);
    }

    private void refreshAvatar(String Url, ImageView setImageView) {

        // A signature from the current time gives every load a new cache key, so a cached copy of
        // the same URL is not reused.
        RequestOptions requestOptions = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));
        Glide
                .with(getContext())
                .applyDefaultRequestOptions(requestOptions)
                .load(Url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(setImageView);
    }



    private void refreshImage(String Url, ImageView setImageView) {

        // The same time-based signature as refreshAvatar, with 5dp rounded corners and a center
        // crop for thumbnails.
        RequestOptions requestOptions = new RequestOptions().signature(new ObjectKey(System.currentTimeMillis()));
        Glide
                .with(getContext())
                .applyDefaultRequestOptions(requestOptions)
                .load(Url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(SmartUtil.dp2px(5))))
                .centerCrop()
                .into(setImageView);
    }

    @Override
    public void onClick(CommentInfo data) {
        super.onClick(data);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_game_comment;
    }
}
