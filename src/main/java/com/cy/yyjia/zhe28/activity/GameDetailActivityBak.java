/*
 * Shows one game's detail screen: it loads the game by the "game_id" intent extra, fills the
 * header, hosts four tab fragments behind a MagicIndicator, and drives two download rows, the
 * app-package row and the "weiduan" row, from FileDownloader state. onCreate restores any earlier
 * task id and status from the LitePal DownloadInfo table, builds the pager, then calls
 * requestData, whose success path hands the parsed GameInfo to setGameDetial and to the first tab.
 * setGameDetial picks the visible row from the game type and the restored status. Clicks choose
 * between download, pause, install and open by reading the current label text, and startTask
 * registers a new download with TasksManager. Progress comes back as DownloadEvent on EventBus,
 * registered in onCreate and unregistered in onDestroy. The shared state is gameInfo, taskId,
 * downloadStatus and favoriteType.
 */
package com.cy.yyjia.zhe28.activity;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.constants.Constants;
import com.cy.yyjia.zhe28.dialog.GameServerPopup;
import com.cy.yyjia.zhe28.dialog.NetWorkTipDialog;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.fragment.GameDetailFragment;
import com.cy.yyjia.zhe28.fragment.GameDetailNewsFragment;
import com.cy.yyjia.zhe28.fragment.GameTransactionFragment;
import com.cy.yyjia.zhe28.fragment.MessageFragment;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.ui.VideoView;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.ScaleTransitionPagerTitleView;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;
import com.google.android.material.appbar.AppBarLayout;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Views are bound by ButterKnife from the layout returned by getLayoutId; mActivity, used
 * throughout, is not declared here and so comes from BaseActivity.
 */
