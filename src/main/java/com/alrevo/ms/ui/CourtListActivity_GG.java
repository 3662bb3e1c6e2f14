/*
 * Lets the user pick a court, either from stored history or from paged keyword search results
 * fetched over HTTP, and returns the choice to the caller with result code 2 and
 * "CourtName"/"CourtId" extras. Search, retry, pull-to-refresh and load-more each set pageIndex
 * and call getCourtList with a status code. The response callback parses the page into cTempList
 * and posts that code to mHandler, which replaces or extends cList and switches among the loading,
 * empty, failure and list layouts. Codes 0 and 6 mark a failed request or the end of the data.
 */
package com.alrevo.ms.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.ggEntity.CourtListEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.CourtHistoryUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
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
 * 法院列表选择
 * 1，正常列表
 * 2，搜索框输入法院
 */
public class CourtListActivity_GG extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
    /**
     * Static handle on this activity, used as the Context for adapters, toasts and history
     * storage.
     */
    public static CourtListActivity_GG instance;
    private TextView back, title;
    private MyListView lv_court_search;
    private EditText et_court;
    private Button btn_search;
    /**
     * One-based page number sent as "pageindex"; search, refresh and retry reset it to 1 and
     * load-more increments it. The response callback reads the current value, which belongs to the
     * latest request.
     */
    private int pageIndex = 1;
    private CourtListAdapter mAdapter;
    private LinearLayout listLoading, loadNodata, loadFaillayout;
    /**
     * cList backs the search list on screen, and item clicks read from it by position; cTempList
     * holds the page most recently parsed by the callback.
     */
    private List<CourtListEntity> cList = new ArrayList<>();
    private List<CourtListEntity> cTempList = new ArrayList<>();
    private String searchKey;
    /** 历史记录 */
    private List<CourtListEntity> chistoryList=new ArrayList<>();
    private ListView lv_court_history;

    /**
     * Codes: 1 replaces the list without stopping the pull indicators (retry), 2 replaces it and
     * stops them (search or refresh), 3 appends a page, 0 stops the indicators and drops the
     * footer, and 6 shows the empty layout.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // cList takes the parsed list itself, not a copy, so the two fields refer to
                    // one list until the next response assigns a new cTempList.
                    cList = cTempList;
                    mAdapter = new CourtListAdapter(instance, cList);
                    lv_court_search.setAdapter(mAdapter);
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    loadNodata.setVisibility(View.GONE);
                    lv_court_search.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    cList = cTempList;
                    mAdapter = new CourtListAdapter(instance, cList);
                    lv_court_search.setAdapter(mAdapter);
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    loadNodata.setVisibility(View.GONE);
                    lv_court_search.setVisibility(View.VISIBLE);
                    onLoad();
                    break;
                case 3:
                    // The adapter already wraps cList, so notifying it is enough to show the
                    // appended rows.
                    cList.addAll(cTempList);
                    mAdapter.notifyDataSetChanged();
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    loadNodata.setVisibility(View.GONE);
                    lv_court_search.setVisibility(View.VISIBLE);
                    onLoad();
                    break;
                case 0:
                    // Removing the footer stops further load-more pulls after an error or the last
                    // page; onRefresh adds it back.
                    lv_court_search.removeFooter(true);
                    onLoad();
                    break;
                case 6:
                    lv_court_search.removeFooter(true);
                    loadNodata.setVisibility(View.VISIBLE);
                    lv_court_search.setVisibility(View.GONE);
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_court_list_gg);
        instance = this;
        init();
        // 设置历史记录的数据
        CourtHistoryUtil.create(instance);
        chistoryList=CourtHistoryUtil.getAll(instance);
        if(chistoryList==null||chistoryList.size()<=0){
            lv_court_history.setVisibility(View.GONE);
        }else{
            lv_court_history.setVisibility(View.VISIBLE);
            lv_court_history.setAdapter(new CourtListAdapter(instance,chistoryList));
        }
    }

    /**
     * 初始化控件
     */
    private void init() {
        title = (TextView) findViewById(R.id.title);
        title.setText("选择法院");
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        et_court = (EditText) findViewById(R.id.et_court);
        btn_search = (Button) findViewById(R.id.btn_search);
        btn_search.setOnClickListener(this);
        lv_court_history=(ListView)findViewById(R.id.lv_court_history);
        lv_court_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // History positions map straight onto chistoryList, without the offset the search
                // list applies.
                Intent intent=new Intent();
                intent.putExtra("CourtName",chistoryList.get(position).getCourtname());
                intent.putExtra("CourtId", chistoryList.get(position).getCourtcode());
                setResult(2,intent);
                finish();
            }
        });
        listLoading = (LinearLayout) findViewById(R.id.view_loading);
        listLoading.setVisibility(View.GONE);
        loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
        loadFaillayout.setOnClickListener(this);
        loadNodata = (LinearLayout) findViewById(R.id.view_load_nodata);
        lv_court_search = (MyListView) findViewById(R.id.lv_court_search);
        // onRefresh and onLoadMore each switch off the other pull, and onLoad switches both back
        // on, so a refresh and a load-more never run together.
        lv_court_search.setPullLoadEnable(true);
        lv_court_search.setPullRefreshEnable(true);
        lv_court_search.setXListViewListener(this);
        lv_court_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表带头部，位置需减一
                Intent intent = new Intent();
                intent.putExtra("CourtName", cList.get(position - 1).getCourtname());
                intent.putExtra("CourtId", cList.get(position - 1).getCourtcode());
                setResult(2, intent);
                finish();
            }
        });
    }

    /**
     * 获取法院列表
     */
    private void getCourtList(final int mLoadStatus) {
        // Only the first page shows the full-screen loading view; later pages rely on the list
        // footer.
        if (pageIndex == 1) {
            listLoading.setVisibility(View.VISIBLE);
        }
        // The keyword is URL-encoded, e.g. pageIndex 2 and key "a b" give
        // "...pageindex=2&key=a%20b".
        String url = "https://app-api.alrevo.org/Notice/V5/CourtList?pageindex=" + pageIndex + "&key=" + Uri.encode(searchKey);
        CommonUtil.getRequestInterface("https://f-api.alrevo.org/").getDataList(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit delivers callbacks on the Android main thread, so views can be changed
                // here.
                listLoading.setVisibility(View.GONE);
                try {
                    String result = response.body();
                    KLog.e(pageIndex + "----法院列表:" + result);
                    CommonRootEntity cre = JsonPaser.getObjectDatas(CommonRootEntity.class, result);
                    // A body status of "200" means success and the page goes to the handler under
                    // the caller's code. Any other status shows the empty layout on page 1 (code
                    // 6) and only ends loading on later pages (code 0).
                    if ("200".equals(cre.getStatus())) {
                        cTempList = JsonPaser.getArrayDatas(CourtListEntity.class, cre.getData());
                        mHandler.sendEmptyMessage(mLoadStatus);
                    } else {
                        if (pageIndex == 1) {
                            mHandler.sendEmptyMessage(6);
                        } else {
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse or null-body failure is reported as code 0. On page 1 the failure
                    // layout replaces the list; on later pages the current list stays.
                    mHandler.sendEmptyMessage(0);
                    if (pageIndex == 1) {
                        loadFaillayout.setVisibility(View.VISIBLE);
                        loadNodata.setVisibility(View.GONE);
                        lv_court_search.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure shows the failure layout for any page, hiding the list already
                // loaded; tapping it restarts from page 1.
                mHandler.sendEmptyMessage(0);
                listLoading.setVisibility(View.GONE);
                loadFaillayout.setVisibility(View.VISIBLE);
                loadNodata.setVisibility(View.GONE);
                lv_court_search.setVisibility(View.GONE);
                KLog.e("法院列表fail:" + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == btn_search) {
            // History is hidden once a search starts and is not shown again.
            lv_court_history.setVisibility(View.GONE);
            // 隐藏键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(instance.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchKey = et_court.getText().toString().trim();
            // An empty keyword after trimming shows a toast and sends no request.
            if (CommonUtil.isEmpty(searchKey)) {
                ToastUtil.shortToast(instance, "请输入关键字");
                return;
            } else {
                pageIndex = 1;
                getCourtList(2);
            }
        } else if (v == loadFaillayout) {
            // Retry restarts at page 1 with code 1, so the list is replaced without touching the
            // pull indicators.
            pageIndex = 1;
            listLoading.setVisibility(View.VISIBLE);
            loadFaillayout.setVisibility(View.GONE);
            loadNodata.setVisibility(View.GONE);
            lv_court_search.setVisibility(View.GONE);
            getCourtList(1);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        lv_court_search.setPullLoadEnable(false);
        getCourtList(2);
        // Adds back the footer that codes 0 and 6 remove, so load-more works again after a
        // refresh.
        lv_court_search.addFooter();
    }

    @Override
    public void onLoadMore() {
        // The next page number is counted before the request is sent; a refresh resets it to 1.
        pageIndex++;
        lv_court_search.setPullRefreshEnable(false);
        getCourtList(3);
    }

    /**
     * 停止刷新,记录刷新时间
     */
    private void onLoad() {
        // Ends both pull indicators, stamps the refresh time as "yyyy-MM-dd HH:mm" (or the fixed
        // text if formatting throws), then re-enables both pulls.
        lv_court_search.stopRefresh();
        lv_court_search.stopLoadMore();
        Date date = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            lv_court_search.setRefreshTime(df.format(date));
        } catch (Exception e) {
            lv_court_search.setRefreshTime("刚刚");
        }

        lv_court_search.setPullLoadEnable(true);
        lv_court_search.setPullRefreshEnable(true);
    }

    /**
     * Keeps the list it is given by reference, so rows added to that list appear after
     * notifyDataSetChanged. It reuses convertView and inflates a row only when none is supplied.
     */
    class CourtListAdapter extends BaseAdapter {
        LayoutInflater inflater;
        List<CourtListEntity> list;

        CourtListAdapter(Context context, List<CourtListEntity> list) {
            inflater = LayoutInflater.from(context);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id; no court code is used here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_1tv, null);
            }
            TextView tv_court = (TextView) convertView.findViewById(R.id.tv_court);
            tv_court.setText(list.get(position).getCourtname());
            return convertView;
        }

    }

    @Override
    protected String getPageTag() {
        return null;
    }
}
