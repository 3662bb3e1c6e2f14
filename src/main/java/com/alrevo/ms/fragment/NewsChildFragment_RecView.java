/*
 * Shows one news channel as a paged RecyclerView list, with an optional auto-scrolling image
 * gallery as its header. Pull-to-refresh sets the page back to 1 and goes through lazyLoad, while
 * load-more increments the page and calls getData directly. getData picks a request by channel id
 * and parses the reply; page 1 rebuilds the adapter and header, and later pages append. A Timer
 * task moves the gallery forward by posting positions to a main-thread Handler. onPause makes that
 * task block, and a watcher thread releases it once onResume has cleared timeFlag.
 */
package com.alrevo.ms.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.GalleryAdapter;
import com.alrevo.ms.adapter.NewsListAdapter_Rec;
import com.alrevo.ms.api.Constants;
import com.alrevo.ms.citylist.CityActivity;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.db.DataBaseHelper;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.bbsEntity.ImgAndTxtEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;
import com.alrevo.ms.model.news.NewsDataEntity;
import com.alrevo.ms.model.news.NewsImageEntity;
import com.alrevo.ms.model.news.NewsInfosEntity;
import com.alrevo.ms.ui.ThreadContentActivity;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.SerializeUtil;
import com.alrevo.ms.widget.CircleFlowIndicator;
import com.alrevo.ms.widget.FocusGallery;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 新闻子栏目列表
 */
