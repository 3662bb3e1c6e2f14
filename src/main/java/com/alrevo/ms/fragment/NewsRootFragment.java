/*
 * Builds the home screen: a horizontally scrolling row of channel tabs above a ViewPager with one
 * child fragment per user channel, plus a switcher that rotates hot search words. onCreateView
 * binds the views, then setChangelView reads the channels, builds the tabs and then builds the
 * pages, all indexed by userChannelList so tab i matches page i. A tab click moves the pager, and
 * each page change calls selectTab, so the highlighted tab and columnSelectIndex follow the pager.
 * A result from the channel manager or a city change rebuilds tabs and pages, and video playback
 * is released on pause, stop and stopPlay.
 */
package com.alrevo.ms.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.alrevo.ms.api.Constants;
import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.adapter.HomeFragmentPagerAdapter;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.titlebar.AppApplication;
import com.alrevo.ms.titlebar.BaseTools;
import com.alrevo.ms.titlebar.ChannelActivity;
import com.alrevo.ms.titlebar.ChannelDao;
import com.alrevo.ms.titlebar.ChannelItem;
import com.alrevo.ms.titlebar.ChannelManage;
import com.alrevo.ms.titlebar.ColumnHorizontalScrollView;
import com.alrevo.ms.ui.SearchActivity;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.SharedPreferencesHelper;
import com.alrevo.ms.widget.TextSwitchView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页 fragment
 *
 * @see ColumnHorizontalScrollView 自定义 HorizontalScrollView
 */
public class NewsRootFragment extends BaseFragment {
    private static final String TAG = "NewsRootFragment";

    /**
     * Shows the words loaded by getHotWords, and a click opens SearchActivity with the word
     * currently shown.
     */
    private TextSwitchView tsv;
    /**
     * 自定义HorizontalScrollView
     */
    private ColumnHorizontalScrollView mColumnHorizontalScrollView;
    /**
     * Holds one TextView per channel, and child index j is both the channel index and the pager
     * page the click listener moves to.
     */
    private LinearLayout mRadioGroup_content;
    private LinearLayout ll_more_columns;
    private RelativeLayout rl_column;
    private ViewPager mViewPager;
    public ImageView shade_left;
    public ImageView shade_right;
    /**
     * 请求CODE
     **/
    public final static int CHANNELREQUEST = 1;
    /**
     * 调整返回的RESULTCODE
     **/
    public final static int CHANNELRESULT = 10;
    /**
     * Channels in display order, replaced by each initColumnData call and read by both
     * initTabColumn and initFragment.
     */
    private ArrayList<ChannelItem> userChannelList = new ArrayList<>();
    /**
     * 当前选中的栏目
     **/
    private int columnSelectIndex = 0;
    /**
     * Last page reported by onPageSelected, restored after a city change rebuilds the pager.
     */
    private int lastSelectedPageIndex = 0;
    /**
     * Screen width in pixels, used both to size tabs and to centre the selected tab in selectTab.
     */
    private int mScreenWidth = 0;

