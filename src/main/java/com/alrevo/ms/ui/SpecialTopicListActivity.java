/*
 * Shows a paged list of special topics, fetched from the server, in a pull-to-refresh
 * RecyclerView. onCreate sets up the list and refresh layout and then starts a refresh. After a
 * 1.5 second delay, the refresh and load-more listeners set pageIndex and call getSpecialList. Its
 * asynchronous reply parses each topic and the topic's nested UI list, then replaces the data on
 * page 1 or appends it otherwise. pageIndex, dataList and recAdapter are shared by these
 * callbacks. Failed or non-200 replies show the fail view, and tapping that view restarts from
 * page 1.
 */
package com.alrevo.ms.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.SpecialTopicListAdapter;
import com.alrevo.ms.commontools.AppManager;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.specialTopic.SpecialTopicDataEntity;
import com.alrevo.ms.model.specialTopic.SpecialTopicUIListEntity;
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

//专题列表界面
public class SpecialTopicListActivity extends BaseActivity {

    @BindView(R.id.back) TextView back;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.view_load_nodata) LinearLayout viewLoadNodata;
    @BindView(R.id.view_load_fail) LinearLayout viewLoadFail;
    @BindView(R.id.refresh_layout) TwinklingRefreshLayout refreshLayout;

    /**
     * Root of the last parsed reply, overwritten by every response.
     */
    private CommonRootEntity cre = new CommonRootEntity();
    /**
     * dataList_temp holds the parse result for one page. dataList collects the pages and is the
     * list the adapter is built on, so it is changed in place rather than replaced.
     */
    private List<SpecialTopicDataEntity> dataList_temp = new ArrayList<>();
    private List<SpecialTopicDataEntity> dataList = new ArrayList<>();

    private SpecialTopicListAdapter recAdapter;
    /**
     * The 1-based page number sent as p. A refresh resets it to 1, and load-more increments it
     * before the request.
     */
    private int pageIndex = 1;
    private SpecialTopicListActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_topic_list_activity);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        instance = this;
        init();
        // startRefresh fires the onRefresh listener set in init, so the first page loads through
        // the same delayed path as a manual pull.
        refreshLayout.startRefresh();
    }

    private void init() {
        title.setText(getIntent().getStringExtra("title"));
        viewLoadFail.setVisibility(View.GONE);
        viewLoadNodata.setVisibility(View.GONE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        ProgressLayout headerView = new ProgressLayout(instance);
        headerView.setColorSchemeResources(R.color.basic);
        headerView.setBackgroundResource(R.color.white);
        refreshLayout.setHeaderView(headerView);
        BallPulseView bottomView = new BallPulseView(instance);
        bottomView.setAnimatingColor(getResources().getColor(R.color.basic));
        bottomView.setBackgroundResource(R.color.white);
        refreshLayout.setBottomView(bottomView);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setEnableOverScroll(false);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The delayed task runs on the main thread. finishRefreshing is called right after
                // the request is queued, so the header closes before the reply arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    getSpecialList();
                    refreshLayout.finishRefreshing();
                }, 1500);
            }
            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> {
                    // pageIndex is advanced before the request, and onFailure steps it back so the
                    // next load-more asks for the same page. Example: loading page 3 fails,
                    // pageIndex returns to 2, and the next pull requests 3 again.
                    pageIndex++;
                    getSpecialList();
                    refreshLayout.finishLoadmore();
                }, 1500);
            }
        });
    }

    private void getSpecialList() {
        // dataList is cleared when the page-1 reply comes back, not when it is requested.
        final int requestedPage = pageIndex;
        String url = "https://app-api.newsportal.example/Meeting/V5/SpeicalList?p="+pageIndex;
        Call<String> call = CommonUtil.getRequestInterface("https://app-api.newsportal.example/").getDataList(url);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String str = response.body();
                KLog.e("专题列表===" + str);
                cre = JsonPaser.getObjectDatas(CommonRootEntity.class, str);
                // A reply counts as success only when it parses and its status is the string
                // "200"; any other reply shows the fail view.
                if (cre != null && "200".equals(cre.getStatus())) {
                    dataList_temp = JsonPaser.getArrayDatas(SpecialTopicDataEntity.class, cre.getData());

                    if (dataList_temp != null && dataList_temp.size() > 0) {
                        for (int i = 0; i < dataList_temp.size(); i++) {
                            // Each topic's raw UI list is parsed into its own entity list, and the
                            // topic is changed in place before it is added.
                            dataList_temp.get(i).setUiArrayList(JsonPaser.getArrayDatas(SpecialTopicUIListEntity.class,  dataList_temp.get(i).getUiList()));
                        }
                    }

                    // When page 1 has rows, a new adapter is built over dataList. An empty page 1
                    // leaves the list cleared, refreshes any existing adapter and shows the
                    // no-data view.
                    if (pageIndex == 1) {
                        dataList.clear();
                        if (dataList_temp != null && dataList_temp.size() >= 1) {
                            dataList.addAll(dataList_temp);
                            recAdapter = new SpecialTopicListAdapter(instance, dataList);
                            recyclerView.setAdapter(recAdapter);
                        } else {
                            if (recAdapter != null) {
                                recAdapter.notifyDataSetChanged();
                            }
                            viewLoadNodata.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Later pages append to the same list the adapter holds, so
                        // notifyDataSetChanged is enough; a null page adds nothing.
                        if (dataList_temp != null) {
                            dataList.addAll(dataList_temp);
                        }
                        // 首页无数据时尚未创建适配器
                        if (recAdapter != null) {
                            recAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    viewLoadFail.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only a load-more failure rolls back, and only when no newer refresh or load-more
                // has changed pageIndex. A page-1 failure leaves it at 1.
                if (requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex--;
                }
                viewLoadFail.setVisibility(View.VISIBLE);
                KLog.e("请求失败:" + t.getMessage());
            }
        });
    }

    @Override
    protected String getPageTag() {
        return null;
    }

    @OnClick({R.id.back, R.id.view_load_fail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.view_load_fail:
                // The page is reset to 1 and the fail view hidden before startRefresh, so the
                // retry behaves like a fresh pull.
                pageIndex = 1;
                viewLoadFail.setVisibility(View.GONE);
                refreshLayout.startRefresh();
                break;
        }
    }
}
