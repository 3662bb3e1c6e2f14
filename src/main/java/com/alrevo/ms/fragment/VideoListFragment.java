/*
 * Shows a paged, pull-to-refresh list of videos for one category and releases Jzvd players on
 * scroll, pause and stop. lazyLoad, the fail view, onRefresh and onLoadMore all call getData,
 * which sends a Retrofit request. Its callback parses the reply into templist and dataEntity, then
 * posts a message code to mHandler. mHandler swaps or appends rows in list and picks which of the
 * loading, fail, no-data or list views is visible. A load-more (code 3) only works after a first
 * load or refresh has created mAdapter.
 */
package com.alrevo.ms.fragment;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.jzvd.Jzvd;

import com.alrevo.ms.api.Constants;
import com.alrevo.ms.R;
import com.alrevo.ms.adapter.VideoListAdapter;
import com.alrevo.ms.model.RootEntity;
import com.alrevo.ms.model.tszb.VideoDataEntity;
import com.alrevo.ms.model.tszb.VideoListEntity;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.SerializeUtil;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 视频
 */
public class VideoListFragment extends BaseFragment implements View.OnClickListener, XListView.IXListViewListener{
	
	private MyListView mListView;
	private VideoListAdapter mAdapter;
	private LinearLayout	listLoading;
	private LinearLayout	loadFaillayout;
	private LinearLayout loadNodata;
	/**
	 * Set true only once onCreateView has bound the views; lazyLoad returns early while it is
	 * false.
	 */
	private boolean isPrepared;
	/**
	 * The last successful page reply; onLoadMore reads its pageindex to pick the next page.
	 */
	private VideoDataEntity dataEntity=new VideoDataEntity();
	private List<VideoListEntity> templist=new ArrayList<VideoListEntity>();//list还没刷新，所以用此变量暂时存储
	/**
	 * The rows the adapter shows; codes 1 and 2 make it the same object as templist, and code 3
	 * appends to it.
	 */
	private List<VideoListEntity> list=new ArrayList<VideoListEntity>();
	private RootEntity re=new RootEntity();
	private String categoryId;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.tsyg_list, null);
		getActivity().getWindow().setFormat(PixelFormat.TRANSPARENT);
		// "-1" and Constants.CHANNEL_VIDEO each select a different request URL in getData and a
		// different cache key.
		categoryId=getArguments().getString("id");
		initView(view);
		// Must be set before lazyLoad, or its guard would skip the first fetch.
		isPrepared = true;
		//懒加载
		lazyLoad();
		return view;
	}

	private void initView(View view) {
		listLoading=(LinearLayout) view.findViewById( R.id.view_loading);//加载正在显示的View
        loadFaillayout =(LinearLayout) view.findViewById(R.id.view_load_fail);
        loadFaillayout.setOnClickListener(this);
        loadNodata =(LinearLayout) view.findViewById(R.id.view_load_nodata);
        
		mListView=(MyListView) view.findViewById(R.id.lv_zbyg);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		// Pull gestures call back into onRefresh and onLoadMore on this fragment.
		mListView.setXListViewListener(this);
		//点击item不做处理
		 mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position,
						long id) {
				}
			});
		 mListView.setOnScrollListener(new XListView.OnXScrollListener() {
				
				@Override
				public void onXScrolling(View arg0) {

				}
				
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState) {

				}
				
				@Override
				public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						int totalItemCount) {
					//滑动listview停止播放，释放
				      Jzvd.onScrollReleaseAllVideos(view, firstVisibleItem, visibleItemCount, totalItemCount);
				}
			});
	}

	//异步更新UI
		private Handler mHandler = new Handler()
		{
			// Codes: 1 first load, 2 refresh, 3 load more, 0 request failed, 6 bad reply on page
			// 1. The Handler binds to the looper of the thread that builds the fragment.
			public void handleMessage(Message msg)
			{
				super.handleMessage(msg);
				switch (msg.what)
				{
					//首次加载成功
					case 1:
						try {
							// An empty first page turns off both pull gestures and shows an empty
							// list.
							if (templist.size()>0) {
								list=templist;
								mListView.setPullLoadEnable(true);
								mListView.setPullRefreshEnable(true);
							}
							else {
								mListView.setPullLoadEnable(false);
								mListView.setPullRefreshEnable(false);
							}
							mAdapter = new VideoListAdapter(getActivity(), list, false);
							mListView.setAdapter(mAdapter);
							listLoading.setVisibility(View.GONE);
							loadFaillayout.setVisibility(View.GONE);
							loadNodata.setVisibility(View.GONE);
							mListView.setVisibility(View.VISIBLE);
						} catch (Exception e) {
						}
						break;
					//刷新失敗
					case 0:
						mListView.removeFooter(true);
						//templist有数据或list为空时显示加载失败
						if (templist.size()>0) {
							listLoading.setVisibility(View.GONE);
							loadFaillayout.setVisibility(View.VISIBLE);
							loadNodata.setVisibility(View.GONE);
							mListView.setVisibility(View.GONE);
							onLoad();
						}else if (list.size()==0) {
							listLoading.setVisibility(View.GONE);
							loadFaillayout.setVisibility(View.VISIBLE);
							loadNodata.setVisibility(View.GONE);
							mListView.setVisibility(View.GONE);
						}
						break;
					case 6://没有数据
						mListView.removeFooter(true);
						loadNodata.setVisibility(View.VISIBLE);
						listLoading.setVisibility(View.GONE);
						loadFaillayout.setVisibility(View.GONE);
						break;
					case 2://刷新
						// Replaces all rows with page 1 and builds a new adapter over them.
						list=templist;
						mAdapter = new VideoListAdapter(getActivity(), list, false);
						mListView.setAdapter(mAdapter);
						listLoading.setVisibility(View.GONE);
						loadFaillayout.setVisibility(View.GONE);
						loadNodata.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
						onLoad();
						break;
					case 3://加载
						// Appends the new page to the list the current adapter wraps, then redraws
						// it.
						list.addAll(templist);
						mAdapter.notifyDataSetChanged();
						listLoading.setVisibility(View.GONE);
						loadFaillayout.setVisibility(View.GONE);
						loadNodata.setVisibility(View.GONE);
						mListView.setVisibility(View.VISIBLE);
						onLoad();
				}
			}
		};
		//联网获取数据
		private void getData(final int what,final int pageIndex){
			// pageIndex is appended as a query parameter to the category's list URL.
			Call<String> call=categoryId.equals("-1")
					?CommonUtil.getRequestInterface("https://f-api.videoportal.example/").getDataList("https://app-api.videoportal.example/Servers/DirectSeedingVideoList?pageindex="+pageIndex)
					:categoryId.equals(Constants.CHANNEL_VIDEO)
					?CommonUtil.getRequestInterface("https://f-api.videoportal.example/").getDataList("https://v-api.videoportal.example/mobileappvideolist?channelID=8&pageIndex="+pageIndex)
					:null;
			// Runs asynchronously; results reach the UI only through mHandler messages.
			call.enqueue(new retrofit2.Callback<String>() {

				@Override
				public void onFailure(Call<String> arg0, Throwable arg1) {
					KLog.e("视频fail:"+arg1.getMessage());
					// Every failure sends code 0, whether the request was a first load, refresh or
					// load more.
					mHandler.sendEmptyMessage(0);

				}

				@Override
				public void onResponse(Call<String> arg0, Response<String> arg1) {
					String result=arg1.body();
					KLog.e("视频result:"+result);
					re=JsonPaser.getObjectDatas(RootEntity.class, result);
					// Only code "200" counts as success. Any other code, or a body that is no reply,
					// shows the no-data view on page 1 and is ignored on later pages.
					if (re != null && "200".equals(re.getCode())) {
						dataEntity=JsonPaser.getObjectDatas(VideoDataEntity.class, re.getData());
						// The reply nests twice: the data string parses to VideoDataEntity, whose
						// videolist string parses to the rows.
						templist=JsonPaser.getArrayDatas(VideoListEntity.class, dataEntity.getVideolist());
						// Caches only page 1, under the same key getCacheData reads.
						if (pageIndex==1) {//第一页数据写入缓存
							if (categoryId.equals("-1")) {
								SerializeUtil.put(context, templist, "live_list");
							}
							else {
								SerializeUtil.put(context, templist, "news_video_list");
							}
						}
						// Forwards the caller's code so the handler knows whether to replace or
						// append.
						mHandler.sendEmptyMessage(what);
					}
					else {
						if (pageIndex==1) {
							mHandler.sendEmptyMessage(6);
						}
					}
				
				}
			});
		}
		
		@Override
		public void onClick(View view) {
			// Tapping the fail view shows the spinner and retries the first load.
			if (view==loadFaillayout) {
				listLoading.setVisibility(View.VISIBLE);
				loadFaillayout.setVisibility(View.GONE);
				loadNodata.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				getData(1, 1);
			}
			
		}
	
	@Override
	public void onRefresh() {
		
		// Load-more stays off during a refresh; onLoad turns it back on.
		mListView.setPullLoadEnable(false);
		getData(2, 1);
		mListView.addFooter();//刷新的时候添加listview到底的显示
	}

	@Override
	public void onLoadMore() {
		// Refresh stays off during a load-more; onLoad turns it back on.
		mListView.setPullRefreshEnable(false);
		
		if (list==null) {
			 mListView.removeFooter(true);
		}
		else {
			if (dataEntity!=null&&dataEntity.getPageindex()!=null) {
		// The next page is the server's pageindex plus one, so "2" asks for page 3. A non-numeric
		// value makes Integer.valueOf throw NumberFormatException.
		getData(3, Integer.valueOf(dataEntity.getPageindex())+1);
		}
 }	
	}
	
	/**
	 * Ends both pull indicators, stamps the refresh time, and re-enables both gestures.
	 */
	private void onLoad()
	{
		mListView.stopRefresh();
		mListView.stopLoadMore();
		Date date = new Date();// 系統当前时間
		// Gives date plus hours and minutes; the fallback text is used only if formatting throws.
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			mListView.setRefreshTime(fmt.format(date));
		} catch (Exception e) {
			mListView.setRefreshTime("刚刚");
		}
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops every player when the fragment leaves the foreground.
		Jzvd.releaseAllVideos();
	}
	
	@Override
	protected void lazyLoad() {
		// isVisible comes from BaseFragment; a fetch starts only when the views exist and the
		// fragment is visible.
		if (!isPrepared||!isVisible) {
			return;
		}
		getData(1, 1);
	}

	@Override
	protected void stopPlay() {
		Jzvd.releaseAllVideos();
	}
		
		/**
		 * Fills templist in place from the cached page 1 for this category and shows it as a first
		 * load; a missing cache does nothing.
		 */
		void getCacheData() {
			@SuppressWarnings("unchecked")
			List<VideoListEntity> video_cache=(List<VideoListEntity>) SerializeUtil.get(context, categoryId.equals("-1")?"live_list":"news_video_list");
			if (video_cache!=null) {
				templist.clear();
				templist.addAll(video_cache);
				mHandler.sendEmptyMessage(1);//更新列表显示缓存
			}
		}

		@Override
		public String getFragmentTag() {
			return "";
		}
}
