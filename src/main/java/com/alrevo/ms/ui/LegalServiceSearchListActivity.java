/*
 * Shows paged search results for one of several legal-service list categories, picked by the
 * "requestType" intent extra. Pressing search stores the typed keyword and starts the refresh
 * layout. The layout's refresh and load-more callbacks set pageIndex and call getData. getData
 * builds a category-specific request path from the encoded keyword and page number, fetches it as
 * a string through Retrofit, parses it and adds rows to dataList. A first page builds a new
 * adapter whose display mode depends on the category, later pages append rows and notify it, and
 * tapping a row opens a detail screen for that row's thread id.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.api.Constants;
import com.alrevo.ms.R;
import com.alrevo.ms.adapter.LegalServiceListAdapter;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.legalService.LegalServiceListEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 搜索结果列表
 */
public class LegalServiceSearchListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.search_contentId)
    EditText etSearchContent;
    @BindView(R.id.iv_search_del)
    ImageView ivSearchDel;
    @BindView(R.id.view_load_fail)
    LinearLayout viewLoadFail;
    @BindView(R.id.view_load_nodata)
    LinearLayout viewLoadNodata;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Holds this activity so the anonymous listeners and lambdas can pass it as a Context
     * directly.
     */
    private LegalServiceSearchListActivity instance;
    /**
     * Holds only the most recently parsed page; it is replaced on each successful response and
     * then copied into dataList.
     */
    private List<LegalServiceListEntity> dataList_temp = new ArrayList<>();
    /**
     * Rows gathered across all loaded pages; the adapter is built on this same list, and row click
     * positions index straight into it.
     */
    private List<LegalServiceListEntity> dataList = new ArrayList<>();
    /**
     * One-based page sent as the p parameter; the value 1 makes getData clear dataList first and
     * build a new adapter on success.
     */
    private int pageIndex = 1;
    private LegalServiceListAdapter mAdapter;
    /**
     * Category code that selects the request path in getData, the adapter mode and which detail
     * screen a row opens.
     */
    private int requestType;
    /**
     * Last submitted keyword; it changes only when the search button is pressed, so editing the
     * field alone does not change what refresh or load-more fetch.
     */
    private String searchContent = "";

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legal_service_search_list_activity);
        ButterKnife.bind(this);

        instance = this;
        init();
    }

    private void init() {
        // A missing extra defaults to 1, the first category in getData's switch.
        requestType = getIntent().getIntExtra("requestType", 1);

        viewLoadFail.setVisibility(View.GONE);
        viewLoadNodata.setVisibility(View.GONE);

        ProgressLayout headerView = new ProgressLayout(instance);
        headerView.setColorSchemeResources(R.color.basic);
        headerView.setBackgroundResource(R.color.white);
        refreshLayout.setHeaderView(headerView);
        BallPulseView bottomView = new BallPulseView(instance);
        bottomView.setAnimatingColor(getResources().getColor(R.color.basic));
        bottomView.setBackgroundResource(R.color.white);
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setEnableOverScroll(false);   //关闭下拉,上啦越界回弹
        // Both callbacks wait 1000 ms on the main thread before fetching; finishRefreshing and
        // finishLoadmore run as soon as getData has enqueued the request, not when its response
        // arrives.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Going back to page 1 makes getData clear dataList and replace the
                        // adapter.
                        pageIndex = 1;
                        getData();
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after the first page pageIndex is 1, so the next load-more
                        // requests p=2, and the one after that requests p=3.
                        pageIndex++;
                        getData();
                        refreshLayout.finishLoadmore();
                    }
                }, 1000);
            }
        });

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = null;
            // Rows in the Constants.LS_DFGLY category open a separate detail activity that gets no
            // requestType extra; every other category passes requestType along.
            if (requestType != Constants.LS_DFGLY) {
                intent = new Intent(instance, LegalServiceDetailActivity.class);
                intent.putExtra("requestType", requestType);
            } else {
                intent = new Intent(instance, LegelServiceDetailActivity_Dfg.class);
            }
            intent.putExtra("threadId", dataList.get(position).getThreadid());
            startActivity(intent);
        });

        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label also acts as a mode flag: onViewClicked compares it with "取消"
                // to choose between closing the screen and searching, so these strings must stay
                // in step with that check.
                if (s.length() > 0) {
                    tvSearch.setText("搜索");
                } else {
                    tvSearch.setText("取消");
                }
            }
        });
    }

    /**
     * 获取信息列表数据
     */
    private void getData() {
        // Clearing and notifying on page 1 removes the old rows from view while the new request is
        // in flight.
        if (pageIndex == 1) {
            dataList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        // Uri.encode percent-escapes the keyword so that spaces, ampersands and non-ASCII text do
        // not break the query string.
        String key = Uri.encode(searchContent);
        String uri = "";
        // Categories 3, 4 and 5 share one endpoint and send categoryid 1, 2 and 3; categories 11,
        // 12 and 13 send categoryid 0.
        switch (requestType) {
            case 1:
                uri = "https://app-api.legalinfo.example/homeapi/home/getnoticeList?key=" + key + "&p=" + pageIndex;
                break;
            case 2:
                uri = "https://app-api.legalinfo.example/homeapi/home/getwenshulist?key=" + key + "&p=" + pageIndex;
                break;
            case 3:
                uri = "https://app-api.legalinfo.example/homeapi/home/getshixinlist?key=" + key + "&p=" + pageIndex + "&categoryid=1";
                break;
            case 4:
                uri = "https://app-api.legalinfo.example/homeapi/home/getshixinlist?key=" + key + "&p=" + pageIndex + "&categoryid=2";
                break;
            case 5:
                uri = "https://app-api.legalinfo.example/homeapi/home/getshixinlist?key=" + key + "&p=" + pageIndex + "&categoryid=3";
                break;
            case 6:
                uri = "https://app-api.legalinfo.example/homeapi/home/getfinishcaselist?key=" + key + "&p=" + pageIndex;
                break;
            case 7:
                uri = "https://app-api.legalinfo.example/homeapi/home/getjudicialsalelist?key=" + key + "&p=" + pageIndex;
                break;
            case 8:
                uri = "https://app-api.legalinfo.example/homeapi/home/getguidecaselist?key=" + key + "&p=" + pageIndex;
                break;
            case 9:
                uri = "https://app-api.legalinfo.example/homeapi/home/getcourtemaillist?key=" + key + "&p=" + pageIndex;
                break;
            case 10:
                uri = "https://app-api.legalinfo.example/homeapi/home/getsusongguidlist?key=" + key + "&p=" + pageIndex;
                break;
            case 11:
                uri = "https://app-api.legalinfo.example/homeapi/home/getguidefilelist?key=" + key + "&p=" + pageIndex + "&categoryid=" + 0;
                break;
            case 12:
                uri = "https://app-api.legalinfo.example/homeapi/home/getruleslist?key=" + key + "&p=" + pageIndex + "&categoryid=" + 0;
                break;
            case 13:
                uri = "https://app-api.legalinfo.example/User/V5/GetLiuYanByTypeID?key=" + key + "&p=" + pageIndex + "&categoryid=" + 0;
                break;
            case 100:
                uri = "https://app-api.legalinfo.example/homeapi/home/getdocumenttemplatelist?key=" + key + "&p=" + pageIndex;
                break;
        }
        KLog.e("请求接口:" + uri);
        Call<String> call = CommonUtil.getRequestInterface("https://f-api.legalinfo.example/").getDataList(uri);
        // The call runs asynchronously, and Retrofit on Android delivers these callbacks on the
        // main thread, so the views can be changed here.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The body arrives as a raw String and is parsed by hand, first into a RootEntity
                // envelope and then into list rows.
                String dataModel = response.body();
                KLog.e("请求结果:" + dataModel);
                RootEntity root = JsonPaser.getObjectDatas(RootEntity.class, dataModel);
                // Success needs a parsed root whose code is the string "200"; a null root or any
                // other code shows the load-failure view.
                if (root != null && "200".equals(root.getCode())) {
                    dataList_temp = JsonPaser.getArrayDatas(LegalServiceListEntity.class, root.getData());
                    // Example: a search whose first page returns 15 rows adds them to the emptied
                    // dataList and builds a new adapter, and a load-more for page 2 appends its
                    // rows and only notifies.
                    if (pageIndex == 1) {
                        // Zero rows on page 1 show the no-data view and leave the previous adapter
                        // showing the now-empty list.
                        if (dataList_temp.size() < 1) {
                            viewLoadNodata.setVisibility(View.VISIBLE);
                        } else {
                            viewLoadNodata.setVisibility(View.GONE);
                            dataList.addAll(dataList_temp);
                            // Adapter mode is 1 for categories 10 and 100, 4 for 11, 3 for 13, and
                            // 2 for every other category.
                            switch (requestType) {
                                case 10:
                                case 100:
                                    mAdapter = new LegalServiceListAdapter(instance, dataList, 1);
                                    break;
                                case 11:
                                    mAdapter = new LegalServiceListAdapter(instance, dataList, 4);
                                    break;
                                case 13:
                                    mAdapter = new LegalServiceListAdapter(instance, dataList, 3);
                                    break;
                                default:
                                    mAdapter = new LegalServiceListAdapter(instance, dataList, 2);
                                    break;
                            }
                            listView.setAdapter(mAdapter);
                        }
                    } else {
                        // A later page that returns no rows adds nothing, but pageIndex has
                        // already moved past it.
                        dataList.addAll(dataList_temp);
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                } else {
                    viewLoadFail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network errors show the same failure view; tapping that view reloads from page 1
                // through onViewClicked.
                viewLoadFail.setVisibility(View.VISIBLE);
                KLog.e("请求失败:" + t.getMessage());
            }
        });
    }

    /**
     * Receives clicks from the four views that the binding class wires up.
     */
    @OnClick({R.id.iv_back, R.id.view_load_fail, R.id.tv_search, R.id.iv_search_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_load_fail:
                pageIndex = 1;
                viewLoadFail.setVisibility(View.GONE);
                // startRefresh triggers onRefresh, which fetches page 1 again after its delay.
                refreshLayout.startRefresh();
                break;
            case R.id.tv_search:
                // The label is "取消" only while the field is empty (set by the text watcher), and
                // in that state the button closes the screen instead of searching.
                if ("取消".equals(tvSearch.getText().toString())) {
                    finish();
                } else {
                    searchContent = etSearchContent.getText().toString();
                    // Blank input stops here with a toast; searchContent has already been
                    // overwritten, but no request is made.
                    if (CommonUtil.isEmpty(searchContent)) {
                        ToastUtil.shortToast(instance, "请输入搜索内容");
                        return;
                    }
                    // The search runs through onRefresh, so it fetches page 1 after the 1000 ms
                    // delay.
                    refreshLayout.startRefresh();
                }
                break;
            case R.id.iv_search_del:
                // Clearing the text fires afterTextChanged, which switches the button label back
                // to "取消".
                etSearchContent.setText("");
                break;
        }
    }
}
