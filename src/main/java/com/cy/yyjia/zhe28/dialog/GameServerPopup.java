/*
 * Lists a game's servers in a grid inside a popup that is as wide as the screen and 420dp tall.
 * The constructor builds the view and immediately requests the first page of servers for gameId
 * (type "all", page "1", 20 items). On success the "list" array is parsed into OpenInfo items and
 * given to a GameServerAdapter. Showing dims the host activity to 0.7 alpha. The overridden
 * dismiss plays a closing animation and then calls dismissPopup, which restores full alpha and
 * closes the popup.
 */
package com.cy.yyjia.zhe28.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.adapter.GameServerAdapter;
import com.cy.yyjia.zhe28.bean.OpenInfo;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.utils.AnimationUtils;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.ScreenUtils;

import java.util.List;

public class GameServerPopup extends PopupWindow implements View.OnClickListener {
    private View mView;
    private MyTransactionListener listener;
    private Context myContext;
    private LinearLayout llContentList;
    private TextView all, selling, purchase, undercarriage, reject;
    private Activity mAcitivity;
    private String gameId;
    private GridView gridView;
    private GameServerAdapter mAdapter;

    public GameServerPopup(Activity activity, String gameId) {
        this.gameId = gameId;
        this.mAcitivity = activity;
        LogUtils.E("gameId 1111 " + gameId);
        setWidth(ScreenUtils.getScreenWidth(activity));
        // dp2px converts the 420dp height to pixels for the current screen density.
        setHeight(ScreenUtils.dp2px(activity, 420));
        this.listener = listener;
        this.myContext = activity;
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_gameserver, null);
        gridView = mView.findViewById(R.id.gridView);
        llContentList = mView.findViewById(R.id.llContentList);
        this.setBackgroundDrawable(null);
        this.setContentView(mView);
        this.setAnimationStyle(R.anim.popshowdialog_anim);
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // The request runs before the popup is shown, so the grid is empty until the response
        // arrives. onError is empty, so a failed request leaves the grid empty.
        requestData();
    }

    @Override
    public void showAsDropDown(View parent, int xoff, int yoff) {
        super.showAsDropDown(parent, xoff, yoff);
        // Dims the activity's whole window behind the popup. It stays dimmed until dismissPopup
        // sets alpha back to 1.
        WindowManager.LayoutParams params = mAcitivity.getWindow().getAttributes();
        params.alpha = 0.7F;
        mAcitivity.getWindow().setAttributes(params);
    }

    public void showPopupWindow(View parent) {
        // Works as a toggle. A call while the popup is showing closes it at once through
        // dismissPopup and skips the closing animation.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 20, 20);
        } else {
            this.dismissPopup();
        }
    }

    public void dismissPopup() {
        WindowManager.LayoutParams params = mAcitivity.getWindow().getAttributes();
        params.alpha = 1f;
        mAcitivity.getWindow().setAttributes(params);
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // Dismissals that go through dismiss(), such as the framework's outside-touch handling,
        // play the closing animation first. The popup actually closes, and the window is undimmed,
        // only in animEnd.
        AnimationUtils.createAnimation(false, mView, llContentList, new AnimationUtils.AnimInterface() {
            @Override
            public void animEnd() {
                dismissPopup();
            }
        });
    }


    @Override
    public void onClick(View v) {
    }

    public interface MyTransactionListener {
        void selectMyTransaction(String type);
    }


    /**
     * 请求数据
     */
    private void requestData() {
        HttpModel.getServicesList(myContext, "all", gameId, "1", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String json) {
                String list = JsonUtils.getObjectJson(json, "list");
                // A missing or empty "list", or a parsed list with no items, leaves no adapter on
                // the grid.
                if (!TextUtils.isEmpty(list)) {
                    List<OpenInfo> services = JsonUtils.jsonToList(list, OpenInfo.class);
                    if (services != null && services.size() > 0) {
                        mAdapter = new GameServerAdapter(myContext, services);
                        gridView.setAdapter(mAdapter);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
            }
        });
    }

}
