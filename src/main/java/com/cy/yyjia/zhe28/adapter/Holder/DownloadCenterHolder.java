/*
 * Binds one row of the download list. It looks up the game record stored for the row's package,
 * reads the download task's status, and turns that into the status text, progress text and button
 * label. onBind must run first, because it sets data and gameInfo, which every other method reads.
 * updateDownloadStatus then stores the row's action in currentDownloadStatus, and clickBtnDownload
 * switches on it to start, pause, install or open. The row menu's delete action pauses the task,
 * removes its file and download records, and asks the hosting download center screen to reload its
 * list.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GameDownloadCenterActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GameInfoVO;
import com.cy.yyjia.zhe28.download.DownloadInfo;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.ui.CustomPopWindow;
import com.cy.yyjia.zhe28.utils.DownloadTaskUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;

import java.io.File;
import java.util.List;

import org.litepal.LitePal;

/**
 * 描述：下载列表
 */
public class DownloadCenterHolder extends IViewHolderImpl<DownloadInfo> {
    /**
     * Game record for the bound row's package, or null when none was found. It is reset on every
     * bind, so a reused holder never keeps the previous row's game.
     */
    private GameInfoVO gameInfo;
    /**
     * Holds either a FileDownloadStatus value or one of the ACT_ codes below. All of these fit in
     * a byte.
     */
    private byte currentDownloadStatus;
    /**
     * Action codes for a finished download: install, open, not installed, or install an update.
     * ACT_DOWNLOAD is never stored, because updateDownloadStatus maps it to ACT_INSTALL.
     */
    static final int ACT_INSTALL = 63;
    static final int ACT_OPEN = 64;
    static final int ACT_DOWNLOAD = 65;
    static final int ACT_UPDATE = 66;

