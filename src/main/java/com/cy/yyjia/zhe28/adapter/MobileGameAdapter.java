/*
 * Shows a game list in a RecyclerView: one header row holding a rotating banner, a horizontal
 * strip of recommended games and shortcut entries, followed by one row per GameInfo with
 * screenshots and an action button. Adapter position 0 is always the header, so game rows map to
 * list index position - 1. Download state comes from LitePal DownloadInfo records plus
 * TasksManager and FileDownloader status, and is written into the button label. onDownloadClick
 * then reads that label back to pick the next action: start, pause, install, open or play.
 * startTask creates the FileDownloader task, records it and links it to the row's holder.
 */
package com.cy.yyjia.zhe28.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.AppScreenActivity;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.activity.GiftActivity;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.NewsActivity;
import com.cy.yyjia.zhe28.activity.OpenActivity;
import com.cy.yyjia.zhe28.activity.PlayActivity;
import com.cy.yyjia.zhe28.activity.PlayAdActivity;
import com.cy.yyjia.zhe28.activity.RankActivity;
import com.cy.yyjia.zhe28.activity.SubjectActivity;
import com.cy.yyjia.zhe28.bean.BannerInfo;
import com.cy.yyjia.zhe28.bean.DownloadEvent;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.dialog.NetWorkTipDialog;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.interfaces.OnItemClickListener;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.NetWorkImageView;
import com.cy.yyjia.zhe28.widget.ScreenShot;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * Expects the Context to be an Activity, because every navigation call casts mContext to Activity.
 */
