/*
 * Shows a paged, pull-to-refresh list for one category chosen by the "id" and "requestType"
 * arguments. onCreateView binds the views, init reads the arguments and wires the refresh layout,
 * then startRefresh fires onRefresh. After a one-second delay, onRefresh resets pageIndex to 1 and
 * calls getMyLiuYan when requestType equals Constants.LS_DFGLY_MY, otherwise getListData. Both
 * loaders share pageIndex, dataList and mAdapter: page 1 clears dataList and builds a new adapter,
 * and later pages append to it. Tapping a row opens a detail activity picked by requestType and
 * categoryId, passing that row's thread id.
 */
package com.alrevo.ms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrevo.ms.api.Constants;
import com.alrevo.ms.R;
import com.alrevo.ms.adapter.LegalServiceListAdapter;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.legalService.LegalServiceListEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.LegalServiceDetailActivity;
import com.alrevo.ms.ui.LegelServiceDetailActivity_Dfg;
import com.alrevo.ms.ui.base.BaseFragment;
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

public class LegalServiceListFragment extends BaseFragment {
    @BindView(R.id.rl_titleBar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.view_load_fail)
    LinearLayout viewLoadFail;
    @BindView(R.id.view_load_nodata)
    LinearLayout viewLoadNodata;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Both are read from the fragment arguments in init and keep their default 0 when no arguments
     * are set; requestType picks the loader and the detail screen, and categoryId picks the
     * endpoint, the adapter mode and the extra intent values.
     */
    private int requestType,categoryId;
    private LegalServiceListAdapter mAdapter;
    /**
     * Holds only the rows parsed from the latest successful response, before they are appended to
     * dataList.
     */
    private List<LegalServiceListEntity> dataList_temp = new ArrayList<>();
    /**
     * Every adapter is built over this list and row clicks index into it; a load for page 1 clears
     * it first.
     */
    private List<LegalServiceListEntity> dataList = new ArrayList<>();
    private boolean isPrepared;
    /**
     * One-based page to request next: load-more raises it, refresh and a tap on the failure view
     * reset it to 1, and a failed later page lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Sent as the key parameter by every endpoint in getListData; nothing in this class changes it
     * from its initial value.
     */
    private String searchContent = "";
    private boolean isFirst = true;
    /**
     * Read once in init; getMyLiuYan puts its phone number, id and token into the request.
     */
    private User user;

