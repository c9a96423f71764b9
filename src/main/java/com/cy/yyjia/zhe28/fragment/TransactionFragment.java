/*
 * Shows a two-page ViewPager, trade listings and the user's own trades, under a MagicIndicator tab
 * strip, plus a search bar and time, price and category controls. The controls never call the
 * child pages directly. Each change builds a SubsidiarySelectEvent from the current category, sort
 * field, sort direction, page index and keyword, and posts it on the default EventBus for any
 * subscriber. The category list is fetched from the server each time the filter row is tapped and
 * is shown in a popup. Tapping the second tab while logged out opens the login screen and keeps
 * the pager on the first page. The fragment also listens for MessageEvent to prompt users to bind
 * a phone number.
 */
package com.cy.yyjia.zhe28.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.TradeNoteActivity;
import com.cy.yyjia.zhe28.base.BaseImmerseFragment;
import com.cy.yyjia.zhe28.bean.MessageEvent;
import com.cy.yyjia.zhe28.bean.SortInfo;
import com.cy.yyjia.zhe28.constants.Constants;
import com.cy.yyjia.zhe28.dialog.BindPhoneDialog;
import com.cy.yyjia.zhe28.dialog.BuyerTipDialog;
import com.cy.yyjia.zhe28.dialog.SelectPopupWindow;
import com.cy.yyjia.zhe28.event.SubsidiarySelectEvent;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.ToastUtils;
import com.cy.yyjia.zhe28.widget.ClearEditText;
import com.cy.yyjia.zhe28.widget.DoubleTriangleView;
import com.cy.yyjia.zhe28.widget.ScaleTransitionPagerTitleView;
import com.gyf.immersionbar.ImmersionBar;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TransactionFragment extends BaseImmerseFragment {
    private BuyerTipDialog buyerTipDialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_keyword)
    ClearEditText edtKeyword;
    @BindView(R.id.iv_left2)
    ImageView ivLeft2;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.subsidiary_fragment)
    ViewPager viewPager;
    @BindView(R.id.rl_sort)
    LinearLayout timeSelect;
    @BindView(R.id.rl_price)
    LinearLayout priceSelect;
    @BindView(R.id.timeSort)
    TextView time;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.price_triangle)
    DoubleTriangleView trianglePrice;
    @BindView(R.id.time_triangle)
    DoubleTriangleView triangleTime;
    @BindView(R.id.shaixuan)
    RelativeLayout selectModule;
    @BindView(R.id.select)
    TextView select;
    @BindView(R.id.ll_head)
    RelativeLayout llHead;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.rela_subsidiary_sear)
    RelativeLayout rela_subsidiary_sear;
    @BindView(R.id.rela_subsidiary_title)
    RelativeLayout rela_subsidiary_title;
    private List<Fragment> fragments;
    /**
     * Rebuilt on every category tap: cleared in the click handler, then filled with an "全部" entry
     * plus the server list in onSuccess.
     */
    List<SortInfo> optionList = new ArrayList<>();

    private SelectPopupWindow selectPopupWindow;

    /**
     * String resource ids of the tab titles; its length sets the tab count, so it must match the
     * two entries in fragments.
     */
    private int[] OPEN = Constants.SUBSIDIARY_FRAGMENT;

    /**
     * Empty strings mean no category or sort chosen yet; they are sent in the event unchanged.
     */
    private String categoryId = "";
    private String orderStr = "";
    private String orderType = "";
    /**
     * True means the next tap on that sort button sorts descending; each tap flips it.
     */
    private Boolean desTime = true;
    private Boolean desPrice = true;
    /**
     * Index of the selected page, sent as the event type so subscribers know which page the filter
     * applies to.
     */
    private int pageNum = 0;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.activity_subsidiary_transaction, container, false);
        return rootView;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();

        // Paired with the unregister in onDestroy; needed for onMessevent to receive MessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rl_sort, R.id.tv_right, R.id.iv_left2, R.id.rl_price, R.id.ll_type, R.id.role_transaction_sear, R.id.role_transaction_principle, R.id.iv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only swaps the title bar for the search bar; nothing is posted until a search is
            // submitted.
            case R.id.role_transaction_sear:
                rela_subsidiary_sear.setVisibility(View.VISIBLE);
                rela_subsidiary_title.setVisibility(View.GONE);
                break;
            case R.id.iv_left2:
                // The keyword is cleared before posting, so the event carries an empty keyword and
                // the listing goes back to unfiltered.
                edtKeyword.setText("");
                rela_subsidiary_sear.setVisibility(View.GONE);
                rela_subsidiary_title.setVisibility(View.VISIBLE);
                postSelectEvent();
                break;
            case R.id.tv_right:
                // A blank or whitespace-only keyword gets a toast and returns early, so no event
                // is posted.
                if (edtKeyword.getText().toString().trim().length() <= 0) {
                    ToastUtils.showLongToast(getActivity(), getResources().getString(R.string.input_keyword));
                    return;
                }
                postSelectEvent();
                break;
            case R.id.rl_sort:
                // Time and price share orderStr and orderType but keep separate toggles. Example:
                // first time tap sends startTime/desc, the second startTime/asc; a later first
                // price tap sends sellMoney/desc whatever the time toggle holds.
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
            case R.id.rl_price:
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
            case R.id.ll_type:
                // Clearing before the request keeps entries from piling up across taps; if the
                // request fails the list stays empty.
                optionList.clear();
                select.setTextColor(mContext.getResources().getColor(R.color.black));
                requestGameSort();

                break;

            //交易须知
            case R.id.role_transaction_principle:
                JumpUtils.Jump2OtherActivity(getActivity(), TradeNoteActivity.class);
                break;
        }
    }

    private void initView() {

        ivLeft.setVisibility(View.GONE);
        tvTitle.setText(getResources().getString(R.string.role_transaction_title));
        fragments = new ArrayList<>();
        // The first page is built with the title string of tab 0, the second with no arguments.
        fragments.add(SubsidiaryTransactionFragment.newInstance(getResources().getString(OPEN[0])));
        fragments.add(new MyTransactionFragment());

        initViewPager();
        initMagicIndicator();

        viewPager.setCurrentItem(0);


    }


    private void requestGameSort() {
        HttpModel.getGameSort(mContext, new CodeDataResult() {
            @Override
            public void onSuccess(String response) {
                SortInfo sortInfo1 = new SortInfo();
                // Added first so the user can return to all categories.
                sortInfo1.setName("全部");
                optionList.add(sortInfo1);
                List<SortInfo> optionList1 = JsonUtils.jsonToList(response, SortInfo.class);
                optionList.addAll(optionList1);
                String string;
                // The popup preselects the current label, or "全部" while the label still shows the
                // default "筛选" text.
                if (!select.getText().toString().equals("筛选")) {
                    string = select.getText().toString();

                } else {
                    string = "全部";
                }
                selectPopupWindow = new SelectPopupWindow(getActivity(), optionList, string);
                selectPopupWindow.showPopupWindow(llHead);
                // Picking an item closes the popup, shows its name in the accent colour, stores
                // its id as categoryId and posts the new filter.
                selectPopupWindow.setOnItemClickListener((data, position) -> {
                    selectPopupWindow.dismiss();
                    select.setTextColor(getResources().getColor(R.color.btn_purchase_subsidiary));
                    select.setText(data.getName());
                    categoryId = data.getId();
                    postSelectEvent();
                });
            }

            @Override
            public void onError(int code, String message, Exception e) {
                // On failure only a toast with the server message is shown and no popup opens.
                ToastUtils.showLongToast(getActivity(), message);

            }
        });

    }


    private void initViewPager() {
        // Serves the prebuilt instances from fragments; the count follows the list size.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages closes the search bar and clears the keyword before posting, so
                // the new page gets its category and sort but no leftover keyword.
                edtKeyword.setText("");
                rela_subsidiary_sear.setVisibility(View.GONE);
                rela_subsidiary_title.setVisibility(View.VISIBLE);
                pageNum = position;
                postSelectEvent();

                // The handler receives the same index and sets pageNum again on its looper.
                Message message = new Message();
                message.what = position;
                mHandle.sendMessage(message);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment; it handles only what values 0 and 1.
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
            }
        }
    };

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs equally across the strip width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return OPEN == null ? 0 : OPEN.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(mContext);
                titleView.setText(OPEN[index]);
                titleView.setTextSize(13);
                titleView.setNormalColor(getResources().getColor(R.color.new_single_data));
                titleView.setSelectedColor(getResources().getColor(R.color.black));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: a logged-out user taps index 1, the login screen opens and the
                        // pager is forced back to 0; taps on index 0 always go through.
                        if (SPModel.getLoginStatus(mContext)) {
                            viewPager.setCurrentItem(index);
                        } else {
                            if (index == 1) {
                                JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                                viewPager.setCurrentItem(0);
                            } else {
                                viewPager.setCurrentItem(index);
                            }
                        }
                    }
                });

                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 11.5dp by 3dp line with 1dp rounded corners instead
                // of the full tab width.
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
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Takes a full snapshot of the filter state each time, so subscribers never need earlier
     * events.
     */
    private void postSelectEvent() {
        SubsidiarySelectEvent subsidiarySelectEvent = new SubsidiarySelectEvent();
        subsidiarySelectEvent.setSubCategory(categoryId);
        // The sort field name goes to setOrderType and the direction to setOrderfollow.
        subsidiarySelectEvent.setOrderType(orderStr);
        subsidiarySelectEvent.setOrderfollow(orderType);
        subsidiarySelectEvent.setType(pageNum);
        subsidiarySelectEvent.setKeyword(edtKeyword.getText().toString().trim());
        // Posted on the default bus, so any registered SubsidiarySelectEvent subscriber receives
        // it, not only the pages in this pager.
        EventBus.getDefault().post(subsidiarySelectEvent);

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessevent(MessageEvent event) {
        // 提示绑定手机号
        if (SPModel.getLoginStatus(mContext) && SPModel.getLoginNum(mContext) < 2 && TextUtils.isEmpty(SPModel.getTelephone(mContext))) {
            new BindPhoneDialog(getActivity()).show();
        }
    }

}
