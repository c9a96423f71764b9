/*
 * Lets the user rate and review a game and posts the review to the server. Star taps set
 * selectPosition, recommendation labels fill the text input, and picked images go into pathList.
 * pathList backs a three-column grid and ends with one empty-string slot unless three images are
 * chosen. Submitting checks the text and rating, turns each non-empty path into a Base64 JPEG, and
 * sends everything with the game id from the launching intent. On success it broadcasts
 * MsgUpdateCommentEvent and closes.
 */
package com.cy.yyjia.zhe28.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.CheckInAdapter;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.MsgUpdateCommentEvent;
import com.cy.yyjia.zhe28.dialog.LoadingDialog;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.ui.DeviceHelper;
import com.cy.yyjia.zhe28.ui.GridSpaceItemDecoration;
import com.cy.yyjia.zhe28.ui.LinesEditView;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ResourceHelper;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ItemMenuView;
import com.donkingliang.imageselector.utils.ImageSelector;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppReviewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.editInput)
    LinesEditView mEditInput;
    @BindView(R.id.rcv_image)
    RecyclerView rcvImage;
    /**
     * Paths from the most recent image-picker result; only read in onActivityResult.
     */
    private ArrayList<String> images;
    /**
     * Paths shown by the image grid and handed to CheckInAdapter. Real image paths come first and
     * an empty string marks the trailing add slot, e.g. [a, b, ""] with two images.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Count taken after each pick or delete; startSelectImage lets the picker return at most
     * IMAGE_SIZE minus this.
     */
    private int pathSize;
    /**
     * Maximum number of images, also used as the row count when sizing the grid.
     */
    private static final int IMAGE_SIZE = 3;
    private CheckInAdapter feedbackImageAdapter;
    private String gameId;
    /**
     * Rating sent with the review: the clicked star's child index within its parent. onCreate
     * presets it from ivStar5.
     */
    private int selectPosition;

    /**
     * Routes each bound click by view id; the three recommendation labels pass their own text to
     * the input.
     */
    @OnClick({R.id.iv_left, R.id.ivStar1, R.id.ivStar2, R.id.ivStar3, R.id.ivStar4, R.id.ivStar5, R.id.tvRecommendT1, R.id.tvRecommendT2, R.id.tvRecommendT3, R.id.btn_submit})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                JumpUtils.finish(mActivity);
                break;
            case R.id.ivStar1:
            case R.id.ivStar2:
            case R.id.ivStar3:
            case R.id.ivStar4:
            case R.id.ivStar5:
                clickStar(view);
                break;
            case R.id.tvRecommendT1:
            case R.id.tvRecommendT2:
            case R.id.tvRecommendT3:
                setRecommendTxt(((TextView)view).getText().toString());
                break;
            case R.id.btn_submit:
                doSubmit();
                break;
        }
    }

    // Selects every star up to and including the clicked one; the rating is its index in the parent
    private void clickStar(View view) {
        ViewGroup parent = (ViewGroup)(view.getParent());
        selectPosition = parent.indexOfChild(view);
        for(int i=0;i<parent.getChildCount();i++){
            View viewChild = parent.getChildAt(i);
            // Only ImageView children change state, but every child still counts toward the index.
            if (viewChild instanceof ImageView) {
                ((ImageView)viewChild).setSelected(selectPosition>=i);
            }
        }
    }

    private void setRecommendTxt(String txt) {
        mEditInput.setContentText(txt);
    }

    private void doSubmit() {
        testSubmit();
    }
    /**
     * Shows the loading dialog first, so each early return below must stop it again. The text is
     * checked before the rating.
     */
    private void testSubmit() {
        LoadingDialog.startDialog(mActivity);
        String contentS = mEditInput.getContentText();
        if (contentS!=null&&contentS.length()>0) {
            // A rating index of 0 or below is refused, so a star at child index 0 cannot be
            // submitted.
            if (selectPosition <= 0) {
                ToastUtils.showShortToast(mActivity, "请给游戏打分，感谢您的支持。");
                LoadingDialog.stopDialog();
                return;
            }
            // The rating goes as a decimal string, e.g. index 4 becomes "4". Images are encoded on
            // this thread before the request is made.
            HttpModel.addGameComment(mActivity, contentS, selectPosition+"", gameId, SPModel.getUserId(mActivity), getPictures(pathList), new CodeMsgResult() {
                @Override
                public void onSuccess(String data) {
                    LoadingDialog.stopDialog();
                    ToastUtils.showShortToast(getApplication(), data);
                    // Tells other EventBus subscribers that a comment was added, before this
                    // screen closes.
                    EventBus.getDefault().post(new MsgUpdateCommentEvent());
                    LogUtils.I("cyp  addGameComment onSuccess  "+data.toString());
                    finish();
                }

                // On failure the screen stays open with its text and images so the user can submit
                // again.
                @Override
                public void onError(int code, String msg, Exception e) {
                    LogUtils.I("cyp  addGameComment onError "+msg);
                    LoadingDialog.stopDialog();
                    ToastUtils.showShortToast(getApplication(), msg);
                }
            });
        } else {
            ToastUtils.showShortToast(mActivity, "评论不能为空");
            LoadingDialog.stopDialog();
        }
    }

    /**
     * Returns true when the item's data is non-null and non-empty; otherwise shows tips as a toast
     * and returns false.
     */
    private boolean notEmptyTip(ItemMenuView view, String tips) {
        if (view.getData() != null && !TextUtils.isEmpty(view.getData())) {
            return true;
        }
        ToastUtils.showShortToast(mActivity, tips);
        return false;
    }

    /**
     * Callbacks from the grid's add slot and delete buttons.
     */
    private CheckInAdapter.BaseInterface baseInterface = new CheckInAdapter.BaseInterface() {
        @Override
        public void onAdd() {
            startSelectImage();
        }

        @Override
        public void onDel(String path) {
            // Drops the deleted path, then moves the single empty slot to the end so the add slot
            // reappears, e.g. [a, b, c] minus b becomes [a, c, ""]. pathSize is counted before
            // that move.
            pathList.remove(path);
            pathSize = pathList.size();
            pathList.remove("");
            pathList.add("");
            feedbackImageAdapter.notifyDataSetChanged();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        tvTitle.setText(getResources().getString(R.string.game_review));
        if(getIntent()!=null){
            // Game id sent with the review; stays null if the extra is absent.
            gameId = getIntent().getStringExtra("game_id");
        }
        // Cell side is a third of the screen width less 50dp. The grid is made tall enough for
        // three such rows plus four 7dp gaps, e.g. width 1080px at 3px per dp gives
        // (1080-150)/3=310 and a height of 310*3+21*4=1014px.
        int imageSize = (DeviceHelper.getScreenWidth() - ResourceHelper.Dp2Px(50)) / 3;
        rcvImage.getLayoutParams().height =
                imageSize * IMAGE_SIZE + ResourceHelper.Dp2Px(7) * (IMAGE_SIZE + 1);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rcvImage.setLayoutManager(manager);
        rcvImage.addItemDecoration(new GridSpaceItemDecoration(3,
                ResourceHelper.Dp2Px(7), ResourceHelper.Dp2Px(7)));

        // The empty string gives the adapter its add slot before any image is chosen.
        pathList.add("");
        feedbackImageAdapter = new CheckInAdapter(pathList, baseInterface);
        rcvImage.setAdapter(feedbackImageAdapter);
        // Starts with the fifth star selected, so the default rating is that star's index.
        clickStar(findViewById(R.id.ivStar5));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review_app;
    }

    /**
     * Opens a multi-select picker with camera, limited to the remaining slots, e.g. pathSize 1
     * allows 2 more. The result arrives in onActivityResult under REQUEST_CODE.
     */
    private void startSelectImage() {
        ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .setMaxSelectCount(IMAGE_SIZE - pathSize)
                .canPreview(true)
                .start(this, REQUEST_CODE);

    }

    /**
     * Ties the picker launch to its result in onActivityResult.
     */
    public static final int REQUEST_CODE = 102;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // A pick that returns no data leaves the list unchanged.
                if (data != null) {
                    images = data.getStringArrayListExtra("select_result");
                    // Appends the picks, removes the old empty slot, counts real images, and
                    // re-adds the slot only while below IMAGE_SIZE, e.g. [a, ""] plus b and c
                    // becomes [a, b, c] with no slot.
                    pathList.addAll(images);
                    pathList.remove("");
                    pathSize = pathList.size();
                    if (IMAGE_SIZE != pathList.size()) {
                        pathList.add("");
                    }
                    feedbackImageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
    /**
     * Builds the upload list: each non-empty path is decoded to a reduced bitmap, compressed as
     * JPEG at quality 100 and Base64-encoded. The empty add slot is skipped.
     */
    private List<String> getPictures(List<String> path) {
        Log.e("====", path.get(0));
        List<String> images = new LinkedList<String>();
        if (path != null && path.size() > 0) {
            for (int i = 0; i < path.size(); i++) {
                if (!(path.get(i) != null && path.get(i).length() > 0)) {
                    continue;
                }
                // A path whose bitmap fails to load or encode is skipped by the catch below, and
                // the remaining images are still sent.
                try {
                    Bitmap bitmap = SellSubsidiaryActivity.getSmallBitmap((path.get(i)));
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] bytes = baos.toByteArray();

                    String encodeString = Base64.encodeToString(bytes, Base64.DEFAULT);
                    images.add(encodeString);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return images;
    }
}