public class MobileGameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_HEAD = 1;
    private static final int VIEW_GAME_ITEM = 2;
    /**
     * context
     */
    private Context mContext;
    private List<DownloadInfo> downloadInfo = TasksManager.getInstance().getAllTasks();
    /**
     * Banner pages for the header; while null, the header binds no banner.
     */
    private List<BannerInfo> bannerInfoList;
    private OnItemClickListener onItemClickListener;
    /**
     * list backs the game rows and is never null after construction; recomList fills the header's
     * recommended strip and may be null.
     */
    private List<GameInfo> list, recomList;

    public MobileGameAdapter(Context context, List<GameInfo> list) {
        this.mContext = context;
        if (list == null) {
            this.list = new ArrayList<>();
        } else {
            this.list = list;
        }
    }

    /**
     * Overwritten by every screenshot bitmap load and read only inside that same callback to
     * choose between portrait and landscape sizing.
     */
    private float imageHeight;
    private float imageWidth;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_HEAD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.head_home_banner_view, parent, false);
            return new HeadHolder(view);
        } else if (viewType == VIEW_GAME_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_game_with_pic, null);
            return new ItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyclerview_game_with_pic, null);
            return new ItemHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Header binding: the banner and recommended strip are rebuilt from the current lists on
        // each bind.
        if (holder instanceof HeadHolder) {
            if (bannerInfoList != null) {
                // Marks the header holder as not recyclable once a banner is attached, so the
                // turning banner view is not handed to another position.
                holder.setIsRecyclable(false);
                ((HeadHolder) holder).banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new NetWorkImageView();
                    }
                }, bannerInfoList)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused}).startTurning(3000);
            }
            if (recomList != null && recomList.size() > 0) {
                int size = recomList.size();
                ((HeadHolder) holder).gallery.removeAllViews();
                for (int i = 0; i < size; i++) {
                    View mGalleryItem = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_game, ((HeadHolder) holder).gallery, false);
                    ImageView imageView = mGalleryItem.findViewById(R.id.iv_icon);
                    TextView tvName = mGalleryItem.findViewById(R.id.tv_name);
                    GlideTool.getInstance().loadImage(mContext, recomList.get(i).getIcon(), imageView, 16);
                    tvName.setText(recomList.get(i).getName());
                    ((HeadHolder) holder).gallery.addView(mGalleryItem);
                    // Copied into a final local so each click listener keeps its own index; the
                    // game is still looked up in recomList when clicked.
                    final int pos = i;
                    mGalleryItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("game_id", recomList.get(pos).getId());
                            JumpUtils.Jump2OtherActivity((Activity) mContext, GameDetailActivity.class, bundle);
                        }
                    });
                }
            }
        } else if (holder instanceof ItemHolder) {
            // Shifts past the header: adapter position 3 reads list index 2.
            int position_ = position - 1;
            ((ItemHolder) holder).update(list.get(position_).getTaskId(), position_);
            ((ItemHolder) holder).btnDownload.setTag(holder);
            if (list.get(position_).getGamePic() != null && list.get(position_).getGamePic().size() > 0) {
                // Screen width in pixels, used by the bitmap callback below to size each
                // screenshot.
                final int width = ScreenUtils.getScreenWidth(mContext);
                List<String> photeUrl = list.get(position_).getGamePic();
                // One ScreenShot holds all URLs for the row; a click only sets the selected index
                // before passing it to AppScreenActivity.
                final ScreenShot phone = new ScreenShot();
                phone.setPhoteUrls(photeUrl);
                ((ItemHolder) holder).llScreen.removeAllViews();
                for (int j = 0; j < photeUrl.size(); j++) {
                    final ImageView mGalleryItem = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_imageview_recommend_screen, ((ItemHolder) holder).llScreen, false);
                    // A first Glide load fetches the bitmap only to learn its size, and the second
                    // load below puts the image into the view.
                    Glide.with(mContext).asBitmap().load(photeUrl.get(j)).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            imageHeight = resource.getHeight();
                            imageWidth = resource.getWidth();
                            LinearLayout.LayoutParams params;
                            // Square or tall images count as portrait: with width 1080, a portrait
                            // shot gets (1080-90)/3 = 330 px wide by (int)((1040/3)*1.7) =
                            // (int)(346*1.7) = 588 px high. A landscape shot gets 1040 px wide by
                            // (int)(1040/1.7) = 611 px high.
                            if (imageHeight >= imageWidth) {
                                params = new LinearLayout.LayoutParams((width - 90) / 3, (int) (((width - 40) / 3) * 1.7));
                            } else {
                                params = new LinearLayout.LayoutParams(width - 40, (int) ((width - 40) / 1.7));
                            }
                            // A 20 px right margin separates screenshots in the horizontal strip.
                            params.setMargins(0, 0, 20, 0);
                            mGalleryItem.setLayoutParams(params);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });
                    Glide.with(mContext).load(photeUrl.get(j)).into(mGalleryItem);
                    final int nowPosition = j;
                    mGalleryItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            phone.setPosition(nowPosition);
                            mContext.startActivity(new Intent(mContext, AppScreenActivity.class).putExtra("phone", phone));
                        }
                    });
                    ((ItemHolder) holder).llScreen.addView(mGalleryItem);
                }
            }

            GlideTool.getInstance().loadImage(mContext, list.get(position_).getIcon(), ((ItemHolder) holder).ivIcon, 16);
            ((ItemHolder) holder).tvName.setText(list.get(position_).getName());
            ((ItemHolder) holder).tvDownloadCount.setText(Utils.parseDownCount(list.get(position_).getPlayNum()) + "人");
            // The size string is parsed as a float; an empty or non-positive value hides the size
            // label.
            if (!TextUtils.isEmpty(list.get(position_).getAndroidSize()) && Float.parseFloat(list.get(position_).getAndroidSize()) > 0) {
                ((ItemHolder) holder).tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(list.get(position_).getAndroidSize())));
                ((ItemHolder) holder).tvAppSize.setVisibility(View.VISIBLE);
            } else {
                ((ItemHolder) holder).tvAppSize.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(list.get(position_).getCatagoryName())) {
                ((ItemHolder) holder).tvAppSort.setVisibility(View.GONE);
            } else {
                ((ItemHolder) holder).tvAppSort.setText(Utils.checkEmpty(list.get(position_).getCatagoryName()));
                ((ItemHolder) holder).tvAppSort.setVisibility(View.VISIBLE);
            }
            ((ItemHolder) holder).tvCompany.setText(list.get(position_).getShortDesc());
            // Only type "gameapp" is a downloadable app; every other type, including empty, shows
            // the start label and is routed to the play flow in onDownloadClick.
            if (!TextUtils.isEmpty(list.get(position_).getType()) && list.get(position_).getType().equals("gameapp")) {
                ((ItemHolder) holder).btnDownload.setText(R.string.status_download);
            } else {
                ((ItemHolder) holder).btnDownload.setText(R.string.status_start);
            }
            // Captured index used by both click listeners, so clicks act on the game bound at this
            // time.
            final int pos_ = position_;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id", list.get(pos_).getId());
                    JumpUtils.Jump2OtherActivity((Activity) mContext, GameDetailActivity.class, bundle);
                }
            });
            ((ItemHolder) holder).btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDownloadClick(v, pos_);
                }
            });
            // Looks up a saved download record for this game on each bind; if found, the first
            // record's task id and path decide the button state.
            List<DownloadInfo> downloadInfos = LitePal.where("appId = ? ", list.get(pos_).getId()).find(DownloadInfo.class);
            if (downloadInfos != null && downloadInfos.size() > 0) {
                // Status, bytes so far and total bytes for that task are passed to
                // updateDownloadStatus to set the label.
                int taskId = downloadInfos.get(0).getTaskId();
                ((ItemHolder) holder).updateDownloadStatus(TasksManager.getInstance().getStatus(taskId, downloadInfos.get(0).getPath()),
                        FileDownloader.getImpl().getSoFar(taskId), FileDownloader.getImpl().getTotal(taskId));
            } else {
                //判断app是否安装
                if (Utils.isInstallApp(mContext, list.get(pos_).getAndroidPackage())) {
                    ((ItemHolder) holder).btnDownload.setText(R.string.status_open);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the header plus one row per game, so an empty list still shows the header.
        return list != null ? list.size() + 1 : 1;
    }

    /**
     * Appends a page of games and refreshes every row, header included.
     */
    public void addData(List<GameInfo> newData) {
        list.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * Empties the games but keeps the header, since getItemCount still returns 1.
     */
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Holder for the header row; the views are bound by ButterKnife, and the header's shortcut
     * clicks are routed through click.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        public HeadHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.banner)
        ConvenientBanner banner;
        @BindView(R.id.ll_gallery)
        LinearLayout gallery;

        /**
         * Each shortcut opens its own screen; open-server and news both pass an "open_sort" extra,
         * "server" and "test" respectively.
         */
        @OnClick({R.id.ll_gift, R.id.ll_open_server, R.id.ll_special_topic, R.id.ll_news, R.id.ll_rank})
        public void click(View view) {
            Bundle bundle;
            switch (view.getId()) {
                case R.id.ll_gift:
                    JumpUtils.Jump2OtherActivity((Activity) mContext, GiftActivity.class);
                    break;
                case R.id.ll_open_server:
                    bundle = new Bundle();
                    bundle.putString("open_sort", "server");
                    JumpUtils.Jump2OtherActivity((Activity) mContext, OpenActivity.class, bundle);
                    break;
                case R.id.ll_special_topic:
                    JumpUtils.Jump2OtherActivity((Activity) mContext, SubjectActivity.class);
                    break;
                case R.id.ll_news:
                    bundle = new Bundle();
                    bundle.putString("open_sort", "test");
                    JumpUtils.Jump2OtherActivity((Activity) mContext, NewsActivity.class, bundle);
                    break;
                case R.id.ll_rank:
                    JumpUtils.Jump2OtherActivity((Activity) mContext, RankActivity.class);
                    break;
            }
        }
    }

    /**
     * Holder for a game row; taskId and position are set by update on each bind and used later by
     * the button logic.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_download_count)
        TextView tvDownloadCount;
        @BindView(R.id.tv_app_sort)
        TextView tvAppSort;
        @BindView(R.id.tv_app_size)
        TextView tvAppSize;
        @BindView(R.id.btn_order)
        Button btnDownload;


        @BindView(R.id.ll_screen)
        LinearLayout llScreen;

        private int taskId;
        private int position;

        /**
         * Must run before updateDownloadStatus, because that method looks up the game with the
         * stored position.
         */
        public void update(int id, int position) {
            this.taskId = id;
            this.position = position;
        }

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Turns a download status into the button label. onDownloadClick reads that label back, so
         * the strings used here set which action the next click takes.
         */
        public void updateDownloadStatus(int status, long sofar, long total) {
            switch (status) {
                case FileDownloadStatus.pending:
                    btnDownload.setText(R.string.status_pending);
                    break;
                case FileDownloadStatus.started:
                    break;
                case FileDownloadStatus.connected:
                    break;
                case FileDownloadStatus.progress:
                    // Percent is sofar / total * 100, truncated: 512 of 2048 bytes shows "25%".
                    // Nothing changes while either count is zero.
                    if (sofar > 0 && total > 0) {
                        int progress = (int) (((float) sofar / total) * 100);
                        btnDownload.setText(progress + "%");
                    }
                    break;
                case FileDownloadStatus.completed:
                    // A finished download whose package is already installed may have its apk and
                    // record deleted, then shows open; otherwise it offers install.
                    if (Utils.isInstallApp(mContext, list.get(position).getAndroidPackage())) {
                        deletePackage(position);
                        btnDownload.setText(R.string.status_open);
                    } else {
                        btnDownload.setText(R.string.status_install);
                    }
                    break;
                case FileDownloadStatus.paused:
                    btnDownload.setText(R.string.status_pause);
                    break;
                case FileDownloadStatus.error:
                    btnDownload.setText(R.string.status_error);
                    break;
                case FileDownloadStatus.warn:
                    break;
                // Status 1001 sets the open label only when the package is installed; 1002 and any
                // unlisted status show the download label.
                case 1001:
                    if (Utils.isInstallApp(mContext, list.get(position).getAndroidPackage())) {
                        btnDownload.setText(R.string.status_open);
                    }
                    break;
                case 1002:
                    btnDownload.setText(R.string.status_download);
                    break;
                default:
                    btnDownload.setText(R.string.status_download);
                    break;
            }
            // Runs after the switch, so an installed package always ends with the open label,
            // whatever the status was.
            if (Utils.isInstallApp(mContext, list.get(position).getAndroidPackage())) {
                btnDownload.setText(R.string.status_open);
            }
        }
    }

    /**
     * Clears the previous banner list if it had entries, stores the new one and refreshes the
     * whole adapter so the header rebinds.
     */
    public void addBanner(List<BannerInfo> bannerInfoList) {
        if (this.bannerInfoList != null && this.bannerInfoList.size() > 0) {
            this.bannerInfoList.clear();
        }
        this.bannerInfoList = bannerInfoList;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the recommended list without notifying; the strip changes the next time the header
     * is bound.
     */
    public void setRecommendGame(List<GameInfo> list) {
        if (recomList != null && recomList.size() > 0) {
            recomList.clear();
        }
        recomList = list;
    }

    /**
     * 刷新下载管理
     */
    public void updateDownload(DownloadEvent event) {
        // The event is not inspected; every row rebinds and rereads its download state.
        notifyDataSetChanged();
    }

    /**
     * 下载事件
     *
     * @param v
     */
    private void onDownloadClick(View v, final int position) {
        // Non-app games skip the download logic: a logged-in user opens PlayActivity for
        // "gameweb", and any other type shows a toast and opens PlayAdActivity. A logged-out user
        // is sent to LoginActivity.
        if (TextUtils.isEmpty(list.get(position).getType()) || !list.get(position).getType().equals("gameapp")) {
            Bundle bundle = new Bundle();
            bundle.putString("play_url", list.get(position).getDownload());
            bundle.putString("game_name", list.get(position).getName());
            bundle.putString("game_icon", list.get(position).getIcon());
            if (SPModel.getLoginStatus(mContext)) {
                if ("gameweb".equals(list.get(position).getType())) {
                    JumpUtils.Jump2OtherActivity((Activity) mContext, PlayActivity.class, bundle);
                } else {
                    Toast.makeText(mContext, "此页面正在维护", Toast.LENGTH_SHORT).show();
                    JumpUtils.Jump2OtherActivity((Activity) mContext, PlayAdActivity.class, bundle);
                }
            } else {
                JumpUtils.Jump2OtherActivity((Activity) mContext, LoginActivity.class);
            }
            return;
        }
        // Without the holder tag set during binding there is no holder to act on, so the click is
        // ignored.
        if (v.getTag() == null)
            return;
        ItemHolder holder = (ItemHolder) v.getTag();

        // The current label is the state machine: error or paused resumes, download starts, a "%"
        // label pauses, install installs and open launches.
        String status = ((Button) v).getText().toString();

        if (status.equals(mContext.getResources().getString(R.string.status_error)) || status.equals(mContext.getResources().getString(R.string.status_pause))) {
            //设置为下载
            if (Utils.isWifi(mContext)) {
                startTask(position, holder);
            } else if (SPModel.isCanUseMobileNetWork(mContext)) {
                startTask(position, holder);
            } else {
                NetWorkTipDialog dialog = new NetWorkTipDialog((Activity) mContext, new NetWorkTipDialog.OnSelectClickListener() {
                    @Override
                    public void sure() {
                        // Confirming saves the mobile-data permission, so later downloads start
                        // without asking.
                        SPModel.setCanUseMobileNetWork(mContext, true);
                        startTask(position, holder);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                dialog.show();
            }
        } else if (status.equals(mContext.getResources().getString(R.string.status_download))) {
            if (Utils.isWifi(mContext)) {
                startTask(position, holder);
            } else if (SPModel.isCanUseMobileNetWork(mContext)) {
                startTask(position, holder);
            } else {
                NetWorkTipDialog dialog = new NetWorkTipDialog((Activity) mContext, new NetWorkTipDialog.OnSelectClickListener() {
                    @Override
                    public void sure() {
                        SPModel.setCanUseMobileNetWork(mContext, true);
                        startTask(position, holder);
                    }

                    @Override
                    public void cancel() {
                    }
                });
                dialog.show();
            }
        } else if (status.contains("%")) {
            //设置为暂停状态
            FileDownloader.getImpl().pause(holder.taskId);
            holder.btnDownload.setText(R.string.status_pause);
        } else if (status.equals(mContext.getResources().getString(R.string.status_install))) {
            //安装apk
            Utils.installApk(mContext, TasksManager.getInstance().createPath(list.get(position).getName()));
        } else if (status.equals(mContext.getResources().getString(R.string.status_open))) {
            //打开apk
            Utils.openApp(mContext, list.get(position).getAndroidPackage());
        }
    }

    /**
     * The install listener is set on the shared TasksManager on each start, and TasksManager calls
     * it with a file path to install.
     */
    private void startTask(final int position, ItemHolder holder) {
        TasksManager.getInstance().setInstallListener(new TasksManager.onInstallListener() {
            @Override
            public void installListener(String path) {
                Utils.installApk(mContext, path);
            }
        });
        BaseDownloadTask task = FileDownloader.getImpl().create(list.get(position).getDownload())
                .setPath(TasksManager.getInstance().createPath(list.get(position).getName()))
                .setCallbackProgressTimes(100)
                .setListener(TasksManager.getInstance().getTaskDownloadListener());
        // Records the task id, app id, name, URL, path and package name; a record found by app id
        // lets onBindViewHolder restore state on later binds.
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.setTaskId(task.getId());
        downloadInfo.setAppId(list.get(position).getId());
        downloadInfo.setName(list.get(position).getName());
        downloadInfo.setUrl(list.get(position).getDownload());
        // Only the game name is stored as the path; onBindViewHolder passes this stored value to
        // TasksManager.getStatus.
        downloadInfo.setPath(list.get(position).getName());
        downloadInfo.setPkgname(list.get(position).getAndroidPackage());
        TasksManager.getInstance().setDownloadInfo(downloadInfo);
        TasksManager.getInstance().addTask(task);
        // Links the task id to this holder so TasksManager can reach the row while the download
        // runs.
        TasksManager.getInstance().updateViewHolder(task.getId(), holder);

        // Stores the task id on the GameInfo so later binds pass it to the holder through update.
        list.get(position).setTaskId(task.getId());
        task.start();
    }

    /**
     * 删除安装包
     */
    public void deletePackage(int position) {
        // Deletes only when the delete-apk preference is set; it removes the file at the
        // name-based path and every DownloadInfo record for this app id.
        if (SPModel.isDeleteApk(mContext)) {
            File saves = new File(TasksManager.getInstance().createPath(list.get(position).getName()));
            saves.delete();
            LitePal.deleteAll(DownloadInfo.class, "appId = ?", list.get(position).getId());
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header; every other position is a game row.
        if (position == 0) {
            return VIEW_HEAD;
        } else {
            return VIEW_GAME_ITEM;
        }
    }
}