public class NewsChildFragment_RecView extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "NewsChildFragment_RecView";
    private GalleryAdapter galleryAdapter;
    private FocusGallery headGallery;
    private CircleFlowIndicator indic;
    private TextView mHeadIamge;
    /**
     * Header gallery entries; page 1 replaces this reference with a freshly parsed list, and the
     * gallery listeners read whichever list the field holds when they fire.
     */
    private List<NewsInfosEntity> imgList = new ArrayList<>();
    /**
     * List backing the adapter; later pages append to it in place, so it must stay the same object
     * the adapter was built with.
     */
    private List<NewsInfosEntity> infoList = new ArrayList<>();
    /**
     * Parse buffer for the most recent page; on page 1 it can become the adapter's list itself.
     */
    private List<NewsInfosEntity> infoList_temp = new ArrayList<>();
    private LayoutInflater mLnflater;
    private LinearLayout loadFaillayout;
    private LinearLayout listLoading;           //列表加载中
    private LinearLayout loadNodata;
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView rv_news;
    private TextView tv_chooseCity;
    private NewsListAdapter_Rec mAdapter;

    /**
     * Chooses the request endpoint, the item type and the cache keys; comes from the fragment
     * arguments.
     */
    private String channelid;
    private String channelname;
    private SQLiteDatabase db;
    private RootEntity re = new RootEntity();
    private NewsDataEntity nde = new NewsDataEntity();
    /**
     * This fragment's own task. Each header build replaces it, and onPause pauses it.
     */
    public ImageTimerTask timeTaks;
    /**
     * Watcher thread that releases the paused gallery task; interrupted and replaced on every
     * header build.
     */
    private Thread timeThread = null;
    /**
     * onResume sets this to false; the watcher sees false, sets it back to true and wakes the
     * task, so scrolling resumes within about 1.5 s.
     */
    public volatile boolean timeFlag = true; // 是否暂停滚动标记
    /**
     * Set once the views exist; lazyLoad refuses to load before that.
     */
    private boolean isPrepared;
    /**
     * Ends the watcher thread's loop when the fragment is destroyed.
     */
    private boolean isExit = false;
    /**
     * A cancelled Timer cannot schedule new tasks, so initHeadImage cancels this one and creates a
     * fresh Timer each time.
     */
    private Timer autoGallery = new Timer();
    private int gallerypisition = 0;
    /**
     * 1-based page counter; load-more increments it before the request, and a failed or non-200
     * later page decrements it again so the next load-more retries the same page.
     */
    private int pageIndex = 1;

    public static final int AD_COUNT = 2;// 广告数据数量
    public static int FIRST_AD_POSITION = 5;// 默认第一个广告出现的位置
    public static int ITEMS_PER_AD = 6;

    /**
     * 图片轮播
     */
    public class ImageTimerTask extends TimerTask {
        /**
         * When false, run() blocks in wait() until another thread sets it true and calls notifyAll
         * on this task.
         */
        public volatile boolean timeCondition = true;

        @Override
        public void run() {
            // Locks the task object itself, the same monitor the watcher thread and onDestroy use
            // for notifyAll, so wait() here can be woken by them.
            synchronized (this) {
                while (!timeCondition) {
                    try {
                        Thread.sleep(100);
                        // wait() releases the lock, and the loop re-checks the flag after each
                        // wake-up, so a wake-up while the flag is still false waits again.
                        this.wait();
                    } catch (InterruptedException e) {
                        Thread.interrupted();
                    }
                }
            }
            try {
                // Runs on the Timer thread, so it only computes the next position and posts it;
                // for example, selected item 3 gives 4. The Handler applies it on the main thread,
                // and the listeners map positions onto the list with a modulo.
                gallerypisition = headGallery.getSelectedItemPosition() + 1;
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("pos", gallerypisition);
                message.setData(bundle);
                message.what = 1;
                autoGalleryHandler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opens the city database for reading; onDestroy closes it, so getData must not run after
        // that.
        mActivity = getActivity();
        //初始化数据库
        DataBaseHelper dbHelper = new DataBaseHelper(mActivity, "CourtCity.db", null, Constants.DataVersion);
        db = dbHelper.getReadableDatabase();

        Bundle arguments = this.getArguments();
        // When there are no arguments, both the id and the name default to an empty string.
        channelid = arguments != null ? arguments.getString("channelid") : "";//栏目ID
        channelname = arguments != null ? arguments.getString("channelname") : "";//栏目名称
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.mLnflater = inflater;
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.ui_home_hot, container, false);
        initView(view);

        // Set before startRefresh so that the refresh listener's lazyLoad call passes its
        // isPrepared check.
        isPrepared = true;

        // Starts the first page load through the onRefresh callback below.
        refreshLayout.startRefresh();
        return view;
    }

    private void initView(View view) {
        tv_chooseCity = (TextView) view.findViewById(R.id.tv_chooseCity);
        tv_chooseCity.setOnClickListener(this);
        // The city chooser appears only on the local channel, whose request depends on the
        // selected city.
        if (Constants.CHANNEL_AREA.equals(channelid)) {//本地焦点精选
            tv_chooseCity.setVisibility(View.VISIBLE);
        }
        listLoading = view.findViewById(R.id.view_loading);
        listLoading.setVisibility(View.GONE);

        //加载失败
        loadFaillayout = view.findViewById(R.id.view_load_fail);
        loadFaillayout.setOnClickListener(this);
        loadNodata = view.findViewById(R.id.view_load_nodata);

        rv_news = view.findViewById(R.id.rv_news);
        rv_news.setLayoutManager(new LinearLayoutManager(mActivity));
        refreshLayout = view.findViewById(R.id.refresh_layout);
        ProgressLayout headerView = new ProgressLayout(mActivity);
        headerView.setColorSchemeResources(R.color.basic);
        headerView.setBackgroundResource(R.color.white);
        refreshLayout.setHeaderView(headerView);
        BallPulseView pulseView = new BallPulseView(mActivity);
        pulseView.setAnimatingColor(getResources().getColor(R.color.basic));
        pulseView.setBackgroundResource(R.color.white);
        refreshLayout.setBottomView(pulseView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // After a 1.5 s delay, refresh sets the page back to 1 and loads through lazyLoad,
                // which only fetches while the fragment is visible. finishRefreshing runs right
                // after the request is queued, not when it answers.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    lazyLoad();
                    refreshLayout.finishRefreshing();
                }, 1500);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Load-more calls getData directly, so it skips lazyLoad's visibility check.
                new Handler().postDelayed(() -> {
                    pageIndex++;
                    getData();
                    refreshLayout.finishLoadmore();
                }, 1500);
            }
        });
    }

    @Override
    public void onDestroy() {
        isExit = true;
        // Interrupting wakes the watcher from its sleep; it catches the interrupt and returns.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        autoGallery.cancel();
        if (timeTaks != null) {
            // After onPause the task may be blocked in wait(); setting the flag and notifying lets
            // its run() finish, so the cancelled Timer's thread is not left waiting forever.
            synchronized (timeTaks) {
                timeTaks.timeCondition = true;
                timeTaks.notifyAll();
            }
        }
        db.close();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Retry hides every state view and restarts the refresh, which reloads page 1.
        if (v == loadFaillayout) {
            listLoading.setVisibility(View.GONE);
            loadFaillayout.setVisibility(View.GONE);
            loadNodata.setVisibility(View.GONE);
            refreshLayout.startRefresh();
        }
        if (v == tv_chooseCity) {
            // Opens the city picker from the parent fragment with request code 2, so the result
            // goes to the parent's onActivityResult, not to this fragment.
            getParentFragment().startActivityForResult(new Intent(getActivity(), CityActivity.class), 2);
        }
    }

    /**
     * Called on every first-page load that has header images. Each call replaces the previous
     * Timer and watcher thread with a new task on a new Timer and a new watcher thread.
     */
    private View initHeadImage() {
        View headView = mLnflater.inflate(R.layout.hot_header, null);
        headGallery = (FocusGallery) headView.findViewById(R.id.showpicture);
        // Stops the previous watcher and timer before new ones start, so only one task drives the
        // gallery at a time.
        if (timeThread != null) {
            timeThread.interrupt();
        }
        autoGallery.cancel();
        autoGallery = new Timer();
        timeTaks = new ImageTimerTask();
        // The first advance comes 5 s after building, then one every 5 s.
        autoGallery.scheduleAtFixedRate(timeTaks, 5000L, 5000L);

        // Every 1.5 s it checks timeFlag and, once onResume has cleared it, releases the paused
        // task; it exits on isExit or on an interrupt.
        timeThread = new Thread() {
            @Override
            public void run() {
                while (!isExit) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Reads the current timeTaks field; a newer header build replaces it, but the
                    // old watcher has already been interrupted by then.
                    synchronized (timeTaks) {
                        if (!timeFlag) {
                            timeFlag = true;
                            timeTaks.timeCondition = true;
                            timeTaks.notifyAll();
                        }
                    }
                }
            }
        };
        timeThread.start();

        headGallery.setFadingEdgeLength(0);
        indic = (CircleFlowIndicator) headView.findViewById(R.id.circleFlowIndicator1);
        mHeadIamge = (TextView) headView.findViewById(R.id.bbsHeadImageTitle);

        return headView;
    }


    private void initImageData() {
        galleryAdapter = new GalleryAdapter(mActivity);
        galleryAdapter.setList(imgList);
        galleryAdapter.notifyDataSetChanged();
        headGallery.setAdapter(galleryAdapter);
        // With a single image the indicator is hidden; with two or more it shows one dot per
        // image.
        indic.count = imgList.size();
        if (indic.count == 1) {
            indic.setVisibility(View.INVISIBLE);
        } else {
            indic.setVisibility(View.VISIBLE);
        }
        indic.setCurrentIndex(0);
        if (imgList.size() > 0) {
            mHeadIamge.setText(imgList.get(0).getTitle());
        }

        // gallery监听
        headGallery.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
            Object obj = null;
            if (imgList.size() != 0) {
                obj = imgList.get(arg2 % imgList.size());
            }

            if (obj instanceof ThreadDetail_Base) {
                ThreadDetail_Base threadBase = (ThreadDetail_Base) obj;
                ActivityJumpControl.getInstance(mActivity).gotoThreadDetailActivity(threadBase);
            }

            NewsInfosEntity newsInfosEntity = (NewsInfosEntity) obj;
            //详情页使用
            ThreadDetail threadDetail = new ThreadDetail();
            threadDetail.setThreadID(newsInfosEntity.getThreadid());
            threadDetail.setTitle(newsInfosEntity.getTitle());
            // The like count is parsed as an integer only when it is not empty.
            if (!CommonUtil.isEmpty(newsInfosEntity.getSupportnum())) {
                threadDetail.setDigCount(Integer.valueOf(newsInfosEntity.getSupportnum()));
            }
            List<ImgAndTxtEntity> contentList = new ArrayList<>();
            ImgAndTxtEntity data = new ImgAndTxtEntity();
            // The first image serves as both the content image and the cover URL of the detail
            // page.
            if (newsInfosEntity.getImgArrList() != null && newsInfosEntity.getImgArrList().size() > 0) {
                data.setImg(newsInfosEntity.getImgArrList().get(0).getImgsrc());
                threadDetail.setImgURL(newsInfosEntity.getImgArrList().get(0).getImgsrc());
            }
            contentList.add(data);
            threadDetail.setContentList(contentList);

            //本地焦点精选
            if (Constants.CHANNEL_AREA.equals(channelid)) {
                Intent intent = new Intent(mActivity, ThreadContentActivity.class);
                intent.putExtra("isid", "false");
                intent.putExtra("thread", threadDetail);
                intent.putExtra("fromWhere", "SearchResultActivity");
                startActivity(intent);
                return;
            }

            ActivityJumpControl.getInstance(mActivity).gotoThreadDetailActivity(threadDetail);
        });
        headGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                if (imgList.size() != 0) {
                    indic.setCurrentIndex(arg2 % imgList.size());
                    mHeadIamge.setText(imgList.get(arg2 % imgList.size())
                            .getTitle());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    @SuppressLint("HandlerLeak")
    final Handler autoGalleryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                headGallery.setSelection(msg.getData().getInt("pos"));
            }
        }
    };

    /**
     * 获取列表数据
     */
    private void getData() {
        String url = null;
        // Channel "1" uses the recommend endpoint, the local channel looks up a city code, the
        // image channel uses a fixed image endpoint, and any other id is passed to the category
        // endpoint.
        if ("1".equals(channelid)) {//焦点
            url = "https://f-api.newsportal.example/bbs/RecommendList.aspx?PageIndex=" + pageIndex;
        } else if (Constants.CHANNEL_AREA.equals(channelid)) {//本地
            try {
                // Looks up the row whose AreaName matches the channel name. If several rows match,
                // the last one's text wins; if none match, the code stays empty. An exception
                // leaves url null.
                Cursor cursor = db.rawQuery("select * from city where AreaName=?", new String[]{String.valueOf(channelname)});
                String text = "";
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        text = cursor.getString(cursor.getColumnIndex("text"));
                        KLog.e(channelname + "  text:" + text);
                    }
                    cursor.close();
                }
                url = "https://f-api.newsportal.example/article/courtapp/get-article-list-by-location?system_court_id=" + text + "&pageindex=" + pageIndex;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (Constants.CHANNEL_TUJI.equals(channelid)) {//图解
            url = "https://f-api.newsportal.example/article/courtapp/get-article-image-page?channelid=00100x009000000000000000000000000000000000000&pageindex=" + pageIndex;
        } else {
            url = "https://f-api.newsportal.example/article/courtapp/get-app-article-bycategory-page?channelid=" + channelid + "&pageindex=" + pageIndex;
        }

        KLog.e(channelname + "新闻列表url:" + url);
        // The request takes the full URL, so the base URL given here only builds the Retrofit
        // interface.
        Call<String> classifyCall = CommonUtil.getRequestInterface("https://f-api.newsportal.example/").getDataList(url);
        classifyCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Page 1 clears both lists before the body is checked, so a bad reply still leaves
                // the list empty.
                if (pageIndex == 1) {
                    infoList.clear();
                    imgList.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (galleryAdapter != null) {
                        galleryAdapter.notifyDataSetChanged();
                    }
                }

                String strLiveClassify = response.body();
                re = JsonPaser.getObjectDatas(RootEntity.class, strLiveClassify);
                // Only a body with code "200" is treated as a success; anything else goes to the
                // error branch below.
                if (re != null && "200".equals(re.getCode())) {
                    nde = JsonPaser.getObjectDatas(NewsDataEntity.class, re.getData());

                    //数据处理
                    //图解栏目使用imagelist
                    if (Constants.CHANNEL_TUJI.equals(channelid)) {
                        // The image channel takes its items from imagelist; every other channel
                        // takes them from thread_infos.
                        infoList_temp = JsonPaser.getArrayDatas(NewsInfosEntity.class, nde.getImagelist());
                    } else {
                        infoList_temp = JsonPaser.getArrayDatas(NewsInfosEntity.class, nde.getThread_infos());
                    }
                    //新闻类型itemType以及图片数据处理
                    for (int i = 0; i < infoList_temp.size(); i++) {
                        // Each item carries its images as a JSON string, which is parsed here into
                        // image entities.
                        List<NewsImageEntity> imgEntity = JsonPaser.getArrayDatas(NewsImageEntity.class, infoList_temp.get(i).getImglist());
                        infoList_temp.get(i).setImgArrList(imgEntity);
                        //图解栏目设置为图解类型
                        if (Constants.CHANNEL_TUJI.equals(channelid)) {
                            // Image-channel items are forced to item type 9; for the others,
                            // CommonUtil.getNewsType sets the type from the item.
                            infoList_temp.get(i).setItemType(9);
                        } else {
                            CommonUtil.getNewsType(infoList_temp.get(i), infoList_temp.get(i));
                        }
                    }

                    if (pageIndex == 1) {

                        // Header images come only with page 1; later pages leave the gallery as it
                        // is.
                        imgList = JsonPaser.getArrayDatas(NewsInfosEntity.class, nde.getThread_images());
                        // The no-data view shows only when both the header and the list are empty.
                        if (imgList.size() < 1 && infoList_temp.size() < 1) {
                            loadNodata.setVisibility(View.VISIBLE);
                        } else {
                            // Caches page 1 under per-channel keys, which getCacheData reads back.
                            SerializeUtil.put(mActivity, imgList, "news_image_list" + channelid);
                            SerializeUtil.put(mActivity, infoList_temp, "news_list" + channelid);
                            if (infoList_temp.size() > 0) {
                                // The adapter and later appends share this same list object.
                                infoList = infoList_temp;
                            }
                            // Page 1 always builds a new adapter, which drops any earlier header
                            // and items.
                            mAdapter = new NewsListAdapter_Rec(mActivity, infoList, channelid);
                            if (imgList != null && imgList.size() > 0) {
                                // initHeadImage must run before initImageData, because it assigns
                                // the headGallery and indicator views that initImageData fills.
                                mAdapter.setHeaderView(initHeadImage());
                                initImageData();
                            } else {
                                mAdapter.setHeaderView(null);
                            }

                            rv_news.setAdapter(mAdapter);

                            loadNodata.setVisibility(View.GONE);
                        }
                    } else {
                        // Appends to the shared list; if page 1 never built an adapter, one is
                        // created here without a header.
                        infoList.addAll(infoList_temp);
                        if (mAdapter == null) {
                            mAdapter = new NewsListAdapter_Rec(mActivity, infoList, channelid);
                            mAdapter.setHeaderView(null);
                            rv_news.setAdapter(mAdapter);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                } else {
                    //当前页无数据，则提示加载错误
                    if (pageIndex == 1) {
                        // A bad reply on page 1 shows the failure view; on a later page it only
                        // rolls the page counter back.
                        loadFaillayout.setVisibility(View.VISIBLE);
                    } else {
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure rolls back any page above 1 and shows the failure view on
                // every page.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                loadFaillayout.setVisibility(View.VISIBLE);
                KLog.e("新闻列表fail：" + t.getMessage());
            }
        });
    }

    /**
     * 读取本地的json文件转换成String格式
     */
    private String getRawNewsList(Context context) {
        // Reads the raw resource one byte at a time and turns it into a string using the platform
        // default charset.
        Resources resources = context.getResources();
        InputStream inputStream = resources.openRawResource(R.raw.newslist);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            while ((i = inputStream.read()) != -1) {
                byteArrayOutputStream.write(i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toString();
    }

    @Override
    public String getFragmentTag() {
        return "";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears timeFlag so the watcher thread resumes gallery scrolling.
        timeFlag = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timeTaks != null) {
            // The task blocks at its next tick; nothing wakes it until the watcher sees timeFlag
            // cleared again.
            timeTaks.timeCondition = false;
        }
    }

    @Override
    protected void lazyLoad() {
        // isVisible comes from BaseFragment; both flags must be true for refresh-driven loads to
        // fetch.
        if (isPrepared && isVisible) {
            getData();
        }
    }

    @Override
    protected void stopPlay() {

    }

    /**
     * 获取缓存的数据
     */
    private void getCacheData() {
        // Restores the cached header and list for this channel, replacing the current contents
        // only when the cached list is non-empty.
        List<NewsInfosEntity> imgs = (List<NewsInfosEntity>) SerializeUtil.get(mActivity, "news_image_list" + channelid);
        if (imgs != null && imgs.size() > 0) {
            imgList.clear();
            imgList.addAll(imgs);
        }
        List<NewsInfosEntity> infos = (List<NewsInfosEntity>) SerializeUtil.get(mActivity, "news_list" + channelid);
        if (infos != null && infos.size() > 0) {
            infoList_temp.clear();
            infoList_temp.addAll(infos);
        }

        if (imgList.size() <= 0) {
            infoList_temp.size();
        }
    }

}
