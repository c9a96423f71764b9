/*
 * Binds a gift row with icon, name, end date, remaining percentage as both text and progress bar,
 * and HTML content, plus one button that either claims the gift or copies a code already claimed.
 * The button's original label is saved in initView and restored for items without a code, so
 * initView must run first. A claim goes through HttpModel with the user id and gift id. Success
 * stores the code on the item, shows it in GiftCodeDialog and relabels the button, while an error
 * sends logged-out users to LoginActivity. Clicking the row itself opens GiftDetailActivity.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GiftDetailActivity;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.GiftInfo;
import com.cy.yyjia.zhe28.dialog.GiftCodeDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

public class GiftHolder extends IViewHolderImpl<GiftInfo> {
    private ImageView ivIcon;
    private TextView tvName;
    private TextView tvLabel;
    private TextView tvSurplus;
    private TextView tvDate;
    private ProgressBar progressBar;
    private Button btnReceive;
    /**
     * The label the layout gives the button, captured once so that binding an unclaimed gift can
     * put it back after a claimed one changed it to copy.
     */
    private CharSequence receiveText;

    @Override
    public void initView() {
        ivIcon = findById(R.id.iv_icon);
        tvName = findById(R.id.tv_name);
        tvLabel = findById(R.id.tv_label);
        tvDate = findById(R.id.tv_end_date);
        tvSurplus = findById(R.id.tv_surplus);
        btnReceive = findById(R.id.btn_receive);
        receiveText = btnReceive.getText();
        progressBar = findById(R.id.progress_bar);
    }

    @Override
    public void onBind(final GiftInfo data, int position) {
        tvName.setText(data.getName());
        GlideTool.getInstance().loadImage(getContext(),data.getGameIcon(),ivIcon,16);
        tvDate.setText(data.getDateline());
        tvSurplus.setText(data.getPercent()+"%");
        // getPercent must hold an integer string here, or Integer.parseInt throws
        // NumberFormatException; the same value feeds the text above.
        progressBar.setProgress(Integer.parseInt(data.getPercent()));
        // Content is parsed as HTML, so tags in it are rendered rather than shown literally.
        tvLabel.setText(Html.fromHtml(data.getContent()));


        // A code counts as present only when it is non-null, non-empty and not the literal text
        // "null".
        if (data.getCode() != null && data.getCode().length() > 0 && !data.getCode().equals("null")) {
            btnReceive.setText(getContext().getResources().getString(R.string.copy));
        } else {
            btnReceive.setText(receiveText);
        }

        btnReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The test is repeated at click time instead of reusing the bind-time result. A
                // successful claim sets the code on data, so a second tap copies instead of
                // claiming again.
                if (data.getCode() != null && data.getCode().length() > 0 && !data.getCode().equals("null")) {
                    ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label", data.getCode()));
                    ToastUtils.showShortToast(getContext(), "复制成功");
                } else {
                    // Claim request with the "gift" type, the stored user id and this gift's id;
                    // the outcome arrives in the callback below.
                    HttpModel.getGiftList(getContext(), "gift", SPModel.getUserId(getContext()),
                            "", data.getId(), "", "", "", new CodeDataResult() {
                                @Override
                                public void onSuccess(String result) {
                                    // A null result counts as a failed claim. On success, the code
                                    // from the JSON is kept, shown in a dialog, and the button
                                    // switches to "copy".
                                    if (result != null) {
                                        btnReceive.setText(getContext().getResources().getString(R.string.copy));
                                        String code = JsonUtils.getObjectJson(result, "code");
                                        data.setCode(code);
                                        new GiftCodeDialog((Activity) getContext(), code).show();
                                        ToastUtils.showShortToast(getContext(), R.string.receive_successful);
                                    } else {
                                        ToastUtils.showShortToast(getContext(), R.string.receive_failure);
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String error, Exception e) {
                                    // A failure while logged out opens LoginActivity instead of
                                    // showing the server's message; logged-in users see the error
                                    // text as a toast.
                                    if (!SPModel.getLoginStatus(getContext()))
                                        JumpUtils.Jump2OtherActivity((Activity) getContext(), LoginActivity.class);
                                    else
                                        ToastUtils.showShortToast(getContext(), error);
                                }
                            });
                }
            }
        });
    }

    /**
     * Row click opens GiftDetailActivity with the gift id under "gift_id"; the cast needs an
     * Activity context.
     */
    @Override
    public void onClick(GiftInfo data) {
        super.onClick(data);
        Bundle bundle = new Bundle();
        bundle.putString("gift_id", data.getId());
        JumpUtils.Jump2OtherActivity((Activity) getContext(), GiftDetailActivity.class, bundle);
    }


    @Override
    protected int getItemLayoutId(){
        return R.layout.item_recyclerview_gift;
    }
}
