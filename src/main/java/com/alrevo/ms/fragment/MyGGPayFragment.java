/*
 * Shows a paged list of the signed-in user's notice applications, with the request filtered by
 * payStatus=1; it supports pull-to-refresh, load-more and tap-to-retry. getData sends the user
 * token and the shared pageIndex. Its Retrofit callback parses the envelope, stores a successful
 * page in maTempList, and posts a message whose code is the load mode (1 first load, 2 refresh, 3
 * load more), or 6/0 when the status is not successful. mHandler turns each code into list and
 * adapter changes and toggles the loading, failure, no-data and list views. Row taps open a screen
 * chosen by the item's auditor status.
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
import android.widget.LinearLayout;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.MyGGAdapter;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.ggEntity.MyApplyEntity;
import com.alrevo.ms.ui.AnnouncementDetailActivity;
import com.alrevo.ms.ui.ApplyGGActivity1;
import com.alrevo.ms.ui.base.BaseFragment;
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
import retrofit2.Response;

/**
 * 已付款公告
 */

public class MyGGPayFragment extends BaseFragment implements View.OnClickListener,
        XListView.IXListViewListener {

    private LinearLayout listLoading, loadFaillayout, loadNodata;
    private MyListView mListView;
    private MyGGAdapter mAdapter;
    /**
     * maList backs the visible rows; maTempList carries the latest parsed page from the network
     * callback into mHandler.
     */
    private List<MyApplyEntity> maList = new ArrayList<MyApplyEntity>();
    private List<MyApplyEntity> maTempList = new ArrayList<MyApplyEntity>();
    /**
     * cre is overwritten by each reply, and its status string selects the success or no-data path.
     */
    private CommonRootEntity cre = new CommonRootEntity();
    /**
     * One page counter serves every load path. It is reset to 1 for first load, retry and refresh,
     * and incremented for load-more, so first load then one load-more requests pages 1 and 2.
     */
    private int pageIndex = 1;
    /**
     * The handler receives codes 1–3 straight from getData's load mode, plus 6 for an unsuccessful
     * first page and 0 for an unsuccessful later page or a network failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The footer is removed and the pull state ends, while the list contents stay
                    // unchanged.
                    mListView.removeFooter(true);
                    onLoad();
                    break;
                case 1:
                    // A first load swaps in the parsed page as the whole list under a new adapter,
                    // discarding earlier rows.
                    maList = maTempList;
                    mAdapter = new MyGGAdapter(getActivity(), maList,1);
                    mListView.setAdapter(mAdapter);
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    loadNodata.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    maList = maTempList;
                    mAdapter = new MyGGAdapter(getActivity(), maList,1);
                    mListView.setAdapter(mAdapter);
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    loadNodata.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    // A refresh does the same swap and also ends the pull gesture, which case 1
                    // does not.
                    onLoad();
                    break;
                case 3:
                    // The new page is appended to the current rows and the existing adapter is
                    // notified; this relies on case 1 or 2 having created mAdapter.
                    maList.addAll(maTempList);
                    mAdapter.notifyDataSetChanged();
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    loadNodata.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    onLoad();
                    break;
                case 6:
                    mListView.removeFooter(true);
                    // With nothing to show on the first page, the no-data view appears, and the
                    // list view's visibility is not touched.
                    loadNodata.setVisibility(View.VISIBLE);
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    onLoad();
                    break;
            }
        }
    };

    public MyGGPayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_mygglist, null);
        listLoading = (LinearLayout) rootView.findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout) rootView.findViewById(R.id.view_load_fail);
        loadFaillayout.setOnClickListener(this);
        loadNodata = (LinearLayout) rootView.findViewById(R.id.view_load_nodata);
        mListView = (MyListView) rootView.findViewById(R.id.lv_mygg);
        // Both pull directions begin enabled and are re-enabled together in onLoad after each
        // request ends.
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Positions past the end of maList are ignored. Position p maps to maList[p-1], so
                // position 1 is the first item.
                if(maList.size() < arg2){
                    return;
                }
                // Auditor status "1" ignores the tap. Status "2" opens the apply screen with
                // NoticeID, and status "3" opens the detail screen with the notice ID sent as
                // threadId.
                if ("1".equals(maList.get(arg2 - 1).getAuditorStatus())) {
                    return;
                }
                if ("2".equals(maList.get(arg2 - 1).getAuditorStatus())) {
                    Intent i = new Intent(
                            getActivity(),
                            ApplyGGActivity1.class);
                    i.putExtra("fromwhere", "MyGGListActivity");
                    i.putExtra("NoticeID", maList.get(arg2 - 1).getNoticeID());
                    startActivity(i);
                }
                if ("3".equals(maList.get(arg2 - 1).getAuditorStatus())) {
                    Intent i = new Intent(
                            getActivity(),
                            AnnouncementDetailActivity.class);
                    i.putExtra("fromwhere", "MyGGListActivity");
                    i.putExtra("threadId", maList.get(arg2 - 1).getNoticeID());
                    startActivity(i);
                }
            }
        });

        // lazyLoad does nothing until this flag is true, so it is set only after all views are
        // bound.
        isPrepared = true;
        lazyLoad();
        return rootView;
    }

    private boolean isPrepared;

    @Override
    protected void lazyLoad() {
        // The first load starts only when the views are bound and the inherited isVisible flag is
        // set.
        if (!isPrepared || !isVisible) {
            return;
        }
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
        // Retry shows the loading view, hides the other states, and reloads page 1 as a first
        // load.
        if (v == loadFaillayout) {
            listLoading.setVisibility(View.VISIBLE);
            loadFaillayout.setVisibility(View.GONE);
            loadNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            pageIndex = 1;
            getData(1);
        }
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // While a refresh runs, load-more is off. The footer is added right after enqueue returns,
        // before any reply is handled.
        mListView.setPullLoadEnable(false);
        getData(2);
        mListView.addFooter();
    }

    @Override
    public void onLoadMore() {
        // The counter moves on before the request, so it stays on the new page number even if that
        // request fails.
        pageIndex++;
        mListView.setPullRefreshEnable(false);
        getData(3);
    }

    /**
     * Stops both pull indicators, sets the refresh time to the current minute, and turns both pull
     * directions back on.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        try {
            mListView.setRefreshTime(sdf.format(now));
        } catch (Exception e) {
            // A formatting exception falls back to a fixed label.
            mListView.setRefreshTime("刚刚");
        }
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
    }

    /**
     * @param mLoadStatus 数据获取途径：1，首次加载数据；2，下拉刷新；3,上拉加载更多
     */
    private void getData(final int mLoadStatus) {
        // The query carries the stored user's token, the payStatus=1 filter and pageIndex; a null
        // user would throw here.
        String userToken = UserManager.getUserManager(getActivity()).getUser().getUsertoken();
        String mReqAddress = "https://app-api.notices.example/"
                + "Notice/V5/SearchNoticePerson?userToken="
                + userToken + "&payStatus=1&pageIndex=" + pageIndex;
        // the token is masked in the log output
        KLog.e("已付款公告地址:" + mReqAddress.replace("userToken=" + userToken, "userToken=***"));

        CommonUtil.getRequestInterface("https://app-api.notices.example/")
                .getDataList(mReqAddress)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String mString = response.body();
                        // Success requires the envelope status to equal "200"; then its data is
                        // parsed into the list of applications.
                        cre = JsonPaser.getObjectDatas(CommonRootEntity.class, mString);
                        if ("200".equals(cre.getStatus())) {
                            maTempList = JsonPaser.getArrayDatas(MyApplyEntity.class, cre.getData());
                            // The load mode doubles as the handler message code.
                            mHandler.sendEmptyMessage(mLoadStatus);
                        } else {
                            // The current pageIndex at reply time chooses between the no-data view
                            // (page 1) and only ending load-more (later pages).
                            if (pageIndex == 1) {
                                mHandler.sendEmptyMessage(6);
                            } else {
                                mHandler.sendEmptyMessage(0);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // After code 0 resets the pull state, the failure view is shown and the
                        // list is hidden whatever the load mode was, so a failed load-more also
                        // hides the rows already loaded.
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
