/*
 * Shows one page at a time of articles for the content type passed in the intent, with a header
 * item taken from the first carousel image. getData sends a GET request, parses the reply on a
 * worker thread into mTempList (and mImages on page 1), then posts a code to mHandler naming the
 * load mode: 1 first load, 2 pull-to-refresh, 3 load-more, 6 no data on page 1, 0 no more data or
 * failure. mHandler runs on the main thread and rebuilds or extends mList and switches between the
 * loading, failure, no-data and list views. onLoad ends the pull indicators after each refresh or
 * load-more.
 */
package com.alrevo.ms.live;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.dao.ThreadDao;
import com.alrevo.ms.model.bbsEntity.HomeImageList;
import com.alrevo.ms.model.bbsEntity.HomeThreadList;
import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class LiveListViewActivity extends BaseActivity implements	XListView.IXListViewListener, View.OnClickListener
{
	private static final String TAG = "LiveListViewActivity";

	/** 加载数据使用 */
	private HomeThreadList mList = new HomeThreadList();

	/** 加载更多的数据 */
	private HomeThreadList mTempList = new HomeThreadList();

	/** 轮播图片 */
	public HomeImageList mImages = new HomeImageList();

	/** 数据适配器 */
	private LiveLvAdapter mAdapter;

	/** 标题 */
	private TextView tv_title;

	/** 返回标题 */
	private TextView tv_back;

	/** 右侧按钮 */
	private TextView right_text;

	/**
	 * Read from the intent in initView and placed in every request's query; a missing extra is
	 * null, which string concatenation writes as "null".
	 */
	private String ContentTypeID ="";
	/** 数据列表 */
	private MyListView mListView;

	/** 加载页面 */
	private LinearLayout listLoading;

	/** 加载失败 */
	private LinearLayout loadFaillayout;

	/** 加载无数据 */
	private LinearLayout loadNodata;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_listview_live);
		initView();
		// Mode 1 for page 1: a full build of the list and adapter.
		getData(1, 1);
	}
	private void initView() {
		ContentTypeID = getIntent().getStringExtra("ContentTypeID");
		listLoading = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		loadNodata = (LinearLayout) findViewById(R.id.view_load_nodata);
		tv_title = (TextView) findViewById(R.id.title);
		tv_title.setText("专题");
		right_text = (TextView) findViewById(R.id.txTitleRightButton);
		// onClick acts only on tv_back, so this button has no action even when shown.
		right_text.setVisibility( View.INVISIBLE);
		
		right_text.setText("发帖");
		
		right_text.setOnClickListener(this);
		
		tv_back = (TextView) findViewById(R.id.back);
		tv_back.setOnClickListener(this);
		mListView = (MyListView) findViewById(R.id.lv_live);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// List positions are treated as one ahead of mList indices, so position p reads
				// index p-1; position 1 is the header summary at index 0. Example: size 11 (header
				// plus 10 posts), position 11 reads index 10, the last post.
				if (mList.getDataList().size() >=position) {
					// 第一项为头部摘要，不跳转
					if (position != 1) {
						Object object = mList.getDataList().get(position
								- 1);
						if (object instanceof ThreadDetail_Base) {
							ThreadDetail_Base data = (ThreadDetail_Base) object;
							TextView tv_title = (TextView) view
									.findViewById(R.id.tv_live_title);
							// The tapped row's title switches to textClickGray before the detail
							// screen opens.
							tv_title.setTextColor(getResources().getColor(
									R.color.textClickGray));
							ActivityJumpControl.getInstance(LiveListViewActivity.this)
							.gotoThreadDetailActivity(data);
							return;
						} 
					}
				}
			}
		});
		loadFaillayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the failure view shows the loading view and retries the first load.
				listLoading.setVisibility(View.VISIBLE);
				loadFaillayout.setVisibility(View.GONE);
				loadNodata.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				getData(1, 1);
			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v == tv_back)
			finish();
	}

	@Override
	public void onRefresh() {
		// Load-more stays off while refreshing; onLoad turns it back on. addFooter restores a
		// footer that codes 6 or 0 removed.
		mListView.setPullLoadEnable(false);
		getData(2, 1);
		mListView.addFooter();
	}

	@Override
	public void onLoadMore() {
		mListView.setPullRefreshEnable(false);
		// The page counter advances before the request: from page 1 this fetches page 2 in mode 3.
		mList.setCurrPage(mList.getCurrentPage() + 1);
		getData(3, mList.getCurrentPage());
	}

	/**
	 * Stops both indicators, stamps the time of this load, and re-enables both pulls that
	 * onRefresh and onLoadMore disabled.
	 */
	private void onLoad() {
		mListView.stopRefresh();
		mListView.stopLoadMore();
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			String str = sdf.format(date);
			mListView.setRefreshTime(str);
		} catch (Exception e) {
			mListView.setRefreshTime("刚刚");
		}
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may touch views; the worker
	 * thread in getData only sends codes.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 首次加载
				try {
					// get(0) throws if the page-1 response had no images. In case 1 the throw is
					// caught and the failure view is shown.
					mList.getDataList().clear();
					mList.getDataList().add(mImages.getDataList().get(0));
					mList.getDataList().addAll(mTempList.getDataList());
					// Later load-more requests count from the page number the response reported.
					mList.setCurrPage(mTempList.getPageIndex());
					// The adapter is built only here; modes 2 and 3 reuse it and so depend on an
					// earlier successful first load.
					mAdapter = new LiveLvAdapter(LiveListViewActivity.this, mListView);
					mAdapter.setList(mList);
					mListView.setAdapter(mAdapter);
					listLoading.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.GONE);
					loadNodata.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					e.printStackTrace();
					listLoading.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.VISIBLE);
					loadNodata.setVisibility(View.GONE);
					mListView.setVisibility(View.GONE);
				}
				break;
			case 2:// 刷新
				// A refresh reply without images only ends the indicator and keeps the current
				// list.
				if (mImages.getDataList().isEmpty()) {
					onLoad();
					break;
				}
				mList.getDataList().clear();
				mList.getDataList().add(mImages.getDataList().get(0));
				mList.getDataList().addAll(mTempList.getDataList());
				mList.setCurrPage(mTempList.getPageIndex());
				mAdapter.setList(mList);
				mListView.setAdapter(mAdapter);
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				loadNodata.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				onLoad();
				break;
			case 3:// 加载更多
				 // Appends without a header item; duplicates were already dropped in getData for
				 // page 2.
				 mList.getDataList().addAll(mTempList.getDataList());
				 mAdapter.setList(mList);
				 listLoading.setVisibility(View.GONE);
				 loadFaillayout.setVisibility(View.GONE);
				 loadNodata.setVisibility(View.GONE);
				 mListView.setVisibility(View.VISIBLE);
				 // 加载成功
				 onLoad();
				break;
			case 6:// 无数据
				// Removes the footer so no further load-more is offered until onRefresh adds it
				// back.
				mListView.removeFooter(true);
				loadNodata.setVisibility(View.VISIBLE);
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				onLoad();
				break;
			case 0:// 没有更多数据或请求失败
				// Used both for an empty later page and for a request error.
				mListView.removeFooter(true);
				onLoad();
				break;
			}
		}
	};

	/**
	 * mLoadStatus is the code later sent to mHandler; pageIndex is the page requested.
	 */
	private void getData(final int mLoadStatus, final int pageIndex) {
		String url = "https://f-api.portal.example/article/courtapp/get-app-article-bycategory-page?channelid=100&ContentTypeID="+ContentTypeID+"&pageIndex="
				+ pageIndex;
		Log.e(TAG, "直播url:" + url);
		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				com.android.volley.Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(final JSONObject response) {
						Log.e(TAG, "直播结果:" + response.toString());
						// Volley delivers the reply on the main thread; parsing moves to a worker
						// thread, which then writes mTempList and mImages.
						Thread thread = new Thread() {
							public void run() {
								// ret must be 0 for success; a missing ret counts as 1, which is a
								// failure.
								if (JSONUtils.getInt(response, "ret", 1) == 0) {
									mTempList = ThreadDao
											.GetHomeHotThreadList(response);
									if (pageIndex == 1) {
										// Only page 1 replaces the images, so refresh updates the
										// header and load-more keeps it.
										mImages = ThreadDao.GetHomeImageListList(response);
									}
									if (pageIndex == 2) {
										// 去掉已在列表中的帖子
										for (int i = mTempList.getDataList()
												.size() - 1; i >= 0; i--) {
											ThreadDetail_Base detail_Base = mTempList
													.getDataList().get(i);
											for (ThreadDetail_Base detail_Base2 : mList
													.getDataList()) {
												if (detail_Base
														.getThreadID().equals(detail_Base2
														.getThreadID())) {
													mTempList.getDataList()
															.remove(i);
													break;
												}
											}
										}
									}
									mHandler.sendEmptyMessage(mLoadStatus);
								} else {
									// A non-zero ret on page 1 means no data at all; on a later
									// page it means no more pages.
									if (pageIndex == 1) {
										mHandler.sendEmptyMessage(6);// 无数据
									} else {
										mHandler.sendEmptyMessage(0);// 没有更多数据
									}
								}
								super.run();
							};
						};
						thread.start();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						Log.e(TAG, "请求失败:" + arg0.toString());
						// Code 0 ends any indicator, then the failure view replaces the list
						// whatever the mode.
						mHandler.sendEmptyMessage(0);
						listLoading.setVisibility(View.GONE);
						loadFaillayout.setVisibility(View.VISIBLE);
						loadNodata.setVisibility(View.GONE);
						mListView.setVisibility(View.GONE);
					}
				});
		// Caching is off, so each pull fetches fresh data.
		jsonRequest.setShouldCache(false);
		AlreVoApplication.getInstance().mQueue.add(jsonRequest);
	};

	@Override
	protected String getPageTag()
	{
		return TAG;
	}
}
