package com.cy.yyjia.zhe28.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.bean.OpenInfo;
import com.cy.yyjia.zhe28.utils.DateUtils;
import com.cy.yyjia.zhe28.utils.Utils;

import java.util.List;

public class GameServerAdapter extends BaseAdapter {
    private Context mContext;
    private List<OpenInfo> mList;

    public GameServerAdapter(Context context, List<OpenInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_recyclerview_open_server, parent, false);
        }
        OpenInfo info = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(DateUtils.formatTime(Long.valueOf(info.getDateline()) * 1000));
        ((TextView) convertView.findViewById(R.id.tv_server_area)).setText(Utils.checkEmpty(info.getServer()));
        return convertView;
    }
}