    private ImageView mIvGameIcon;
    private ImageView mIvRightMenu;
    private TextView mTvGameName;
    private TextView mTvGameVersion;
    private Button mBtnDownload;
    private TextView mTvDownloadStatus;
    private TextView mTvDownloadProgress;
    private DownloadInfo data;
    private FileDownloadLargeFileListener fileDownloadLargeFileListener;

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyclerview_download_center;
    }

    @Override
    public void initView() {
        mIvGameIcon = findById(R.id.ivGameIcon);
        mIvRightMenu = findById(R.id.ivRightMenu);
        mBtnDownload = findById(R.id.btnDownload);
        mTvDownloadStatus = findById(R.id.tvDownloadStatus);
        mTvDownloadProgress = findById(R.id.tvDownloadProgress);
        mTvGameVersion = findById(R.id.tvGameVersion);
        mTvGameName = findById(R.id.tvGameName);
    }

    @Override
    public void onBind(final DownloadInfo data, int position) {
        // Kept in a field because the click listeners, the status views and deletePackage all read
        // the bound row through it.
        this.data = data;
        // Must run before updateDownloadStatus, since the completed case and the click handler
        // depend on the gameInfo it sets.
        initGameInfo(data);
        //判断当前下载的状态
        updateDownloadStatus();

        mBtnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickBtnDownload(view);
            }
        });
        mIvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View menuView = LayoutInflater.from(getContext()).inflate(R.layout.pop_menu_layout, null);
                // The menu is built each time the icon is tapped. It is shown 50 dp left of and 32
                // dp above the icon's lower-left corner, with dp2px converting both offsets to
                // pixels for this screen.
                popWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                        .setView(menuView)
                        .setFocusable(true)
                        .setOutsideTouchable(true)
                        .create()
                        .showAsDropDown(mIvRightMenu, -ScreenUtils.dp2px(getContext(), 50), -ScreenUtils.dp2px(getContext(), 32));
                menuView.findViewById(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The task is paused before its file and record are cleared, and the list
                        // is reloaded only after the package row has been deleted. A row with no
                        // game record has no package path, so only its record is deleted.
                        FileDownloader.getImpl().pause(data.getTaskId());
                        if (gameInfo != null) {
                            FileDownloader.getImpl().clear(data.getTaskId(), TasksManager.getInstance().createPath(gameInfo.getName()));
                            deletePackage(gameInfo, true);
                        } else {
                            LitePal.deleteAll(DownloadInfo.class, "pkgname = ?", data.getPkgname());
                        }
                        // The list is reloaded only when the holder sits in the download center
                        // screen; in any other host no reload is triggered here.
                        if (getContext() instanceof GameDownloadCenterActivity) {
                            ((GameDownloadCenterActivity) getContext()).initData();
                        }
                        // popWindow is reassigned each time the menu opens, so this dismisses the
                        // menu most recently opened from this holder.
                        popWindow.dissmiss();
                    }
                });
            }
        });
    }

    private CustomPopWindow popWindow;

    /**
     * Statuses -2, -1 and 0 start or resume the task, 3 pauses it, 63 and 66 install and 64 opens.
     * Any other value, or a row with no game record, does nothing on tap.
     */
    private void clickBtnDownload(View view) {
        if (gameInfo == null) {
            return;
        }
        switch (currentDownloadStatus) {
            case FileDownloadStatus.paused:
            case FileDownloadStatus.error:
            case FileDownloadStatus.INVALID_STATUS:
                // The context is cast to Activity, so the holder must be hosted by an activity.
                // Only the stored state changes here; the views keep their old texts until
                // updateDownloadStatus runs again.
                DownloadTaskUtils.getInstance().startTask((Activity) getContext(), gameInfo.getGameInfo());

                currentDownloadStatus = FileDownloadStatus.progress;
                break;
            case FileDownloadStatus.progress://当前正在下载
                // Pausing updates the labels at once instead of waiting for a rebind. The result
                // of the pause call is only logged.
                mBtnDownload.setText("继续");
                mTvDownloadStatus.setText("已暂停");
                LogUtils.I("clickBtnDownload ==>    " + FileDownloader.getImpl().pause(data.getTaskId()));

                currentDownloadStatus = FileDownloadStatus.paused;
                break;
            //安装
            case ACT_INSTALL:
            case ACT_UPDATE:
                onInstallClick(gameInfo);
                break;
            //打开
            case ACT_OPEN:
                onOpenClick(gameInfo);
                break;
        }
    }

    /**
     * 打开app
     */
    private void onOpenClick(GameInfoVO gameInfoVO) {
        Utils.openApp(getContext(), gameInfoVO.getAndroidPackage());
    }

    private void onInstallClick(GameInfoVO gameInfoVO) {
        // Installs from the same path the download was saved to, which createPath derives from the
        // game name.
        Utils.installApk(getContext(), TasksManager.getInstance().createPath(gameInfoVO.getName()));
    }

    private void updatePausedView() {
        // Both byte counts come from the downloader's own record for this task id; formatSize
        // turns them into readable sizes.
        long soFar = FileDownloader.getImpl().getSoFar(data.getTaskId());
        long total = FileDownloader.getImpl().getTotal(data.getTaskId());
        mTvDownloadProgress.setText(Utils.formatSize(soFar) + "/" + Utils.formatSize(total));
        mTvDownloadStatus.setText("已暂停");
        mBtnDownload.setText("继续");
    }

    private void updateCompleteView() {
        // The size is taken from the file on disk and shown as both the done and the total value.
        long size = Utils.getFileSize(TasksManager.getInstance().createPath(gameInfo.getName()));
        String sizeString = Utils.formatSize(size);
        mTvDownloadProgress.setText(sizeString + "/" + sizeString);
        mTvDownloadStatus.setText("下载完成");
        mBtnDownload.setText("安装");
    }

    private void updateProgressView(long speed, long progress, long amount) {
        mTvDownloadProgress.setText(Utils.formatSize(progress) + "/" + Utils.formatSize(amount));
        // The speed is printed as given, followed by KB/s. It is the value passed in from the
        // stored record, not one measured here.
        mTvDownloadStatus.setText(String.format("下载速度: %dKB/s", speed));
        // The percentage is computed only when both counts are positive, which also rules out
        // dividing by zero. Example: 512000 of 2048000 bytes gives 0.25 * 100 = 25, shown as "25%"
        // and saved into the row record through LitePal. The int cast truncates, so 99.9 shows as
        // 99.
        if (progress > 0 && amount > 0) {
            int p = (int) ((float) progress / amount * 100);
            mBtnDownload.setText(p + "%");
            data.setProgress(p + "");
            data.save();
        }
    }

    public void updateDownloadStatus() {
        //记录下载任务的状态
        int status = TasksManager.getInstance().getStatus(data.getTaskId(), data.getPath());
        LogUtils.I("updateDownloadStatus ==>    " + status);
        switch (status) {
            case FileDownloadStatus.error:
                mTvDownloadStatus.setText(R.string.status_error);
                currentDownloadStatus = FileDownloadStatus.error;
                break;
            case FileDownloadStatus.paused:
                updatePausedView();
                currentDownloadStatus = FileDownloadStatus.paused;
                break;
            case FileDownloadStatus.progress:
                currentDownloadStatus = FileDownloadStatus.progress;
                //获取当前下载进度
                long soFar = FileDownloader.getImpl().getSoFar(data.getTaskId());
                long total = FileDownloader.getImpl().getTotal(data.getTaskId());
                //获取之前保存的网络速度
                long speed = 0;
                List<DownloadInfo> infos = LitePal.where("taskId = ?  ", "" + data.getTaskId()).find(DownloadInfo.class);
                if (infos != null && infos.size() > 0) {
                    speed = infos.get(0).getSpeed();
                }
                updateProgressView(speed, soFar, total);
                break;
            //下载完成,当前状态不一定是已安装的状态
            case FileDownloadStatus.completed:
                // Without a game record there is no file path or package to check, so the row
                // keeps its current texts and stored action.
                if (gameInfo == null) {
                    break;
                }
                // The complete view is filled first, while the package file still exists, because
                // the open branch below deletes it.
                updateCompleteView();
                int apkInstallStatus = getApkInstallStatus();
                // If the app is installed at the same version, only the APK file is deleted
                // (deletePackage with false). The download record is kept, so the row stays and
                // offers Open. A not-installed result falls to the last branch and becomes
                // ACT_INSTALL.
                if (apkInstallStatus == ACT_OPEN) {
                    //删除安装包
                    deletePackage(gameInfo, false);
                    mBtnDownload.setText(R.string.status_open);
                    currentDownloadStatus = ACT_OPEN;
                } else if (apkInstallStatus == ACT_UPDATE) {
                    mBtnDownload.setText(R.string.status_install_update);
                    currentDownloadStatus = ACT_UPDATE;
                } else {
                    mBtnDownload.setText(R.string.status_install);
                    currentDownloadStatus = ACT_INSTALL;
                }
                break;
            case FileDownloadStatus.INVALID_STATUS:
                // An invalid status is treated like an error, so tapping the button starts the
                // download again.
                mTvDownloadStatus.setText("重新下载");
                currentDownloadStatus = FileDownloadStatus.error;
                break;
            // Any other status changes nothing; the row keeps its previous texts and action.
            default:
                break;
        }
    }

    /**
     * Returns ACT_UPDATE when the package is installed, the record has a version name, and the
     * installed version name differs from it. Returns ACT_OPEN when the package is installed
     * otherwise, including when the record has no version name. Returns ACT_DOWNLOAD when it is
     * not installed. Requires a non-null gameInfo.
     */
    public int getApkInstallStatus() {
        if (isInstallApp()) {
            if (gameInfo.getVersionName() != null
                    && !Utils.getVerName(getContext(), gameInfo.getAndroidPackage()).equals(gameInfo.getVersionName())) {
                return ACT_UPDATE;
            } else {
                return ACT_OPEN;
            }
        } else {
            return ACT_DOWNLOAD;
        }
    }

    /**
     * 判断当前app是否已经安装
     */
    private boolean isInstallApp() {
        return Utils.isInstallApp(getContext(), gameInfo.getAndroidPackage());
    }

    private void initGameInfo(DownloadInfo data) {
        List<GameInfoVO> gameInfoVOS = null;
        gameInfo = null;
        try {
            // The first row matching the package is used. If the query throws or finds nothing,
            // gameInfo is null and the texts are cleared.
            gameInfoVOS = LitePal.where("androidPackage = ?  ", data.getPkgname()).find(GameInfoVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (gameInfoVOS != null && gameInfoVOS.size() > 0) {
            //加载bean对象

            gameInfo = gameInfoVOS.get(0);
            // A missing or blank icon URL falls back to the bundled app logo, the same image used
            // when no record is found.
            if (gameInfo.getIcon() != null && gameInfo.getIcon().trim().length() > 0) {
                GlideTool.getInstance().loadImage(getContext(), gameInfo.getIcon(), mIvGameIcon);
            } else {
                GlideTool.getInstance().loadImageWithRes(getContext(), R.drawable.app_logo, mIvGameIcon);
            }
            mTvGameName.setText(gameInfo.getName());
            mTvGameVersion.setText(gameInfo.getVersionName());
        } else {
            GlideTool.getInstance().loadImageWithRes(getContext(), R.drawable.app_logo, mIvGameIcon);
            mTvGameName.setText("");
            mTvGameVersion.setText("");
        }
    }


    /**
     * Deletes the APK at the path built from the game's name; the result of File.delete is not
     * checked, so a missing file is ignored. When deldb is true, it also deletes every
     * DownloadInfo row whose pkgname matches the bound row's package, not the given game's.
     */
    public void deletePackage(GameInfoVO game, boolean deldb) {

        //删除安装包
        File delFile = new File(TasksManager.getInstance().createPath(game.getName()));
        delFile.delete();
        if (deldb) {
            LitePal.deleteAll(DownloadInfo.class, "pkgname = ?", data.getPkgname());
        }
    }

}
