/*
 * Shows a paged list of live-hearing previews fetched over HTTP with Retrofit and opens a web page
 * for the tapped entry. getData parses each response into templist and posts a message code to
 * mHandler, which updates the list on the main thread: 1 for the first load, 2 for a
 * pull-to-refresh, 3 for load-more, 0 for a failed or unparsable request, and 6 when the server
 * status is not "200" for page 1. The callback and the handler share the fields dataEntity,
 * templist and list, so each handler case reads whatever the most recent response stored there.
 */
package com.alrevo.ms.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.tszb.ZBYGDataEntity;
import com.alrevo.ms.model.tszb.ZBYGListEntity;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 庭审直播->最新预告
 *
 */
public class TSZBYGFragment extends BaseFragment  implements View.OnClickListener,XListView.IXListViewListener{
    private static final String TAG = "TSZBYGFragment";
    private MyListView mListView;
    private LinearLayout loadNodata;
    private LinearLayout loadFaillayout;
    private LinearLayout listLoading;

    private YGAdapter mAdapter;
    /**
     * Metadata of the last successfully parsed page; onLoadMore reads its page index to choose the
     * next page.
     */
    private ZBYGDataEntity dataEntity=new ZBYGDataEntity();
    /**
     * Entries parsed from the latest response, before the handler moves them into list.
     */
    private List<ZBYGListEntity> templist=new ArrayList<>();
    /**
     * Rows currently displayed; after case 1 or 2 the adapter holds this same list object, so
     * addAll in case 3 changes the adapter's data directly.
     */
    private List<ZBYGListEntity> list=new ArrayList<>();
    private CommonRootEntity root = new CommonRootEntity();

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tsyg_list, null);
        initView(view);

        // The first request uses status 1, so the handler builds the adapter from scratch.
        getData(1,1);

        return view;
    }
    /**
     * 初始化控件
     */
    private void initView(View view) {
        listLoading = (LinearLayout) view.findViewById(R.id.view_loading);
        loadFaillayout = (LinearLayout) view.findViewById(R.id.view_load_fail);
        loadFaillayout.setOnClickListener(this);
        loadNodata = (LinearLayout) view.findViewById(R.id.view_load_nodata);
        mListView= (MyListView) view.findViewById(R.id.lv_zbyg);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,long id) {
                // position is offset by one for the list header
                ActivityJumpControl.getInstance(getActivity()).gotoCommonWebActivity("http://web.example/Services/LivePreview?previewID="
                                + list.get(position-1).getPreviewID()+
                                "&isShow=0",
                        "", true);
            }
        });

    }
    /**
     * mLoadStatus is the message code posted on success, telling the handler whether to replace,
     * refresh or append rows; pageIndex is sent to the server and also decides the duplicate
     * filtering and which failure view to show.
     */
    private void getData(final int mLoadStatus,final int pageIndex) {
        String url="http://data.example/Video/VideoApi/GetLivePreview?pageIndex="+pageIndex;
        KLog.e("庭审预告url:"+url);
        Call<String> call = CommonUtil.getRequestInterface("https://service.example/").getDataList(url) ;
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    String result=response.body();
                    KLog.e("庭审预告result:"+result);
                    // Any parse failure or null body throws here and is caught below, which turns
                    // it into failure message 0.
                    root=JsonPaser.getObjectDatas(CommonRootEntity.class, result);
                    if ("200".equals(root.getStatus())) {
                        dataEntity = JsonPaser.getObjectDatas(ZBYGDataEntity.class, root.getData());
                        templist=JsonPaser.getArrayDatas(ZBYGListEntity.class, dataEntity.getLivePreview());
                        // The filter runs only when page 2 is requested. It walks backwards so
                        // that removing index i does not shift entries that have not been checked
                        // yet. Example: if the list holds IDs A and B and page 2 returns A, C, D,
                        // then templist becomes C, D.
                        if(pageIndex==2){
                            // drop entries already shown in the list
                            for(int i=templist.size()-1;i>=0;i--){
                                ZBYGListEntity listBean=templist.get(i);
                                for(ZBYGListEntity oldListBean: list){
                                    if(listBean.getPreviewID().equals(oldListBean.getPreviewID())){
                                        templist.remove(i);
                                        break;
                                    }
                                }
                            }
                        }
                        mHandler.sendEmptyMessage(mLoadStatus);
                    } else {
                        // A non-200 status on the first page means there is nothing to show, so
                        // message 6 brings up the no-data view; on later pages it is treated as a
                        // plain failure.
                        if(pageIndex==1){
                            mHandler.sendEmptyMessage(6);
                        } else {
                            mHandler.sendEmptyMessage(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                try {
                    mHandler.sendEmptyMessage(0);
                    KLog.e("庭审预告fail:"+t.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        // An empty first page disables both pull gestures, and list keeps its
                        // earlier contents, which is empty on a fresh fragment.
                        if(templist.size()>0){
                            list=templist;
                            mListView.setPullLoadEnable(true);
                            mListView.setPullRefreshEnable(true);
                        } else {
                            mListView.setPullLoadEnable(false);
                            mListView.setPullRefreshEnable(false);
                        }
                        // A new adapter is created on each initial load, so the ListView is
                        // rebound to the current list.
                        mAdapter = new YGAdapter(getActivity(),list);
                        mListView.setAdapter(mAdapter);

                        listLoading.setVisibility(View.GONE);
                        loadFaillayout.setVisibility(View.GONE);
                        loadNodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                    }
                    break;
                case 2:
                    // A refresh replaces the rows with page 1 and points the adapter at the new
                    // list object, so later appends in case 3 reach the adapter.
                    list=templist;
                    mAdapter.list=list;
                    mAdapter.notifyDataSetChanged();
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    loadNodata.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    onLoad();
                    break;
                case 3:
                    // Load-more appends the filtered page to the shared list, then notifies the
                    // adapter.
                    list.addAll(templist);
                    mAdapter.notifyDataSetChanged();
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    loadNodata.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    onLoad();
                    break;
                case 0:
                    // Failure keeps any rows already loaded; the fail view with its retry tap
                    // appears only when the list is empty.
                    mListView.removeFooter(true);
                    // If rows are already shown, they stay visible and the pull animations end.
                    // Otherwise the fail view is shown only while nothing has been loaded
                    // yet.
                    if(list.size()>0){
                        listLoading.setVisibility(View.GONE);
                        loadFaillayout.setVisibility(View.GONE);
                        loadNodata.setVisibility(View.GONE);
                        mListView.setVisibility(View.VISIBLE);
                        onLoad();
                    } else {
                        if(list.size()==0){
                            listLoading.setVisibility(View.GONE);
                            loadFaillayout.setVisibility(View.VISIBLE);
                            loadNodata.setVisibility(View.GONE);
                            mListView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 6:
                    // The no-data view is shown and the pull animations are stopped, but the
                    // ListView's own visibility is left as it was.
                    mListView.removeFooter(true);
                    loadNodata.setVisibility(View.VISIBLE);
                    listLoading.setVisibility(View.GONE);
                    loadFaillayout.setVisibility(View.GONE);
                    onLoad();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Binds preview entries to rows of tsyg_list_item, reusing convertView when one is passed in.
     * The views are looked up again on every call and then filled with the title, court, type,
     * time and picture.
     */
    class YGAdapter extends BaseAdapter {
        LayoutInflater inflater;
        List<ZBYGListEntity> list;
        DisplayImageOptions options;
        public YGAdapter(Context context, List<ZBYGListEntity> list) {
            inflater = LayoutInflater.from(context);
            this.list = list;
            options = CommonUtil.getDisplayOptions(0);
        }
        public int getCount() {
            return list.size();
        }
        public Object getItem(int position) {
            return list.get(position);
        }
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView,  ViewGroup parent) {
            ZBYGListEntity data = list.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.tsyg_list_item, null);
            }
            TextView tv_ygtitle = (TextView) convertView.findViewById(R.id.tv_ygtitle);
            TextView tv_court = (TextView) convertView.findViewById(R.id.tv_court);
            TextView tv_ygtype = (TextView) convertView.findViewById(R.id.tv_ygtype);
            TextView tv_ygtime = (TextView) convertView.findViewById(R.id.tv_ygtime);
            ImageView iv = (ImageView) convertView.findViewById(R.id.iv_zbyg);

            tv_ygtitle.setText(data.getPreviewTitle());
            tv_court.setText(data.getPreviewCourt());
            tv_ygtype.setText(data.getPreviewType());
            tv_ygtime.setText(data.getPreviewTime());
            // The image is loaded by URL through the shared ImageLoader instance, without the
            // options built in the constructor.
            ImageLoader.getInstance().displayImage(data.getPreviewPicUrl(),iv);
            return convertView;
        }
    }
    @Override
    public void onRefresh() {
        // Load-more is turned off while a refresh runs; onLoad turns both gestures back on once
        // the handler gets a result.
        mListView.setPullLoadEnable(false);
        // A refresh always asks for page 1 with status 2, which replaces the list instead of
        // appending to it.
        getData(2,1);
        mListView.addFooter();
    }
    @Override
    public void onLoadMore() {
        // Refresh is turned off during load-more so that the two requests do not overlap.
        mListView.setPullRefreshEnable(false);
        if (null == list) {
            mListView.removeFooter(true);
        } else {
            // The next page is the server-reported page index plus one. Example: after page "1"
            // has loaded, this requests page 2 with status 3.
            getData(3,Integer.valueOf(dataEntity.getPageIndex())+1);
        }
    }
    /**
     * Ends both pull animations, stamps the header with the current time in yyyy-MM-dd HH:mm form,
     * and re-enables both gestures. If formatting throws, the fixed text shown in the catch is
     * used instead.
     */
    private void onLoad() {
        mListView.stopRefresh();
        mListView.stopLoadMore();
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            String time = format.format(date);
            mListView.setRefreshTime(time);
        } catch (Exception e) {
            mListView.setRefreshTime("刚刚");
        }
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
    }
    @Override
    public void onClick(View v) {
        // Tapping the fail view retries from scratch: the loading view is shown and page 1 is
        // requested again as an initial load.
        if (v == loadFaillayout) {
            listLoading.setVisibility(View.VISIBLE);
            loadFaillayout.setVisibility(View.GONE);
            loadNodata.setVisibility(View.GONE);
            mListView.setVisibility(View.GONE);
            getData(1,1);
        }
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void stopPlay() {

    }

}
