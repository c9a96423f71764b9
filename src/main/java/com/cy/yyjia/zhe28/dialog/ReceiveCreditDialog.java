package com.cy.yyjia.zhe28.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows a short notice and closes itself one second after showDialog().
 */
public class ReceiveCreditDialog extends Dialog implements View.OnClickListener {
    private TextView noticeText;
    private static Context mActivity;
    private String notice;
    /**
     * Dismisses when it receives what == 1, unless the screen has closed the window within the
     * second (dismiss() would then throw). A Handler built with no arguments uses the looper of
     * the thread that creates the dialog, so dismiss() runs there and not on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && getWindow().getDecorView().isAttachedToWindow()) {
                dismiss();
            }
        };
    };

    public ReceiveCreditDialog(Context context, String notice) {
        super(context, R.style.custom_dialog);
        this.notice = notice;
        mActivity = context;
        init();
    }

    private void init() {
        Window window = getWindow();
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the
        // window throws.
        window.requestFeature(1);
        window.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams params = window.getAttributes();
        // Removes dimming and blur so the screen behind stays unchanged while the notice shows.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setContentView(View.inflate(mActivity, R.layout.dialog_task_recive, null));
        noticeText = findViewById(R.id.task_revive_notice);
        noticeText.setText(notice);
    }

    @Override
    public void onClick(View v) {

    }

    public void showDialog() {
        show();
        // Close the dialog automatically after one second
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // The TimerTask runs on a background thread, so it posts a message to the handler
                // instead of touching the dialog directly.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 1000);
    }
}
