/*
 * Provides a placeholder panel that a screen shows while content loads, fails or comes back empty,
 * switching between a spinning loading icon and an error image with a tip line. setShowType picks
 * the mode, records it in mErrorState and toggles clickEnable. Taps on the error image therefore
 * reach the listener from setOnLayoutClickListener only outside the loading mode. setVisibility is
 * overridden so that any hide, whether through dismiss, setShowType(HIDE_LAYOUT) or an outside
 * call, resets the state to HIDE_LAYOUT. In the error mode the tip text depends on isConnectivity.
 */
package com.cy.yyjia.zhe28.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.yyjia.zhe28.R;

public class EmptyLayout extends LinearLayout implements
        View.OnClickListener {

    private final Context context;

    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;
    public static final int NODATA_ENABLE_CLICK = 5;

    /**
     * Holds the last mode set. It starts at 0, which matches none of the constants until
     * setShowType runs or the layout is hidden.
     */
    private int mErrorState;
    /**
     * Gates forwarding in onClick. It is cleared while loading and set again by the error and
     * no-data modes.
     */
    private boolean clickEnable = true;

    public ImageView ivLoading;
    public ImageView ivError;
    private TextView tvTip;

    private Animation animation;
    private OnClickListener listener;

    /**
     * Holds a custom tip for empty data; the empty string means the default no_data string
     * resource is used.
     */
    private String strNoDataContent = "";

    public EmptyLayout(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View layout = View.inflate(context, R.layout.view_empty, null);
        ivError = layout.findViewById(R.id.iv_error);
        ivLoading = layout.findViewById(R.id.iv_loading);
        tvTip = layout.findViewById(R.id.tv_tip);
        ivError.setOnClickListener(this);
        addView(layout);
        animation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
    }

    public void dismiss() {
        mErrorState = HIDE_LAYOUT;
        setVisibility(View.GONE);
    }

    public int getErrorState() {
        return this.mErrorState;
    }

    public boolean isLoadError() {
        return mErrorState == NETWORK_ERROR;
    }

    public boolean isLoading() {
        return mErrorState == NETWORK_LOADING;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_error) {
            // Only the error image forwards taps, and only when clicks are enabled and a listener
            // has been set.
            if (!clickEnable || listener == null) return;
            listener.onClick(v);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onSkinChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setMessage(String message) {
        tvTip.setText(message);
    }

    public void setErrorImag(int res, String message) {
        try {
            ivError.setBackgroundResource(res);
            tvTip.setText(message);
        } catch (Exception e) {

        }
    }

    public void setShowType(int state) {
        // Making the layout visible first means every branch except HIDE_LAYOUT starts from a
        // shown layout. An unknown state leaves it visible with the previous mode unchanged.
        setVisibility(View.VISIBLE);
        switch (state) {
            case HIDE_LAYOUT:
                setVisibility(View.GONE);
                break;
            case NETWORK_LOADING:
                mErrorState = NETWORK_LOADING;
                ivLoading.setVisibility(View.VISIBLE);
                ivError.setVisibility(View.GONE);
                ivLoading.startAnimation(animation);
                // The loading text is set, but the tip is hidden straight after, so only the
                // spinner shows.
                tvTip.setText(R.string.loading);
                tvTip.setVisibility(View.GONE);
                clickEnable = false;
                break;
            case NETWORK_ERROR:
                mErrorState = NETWORK_ERROR;
                // Both branches use the same image and differ only in the tip. It asks the user to
                // tap to refresh when a network is up, or to check the connection otherwise.
                if (isConnectivity(context)) {
                    tvTip.setText(R.string.click_to_refresh);
                    ivError.setBackgroundResource(R.drawable.icon_no_data);
                } else {
                    tvTip.setText(R.string.check_net_connection);
                    ivError.setBackgroundResource(R.drawable.icon_no_data);
                }
                tvTip.setVisibility(View.VISIBLE);
                ivError.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
                ivLoading.clearAnimation();
                clickEnable = true;
                break;
            case NODATA:
                mErrorState = NODATA;
                ivError.setBackgroundResource(R.drawable.icon_no_data);
                ivError.setVisibility(View.VISIBLE);
                ivLoading.clearAnimation();
                ivLoading.setVisibility(View.GONE);
                setTvNoDataContent();
                clickEnable = true;
                break;
            // This mode shows the same image and tip as NODATA; the two differ only in the state
            // value that getErrorState reports.
            case NODATA_ENABLE_CLICK:
                mErrorState = NODATA_ENABLE_CLICK;
                ivLoading.setVisibility(View.GONE);
                ivLoading.clearAnimation();
                ivError.setBackgroundResource(R.drawable.icon_no_data);
                ivError.setVisibility(View.VISIBLE);
                setTvNoDataContent();
                clickEnable = true;
                break;
        }

    }

    /**
     * 当数据为空时显示提示文字，未设置时使用默认的暂无数据文字
     */
    public void setTvNoDataContent() {
        tvTip.setVisibility(View.VISIBLE);
        // For example, after setNoDataContent("no orders") the tip shows that text, while an empty
        // string falls back to R.string.no_data.
        if (!strNoDataContent.equals(""))
            tvTip.setText(strNoDataContent);
        else
            tvTip.setText(R.string.no_data);
    }

    public void setNoDataContent(String noDataContent) {
        strNoDataContent = noDataContent;
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        this.listener = listener;
    }


    public void changeErrorLayoutBgMode(Context context) {
    }

    public void onSkinChanged() {
    }

    /**
     * View的可见模式发生改变时，调用此方法。
     *
     * @param visibility
     */
    @Override
    public void setVisibility(int visibility) {
        // Recording HIDE_LAYOUT here keeps getErrorState, isLoading and isLoadError consistent
        // however the layout gets hidden. INVISIBLE leaves the state unchanged.
        if (visibility == GONE) {
            mErrorState = HIDE_LAYOUT;
        }
        super.setVisibility(visibility);
    }

    /**
     * 判断是否有网络连接
     *
     * @param context
     * @return
     */
    public static boolean isConnectivity(Context context) {
        final ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final TelephonyManager mTelephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Reports a connection when the active network is in the CONNECTED state or, failing that,
        // when the telephony network type is UMTS.
        if (((manager.getActiveNetworkInfo() != null && manager
                .getActiveNetworkInfo()
                .getState() == NetworkInfo.State.CONNECTED))
                || mTelephonyManager.getNetworkType() == TelephonyManager.NETWORK_TYPE_UMTS
                ) {
            return true;
        }
        return false;
    }
}
