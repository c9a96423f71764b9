/*
 * Hosts a two-page pager of alternate-account trade listings, with a tab strip, a search bar, a
 * category filter and two sort columns. The activity loads no listings itself. Every filter change
 * is packed into a SubsidiarySelectEvent and posted on the default EventBus, carrying the category
 * id, the sort column and direction, the keyword and the current page index. The page index
 * reaches postSelectEvent through the page-change listener and mHandle. categoryId, orderStr and
 * orderType persist between taps, so each event repeats every earlier choice. Tab titles come from
 * the OPEN resource ids, and tapping the second tab requires login.
 */
package com.cy.yyjia.zhe28.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.base.BaseActivity;
import com.cy.yyjia.zhe28.bean.SortInfo;
import com.cy.yyjia.zhe28.constants.Constants;
import com.cy.yyjia.zhe28.dialog.BuyerTipDialog;
import com.cy.yyjia.zhe28.dialog.SelectPopupWindow;
import com.cy.yyjia.zhe28.event.SubsidiarySelectEvent;
import com.cy.yyjia.zhe28.fragment.MyTransactionFragment;
import com.cy.yyjia.zhe28.fragment.SubsidiaryTransactionFragment;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;
import com.cy.yyjia.zhe28.widget.DoubleTriangleView;
import com.cy.yyjia.zhe28.widget.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 分身交易界面
 *
 */
