/*
 * RecyclerView adapter for sub-account rows, all built from one item layout. Rows whose status is
 * "no" show the name, the formatted creation date and a delete icon. The icon opens a confirmation
 * dialog, calls the "delete" action and, on success, removes that item. Rows with any other status
 * are blanked. The adapter creates its own list when given null, and otherwise works directly on
 * the caller's list. The context must be an Activity, because it is cast to one when the dialog is
 * shown.
 */
package com.cy.yyjia.zhe28.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.bean.SubsidiaryInfo;
import com.cy.yyjia.zhe28.dialog.SubsidiaryDeleteDialog;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SubsidiaryBgAdpater extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; it is never null after construction.
     */
    private List<SubsidiaryInfo> mList;

    private Context mContext;

    public SubsidiaryBgAdpater(Context context, List<SubsidiaryInfo> list) {
        this.mContext = context;
        if (list == null) {
            mList = new ArrayList<>();
        } else {
            // The caller's list is kept as is, so changes made by either side show up in the
            // other.
            this.mList = list;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the item's root layout_* attributes are not applied to the inflated
        // view.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recyceleview_subsidiary_bg, null, false);
        ItemHolder holder = new ItemHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemHolder) {
            // Only items whose status equals "no" get their name, date and delete handler set; other
            // rows are cleared.
            // getStatus() must not return null here.
            if (mList.get(position).getStatus().equals("no")) {
                final ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.subsidiaryName.setText(mList.get(position).getName());
                String dateMd = DateUtils.formatDates(mList.get(position).getDateline());
                itemHolder.subsidiaryCreateTime.setText(dateMd);
                itemHolder.deleteSubsidiary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new SubsidiaryDeleteDialog((Activity) mContext, new SubsidiaryDeleteDialog.OnSelectClickListener() {
                            @Override
                            public void sure() {
                                // The item is read from the list when the user confirms, not when
                                // the row was bound.
                                final SubsidiaryInfo info = mList.get(position);
                                // Only the sub-account id and the stored user id are sent; the
                                // game id is left empty.
                                HttpModel.subsidiaryAccount(mContext, "delete", info.getId(), SPModel.getUserId(mContext), "", "", "", new CodeDataResult() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // On success the item is removed and the rows are redrawn, then the toast shows.
                                        mList.remove(info);
                                        updateAdapter();
                                        ToastUtils.showLongToast(mContext, "小号删除成功");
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
                        }).show();
                    }
                });
            } else {
                final ItemHolder itemHolder = (ItemHolder) holder;
                itemHolder.subsidiaryName.setText("");
                itemHolder.subsidiaryCreateTime.setText("");
                // Clears the handler so a recycled view does not keep the delete action of a
                // previous "no" item.
                itemHolder.deleteSubsidiary.setOnClickListener(null);
            }

        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private TextView subsidiaryName;
        private TextView subsidiaryCreateTime;
        private ImageView deleteSubsidiary;

        public ItemHolder(View itemView) {
            super(itemView);
            subsidiaryName = itemView.findViewById(R.id.subsidiary_bg_name);
            subsidiaryCreateTime = itemView.findViewById(R.id.subsidiary_bg_time);
            deleteSubsidiary = itemView.findViewById(R.id.subsidiary_bg_delete);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Does not notify the view; the rows redraw on the next addData or updateAdapter call.
     */
    public void clearData() {
        mList.clear();
    }

    public void updateAdapter() {
        notifyDataSetChanged();
    }

    /**
     * Appends to the current items rather than replacing them, then redraws every row; data must
     * not be null.
     */
    public void addData(List<SubsidiaryInfo> data) {
        mList.addAll(data);
        notifyDataSetChanged();
    }
}
