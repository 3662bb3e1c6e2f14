/*
 * Shows a screen of activity items split into three tabs (showType 1, 2 and 3), with an
 * auto-scrolling image carousel above a pull-to-refresh list. getData fetches one page over
 * Retrofit, parses it into cre, imgList and templist, and then posts a status code to mHandler.
 * mHandler swaps the list data and adapter and toggles the loading, failure and no-data views. For
 * the carousel, a Timer runs ImageTimerTask every 8 s and posts the next position to
 * autoGalleryHandler. The task blocks while timeCondition is false, which onPause sets. A helper
 * thread polls timeFlag every 1.5 s to release the task after onResume, and onDestroy stops both.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.GalleryAdapter_fp;
import com.alrevo.ms.adapter.HuoDongAdapter;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.fpNews.FirstPageDataEntity;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity1;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.model.fpNews.FirstPagePicListEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.widget.CircleFlowIndicator;
import com.alrevo.ms.widget.FocusGallery;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 活动首页
 */
public class HuoDongActivity extends BaseActivity implements View.OnClickListener,
        XListView.IXListViewListener {

    public static final String TAG = "HuoDongActivity";

    // 顶部图片滚动线程
    private Thread timeThread = null;
    // 是否退出
    private boolean isExit = false;

    /**
     * Static, so it is shared by every instance. onResume clears it, and the helper thread in
     * initHeadImage sees false, sets it back to true and wakes timeTaks, making it a one-shot
     * resume signal.
     */
    public static boolean timeFlag = true;
    private TextView title, back;
    private FocusGallery headGallery;
    private CircleFlowIndicator indic;
    private TextView mHeadIamge;// 顶部图片下面的标题
    private DisplayImageOptions options;
    /**
     * Carousel items; they are replaced only when page 1 is loaded.
     */
    private List<FirstPageItemEntity2> imgList = new ArrayList<FirstPageItemEntity2>();
    /**
     * Rows currently backing the list adapter; on refresh it is reassigned to templist, and on
     * load more templist is appended to it.
     */
    private List<FirstPageItemEntity2> list = new ArrayList<FirstPageItemEntity2>();
    /**
     * Holds the last page parsed by parseNewsData; it is filled in the network callback and read
     * by mHandler.
     */
    private List<FirstPageItemEntity2> templist = new ArrayList<FirstPageItemEntity2>();

    private MyListView mListView;
    private HuoDongAdapter mAdapter;
    private GalleryAdapter_fp galleryAdapter;
    /**
     * Last parsed root response; onLoadMore reads its page index to choose the next page number.
     */
    private CommonRootEntity cre = new CommonRootEntity();
    private LinearLayout listLoading,loadFaillayout, loadNodata;
    private TextView tv_yugao, tv_zhibo, tv_huigu;
    private View v_yugao, v_zhibo, v_huigu;
    /**
     * 活动列表类型：1 预告，2 直播，3 回顾
     */
    private int showType = 1;
    private static HuoDongActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huodong);
        instance = this;
        initView();
        // First load is page 1 of tab 1 (preview) with status 1, the same code used by tab clicks
        // and retry.
        getData(1, 1, 1);
    }

    private void initView() {
        options = CommonUtil.getDisplayOptions(0);
        title = (TextView) findViewById(R.id.title);
        title.setText("法院活动日");
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);

        headGallery = (FocusGallery) findViewById(R.id.showpicture);// 获取轮播图控件
        indic = (CircleFlowIndicator) findViewById(R.id.circleFlowIndicator1);
        mHeadIamge = (TextView) findViewById(R.id.bbsHeadImageTitle);
        tv_yugao = (TextView) findViewById(R.id.tv_yugao);
        tv_yugao.setOnClickListener(this);
        tv_zhibo = (TextView) findViewById(R.id.tv_zhibo);
        tv_zhibo.setOnClickListener(this);
        tv_huigu = (TextView) findViewById(R.id.tv_huigu);
        tv_huigu.setOnClickListener(this);
        v_yugao = findViewById(R.id.v_yugao);
        v_zhibo = findViewById(R.id.v_zhibo);
        v_huigu = findViewById(R.id.v_huigu);

        listLoading = (LinearLayout) findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
        loadFaillayout.setOnClickListener(this);
        loadNodata = (LinearLayout) findViewById(R.id.view_load_nodata);
        mListView = (MyListView) findViewById(R.id.lv_huodong);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);

        // Not attached here; mHandler builds and sets the adapter once data arrives.
        mAdapter = new HuoDongAdapter(HuoDongActivity.this, list);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() { //活动ListView Item Click注册
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // List positions are offset by one, so position 0 is not a data row; tapping
                // position 1 opens list.get(0).
                FirstPageItemEntity2 ne = list.get(position - 1);
                // Opens the item's detail page in a web screen, appending the item's news ID as
                // the activityID query value.
                ActivityJumpControl.getInstance(HuoDongActivity.this).gotoCommonWebActivity(
                        "http://m.activity-site.example/Activity/ActivityInfo?activityID=" + ne.getNewsID(), "法院活动日", true);
            }
        });
    }



    /**
     * Schedules the auto-scroll task and starts its wake-up thread. Only the first call does this;
     * later calls return at once, since the task and thread already exist.
     */
    private void initHeadImage() {

        if (timeThread != null) {
            return;
        }
        timeTaks = new ImageTimerTask();
        // The first run comes 8 s after scheduling and later runs every 8 s, on the Timer's own
        // thread rather than the UI thread.
        autoGallery.scheduleAtFixedRate(timeTaks, 8 * 1000, 8 * 1000);
        // Wake-up thread; it lives until onDestroy sets isExit.
        timeThread = new Thread() {
            @Override
            public void run() {
                while (!isExit) {
                    try {
                        // Polling interval; after onResume the paused task is released within
                        // about 1.5 s.
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Holding the task's monitor is required for notifyAll and matches the lock
                    // the task waits on.
                    synchronized (timeTaks) {
                        try {
                            if (!timeFlag) {
                                timeFlag = true;
                                timeTaks.timeCondition = true;
                                timeTaks.notifyAll();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        timeThread.start();
        headGallery.setFadingEdgeLength(0);// 设置渐入渐出效果的值
    }

    /**
     * Runs after each successful load that has images, building a fresh gallery adapter over
     * imgList and resetting the indicator to the first image.
     */
    private void initImageData() {
        galleryAdapter = new GalleryAdapter_fp(this);
        galleryAdapter.setList(imgList);
        galleryAdapter.notifyDataSetChanged();
        headGallery.setAdapter(galleryAdapter);

        indic.count = imgList.size();
        // A single image hides the indicator; zero does not reach here because mHandler checks for
        // a non-empty imgList first.
        if (indic.count == 1) {
            indic.setVisibility(View.INVISIBLE);
        } else {
            indic.setVisibility(View.VISIBLE);
        }
        indic.setCurrentIndex(0);


        if (imgList.size() > 0) {
            mHeadIamge.setText(imgList.get(0).getTitle());
        }


        headGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {                //轮播滚动图片的ItemClick事件注册(待定)
            }
        });
        headGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                if (imgList.size() != 0) {
                    // Gallery positions keep growing because the timer adds 1 each tick, so the
                    // modulo maps them back to an image; with 3 images, position 7 selects index
                    // 1.
                    indic.setCurrentIndex(position % imgList.size());
                    mHeadIamge.setText(imgList.get(position % imgList.size())
                            .getTitle());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves the back button, the failure view and the three tabs, dispatching on
        // which view was clicked.
        if (v == back) {
            finish();
        } else if (v == loadFaillayout) {    //网络加载失败的ListView Click注册
            // Retry shows the spinner and reloads page 1 of the current tab with status 1.
            listLoading.setVisibility(View.VISIBLE);
            loadFaillayout.setVisibility(View.GONE);
            loadNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            getData(1, showType, 1 );
        } else if (v == tv_yugao) {    //顶部tab预告Click注册
            showType = 1;
            // Fresh lists keep the previous tab's rows out of the new tab; the old adapter keeps
            // showing its own list until mHandler attaches a new one.
            list = new ArrayList<FirstPageItemEntity2>();
            templist = new ArrayList<FirstPageItemEntity2>();
            listLoading.setVisibility(View.VISIBLE);
            loadFaillayout.setVisibility(View.GONE);
            loadNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            // Highlights the chosen tab in the basic colour and its underline, and greys the other
            // two.
            tv_yugao.setTextColor(getResources().getColor(R.color.basic));
            tv_zhibo.setTextColor(getResources().getColor(R.color.black_gray));
            tv_huigu.setTextColor(getResources().getColor(R.color.black_gray));
            v_yugao.setVisibility(View.VISIBLE);
            v_zhibo.setVisibility(View.GONE);
            v_huigu.setVisibility(View.GONE);
            getData(1, showType, 1 );

        } else if (v == tv_zhibo) {    //顶部tab直播Click注册
            showType = 2;
            list = new ArrayList<FirstPageItemEntity2>();
            templist = new ArrayList<FirstPageItemEntity2>();
            listLoading.setVisibility(View.VISIBLE);
            loadFaillayout.setVisibility(View.GONE);
            loadNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            tv_yugao.setTextColor(getResources().getColor(R.color.black_gray));
            tv_zhibo.setTextColor(getResources().getColor(R.color.basic));
            tv_huigu.setTextColor(getResources().getColor(R.color.black_gray));
            v_yugao.setVisibility(View.GONE);
            v_zhibo.setVisibility(View.VISIBLE);
            v_huigu.setVisibility(View.GONE);
            getData(1, showType, 1 );
        } else if (v == tv_huigu) {    //顶部tab回顾Click注册
            showType = 3;
            list = new ArrayList<FirstPageItemEntity2>();
            templist = new ArrayList<FirstPageItemEntity2>();
            listLoading.setVisibility(View.VISIBLE);
            loadFaillayout.setVisibility(View.GONE);
            loadNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            tv_yugao.setTextColor(getResources().getColor(R.color.black_gray));
            tv_zhibo.setTextColor(getResources().getColor(R.color.black_gray));
            tv_huigu.setTextColor(getResources().getColor(R.color.basic));
            v_yugao.setVisibility(View.GONE);
            v_zhibo.setVisibility(View.GONE);
            v_huigu.setVisibility(View.VISIBLE);
            getData(1, showType, 1 );
        }
    }

    /**
     * mLoadStatus becomes the message code on success: 1 for first load, tab change or retry, 2
     * for pull refresh, 3 for load more. A non-"200" status, an exception or a network failure
     * posts 0 instead. The showType parameter shadows the field.
     */
    private void getData(final int mLoadStatus, final int showType,
                         final int pageIndex) {

        String huodongUrl = "https://f-api.news-app.example/ActivityApi/Activity/GetT_Humor_FzAction?showType=" + showType + "&pageIndex=" + pageIndex;
        KLog.e("活动url:"+huodongUrl);
        Call<String> call = CommonUtil.getRequestInterface("https://f-api.news-app.example/").getDataList(huodongUrl);
        // The request runs asynchronously; every outcome is passed to mHandler as a message code.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    String result = response.body();
                    KLog.e("活动result:"+result);
                    cre = JsonPaser.getObjectDatas(
                            CommonRootEntity.class, result);

                    // The status is compared as a string, so only the exact text "200" counts as
                    // success.
                    if ("200".equals(cre.getStatus())) {

                        FirstPageDataEntity fpde = JsonPaser
                                .getObjectDatas(
                                        FirstPageDataEntity.class,
                                        cre.getData());

                        // Only page 1 replaces the carousel images, so loading later pages leaves
                        // the carousel unchanged.
                        if (pageIndex == 1) {
                            imgList = JsonPaser
                                    .getArrayDatas(
                                            FirstPageItemEntity2.class,
                                            fpde.getNewsImages());
                        }
                        // templist is rebuilt before the message is sent, so the handler reads
                        // this page's rows.
                        parseNewsData(fpde.getHd());
                        mHandler.sendEmptyMessage(mLoadStatus);
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mHandler.sendEmptyMessage(0);
                KLog.e("要闻fail:"+t.getMessage());
            }
        });

    }

    /**
     * 解析活动列表数据，结果放入 templist
     */
    private void parseNewsData(String s) {
        // A new list is created instead of clearing the old one, so a list the handler already
        // adopted as list keeps its rows.
        templist = new ArrayList<FirstPageItemEntity2>();
        FirstPageItemEntity1 itemEntity = JsonPaser.getObjectDatas(
                FirstPageItemEntity1.class, s);

        List<FirstPageItemEntity2> fpie2 = JsonPaser.getArrayDatas(
                FirstPageItemEntity2.class, itemEntity.getNewsList());
        for (int i = 0; i < fpie2.size(); i++) {
            // The raw picList string is parsed into FirstPagePicListEntity objects and stored back
            // on the same item.
            fpie2.get(i)
                    .setPiclist(
                            JsonPaser
                                    .getArrayDatas(
                                            FirstPagePicListEntity.class,
                                            fpie2.get(i).getPicList()));
            // Style types "0" and "1" both map to row type 3, "2" to 4, "3" to 5 and "4" to 6; for
            // example, style "2" gives row type 4. Any other value leaves the item's row type
            // unchanged.
            if ("0".equals(fpie2.get(i).getSytleType())) {
                fpie2.get(i).setItemType(3);
            } else if ("1".equals(fpie2.get(i).getSytleType())) {
                fpie2.get(i).setItemType(3);
            } else if ("2".equals(fpie2.get(i).getSytleType())) {
                fpie2.get(i).setItemType(4);
            } else if ("3".equals(fpie2.get(i).getSytleType())) {
                fpie2.get(i).setItemType(5);
            } else if ("4".equals(fpie2.get(i).getSytleType())) {
                fpie2.get(i).setItemType(6);
            }
        }
        templist.addAll(fpie2);

    }

    @Override
    public void onRefresh() {
        // Load more is disabled while a refresh runs; onLoad re-enables both directions when the
        // response is handled.
        mListView.setPullLoadEnable(false);
        // Refresh always re-requests page 1 of the current tab, with status 2 so the handler
        // replaces the list.
        getData(2, showType, 1 );
        mListView.addFooter();
    }

    @Override
    public void onLoadMore() {
        // Refresh is disabled during load more. The next page is the last response's page index
        // plus one, so a response with index "2" leads to a request for page 3. A missing index
        // just removes the footer and sends no request.
        mListView.setPullRefreshEnable(false);
        if (list == null) {
            mListView.removeFooter(true);
        } else if (cre.getPageIndex() == null) {
            mListView.removeFooter(true);
        } else {
            getData(3, showType, Integer
                    .valueOf(cre.getPageIndex()) + 1);
        }
    }

    /**
     * Ends both pull animations, stamps the header with the current time and re-enables both pull
     * actions; cases 0, 2 and 3 of mHandler call it.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            mListView.setRefreshTime(sdf.format(date));
        } catch (Exception e) {
            // Fallback label shown if formatting the time throws.
            mListView.setRefreshTime("刚刚");
        }
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Signals the helper thread to release the carousel task, because onPause may have blocked
        // it.
        timeFlag = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timeTaks != null) {
            // The next timer run blocks in wait() until the helper thread or onDestroy sets the
            // condition back to true.
            timeTaks.timeCondition = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 停止顶部图片滚动线程和定时器
        isExit = true;
        autoGallery.cancel();
        if (timeTaks != null) {
            synchronized (timeTaks) {
                timeTaks.timeCondition = true;
                timeTaks.notifyAll();
            }
        }
    }

    /**
     * Timer task that advances the carousel by one image, pausing while timeCondition is false.
     */
    public class ImageTimerTask extends TimerTask {
        public volatile boolean timeCondition = true;

        @Override
        public void run() {
            synchronized (this) {
                while (!timeCondition) { // 必须用while，防止被假唤醒
                    try {
                        Thread.sleep(100);
                        wait();
                    } catch (InterruptedException e) {
                        Thread.interrupted(); // 重置中断标志
                    }
                }
            }
            try {
                // Moves one step past the selected item; if position 4 is selected, 5 is sent.
                gallerypisition = headGallery.getSelectedItemPosition() + 1;
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putInt("pos", gallerypisition);
                msg.setData(b);
                msg.what = 1;
                // Selection must change on the UI thread, so the position is posted to a Handler
                // created with the activity on the main thread.
                autoGalleryHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    Timer autoGallery = new Timer();
    int gallerypisition = 0;// 图片自动切换
    /**
     * Applies the posted position to the gallery; the gallery's selection listener then updates
     * the indicator and title.
     */
    final Handler autoGalleryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    headGallery.setSelection(msg.getData().getInt("pos"));
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Static and shared across instances; it is created only on the first initHeadImage call of an
     * instance and read by onPause and onDestroy.
     */
    public static ImageTimerTask timeTaks;

    /**
     * Runs on the main thread and applies results by code: 1 sets everything up, 2 replaces the
     * list, 3 appends to it, 0 shows failure and 6 shows the no-data view.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: { //初始化网络请求
                    try {
                        // The carousel is started only when the response carried images;
                        // initHeadImage ignores repeat calls.
                        if (imgList != null && imgList.size() > 0) {
                            initHeadImage();
                            initImageData();
                        }

                        // An empty page disables both pull actions, and list keeps its previous
                        // value, which after a tab click is the empty list made in onClick.
                        if (templist.size() > 0) {
                            list = templist;
                            mListView.setPullLoadEnable(true);
                            mListView.setPullRefreshEnable(true);
                        } else {
                            mListView.setPullLoadEnable(false);
                            mListView.setPullRefreshEnable(false);
                        }

                        mAdapter = new HuoDongAdapter(HuoDongActivity.this, list);
                        listLoading.setVisibility(View.GONE);
                        loadFaillayout.setVisibility(View.GONE);
                        loadNodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);

                        // A new adapter is attached instead of notifying the old one, so the view
                        // shows whichever list object was just assigned.
                        mAdapter = new HuoDongAdapter(HuoDongActivity.this, list); //注册fp首页ListView adapter
                        mListView.setAdapter(mAdapter);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 2: { //下拉刷新
                    // Refresh replaces list with the fresh page 1 rows and attaches a new adapter
                    // over them.
                    list = templist;
                    mAdapter = new HuoDongAdapter(HuoDongActivity.this, list);
                    mListView.setAdapter(mAdapter);
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    loadNodata.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    onLoad();
                    break;
                }
                case 3: {
                    // Load more appends the new page to list in place and notifies the current
                    // adapter rather than building a new one.
                    list.addAll(templist);
                    mAdapter.notifyDataSetChanged();
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    loadNodata.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    onLoad();
                    break;
                }
                case 0: { //加载失败提示
                    // On failure the footer is removed and refresh re-enabled. If a page had been
                    // parsed, the failure view replaces the list and the pull animations stop. If
                    // nothing is shown, the failure view appears. If list has rows and templist is
                    // empty, the list stays visible.
                    mListView.removeFooter(true);
                    mListView.setPullRefreshEnable(true);
                    if (templist.size() > 0) {
                        listLoading.setVisibility(View.GONE);
                        loadFaillayout.setVisibility(View.VISIBLE);
                        loadNodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                        onLoad();
                    } else if (list.size() == 0) {
                        listLoading.setVisibility(View.GONE);
                        loadFaillayout.setVisibility(View.VISIBLE);
                        loadNodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                    }
                    break;
                }
                case 6: {
                    // Removes the footer and shows the no-data view without hiding the list.
                    mListView.removeFooter(true);
                    loadNodata.setVisibility(View.VISIBLE);
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    break;
                }

            }
        }
    };

    @Override
    protected String getPageTag() {
        return null;
    }

}
