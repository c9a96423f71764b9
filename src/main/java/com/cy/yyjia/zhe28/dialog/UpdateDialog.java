/*
 * Shows a version label and release notes and, when OK is tapped, asks HttpModel to turn the
 * stored url into a real download link, downloads that file with FileDownloader, then hands the
 * saved file to Utils.installApk. Control runs from onClick through the getAppDownloadUrl callback
 * to downloadApk, and then through taskDownloadListener, whose callbacks swap the button row for
 * the progress bar and back. The isForce flag, set only by the five-argument constructor, decides
 * in show() whether the dialog can be cancelled and, on completion, whether it closes or stays
 * open. The file path is built the same way from the app name string in both downloadApk and
 * completed, so the installer is given the file that was just written.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.download.TasksManager;
import com.cy.yyjia.zhe28.http.result.CodeDataResultV1;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private TextView version;
    private TextView description;
    private Button btnOK;
    private Button btnCancel;
    private ProgressBar progressBar;
    private LinearLayout btnModule;
    private View spaceView;

    private String url;
    private String release;
    private String detail;
    private boolean isForce;
    private Activity mActivity;

    public UpdateDialog(Activity mActivity, String url,String release ,String detail, boolean isForce) {
        super(mActivity, R.style.custom_dialog);
        this.mActivity = mActivity;
        this.url = url;
        this.release = release;
        this.detail = detail;
        this.isForce = isForce;
        init();
    }

    /**
     * The four-argument form leaves isForce at its default of false, so the dialog can be
     * cancelled and closes itself once the download finishes.
     */
    public UpdateDialog(Activity mActivity, String url,String release ,String detail) {
        super(mActivity, R.style.custom_dialog);
        this.mActivity = mActivity;
        this.url = url;
        this.release = release;
        this.detail = detail;
        init();
    }

    /**
     * Runs from both constructors, before show(); requestWindowFeature has to come before
     * setContentView or the window rejects the feature request.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(mActivity, R.layout.dialog_update, null);
        setContentView(view);
        version = findViewById(R.id.dialog_update_version);
        description = findViewById(R.id.dialog_update_description);
        progressBar = (ProgressBar)findViewById(R.id.update_progress_bar);
        btnModule = (LinearLayout)findViewById(R.id.btn_update_module);
        spaceView = findViewById(R.id.spacing_line_thick);
        btnOK = view.findViewById(R.id.btn_ok);
        btnCancel = view.findViewById(R.id.btn_cancel);
        btnOK.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        version.setText(release);
        description.setText(detail);
        // Lets long release notes scroll inside the TextView instead of being cut off.
        description.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:

                // The stored url is not downloaded directly: it is sent to the server, and the
                // "content" field of the JSON reply is the link that is actually fetched.
                HttpModel.getAppDownloadUrl(url, new CodeDataResultV1() {
                    @Override
                    public void onSuccess(String res) {
                        try {
                            JSONObject obj = new JSONObject(res);
                            String downloadUrl = obj.getString("content");
                            downloadApk(downloadUrl);

                            // The button row is hidden and the progress bar shown only after
                            // downloadApk has been called; if the reply has no "content" field,
                            // getString throws, a failure toast is shown and the buttons stay
                            // visible.
                            btnModule.setVisibility(View.GONE);
                            spaceView.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.download_failure));
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                        ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.download_failure));
                    }
                });

                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * setCallbackProgressTimes(100) limits progress callbacks to about one hundred per download,
     * which is enough for a 0–100 bar.
     */
    public void downloadApk(String downloadUrl){
        FileDownloader.getImpl().create(downloadUrl)
                .setPath(TasksManager.getInstance().createPath(mActivity.getResources().getString(R.string.app_name)))
                .setCallbackProgressTimes(100)
                .setListener(taskDownloadListener)
                .start();
    }

    /**
     * Only progress, completed and error add behaviour here; the other overrides just call through
     * to the sample listener.
     */
    public FileDownloadListener taskDownloadListener = new FileDownloadSampleListener() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {
            super.blockComplete(task);
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);
            // The float cast prevents integer division, which would stay at 0 until the end; for
            // example, 2,500,000 of 10,000,000 bytes gives 0.25 × 100 = 25.
            progressBar.setProgress((int)((soFarBytes / (float)totalBytes)*100));
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            // A non-forced dialog closes. A forced one brings the button row back (Cancel stays
            // hidden from show()) so OK can start the download again. In both cases the installer
            // is then started on the same path.
            if (!isForce) {
                dismiss();
            } else {
                btnModule.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
            Utils.installApk(mActivity,TasksManager.getInstance()
                    .createPath(mActivity.getResources().getString(R.string.app_name)));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            // Only shows the download-failure toast; the visibility of the progress bar and
            // buttons is not changed here.
            ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.download_failure));
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
        }
    };

    @Override
    public void show() {
        super.show();
        if (isForce) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            btnCancel.setVisibility(View.GONE);
        }
    }
}
