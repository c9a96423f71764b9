/*
 * Feeds a list widget with recommended games for the search screen. getView builds each row once
 * per position and caches it in viewMap, so a position's icon, name and category are set only the
 * first time; later calls reuse that view and ignore convertView. Each call also sets a click
 * listener that opens the game detail screen for the game at that position.
 */
package com.cy.yyjia.zhe28.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @模块功能： 搜索模块推荐游戏适配器
 */
public class SearchRecommendAdapter extends BaseAdapter {

  private List<GameInfo> list = new ArrayList<>();
  //保存已经加载过的view
  private HashMap<Integer, View> viewMap = new HashMap<>();
  private Context context;

  public SearchRecommendAdapter(Context context, List<GameInfo> list) {
    if (list == null) {
      this.list = new ArrayList<>();
    } else {
      this.list = list;
    }
    this.context = context;
  }

  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public Object getItem(final int position) {
    return list.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View view;
    // Cached views are keyed by position only, so their text and icon stay as first bound even if
    // the list later holds another game there, while the click handler below reads the list
    // afresh.
    if (viewMap.containsKey(position) && viewMap.get(position) != null) {
      view = viewMap.get(position);
    } else {
      view = View.inflate(context, R.layout.item_recommend_game, null);
      TextView tvName = view.findViewById(R.id.tv_name);
      ImageView ivIcon = view.findViewById(R.id.iv_icon);
      TextView tvCatagoryName = view.findViewById(R.id.tv_catagory_name);
      GlideTool.getInstance().loadImage(context, list.get(position).getIcon(), ivIcon, 16);
      // Appending "" turns a null name into the text "null" instead of passing null to setText.
      tvName.setText(list.get(position).getName() + "");
      tvCatagoryName.setText(list.get(position).getCatagoryName());
      viewMap.put(position, view);
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("game_id", list.get(position).getId());
        // The cast requires context to be an Activity.
        JumpUtils.Jump2OtherActivity((Activity) context, GameDetailActivity.class, bundle);
      }
    });
    return view;
  }
}