public class SubsidiaryTransactionActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ll_head)
    RelativeLayout llHead;
    @BindView(R.id.shaixuan)
    RelativeLayout selectModule;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.price_triangle)
    DoubleTriangleView trianglePrice;
    @BindView(R.id.time_triangle)
    DoubleTriangleView triangleTime;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.timeSort)
    TextView time;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.rl_sort)
    LinearLayout timeSelect;
    @BindView(R.id.rl_price)
    LinearLayout priceSelect;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.subsidiary_fragment)
    ViewPager viewPager;
    @BindView(R.id.edt_keyword)
    ClearEditText edtKeyword;
    @BindView(R.id.rela_subsidiary_sear)
    RelativeLayout rela_subsidiary_sear;
    @BindView(R.id.rela_subsidiary_title)
    RelativeLayout rela_subsidiary_title;
    private List<Fragment> fragments;

    /**
     * Handles the back arrow, the category filter, both sort columns, the rules dialog and the
     * keyword search.
     */
    @OnClick({R.id.iv_left, R.id.role_transaction_principle, R.id.ll_type, R.id.rl_price, R.id.rl_sort, R.id.role_transaction_sear, R.id.iv_left2, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.role_transaction_sear:
                // Tapping search swaps the title bar for the search bar. No event is sent until a
                // keyword is submitted or the bar is closed.
                rela_subsidiary_sear.setVisibility(View.VISIBLE);
                rela_subsidiary_title.setVisibility(View.GONE);
                break;
            case R.id.iv_left2:
                // Closing the search bar clears the keyword and posts an event, so listeners drop
                // the keyword filter while the category and sort stay as they were.
                edtKeyword.setText("");
                rela_subsidiary_sear.setVisibility(View.GONE);
                rela_subsidiary_title.setVisibility(View.VISIBLE);
                postSelectEvent();
                break;
            case R.id.tv_right:
                // A blank or whitespace-only keyword shows a toast and returns without posting an
                // event.
                if (edtKeyword.getText().toString().trim().length() <= 0) {
                    ToastUtils.showLongToast(mActivity, getResources().getString(R.string.input_keyword));
                    return;
                }
                postSelectEvent();
                break;
            case R.id.ll_type:
                // Clears the old options and shows the filter label in black while the category
                // request runs; the popup opens only if that request succeeds.
                optionList.clear();
                select.setTextColor(mActivity.getResources().getColor(R.color.black));
                requestGameSort();
                break;
            case R.id.rl_price:
                // Each column keeps its own toggle flag, but both write the shared orderStr and
                // orderType. With both flags starting true, the first tap on price sends
                // sellMoney/desc and the next sends sellMoney/asc. A tap on time in between sends
                // startTime/desc and leaves desPrice untouched.
                orderStr = "sellMoney";
                if (desPrice) {
                    price.setTextColor(mContext.getResources().getColor(R.color.btn_purchase_subsidiary));
                    trianglePrice.setSelectView(1);
                    orderType = "desc";
                    desPrice = false;
                } else {
                    price.setTextColor(mContext.getResources().getColor(R.color.btn_purchase_subsidiary));
                    trianglePrice.setSelectView(0);
                    orderType = "asc";
                    desPrice = true;
                }
                postSelectEvent();
                break;
            case R.id.rl_sort:
                orderStr = "startTime";
                if (desTime) {
                    time.setTextColor(mContext.getResources().getColor(R.color.btn_purchase_subsidiary));
                    triangleTime.setSelectView(1);
                    orderType = "desc";
                    desTime = false;
                } else {
                    time.setTextColor(mContext.getResources().getColor(R.color.btn_purchase_subsidiary));
                    triangleTime.setSelectView(0);
                    orderType = "asc";
                    desTime = true;
                }
                postSelectEvent();
                break;
            case R.id.role_transaction_principle:
                // A fresh dialog is built on each tap, and its result callback does nothing.
                buyerTipDialog = new BuyerTipDialog();
                buyerTipDialog.setReturnListener(new BuyerTipDialog.onReturnListener() {
                    @Override
                    public void resultResut(String phoneNumber, String verifyCode) {

                    }
                });
                buyerTipDialog.show(getSupportFragmentManager(), null);
                break;
        }
    }

    /**
     * Receives the page index from onPageSelected and stores it in pageNum; only 0 and 1 are
     * stored, and any other index leaves pageNum unchanged. Because the index arrives as a
     * message, pageNum changes on a later pass of the main looper, not inside the page-change
     * callback.
     */
    private Handler mHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    pageNum = 0;
                    break;

                case 1:
                    pageNum = 1;
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Array of string resource ids, one title per tab; the first title's text is also passed to
     * the listing fragment.
     */
    private int[] OPEN = Constants.SUBSIDIARY_FRAGMENT;
    private Activity mContext;
    private SelectPopupWindow selectPopupWindow;
    /**
     * Options for the category popup, rebuilt on each successful category fetch.
     */
    List<SortInfo> optionList = new ArrayList<>();
    /**
     * Empty strings mean no category, no sort column and no direction until the user picks one.
     */
    private String categoryId = "";
    private String orderStr = "";
    private String orderType = "";
    private BuyerTipDialog buyerTipDialog;
    /**
     * A true flag means the next tap on that column sorts descending.
     */
    private Boolean desTime = true, desPrice = true;
    /**
     * Index of the selected page, sent as the event's type.
     */
    private int pageNum = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_subsidiary_transaction;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(R.color.white);
        // mContext is set before initView so that the tab and sort click handlers, which read it,
        // find it set.
        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText(getResources().getString(R.string.role_transaction_title));
        fragments = new ArrayList<>();
        // The page order has to match OPEN: index 1 holds MyTransactionFragment, the page the tab
        // strip gates behind login.
        fragments.add(SubsidiaryTransactionFragment.newInstance(getResources().getString(OPEN[0])));
        fragments.add(new MyTransactionFragment());
        // The pager gets its adapter before the indicator is bound to it.
        initViewPager();
        initMagicIndicator();
        viewPager.setCurrentItem(0);
    }

    //获取游戏分类
    private void requestGameSort() {
        HttpModel.getGameSort(mContext, new CodeDataResult() {
            @Override
            public void onSuccess(String json) {
                optionList.clear();
                SortInfo sortAll = new SortInfo();
                // The "全部" entry always comes first and has only its name set, so choosing it
                // stores whatever id an unset SortInfo returns.
                sortAll.setName("全部");
                optionList.add(sortAll);

                List<SortInfo> _list = JsonUtils.jsonToList(json, SortInfo.class);
                optionList.addAll(_list);

                // The label still reads "筛选" until a category is picked, so the popup preselects
                // "全部"; after a pick, the picked name is preselected.
                String cashtype = select.getText().toString().equals("筛选") ? "全部" : select.getText().toString();
                if (selectPopupWindow != null) {
                    // Any popup left open from an earlier tap is dismissed before the new one
                    // replaces it.
                    selectPopupWindow.dismiss();
                }
                selectPopupWindow = new SelectPopupWindow(mActivity, optionList, cashtype);
                selectPopupWindow.showPopupWindow(llHead);
                // Picking an option closes the popup, shows its name in the accent colour, stores
                // its id and posts an event with the new category.
                selectPopupWindow.setOnItemClickListener((obj, position) -> {
                    selectPopupWindow.dismiss();
                    select.setTextColor(getResources().getColor(R.color.btn_purchase_subsidiary));
                    select.setText(obj.getName());
                    categoryId = obj.getId();
                    postSelectEvent();
                });

            }

            // On failure the popup does not open, optionList stays cleared and the message is shown.
            @Override
            public void onError(int errorCode, String msg, Exception exception) {
                ToastUtils.showLongToast(mActivity, msg);

            }
        });

    }

    private void initViewPager() {
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Returns the prebuilt fragments by position; the count follows the fragments
                // list, not OPEN.
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Forwards the new page index to mHandle instead of setting pageNum directly.
                Message message = new Message();
                message.what = i;
                mHandle.sendMessage(message);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows OPEN, not the fragments list, and a null OPEN gives no
                // tabs.
                return OPEN == null ? 0 : OPEN.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(mActivity);
                pagerTitleView.setText(OPEN[index]);
                pagerTitleView.setTextSize(16);
                pagerTitleView.setNormalColor(getResources().getColor(R.color.new_single_data));
                pagerTitleView.setSelectedColor(getResources().getColor(R.color.black));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the second tab while logged out opens login and keeps the first
                        // page selected.
                        if (!SPModel.getLoginStatus(mContext) && index==1){
                            JumpUtils.Jump2OtherActivity(mActivity, LoginActivity.class);
                            viewPager.setCurrentItem(0);
                            return;
                        }
                        viewPager.setCurrentItem(index);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Draws a fixed-width underline 11.5dp wide, 3dp tall and 1dp rounded, in the
                // accent colour. The two interpolators shape how its ends move between tabs.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 11.5));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.btn_purchase_subsidiary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the tab strip and the pager in step in both directions.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    //发送事件
    private void postSelectEvent() {
        // Builds the event from the current state: categoryId as sub-category, orderStr as order
        // type, orderType as order follow, pageNum as type, and the trimmed keyword, which may be
        // empty.
        SubsidiarySelectEvent event = new SubsidiarySelectEvent();
        event.setSubCategory(categoryId);
        event.setOrderType(orderStr);
        event.setOrderfollow(orderType);
        event.setType(pageNum);
        event.setKeyword(edtKeyword.getText().toString().trim());
        EventBus.getDefault().post(event);
    }
}
