/*
 * Shows one game's detail page. onCreate reads the game id, restores any saved download record for
 * it from the LitePal table, builds four tabbed fragments and requests the game's details;
 * setGameDetial then fills the header, tags, discount, video and either the app download panel or
 * the client download panel. Download and install state lives in the text of the button and
 * progress labels: EventBus download events rewrite those labels, and click reads them back to
 * decide whether a tap starts, pauses, installs or opens. startTask creates the FileDownloader
 * task and keeps its id in taskId for later pauses. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.cy.yyjia.zhe28.activity;

import android.animation.ArgbEvaluator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.bean.BeanUtil;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.GameInfoVO;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.dialog.GameServerPopup;
import com.cy.yyjia.zhe28.dialog.NetWorkTipDialog;
import com.cy.yyjia.zhe28.dialog.ShareGameDialog;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.fragment.GameCommentFragment;
import com.cy.yyjia.zhe28.fragment.GameDetailFragment;
import com.cy.yyjia.zhe28.fragment.GameDetailNewsFragment;
import com.cy.yyjia.zhe28.fragment.GameTransactionFragment;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.http.result.CodeMsgResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.ui.MyMediaController;
import com.cy.yyjia.zhe28.ui.NumberProgressBar;
import com.cy.yyjia.zhe28.ui.VideoViewCustom;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class GameDetailActivity extends BaseActivity {


    /**
     * Results of getApkInstallStatus. ACT_OPEN means the package is installed and its version name
     * matches the server's, or the server sends none. ACT_UPDATE means it is installed with a
     * different version name. ACT_DOWNLOAD means it is not installed.
     */
    static final int ACT_OPEN = 1;
    static final int ACT_DOWNLOAD = 2;
    static final int ACT_UPDATE = 3;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_collection)
    ImageView ivCollection;
    @BindView(R.id.iv_game_gift)
    ImageView ivGameGift;
    @BindView(R.id.iv_game_coupon)
    ImageView ivGameCoupon;
    @BindView(R.id.iv_game_icon)
    ImageView ivGameIcon;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.separate_line)
    View separateLine;
    @BindView(R.id.tv_download_count)
    TextView tvDownloadCount;
    @BindView(R.id.tv_download_size)
    TextView tvDownloadSize;
    @BindView(R.id.weiduan_download)
    TextView weiduan;
    @BindView(R.id.weiduan_progressBar)
    NumberProgressBar weiduanProgressBar;
    @BindView(R.id.weiduan_progress_num)
    TextView weiduanProgressNum;
    @BindView(R.id.vv_video)
    VideoViewCustom vvVideo;
    @BindView(R.id.tv_serviceTips)
    TextView tvServiceTips;
    @BindView(R.id.rl_weiduan)
    RelativeLayout rlWeiduan;
    @BindView(R.id.game_tag1)
    TextView gameTag1;
    @BindView(R.id.game_tag2)
    TextView gameTag2;
    @BindView(R.id.game_tag3)
    TextView gameTag3;
    @BindView(R.id.game_discount)
    TextView gameDiscount;
    @BindView(R.id.tv_xctext)
    TextView tvXctext;
    @BindView(R.id.discount_module)
    LinearLayout llDiscountModule;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.progressBar)
    NumberProgressBar progressBar;
    @BindView(R.id.progress_num)
    TextView progressNum;
    @BindView(R.id.rl_download)
    RelativeLayout rlDownload;
    @BindView(R.id.rl_downloading)
    RelativeLayout rlDownloading;
    @BindView(R.id.rl_weiduan_downloading)
    RelativeLayout rlWeiduanDownloading;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.start_video)
    ImageView startVideo;
    @BindView(R.id.iv_video_pic)
    ImageView ivVideoPic;
    @BindView(R.id.iv_video_default_pic)
    ImageView ivVideoDefaultPic;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.gift_num)
    TextView giftNum;
    @BindView(R.id.coupon_num)
    TextView couponNum;
    @BindView(R.id.tv_app_catagoryname)
    TextView tvAppCatagoryname;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.play_online)
    TextView playOnline;
    /**
     * Parallel to titles: page i of this list is labelled by titles.get(i), so both lists must be
     * filled in the same order.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Read from the "game_id" intent extra. It is the key for the local download table, the detail
     * request, the fragments and every jump bundle.
     */
    private String gameId;
    /**
     * Stays null until the detail request succeeds and setGameDetial stores it; the handlers that
     * read it either check for null or only run after that.
     */
    private GameInfo gameInfo;
    private MyMediaController mMediaController;
    /**
     * FileDownloader status of the saved task for this game, or 0 when no record exists.
     * setGameDetial uses 0 to show the plain button instead of the progress panel.
     */
    private int downloadStatus = 0;
    private BaseDownloadTask task;
    /**
     * Task id restored from the saved record in onCreate and replaced by startTask. Pausing always
     * acts on this id.
     */
    private int taskId;
    private GameDetailFragment gameDetailFragment;
    /**
     * Holds the open-server popup so a second tap can dismiss it before showing a new one.
     */
    private GameServerPopup popupWindow = null;
    /**
     * Holds "yes" or "no" from the server's favorite flag. A collection tap deletes the favorite
     * when it is "yes" and adds it otherwise, and addFavorite flips it on success.
     */
    private String favoriteType;

    /**
     * Share callback handed to ShareGameDialog. It only reports the outcome with a toast, and logs
     * the throwable's message on error.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showShortToast(mActivity, "分享成功了");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showShortToast(mActivity, "分享失败啦");
            // The throwable may be absent, so its message is logged only when one is given.
            if (t != null) {
                LogUtils.E("throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };

    /**
     * One handler for every bound view, dispatched by view id. Most download cases do not track
     * state in fields; they compare the label text currently shown against string resources to
     * choose an action.
     */
    @OnClick({R.id.iv_back, R.id.ll_opentime, R.id.iv_share, R.id.play_online, R.id.iv_collection, R.id.iv_game_gift, R.id.iv_game_coupon, R.id.rl_message, R.id.rl_download, R.id.start_video, R.id.weiduan_download, R.id.progressBar, R.id.weiduan_progressBar, 2131231837})
    public void click(View view) {

        LogUtils.E("R.id.weiduan_progressBar click");
        switch (view.getId()) {
            case R.id.play_online:
                onPlayOnlineClick(gameInfo);
                break;
            case R.id.iv_back:
                // Hides the media controller before finishing so it does not outlive the page.
                if (mMediaController != null) {
                    mMediaController.hide();
                }
                JumpUtils.finish(mActivity);
                break;
            case R.id.ll_opentime:
                // Dismisses and drops any earlier popup first, so at most one server popup is
                // shown at a time.
                if (popupWindow != null) {
                    popupWindow.dismissPopup();
                    popupWindow = null;
                }
                popupWindow = new GameServerPopup(this, gameId);
                // Anchored to the rl_bottom view at the bottom centre of the screen.
                popupWindow.showAtLocation((View) this.findViewById(R.id.rl_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.iv_collection:
                // Changing favorites needs a logged-in user; otherwise the login page opens and
                // nothing else changes.
                if (SPModel.getLoginStatus(mActivity)) {
                    if ("yes".equals(favoriteType)) {
                        /***取消收藏**/
                        addFavorite("delete");
                    } else {
                        /***添加收藏***/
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
                // Needs the game name for the bundle, so the tap does nothing until details have
                // loaded. The coupon case below needs only gameId.
                if (gameInfo == null) break;
                Bundle bundle = new Bundle();
                bundle.putString("game_id", gameId);
                bundle.putString("game_name", gameInfo.getName());
                JumpUtils.Jump2OtherActivity(mActivity, GameGiftsActivity.class, bundle);
                break;
            case R.id.iv_game_coupon:
                Bundle bundle1 = new Bundle();
                bundle1.putString("game_id", gameId);
                JumpUtils.Jump2OtherActivity(mActivity, CouponListActivity.class, bundle1);
                break;
            case R.id.rl_message:
                // Writing a review needs a login, just like favorites.
                if (SPModel.getLoginStatus(mActivity)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("game_id", gameId);
                    JumpUtils.Jump2OtherActivity(mActivity, AppReviewActivity.class, bundle2);
                } else {
                    JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                }
                break;
            case R.id.tv_download:
            case R.id.rl_download:
                // The main button's text selects the action. Text containing the install string
                // installs, text equal to the open string opens, and any other text (download,
                // update, start) goes through the download path.
                if (tvDownload.getText().toString().contains(getResources().getString(R.string.status_install))) {
                    onInstallClick(gameInfo);
                } else if (tvDownload.getText().toString().equals(getResources().getString(R.string.status_open))) {
                    onOpenClick(gameInfo);
                } else {
                    onDownloadClickNew(gameInfo, "gameDownload");
                }
                break;
            case R.id.progressBar:
                // The order of checks matters. A paused label resumes, an install label installs,
                // and any label containing "%" pauses. Progress updates write that label as "42%"
                // or "42 %", and contains matches both. An open label opens the app, and a
                // download label starts again.
                if (progressNum.getText().toString().equals(getResources().getString(R.string.status_pause))) {
                    onDownloadClickNew(gameInfo, "gameDownload");
                } else if (progressNum.getText().toString().contains(getResources().getString(R.string.status_install))) {
                    onInstallClick(gameInfo);
                } else if (progressNum.getText().toString().contains("%")) {
                    onPasueClick("gameDownload");
                } else if (progressNum.getText().toString().equals(getResources().getString(R.string.status_open))) {
                    onOpenClick(gameInfo);
                } else if (progressNum.getText().toString().contains(getResources().getString(R.string.status_download))) {
                    onDownloadClickNew(gameInfo, "gameDownload");
                }

                break;
            case R.id.start_video:
                // Starting playback hides the play button and the cover picture laid over the
                // video.
                if (vvVideo != null) {
                    vvVideo.start();
                    startVideo.setVisibility(View.GONE);
                    ivVideoPic.setVisibility(View.GONE);
                }
                break;
            case R.id.weiduan_download:
                if (weiduan.getText().toString().equals(getResources().getString(R.string.status_install))) {
                    onInstallClick(gameInfo);
                } else if (weiduan.getText().toString().equals(getResources().getString(R.string.status_open))) {
                    onOpenClick(gameInfo);
                } else {
                    onDownloadClickNew(gameInfo, "weiduan");
                }
                break;
            case R.id.weiduan_progressBar:
                LogUtils.E("R.id.weiduan_progressBar 11111 " + weiduanProgressNum.getText());
                // The client panel differs from the app panel in two ways: install-update counts
                // as install, and only the exact download-now text restarts.
                if (weiduanProgressNum.getText().toString().equals(getResources().getString(R.string.status_pause))) {
                    LogUtils.E("R.id.weiduan_progressBar 2222");
                    onDownloadClickNew(gameInfo, "weiduan");
                } else if (weiduanProgressNum.getText().toString().equals(getResources().getString(R.string.status_install))
                        || weiduanProgressNum.getText().toString().equals(getResources().getString(R.string.status_install_update))) {
                    LogUtils.E("R.id.weiduan_progressBar 3333");
                    onInstallClick(gameInfo);
                } else if (weiduanProgressNum.getText().toString().contains("%")) {
                    LogUtils.E("R.id.weiduan_progressBar 4444");
                    onPasueClick("weiduan");
                } else if (weiduanProgressNum.getText().toString().equals(getResources().getString(R.string.status_open))) {
                    onOpenClick(gameInfo);
                } else if (weiduanProgressNum.getText().toString().equals(getResources().getString(R.string.status_download_now))) {
                    onDownloadClickNew(gameInfo, "weiduan");
                }

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration happens before the data request so events that arrive while
        // details load are received; onDownloadEvent ignores them until gameInfo is set.
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setStatusBarColor(R.color.transparent);
        setAndroidNativeLightStatusBar(mActivity, false);

        // gameId must be read before the LitePal query below, which filters on it.
        if (getIntent() != null) {
            gameId = getIntent().getStringExtra("game_id");
        }

        /*****查询本地下载表格***/
        List<DownloadInfo> downloadInfos = LitePal.where("appId = ? ", gameId).find(DownloadInfo.class);
        // Only the first matching row is used. Its saved path is passed with its task id so
        // TasksManager can report the task's status, and that status later chooses which panel
        // setGameDetial shows.
        if (downloadInfos != null && downloadInfos.size() > 0) {
            taskId = downloadInfos.get(0).getTaskId();
            downloadStatus = TasksManager.getInstance().getStatus(taskId, downloadInfos.get(0).getPath());
        }

        // Fragments and titles must exist before initData builds the pager adapter, which reads
        // both lists. requestData comes last because it fills views the earlier steps set up.
        initFragments();
        initTitles();
        initData();
        requestData();
    }

    /***初始化toolBar***/
    protected void initToolBar() {
        // Sizing failures are printed and skipped, so the scroll listener below is still
        // installed.
        try {
            if (toolbar != null) {
                int statusBarHeight = ScreenUtils.getStatusBarHeight(mActivity);
                // On API 19 and above the toolbar is padded by the status bar height and grown by
                // the same amount (50dp plus the status bar), so its content sits below a
                // transparent status bar.
                if (Build.VERSION.SDK_INT >= 19) {
                    toolbar.setPadding(0, statusBarHeight, 0, 0);
                    toolbar.getLayoutParams().height = ScreenUtils.dp2px(mActivity, 50) + statusBarHeight;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final int alphaMaxOffset = ScreenUtils.dp2px(mActivity, 150);//在此滑动距离内状态栏由透明到不透明
        // The white background starts fully transparent and is faded in as the header scrolls
        // away.
        toolbar.setBackgroundColor(getResources().getColor(R.color.white));
        toolbar.getBackground().setAlpha(0);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset > -alphaMaxOffset) {
                    // The alpha is proportional to the scroll distance. If alphaMaxOffset were 450
                    // px, an offset of -225 would give 255 * 225 / 450 = 127. Multiplying before
                    // dividing keeps integer division from truncating every partial value to 0.
                    toolbar.getBackground().setAlpha(255 * (-verticalOffset) / alphaMaxOffset);
                    ivBack.setAlpha(255 * (-verticalOffset) / alphaMaxOffset);
                } else {
                    // Past the threshold the background is pinned fully opaque. ivBack keeps
                    // whatever alpha it last received.
                    toolbar.getBackground().setAlpha(255);
                }
            }
        });
    }

    private void initToolBar(int src, float move) {
        final ArgbEvaluator evaluator = new ArgbEvaluator();
        // Blends white toward black by move. A move of 0 gives white, 1 gives black, and 0.5 gives
        // a mid grey, which then tints a wrapped copy of the src drawable.
        int color = (int) evaluator.evaluate(move, Color.WHITE, Color.BLACK);
        Drawable backUp = getResources().getDrawable(src);
        Drawable backDrawable = DrawableCompat.wrap(backUp);
        DrawableCompat.setTint(backDrawable, color);
    }

    private void initData() {
        // A limit of size - 1 (3 for four pages) keeps every tab's fragment alive, so switching
        // tabs never rebuilds a page.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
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
                return titles.get(position);
            }
        });
        // The tab labels come from the adapter's getPageTitle, which is why titles must line up
        // with fragments.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(false);
    }

    private List<Fragment> initFragments() {
        fragments = new ArrayList<>();
        // A fresh detail fragment is used unless the loop below finds a restored one.
        gameDetailFragment = new GameDetailFragment();
        // A page the system recreates shows its restored tabs, so the detail tab filled later is that one.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored instanceof GameDetailFragment) {
                gameDetailFragment = (GameDetailFragment) restored;
            }
        }
        fragments.add(gameDetailFragment);
        // The news, comment and transaction pages receive only gameId, so they do not wait for the
        // detail request. The detail page gets its data later through setGameInfo.
        fragments.add(new GameDetailNewsFragment(gameId));
        fragments.add(new GameCommentFragment(gameId));
        fragments.add(GameTransactionFragment.newInstance(gameId));
        return fragments;
    }

    private List<String> initTitles() {
        titles = new ArrayList<>();
        // Titles are added in the same order as initFragments adds pages.
        titles.add(getResources().getString(R.string.game_detail));
        titles.add(getResources().getString(R.string.gamedetailnews));
        titles.add(getResources().getString(R.string.game_social));
        titles.add(getResources().getString(R.string.transaction));
        return titles;
    }

    private void requestData() {
        // Fetches the game detail for gameId. On success the page and the detail tab are filled
        // and a copy is stored locally.
        HttpModel.getGameDetail(mActivity, gameId, new CodeDataResult() {

            @Override
            public void onSuccess(String result) {
                GameInfo gameInfo = JsonUtils.GsonToBean(result, GameInfo.class);
                // Unparsable JSON gives null, and the page then keeps its empty state.
                if (gameInfo != null) {
                    setGameDetial(gameInfo);
                    // The copy's gameId is the server id, and its numeric id is that same id
                    // parsed with Long.valueOf, so the server id must be numeric text or the save
                    // is never reached.
                    GameInfoVO gameInfoVO = BeanUtil.copyProperties(gameInfo, GameInfoVO.class);
                    gameInfoVO.setGameId(gameInfo.getId());
                    gameInfoVO.setId(Long.valueOf(gameInfo.getId()));
                    gameInfoVO.save();
                    LogUtils.D("游戏详情页 ------  数据保存失败  -------");
                    // The detail tab is filled after setGameDetial, using the same parsed object.
                    gameDetailFragment.setGameInfo(gameInfo);
                }
            }

            // A failed request leaves the page in its empty state without any message.
            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }

    /***更新下载按钮的状态***/
    public void updateDownloadStatus(TextView tvDownload, int status, long sofar, long total) {
        // Maps a FileDownloader status onto the given label. For example, progress with sofar 1023
        // and total 2048 gives (int) 49.95 = "49%".
        switch (status) {

            case FileDownloadStatus.error:
                tvDownload.setText(R.string.status_error);
                break;

            case FileDownloadStatus.paused:
                tvDownload.setText(R.string.status_pause);
                break;

            case FileDownloadStatus.progress:
                // Both sizes must be positive, which keeps a zero total out of the division;
                // otherwise the label keeps its current text.
                if (sofar > 0 && total > 0) {
                    tvDownload.setText((int) (((float) sofar / total) * 100) + "%");
                }
                break;

            // A finished download shows open when the same version is already installed (after
            // deletePackage runs), install-update when the installed version differs, and install
            // otherwise.
            case FileDownloadStatus.completed:
                int apkInstallStatus = getApkInstallStatus();
                if (apkInstallStatus == ACT_OPEN) {
                    deletePackage(gameInfo);
                    tvDownload.setText(R.string.status_open);
                } else if (apkInstallStatus == ACT_UPDATE) {
                    tvDownload.setText(R.string.status_install_update);
                } else {
                    tvDownload.setText(R.string.status_install);
                }
                break;

            default:
                tvDownload.setText(tvDownload.getText().toString());
                break;
        }
        // An installed app with a matching version always ends as open, whatever status was
        // passed.
        if (apkCanOpen()) {
            tvDownload.setText(R.string.status_open);
        }
    }

    public void updateApkDownloadStatus(int status, long sofar, long total) {
        // Updates the app panel for a status. setGameDetial calls it with the status restored in
        // onCreate. Error and pause both show the pause label, so a tap on the bar resumes the
        // download.
        switch (status) {
            case FileDownloadStatus.error:
                progressNum.setText(R.string.status_pause);
                break;

            case FileDownloadStatus.paused:
                progressNum.setText(R.string.status_pause);
                break;

            case FileDownloadStatus.progress:
                if (sofar > 0 && total > 0) {
                    // The same truncated percentage drives both the label and the bar, e.g. 300 of
                    // 1200 gives 25% and a bar at 25.
                    progressNum.setText((int) (((float) sofar / total) * 100) + "%");
                    progressBar.setProgress((int) (((float) sofar / total) * 100));
                }
                break;

            case FileDownloadStatus.completed:
                int apkInstallStatus = getApkInstallStatus();
                // When the app is already installed at the server's version, the package is
                // cleared and both buttons show open. The plain button replaces the progress
                // panel.
                if (apkInstallStatus == ACT_OPEN) {
                    deletePackage(gameInfo);
                    tvDownload.setText(R.string.status_open);
                    weiduan.setText(R.string.status_open);
                    weiduan.setVisibility(View.VISIBLE);
                    rlDownload.setVisibility(View.VISIBLE);
                    rlDownloading.setVisibility(View.GONE);
                } else {
                    // Otherwise the bar is filled and the label offers install or install-update,
                    // which the progressBar case in click treats as install.
                    progressNum.setText(apkInstallStatus == ACT_UPDATE ? R.string.status_install_update : R.string.status_install);
                    progressBar.setProgress(100);
                }
                break;

            default:
                tvDownload.setText(tvDownload.getText().toString());
                break;
        }

        // After the switch, an app that reports ACT_OPEN moves the panel back from the progress
        // bar to the plain button.
        if (apkCanOpen()) {
            if (gameInfo.getVersionName() != null) {
                if (!Utils.getVerName(mActivity, gameInfo.getAndroidPackage()).equals(gameInfo.getVersionName())) {
                    tvDownload.setText("立即更新");
                    tvDownloadSize.setVisibility(View.VISIBLE);
                } else {
                    tvDownload.setText(R.string.status_open);
                    tvDownloadSize.setVisibility(View.GONE);
                }
            } else {
                tvDownload.setText(R.string.status_open);
                tvDownloadSize.setVisibility(View.GONE);
            }
            rlDownload.setVisibility(View.VISIBLE);
            rlDownloading.setVisibility(View.GONE);
        }
    }

    public void updateWeiduanDownloadStatus(int status, long sofar, long total) {
        // The client panel version of updateApkDownloadStatus, with the same percentage rule and
        // the same pause handling for error and pause.
        switch (status) {
            case FileDownloadStatus.error:
                weiduanProgressNum.setText(R.string.status_pause);
                break;

            case FileDownloadStatus.paused:
                weiduanProgressNum.setText(R.string.status_pause);
                break;

            case FileDownloadStatus.progress:
                if (sofar > 0 && total > 0) {
                    weiduanProgressNum.setText((int) (((float) sofar / total) * 100) + "%");
                    weiduanProgressBar.setProgress((int) (((float) sofar / total) * 100));
                }
                break;

            case FileDownloadStatus.completed:
                // The client panel checks apkCanOpen directly, so an installed app with a
                // different version shows plain install here.
                if (apkCanOpen()) {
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
                break;
        }

        // Whatever the status, an app installed at the server's version ends with the client
        // button showing open and the progress panel hidden.
        if (apkCanOpen()) {
            weiduan.setText(R.string.status_open);
            weiduan.setVisibility(View.VISIBLE);
            rlWeiduanDownloading.setVisibility(View.GONE);
        }

    }


    private void setGameDetial(GameInfo gameDetail) {

        // Stored before anything else because getApkInstallStatus, deletePackage and the video
        // runnable all read the field, not the parameter.
        gameInfo = gameDetail;

        int apkInstallStatus = getApkInstallStatus();
        // An app already installed at the server's version no longer needs a downloaded package,
        // so deletePackage may remove it and its record.
        if (apkInstallStatus == ACT_OPEN) {
            deletePackage(gameInfo);
        }

        tvAppCatagoryname.setText(gameDetail.getCatagoryName());
        couponNum.setText(gameDetail.getYhqNum());
        giftNum.setText(gameDetail.getGiftNum());

        // Both bars and both panels are reset, so only the branch chosen below decides what is
        // visible.
        progressBar.setProgress(0);
        weiduanProgressBar.setProgress(0);
        rlDownload.setVisibility(View.GONE);
        rlWeiduan.setVisibility(View.GONE);
        if (gameInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(gameInfo.getServiceTips())) {
            tvServiceTips.setText(gameInfo.getServiceTips());
        } else {
            tvServiceTips.setText("暂无");
        }
        gameTag1.setVisibility(View.GONE);
        gameTag2.setVisibility(View.GONE);
        gameTag3.setVisibility(View.GONE);

        // Up to three comma-separated tags are shown and empty entries are skipped: "a,,c" shows
        // tag1 "a" and tag3 "c" and hides tag2, and a fourth tag is ignored.
        if (!TextUtils.isEmpty(gameInfo.getTagsStrs())) {
            String[] tags = gameInfo.getTagsStrs().split(",");

            for (int i = 0; i < tags.length; i++) {
                if (i == 0 && !TextUtils.isEmpty(tags[i])) {
                    gameTag1.setText(tags[i]);
                    gameTag1.setVisibility(View.VISIBLE);
                } else if (i == 1 && !TextUtils.isEmpty(tags[i])) {
                    gameTag2.setText(tags[i]);
                    gameTag2.setVisibility(View.VISIBLE);
                } else if (i == 2 && !TextUtils.isEmpty(tags[i])) {
                    gameTag3.setText(tags[i]);
                    gameTag3.setVisibility(View.VISIBLE);
                }
            }
        }

        if (!TextUtils.isEmpty(gameInfo.getShowDisscount())) {
            // A discount of "0.0" hides the discount block. A follow-up discount of "0" or "0.0"
            // shows the first/follow-up text, and "9.5" shows "续充9.5折". The block is hidden when
            // no discount is sent.
            if (gameInfo.getShowDisscount().equals("0.0")) {
                llDiscountModule.setVisibility(View.GONE);
            } else {
                gameDiscount.setText(gameInfo.getShowDisscount());
                if (!TextUtils.isEmpty(gameInfo.getShowxcdiscount())) {
                    if (gameInfo.getShowxcdiscount().equals("0.0") || gameInfo.getShowxcdiscount().equals("0")) {
                        tvXctext.setText("首充/续充");
                    } else {
                        tvXctext.setText("续充" + gameInfo.getShowxcdiscount() + "折");
                    }
                }
                llDiscountModule.setVisibility(View.VISIBLE);
            }
        } else {
            llDiscountModule.setVisibility(View.GONE);
        }

        GlideTool.getInstance().loadImage(mActivity, gameInfo.getIcon(), ivGameIcon, 16);
        tvGameName.setText(gameDetail.getName());
        tvDownloadCount.setText(Utils.parseDownCount(gameDetail.getPlayNum()) + "人玩过");

        // The size is parsed with Float.parseFloat, so it must be numeric text. For other types an
        // empty size is replaced by "3" on the object itself, and the download-size text below
        // reads that replaced value too.
        if ("gameapp".equals(gameDetail.getType()) && !TextUtils.isEmpty(gameDetail.getAndroidSize())) {
            separateLine.setVisibility(View.VISIBLE);
            tvSize.setVisibility(View.VISIBLE);
            tvSize.setText(Utils.formatMBSize(Float.parseFloat(gameDetail.getAndroidSize())));
        } else {
            separateLine.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(gameDetail.getAndroidSize())) {
                gameDetail.setAndroidSize("3");
            }
            tvSize.setText(Utils.formatMBSize(Float.parseFloat(gameDetail.getAndroidSize())));
            tvSize.setVisibility(View.VISIBLE);
        }

        favoriteType = Utils.checkEmpty(gameDetail.getFavorite());
        // Any favorite value other than "no" shows the pressed icon.
        if (!favoriteType.equals("no")) {
            ivCollection.setImageResource(R.drawable.icon_collection_press);
        } else {
            ivCollection.setImageResource(R.drawable.icon_collection);
        }

        if (!TextUtils.isEmpty(gameInfo.getType()) && gameInfo.getType().equals("gameapp")) {//游戏类型  gameapp为android 客户端 gameweb为网页版本
            // The main label reads update when an older or different version is installed, and
            // download otherwise. Later status updates may overwrite it.
            tvDownload.setText(getApkInstallStatus() == ACT_UPDATE ? R.string.status_download_update : R.string.status_download_now);
            tvDownloadSize.setText("(" + Utils.formatMBSize(Float.parseFloat(gameDetail.getAndroidSize())) + ")");
            rlWeiduan.setVisibility(View.GONE);

            // With no saved status (0) the plain button shows; otherwise the progress panel shows.
            // Both then replay the saved task's byte counts through updateApkDownloadStatus.
            if (downloadStatus == 0) {
                rlDownload.setVisibility(View.VISIBLE);
                rlDownloading.setVisibility(View.GONE);
                updateApkDownloadStatus(downloadStatus, FileDownloader.getImpl().getSoFar(taskId), FileDownloader.getImpl().getTotal(taskId));
            } else {
                rlDownload.setVisibility(View.GONE);
                rlDownloading.setVisibility(View.VISIBLE);
                updateApkDownloadStatus(downloadStatus, FileDownloader.getImpl().getSoFar(taskId), FileDownloader.getImpl().getTotal(taskId));
            }
        } else {
            // Only "gameweb" games show the client panel. For any other non-app type both panels
            // stay hidden and only the main label is set.
            if (!TextUtils.isEmpty(gameInfo.getType()) && gameInfo.getType().equals("gameweb")) {
                rlDownload.setVisibility(View.GONE);
                rlWeiduan.setVisibility(View.VISIBLE);
                rlWeiduanDownloading.setVisibility(View.GONE);

                // The same choice for the client panel: no saved status shows the button, and a
                // saved one shows its progress panel.
                if (downloadStatus == 0) {
                    weiduan.setVisibility(View.VISIBLE);
                    updateWeiduanDownloadStatus(downloadStatus, FileDownloader.getImpl().getSoFar(taskId), FileDownloader.getImpl().getTotal(taskId));
                } else {
                    weiduan.setVisibility(View.GONE);
                    rlWeiduanDownloading.setVisibility(View.VISIBLE);
                    updateWeiduanDownloadStatus(downloadStatus, FileDownloader.getImpl().getSoFar(taskId), FileDownloader.getImpl().getTotal(taskId));
                }
            }
            tvDownload.setText(R.string.status_start);
        }

        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise. The video views are set up there, with a new controller each time details
        // load.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mMediaController = new MyMediaController(mActivity);
                // With a video URL, the detail background becomes the cover over the player and
                // the default picture is hidden. Without one, the background fills the default
                // picture instead.
                if (!TextUtils.isEmpty(gameInfo.getVideo())) {
                    mMediaController.setVisibility(View.VISIBLE);
                    vvVideo.setVideoPath(gameInfo.getVideo());
                    vvVideo.setMediaController(mMediaController);
                    vvVideo.seekTo(0);
                    vvVideo.requestFocus();
                    if (!TextUtils.isEmpty(gameInfo.getGameDetailBackground())) {
                        GlideTool.getInstance().loadImage(mActivity, gameInfo.getGameDetailBackground(), ivVideoPic);
                    }
                    ivVideoDefaultPic.setVisibility(View.GONE);
                    vvVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            // The controller is shown only once the player is prepared, and it
                            // receives the cover view.
                            mMediaController.show(mediaPlayer, ivVideoPic);
                        }
                    });
                } else {
                    if (!TextUtils.isEmpty(gameInfo.getGameDetailBackground())) {
                        GlideTool.getInstance().loadImage(mActivity, gameInfo.getGameDetailBackground(), ivVideoDefaultPic);
                    }
                    ivVideoDefaultPic.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Starts a download after a network check, then swaps the chosen panel (client when type is
     * "weiduan", app otherwise) to its progress view. Nothing happens before details load.
     */
    private void onDownloadClickNew(GameInfo gameInfo, String type) {

        /**gameInfo为null,方法直接返回**/
        if (gameInfo == null) return;

        // Wi-Fi, or mobile data already allowed in SPModel, starts the task at once.
        if (Utils.isWifi(mActivity)) {
            startTask(gameInfo);
        } else {
            if (SPModel.isCanUseMobileNetWork(mActivity)) {
                startTask(gameInfo);
            } else {
                new NetWorkTipDialog(mActivity, new NetWorkTipDialog.OnSelectClickListener() {

                    @Override
                    public void sure() {
                        // Confirming stores the permission, and calling this method again then
                        // passes the mobile check, starts the task and switches the panel.
                        SPModel.setCanUseMobileNetWork(mActivity, true);
                        onDownloadClickNew(gameInfo, type);
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
                // Returning here leaves the panels unchanged while the dialog waits, and
                // cancelling leaves everything as it was.
                return;
            }
        }

        if (type.equals("weiduan")) {
            rlWeiduanDownloading.setVisibility(View.VISIBLE);
            weiduan.setVisibility(View.GONE);
        } else {
            rlDownloading.setVisibility(View.VISIBLE);
            rlDownload.setVisibility(View.GONE);
        }
    }

    private void onPasueClick(String type) {
        // Pauses whichever task taskId holds, i.e. the restored one or the last started, and
        // writes the pause label so the next tap resumes.
        FileDownloader.getImpl().pause(taskId);
        if (type.equals("weiduan")) {
            weiduanProgressNum.setText(R.string.status_pause);
        } else {
            progressNum.setText(R.string.status_pause);
        }
    }

    private void onOpenClick(GameInfo gameInfo) {
        Utils.openApp(mActivity, gameInfo.getAndroidPackage());
    }

    private void onInstallClick(GameInfo gameInfo) {
        // Installs from createPath(name), the same path startTask downloads to and deletePackage
        // removes.
        Utils.installApk(mActivity, TasksManager.getInstance().createPath(gameInfo.getName()));
    }

    private void onPlayOnlineClick(GameInfo gameInfo) {
        // Playing online needs loaded details and a login. The play page gets the play URL, name
        // and icon.
        if (gameInfo == null) return;
        if (SPModel.getLoginStatus(mActivity)) {
            Bundle bundle = new Bundle();
            bundle.putString("play_url", gameInfo.getPlay());
            bundle.putString("game_name", gameInfo.getName());
            bundle.putString("game_icon", gameInfo.getIcon());
            JumpUtils.Jump2OtherActivity(mActivity, PlayActivity.class, bundle);
        } else {
            JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
        }
    }

    /*****
     * 点击下载
     *******/
    private void onDownloadClick(GameInfo gameInfo, String type) {
        /**gameInfo为null,方法直接返回**/
        if (gameInfo == null) return;
        /***判断为android游戏 还是微端游戏  游戏类型  gameapp为android 客户端 gameweb为网页版本**************/
        if (!TextUtils.isEmpty(gameInfo.getType()) && gameInfo.getType().equals("gameapp") || type.equals("weiduan") && gameInfo.getType().equals("gameweb")) {

            // The condition above groups as (app with a type) or (client tap on a "gameweb" game).
            // The chosen panel's label text then selects the action.
            String downloadLabel = "";
            if (type.equals("gameDownload")) {
                downloadLabel = tvDownload.getText().toString();
            } else {
                downloadLabel = weiduan.getText().toString();
            }

            // Error, pause, download-now, update and client-download labels all start a new task
            // through the same network gate as onDownloadClickNew.
            if (downloadLabel.equals(getResources().getString(R.string.status_error))
                    || downloadLabel.equals(getResources().getString(R.string.status_pause))
                    || downloadLabel.equals(getResources().getString(R.string.status_download_now))
                    || downloadLabel.equals(getResources().getString(R.string.status_download_update))
                    || downloadLabel.equals(getResources().getString(R.string.weiduan_download))
            ) {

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
                                // Unlike onDownloadClickNew, confirming starts the task directly
                                // and changes no panel.
                                startTask(gameInfo);
                            }

                            @Override
                            public void cancel() {

                            }
                        }).show();
                    }
                }

            } else if (downloadLabel.contains("%")) {
                // A percentage label means a download is running, so it is paused and the label of
                // the game's own type shows pause.
                FileDownloader.getImpl().pause(taskId);
                if (gameInfo.getType().equals("gameapp")) {
                    tvDownload.setText(R.string.status_pause);
                } else {
                    weiduan.setText(R.string.status_pause);
                }
            } else if (downloadLabel.equals(mActivity.getResources().getString(R.string.status_install))) {
                Utils.installApk(mActivity, TasksManager.getInstance().createPath(gameInfo.getName()));
            } else if (downloadLabel.equals(mActivity.getResources().getString(R.string.status_open))) {
                Utils.openApp(mActivity, gameInfo.getAndroidPackage());
            }
        } else {
            /***非下载类型游戏*******/
            if (type.equals("gameDownload")) {
                // Games that are not downloadable open the play page from the main button, with a
                // login required.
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

    private void startTask(GameInfo gameInfo) {
        TasksManager tasksManager = TasksManager.getInstance();
        // TasksManager is a shared instance, so each start replaces the install listener. The
        // callback is handed the package of the download that completed.
        tasksManager.setInstallListener(new TasksManager.onInstallListener() {
            @Override
            public void installListener(String path) {
                Utils.installApk(mActivity, path);
            }
        });

        // The task URL is the server download link plus query parameters. If the link ended in
        // "?id=7" and VERSION_CODE were 12 with no platform or OAID set, the result would end in
        // "?id=7&versionCode=12".
        String downloadUrl = gameInfo.getDownload() + "&versionCode=" + Globals.VERSION_CODE;
        // Platform and OAID parameters are appended only when non-empty.
        if (Globals.FROM_TYPE_ID != null && !TextUtils.isEmpty(Globals.FROM_TYPE_ID)) {
            downloadUrl += "&tgplatform=" + Globals.FROM_TYPE_ID;
        }
        if (Globals.OAID != null && !TextUtils.isEmpty(Globals.OAID)) {
            downloadUrl += "&oaid=" + Globals.OAID;
        }
        LogUtils.E("downloadUrl ==>" + downloadUrl);
        // setCallbackProgressTimes(100) limits the task to at most 100 progress callbacks. The
        // shared TasksManager listener receives them and turns them into the events
        // onDownloadEvent handles.
        BaseDownloadTask task = FileDownloader.getImpl().create(downloadUrl)
                .setPath(TasksManager.getInstance().createPath(gameInfo.getName()))
                .setCallbackProgressTimes(100)
                .setListener(tasksManager.getTaskDownloadListener());


        /****保存下载信息*****/
        DownloadInfo downloadInfo = new DownloadInfo();
        // The record keys the task id to the game id, so a later onCreate can find it by appId. It
        // stores the game name as the path and the raw download link without the added parameters.
        downloadInfo.setTaskId(task.getId());
        downloadInfo.setAppId(gameInfo.getId());
        downloadInfo.setName(gameInfo.getName());
        downloadInfo.setUrl(gameInfo.getDownload());
        downloadInfo.setPath(gameInfo.getName());
        downloadInfo.setPkgname(gameInfo.getAndroidPackage());
        tasksManager.setDownloadInfo(downloadInfo);

        /**将TaskId&下载的任务进行绑定**/
        TasksManager.getInstance().addTask(task);

        TasksManager.getInstance().updateTask(task.getId());

        // taskId is updated before start, so a pause tap during the first callbacks already
        // targets this task.
        this.taskId = task.getId();

        /****开始执行下载**/
        task.start();
    }


    private void addFavorite(final String type) {
        // Sends a favorite add or delete (type) for gameId on behalf of the logged-in user.
        HttpModel.getMy(mActivity, SPModel.getUserId(mActivity), "favorite", type, gameId, "", "20", new CodeMsgResult() {
            @Override
            public void onSuccess(String result) {
                // On success the icon and favoriteType flip together, so the next tap does the
                // opposite. A failure only shows a toast and changes nothing.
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

            @Override
            public void onError(int code, String msg, Exception e) {

                if (type.equals("add")) {
                    ToastUtils.showShortToast(mActivity, R.string.add_favorite_failure);
                } else {
                    ToastUtils.showShortToast(mActivity, R.string.delete_favorite_failure);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the handlers below write to views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadEvent downloadEvent) {
        // Events that arrive before details load are dropped. An event without a task passes the
        // filter below.
        if (downloadEvent != null && gameInfo != null) {
            // Another game's download is not this page's.
            if (downloadEvent.getTask() != null
                    && !TasksManager.getInstance().createPath(gameInfo.getName()).equals(downloadEvent.getTask().getPath())) {
                return;
            }

            // App games update the app panel; every other type updates the client panel.
            if ("gameapp".equals(gameInfo.getType())) {
                updateDownload(downloadEvent);
            } else {
                updateWeiduanDownload(downloadEvent);
            }
        }
    }

    /**
     * 更新下载状态
     *
     * @param downloadEvent
     */
    public void updateDownload(DownloadEvent downloadEvent) {
        // Maps download events onto the app progress panel. Warn, connected and started leave the
        // label as it is.
        switch (downloadEvent.getStatus()) {
            case FileDownloadStatus.warn:
            case FileDownloadStatus.connected:
            case FileDownloadStatus.started:
                break;
            case FileDownloadStatus.pending:
                // 8 is View.GONE: a pending event shows the progress panel if it is still hidden,
                // for example when the download was started from elsewhere.
                if (8 == rlDownloading.getVisibility()) {
                    rlDownload.setVisibility(View.GONE);
                    rlDownloading.setVisibility(View.VISIBLE);
                }
                progressNum.setText(R.string.status_pending);
                break;
            case FileDownloadStatus.progress:
                // The progress fraction becomes a truncated percentage: 0.428 gives "42 %" and a
                // bar at 42.
                progressNum.setText((int) (downloadEvent.getProgress() * 100) + " %");
                progressBar.setProgress((int) (downloadEvent.getProgress() * 100));
                break;
            case FileDownloadStatus.paused:
                progressNum.setText(R.string.status_pause);
                break;
            case FileDownloadStatus.error:
                progressNum.setText(R.string.status_pause);
                break;
            // A finished download shows open when the same version is installed, and install
            // otherwise.
            case FileDownloadStatus.completed:
                if (getApkInstallStatus() == ACT_OPEN) {
                    progressNum.setText(R.string.status_open);
                } else {
                    progressNum.setText(R.string.status_install);
                }
                break;
            // Status 1001 shows open and clears the package only when the installed app matches
            // the server version; otherwise the label is left alone.
            case 1001:
                if (apkCanOpen()) {
                    deletePackage(gameInfo);
                    progressNum.setText(R.string.status_open);
                }
                break;
            case 1002:
                progressNum.setText(R.string.status_download_now);
                break;
            default:
                // Any unmapped status resets the label to update or download-now, depending on the
                // installed version.
                progressNum.setText(getApkInstallStatus() == ACT_UPDATE ? R.string.status_download_update : R.string.status_download_now);
                break;
        }

        // As in the other update methods, a matching installed version always ends as open.
        if (getApkInstallStatus() == ACT_OPEN) {
            progressNum.setText(R.string.status_open);
        }
    }

    public int getApkInstallStatus() {
        // Needs gameInfo loaded, since it reads the package name and version. For example,
        // installed "1.0.2" against server "1.0.3" gives ACT_UPDATE, and a missing server version
        // on an installed app gives ACT_OPEN.
        if (isInstallApp()) {
            if (gameInfo.getVersionName() != null) {
                if (!Utils.getVerName(mActivity, gameInfo.getAndroidPackage()).equals(gameInfo.getVersionName())) {
                    return ACT_UPDATE;
                } else {
                    return ACT_OPEN;
                }
            } else {
                return ACT_OPEN;
            }
        } else {
            return ACT_DOWNLOAD;
        }
    }

    private boolean apkCanOpen() {
        // True only for ACT_OPEN, so an installed app with a different version still counts as not
        // openable.
        return getApkInstallStatus() == ACT_OPEN;
    }

    private boolean isInstallApp() {
        return Utils.isInstallApp(mActivity, gameInfo.getAndroidPackage());
    }

    /**
     * 更新微端游戏下载状态
     *
     * @param downloadEvent
     */
    public void updateWeiduanDownload(DownloadEvent downloadEvent) {
        // Client panel version of updateDownload. Unlike the app version, a finished download can
        // offer install-update, and unmapped statuses always show download-now.
        switch (downloadEvent.getStatus()) {
            case FileDownloadStatus.warn:
            case FileDownloadStatus.connected:
            case FileDownloadStatus.started:
                break;
            case FileDownloadStatus.pending:
                weiduanProgressNum.setText(R.string.status_pending);
                break;
            case FileDownloadStatus.progress:
                weiduanProgressNum.setText((int) (downloadEvent.getProgress() * 100) + " %");
                weiduanProgressBar.setProgress((int) (downloadEvent.getProgress() * 100));
                break;
            case FileDownloadStatus.paused:
                weiduanProgressNum.setText(R.string.status_pause);
                break;
            case FileDownloadStatus.error:
                weiduanProgressNum.setText(R.string.status_pause);
                break;
            case FileDownloadStatus.completed:
                if (apkCanOpen()) {
                    weiduanProgressNum.setText(R.string.status_open);
                } else {
                    weiduanProgressNum.setText(getApkInstallStatus() == ACT_UPDATE ? R.string.status_install_update : R.string.status_install);
                }
                break;
            case 1001:
                // As in updateDownload, status 1001 acts only when the installed app matches the
                // server version.
                if (apkCanOpen()) {
                    weiduanProgressNum.setText(R.string.status_open);
                    deletePackage(gameInfo);
                }
                break;
            case 1002:
                weiduanProgressNum.setText(R.string.status_download_now);
                break;
            default:
                weiduanProgressNum.setText(R.string.status_download_now);
                break;
        }

        if (apkCanOpen()) {
            weiduanProgressNum.setText(R.string.status_open);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the register call in onCreate, so EventBus stops holding and
        // calling this destroyed page.
        super.onDestroy();
        if (mMediaController != null) {
            mMediaController.hide();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TasksManager.enableEvent is a shared static flag, set while this page is in the
        // foreground and cleared in onPause.
        TasksManager.enableEvent = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The controller is hidden along with clearing the flag, so it does not stay up while the
        // page is covered.
        TasksManager.enableEvent = false;
        if (mMediaController != null) {
            mMediaController.hide();
        }
    }

    /**
     * 分享游戏
     */
    private void shareGame() {
        // Sharing needs loaded details. The web card uses the download link as its URL, the game
        // name as its title, and the icon as its thumbnail.
        if (gameInfo != null) {
            String shareUrl = gameInfo.getDownload();
            String gameName = gameInfo.getName();
            String gameIcon = gameInfo.getIcon();
            UMImage thumb = new UMImage(mActivity, gameIcon);
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(gameName);//标题
            web.setDescription(Utils.checkEmpty("好游戏一起玩\r\n我正在玩[" + gameName + "]"));//描述
            web.setThumb(thumb);  //缩略图
            ShareGameDialog dialog = new ShareGameDialog(mActivity);
            dialog.share(web, umShareListener);
            dialog.show();
        }
    }

    /**
     * 设置允许时删除已下载的安装包及其下载记录
     */
    public void deletePackage(GameInfo gameInfo) {
        // Runs only when the user's delete-package setting is on. It removes the file at
        // createPath(name) and every DownloadInfo row for this game, so a later onCreate finds no
        // record and shows the plain button.
        if (SPModel.isDeleteApk(mActivity)) {
            File downLoadapk = new File(TasksManager.getInstance().createPath(gameInfo.getName()));
            downLoadapk.delete();
            LitePal.deleteAll(DownloadInfo.class, "appId = ?", gameInfo.getId());
        }
    }

    /**
     * Returns the frame at time 0 of the video at url, or null if the retriever throws. The
     * retriever is released in every case. The width and height parameters are not used in the
     * extraction.
     */
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                // On API 14 and above the URL is opened with an empty header map.
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime(0);
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        if (bitmap == null) return null;
        return bitmap;
    }
}
