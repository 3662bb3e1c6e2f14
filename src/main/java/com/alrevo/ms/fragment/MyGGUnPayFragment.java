/*
 * Loads the user's unpaid notices page by page into a pull-to-refresh list. Each request posts a
 * load-status code to mHandler, which replaces or extends the list. An empty reply ends the pull
 * or shows the no-data pane. The row adapter keeps checked entries in its static ggMap and
 * messages the static changeUIHandler, which recomputes the total and the comma-joined NoticeID
 * string that the pay button sends to PayActivity. Loading starts only once the views exist and
 * the isVisible flag is set.
 */
package com.alrevo.ms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.MyGGAdapter;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.ggEntity.MyApplyEntity;
import com.alrevo.ms.ui.AnnouncementDetailActivity;
import com.alrevo.ms.ui.ApplyGGActivity1;
import com.alrevo.ms.ui.PayActivity;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 待付款公告: checked rows are paid together through PayActivity.
 */
public class MyGGUnPayFragment extends BaseFragment implements View.OnClickListener,
        XListView.IXListViewListener {

    /** MyGGAdapter sends 0 whenever a row's checkbox changes. */
    public static Handler changeUIHandler;

    private LinearLayout listLoading, loadFaillayout, loadNodata;
    private MyListView mListView;
    private TextView tv_total;
    private Button btn_pay;
    private MyGGAdapter mAdapter;
    /**
     * maList backs the adapter, and maTempList holds the page just parsed in the callback until
     * mHandler adopts or appends it.
     */
    private List<MyApplyEntity> maList = new ArrayList<MyApplyEntity>();
    private List<MyApplyEntity> maTempList = new ArrayList<MyApplyEntity>();
    private CommonRootEntity cre = new CommonRootEntity();
    /**
     * A page number counted from 1. Refresh and retry reset it, and load-more increments it before
     * its request.
     */
    private int pageIndex = 1;
    /**
     * total and noticeIds are rewritten only by countTotal, and the pay button sends both.
     */
    private double total;
    private String noticeIds = "";
    /**
     * Set once the views exist, so lazyLoad never runs against null views.
     */
    private boolean isPrepared;

    /** Same codes as MyGGPayFragment: 1/2 replace, 3 append, 0 end a pull, 6 empty first page. */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A reply that comes after the screen was left has no list to fill.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    mListView.removeFooter(true);
                    onLoad();
                    break;
                case 1:
                case 2:
                    // A first load or refresh builds a new adapter over the adopted page and
                    // recounts the total from the adapter's selection map.
                    maList = maTempList;
                    mAdapter = new MyGGAdapter(getActivity(), maList, 0);
                    mListView.setAdapter(mAdapter);
                    showList();
                    countTotal();
                    break;
                case 3:
                    // Appends the page and redraws. The total is not recounted here.
                    maList.addAll(maTempList);
                    mAdapter.notifyDataSetChanged();
                    showList();
                    break;
                case 6:
                    // Removes the load-more footer that onRefresh adds back, since nothing more
                    // was returned.
                    mListView.removeFooter(true);
                    loadNodata.setVisibility(View.VISIBLE);
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    onLoad();
                    break;
            }
        }
    };

    public MyGGUnPayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mygg_unpay, null);
        listLoading = (LinearLayout) rootView.findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout) rootView.findViewById(R.id.view_load_fail);
        loadFaillayout.setOnClickListener(this);
        loadNodata = (LinearLayout) rootView.findViewById(R.id.view_load_nodata);
        tv_total = (TextView) rootView.findViewById(R.id.tv_total);
        btn_pay = (Button) rootView.findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(this);
        mListView = (MyListView) rootView.findViewById(R.id.lv_mygg);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Positions are one ahead of maList, so position 0 and anything past maList.size()
                // map to no item. With 5 items, positions 1 to 5 map to indices 0 to 4.
                if (arg2 < 1 || maList.size() < arg2) {
                    return;
                }
                MyApplyEntity item = maList.get(arg2 - 1);
                // Status 2 opens ApplyGGActivity1 with the NoticeID, status 3 opens
                // AnnouncementDetailActivity with it as threadId, and any other status does
                // nothing on tap.
                if ("2".equals(item.getAuditorStatus())) {
                    Intent i = new Intent(getActivity(), ApplyGGActivity1.class);
                    i.putExtra("fromwhere", "MyGGListActivity");
                    i.putExtra("NoticeID", item.getNoticeID());
                    startActivity(i);
                } else if ("3".equals(item.getAuditorStatus())) {
                    Intent i = new Intent(getActivity(), AnnouncementDetailActivity.class);
                    i.putExtra("fromwhere", "MyGGListActivity");
                    i.putExtra("threadId", item.getNoticeID());
                    startActivity(i);
                }
            }
        });
        // Reassigned on every view creation, so the adapter's message reaches the views of the
        // current instance. Any message, whatever its what value, triggers countTotal.
        changeUIHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                countTotal();
            }
        };
        isPrepared = true;
        // May run the first load now if the fragment is already marked visible.
        lazyLoad();
        return rootView;
    }

    /** Sums NoticeCost of the checked rows into tv_total and collects their NoticeIDs. */
    private void countTotal() {
        // Example: checked rows costing "12.5" and "7.5" give 20.0, shown as 合计: 20元, with their
        // two NoticeIDs joined as a,b in the map's iteration order. A cost that fails to parse is
        // logged and adds nothing, but its NoticeID is still included.
        total = 0;
        StringBuilder ids = new StringBuilder();
        if (MyGGAdapter.ggMap != null) {
            for (MyApplyEntity e : MyGGAdapter.ggMap.values()) {
                try {
                    total += Double.parseDouble(e.getNoticeCost());
                } catch (Exception ex) {
                    KLog.e("公告费用:" + e.getNoticeCost());
                }
                // The comma is added only after the first ID.
                ids.append(ids.length() == 0 ? "" : ",").append(e.getNoticeID());
            }
        }
        noticeIds = ids.toString();
        tv_total.setText("合计: " + new DecimalFormat("0.##").format(total) + "元");
    }

    private void showList() {
        listLoading.setVisibility(View.GONE);
        loadFaillayout.setVisibility(View.GONE);
        loadNodata.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        onLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        // Every lazy load starts again from page 1 as a first load.
        pageIndex = 1;
        getData(1);
    }

    @Override
    protected void stopPlay() {

    }

    @Override
    public String getFragmentTag() {
        return "";
    }

    @Override
    public void onClick(View v) {
        // Retry shows the loading pane and refetches page 1 as a first load.
        if (v == loadFaillayout) {
            listLoading.setVisibility(View.VISIBLE);
            loadFaillayout.setVisibility(View.GONE);
            loadNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            pageIndex = 1;
            getData(1);
        } else if (v == btn_pay) {
            // noticeIds stays empty until countTotal finds a checked row, so paying needs at least
            // one selection.
            if (CommonUtil.isEmpty(noticeIds)) {
                ToastUtil.shortToast(getActivity(), "请选择要支付的公告");
                return;
            }
            Intent i = new Intent(getActivity(), PayActivity.class);
            // Uses the same format as the displayed total, so the amount sent matches what the
            // user saw, for example 20 or 19.5.
            i.putExtra("czMoney", new DecimalFormat("0.##").format(total));
            i.putExtra("NoticeID", noticeIds);
            startActivity(i);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // A refresh disables load-more and a load-more disables refresh, so only one pull runs at
        // a time. onLoad turns both back on.
        mListView.setPullLoadEnable(false);
        getData(2);
        mListView.addFooter();
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        mListView.setPullRefreshEnable(false);
        getData(3);
    }

    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        // Shows the time of the last completed load in the pull header.
        mListView.setRefreshTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
    }

    /**
     * @param mLoadStatus 1，首次加载数据；2，下拉刷新；3,上拉加载更多
     */
    private void getData(final int mLoadStatus) {
        // Assumes a logged-in user. The token goes into the query string and is masked in the log
        // line below.
        String userToken = UserManager.getUserManager(getActivity()).getUser().getUsertoken();
        String mReqAddress = "https://app-api.notices.example/"
                + "Notice/V5/SearchNoticePerson?userToken="
                + userToken + "&payStatus=0&pageIndex=" + pageIndex;
        KLog.e("待付款公告地址:" + mReqAddress.replace("userToken=" + userToken, "userToken=***"));

        CommonUtil.getRequestInterface("https://app-api.notices.example/")
                .getDataList(mReqAddress)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // The parsed page goes to maTempList and then to mHandler by status code,
                        // so every list change happens in handleMessage, which ignores replies
                        // that arrive after the fragment has left its activity.
                        cre = JsonPaser.getObjectDatas(CommonRootEntity.class, response.body());
                        if (cre != null && "200".equals(cre.getStatus())) {
                            maTempList = JsonPaser.getArrayDatas(MyApplyEntity.class, cre.getData());
                            if (maTempList.size() > 0) {
                                mHandler.sendEmptyMessage(mLoadStatus);
                                return;
                            }
                        }
                        // No rows or a non-200 status shows the no-data pane on page 1 (code 6)
                        // and only ends the pull on later pages (code 0). Example: a load-more of
                        // page 3 returning no rows sends 0.
                        mHandler.sendEmptyMessage(pageIndex == 1 ? 6 : 0);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Code 0 ends any pull. The failure pane then replaces the list on any
                        // page, including after a failed load-more.
                        mHandler.sendEmptyMessage(0);
                        listLoading.setVisibility(View.GONE);
                        loadFaillayout.setVisibility(View.VISIBLE);
                        loadNodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.GONE);
                        KLog.e("请求失败:" + t.getMessage());
                    }
                });
    }

}
