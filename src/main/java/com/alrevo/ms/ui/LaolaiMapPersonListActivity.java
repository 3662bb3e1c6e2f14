/*
 * Lists defaulters in a pull-to-refresh list. The rows come from the "personList" extra, or from
 * the server page by page when that extra is absent or empty. The first automatic refresh or a
 * pull resets pageIndex to 1 and calls getData, and a load-more raises pageIndex and calls it
 * again. Each answer appends to dataList, the same list the adapter shows. Tapping a row opens
 * LegalServiceDetailActivity with that row's thread id.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.LegalServiceListAdapter;
import com.alrevo.ms.api.Constants;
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

/** 失信人列表: the persons handed over in personList, or else the defaulter list from the server (paged). */
public class LaolaiMapPersonListActivity extends BaseActivity implements View.OnClickListener {
    private TextView back;
    private LinearLayout viewLoadFail, viewLoadNodata;
    private ListView listView;
    private TwinklingRefreshLayout refreshLayout;

    /**
     * Same object as this; used as the Context for the header, footer, adapter and intents built
     * inside listeners.
     */
    private LaolaiMapPersonListActivity instance;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced;
     * notifyDataSetChanged then redraws it.
     */
    private List<LegalServiceListEntity> dataList = new ArrayList<>();
    private LegalServiceListAdapter mAdapter;
    /**
     * Server page to ask for next; 1 rebuilds the list, higher values append to it.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legal_service_list_activity);
        instance = this;
        ((TextView) findViewById(R.id.title)).setText("失信人列表");
        back = (TextView) findViewById(R.id.back);
        viewLoadFail = (LinearLayout) findViewById(R.id.view_load_fail);
        viewLoadNodata = (LinearLayout) findViewById(R.id.view_load_nodata);
        listView = (ListView) findViewById(R.id.listView);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.refresh_layout);
        back.setOnClickListener(this);
        viewLoadFail.setOnClickListener(this);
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
                // Both handlers wait one second, then set pageIndex and queue the request; the
                // indicator is closed right after queueing, before the answer arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 1;
                    getData();
                    refreshLayout.finishRefreshing();
                }, 1000);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(() -> {
                    pageIndex++;
                    getData();
                    refreshLayout.finishLoadmore();
                }, 1000);
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(instance, LegalServiceDetailActivity.class);
            intent.putExtra("requestType", Constants.LS_SXBZXR);
            // position indexes dataList directly, which matches the shown rows because the adapter
            // uses the same list.
            intent.putExtra("threadId", dataList.get(position).getThreadid());
            startActivity(intent);
        });

        List<LegalServiceListEntity> personList = (List<LegalServiceListEntity>) getIntent().getSerializableExtra("personList");
        mAdapter = new LegalServiceListAdapter(instance, dataList, 2);
        listView.setAdapter(mAdapter);
        // A passed-in list is shown as it is and pulling is switched off, so getData is never
        // called for it.
        if (personList != null && personList.size() > 0) {
            dataList.addAll(personList);
            mAdapter.notifyDataSetChanged();
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadmore(false);
        } else {
            // Shows the header and fires onRefresh, which loads page 1 after its delay.
            refreshLayout.startRefresh();
        }
    }

    private void getData() {
        // The key is left empty, so no keyword filter is sent; p carries the 1-based page.
        String url = "https://app-api.alrevo.org/homeapi/home/getshixinlist?key=&p=" + pageIndex;
        KLog.e("请求接口:" + url);
        CommonUtil.getRequestInterface("https://f-api.alrevo.org/").getDataList(url).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                RootEntity root = JsonPaser.getObjectDatas(RootEntity.class, response.body());
                // A missing or unparseable body, or a code other than "200", shows the retry view
                // and leaves the shown rows as they were.
                if (root == null || !"200".equals(root.getCode())) {
                    viewLoadFail.setVisibility(View.VISIBLE);
                    return;
                }
                List<LegalServiceListEntity> list = JsonPaser.getArrayDatas(LegalServiceListEntity.class, root.getData());
                // Only page 1 replaces the list and decides the empty view. For example, a page 1
                // with 0 rows shows it, while a later empty page just adds nothing.
                if (pageIndex == 1) {
                    dataList.clear();
                    viewLoadNodata.setVisibility(list.size() < 1 ? View.VISIBLE : View.GONE);
                }
                dataList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                viewLoadFail.setVisibility(View.VISIBLE);
                KLog.e("请求失败:" + t.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            finish();
        } else if (v == viewLoadFail) {
            // Retry restarts from page 1 through the same refresh path as a pull.
            pageIndex = 1;
            viewLoadFail.setVisibility(View.GONE);
            refreshLayout.startRefresh();
        }
    }

    @Override
    protected String getPageTag() {
        return null;
    }
}