    @Override
    public String getFragmentTag() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.legal_service_list_activity,null);
        mActivity=getActivity();
        // Binding must happen before init, which touches the bound views; the returned Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        init();
        // Starts the first load: the refresh layout calls onRefresh, which fetches page 1 after
        // its delay.
        refreshLayout.startRefresh();
        return view;
    }

    private void init(){
        Bundle bundle=getArguments();
        // Without arguments both fields stay 0.
        if(bundle!=null){
            categoryId=bundle.getInt("id");
            requestType=bundle.getInt("requestType");
        }
        user = UserManager.getUserManager(mActivity).getUser();
        // The title bar in the shared layout is hidden, and both status views stay hidden until a
        // response decides which one to show.
        rlTitleBar.setVisibility(View.GONE);
        viewLoadFail.setVisibility(View.GONE);
        viewLoadNodata.setVisibility(View.GONE);
        //设置header
        ProgressLayout header = new ProgressLayout(mActivity);
        header.setColorSchemeResources(R.color.basic);
        header.setBackgroundResource(R.color.white);
        refreshLayout.setHeaderView(header);
        //设置footer,自带
        BallPulseView footer = new BallPulseView(mActivity);
        footer.setAnimatingColor(getResources().getColor(R.color.basic));
        footer.setBackgroundResource(R.color.white);
        refreshLayout.setBottomView(footer);
        refreshLayout.setOverScrollRefreshShow(false);
        refreshLayout.setEnableOverScroll(false);
        //设置刷新Listener
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // The delayed task is posted to the calling thread's looper. finishRefreshing runs
                // right after the request is queued, not after its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting to 1 makes the loader clear dataList and rebuild the adapter.
                        pageIndex=1;
                        if(requestType!=Constants.LS_DFGLY_MY){
                            getListData();
                        }else{
                            getMyLiuYan();
                        }
                        refreshLayout.finishRefreshing();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page advances before the request; a failed load steps it back,
                        // while an empty load still moves to the next page.
                        pageIndex++;
                        if(requestType!=Constants.LS_DFGLY_MY){
                            getListData();
                        }else{
                            getMyLiuYan();
                        }
                        // Ends the footer animation as soon as the request is queued, before any
                        // response arrives.
                        refreshLayout.finishLoadmore();
                    }
                }, 1000);
            }
        });
        // position indexes dataList directly, so it relies on the adapter having been built over
        // that same list.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = null;
            // LS_DFGLY and LS_DFGLY_MY both open LegelServiceDetailActivity_Dfg; only LS_DFGLY_MY
            // also passes requestType.
            if(requestType==Constants.LS_DFGLY){
                 intent = new Intent(mActivity,LegelServiceDetailActivity_Dfg.class);
            }else if(requestType==Constants.LS_DFGLY_MY){
                intent = new Intent(mActivity,LegelServiceDetailActivity_Dfg.class);
                intent.putExtra("requestType",Constants.LS_DFGLY_MY);
            }else{
                // Other types open LegalServiceDetailActivity with categoryId sent as requestType.
                // For ids 19 to 22, flfg_categoryid is categoryId minus 18, so 20 gives 2; any
                // other id adds no flfg_categoryid extra.
                intent = new Intent(mActivity,LegalServiceDetailActivity.class);
                intent.putExtra("requestType",categoryId);
                switch (categoryId){
                    case 19:
                        intent.putExtra("flfg_categoryid",1);
                        break;
                    case 20:
                        intent.putExtra("flfg_categoryid",2);
                        break;
                    case 21:
                        intent.putExtra("flfg_categoryid",3);
                        break;
                    case 22:
                        intent.putExtra("flfg_categoryid",4);
                        break;
                }
            }
            intent.putExtra("threadId",dataList.get(position).getThreadid());
            startActivity(intent);
        });
    }

    /**
     * 获取相应的数据
     */
    private void getListData(){
        // Only page 1 clears; later pages keep the rows already shown so the response can append
        // to them.
        if(pageIndex==1)
            dataList.clear();
        String uri="";
        // Each categoryId from 15 to 28 selects an endpoint, and for some ids a categoryid
        // parameter; for example, 21 calls getruleslist with categoryid 3. Any other id leaves uri
        // empty.
        switch (categoryId){
            case 15://诉讼指南列表
                uri="https://app-api.alrevo.org/homeapi/home/getsusongguidelist?key="+searchContent+"&p="+pageIndex;
                break;
            case 16://常见问答列表
                uri="https://app-api.alrevo.org/homeapi/home/getfaqlist?key="+searchContent+"&p="+pageIndex;
                break;
            case 17:
                uri="https://app-api.alrevo.org/homeapi/home/getguidefilelist?key="+searchContent+"&p="+pageIndex+"&categoryid="+1;
                break;
            case 18:
                uri="https://app-api.alrevo.org/homeapi/home/getguidefilelist?key="+searchContent+"&p="+pageIndex+"&categoryid="+2;
                break;
            case 19:
                uri="https://app-api.alrevo.org/homeapi/home/getruleslist?key="+searchContent+"&p="+pageIndex+"&categoryid="+1;
                break;
            case 20:
                uri="https://app-api.alrevo.org/homeapi/home/getruleslist?key="+searchContent+"&p="+pageIndex+"&categoryid="+2;
                break;
            case 21:
                uri="https://app-api.alrevo.org/homeapi/home/getruleslist?key="+searchContent+"&p="+pageIndex+"&categoryid="+3;
                break;
            case 22:
                uri="https://app-api.alrevo.org/homeapi/home/getruleslist?key="+searchContent+"&p="+pageIndex+"&categoryid="+4;
                break;
            case 23:
                uri="https://app-api.alrevo.org/homeapi/home/getruleslist?key="+searchContent+"&p="+pageIndex+"&categoryid="+5;
                break;
            case 24:
                uri="https://app-api.alrevo.org/User/V5/GetLiuYanByTypeID?key="+searchContent+"&p="+pageIndex+"&categoryid="+1;
                break;
            case 25:
                uri="https://app-api.alrevo.org/User/V5/GetLiuYanByTypeID?key="+searchContent+"&p="+pageIndex+"&categoryid="+2;
                break;
            case 26:
                uri="https://app-api.alrevo.org/User/V5/GetLiuYanByTypeID?key="+searchContent+"&p="+pageIndex+"&categoryid="+3;
                break;
            case 27:
                uri="https://app-api.alrevo.org/User/V5/GetLiuYanByTypeID?key="+searchContent+"&p="+pageIndex+"&categoryid="+4;
                break;
            case 28:
                uri="https://app-api.alrevo.org/User/V5/GetLiuYanByTypeID?key="+searchContent+"&p="+pageIndex+"&categoryid="+5;
                break;
        }
        KLog.e("请求接口:"+uri);
        // Records the page this request is for, so the callback can tell whether pageIndex changed
        // while the request was in flight.
        final int page = pageIndex;
        CommonUtil.getRequestInterface("https://f-api.alrevo.org/").getDataList(uri).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String data = response.body();
                KLog.e("请求结果:"+data);
                // Drops the response once the views are unbound, or when a refresh has reset
                // pageIndex below this request's page; for example, page 3 arriving after a
                // refresh set pageIndex to 1 is ignored.
                if (listView == null || page > pageIndex)
                    return;
                RootEntity rootData = JsonPaser.getObjectDatas(RootEntity.class,data);
                if ("200".equals(rootData.getCode())) {
                    viewLoadFail.setVisibility(View.GONE);
                    dataList_temp = JsonPaser.getArrayDatas(LegalServiceListEntity.class, rootData.getData());
                    // Page 1, or a later page while no adapter exists yet, builds a fresh adapter
                    // over dataList. Later pages append to dataList and notify the existing adapter.
                    if (page == 1 || mAdapter == null) {
                        // An empty first page shows the no-data view and builds no adapter.
                        if (dataList_temp.size() < 1) {
                            viewLoadNodata.setVisibility(View.VISIBLE);
                        } else {
                            viewLoadNodata.setVisibility(View.GONE);
                            dataList.addAll(dataList_temp);
                            // categoryId sets the adapter's mode: 17 and 18 give 4, 19 to 23 give
                            // 2, 24 to 28 give 3, and any other id gives 1.
                            switch (categoryId){
                                case 17:
                                case 18:
                                    mAdapter = new LegalServiceListAdapter(mActivity, dataList,4);
                                    break;
                                case 19:
                                case 20:
                                case 21:
                                case 22:
                                case 23:
                                    mAdapter = new LegalServiceListAdapter(mActivity, dataList,2);
                                    break;
                                case 24:
                                case 25:
                                case 26:
                                case 27:
                                case 28:
                                    mAdapter = new LegalServiceListAdapter(mActivity, dataList,3);
                                    break;
                                default:
                                    mAdapter = new LegalServiceListAdapter(mActivity, dataList,1);
                                    break;
                            }
                            if(listView!=null)
                                listView.setAdapter(mAdapter);
                        }
                    } else {
                        // Appends to dataList, which the current adapter was built over, then
                        // notifies it to redraw.
                        dataList.addAll(dataList_temp);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-200 code on a later page undoes the load-more increment, but only if
                    // pageIndex still equals this page. For example, page 3 failing while
                    // pageIndex is 3 sets it to 2, so the next load-more asks for page 3 again.
                    if (page > 1 && page == pageIndex) pageIndex--;
                    viewLoadFail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure rolls back the page the same way, then shows the failure view,
                // which restarts from page 1 when tapped.
                if (page > 1 && page == pageIndex) pageIndex--;
                // Guards against the views having been cleared by onDestroyView before the failure
                // arrives.
                if (viewLoadFail != null)
                    viewLoadFail.setVisibility(View.VISIBLE);
                KLog.e("请求失败:"+t.getMessage());
            }
        });
    }


    /**
     * 获取我的留言的数据
     */
    private void getMyLiuYan(){
        if(pageIndex==1)
            dataList.clear();
        String status ="";
        // categoryId 29, 30 and 31 map to status 1, 3 and 2; any other id sends an empty status.
        switch (categoryId){
            case 29:
                status = "1";
                break;
            case 30:
                status = "3";
                break;
            case 31:
                status = "2";
                break;
        }
        // Built from the user read in init, plus the current page.
        String uri = "https://app-api.alrevo.org/User/V5/GetUserLiuYan?status="+status
        +"&phonenum="+user.getTelephone()+"&userid="+user.getUserID()+"&usertoken="+user.getUsertoken()
                +"&p="+pageIndex;
        // 不输出令牌和手机号
        KLog.e("GetUserLiuYan?status="+status+"&p="+pageIndex);
        final int page = pageIndex;
        CommonUtil.getRequestInterface("https://f-api.alrevo.org/").getDataList(uri).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String data = response.body();
                KLog.e("请求结果:"+data);
                // Same stale-response check as in getListData: unbound views or a page beyond
                // pageIndex end the callback.
                if (listView == null || page > pageIndex)
                    return;
                RootEntity rootData = JsonPaser.getObjectDatas(RootEntity.class,data);
                if ("200".equals(rootData.getCode())) {
                    viewLoadFail.setVisibility(View.GONE);
                    dataList_temp = JsonPaser.getArrayDatas(LegalServiceListEntity.class, rootData.getData());
                    if (page == 1 || mAdapter == null) {
                        if (dataList_temp.size() < 1) {
                            viewLoadNodata.setVisibility(View.VISIBLE);
                        } else {
                            viewLoadNodata.setVisibility(View.GONE);
                            dataList.addAll(dataList_temp);
                            // Always mode 3, whatever the categoryId.
                            mAdapter = new LegalServiceListAdapter(mActivity, dataList,3);
                            listView.setAdapter(mAdapter);
                        }
                    } else {
                        dataList.addAll(dataList_temp);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Same rollback rule as getListData: only a later page that is still current
                    // steps pageIndex back.
                    if (page > 1 && page == pageIndex) pageIndex--;
                    viewLoadFail.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (page > 1 && page == pageIndex) pageIndex--;
                if (viewLoadFail != null)
                    viewLoadFail.setVisibility(View.VISIBLE);
                KLog.e("请求失败:"+t.getMessage());
            }
        });
    }

    @Override
    protected void stopPlay() {

    }

    @Override
    protected void lazyLoad() {
        if(isPrepared&&isVisible){
            refreshLayout.startRefresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; pending callbacks then see listView as null and return
        // early.
        unbinder.unbind();
    }

    @OnClick(R.id.view_load_fail)
    public void onViewClicked() {
        // Restarting from page 1 makes the next load clear dataList and rebuild the adapter.
        pageIndex=1;
        viewLoadFail.setVisibility(View.GONE);
        refreshLayout.startRefresh();
    }
}
