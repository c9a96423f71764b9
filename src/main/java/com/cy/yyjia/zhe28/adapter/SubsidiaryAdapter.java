/*
 * Lists the user's sub-accounts in a list widget and lets unsold ones be renamed. getView recycles
 * rows through a ViewHolder tag, shows a name and sell price for entries whose status is "no", and
 * wires the modify button to a SubsidiaryModifyDialog that receives the shared AccountMgr. The
 * list is kept as given and must be non-null, since getCount reads its size directly.
 */
package com.cy.yyjia.zhe28.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.bean.SubsidiaryInfo;
import com.cy.yyjia.zhe28.dialog.SubsidiaryModifyDialog;
import com.cy.yyjia.zhe28.interfaces.AccountMgr;

import java.util.List;

/**
 * @模块功能： 选择小号适配器
 */
public class SubsidiaryAdapter extends BaseAdapter {
  private Context mContext;
  private List<SubsidiaryInfo> list;
  private AccountMgr accountMgr;

  public SubsidiaryAdapter(Context mContext, List<SubsidiaryInfo> list, AccountMgr accountMgr) {
    this.mContext = mContext;
    this.list = list;
    this.accountMgr = accountMgr;
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(int i) {
    return list.get(i);
  }

  @Override
  public long getItemId(int i) {

    return i;
  }

  @Override
  public View getView(final int position, View view, ViewGroup viewGroup) {
    ViewHolder holder;
    if (view == null) {
      holder = new ViewHolder();
      view = LayoutInflater.from(mContext).inflate(R.layout.item_listview_subsidiary_account, viewGroup, false);
      holder.tvName = view.findViewById(R.id.tv_name);
      holder.tvModify = view.findViewById(R.id.tv_modify);
      holder.tvPrice = view.findViewById(R.id.tv_price);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    // Only rows whose status is "no" are filled in; other rows are cleared so a recycled view shows
    // nothing from another account. A null status throws here.
    if (list.get(position).getStatus().equals("no")) {  //没有出售过
      // An empty name falls back to a numbered label from the 1-based position, e.g. position 2
      // shows "小号3"; a null name throws here.
      if (list.get(position).getName().equals("")) {
        holder.tvName.setText("小号" + (position + 1));
      } else {
        holder.tvName.setText(list.get(position).getName());
      }
      holder.tvPrice.setText(list.get(position).getSellMoney());
      // A final copy lets the anonymous listener reach the holder, whose displayed name it reads
      // at click time.
      final ViewHolder finalHolder = holder;
      holder.tvModify.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The dialog receives the name shown when clicked and the entry's id; the cast requires
          // mContext to be an Activity.
          SubsidiaryModifyDialog dialog = new SubsidiaryModifyDialog((Activity) mContext, finalHolder.tvName.getText().toString(),
              list.get(position).getId());
          dialog.setAccountMgr(accountMgr);
          dialog.show();
        }
      });
    } else {
      holder.tvName.setText("");
      holder.tvPrice.setText("");
      // Removing the listener keeps a recycled row from opening the dialog for the account it last
      // showed.
      holder.tvModify.setOnClickListener(null);
    }
    return view;
  }

  private class ViewHolder {
    TextView tvName;
    TextView tvModify;
    TextView tvPrice;
  }
}
