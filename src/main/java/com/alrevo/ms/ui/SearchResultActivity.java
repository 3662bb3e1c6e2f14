/*
 * Shows the server's paged search matches for the "searchContent" extra as thread rows that open
 * ThreadContentActivity. getData(page) requests one page. On a parsed reply it records pageIndex
 * and pageCount, then replaces the adapter list for page 1 or appends for later pages. Comparing
 * the two values decides whether the load-more footer stays. onRefresh and the failure view reload
 * page 1, while onLoadMore asks for pageIndex + 1 only while pages remain. The failure view
 * appears only for page 1 errors; a failed later page just ends the pull.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.HomeThreadListAdapter;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.bbsEntity.HomeThreadList;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;
import com.alrevo.ms.model.news.NewsDataEntity;
import com.alrevo.ms.model.news.NewsImageEntity;
import com.alrevo.ms.model.news.NewsInfosEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索结果: the server's matches for a keyword, paged.
 */
public class SearchResultActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {
    private static final String TAG = "SearchResultActivity";
    private ImageView iv_back;
    private LinearLayout listLoading, loadFaillayout, loadNodata;
    private MyListView lv_result;
    private HomeThreadListAdapter mAdapter;
    private String searchContent;
    /**
     * The last page whose reply parsed, so a failed load-more asks for the same next page again.
     */
    private int pageIndex = 1;
    /**
     * Total pages reported by the server, taken as 1 when the reply leaves it blank.
     */
    private int pageCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        searchContent = getIntent().getStringExtra("searchContent");
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(searchContent);
        listLoading = (LinearLayout) findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
        loadFaillayout.setOnClickListener(this);
        loadNodata = (LinearLayout) findViewById(R.id.view_load_nodata);
        lv_result = (MyListView) findViewById(R.id.lv_result);
        lv_result.setPullRefreshEnable(true);
        lv_result.setPullLoadEnable(true);
        lv_result.setXListViewListener(this);
        mAdapter = new HomeThreadListAdapter(this, lv_result);
        lv_result.setAdapter(mAdapter);
        // The list has one header row, so item positions are shifted by one.
        lv_result.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, ThreadContentActivity.class);
            intent.putExtra("isid", "false");
            // The adapter item is passed whole as the "thread" extra, with "isid" set to "false".
            intent.putExtra("thread", (ThreadDetail_Base) mAdapter.getItem(position - 1));
            intent.putExtra("fromWhere", "SearchResultActivity");
            startActivity(intent);
        });
        getData(1);
    }

    private void getData(final int page) {
        CommonUtil.getRequestInterface("https://f-api.alrevo.org/").searchNews(searchContent, page).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String body = response.body();
                KLog.e(TAG, "搜索结果:" + body);
                listLoading.setVisibility(View.GONE);
                RootEntity re = JsonPaser.getObjectDatas(RootEntity.class, body);
                // nde stays null when the body does not parse, the code is not "200", or the data
                // part does not parse.
                NewsDataEntity nde = re != null && "200".equals(re.getCode()) ? JsonPaser.getObjectDatas(NewsDataEntity.class, re.getData()) : null;
                if (nde == null) {
                    // A failed page 1 shows the failure view; a failed later page keeps the rows
                    // already shown.
                    if (page == 1) {
                        loadFaillayout.setVisibility(View.VISIBLE);
                    }
                    onLoad();
                    return;
                }
                pageIndex = page;
                // The count arrives as a string and is parsed as an integer, so "3" means three
                // pages.
                pageCount = CommonUtil.isEmpty(nde.getPagecount()) ? 1 : Integer.parseInt(nde.getPagecount());
                HomeThreadList list = new HomeThreadList();
                list.setDataList(toThreads(JsonPaser.getArrayDatas(NewsInfosEntity.class, nde.getThread_infos())));
                if (page == 1) {
                    mAdapter.setList(list);
                    // The no-data view is only shown for an empty first page; an empty later page
                    // just appends nothing.
                    loadNodata.setVisibility(list.getCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    mAdapter.appendList(list);
                }
                loadFaillayout.setVisibility(View.GONE);
                onLoad();
                // With pageCount 3, the footer stays after pages 1 and 2 and is removed after page
                // 3. true is passed only when that last page came from a load-more.
                if (pageIndex >= pageCount) {
                    lv_result.removeFooter(page > 1);
                } else {
                    lv_result.addFooter();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                KLog.e(TAG, "搜索fail:" + t.getMessage());
                listLoading.setVisibility(View.GONE);
                if (page == 1) {
                    loadFaillayout.setVisibility(View.VISIBLE);
                }
                onLoad();
            }
        });
    }

    /** Search items as the threads the detail screen opens; the first picture is the row image. */
    private ArrayList<ThreadDetail_Base> toThreads(List<NewsInfosEntity> infos) {
        // Each match becomes one ThreadDetail with its id, title, and source as the author name.
        // The post count is set only when given, and the image list is parsed from its own JSON
        // array. An empty input gives an empty list.
        ArrayList<ThreadDetail_Base> threads = new ArrayList<>();
        for (NewsInfosEntity info : infos) {
            ThreadDetail thread = new ThreadDetail();
            thread.setThreadID(info.getThreadid());
            thread.setTitle(info.getTitle());
            thread.setAuthorName(info.getNewsource());
            if (!CommonUtil.isEmpty(info.getPostcount())) {
                thread.setPostCount(Integer.parseInt(info.getPostcount()));
            }
            List<NewsImageEntity> imgs = JsonPaser.getArrayDatas(NewsImageEntity.class, info.getImglist());
            if (imgs.size() > 0) {
                thread.setImgURL(imgs.get(0).getImgsrc());
            }
            threads.add(thread);
        }
        return threads;
    }

    /**
     * Unlike the notice search, this does not change which pull gestures are enabled.
     */
    private void onLoad() {
        lv_result.stopRefresh();
        lv_result.stopLoadMore();
        lv_result.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
    }

    @Override
    public void onRefresh() {
        getData(1);
    }

    @Override
    public void onLoadMore() {
        // At the last page no request is sent; the footer is removed instead.
        if (pageIndex >= pageCount) {
            lv_result.removeFooter(true);
        } else {
            getData(pageIndex + 1);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == iv_back) {
            finish();
        } else if (v == loadFaillayout) {
            // Retry swaps the failure view for the loading view and reloads page 1.
            loadFaillayout.setVisibility(View.GONE);
            listLoading.setVisibility(View.VISIBLE);
            getData(1);
        }
    }

    @Override
    protected String getPageTag() {
        return TAG;
    }
}
