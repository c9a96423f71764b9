/*
 * Binds one of the user's secondary game accounts and lets the user delete it through a confirm
 * dialog and a server call, or open the sell page for it. Game name, icon, id and type come
 * through the constructor, are shared by all rows, and are passed on to the sell page. Listeners
 * are set on each bind, and rows whose status is not "no" are cleared. After a successful delete,
 * the listener from setDeleteSuccessListener is told, so the owner can react.
 */
package com.cy.yyjia.zhe28.adapter.Holder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.SellSubsidiaryActivity;
import com.cy.yyjia.zhe28.base.adapter.IViewHolderImpl;
import com.cy.yyjia.zhe28.bean.SubsidiaryInfo;
import com.cy.yyjia.zhe28.dialog.SubsidiaryDeleteDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

/**
 * 我的小号的holder
 */

public class SubsidiaryBgHolder extends IViewHolderImpl<SubsidiaryInfo> {

    private TextView subsidiaryName;
    private TextView subsidiaryCreateTime;
    private ImageView deleteSubsidiary;
    private ImageView sellSubsidiary;
    private String gameName;
    private String gameIcon;
    private String gameId;
    private String gameType;
    /**
     * Must be set through setDeleteSuccessListener before a delete can succeed, since onSuccess
     * calls it directly.
     */
    private DeleteSuccessListener mDeleteSuccessListener;

    public SubsidiaryBgHolder(String gameName, String gameIcon, String gameId, String gameType) {
        this.gameName = gameName;
        this.gameIcon = gameIcon;
        this.gameId = gameId;
        this.gameType = gameType;

    }

    @Override
    public void initView() {
        subsidiaryName = findById(R.id.subsidiary_bg_name);
        subsidiaryCreateTime = findById(R.id.subsidiary_bg_time);
        deleteSubsidiary = findById(R.id.subsidiary_bg_delete);
        sellSubsidiary = findById(R.id.subsidiary_bg_sell);
    }

    @Override
    public void onBind(SubsidiaryInfo data, int position) {
        // Only accounts with status "no" are filled and get listeners; for other rows the views
        // are cleared. A null status throws.
        if (data.getStatus().equals("no")) {
            subsidiaryName.setText(data.getName());
            String s = DateUtils.formatDates(data.getDateline());
            subsidiaryCreateTime.setText(s);
            deleteSubsidiary.setOnClickListener(view -> new SubsidiaryDeleteDialog((Activity) getContext(), new SubsidiaryDeleteDialog.OnSelectClickListener() {
                @Override
                public void sure() {
                    // Sends the "delete" action with this account's id, the user id stored in
                    // SPModel and the account's own game id, with two arguments left empty.
                    HttpModel.subsidiaryAccount(getContext(), "delete", data.getId(), SPModel.getUserId(getContext()), "", data.getGameId(), "", new CodeDataResult() {
                        @Override
                        public void onSuccess(String result) {
                            ToastUtils.showLongToast(getContext(), "小号删除成功");
                            // This runs only on success. On error the server's message is shown in
                            // a short toast and the row is left as it is.
                            mDeleteSuccessListener.deleteSuccess();
                        }

                        @Override
                        public void onError(int code, String msg, Exception e) {
                            ToastUtils.showShortToast(getContext(), msg);
                        }
                    });
                }

                @Override
                public void cancel() {

                }
            }).show());
            sellSubsidiary.setOnClickListener(view -> {
                // The sell page gets the constructor's game data plus this account's name and id.
                SellSubsidiaryActivity.activityStart(getContext(), gameName, gameIcon, data.getName(), data.getId(), gameId, gameType);
            });
        } else {
            subsidiaryName.setText("");
            subsidiaryCreateTime.setText("");
            // Removing the listeners keeps a recycled row from acting on an account it showed
            // earlier.
            deleteSubsidiary.setOnClickListener(null);
            sellSubsidiary.setOnClickListener(null);
        }
    }


    @Override
    protected int getItemLayoutId() {
        return R.layout.item_recyceleview_subsidiary_bg;
    }

    public interface DeleteSuccessListener {
        void deleteSuccess();
    }

    public void setDeleteSuccessListener(DeleteSuccessListener listener) {
        mDeleteSuccessListener = listener;
    }
}
