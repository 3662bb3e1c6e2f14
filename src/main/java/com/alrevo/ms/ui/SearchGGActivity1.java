/*
 * Searches published notices by keyword and shows the results a page at a time in a
 * pull-to-refresh list. getData builds the request URL from searchKey and pageIndex. Its callback
 * parses a page into sTempList and posts a code to mHandler, which replaces or appends the adapter
 * data and switches between the loading, failure, empty and list views. The search button, the
 * failure view, onRefresh and onLoadMore each set pageIndex before calling getData. onRefresh
 * turns off load-more and onLoadMore turns off refresh, and onLoad turns both back on. The first
 * load from onCreate runs with an empty key.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.SearchGGResultAdapter;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.searchEntity.SearchGGInfoEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公告查询: keyword search of published notices; a row opens AnnouncementDetailActivity.
 */
public class SearchGGActivity1 extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    private SearchGGActivity1 instance;
    private TextView back, title;
    private EditText et_search;
    private Button btn_search;
    private LinearLayout listLoading, loadFaillayout, loadNodata;
    private MyListView lv_search;
    private SearchGGResultAdapter mAdapter;
    /**
     * After a replace, sList is the same list object as the parsed page, so a later append adds
     * into that list.
     */
    private List<SearchGGInfoEntity> sList = new ArrayList<>();
    /**
     * The last page parsed by the callback, handed to mHandler through this field rather than
     * through the Message.
     */
    private List<SearchGGInfoEntity> sTempList = new ArrayList<>();
    private String searchKey = "";
    /**
     * 1-based page number. It is raised before a load-more request and lowered again when that
     * page comes back empty.
     */
    private int pageIndex = 1;

    /** 1/2 replace the list, 3 appends, 0 ends a pull, 6 empty first page. */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    // Codes 1 and 2 rebuild the adapter around the new page, discarding earlier
                    // pages.
                    sList = sTempList;
                    mAdapter = new SearchGGResultAdapter(instance, sList);
                    lv_search.setAdapter(mAdapter);
                    showList();
                    break;
                case 3:
                    // Appending needs mAdapter, which exists only after an earlier replace.
                    sList.addAll(sTempList);
                    mAdapter.notifyDataSetChanged();
                    showList();
                    break;
                case 0:
                    // Code 0 only ends the pull gestures and leaves the shown list untouched.
                    lv_search.removeFooter(true);
                    onLoad();
                    break;
                // Code 6 means the first page was empty or failed, so the no-data view replaces
                // the list.
                case 6:
                    lv_search.removeFooter(true);
                    loadNodata.setVisibility(View.VISIBLE);
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    lv_search.setVisibility(View.GONE);
                    onLoad();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gg_search1);
        instance = this;
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("公告查询");
        et_search = (EditText) findViewById(R.id.et_search);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        listLoading = (LinearLayout) findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
        loadFaillayout.setOnClickListener(this);
        loadNodata = (LinearLayout) findViewById(R.id.view_load_nodata);
        lv_search = (MyListView) findViewById(R.id.lv_search);
        lv_search.setPullLoadEnable(true);
        lv_search.setPullRefreshEnable(true);
        lv_search.setXListViewListener(this);
        lv_search.setOnItemClickListener((parent, view, position, id) -> {
            // 列表带头部，位置需减一
            if (position < 1 || position > sList.size()) {
                return;
            }
            Intent intent = new Intent(instance, AnnouncementDetailActivity.class);
            intent.putExtra("fromwhere", "SearchGGActivity1");
            intent.putExtra("threadId", sList.get(position - 1).getID());
            startActivity(intent);
        });
        getData(1);
    }

    private void showList() {
        listLoading.setVisibility(View.GONE);
        loadFaillayout.setVisibility(View.GONE);
        loadNodata.setVisibility(View.GONE);
        lv_search.setVisibility(View.VISIBLE);
        onLoad();
    }

    private void getData(final int mLoadStatus) {
        String url;
        try {
            // The key is URL-encoded as UTF-8, so "a b" is sent as "a+b". If encoding throws, the
            // load stops with no message.
            url = "https://app-api.notices.example/Notice/V5/SearchNotice?key=" + URLEncoder.encode(searchKey, "utf-8") + "&pageIndex=" + pageIndex;
        } catch (Exception e) {
            return;
        }
        KLog.e("公告查询:" + url);
        CommonUtil.getRequestInterface("https://app-api.notices.example/").getDataList(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                CommonRootEntity cre = JsonPaser.getObjectDatas(CommonRootEntity.class, response.body());
                // Only status "200" with at least one item counts as a page; any other reply falls
                // through to the empty handling.
                if (cre != null && "200".equals(cre.getStatus())) {
                    sTempList = JsonPaser.getArrayDatas(SearchGGInfoEntity.class, cre.getData());
                    if (sTempList.size() > 0) {
                        mHandler.sendEmptyMessage(mLoadStatus);
                        return;
                    }
                }
                // An empty first page posts 6 for the no-data view, and any later page posts 0. A
                // failed load-more then rolls the page back: if page 3 is empty, pageIndex returns
                // to 2, so the next pull asks for page 3 again.
                mHandler.sendEmptyMessage(pageIndex == 1 ? 6 : 0);
                if (mLoadStatus == 3) {
                    pageIndex--;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Code 0 ends the pulls, and the failure view is shown directly because Retrofit
                // delivers callbacks on the Android main thread.
                mHandler.sendEmptyMessage(0);
                listLoading.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.VISIBLE);
                loadNodata.setVisibility(View.GONE);
                lv_search.setVisibility(View.GONE);
                KLog.e("公告查询fail:" + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == btn_search) {
            // A new search needs a non-blank trimmed key, starts again at page 1, and replaces the
            // list through code 2.
            searchKey = et_search.getText().toString().trim();
            if (CommonUtil.isEmpty(searchKey)) {
                ToastUtil.shortToast(instance, "请输入关键字");
                return;
            }
            pageIndex = 1;
            listLoading.setVisibility(View.VISIBLE);
            getData(2);
        } else if (v == loadFaillayout) {
            // Retrying after a failure reloads page 1 of the current key through code 1.
            pageIndex = 1;
            listLoading.setVisibility(View.VISIBLE);
            loadFaillayout.setVisibility(View.GONE);
            getData(1);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // Load-more stays off until onLoad runs for this refresh.
        lv_search.setPullLoadEnable(false);
        getData(2);
        lv_search.addFooter();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; the callback rolls it back if the page is
        // empty.
        pageIndex++;
        lv_search.setPullRefreshEnable(false);
        getData(3);
    }

    private void onLoad() {
        lv_search.stopRefresh();
        lv_search.stopLoadMore();
        // Shows when the list was last loaded, as in "2024-01-31 09:05" form.
        lv_search.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        lv_search.setPullLoadEnable(true);
        lv_search.setPullRefreshEnable(true);
    }

    @Override
    protected String getPageTag() {
        return "SearchGGActivity1";
    }
}
