/*
 * Builds a game home screen inside a fragment: a search bar with a hot-keyword hint, an
 * auto-turning banner, a row of topic shortcuts, one highlighted recommended game, and a four-tab
 * ViewPager of MainPageModuleFragment5144 pages. init starts the recommend and banner requests and
 * then builds the topics, the page fragments and the tabs, in that order. onResume refreshes the
 * search hint each time the screen returns. setUserVisibleHint fetches user info on a background
 * thread and hands the result to myHandle so the message count is redrawn. Login state, user id,
 * message count and the last tab-browse day live in SPModel and are read and written across these
 * methods, while topic taps either open activities or post MyEventModel events on a private
 * EventBus registered to the host activity.
 */
package com.cy.yyjia.zhe28.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.cy.yyjia.zhe28.R;
import com.cy.yyjia.zhe28.activity.CustomerActivity;
import com.cy.yyjia.zhe28.activity.GameDetailActivity;
import com.cy.yyjia.zhe28.activity.GiftActivity;
import com.cy.yyjia.zhe28.activity.LoginActivity;
import com.cy.yyjia.zhe28.activity.MessageActivity;
import com.cy.yyjia.zhe28.activity.MyPlayedActivity;
import com.cy.yyjia.zhe28.activity.RankActivity;
import com.cy.yyjia.zhe28.activity.SearchActivity;
import com.cy.yyjia.zhe28.activity.SubjectActivity;
import com.cy.yyjia.zhe28.activity.TurnGameActivity;
import com.cy.yyjia.zhe28.adapter.RecommendAdapter;
import com.cy.yyjia.zhe28.base.BaseImmerseFragment;
import com.cy.yyjia.zhe28.bean.BannerInfo;
import com.cy.yyjia.zhe28.bean.GameInfo;
import com.cy.yyjia.zhe28.bean.HotKeyInfo;
import com.cy.yyjia.zhe28.bean.UserInfo;
import com.cy.yyjia.zhe28.constants.Globals;
import com.cy.yyjia.zhe28.http.result.CodeDataResult;
import com.cy.yyjia.zhe28.model.HttpModel;
import com.cy.yyjia.zhe28.model.MyEventModel;
import com.cy.yyjia.zhe28.model.SPModel;
import com.cy.yyjia.zhe28.utils.JsonUtils;
import com.cy.yyjia.zhe28.utils.JumpUtils;
import com.cy.yyjia.zhe28.utils.LogUtils;
import com.cy.yyjia.zhe28.utils.Utils;
import com.cy.yyjia.zhe28.widget.EmptyLayout;
import com.cy.yyjia.zhe28.widget.NetWorkImageView;
import com.cy.yyjia.zhe28.widget.decoration.GridSpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.decoration.SpacingItemDecoration;
import com.cy.yyjia.zhe28.widget.glideconfig.GlideTool;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MobileGameFragment5144 extends BaseImmerseFragment {
    //main第一板块
    Activity activity;
    @BindView(R.id.edt_keyword)
    TextView edtKeyword;
    @BindView(R.id.message_num)
    TextView tvMessageNum;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.game_discount)
    TextView gameDiscount;
    @BindView(R.id.game_tag1)
    TextView gameTag1;
    @BindView(R.id.game_tag2)
    TextView gameTag2;
    @BindView(R.id.game_tag3)
    TextView gameTag3;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_download_count)
    TextView tvDownloadCount;
    @BindView(R.id.tv_app_size_split)
    TextView tvAppSortSplit;
    @BindView(R.id.tv_app_size)
    TextView tvAppSize;
    @BindView(R.id.tv_app_sort)
    TextView tvAppSort;
    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.pic_view)
    LinearLayout picView;
    @BindView(R.id.play_num)
    TextView playNum;
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.discount_module)
    LinearLayout discountModule;
    @BindView(R.id.game_grade_display)
    LinearLayout gameGradeDisplay;
    @BindView(R.id.empty_view)
    EmptyLayout emptyView;
    @BindView(R.id.recommend_game)
    LinearLayout recommendGame;
    @BindView(R.id.slidtab)
    SlidingTabLayout slidtab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.ll_screens)
    LinearLayout llScreen;
    @BindView(R.id.ll_screen)
    LinearLayout llScreens;
    @BindView(R.id.tv_serverTime)
    TextView tvServerTime;
    @BindView(R.id.mainsencond_titile)
    TextView playedTitile;
    @BindView(R.id.mainsencond_iamge)
    ImageView playedIamge;
    @BindView(R.id.ranking_order)
    TextView rankOrder;
    @BindView(R.id.ll_recommend_game)
    LinearLayout llRecommendGame;

    /**
     * Last visibility value seen by setUserVisibleHint, kept so user info is fetched only when
     * visibility changes from false to true.
     */
    private boolean mUserVisibleHint = false;
    private EventBus eventBus;
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment. The
     * background user-info request posts what == 1 here, so updateUserInfoUI touches views on that
     * thread rather than on the worker thread.
     */
    private Handler myHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                updateUserInfoUI();
            }
        }
    };
    private RecommendAdapter recommendAdapter;
    private List<BannerInfo> bannerList;
    /**
     * Guards the one-time clearing of the red dot on tab 1. It is shared by the tab listener and
     * the page listener, so whichever fires first records the browse day and the other then does
     * nothing for the life of this instance.
     */
    private boolean firstScroll = true;
    float imageWidth;
    float imageHeight;
    String userLayout;
    private List<Fragment> fragmentList;
    private List<String> stringList;
    /**
     * Four titles, one per tab. The count must match the four fragments built in initFragment and
     * the four background cases in onPageSelected.
     */
    String[] titles = {"本周新游", "热门游戏", "本周推荐", "无需下载"};
    /**
     * Parallel to topicIcon: index i pairs a title with its icon. setTopic loops over
     * topicTitle.length and indexes topicIcon with the same i, so both arrays must keep the same
     * length.
     */
    private int[] topicTitle = {R.string.newgame, R.string.open_server, R.string.rank, R.string.zhuanyou, R.string.service};
    private int[] topicIcon = {R.drawable.xinyou, R.drawable.kaifu, R.drawable.paihang, R.drawable.zhuanyou_icon, R.drawable.kefu2};

    @OnClick({R.id.edt_keyword, R.id.mainsencond_iamge, R.id.message_icon})
    public void click(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.edt_keyword:
                Bundle bundle = new Bundle();
                // Passes the current hint text as the search keyword. After setSearchKey runs,
                // this is the formatted hot-game string, not a bare keyword.
                bundle.putString("keyword", edtKeyword.getText().toString());
                JumpUtils.Jump2OtherActivity(getActivity(), SearchActivity.class, bundle);
                break;
            case R.id.message_icon:
                // A guest is sent to login instead of the message list.
                if (!SPModel.getLoginStatus(mContext)) {//判断是否登陆
                    JumpUtils.Jump2OtherActivity(getActivity(), LoginActivity.class);
                } else {
                    JumpUtils.Jump2OtherActivity(getActivity(), MessageActivity.class);
                }
                break;
            case R.id.mainsencond_iamge:
                JumpUtils.Jump2OtherActivity(activity, MyPlayedActivity.class);
                break;
            default:
                break;
        }
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // Shows the loading state until requestBanner's success or error callback hides it.
        emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
        bannerList = new ArrayList<>();
        // Tapping the empty layout switches back to loading and retries only the banner request;
        // the other requests are not repeated.
        emptyView.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyView.setShowType(EmptyLayout.NETWORK_LOADING);
                requestBanner();
            }
        });
        //设置消息数量
        tvMessageNum.setText(SPModel.getMessageCount(mContext));
        //第二模块标题
        playedTitile.setText(getResources().getString(R.string.my_played));
        //设置第二模块图片
        Glide.with(getActivity()).asBitmap().fitCenter().load(R.drawable.icon_main_right)
                .into(playedIamge);
        //获取 本周推荐
        requestRecommend();
        //轮播图
        requestBanner();
        setTopic();
        //模块导航 viewPager初始化
        initFragment();
        //滑动tab
        configureSlideTab();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        //第二模块 跳转事件
        eventBus = new EventBus();
        // getActivity() can be null before attachment, and registering null would be invalid, so
        // registration is skipped in that case.
        if (getActivity() != null) {
            eventBus.register(getActivity());
        }

    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_mobile_game5144, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置设置默认key热词
        setSearchKey();
        //第二模块
        if (!SPModel.getLoginStatus(activity)) {
            gameGradeDisplay.setVisibility(View.GONE);
        } else {
            gameGradeDisplay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtils.E("=======setUserVisibleHint  11111");
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches only on a false-to-true change and only when a user id is stored. For example,
        // false→true with an id triggers a fetch, true→true does not, and false→true with an empty
        // id does not.
        if (!mUserVisibleHint && isVisibleToUser && !TextUtils.isEmpty(SPModel.getUserId(mContext))) {
            updateUserInfo();
        }
        // Recorded after the check so the next call compares against this value.
        mUserVisibleHint = isVisibleToUser;
    }

    private void updateUserInfoUI() {
        // For a guest the badge keeps its current text.
        if (SPModel.getLoginStatus(mContext)) {
            tvMessageNum.setText(SPModel.getMessageCount(mContext));
        }
    }

    private void updateUserInfo() {
        // The request is started from a new thread. The callback does not touch views; it posts to
        // myHandle instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpModel.getUserInfo(mContext, SPModel.getUserId(mContext), new CodeDataResult() {
                    @Override
                    public void onSuccess(String lst) {
                        // The null check comes before isEmpty, and either a null or an empty body
                        // skips the update entirely.
                        if (lst != null && !TextUtils.isEmpty(lst)) {
                            UserInfo userInfo = JsonUtils.GsonToBean(lst, UserInfo.class);
                            if (userInfo != null) {
                                SPModel.setUserMoney(mContext, userInfo.getMoney());
                                SPModel.setUserCredit(mContext, userInfo.getAllCredit());
                                SPModel.setUserExperience(mContext, userInfo.getAllExperience());
                                SPModel.setMessageCount(mContext, userInfo.getMessageCount());
                                //判断是否经过实名验证
                                String IdCard = userInfo.getIdCard();
                                if (TextUtils.isEmpty(IdCard)) {
                                    SPModel.setRealNameVerified(mContext, false);
                                } else {
                                    SPModel.setRealNameVerified(mContext, true);
                                }
                                // what = 1 is the only value handleMessage acts on; it triggers
                                // updateUserInfoUI.
                                Message msg = new Message();
                                msg.what = 1;
                                myHandle.sendMessage(msg);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                    }
                });
            }
        }).start();
    }



    /**
     * 配置slideTab
     */
    private void configureSlideTab() {
        // The cast works only because initFragment builds fragmentList as an ArrayList.
        slidtab.setViewPager(vp, titles, getActivity(), (ArrayList<Fragment>) fragmentList);
        // Tab 0 starts selected, so it shows its icon background with blank text; onPageSelected
        // repeats this pattern for whichever tab becomes current.
        slidtab.getTitleView(0).setBackground(getResources().getDrawable(R.drawable.new_tab_icon));
        slidtab.getTitleView(0).setText("");
        //判断当前日期是否有缓存 初始化显示红点
        String currentDate = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        if (currentDate.equals(SPModel.getBrowseDate(mContext))) {
            // Same day as the last browse, so tab 1's message or dot is hidden; otherwise a dot is
            // shown to draw attention.
            slidtab.hideMsg(1);
        } else {
            slidtab.showDot(1);
        }
        // Zero width hides the sliding indicator, since the selected tab is marked by its
        // background drawable instead.
        slidtab.setIndicatorWidth(0F);//设置指示器宽
        slidtab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //隐藏小红点
                if (position == 1 && firstScroll) {
                    slidtab.hideMsg(position);
                    SPModel.setBrowseDate(mContext, String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
                    firstScroll = false;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Mirrors the tab-select branch so that swiping to page 1 also clears the dot.
                if (position == 1 && firstScroll) {
                    slidtab.hideMsg(position);
                    SPModel.setBrowseDate(mContext, String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
                    firstScroll = false;
                }
                int i = 0;
                // Restyles every tab on each page change. For example, selecting position 2 gives
                // tab 2 the game_tab_icon background with empty text, while tabs 0, 1 and 3 get
                // their title text back and no background.
                for (int tabNum = slidtab.getTabCount(); i < tabNum; i++) {
                    if (i == position) {
                        if (position == 0) {
                            slidtab.getTitleView(position).setBackground(getResources().getDrawable(R.drawable.new_tab_icon));
                        } else if (position == 1) {
                            slidtab.getTitleView(position).setBackground(getResources().getDrawable(R.drawable.hot_tab_icon));
                        } else if (position == 2) {
                            slidtab.getTitleView(position).setBackground(getResources().getDrawable(R.drawable.game_tab_icon));
                        } else if (position == 3) {
                            slidtab.getTitleView(position).setBackground(getResources().getDrawable(R.drawable.hgame_tab_icon));
                        }
                        slidtab.getTitleView(position).setText("");
                    } else {
                        slidtab.getTitleView(i).setText(titles[i]);
                        slidtab.getTitleView(i).setBackground(null);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    private void requestBanner() {
        HttpModel.getBanner(mContext, new CodeDataResult() {
            @Override
            public void onSuccess(String entry) {
                // The loading layout is hidden as soon as any response arrives, even if it holds
                // no banners.
                emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
                String json = JsonUtils.getObjectJson(entry, "list");
                if (!TextUtils.isEmpty(json)) {
                    List<BannerInfo> list = JsonUtils.jsonToList(json, BannerInfo.class);
                    // With a missing or empty list, the banner is left as it was.
                    if (list != null && list.size() > 0) {
                        banner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                // Each page is rendered by a NetWorkImageView holder fed with the
                                // BannerInfo list.
                                return new NetWorkImageView();
                            }
                        }, list).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                                .startTurning(3000);
                    }
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {
                // Errors also hide the loading layout, and no error view is shown.
                emptyView.setShowType(EmptyLayout.HIDE_LAYOUT);
            }
        });

    }

    private void setSearchKey() {
        HttpModel.getHotKey(getActivity(), new CodeDataResult() {
            @Override
            public void onSuccess(String entry) {
                List<HotKeyInfo> list = JsonUtils.jsonToList(entry, HotKeyInfo.class);
                if (list != null && list.size() > 0) {
                    // The first hot keyword is also stored in the global HOT_KEYWORD for use
                    // elsewhere, then shown in the hint through a format string.
                    Globals.HOT_KEYWORD = list.get(0).getName();
                    edtKeyword.setText(getResources().getString(R.string.search_hot_game, list.get(0).getName()));
                } else {
                    // With no hot keywords, a generic search hint is shown.
                    edtKeyword.setText(getResources().getString(R.string.search_u_need_game));
                }
            }

            @Override
            public void onError(int code, String msg, Exception e) {

            }
        });
    }

    private void setUpAdapter(List<GameInfo> recommendlist) {

        recommendAdapter = new RecommendAdapter();
        recommendAdapter.refreshItem(recommendlist);
        // Decorations are added on every call, alongside the spacing decoration created below.
        recyclerView.addItemDecoration(new SpacingItemDecoration(mContext, 1, 1, R.color.white));
        //分割线设置
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(
                recommendlist.size(), 2, false, false);
        recyclerView.addItemDecoration(gridSpacingItemDecoration);
        // Four spans. Since requestData passes at most four games, they fit in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(recommendAdapter);
    }

    private void requestData() {
        // Requests the user's "play" list, page "1", with a size of "20" items.
        HttpModel.getMy(activity, SPModel.getUserId(activity), "play", "", "", "1", "20", new CodeDataResult() {
            @Override
            public void onSuccess(String respond) {
                String json = JsonUtils.getObjectJson(respond, "list");
                if (!TextUtils.isEmpty(json)) {
                    List<GameInfo> list = JsonUtils.jsonToList(json, GameInfo.class);
                    if (list != null && list.size() > 0) {
                        //设置最多显示4个
                        int num = 0;
                        // Caps the list shown at four. A response of 7 games keeps items 0–3,
                        // while a response of 3 keeps all 3.
                        if (list.size() > 4) {
                            num = 4;
                        } else {
                            num = list.size();
                        }
                        List<GameInfo> newList = new ArrayList<>();
                        for (int i = 0; i < num; i++) {
                            newList.add(list.get(i));
                        }
                        //设置适配器
                        setUpAdapter(newList);
                    } else {
                        // An empty list hides the played-games block. A missing "list" field
                        // changes nothing.
                        gameGradeDisplay.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void onError(int code, String msg, Exception e) {
            }
        });

    }

    private void requestRecommend() {
        // Asks for up to "60" recommended games, but only the first game returned is displayed.
        HttpModel.getGamelist(mContext, "specialRecommend", "recommend", "yunying",
                "", "*", "", "", "", 1, "60", new CodeDataResult() {
                    @Override
                    public void onSuccess(String entry) {
                        String json = JsonUtils.getObjectJson(entry, "list");
                        if (!TextUtils.isEmpty(json)) {
                            List<GameInfo> list = JsonUtils.jsonToList(json, GameInfo.class);
                            if (list != null && list.size() > 0) {
                                initRecomViewPager(list);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg, Exception e) {
                    }
                });
    }

    private List<Fragment> initFragment() {
        fragmentList = new ArrayList<>();
        // One page fragment per title, built in the same index order so that tab i shows
        // titles[i].
        for (int i = 0; i < 4; i++) {
            fragmentList.add(MainPageModuleFragment5144.newInstance(titles[i]));
        }
        return fragmentList;
    }

    private void setTopic() {
        // Clearing the row first means calling setTopic again rebuilds the row instead of
        // appending duplicates.
        llScreen.removeAllViews();
        for (int i = 0; i < topicTitle.length; i++) {
            LinearLayout inflate = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.item_mainpage_topic, llScreen, false);
            ImageView topicImgage = inflate.findViewById(R.id.main_topic_image);
            TextView topicText = inflate.findViewById(R.id.main_topic_title);
            //设置图片
            Glide.with(mContext).load(topicIcon[i]).into(topicImgage);
            topicText.setText(topicTitle[i]);

            // The loop index is copied into an effectively final local so the lambda can capture
            // it.
            int finalI = i;
            inflate.setOnClickListener(v -> {
                // The click resolves the displayed string resource and matches it by text in
                // switchJumpActivity, so the resource value must equal one of the case labels
                // exactly.
                String title = getResources().getString(topicTitle[finalI]);
                switchJumpActivity(title);
            });
            // Every item after the first gets a left margin of 40 pixels; LayoutParams margins are
            // in pixels. This works because inflating with a parent and attachToRoot false
            // supplies LinearLayout.LayoutParams.
            if (i > 0) ((LinearLayout.LayoutParams) inflate.getLayoutParams()).leftMargin = 40;
            llScreen.addView(inflate);
        }
    }

    private void switchJumpActivity(String title) {
        // Five labels open activities directly, and two post a MyEventModel with eventType 1 or 2
        // to the fragment's own bus. A title matching none of the labels does nothing.
        switch (title) {
            case "专题":
                JumpUtils.Jump2OtherActivity(activity, SubjectActivity.class);
                break;
            case "礼包":
                JumpUtils.Jump2OtherActivity(activity, GiftActivity.class);
                break;
            case "客服":
                JumpUtils.Jump2OtherActivity(activity, CustomerActivity.class);
                break;
            case "排行":
                JumpUtils.Jump2OtherActivity(activity, RankActivity.class);
                break;
            case "转游":
                JumpUtils.Jump2OtherActivity(activity, TurnGameActivity.class);
                break;
            case "开服":
                MyEventModel myEventModel = new MyEventModel();
                myEventModel.eventType = 1;
                eventBus.post(myEventModel);
                break;
            case "新游":
                MyEventModel myEventModel2 = new MyEventModel();
                myEventModel2.eventType = 2;
                eventBus.post(myEventModel2);
                break;
        }
    }

    private void initRecomViewPager(List<GameInfo> recomGame) {
        // Only recomGame.get(0) is displayed; the block is hidden when the list is empty.
        if (recomGame.size() > 0) {
            final GameInfo data = recomGame.get(0);

            recommendGame.setVisibility(View.VISIBLE);
            // The discount is compared as a string, so only an exact "0.0" or an empty value
            // counts as no discount. A value like "8.5" shows the discount module with that text.
            if (TextUtils.isEmpty(data.getShowDisscount()) || data.getShowDisscount().equals("0.0")) {
                discountModule.setVisibility(View.GONE);
            } else {
                discountModule.setVisibility(View.VISIBLE);
                gameDiscount.setText(data.getShowDisscount());
            }
            if (data.getTagsStrs() != null) {
                // Tags fill the three views in order, skipping empty entries. For "a,,b,c,d", tag1
                // = "a", tag2 = "b" and tag3 = "c", while "d" is dropped. When getTagsStrs() is
                // null, the tag views keep their previous state.
                String[] tagList = data.getTagsStrs().split(",");
                gameTag1.setVisibility(View.GONE);
                gameTag2.setVisibility(View.GONE);
                gameTag3.setVisibility(View.GONE);
                int tagIdx = 0;
                for (String tagName : tagList) {
                    if (tagIdx == 0 && !TextUtils.isEmpty(tagName)) {
                        gameTag1.setText(tagName);
                        gameTag1.setVisibility(View.VISIBLE);
                        tagIdx++;
                    } else if (tagIdx == 1 && !TextUtils.isEmpty(tagName)) {
                        gameTag2.setText(tagName);
                        gameTag2.setVisibility(View.VISIBLE);
                        tagIdx++;
                    } else if (tagIdx == 2 && !TextUtils.isEmpty(tagName)) {
                        gameTag3.setText(tagName);
                        gameTag3.setVisibility(View.VISIBLE);
                        tagIdx++;
                    }
                }
            }
            tvName.setText(data.getName());
            //加载图标
            GlideTool.getInstance().loadImage(getContext(), data.getIcon(), ivIcon, 16);
            //设置下载数量
            tvDownloadCount.setText(Utils.parseDownCount(data.getPlayNum()) + "人");
            // The count is written into tvDownloadCount but the view is hidden; the visible count
            // is shown through playNum.
            tvDownloadCount.setVisibility(View.GONE);
            playNum.setText(Utils.parseDownCount(data.getPlayNum()) + "人在玩");

            //设置开服时间
            if (TextUtils.isEmpty(data.getTime())) {
                tvServerTime.setVisibility(View.GONE);
            } else {
                // The suffix is concatenated before parseDownCount runs, so the whole string is
                // passed in.
                tvServerTime.setText(Utils.parseDownCount(data.getTime() + "新服"));
            }
            if (TextUtils.isEmpty(data.getCatagoryName())) {
                tvAppSort.setVisibility(View.GONE);
            } else {
                tvAppSort.setText(Utils.checkEmpty(data.getCatagoryName()));
                tvAppSort.setVisibility(View.VISIBLE);
            }
            // The size string is handed straight to Float.parseFloat, so it must be numeric. The
            // !(x > 0) test hides the size for "0", for negative values and for NaN, along with
            // the split view.
            if (TextUtils.isEmpty(data.getAndroidSize()) ||
                    !(Float.parseFloat(data.getAndroidSize()) > 0)) {
                tvAppSize.setVisibility(View.GONE);
                tvAppSortSplit.setVisibility(View.GONE);
            } else {
                tvAppSize.setText(Utils.formatMBSize(Float.parseFloat(data.getAndroidSize())));
                tvAppSize.setVisibility(View.VISIBLE);
                tvAppSortSplit.setVisibility(View.VISIBLE);
            }
            // "Start" is shown unless the item is a "gameapp" whose package is not installed. Any
            // other type, or an installed package, also shows "Start".
            if (TextUtils.isEmpty(data.getType()) || !data.getType().equals("gameapp")
                    || Utils.isInstallApp(mContext, data.getAndroidPackage())) {
                btnDownload.setText(R.string.status_start);
            } else {
                btnDownload.setText(R.string.status_download);
            }
            // The button and the whole card open the same detail page, keyed by this game's id.
            btnDownload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id", data.getId());
                    // getContext() is cast to Activity, which holds when the fragment is hosted by
                    // an activity.
                    JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
                }
            });
            llRecommendGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("game_id", data.getId());
                    JumpUtils.Jump2OtherActivity((Activity) getContext(), GameDetailActivity.class, bundle);
                }
            });

        } else {
            recommendGame.setVisibility(View.GONE);
        }
    }


    @Override
    public void initImmersionBar() {
        // Transparent status bar with dark icons, and fitsSystemWindows(false) lets the content
        // draw under the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true) //设置状态栏深色字体
                .fitsSystemWindows(false) //界面不留出状态栏空间
                .statusBarColor(R.color.transparent) //设置状态栏颜色
                .init();
    }

    /**
     * Subscribes to sticky MyEventModel events on the main thread, but the handler body is empty.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MyEventModel myEventModel) {

    }


}
