/*
 * Lists one game's sub-accounts, each with its total recharge, name, creation time, a
 * single-choice radio button, and delete and sell buttons. The selection is kept as the string
 * "true" or "false" in each item's ischeck field. clearStates resets every flag and then marks
 * one, and the radio listener reports the chosen row to selectListener and redraws the list.
 * Delete asks for confirmation and then sends a server "delete" request, removing the row on
 * success. Sell opens SellSubsidiaryActivity with the game fields held by the adapter.
 */
package com.cy.yyjia.zhe28.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.SellSubsidiaryActivity;
import com.cy.yyjia.zhe28.bean.SubsidiaryInfo;
import com.cy.yyjia.zhe28.dialog.SubsidiaryDeleteDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SubsidiaryBgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A non-null list is stored as passed, not copied, so removals and additions here also change
     * the caller's list.
     */
    private List<SubsidiaryInfo> mList;
    private Context mContext;
    private String gameName, sourceActivity;
    private String gameId,gameType,gameIcon;

    public SubsidiaryBgAdapter(Context mContext, List<SubsidiaryInfo> list, String gameName,String gameIcon,String gameId,String gameType) {
        this.mContext = mContext;
        this.gameName =gameName;
        // An empty or null icon leaves gameIcon null, and that null is what the sell screen
        // receives.
        if (!TextUtils.isEmpty(gameIcon)){
            this.gameIcon = gameIcon;
        }
        if (list == null) {
            this.mList = new ArrayList<>();
        } else {
            this.mList = list;
        }
        this.gameId = gameId;
        this.gameType = gameType;
    }


    /**
     * A full refresh follows the removal so that every row rebinds and its listeners capture the
     * shifted positions.
     */
    public void DeleteItem(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyceleview_subsidiary_bg, null, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).subsidiaryPaymoney.setText("累计充值" + mList.get(position).getTotalMoney() + "元");
            ((ItemHolder) holder).subsidiaryName.setText(mList.get(position).getName());
            String createTiem = DateUtils.formatDates(mList.get(position).getDateline());
            ((ItemHolder) holder).subsidiaryCreateTime.setText(createTiem);
            ((ItemHolder) holder).radioButton.setOnCheckedChangeListener(null);
            // Only the exact string "true" checks the button and any other value unchecks it; a
            // null ischeck would throw here.
            if (mList.get(position).getIscheck().equals("true")) {
                ((ItemHolder) holder).radioButton.setChecked(true);
            }else {
                ((ItemHolder) holder).radioButton.setChecked(false);
            }
            ((ItemHolder) holder).deleteSubsidiary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubsidiaryDeleteDialog deleteDialog = new SubsidiaryDeleteDialog((Activity) mContext, new SubsidiaryDeleteDialog.OnSelectClickListener() {
                        @Override
                        public void sure() {
                            LogUtils.E(mList.get(position).getId());
                            LogUtils.E(mList.get(position).getGameId());
                            // Unused server parameters are sent as empty strings. On success the
                            // row is removed.
                            HttpModel.subsidiaryAccount(mContext, "delete", mList.get(position).getId(), SPModel.getUserId(mContext), "", mList.get(position).getGameId(), "", new CodeDataResult() {
                                @Override
                                public void onSuccess(String result) {
                                    ToastUtils.showLongToast(mContext, "小号删除成功");
                                    // This position was captured when the row was bound. Because
                                    // DeleteItem refreshes everything, the other rows rebind with
                                    // their new indexes.
                                    DeleteItem(position);
                                }

                                @Override
                                public void onError(int code, String msg, Exception e) {
                                    ToastUtils.showShortToast(mContext, msg);
                                }
                            });
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                    deleteDialog.show();
                }
            });
            // A row with status "sell" hides its radio button with INVISIBLE, which keeps its
            // space, and shows the status label. Any other status shows the radio button and
            // removes the label with GONE.
            if (mList.get(position).getStatus().equals("sell")){
                ((ItemHolder) holder).radioButton.setVisibility(View.INVISIBLE);
                ((ItemHolder) holder).subsidiaryStatue.setVisibility(View.VISIBLE);

            } else {
                ((ItemHolder) holder).radioButton.setVisibility(View.VISIBLE);
                ((ItemHolder) holder).subsidiaryStatue.setVisibility(View.GONE);
            }
            ((ItemHolder) holder).sellSubsidiary.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The game name, icon, id and type come from the adapter, while the
                    // sub-account name and id come from this row.
                    SellSubsidiaryActivity.activityStart(mContext,gameName,gameIcon,mList.get(position).getName(),mList.get(position).getId(),gameId,gameType);

                }
            });
            ((ItemHolder) holder).radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a check acts here, and clearing the other rows happens through the
                    // flags rather than through their listeners.
                    if (isChecked){
                        // For example, with three rows and row 0 selected, checking row 2 leaves
                        // the flags at false, false, true. The callback then fires and the refresh
                        // redraws row 0 as unchecked.
                        clearStates(position);
                        LogUtils.E("SubsidiaryBgAdapter setOnCheckedChangeListener ");
                        // selectListener is dereferenced without a check, so setSelectListener
                        // must be called before the user can check a row.
                        selectListener.onselectSubsidiary(mList.get(position).getName(),mList.get(position).getId(),position);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }
    /**
     * Passing -1 clears every flag without selecting any row. This method changes data only, and
     * the caller triggers the redraw.
     */
    public void clearStates(int position){
        for (SubsidiaryInfo info : mList) {
            info.setIscheck("false");

        }
        if (position != -1){
            mList.get(position).setIscheck("true");
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The list is emptied without notifying the RecyclerView, so a notify or addData has to follow
     * before the list draws again.
     */
    public void clearData() {
        mList.clear();
    }

    /**
     * Caches the row's views once per inflated layout so that binding skips repeated lookups.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView subsidiaryPaymoney;
        private TextView subsidiaryName;
        private TextView subsidiaryCreateTime;
        private Button deleteSubsidiary;
        private Button sellSubsidiary;
        private TextView subsidiaryStatue;
        private RadioButton radioButton;

        public ItemHolder(View itemView) {
            super(itemView);
            subsidiaryPaymoney = itemView.findViewById(R.id.subsidiary_paymoney);
            subsidiaryName = itemView.findViewById(R.id.subsidiary_bg_name);
            subsidiaryCreateTime = itemView.findViewById(R.id.subsidiary_bg_time);
            deleteSubsidiary = itemView.findViewById(R.id.subsidiary_bg_delete);
            sellSubsidiary = itemView.findViewById(R.id.subsidiary_bg_sell);
            subsidiaryStatue = itemView.findViewById(R.id.subsidiary_bg_status);
            radioButton = itemView.findViewById(R.id.checkbox_select);
        }
    }


    /**
     * Appends to the shared list and redraws all rows.
     */
    public void addData(List<SubsidiaryInfo> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    private onSelectListener selectListener;

    public void setSelectListener(onSelectListener listener){
        this.selectListener = listener;
    }
    /**
     * Receives the name, id and list position of the sub-account the user just checked.
     */
    public interface onSelectListener{
        void onselectSubsidiary(final String name, final String id,final int position);
    }
}
