/*
 * Shows one news channel as a pull-to-refresh list with an optional auto-advancing image gallery
 * header, and picks the request URL from the channel id passed in the fragment arguments. Data
 * moves from getData's asynchronous Retrofit callback, which parses the JSON into infoList_temp
 * and imgList, to mHandler. There the message code (1 first load, 2 refresh, 3 next page, 6 empty
 * first page, 0 failure) decides how the list and the loading, failure and no-data views change.
 * The first page of each channel is also cached through SerializeUtil. The gallery advances from a
 * Timer task that a watcher thread and the lifecycle methods pause and wake through the timeFlag
 * and timeCondition flags.
 */
package com.alrevo.ms.fragment;

import android.content.Context;
import android.content.Intent;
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

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.GalleryAdapter;
import com.alrevo.ms.adapter.NewsListAdapter;
import com.alrevo.ms.api.Constants;
import com.alrevo.ms.citylist.CityActivity;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.db.DataBaseHelper;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.bbsEntity.ImgAndTxtEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.news.NewsDataEntity;
import com.alrevo.ms.model.news.NewsImageEntity;
import com.alrevo.ms.model.news.NewsInfosEntity;
import com.alrevo.ms.ui.ImgPagerActivity_NewsList;
import com.alrevo.ms.ui.ThreadContentActivity;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.SerializeUtil;
import com.alrevo.ms.widget.CircleFlowIndicator;
import com.alrevo.ms.widget.FocusGallery;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class NewsChildFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {
    /**
     * Static, so every instance of this fragment shares it; onResume sets it false and the gallery
     * watcher thread resets it to true when it wakes the timer task.
     */
    public static boolean timeFlag = true;

    private MyListView mListView;
    private NewsListAdapter mAdapter;

    private LayoutInflater mLnflater;
    private FocusGallery headGallery;
    private CircleFlowIndicator indic;
    private TextView mHeadIamge, tv_chooseCity;
    private LinearLayout listLoading, loadFaillayout, loadNodata;
    /**
     * Items shown in the gallery header; replaced only when a first page is parsed.
     */
    private List<NewsInfosEntity> imgList = new ArrayList<>();
    /**
     * Rows the list adapter shows; after a first load or refresh it is the same object as the
     * batch just parsed, and load-more appends to it.
     */
    private List<NewsInfosEntity> infoList = new ArrayList<>();
    /**
     * The most recently parsed batch, or the restored cache; mHandler reads it to decide which
     * views to show.
     */
    private List<NewsInfosEntity> infoList_temp = new ArrayList<>();
    private RootEntity re = new RootEntity();
    /**
     * Last successful response body; onLoadMore takes the next page number from its page index.
     */
    private NewsDataEntity nde = new NewsDataEntity();
    private Thread timeThread = null;
    private GalleryAdapter galleryAdapter;
    /**
     * Volatile because the watcher thread reads it while onDestroy writes it on the main thread.
     */
    private volatile boolean isExit = false;
    /**
     * Static like timeFlag, so a newer instance that builds its gallery header replaces the task
     * seen by every instance.
     */
    public static ImageTimerTask timeTaks;
    private boolean isPrepared;//视图是否初始化完成
    private SQLiteDatabase db;
    private String channelid,channelname;

    public static final String TAG = "NewsChildFragment";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();


        // Opened once per fragment; only the local-area channel queries it, to map the area name
        // to a court code.
        db = new DataBaseHelper(mActivity, "CourtCity.db", null, Constants.DataVersion).getReadableDatabase();



        Bundle bundle = getArguments();
        // Without arguments both values fall back to empty strings, which match no special channel
        // and so use the generic category URL.
        if (bundle != null) {
            channelid = bundle.getString("channelid");
            channelname = bundle.getString("channelname");
        } else {
            channelid = "";
            channelname = "";
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLnflater = inflater;
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.ui_home_hot, container, false);
        initView(view);
        // Set before lazyLoad, which fetches only when the view exists and the fragment is
        // visible.
        isPrepared = true;
        lazyLoad();
        return view;
    }

    private void initView(View view) {
        tv_chooseCity = view.findViewById(R.id.tv_chooseCity);
        tv_chooseCity.setOnClickListener(this);
        // The city chooser is shown only for the local-area channel.
        if(Constants.CHANNEL_AREA.equals(channelid)){
            tv_chooseCity.setVisibility(View.VISIBLE);
        }
        listLoading = view.findViewById(R.id.view_loading);
        loadFaillayout = view.findViewById(R.id.view_load_fail);
        loadFaillayout.setOnClickListener(this);
        loadNodata = view.findViewById(R.id.view_load_nodata);
        mListView = view.findViewById(R.id.ListView_Home_Hot);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        // List positions count header rows before the data rows: the index is pos minus 2 when the
        // gallery header is present and pos minus 1 otherwise, so with a gallery, tapping position
        // 3 opens infoList item 1.
        mListView.setOnItemClickListener((arg0, arg1, pos, arg3) -> {
            if (imgList != null && imgList.size() > 0) {
                if (infoList.size() < pos - 1) {
                    return;
                }
            }
            NewsInfosEntity itemEntity = null;

            if (imgList != null && imgList.size() > 0) {
                itemEntity = infoList.get(pos - 2);
            } else {
                itemEntity = infoList.get(pos - 1);
            }

            ThreadDetail td = new ThreadDetail();
            td.setThreadID(itemEntity.getThreadid());
            td.setTitle(itemEntity.getTitle());
            // A non-empty support count is parsed with Integer.valueOf, so it must be decimal
            // text.
            if (!CommonUtil.isEmpty(itemEntity.getSupportnum())) {
                td.setDigCount(Integer.valueOf(itemEntity.getSupportnum()));
            }
            final List<ImgAndTxtEntity> contentList = new ArrayList<>();
            ImgAndTxtEntity imAndtxtEntity = new ImgAndTxtEntity();
            // 有图片时显示第一张图片
            if(itemEntity.getImgArrList()!=null && itemEntity.getImgArrList().size()>0){
                imAndtxtEntity.setImg(((NewsImageEntity) itemEntity.getImgArrList().get(0)).getImgsrc());
                td.setImgURL(((NewsImageEntity) itemEntity.getImgArrList().get(0)).getImgsrc());
            }

            contentList.add(imAndtxtEntity);
            td.setContentList(contentList);
             // The picture channel passes the whole entity to the image pager, the local-area
             // channel opens the thread screen directly with its own extras, and every other
             // channel goes through ActivityJumpControl.
             if(Constants.CHANNEL_TUJI.equals(channelid)){
                Intent i = new Intent(mActivity,ImgPagerActivity_NewsList.class);
                i.putExtra("NewsInfosEntity",itemEntity);
                startActivity(i);
            }else if(Constants.CHANNEL_AREA.equals(channelid)) {
                Intent i = new Intent(mActivity, ThreadContentActivity.class);
                i.putExtra("isid", "false");
                i.putExtra("thread", td);
                i.putExtra("fromWhere", "SearchResultActivity");
                startActivity(i);
            }else{
                ActivityJumpControl.getInstance(mActivity).gotoThreadDetailActivity(td);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Retry from the failure view repeats a first-page load with the loading view showing.
        if (view == loadFaillayout) {
            listLoading.setVisibility(View.VISIBLE);
            loadFaillayout.setVisibility(View.GONE);
            loadNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            getData(1, channelid, 1);
        }
        if(view == tv_chooseCity){
            Intent intent = new Intent(getActivity(), CityActivity.class);
            // Started through the parent fragment, so request code 2 and the chosen city are
            // delivered to the parent's onActivityResult, not to this fragment.
            getParentFragment().startActivityForResult(intent, 2);
        }
    }

    /**
     * Builds the gallery header once per list and starts its timing; mHandler only calls this when
     * the list has fewer than two header views.
     */
    private void initHeadImage() {
        View viewHoder = mLnflater.inflate(R.layout.hot_header, null);
        headGallery = viewHoder.findViewById(R.id.showpicture);
        timeTaks = new ImageTimerTask();
        // First tick after 5 seconds, then every 5 seconds; each tick asks the gallery to move one
        // item forward.
        autoGallery.scheduleAtFixedRate(timeTaks, 5000, 5000);
        // Polls every 1.5 seconds until onDestroy sets isExit; when onResume has cleared timeFlag
        // it releases the timer task that onPause left blocked.
        timeThread = new Thread() {
            @Override
            public void run() {
                while (!isExit) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Locks the same monitor the task waits on, which notifyAll requires.
                    synchronized (timeTaks) {
                        if (!timeFlag) {
                            // Reset when consumed, so one onResume causes exactly one wake-up.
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
        indic = viewHoder.findViewById(R.id.circleFlowIndicator1);
        mHeadIamge = viewHoder.findViewById(R.id.bbsHeadImageTitle);
        mListView.addHeaderView(viewHoder);
    }

    /**
     * Rebinds the gallery to imgList on each first load or refresh and resets the indicator and
     * title to the first image.
     */
    private void initImageData() {

        galleryAdapter = new GalleryAdapter(mActivity);
        galleryAdapter.setList(imgList);
        galleryAdapter.notifyDataSetChanged();
        headGallery.setAdapter(galleryAdapter);
        indic.count = imgList.size();
        if (indic.count == 1) {
            // With exactly one image the indicator dots are hidden but keep their space.
            indic.setVisibility(View.INVISIBLE);
        } else {
            indic.setVisibility(View.VISIBLE);
        }
        indic.setCurrentIndex(0);
        if (imgList.size()>0) {
            mHeadIamge.setText(imgList.get(0).getTitle());
        }
        headGallery.setOnItemClickListener((arg0, arg1, pos, arg3) -> {
            // Gallery positions are reduced modulo the image count, so position 7 with 3 images
            // opens image 1.
            NewsInfosEntity itemEntity=imgList.size() == 0 ? null : imgList.get(pos % imgList.size());

            ThreadDetail td = new ThreadDetail();
            td.setThreadID(itemEntity.getThreadid());
            td.setTitle(itemEntity.getTitle());
            if (!CommonUtil.isEmpty(itemEntity.getSupportnum())) {
                td.setDigCount(Integer.valueOf(itemEntity.getSupportnum()));
            }

            final List<ImgAndTxtEntity> contentList = new ArrayList<>();
            ImgAndTxtEntity imAndtxtEntity = new ImgAndTxtEntity();
            // 有图片时显示第一张图片
            if(itemEntity.getImgArrList()!=null && itemEntity.getImgArrList().size()>0){
                imAndtxtEntity.setImg(((NewsImageEntity) itemEntity.getImgArrList().get(0)).getImgsrc());
                td.setImgURL(((NewsImageEntity) itemEntity.getImgArrList().get(0)).getImgsrc());
            }

            contentList.add(imAndtxtEntity);
            td.setContentList(contentList);
            // Unlike the list, the gallery has no picture-channel branch: only the local-area
            // channel differs.
            if(Constants.CHANNEL_AREA.equals(channelid)) {
                Intent i = new Intent(mActivity, ThreadContentActivity.class);
                i.putExtra("isid", "false");
                i.putExtra("thread", td);
                i.putExtra("fromWhere", "SearchResultActivity");
                startActivity(i);
            }else{
                ActivityJumpControl.getInstance(mActivity).gotoThreadDetailActivity(td);
            }

        });
        headGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Keeps the indicator dot and the title below the gallery in step with the
                // selected image, using the same modulo mapping as clicks.
                if (imgList.size() != 0) {
                    indic.setCurrentIndex(pos % imgList.size());
                    mHeadIamge.setText(imgList.get(pos % imgList.size()).getTitle());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while a refresh runs; onLoad switches both gestures back on.
        mListView.setPullLoadEnable(false);
        // A refresh always starts again from page 1 and reports as message 2, which replaces the
        // list.
        getData(2, channelid, 1);
        mListView.addFooter();
    }

    @Override
    public void onLoadMore() {
        // The next page is the page index of the last response plus one, so a response with page
        // index "2" makes this request page 3.
        mListView.setPullRefreshEnable(false);
        if (infoList == null) {
            mListView.removeFooter(true);
            return;
        }
        getData(3, channelid, Integer.valueOf(nde.getPageindex()) + 1);
    }

    /**
     * Ends whichever pull gesture is active, stamps the refresh time as "yyyy-MM-dd HH:mm", and
     * re-enables both gestures.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            mListView.setRefreshTime(df.format(date));
        } catch (Exception e) {
            mListView.setRefreshTime("刚刚");
        }
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
    }

    /**
     * mLoadStatus is the message code sent back to mHandler on success, pageIndex is 1-based, and
     * channelid selects both the URL and which list in the response is read.
     */
    private void getData(final int mLoadStatus, String channelid, final int pageIndex) {

        String url=null;
        if("1".equals(channelid)){
             url = "https://f-api.alrevo.org/bbs/RecommendList.aspx?PageIndex="+pageIndex;
        }else if(Constants.CHANNEL_AREA.equals(channelid)){
            try {
                String court_code = "";
                Cursor cursor = db.rawQuery("select * from city where AreaName=?", new String[]{String.valueOf(channelname)});
                if (cursor != null) {
                    // If several rows match the area name, the last one's code is used; with no
                    // match the code stays empty.
                    while (cursor.moveToNext()) {
                        court_code = cursor.getString(cursor.getColumnIndex("text"));//法院编号
                        KLog.e(channelname + "  text:" + court_code);
                    }
                    cursor.close();
                }
                url = "https://f-api.alrevo.org/article/courtapp/get-article-list-by-location?system_court_id=" + court_code + "&pageindex=" + pageIndex;
            }catch (Exception e){
                e.printStackTrace();
            }

        }else if(Constants.CHANNEL_TUJI.equals(channelid)){
            url = "https://f-api.alrevo.org/article/courtapp/get-article-image-page?channelid="+channelid+"&pageindex="+pageIndex;

        }else if(Constants.CHANNEL_VIDEO.equals(channelid)){
            url = "https://v-api.alrevo.org/mobileappvideolist?channelID=8&pageIndex="+pageIndex;

        }else{
            url = "https://f-api.alrevo.org/article/courtapp/get-app-article-bycategory-page?channelid="+channelid+"&pageindex="+pageIndex;

        }
        KLog.e(channelname+"新闻列表url:"+url);

        // The full URL overrides the base URL given here, so the video host is reached the same
        // way.
        Call<String> stringCall = CommonUtil.getRequestInterface("https://f-api.alrevo.org/").getDataList(url);
        stringCall.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Runs on the main thread, as Retrofit's Android callbacks do, so writing the
                // shared lists here does not race with mHandler.
                String responese = response.body();
                re = JsonPaser.getObjectDatas(RootEntity.class, responese);
                if (re != null && "200".equals(re.getCode())) {
                    nde = JsonPaser.getObjectDatas(NewsDataEntity.class, re.getData());

                    // Each channel type returns its items under a different field: images, videos
                    // or thread infos.
                    if (Constants.CHANNEL_TUJI.equals(channelid)) {
                        infoList_temp = JsonPaser.getArrayDatas(NewsInfosEntity.class, nde.getImagelist());
                    } else if (Constants.CHANNEL_VIDEO.equals(channelid)) {
                        infoList_temp = JsonPaser.getArrayDatas(NewsInfosEntity.class, nde.getVideolist());

                    } else {
                        infoList_temp = JsonPaser.getArrayDatas(NewsInfosEntity.class, nde.getThread_infos());
                    }
                    for (int i = 0; i < infoList_temp.size(); i++) {
                        NewsInfosEntity itemEntity = infoList_temp.get(i);
                        List<NewsImageEntity> imgArrList = JsonPaser.getArrayDatas(NewsImageEntity.class, itemEntity.getImglist());
                        infoList_temp.get(i).setImgArrList(imgArrList);

                        // Picture-channel rows are forced to item type 9; the others get their
                        // type from CommonUtil.getNewsType.
                        if (Constants.CHANNEL_TUJI.equals(channelid)) {
                            infoList_temp.get(i).setItemType(9);
                        } else {
                            CommonUtil.getNewsType(itemEntity, infoList_temp.get(i));
                        }
                    }
                    // Only page 1 replaces the gallery images and writes both lists to the
                    // per-channel cache keys that getCacheData reads.
                    if (pageIndex == 1) {
                        imgList.clear();
                        imgList = JsonPaser.getArrayDatas(NewsInfosEntity.class, nde.getThread_images());
                        SerializeUtil.put(mActivity, imgList, "news_image_list" + channelid);
                        SerializeUtil.put(mActivity, infoList_temp, "news_list" + channelid);

                    }
                    mHandler.sendEmptyMessage(mLoadStatus);
                } else {
                    // A non-200 answer on page 1 shows the no-data view, while on a later page it
                    // is treated like a network failure.
                    if (pageIndex == 1) {
                        mHandler.sendEmptyMessage(6);
                    } else {
                        mHandler.sendEmptyMessage(0);
                    }
                }

            }
            @Override
            public void onFailure(Call<String> call, Throwable e) {
                mHandler.sendEmptyMessage(0);
                KLog.e("新闻列表fail："+e.getMessage());

            }
        });
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that builds the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // If a batch was parsed before, the current list stays visible and only the pull
                // state is reset. The failure view is shown when nothing is loaded at all.
                case 0:
                    mListView.removeFooter(true);
                    if (infoList_temp.size() > 0) {
                        listLoading.setVisibility(View.GONE);
                        loadFaillayout.setVisibility(View.GONE);
                        loadNodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        onLoad();
                    } else if (imgList.size() == 0 && infoList.size() == 0) {
                        listLoading.setVisibility(View.GONE);
                        loadFaillayout.setVisibility(View.VISIBLE);
                        loadNodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                    }
                    break;
                // First load; an empty batch disables both pull gestures so an empty list cannot
                // page.
                case 1:
                    try {
                        if (infoList_temp.size() > 0) {
                            infoList = infoList_temp;
                            mListView.setPullLoadEnable(true);
                            mListView.setPullRefreshEnable(true);
                        } else {
                            mListView.setPullLoadEnable(false);
                            mListView.setPullRefreshEnable(false);
                        }

                        if (imgList != null && imgList.size() > 0) {
                            // Guards against adding a second gallery header when the first page is
                            // loaded again.
                            if (mListView.getHeaderViewsCount() < 2) {
                                initHeadImage();
                            }
                            initImageData();

                        }

                        // A new adapter is bound rather than notified because infoList may now be
                        // a different object.
                        mAdapter = new NewsListAdapter(mActivity, infoList);
                        mListView.setAdapter(mAdapter);
                        listLoading.setVisibility(View.GONE);
                        loadFaillayout.setVisibility(View.GONE);
                        loadNodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Refresh replaces the rows with the new batch and rebuilds the adapter; the
                // gallery is not rebound here even though imgList was replaced.
                case 2:
                    infoList = infoList_temp;
                    mAdapter = new NewsListAdapter(mActivity, infoList);
                    mListView.setAdapter(mAdapter);
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    loadNodata.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    onLoad();
                    break;
                // Next page: rows are appended to the existing list, so notifying the current
                // adapter is enough.
                case 3:
                    infoList.addAll(infoList_temp);
                    mAdapter.notifyDataSetChanged();
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    loadNodata.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    onLoad();
                    break;
                // An empty or rejected first page shows the no-data view but leaves the list's own
                // visibility unchanged.
                case 6:
                    try {
                        mListView.removeFooter(true);
                        loadNodata.setVisibility(View.VISIBLE);
                        listLoading.setVisibility(View.GONE);
                        loadFaillayout.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reads the bundled raw news list resource one byte at a time and decodes it with the platform
     * default charset.
     */
    private String getRawNewsList(final Context context) {
        InputStream is = context.getResources().openRawResource(R.raw.newslist);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int i = -1;
        try {
            while ((i = is.read()) != -1) {
                baos.write(i);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return baos.toString();
    }

    /**
     * Position last requested by the timer task, one past the gallery's selection at that moment.
     */
    int gallerypisition = 0;

    /**
     * The timer runs on its own thread, so the selection change is posted here to run on the main
     * thread.
     */
    final Handler autoGalleryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                headGallery.setSelection(msg.getData().getInt("pos"));
            }
        }
    };

    Timer autoGallery = new Timer();

    @Override
    public void onResume() {
        super.onResume();
        // Signals the watcher thread, which on its next poll wakes a gallery task paused by
        // onPause.
        timeFlag = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timeTaks != null) {
            // The next timer tick blocks until the fragment resumes or is destroyed.
            timeTaks.timeCondition = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the watcher loop, cancels further ticks, then wakes a task that may be waiting so
        // the timer thread is not left blocked.
        isExit = true;
        autoGallery.cancel();
        if (timeTaks != null) {
            synchronized (timeTaks) {
                timeTaks.timeCondition = true;
                timeTaks.notifyAll();
            }
        }
    }

    @Override
    protected void stopPlay() {

    }

    public class ImageTimerTask extends TimerTask {
        /**
         * False while paused; run waits on this task's monitor until something sets it true and
         * calls notifyAll.
         */
        public volatile boolean timeCondition = true;

        public ImageTimerTask() {

        }


        @Override
        public void run() {
            synchronized (this) {
                // java.util.Timer runs every task on one thread, so while this waits later ticks
                // pile up, and at fixed rate they then run back to back.
                while (!timeCondition) {
                    try {
                        Thread.sleep(100);
                        this.wait();

                    } catch (InterruptedException e) {
                        // Clears the interrupt status and loops to check timeCondition again.
                        Thread.interrupted();
                    }

                }
            }

            try {
                // Moves one item forward; the gallery adapter and the modulo mappings handle
                // positions beyond the image count.
                int pos = headGallery.getSelectedItemPosition();
                gallerypisition = pos + 1;
                Message newMsg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("pos", gallerypisition);
                newMsg.setData(bundle);
                newMsg.what = 1;
                autoGalleryHandler.sendMessage(newMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void lazyLoad() {
        // Runs from onCreateView and from BaseFragment's visibility handling, so data is fetched
        // only when the view exists and the page is visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        //填充各控件的数据
        getData(1, channelid, 1);
    }

    /**
     * Shows the cached first page at once through message 1, then requests fresh data, which
     * replaces it when it arrives.
     */
    private void getCacheData() {
        List<NewsInfosEntity> cacheImgList = (List<NewsInfosEntity>) SerializeUtil.get(mActivity, "news_image_list"+channelid);

        if (cacheImgList != null && cacheImgList.size() > 0) {
            imgList.clear();
            imgList.addAll(cacheImgList);
        }
        List<NewsInfosEntity> cacheNewsList = (List<NewsInfosEntity>) SerializeUtil.get(mActivity, "news_list"+channelid);

        if (cacheNewsList != null && cacheNewsList.size() > 0) {
            infoList_temp.clear();
            infoList_temp.addAll(cacheNewsList);
        }

        // Without any cached rows nothing is drawn until the network request answers.
        if (imgList.size() > 0 || infoList_temp.size() > 0) {
            mHandler.sendEmptyMessage(1);
        }
        getData(1, channelid, 1);
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
