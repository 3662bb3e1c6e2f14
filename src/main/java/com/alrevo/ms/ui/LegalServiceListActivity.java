/*
 * Shows a paged, pull-to-refresh list of legal-service entries whose source endpoint is chosen by
 * an integer request type passed in the launching Intent. onCreate binds the views, init reads the
 * extras and wires the refresh layout, and the refresh layout's callbacks drive getData, which
 * builds a page URL from requestType, pageIndex and searchContent and fetches it asynchronously.
 * pageIndex and dataList are shared state: a page-1 request clears the list and rebuilds it with a
 * fresh adapter, while later pages append to it. Tapping a row opens the detail screen, and the
 * right title area opens the search screen, both carrying the same request type.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LegalServiceListActivity extends BaseActivity {
    /**
     * Holds this activity once onCreate runs, and serves as the Context for the views, adapters
     * and Intents created inside listeners.
     */
    private LegalServiceListActivity instance = null;


    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_title_r)
    LinearLayout llTitleR;
    @BindView(R.id.view_load_fail)
    LinearLayout viewLoadFail;
    @BindView(R.id.view_load_nodata)
    LinearLayout viewLoadNodata;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * The requestType extra read as a string; when it is non-empty it overrides the int extra
     * stored under the same key.
     */
    private String rooter_requestType;
    private int requestType;//请求类型
    private String showTitle;

    /**
     * Holds only the page most recently parsed in onResponse; its rows are copied into dataList,
     * which backs the adapter.
     */
    private List<LegalServiceListEntity> dataList_temp = new ArrayList<>();
    /**
     * Backs the adapter and the item-click lookup, so ListView positions index straight into it.
     */
    private List<LegalServiceListEntity> dataList = new ArrayList<>();
    private LegalServiceListAdapter mAdapter;
    /**
     * 1-based page number sent as the p query value; it is reset to 1 on refresh and on retry, and
     * incremented on load-more.
     */
    private int pageIndex = 1;
    private String searchContent = "";

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legal_service_list_activity);
        ButterKnife.bind(this);
        instance = this;
        init();
        // startRefresh fires the onRefresh listener set in init, so the first page loads through
        // the same path as a pull-to-refresh; init must run first or no listener is attached.
        refreshLayout.startRefresh();
    }

    private void init() {
        rooter_requestType = getIntent().getStringExtra("requestType");
        showTitle = getIntent().getStringExtra("showTitle");
        // The "requestType" key may arrive either as a string or as an int extra; a non-empty
        // string wins, otherwise the int is read with a default of 1. A non-numeric string makes
        // Integer.valueOf throw NumberFormatException here.
        if (CommonUtil.isEmpty(rooter_requestType)){
            requestType = getIntent().getIntExtra("requestType", 1);
        }else{
            requestType = Integer.valueOf(rooter_requestType);
        }
        title.setText(showTitle);

        // The right title area is the entry to the search screen; the failure and no-data overlays
        // start hidden until a response shows them.
        llTitleR.setVisibility(View.VISIBLE);
        viewLoadFail.setVisibility(View.GONE);
        viewLoadNodata.setVisibility(View.GONE);

        ProgressLayout header = new ProgressLayout(instance);
        header.setColorSchemeResources(R.color.basic);
        header.setBackgroundResource(R.color.white);
        refreshLayout.setHeaderView(header);
        BallPulseView bottomView = new BallPulseView(instance);
        bottomView.setAnimatingColor(getResources().getColor(R.color.basic));
        bottomView.setBackgroundResource(R.color.white);
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // After a one-second delay the page resets to 1 and getData is queued;
                // finishRefreshing runs right after the request is enqueued, not when its response
                // arrives.
                new Handler().postDelayed(() -> {
                    //这里执行数据刷新或加载等耗时操作
                    pageIndex = 1;
                    getData();
                    refreshLayout.finishRefreshing();
                }, 1000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> {
                    // pageIndex is advanced before getData so the next page is requested; the new
                    // rows are appended in onResponse.
                    pageIndex++;
                    getData();
                    refreshLayout.finishLoadmore();
                }, 1000);
            }
        });

        listView.setOnItemClickListener((parent, view1, position, id) -> {
            Intent intent = new Intent(instance, LegalServiceDetailActivity.class);
            intent.putExtra("requestType", requestType);
            // Passes the thread id of the tapped row to the detail screen, looked up by position
            // in dataList.
            intent.putExtra("threadId", dataList.get(position).getThreadid());
            startActivity(intent);
        });
    }

    private void getData() {
        // A page-1 request empties the list first and notifies any existing adapter, so stale rows
        // vanish before the response rebuilds the list.
        if (pageIndex == 1) {
            dataList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
        String url = "";
        // Each request type picks one endpoint path; types 3, 4 and 5 share one path and differ
        // only in categoryid 1, 2 or 3. Any other value leaves url empty. Example: requestType 4
        // with pageIndex 2 and an empty searchContent produces the shared path with key=, p=2 and
        // categoryid=2.
        switch (requestType) {
            case 1:
                url = "https://app-api.alrevo.org/homeapi/home/getnoticeList?key="+ searchContent +"&p=" + pageIndex;
                break;
            case 2:
                url = "https://app-api.alrevo.org/homeapi/home/getwenshulist?key="+ searchContent +"&p=" + pageIndex;
                break;
            case 3:
                url = "https://app-api.alrevo.org/homeapi/home/getshixinlist?key="+ searchContent +"&p=" + pageIndex + "&categoryid=1";
                break;
            case 4:
                url = "https://app-api.alrevo.org/homeapi/home/getshixinlist?key="+ searchContent +"&p=" + pageIndex + "&categoryid=2";
                break;
            case 5:
                url = "https://app-api.alrevo.org/homeapi/home/getshixinlist?key="+ searchContent +"&p=" + pageIndex + "&categoryid=3";
                break;
            case 6:
                url = "https://app-api.alrevo.org/homeapi/home/getfinishcaselist?key="+ searchContent +"&p=" + pageIndex;
                break;
            case 7:
                url = "https://app-api.alrevo.org/homeapi/home/getjudicialsalelist?key="+ searchContent +"&p=" + pageIndex;
                break;
            case 8:
                url = "https://app-api.alrevo.org/homeapi/home/getguidecaselist?key="+ searchContent +"&p=" + pageIndex;
                break;
            case 9:
                url = "https://app-api.alrevo.org/homeapi/home/getcourtemaillist?key="+ searchContent +"&p=" + pageIndex;
                break;
            case 100:
                url = "https://app-api.alrevo.org/homeapi/home/getdocumenttemplatelist?key="+ searchContent +"&p=" + pageIndex;
                break;
        }
        KLog.e("请求接口:" + url);

        // The call is enqueued, so getData returns at once and the list is updated later in the
        // callback.
        Call<String> callB = CommonUtil.getRequestInterface("https://f-api.alrevo.org/").getDataList(url);
        callB.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String responseB = response.body();
                KLog.e("请求结果:" + responseB);
                // A body that cannot be parsed into a RootEntity shows the failure overlay and
                // stops, leaving the current rows as they were.
                RootEntity rootEntity = JsonPaser.getObjectDatas(RootEntity.class, responseB);
                if (rootEntity == null) {
                    viewLoadFail.setVisibility(View.VISIBLE);
                    return;
                }
                String state = rootEntity.getCode();
                // Only the code "200" counts as success; any other code shows the failure overlay.
                if ("200".equals(state)) {
                    dataList_temp = JsonPaser.getArrayDatas(LegalServiceListEntity.class, rootEntity.getData());
                    // Page 1 either shows the no-data overlay when empty, or fills dataList and
                    // installs a new adapter in mode 2 for every type except Constants.LS_WSMB,
                    // which gets mode 1.
                    if (pageIndex == 1){ //第一页
                        if (dataList_temp.size()<1){//无数据
                            viewLoadNodata.setVisibility(View.VISIBLE);
                        }else{
                            viewLoadNodata.setVisibility(View.GONE);
                            dataList.addAll(dataList_temp);
                            if (requestType != Constants.LS_WSMB) {
                                mAdapter = new LegalServiceListAdapter(instance, dataList, 2);
                            }else{
                                mAdapter = new LegalServiceListAdapter(instance, dataList, 1);
                            }
                            listView.setAdapter(mAdapter);
                        }
                    }else{
                        // Later pages append to dataList and refresh the existing adapter; an
                        // empty later page changes nothing visible.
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
                // Network or conversion failures only show the failure overlay; rows already on
                // screen stay.
                viewLoadFail.setVisibility(View.VISIBLE);
                KLog.e("请求失败:" + t.getMessage());
            }
        });
    }

    /**
     * Tapping the failure overlay hides it and restarts from page 1 through startRefresh, which
     * ends in the onRefresh listener.
     */
    @OnClick({R.id.back, R.id.ll_title_r, R.id.view_load_fail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll_title_r:
                // The search screen is passed the same request type as this list.
                Intent intent = new Intent(instance,LegalServiceSearchListActivity.class);
                intent.putExtra("requestType", requestType);
                startActivity(intent);
                break;
            case R.id.view_load_fail:
                pageIndex = 1;
                viewLoadFail.setVisibility(View.GONE);
                refreshLayout.startRefresh();
                break;
        }
    }
}