public class GameDetailActivityBak extends BaseActivity {
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_game_icon)
    ImageView ivGameIcon;

    @BindView(R.id.iv_game_gift)
    ImageView ivGameGift;

    @BindView(R.id.iv_game_coupon)
    ImageView ivGameCoupon;

    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_download_count)
    TextView tvDownloadCount;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.vv_video)
    VideoView vvVideo;
    @BindView(R.id.start_video)
    ImageView startVideo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * Kept apart from the list so requestData can push the loaded GameInfo into the first tab.
     */
    private GameDetailFragment gameDetailFragment;
    /**
     * Read from the "game_id" intent extra in onCreate, before the fragments are built, because
     * three of them take it in their constructors.
     */
    private String gameId;
    /**
     * Filled by initFragments; the pager adapter and setOffscreenPageLimit both read it, so it
     * must exist before initData runs.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * String resource ids for the tab titles; the indicator's tab count comes from this array, not
     * from the fragment list, so the two must stay the same length and order.
     */
    private int[] tabTitleIds;

    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.rl_weiduan)
    RelativeLayout rlWeiduan;
    @BindView(R.id.rl_weiduan_downloading)
    RelativeLayout rlWeiduanDownloading;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_download_size)
    TextView tvDownloadSize;
    @BindView(R.id.rl_downloading)
    RelativeLayout rlDownloading;
    @BindView(R.id.weiduan_progressBar)
    ProgressBar weiduanProgressBar;
    @BindView(R.id.weiduan_progress_num)
    TextView weiduanProgressNum;
    @BindView(R.id.weiduan_download)
    TextView weiduan;

    /**
     * Stays null until requestData succeeds; the event handler returns early while it is null, and
     * the update methods call getAndroidPackage on it.
     */
    private GameInfo gameInfo;
    /**
     * Status restored in onCreate from TasksManager; it stays 0 when no stored record exists, and
     * setGameDetial treats 0 as "show the idle button" and any other value as "show the progress
     * row".
     */
    private int downloadStatus =0;
    /**
     * Task id from the stored DownloadInfo, replaced by startTask; pause and the sofar/total
     * queries use it, and it is 0 when nothing was stored.
     */
    private int taskId;
    /**
     * Holds the favourite marker; "yes" makes the next click delete the favourite, and addFavorite
     * sets it to "yes" or "no" after a successful request.
     */
    private String favoriteType;

    /**
     * At most one server-list popup is kept; a new click dismisses the old one before showing a
     * fresh one.
     */
    private GameServerPopup popupWindow = null;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.progress_num)
    TextView progressNum;
    @BindView(R.id.game_tag1)
    TextView gameTag1;
    @BindView(R.id.game_tag2)
    TextView gameTag2;
    @BindView(R.id.game_tag3)
    TextView gameTag3;
    @BindView(R.id.separate_line)
    View separateLine;
    @BindView(R.id.game_discount)
    TextView gameDiscount;
    @BindView(R.id.discount_module)
    LinearLayout llDiscountModule;
    @BindView(R.id.tv_serviceTips)
    TextView tvServiceTips;

    @BindView(R.id.play_online)
    TextView playOnline;
    private BaseDownloadTask task;
    /**
     * Recreated on every setGameDetial call and attached only when the game has a video URL.
     */
    private MediaController mMediaController;

    /**
     * Handed to ShareGameDialog; it only reacts to success and error with a short toast, while
     * start and cancel do nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        //  分享开始的回调
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        //分享成功的回调
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(mActivity, "分享成功了");

        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShortToast(mActivity, "分享失败啦");
            // The throwable can be null, so the message is only logged when one is present.
            if (t != null) {
                LogUtils.E("throw:" + t.getMessage());
            }
        }

        // 取消分享的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    /**
     * One handler for every bound clickable view, dispatched by view id. The download controls
     * hold no separate state: the action is chosen by comparing the control's current label with
     * string resources, so any change to those strings or to who sets the labels changes what a
     * tap does.
     */
    @OnClick({R.id.iv_back, R.id.iv_collection, R.id.iv_share, R.id.tv_download, R.id.ll_opentime
            ,R.id.iv_game_gift,R.id.iv_game_coupon,R.id.progressBar,R.id.start_video
            ,R.id.weiduan_progressBar,R.id.weiduan_download})
    public void click(View view) {
        LogUtils.E("R.id.weiduan_progressBar click");
        switch (view.getId()) {
            case R.id.iv_back:
                JumpUtils.finish(mActivity);
                break;
            case R.id.iv_collection://收藏
                // Favouriting needs a login; without one the user is sent to LoginActivity and no
                // request is made.
                if (SPModel.getLoginStatus(mActivity)) {
                    // "yes" means the game is currently a favourite, so the tap removes it; any
                    // other value adds it.
                    if("yes".equals(favoriteType)) {
                        addFavorite("delete");
                    }else {
                        addFavorite("add");
                    }
                } else {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }
                break;
            case R.id.iv_share:
                shareGame();
                break;
            case R.id.iv_game_gift:
                Bundle bundle6 = new Bundle();
                bundle6.putString("game_id",gameId);
                // The details may not have loaded yet, so an empty name is passed when gameInfo is
                // null.
                bundle6.putString("game_name",gameInfo != null ? gameInfo.getName() : "");
                JumpUtils.Jump2OtherActivity(mActivity, GameGiftsActivity.class,bundle6 );
                break;
            case R.id.iv_game_coupon:
                Bundle bundle5 = new Bundle();
                bundle5.putString("game_id",gameId);
                JumpUtils.Jump2OtherActivity(mActivity, CouponListActivity.class,bundle5 );
                break;
            case R.id.ll_opentime:
                // Dismissing first keeps only one popup on screen when the opening-time row is
                // tapped repeatedly.
                if (popupWindow != null) {
                    popupWindow.dismissPopup();
                    popupWindow = null;
                }
                popupWindow = new GameServerPopup(this, gameId);
                // Anchored to the bottom bar with a fixed negative y offset, which lifts the popup
                // above the anchor instead of below it.
                popupWindow.showAsDropDown(findViewById(R.id.rl_bottom), 0, -393);
                break;
            case R.id.tv_download:
                // Install and open labels act directly; every other label, such as download now or
                // start, goes to the download path tagged "gameDownload".
                if(tvDownload.getText().toString().equals(getResources().getString(R.string.status_install))){
                    onInstallClick(gameInfo);
                }else if(tvDownload.getText().toString().equals(getResources().getString(R.string.status_open))){
                    onOpenClick(gameInfo);
                }else {
                    onDownloadClickNew(gameInfo, "gameDownload");
                }
                break;
            case R.id.weiduan_download:
                // Same dispatch as the app button, but the download is tagged "weiduan" so the
                // weiduan progress row is shown afterwards.
                if(weiduan.getText().toString().equals(getResources().getString(R.string.status_install))){
                    onInstallClick(gameInfo);
                }else if(weiduan.getText().toString().equals(getResources().getString(R.string.status_open))){
                    onOpenClick(gameInfo);
                }else {
                    onDownloadClickNew(gameInfo, "weiduan");
                }
                break;
            case R.id.start_video:
                // Starts playback and hides the play overlay; there is no pause path here, and the
                // overlay is not shown again.
                if(vvVideo!=null) {
                    vvVideo.start();
                    startVideo.setVisibility(View.GONE);
                }
                break;
            case R.id.progressBar:
                // Tapping the progress bar resumes when the label says paused, installs when it
                // says install, and pauses when the label holds a percentage; error, pending or
                // open labels do nothing. The "%" test also matches the "37 %" form written by
                // updateDownload.
                if(progressNum.getText().toString().equals(getResources().getString(R.string.status_pause))) {//点击暂停状态 开始下载
                    onDownloadClickNew(gameInfo, "gameDownload");
                }else  if(progressNum.getText().toString().equals(getResources().getString(R.string.status_install))) {
                    onInstallClick(gameInfo);
                }else if(progressNum.getText().toString().contains("%")){
                    onPasueClick("gameDownload");
                }
                break;
            case R.id.weiduan_progressBar:
                LogUtils.E("R.id.weiduan_progressBar 11111 "+weiduanProgressNum.getText());
                // Same three-way choice as the app progress bar, acting on the weiduan label and
                // row.
                if(weiduanProgressNum.getText().toString().equals(getResources().getString(R.string.status_pause))) {//开始下载
                    LogUtils.E("R.id.weiduan_progressBar 2222");
                    onDownloadClickNew(gameInfo, "weiduan");
                }else  if(weiduanProgressNum.getText().toString().equals(getResources().getString(R.string.status_install))) {
                    LogUtils.E("R.id.weiduan_progressBar 3333");
                    onInstallClick(gameInfo);
                }else if(weiduanProgressNum.getText().toString().contains("%")){
                    LogUtils.E("R.id.weiduan_progressBar 4444");
                    onPasueClick("weiduan");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Consumed by BaseActivity to inflate the layout before ButterKnife binds the fields
        // above.
        return R.layout.activity_game_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initMagicIndicator, whose adapter reads it for the tab count and
        // titles.
        tabTitleIds = Constants.GAME_DETAIL_TAG;
        // Registered before any download starts so DownloadEvents posted for this screen are not
        // missed; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setStatusBarColor(R.color.transparent);
        setAndroidNativeLightStatusBar(mActivity, false);
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("game_id");
        }
        // Only the first stored record for this game is used; its stored path field holds the game
        // name, as written by startTask, and TasksManager combines it with the task id to report
        // the current status.
        List<DownloadInfo> infos = LitePal.where("appId = ? ", gameId).find(DownloadInfo.class);
        if(infos!=null&&infos.size()>0) {
            taskId = infos.get(0).getTaskId();
            downloadStatus = TasksManager.getInstance().getStatus(taskId,infos.get(0).getPath());
        }
        // Order matters: initFragments fills the list that the adapter in initData and the
        // offscreen limit read; with four fragments the limit is 3, so every tab stays alive once
        // created.
        initFragments();
        initData();
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        initMagicIndicator();
        // Runs last because its callback touches views and gameDetailFragment, which exist only
        // after the steps above.
        requestData();
    }

    /**
     * Pads the toolbar by the status bar height and makes it that height plus 50dp, then fades its
     * white background in as the app bar collapses.
     */
    protected void initToolBar() {

        try {
            if (toolbar != null) {
                int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    toolbar.setPadding(0, statusBarHeight, 0, 0);
                    toolbar.getLayoutParams().height = statusBarHeight + ScreenUtils.dp2px(mActivity, 50);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //滑动初始位置
        int alphaMaxOffset = ScreenUtils.dp2px(mActivity, 150);
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.getBackground().setAlpha(0);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha grows linearly with the collapse: if 150dp is 450px and the offset is
                // -225, the alpha is 225*255/450 = 127. ImageView.setAlpha(int) takes the same 0
                // to 255 range. Past the limit the background is fully opaque while the back icon
                // keeps its last alpha.
                if (verticalOffset > -alphaMaxOffset) {
                    toolbar.getBackground().setAlpha(-verticalOffset * 255 / alphaMaxOffset);
                    ivBack.setAlpha(-verticalOffset * 255 / alphaMaxOffset);
                } else {
                    toolbar.getBackground().setAlpha(255);
                }
            }
        });

    }

    /**
     * Blends white toward black by v, so 0 gives white, 1 gives black and 0.5 a mid gray, and
     * tints a wrapped copy of the given drawable resource with that colour.
     */
    private void initToolBar(int id, float v) {
        ArgbEvaluator evaluator = new ArgbEvaluator();
        int evaluate = (int) evaluator.evaluate(v, Color.WHITE, Color.BLACK);
        Drawable drawable = getResources().getDrawable(id);
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, evaluate);
    }

    /**
     * Plain FragmentPagerAdapter over the fragment list; page titles are empty because the
     * indicator draws its own titles from tabTitleIds.
     */
    private void initData() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }

        });
    }

    /**
     * Builds an evenly spread tab strip: adjust mode splits the width between tabs, each title
     * click moves the pager, and ViewPagerHelper.bind keeps the indicator in step with pager
     * scrolling and selection.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(true);
        CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null array yields no tabs instead of a crash.
                return tabTitleIds == null ? 0 : tabTitleIds.length;
            }

            public IPagerTitleView getTitleView(Context context, final int i) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(mActivity);
                // The int overload treats the value as a string resource id.
                simplePagerTitleView.setText(tabTitleIds[i]);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.new_single_instr));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            // Fixed 15dp by 3dp underline with 2dp rounding; the accelerating start and
            // decelerating end make the line stretch and then catch up as the pager moves.
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.btn_purchase_subsidiary));
                return indicator;
            }
        };
        commonNavigator.setAdapter(adapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initTitles() {
    }

    /**
     * Fragment order is the tab order and must match tabTitleIds. Only the first fragment receives
     * GameInfo later; the other three are built with gameId, so gameId must be read first.
     */
    private List<Fragment> initFragments() {
        fragments = new ArrayList<>();
        gameDetailFragment = new GameDetailFragment();
        fragments.add(gameDetailFragment);
        fragments.add(new GameDetailNewsFragment(gameId));
        fragments.add(new MessageFragment(gameId));
        fragments.add(new GameTransactionFragment(gameId));
        return fragments;
    }

    private void requestData() {
        // Errors show the server message and leave the screen empty; on success the JSON is parsed
        // into GameInfo, and a null parse result is ignored.
        HttpModel.getGameDetail(mActivity, gameId, new CodeDataResult() {
            @Override
            public void onError(int code, String msg, Exception e) {
                ToastUtils.showShortToast(mActivity, msg);
            }

            @Override
            public void onSuccess(String result) {
                GameInfo gameDetial = JsonUtils.GsonToBean(result, GameInfo.class);
                if (gameDetial != null) {
                    setGameDetial(gameDetial);
                    gameDetailFragment.setGameInfo(gameDetial);
                }
            }
        });
    }

    /**
     * Maps a FileDownloader status onto any given label. Progress example: sofar 30 and total 120
     * give 30/120f*100 = 25, shown as "25%"; a zero sofar or total leaves the label as it was. A
     * completed download shows open when the package is installed, deleting the APK first if the
     * setting allows, and install otherwise.
     */
    public void updateDownloadStatus(TextView tvDownload, int status, long sofar, long total) {
        switch (status) {
            case FileDownloadStatus.error:
                tvDownload.setText(R.string.status_error);
                break;
            case FileDownloadStatus.progress:
                if (sofar > 0 && total > 0) {
                    final int progress = (int) (sofar / (float) total * 100);
                    tvDownload.setText(progress + "%");
                }
                break;
            case FileDownloadStatus.paused:
                tvDownload.setText(R.string.status_pause);
                break;
            case FileDownloadStatus.completed:
                if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
                    deletePackage(gameInfo);
                    tvDownload.setText(R.string.status_open);
                } else {
                    tvDownload.setText(R.string.status_install);
                }
                break;
            default:
                // Unlisted statuses keep the current label.
                tvDownload.setText(tvDownload.getText().toString());
        }
        // An installed package always ends with the open label, whatever the status said.
        if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
            tvDownload.setText(R.string.status_open);
        }
    }
    /**
     * Same mapping as above for the app row, but it also moves the progress bar, and a completed
     * download whose package is installed switches back from the progress row to the button row
     * with the open label.
     */
    public void updateApkDownloadStatus(int status, long sofar, long total) {
        switch (status) {
            case FileDownloadStatus.error:
                progressNum.setText(R.string.status_error);
                break;
            case FileDownloadStatus.progress:
                // The float cast keeps the fraction: 512 of 2048 gives 0.25 and then 25, where
                // long division would give 0; the zero checks also keep total from being a divisor
                // of 0.
                if (sofar > 0 && total > 0) {
                    final int progress = (int) (sofar / (float) total * 100);
                    progressNum.setText(progress + "%");
                    progressBar.setProgress(progress);
                }
                break;
            case FileDownloadStatus.paused:
                progressNum.setText(R.string.status_pause);
                break;
            case FileDownloadStatus.completed:
                if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
                    deletePackage(gameInfo);
                    tvDownload.setText(R.string.status_open);
                    weiduan.setText(R.string.status_open);
                    weiduan.setVisibility(View.VISIBLE);
                    rlDownload.setVisibility(View.VISIBLE);
                    rlDownloading.setVisibility(View.GONE);
                } else {
                    progressNum.setText(R.string.status_install);
                    progressBar.setProgress(100);
                }
                break;
            default:
                // Unlisted statuses rewrite the app button's own text, leaving the progress label
                // untouched.
                tvDownload.setText(tvDownload.getText().toString());
        }
        // An installed package always restores the button row with the open label.
        if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
            tvDownload.setText(R.string.status_open);
            rlDownload.setVisibility(View.VISIBLE);
            rlDownloading.setVisibility(View.GONE);
        }
    }
    /**
     * Weiduan counterpart of the method above: it moves the weiduan progress bar and label, and
     * for an installed package hides the progress row and shows the weiduan button as open.
     */
    public void updateWeiduanDownloadStatus(int status, long sofar, long total) {
        switch (status) {
            case FileDownloadStatus.error:
                weiduanProgressNum.setText(R.string.status_error);
                break;
            case FileDownloadStatus.progress:
                if (sofar > 0 && total > 0) {
                    final int progress = (int) (sofar / (float) total * 100);
                    weiduanProgressNum.setText(progress + "%");
                    weiduanProgressBar.setProgress(progress);
                }
                break;
            case FileDownloadStatus.paused:
                weiduanProgressNum.setText(R.string.status_pause);
                break;
            case FileDownloadStatus.completed:
                if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
                    deletePackage(gameInfo);
                    weiduan.setText(R.string.status_open);
                    weiduan.setVisibility(View.VISIBLE);
                    rlWeiduanDownloading.setVisibility(View.GONE);
                } else {
                    weiduanProgressNum.setText(R.string.status_install);
                    weiduanProgressBar.setProgress(100);
                }
                break;
            default:
                weiduan.setText(weiduan.getText().toString());
        }
        if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
            weiduan.setText(R.string.status_open);
            weiduan.setVisibility(View.VISIBLE);
            rlWeiduanDownloading.setVisibility(View.GONE);
        }
    }
    /**
     * Resets both progress bars and hides both download rows before anything else, so a repeated
     * call starts from a clean state; the rows are then re-shown only for the matching game type.
     */
    private void setGameDetial(GameInfo gameDetial) {
        gameInfo = gameDetial;
        progressBar.setProgress(0);
        weiduanProgressBar.setProgress(0);
        rlDownload.setVisibility(View.GONE);
        rlWeiduan.setVisibility(View.GONE);
        if (gameInfo == null) {
            return;
        }
        if(!TextUtils.isEmpty(gameInfo.getServiceTips())) {
            tvServiceTips.setText(gameInfo.getServiceTips());
        }else {
            tvServiceTips.setText("暂无");
        }
        // All three tags are hidden first, then the first three comma-separated entries fill them
        // by position, skipping empty ones: "a,,c" shows tag1 "a" and tag3 "c" with tag2 hidden,
        // and entries after the third are ignored.
        gameTag1.setVisibility(View.GONE);
        gameTag2.setVisibility(View.GONE);
        gameTag3.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(gameInfo.getTagsStrs())) {
            String[] list = gameInfo.getTagsStrs().split(",");
            int i = 0;

            for (String s:list ) {
                if(i==0&&!TextUtils.isEmpty(s)){
                    gameTag1.setText(s);
                    gameTag1.setVisibility(View.VISIBLE);
                }else if(i==1&&!TextUtils.isEmpty(s)) {
                    gameTag2.setText(s);
                    gameTag2.setVisibility(View.VISIBLE);
                }else if(i==2&&!TextUtils.isEmpty(s)) {
                    gameTag3.setText(s);
                    gameTag3.setVisibility(View.VISIBLE);
                }
                i++;
            }
        }

        // The discount block appears only when the server sends discount text.
        if(!TextUtils.isEmpty(gameInfo.getShowDisscount())) {
            llDiscountModule.setVisibility(View.VISIBLE);
            gameDiscount.setText(gameInfo.getShowDisscount());
        }else {
            llDiscountModule.setVisibility(View.GONE);
        }
        GlideTool.getInstance().loadImage(mActivity, gameInfo.getIcon(), ivGameIcon, 16);
        tvGameName.setText(gameDetial.getName());
        tvDownloadCount.setText(gameDetial.getPlayNum() + "人玩过");
        // Size appears only for "gameapp" games with a size value, which must be numeric, since
        // Float.parseFloat throws on anything else.
        if (gameDetial.getType().equals("gameapp") && !TextUtils.isEmpty(gameDetial.getAndroidSize())) {
            separateLine.setVisibility(View.VISIBLE);
            tvSize.setVisibility(View.VISIBLE);
            tvSize.setText(Utils.formatMBSize(Float.parseFloat(gameDetial.getAndroidSize())));
        }else {
            separateLine.setVisibility(View.GONE);
            tvSize.setVisibility(View.GONE);
        }

        mMediaController = new MediaController(mActivity);
        // The controller is kept invisible and the video is only loaded, rewound and focused;
        // playback waits for the start_video tap.
        if(!TextUtils.isEmpty(gameInfo.getVideo())) {
            mMediaController.setVisibility(View.INVISIBLE);
            vvVideo.setVideoPath(gameInfo.getVideo());
            vvVideo.setMediaController(mMediaController);
            vvVideo.seekTo(0);
            vvVideo.requestFocus();
        }
        favoriteType = Utils.checkEmpty(gameDetial.getFavorite());
        // Any value other than "no" shows the pressed favourite icon.
        if(!favoriteType.equals("no")) {
            ivCollection.setImageResource(R.drawable.icon_collection_press);
        }else {
            ivCollection.setImageResource(R.drawable.icon_collection);
        }

        // Three cases: "gameweb" shows the weiduan row, "gameapp" shows the app row, and any other
        // or empty type shows neither row, since both were hidden at the top, though the app
        // button is still labelled start.
        if (TextUtils.isEmpty(gameInfo.getType()) || !gameInfo.getType().equals("gameapp")) {
            if(!TextUtils.isEmpty(gameInfo.getType())&&gameInfo.getType().equals("gameweb")) {
                rlDownload.setVisibility(View.GONE);
                rlWeiduan.setVisibility(View.VISIBLE);
                rlWeiduanDownloading.setVisibility(View.GONE);
                // A restored status of 0 shows the weiduan button; any other status shows its
                // progress row. Both branches refresh the label from the live sofar and total of
                // taskId.
                if(downloadStatus==0){
                    weiduan.setVisibility(View.VISIBLE);
                    updateWeiduanDownloadStatus(downloadStatus, FileDownloader.getImpl().getSoFar(taskId), FileDownloader.getImpl().getTotal(taskId));
                }else {
                    weiduan.setVisibility(View.GONE);
                    rlWeiduanDownloading.setVisibility(View.VISIBLE);
                    updateWeiduanDownloadStatus(downloadStatus, FileDownloader.getImpl().getSoFar(taskId), FileDownloader.getImpl().getTotal(taskId));
                }
            }
            tvDownload.setText(R.string.status_start);
        } else {
            tvDownload.setText(R.string.status_download_now);
            // The app button also shows the formatted size in brackets when one is present.
            if (!TextUtils.isEmpty(gameDetial.getAndroidSize())) {
                tvDownloadSize.setText("(" + Utils.formatMBSize(Float.parseFloat(gameDetial.getAndroidSize())) + ")");
            }

            rlWeiduan.setVisibility(View.GONE);
            // Same idle-or-progress choice as the weiduan branch, using the app rows and
            // updateApkDownloadStatus.
            if(downloadStatus==0){
                rlDownload.setVisibility(View.VISIBLE);
                rlDownloading.setVisibility(View.GONE);
                updateApkDownloadStatus(downloadStatus, FileDownloader.getImpl().getSoFar(taskId), FileDownloader.getImpl().getTotal(taskId));
            }else {
                rlDownload.setVisibility(View.GONE);
                rlDownloading.setVisibility(View.VISIBLE);
                updateApkDownloadStatus(downloadStatus, FileDownloader.getImpl().getSoFar(taskId), FileDownloader.getImpl().getTotal(taskId));
            }
        }
    }

    /**
     * The String parameter is a row tag, "weiduan" or "gameDownload", not a status, and it hides
     * the field of the same name. On Wi-Fi, or when mobile data was allowed earlier, it starts the
     * task and then swaps the tagged row to its progress view.
     */
    private void onDownloadClickNew(GameInfo gameInfo, String downloadStatus) {
        if (gameInfo == null) {
            return;
        }
        if (Utils.isWifi(mActivity)) {
            startTask(gameInfo);
        } else {
            if (SPModel.isCanUseMobileNetWork(mActivity)) {
                startTask(gameInfo);
            } else {
                // Without permission a dialog asks first; confirming saves the permission and
                // calls this method again, which now takes the start path, while cancelling does
                // nothing.
                new NetWorkTipDialog(mActivity, new NetWorkTipDialog.OnSelectClickListener() {
                    @Override
                    public void sure() {
                        SPModel.setCanUseMobileNetWork(mActivity, true);
                        onDownloadClickNew(gameInfo, downloadStatus);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
                // Returns so the rows are not switched to progress before any task has started.
                return;
            }
        }
        if(downloadStatus.equals("weiduan")) {
            rlWeiduanDownloading.setVisibility(View.VISIBLE);
            weiduan.setVisibility(View.GONE);
        }else {
            rlDownloading.setVisibility(View.VISIBLE);
            rlDownload.setVisibility(View.GONE);
        }
    }
    private void onPasueClick(String downloadStatus) {
        // Pauses whatever task taskId names and sets the pause label at once, instead of waiting
        // for the paused event.
        FileDownloader.getImpl().pause(taskId);
        if(downloadStatus.equals("weiduan")) {
            weiduanProgressNum.setText(R.string.status_pause);
        }else {
            progressNum.setText(R.string.status_pause);
        }
    }
    private void onOpenClick(GameInfo gameInfo) {
        Utils.openApp(mActivity, gameInfo.getAndroidPackage());
    }

    private void onInstallClick(GameInfo gameInfo) {
        // The APK path comes from the game name through TasksManager.createPath, the same call
        // startTask uses as the download target, so both must keep building the path the same way.
        Utils.installApk(mActivity, TasksManager.getInstance().createPath(gameInfo.getName()));
    }

    /**
     * Playing online needs a login; otherwise the user goes to LoginActivity.
     */
    private void onPlayOnlineClick(GameInfo gameInfo){
        if (SPModel.getLoginStatus(mActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("play_url", gameInfo.getPlay());
            JumpUtils.Jump2OtherActivity(mActivity, PlayActivity.class, bundle);
        } else {
            JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
        }
    }
    /**
     * Label-driven variant of the download click. Because && binds tighter than ||, the first
     * branch runs for a non-empty "gameapp" type, or for the "weiduan" tag on a "gameweb" game;
     * everything else tagged "gameDownload" opens the play page instead.
     */
    private void onDownloadClick(GameInfo gameInfo, String downloadStatus) {
        if (gameInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(gameInfo.getType()) && gameInfo.getType().equals("gameapp") ||
                downloadStatus.equals("weiduan") && gameInfo.getType().equals("gameweb")) {
            String tvStatus;
            if(downloadStatus.equals("gameDownload")) {
                tvStatus = tvDownload.getText().toString();
            }else {
                tvStatus = weiduan.getText().toString();
            }
            // Error, paused, download-now and weiduan-download labels all start a task, under the
            // same Wi-Fi and mobile-data rule as onDownloadClickNew.
            if (tvStatus.equals(getResources().getString(R.string.status_error)) || tvStatus.equals(getResources().getString(R.string.status_pause))
                    || tvStatus.equals(getResources().getString(R.string.status_download_now)) || tvStatus.equals(getResources().getString(R.string.weiduan_download))) {
                if (Utils.isWifi(mActivity)) {
                    startTask(gameInfo);
                } else {
                    if (SPModel.isCanUseMobileNetWork(mActivity)) {
                        startTask(gameInfo);
                    } else {
                        new NetWorkTipDialog(mActivity, new NetWorkTipDialog.OnSelectClickListener() {
                            @Override
                            public void sure() {
                                SPModel.setCanUseMobileNetWork(mActivity, true);
                                startTask(gameInfo);
                            }

                            @Override
                            public void cancel() {

                            }
                        }).show();
                    }
                }
            } else if (tvStatus.contains("%")) {
                FileDownloader.getImpl().pause(taskId);
                // The pause label is chosen by game type, not by the row tag.
                if(gameInfo.getType().equals("gameapp")) {
                    tvDownload.setText(R.string.status_pause);
                }else {
                    weiduan.setText(R.string.status_pause);
                }
            } else if (tvStatus.equals(mActivity.getResources().getString(R.string.status_install))) {
                Utils.installApk(mActivity, TasksManager.getInstance().createPath(gameInfo.getName()));
            } else if (tvStatus.equals(mActivity.getResources().getString(R.string.status_open))) {
                Utils.openApp(mActivity, gameInfo.getAndroidPackage());
            }
        } else {
            if(downloadStatus.equals("gameDownload")){
                if (SPModel.getLoginStatus(mActivity)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("play_url", gameInfo.getPlay());
                    JumpUtils.Jump2OtherActivity(mActivity, PlayActivity.class, bundle);
                } else {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }

            }
        }

    }

    /**
     * Registers a new download with the TasksManager singleton. The install listener it sets
     * installs from the same createPath location when TasksManager reports completion. The task
     * downloads the game URL to that path, with at most 100 progress callbacks, through the
     * listener TasksManager supplies.
     */
    private void startTask(final GameInfo gameInfo) {
        TasksManager tasksManager = TasksManager.getInstance();

        tasksManager.setInstallListener(new TasksManager.onInstallListener() {
            @Override
            public void installListener() {
                Utils.installApk(mActivity, TasksManager.getInstance().createPath(gameInfo.getName()));
            }
        });
        final BaseDownloadTask task = FileDownloader.getImpl().create(gameInfo.getDownload())
                .setPath(tasksManager.createPath(gameInfo.getName()))
                .setCallbackProgressTimes(100)
                .setListener(tasksManager.getTaskDownloadListener());
        // The stored record's path field holds the game name, not the full path; onCreate passes
        // this value back to TasksManager.getStatus.
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setTaskId(task.getId());
        downloadInfo.setAppId(gameInfo.getId());
        downloadInfo.setName(gameInfo.getName());
        downloadInfo.setUrl(gameInfo.getDownload());
        downloadInfo.setPath(gameInfo.getName());
        downloadInfo.setPkgname(gameInfo.getAndroidPackage());
        tasksManager.setDownloadInfo(downloadInfo);
        tasksManager.addTask(task);
        tasksManager.updateTask(task.getId());
        // taskId is updated so later pause taps and status queries act on this new task; start
        // comes last, after the task and its record are handed to TasksManager.
        taskId = task.getId();
        task.start();
    }

    /**
     * Sends an "add" or "delete" favourite request for this game. Only success changes the icon
     * and favoriteType; failure just shows a toast and leaves both as they were.
     */
    private void addFavorite(final String type) {
        HttpModel.getMy(mActivity, SPModel.getUserId(mActivity), "favorite", type, gameId, "", "20", new CodeMsgResult() {
            @Override
            public void onError(int code, String msg, Exception e) {
                if (type.equals("add")) {
                    ToastUtils.showShortToast(mActivity, R.string.add_favorite_failure);
                } else {
                    ToastUtils.showShortToast(mActivity, R.string.delete_favorite_failure);

                }
            }

            @Override
            public void onSuccess(String msg) {
                if (type.equals("add")) {
                    ToastUtils.showShortToast(mActivity, R.string.add_favorite_successful);
                    ivCollection.setImageResource(R.drawable.icon_collection_press);
                    favoriteType = "yes";
                } else {
                    ToastUtils.showShortToast(mActivity, R.string.delete_favorite_successful);
                    ivCollection.setImageResource(R.drawable.icon_collection);
                    favoriteType = "no";
                }
            }
        });
    }

    /**
     * Delivered on the main thread because the handlers touch views. Events arriving before the
     * details load are dropped; "gameapp" games update the app row and every other type updates
     * the weiduan row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent downloadEvent) {

        if (null == downloadEvent || gameInfo == null) {
            return;
        }
        if (gameInfo.getType().equals("gameapp")) {
            updateDownload(downloadEvent);
        }else {
            updateWeiduanDownload(downloadEvent);
        }
    }

    /**
     * Progress arrives as a fraction, so 0.375 becomes 37, shown as "37 %", and the bar moves to
     * 37. Warn, connected and started leave the label alone, an unlisted status resets it to
     * download now, and status 1001 only switches it to open when the package is installed.
     */
    public void updateDownload(DownloadEvent downloadEvent) {
        int status = downloadEvent.getStatus();

        switch (status) {
            case FileDownloadStatus.warn:
            case FileDownloadStatus.connected:
            case FileDownloadStatus.started:
                break;
            case FileDownloadStatus.pending:
                progressNum.setText(R.string.status_pending);
                break;
            case FileDownloadStatus.paused:
                progressNum.setText(R.string.status_pause);
                break;
            case FileDownloadStatus.progress:
                progressNum.setText((int) (downloadEvent.getProgress() * 100) + " %");
                progressBar.setProgress((int) (downloadEvent.getProgress() * 100));
                break;
            case FileDownloadStatus.error:
                progressNum.setText(R.string.status_error);
                break;
            case FileDownloadStatus.completed:
                if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
                    progressNum.setText(R.string.status_open);
                } else {
                    progressNum.setText(R.string.status_install);
                }
                break;
            case 1001:
                if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
                    progressNum.setText(R.string.status_open);
                }
                break;
            default:
                progressNum.setText(R.string.status_download_now);
                break;
        }

        // An installed package always ends with the open label.
        if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
            progressNum.setText(R.string.status_open);
        }
    }

    /**
     * Same event mapping as updateDownload, applied to the weiduan label and progress bar.
     */
    public void updateWeiduanDownload(DownloadEvent downloadEvent) {
        int status = downloadEvent.getStatus();

        switch (status) {
            case FileDownloadStatus.warn:
            case FileDownloadStatus.connected:
            case FileDownloadStatus.started:
                break;
            case FileDownloadStatus.pending:
                weiduanProgressNum.setText(R.string.status_pending);
                break;
            case FileDownloadStatus.paused:
                weiduanProgressNum.setText(R.string.status_pause);
                break;
            case FileDownloadStatus.progress:
                weiduanProgressNum.setText((int) (downloadEvent.getProgress() * 100) + " %");
                weiduanProgressBar.setProgress((int) (downloadEvent.getProgress() * 100));
                break;
            case FileDownloadStatus.error:
                weiduanProgressNum.setText(R.string.status_error);
                break;
            case FileDownloadStatus.completed:
                if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
                    weiduanProgressNum.setText(R.string.status_open);
                } else {
                    weiduanProgressNum.setText(R.string.status_install);
                }
                break;
            case 1001:
                if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
                    weiduanProgressNum.setText(R.string.status_open);
                }
                break;
            default:
                weiduanProgressNum.setText(R.string.status_download_now);
                break;
        }

        if (Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage())) {
            weiduanProgressNum.setText(R.string.status_open);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so this destroyed activity gets no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    private void shareGame() {
        // Nothing is shared until the details have loaded; the shared link is the download URL,
        // with the game name as title and its icon as thumbnail.
        if (gameInfo != null) {
            String url = gameInfo.getDownload();
            String shareTitle = gameInfo.getName();
            String shareIcon = gameInfo.getIcon();
            UMImage image = new UMImage(mActivity, shareIcon);
            UMWeb web = new UMWeb(url);
            web.setTitle(shareTitle);//标题
            web.setDescription(Utils.checkEmpty("好游戏一起玩\r\n" + "我正在玩[" + shareTitle + "]"));
            web.setThumb(image);  //缩略图
            ShareGameDialog shareGameDialog = new ShareGameDialog(mActivity);
            shareGameDialog.share(web, umShareListener);
            shareGameDialog.show();


        }
    }

    /**
     * Runs only when the delete-APK setting is on: it removes the downloaded file at the
     * createPath location and the game's stored DownloadInfo records, so a later onCreate finds no
     * status to restore.
     */
    public void deletePackage(GameInfo gameInfo) {

        if (SPModel.isDeleteApk(mActivity)) {
            File file = new File(TasksManager.getInstance().createPath(gameInfo.getName()));
            file.delete();
            LitePal.deleteAll(DownloadInfo.class,"appId = ?",gameInfo.getId());
        }
    }
}