    /**
     * 当前栏目item宽度
     **/
    private int mItemWidth = 0;
    private Activity mActivity;
    private SharedPreferencesHelper sph;
    private ChannelDao channelDao;
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_home, container, false);
        mActivity = getActivity();
        // The width must be set before setChangelView, because initColumnData divides it to size
        // tabs.
        mScreenWidth = BaseTools.getWindowsWidth(mActivity);
        channelDao = new ChannelDao(getActivity());
        sph = SharedPreferencesHelper.getInstance(getActivity());
        isPrepared = true;
        initView(view);
        // Tabs must be built from the channel list before the pager, and each pager page index
        // must line up with its tab index.
        setChangelView();
        // The request is asynchronous, and its callback writes into tsv, which initView has
        // already bound.
        getHotWords();
        return view;
    }

    private void initView(View view) {
        tsv = (TextSwitchView) view.findViewById(R.id.tv_tsv);
        tsv.setOnClickListener(v -> {
            //点击后，也跳转到搜素页面，同时将当前内容传入到搜索页面
            Intent intent = new Intent(mActivity, SearchActivity.class);
            intent.putExtra("searchContent", tsv.getText());
            startActivity(intent);
        });
        mColumnHorizontalScrollView = view.findViewById(R.id.mColumnHorizontalScrollView);
        mRadioGroup_content = view.findViewById(R.id.mRadioGroup_content);
        ll_more_columns = view.findViewById(R.id.ll_more_columns);
        rl_column = view.findViewById(R.id.rl_column);
        shade_left = view.findViewById(R.id.shade_left);
        shade_right = view.findViewById(R.id.shade_right);
        mViewPager = view.findViewById(R.id.mViewPager);
        // Publishes the pager on the application instance; it is replaced each time this view is
        // created.
        AlreVoApplication.getInstance().mCustomerViewPager=(mViewPager);
        ll_more_columns.setOnClickListener(v -> {
            /** 跳转至 频道管理页面  **/
            Intent intent_channel = new Intent(mActivity, ChannelActivity.class);
            // The manager is started for CHANNELREQUEST, and its result comes back through
            // onActivityResult.
            intent_channel.putExtra("columnSelectIndex", columnSelectIndex);
            startActivityForResult(intent_channel, CHANNELREQUEST);
            /** 设置切换动画 **/
            mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        });
    }

    private void setChangelView() {
        initColumnData();
        initTabColumn();
        initFragment();
    }

    /**
     * 获取Column栏目 数据
     */
    private void initColumnData() {
        // The cast needs getUserChannel to return an ArrayList; any other List type throws
        // ClassCastException here.
        userChannelList = ((ArrayList<ChannelItem>) ChannelManage.getManage(AppApplication.getApp().getSQLHelper()).getUserChannel());
        int size = userChannelList.size();
        // For a 1080 px screen, 3 channels give 1080/4 = 270 px per tab, and 6 channels give 180
        // px. With no channels the divisor is 1, so the width is the full screen.
        if (size > 4) {
            mItemWidth = mScreenWidth / 6;
        } else {
            int i = size + 1;
            mItemWidth = mScreenWidth / i;
        }
    }

    /**
     * 初始化Column栏目项
     */
    private void initTabColumn() {
        // Clearing first keeps a rebuild from appending a second set of tabs.
        mRadioGroup_content.removeAllViews();
        int count = userChannelList.size();
        mColumnHorizontalScrollView.setParam(mActivity, mScreenWidth, mRadioGroup_content, shade_left, shade_right, ll_more_columns, rl_column);
        // Tab height is 40dp converted to pixels for the current display density.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            LayoutInflater mInflater = LayoutInflater.from(mActivity);
            final TextView tv = (TextView) mInflater.inflate(R.layout.layout_home_top_toolbar_tv, null);
            Drawable drawable = getResources().getDrawable(R.drawable.title_bookstore_bottom_selector);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, null, drawable);
            tv.setId(i);
            tv.setText(userChannelList.get(i).getName());
            // With more than four channels the width is set per tab from the name length, in raw
            // pixels. A 4-character name gives 4 * 65 = 260 px, and a 2-character name gives
            // mScreenWidth / 6, such as 180 on a 1080 px screen. The last value stays in
            // mItemWidth afterwards.
            if (userChannelList.size() > 4) {
                int namelength = userChannelList.get(i).getName().length();
                if (namelength > 2) {
                    mItemWidth = namelength * 65;
                } else {
                    mItemWidth = mScreenWidth / 6;
                }
            }
            tv.setTextColor(getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
            // Only the tab at columnSelectIndex starts selected, which is 0 after a rebuild
            // triggered by a result.
            if (columnSelectIndex == i) {
                tv.setSelected(true);
            }
            // Selects the clicked view, clears the others and moves the pager to its index. A page
            // change then reaches selectTab through pageListener.
            tv.setOnClickListener(v -> {
                for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
                    View localView = mRadioGroup_content.getChildAt(j);
                    if (localView != v) {
                        localView.setSelected(false);
                    } else {
                        localView.setSelected(true);
                        mViewPager.setCurrentItem(j);
                    }
                }
            });
            // Each tab gets the width just computed, 5 px margins on both sides and is inserted at
            // index i, so child order equals channel order.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mItemWidth, size);
            params.leftMargin = 5;
            params.rightMargin = 5;
            mRadioGroup_content.addView(tv, i, params);
        }
    }

    /**
     * 选择的Column里面的Tab
     */
    private void selectTab(int tab_postion) {
        // Stored so the channel manager is opened with the current tab index.
        columnSelectIndex = tab_postion;
        for (int i = 0; i < mRadioGroup_content.getChildCount(); i++) {
            View checkView = mRadioGroup_content.getChildAt(tab_postion);
            int tabWidth = checkView.getMeasuredWidth();
            int tabLeft = checkView.getLeft();
            // Centres the tab on screen: left 600, width 200 and a 1080 px screen give 600 + 100 -
            // 540 = 160. The measured width is 0 before the first layout.
            int scrollX = tabLeft + tabWidth / 2 - mScreenWidth / 2;
            mColumnHorizontalScrollView.smoothScrollTo(scrollX, 0);
        }
        //判断是否选中
        for (int j = 0; j < mRadioGroup_content.getChildCount(); j++) {
            // Exactly the tab at tab_postion ends up selected, and every other child is cleared.
            View checkView = mRadioGroup_content.getChildAt(j);
            boolean ischeck;
            if (j == tab_postion) {
                ischeck = true;
            } else {
                ischeck = false;
            }
            checkView.setSelected(ischeck);
        }
    }

    /**
     * 初始化Fragment
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private void initFragment() {
        // Removes the fragments of the previous build. executePendingTransactions runs the
        // removals at once, before the new adapter is attached.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                ft.remove(fragment);
            }
            ft.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }
        fragments.clear();
        final int count = userChannelList.size();
        for (int i = 0; i < count; i++) {
            Bundle data = new Bundle();
            data.putString("channelid", userChannelList.get(i).getId());
            data.putString("channelname", userChannelList.get(i).getName());
            // Picks the page type by channel id. Constants.CHANNEL_VIDEO gets
            // VideoListFragment_RecView and "-1" gets VideoListFragment, each with an extra "id"
            // argument. Every other id gets NewsChildFragment_RecView with only channelid and
            // channelname.
            if (Constants.CHANNEL_VIDEO.equals(data.getString("channelid"))) {
                VideoListFragment_RecView fragment = new VideoListFragment_RecView();
                data.putString("id", Constants.CHANNEL_VIDEO);
                fragment.setArguments(data);
                fragments.add(fragment);
            } else if ("-1".equals(data.getString("channelid"))) {
                VideoListFragment fragment = new VideoListFragment();
                data.putString("id", "-1");
                fragment.setArguments(data);
                fragments.add(fragment);
            } else {
                NewsChildFragment_RecView fragment = new NewsChildFragment_RecView();
                fragment.setArguments(data);
                fragments.add(fragment);
            }
        }
        HomeFragmentPagerAdapter mAdapetr = new HomeFragmentPagerAdapter(getChildFragmentManager());
        // Keeps up to 10 pages on each side of the current one alive instead of recreating them on
        // swipe.
        mViewPager.setOffscreenPageLimit(10);
        mAdapetr.addFragment(fragments);
        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.setAdapter(mAdapetr);
        mViewPager.setOnPageChangeListener(pageListener);
    }

    /**
     * ViewPager切换监听方法
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Remembered so a rebuild after a city change can return to this page.
            lastSelectedPageIndex = position;
            mViewPager.setCurrentItem(position);
            selectTab(position);
        }
    };

    @Override
    protected void lazyLoad() {
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * 处理页面返回的 数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 频道管理页面返回后 重建栏目 **/
        if (requestCode == 1) {
            if (resultCode == CHANNELRESULT) {
                columnSelectIndex = 0;
                setChangelView();
            }
        } else if (requestCode == 2) {
            // Acts only when a non-empty CityName is returned. It sets the change flag and stores
            // the city, then renames the cached row whose id is Constants.CHANNEL_AREA before
            // rebuilding.
            if (data != null && !TextUtils.isEmpty(data.getStringExtra("CityName"))) {
                sph.putBooleanValue("isChangeLocal", true);//地址发生变化了
                sph.putStringValue("channelCity", data.getStringExtra("CityName"));
                ContentValues cv = new ContentValues();
                cv.put("name", data.getStringExtra("CityName"));
                channelDao.updateCache(cv,"id=?",new String[]{Constants.CHANNEL_AREA});
                columnSelectIndex = 0;
                setChangelView();
                // Returns to the page shown before the rebuild, and the resulting page change
                // calls selectTab to highlight its tab.
                mViewPager.setCurrentItem(lastSelectedPageIndex);
            }
        }
    }

    /**
     * 播放软件视频的地方，在滑走和销毁时停止一切播放的视频
     */
    @Override
    public void onPause() {
        // Releasing here and again in onStop stops any list video when the screen is covered or
        // left.
        super.onPause();
        //列表里面播放的
        Jzvd.releaseAllVideos();
    }

    /**
     * 播放软件视频的地方，在滑走和销毁时停止一切播放的视频
     */
    @Override
    public void onStop() {
        super.onStop();
        //列表里面播放的
        Jzvd.releaseAllVideos();
    }

    /**
     * 左右滑动停止一切
     */
    @Override
    protected void stopPlay() {
        //列表里面播放的
        Jzvd.releaseAllVideos();
    }

    /**
     * hwlist collects the parsed words, and res is the array form handed to the switcher.
     */
    private List<String> hwlist = new ArrayList<>();
    private String[] res = new String[]{};

    /**
     * 加载搜素热词的接口
     */
    private void getHotWords() {
        KLog.e("搜索热词url:https://api.news.example/article/newsapp/get-hot-spot");
        // Sends the hot word request with the response body taken as a raw string.
        Call<String> call = CommonUtil.getRequestInterface("https://api.news.example/").getDataList("https://api.news.example/article/newsapp/get-hot-spot");
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String hotWordsString = response.body();
                KLog.e("搜索热词:" + hotWordsString);
                // The body is parsed once to check the code field, and the word array is then read
                // from "data" separately.
                RootEntity parser = JsonPaser.getObjectDatas(RootEntity.class, hotWordsString);
                if (parser != null) {
                    if ("200".equals(parser.getCode())) {
                        JSONArray data = JSONUtils.getJSONArray(hotWordsString, "data", null);
                        hwlist.clear();
                        // A missing "data" array skips the loop and leaves the list empty after
                        // the clear. Any entry that getString rejects is logged and skipped.
                        for (int i = 0; data != null && i < data.length(); i++) {
                            try {
                                hwlist.add(data.getString(i));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // This runs even when parsing fails, so the switcher gets whatever hwlist already
                // holds, possibly nothing. hwlist is cleared only on a code 200 response, so
                // otherwise words from an earlier call remain.
                res = hwlist.toArray(new String[hwlist.size()]);
                tsv.setResources(res);
                // Each word stays on screen for 5000 ms before the switcher moves on.
                tsv.setTextStillTime(5000L);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed request is only logged, so the switcher keeps any words it already had.
                KLog.e(t.getMessage());
            }
        });
    }

}
