/*
 * Shows a home news feed: it fetches one JSON payload over Retrofit, flattens its headline and
 * category blocks into one typed list, and passes a status code to a Handler that switches the
 * loading, failure and no-data views and rebuilds the list headers and adapter. When the payload
 * has carousel images, a Timer task advances the image gallery every 8 s. That task blocks while
 * its timeCondition is false (set in onPause), and a polling thread wakes it about 1.5 s after
 * onResume clears the static timeFlag. Row and header clicks open web, thread-detail, search or
 * login screens, and the activity-day entry goes to a listener registered by the host.
 * onDestroyView stops the task and the polling thread, and onDestroy cancels the Timer.
 */
package com.alrevo.ms.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JzvdStd;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.FirstPageAdapter;
import com.alrevo.ms.adapter.GalleryAdapter_fp;
import com.alrevo.ms.commontools.ActivityJumpControl;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.db.NewsDBHelper;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.bbsEntity.ImgAndTxtEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.fpNews.FirstPageDataEntity;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity1;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.model.fpNews.FirstPagePicListEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.ApplyGGActivity0;
import com.alrevo.ms.ui.CommonWebActivity;
import com.alrevo.ms.ui.SearchActivity;
import com.alrevo.ms.ui.TSZBActivity;
import com.alrevo.ms.ui.UserPwdLoginActivity;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.widget.CircleFlowIndicator;
import com.alrevo.ms.widget.FocusGallery;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class FirstPageFragment extends BaseFragment implements View.OnClickListener,XListView.IXListViewListener {
	private static final String TAG = "FirstPageFragment";
	private User user;
	//判断比较时间线程
	public static boolean timeFlag = true;
	/**
	 * Static, so it is shared across instances; both the polling thread and onDestroyView lock on
	 * it to wake a paused run.
	 */
	public static ImageTimerTask timeTaks;
	private Thread timeThread = null;
	/**
	 * Checked on each pass of the polling thread's loop; the thread also ends when interrupted.
	 */
	private boolean isExit = false;
	//轮播图的数据源
	private List<FirstPageItemEntity2> imgList = new ArrayList<FirstPageItemEntity2>();
	private MyListView mListView;
	private LinearLayout loadFaillayout;
	private LinearLayout loadNodata;
	private LinearLayout listLoading;
	private LayoutInflater mLnflater;
	private Activity mActivity;
	private FirstPageAdapter fpAdapter;
	private List<FirstPageItemEntity2> fplist;
	private FocusGallery headGallery;
	private CircleFlowIndicator indic;
	private GalleryAdapter_fp galleryAdapter;
	private ImageView search;
	//轮播图标题
	private TextView mHeadIamge;
	private SQLiteDatabase db;
	
	private boolean isPrepared;
	private View fwView;
	/**
	 * Recreated by each initFW call, and onClick compares by identity, so only the views of the
	 * header currently attached will match.
	 */
	private LinearLayout   ll_tszb,ll_fgdq,ll_cpws,ll_zxxx,ll_fyml,ll_fgg,ll_hdr;
	
	//活动日点击回调接口
	private OnHuodongClicked listenter;
	/**
	 * 宿主activity实现此接口，并通过setOnHuodongClickedListener()注册，
	 * 活动日入口的点击事件交由activity处理
	 */
	public interface OnHuodongClicked{
		public void onHuodongClicked();
	}
	/**
	 * 在activity中去做点击事件
	 * @param listenter
	 */
	public void setOnHuodongClickedListener(OnHuodongClicked listenter){
		this.listenter = listenter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// initView must run before getData because the response Handler touches these views.
		// fplist must exist before the callback clears and refills it. Status 1 asks the Handler
		// to build the headers and the adapter.
		View mView = inflater.inflate(R.layout.activity_firstpage, container,
				false);
		mLnflater = inflater;
		mActivity = getActivity();
		db = new NewsDBHelper(getActivity()).getDatabase();
		user=UserManager.getUserManager(getActivity()).getUser();
		initView(mView);
        isPrepared=true;
        fplist=new ArrayList<>();
        getData(1);
		return mView;
	}

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void stopPlay() {
    }

	/**
	 * 初始化布局控件
	 * @param view
	 */
	private void initView(View view) {
		JzvdStd jzvdStd =(JzvdStd)view.findViewById(R.id.videocontroller);
		jzvdStd.setUp("", "",0);

		search = (ImageView) view.findViewById(R.id.titlebar_search);
		search.setOnClickListener(this);
		listLoading=(LinearLayout) view.findViewById(R.id.view_loading);
		loadFaillayout=(LinearLayout) view.findViewById(R.id.view_load_fail);
		loadFaillayout.setOnClickListener(this);
		loadNodata=(LinearLayout) view.findViewById(R.id.view_load_nodata);
		mListView=(MyListView) view.findViewById(R.id.ListView_Home_Hot);
		// Both pull gestures start disabled; only onLoad, which the Handler runs for statuses 2
		// and 3, turns them back on.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.setXListViewListener(this);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if(imgList!=null&&imgList.size()>0){
					// Positions are offset by the header rows. With a carousel, i=5 maps to fplist
					// index 2; without one, it maps to index 3. Positions that fall before or
					// after the data return early.
					if(i-3<0||fplist.size()<=i-3){
						return;
					}
                }else if(i-2<0||fplist.size()<=i-2){
					return;
				}
				FirstPageItemEntity2 f1=null;
				// 有轮播图时列表前有三个头部，否则两个
				if(imgList!=null&&imgList.size()>0){
					f1=fplist.get(i-3);
                }else{
					f1=fplist.get(i-2);
                }
				// Type 2 rows are section titles added by parseNewsData, and type 7 rows come from
				// blocks parsed with b=true; neither opens anything.
				if(f1.getItemType()==2||f1.getItemType()==7){
						return;
				}
				// Activity items open a web page. A guest gets user type 0, and a signed-in user
				// adds type and token; the item itself is passed as the "hdItem" extra.
				if("1".equals(f1.getJumpType())){
					Intent intent=new Intent(getActivity(),CommonWebActivity.class);
					if(user==null){
						intent.putExtra("url", "https://m.lawnews.example/Activity/ActivityInfo?activityID=" + f1.getNewsID()+"&userType="+0);	
					}else{
						intent.putExtra("url", "https://m.lawnews.example/Activity/ActivityInfo?activityID=" + f1.getNewsID()+"&userType="+user.getUserType()+"&userToken="+user.getUsertoken());	
					}
					intent.putExtra("title","法院活动日");
					intent.putExtra("isShowTitlebar",false);
					intent.putExtra("huodongid",f1.getNewsID());
					intent.putExtra("hdItem",f1);
					startActivity(intent);
					return;
				}
				
				
				// All other rows open a thread detail seeded with id, title and the first picture
				// URL, if any. The content list always holds one entry, which may have no image.
				ThreadDetail threadDetail = new ThreadDetail();
				threadDetail.setThreadID(f1.getNewsID());
				threadDetail.setTitle(f1.getTitle());
				List<ImgAndTxtEntity> list = new ArrayList<ImgAndTxtEntity>();
				ImgAndTxtEntity ccTxt = new ImgAndTxtEntity();
				if(f1.getPiclist()!=null){
					if(f1.getPiclist().size()>0){
						ccTxt.setImg(f1.getPiclist().get(0).getPicUrl());
						threadDetail.setImgURL(f1.getPiclist().get(0).getPicUrl());
					}
				}
				list.add(ccTxt);
				threadDetail.setContentList(list);
				ActivityJumpControl.getInstance(mActivity).gotoThreadDetailActivity(threadDetail);
			}
		});
	}
	
	// 0 加载失败, 1 首次加载完成, 2/3 刷新完成, 6 无数据
	private Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Messages are the status codes that getData sends, handled on the thread that created
			// this Handler, where the views may be changed.
			switch (msg.what) {
			case 2:
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				loadNodata.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				onLoad();
				break;
			case 6:
				loadNodata.setVisibility(View.VISIBLE);
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				break;
			case 0:
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
				loadNodata.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				break;
			case 1:
				try{
					if(imgList!=null&&imgList.size()>0){
						// While fewer than two headers are attached, the carousel is built. On a
						// reload the previous service header is still attached at this point, so
						// the existing carousel is reused and only its images are rebound.
						if(mListView.getHeaderViewsCount()<2){
							initHeadImage();
						}
						initImageData();
					}
					// The old service header is removed before initFW adds a fresh one, so reloads
					// do not stack duplicate headers.
					mListView.removeHeaderView(fwView);
					initFW();
					// A new adapter is built each time over the same fplist instance.
					fpAdapter=new FirstPageAdapter(getActivity(), fplist);
					mListView.setAdapter(fpAdapter);
					listLoading.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.GONE);
					loadNodata.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
				}catch (Exception e) { 
					// A failure here is only printed, and the visibility of the views stays as it
					// was.
					e.printStackTrace();
				}
				break;
			case 3:
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				loadNodata.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				onLoad();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Each call also schedules a new task (first run after 8 s, then every 8 s) and starts a new
	 * polling thread.
	 */
	private void initHeadImage() {
		View headview=mLnflater.inflate(R.layout.hot_header, null);
		headGallery=(FocusGallery) headview.findViewById(R.id.showpicture);
		timeTaks =new ImageTimerTask();
		autoGallery.scheduleAtFixedRate(timeTaks,8000, 8000);
		timeThread = new Thread() {
			public void run() {
				while (!isExit) {
					try {
						// Polls every 1.5 s, so a resumed carousel can wait up to that long before
						// it moves again. The loop ends when isExit is true or the thread is interrupted.
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						return;
					}
					// 当timeFlag为false时，唤醒轮播任务
					synchronized (timeTaks) {
						try {
							if (!timeFlag) {
								// Resetting the flag makes each onResume cause only one wake-up.
								timeFlag = true;// 设置判断时间线程flag为true
								timeTaks.timeCondition = true;
								timeTaks.notifyAll();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		timeThread.start();
		headGallery.setFadingEdgeLength(0);
		indic= (CircleFlowIndicator) headview.findViewById(R.id.circleFlowIndicator1);
		mHeadIamge=(TextView) headview.findViewById(R.id.bbsHeadImageTitle);
		mListView.addHeaderView(headview);
	}

	private void initImageData() {
		galleryAdapter=new GalleryAdapter_fp(mActivity);
		galleryAdapter.setList(imgList);
		galleryAdapter.notifyDataSetChanged();
		headGallery.setAdapter(galleryAdapter);
		// The indicator is hidden for a single image; this method only runs when imgList is
		// non-empty.
		indic.count = imgList.size();
		if(indic.count==1){
			indic.setVisibility(View.INVISIBLE);
		}else{
			indic.setVisibility(View.VISIBLE);
		}
		indic.setCurrentIndex(0);
		if(imgList.size()>0){
			mHeadIamge.setText(imgList.get(0).getTitle());
		}
		headGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				FirstPageItemEntity2 item = null;
				if (imgList.size() != 0) {
					// Gallery positions are reduced modulo the image count. With 5 images,
					// position 12 selects image 2.
					item = imgList.get(position % imgList.size());
				}
				ThreadDetail threadDetail = new ThreadDetail();
				// 轮播图产品的 id
				threadDetail.setThreadID(item.getNewsID());
				// 轮播图产品的标题
				threadDetail.setTitle(item.getTitle());
				threadDetail.setImgURL(item.getImgUrl());
				// 轮播图产品的内容
				List<ImgAndTxtEntity> list = new ArrayList<ImgAndTxtEntity>();
				ImgAndTxtEntity ccTxt = new ImgAndTxtEntity();
				ccTxt.setImg(item.getImgUrl());
				list.add(ccTxt);
				threadDetail.setContentList(list);
				 ActivityJumpControl.getInstance(mActivity).gotoThreadDetailActivity(threadDetail);

			}

		});
		headGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
									   int position, long id) {
				if (imgList.size() != 0) {
					// The same modulo mapping keeps the indicator dot and the caption in step with
					// the shown image.
					indic.setCurrentIndex(position%imgList.size());
					mHeadIamge.setText(imgList.get(position%imgList.size()).getTitle()); 
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			} 
		});
	}
	
	private void initFW(){
		// A fresh service header is inflated, and all seven entries are wired to onClick.
		fwView=mLnflater.inflate(R.layout.activity_fp_fw, null);
		ll_tszb=(LinearLayout) fwView.findViewById(R.id.ll_tszb);
		ll_tszb.setOnClickListener(this);
		ll_fgdq=(LinearLayout) fwView.findViewById(R.id.ll_fgdq);
		ll_fgdq.setOnClickListener(this);
		ll_cpws=(LinearLayout) fwView.findViewById(R.id.ll_cpws);
		ll_cpws.setOnClickListener(this);
		ll_zxxx=(LinearLayout) fwView.findViewById(R.id.ll_zxxx);
		ll_zxxx.setOnClickListener(this);
		ll_fyml=(LinearLayout) fwView.findViewById(R.id.ll_fyml);
		ll_fyml.setOnClickListener(this);
		ll_fgg=(LinearLayout) fwView.findViewById(R.id.ll_fgg);
		ll_fgg.setOnClickListener(this);
		ll_hdr=(LinearLayout) fwView.findViewById(R.id.ll_hdr);
		ll_hdr.setOnClickListener(this);
		mListView.addHeaderView(fwView);
	}
	@Override
	public void onClick(View view) {
		// Retry shows the loading view and reruns the full first-load path.
		if (view == loadFaillayout) {
			listLoading.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
			loadNodata.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			getData(1);
		} else if(view==ll_tszb){
			Intent intent=new Intent(getActivity(),TSZBActivity.class); 
			startActivity(intent);
		} else if(view==ll_cpws||view==ll_zxxx){
			
		} else if(view==ll_fyml){
			ActivityJumpControl.getInstance(getActivity()).gotoCommonWebActivity("http://m.lawnews.example/services/courtlist", "全国法院名录", false);
		} else if(view==ll_fgdq){
			
		}else if (view == search) {
			Intent intent = new Intent();
			intent.setClass(mActivity, SearchActivity.class);
			startActivity(intent);
		}else if (view == ll_fgg) {
			// Applying needs a signed-in user. user is re-read in onResume, so coming back from
			// the login screen picks up the new state.
			if(user!=null){
				startActivity(new Intent(mActivity, ApplyGGActivity0.class));
			}else{
				startActivity(new Intent(mActivity, UserPwdLoginActivity.class));
			}
			
		}else if(view == ll_hdr){
			// The host activity handles this click; with no listener registered, nothing happens.
			if(listenter!=null){
				listenter.onHuodongClicked();
			}
		}
	} 

	@Override
	public void onRefresh() {
		// Load-more stays off during a refresh. The refresh reruns getData with status 1, which
		// rebuilds the headers and the adapter.
		mListView.setPullLoadEnable(false);
		getData(1);
		mListView.addFooter();
	}

	@Override
	public void onLoadMore() {
	}
	private void onLoad() {
		// Ends both list indicators and stamps the refresh time as "yyyy-MM-dd HH:mm", falling
		// back to fixed text if formatting throws, then re-enables both gestures.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		Date date=new Date(System.currentTimeMillis());
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			mListView.setRefreshTime(sdf.format(date));
		} catch (Exception e) {
			mListView.setRefreshTime("刚刚");
		}
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
	}
	
	/**
	 * On success, mLoadStatus is sent back unchanged as the Handler message. A status other than
	 * "200", any parsing exception or a network failure sends 0 instead.
	 */
	private void getData(final int mLoadStatus) {
		String url1="https://api.portal.example/HomeApi/Home/GetHomeNews";
		KLog.e("要闻url:" + (url1));
		Call<String>  call = CommonUtil
				.getRequestInterface("https://api.portal.example/").getDataList(url1);
		call.enqueue(new retrofit2.Callback<String>() {
			@Override
			public void onResponse(Call<String> call, Response<String> response) {
				try {
					CommonRootEntity root = JsonPaser.getObjectDatas(CommonRootEntity.class,response.body()); 
					if("200".equals(root.getStatus())){
						FirstPageDataEntity fpde=JsonPaser.getObjectDatas(FirstPageDataEntity.class,root.getData());
						// imgList is replaced rather than refilled, so the gallery only sees the
						// new images once initImageData rebinds them.
						imgList=JsonPaser.getArrayDatas(FirstPageItemEntity2.class,fpde.getNewsImages()); 
						FirstPageItemEntity1 tt=JsonPaser.getObjectDatas(FirstPageItemEntity1.class,fpde.getTt()); 
						List<FirstPageItemEntity2> hotList=JsonPaser.getArrayDatas(FirstPageItemEntity2.class, tt.getNewsList());
						// Headline rows are typed 1 and get their picture JSON parsed; they get no
						// section title row.
						for(int i=0;i<hotList.size();i++){
							hotList.get(i).setItemType(1);
							hotList.get(i).setPiclist(JsonPaser.getArrayDatas(FirstPagePicListEntity.class, hotList.get(i).getPicList()));
						}
						// fplist is cleared and refilled in place, so the adapter and the click
						// handler keep the same list. The order is headlines, then hd (no title
						// row), yw, st, df, rw, ff, tszb and wx.
						fplist.clear();
						fplist.addAll(hotList);
						parseNewsData(fpde.getHd(),false,false,false,true);
						parseNewsData(fpde.getYw(),false,true,false,false);
						parseNewsData(fpde.getSt(),true,false,false,false);
						parseNewsData(fpde.getDf(),false,false,false,false);
						parseNewsData(fpde.getRw(),false,false,true,false);
						parseNewsData(fpde.getFf(),false,false,false,false);
						parseNewsData(fpde.getTszb(),true,false,false,false);
						parseNewsData(fpde.getWx(),false,false,false,false);
						mHandler.sendEmptyMessage(mLoadStatus);
					}else{
						mHandler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendEmptyMessage(0);
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				mHandler.sendEmptyMessage(0);
				try {
					KLog.e("要闻fail:" + t.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	private void getOldData(final int mLoadStatus) {
	}
	/**
	 * @param b 列表项类型统一设为7
	 * @param s 未使用
	 * @param f 列表项类型设为4
	 * @param hd 不添加标题实体
	 */
	private void parseNewsData(String content,boolean b,boolean s,boolean f,boolean hd){
		// b takes precedence over f. Items of b blocks keep an unparsed picture list, because only
		// the f branch and the default branch parse it.
		FirstPageItemEntity1  fpie1=JsonPaser.getObjectDatas(FirstPageItemEntity1.class, content);
		List<FirstPageItemEntity2> fpie=JsonPaser.getArrayDatas(FirstPageItemEntity2.class, fpie1.getNewsList()); 
		if(b){
			for(int i=0;i<fpie.size();i++){
				fpie.get(i).setItemType(7);
			}
		}else if(f){
			for(int i=0;i<fpie.size();i++){
				fpie.get(i).setPiclist(JsonPaser.getArrayDatas(FirstPagePicListEntity.class, fpie.get(i).getPicList()));
				fpie.get(i).setItemType(4);
			}
		}else{
			for(int i=0;i<fpie.size();i++){
				fpie.get(i).setPiclist(JsonPaser.getArrayDatas(FirstPagePicListEntity.class, fpie.get(i).getPicList()));
				// In the default branch, more than one picture gives type 5. One picture or none
				// gives type 3, so an item with 3 pictures becomes 5.
				if(fpie.get(i).getPiclist().size()>1){
					fpie.get(i).setItemType(5);
				}else{
					fpie.get(i).setItemType(3);
				}
			}
		}
		// An empty block adds nothing, not even its title row.
		if(fpie!=null&&fpie.size()>0){
			FirstPageItemEntity2 fpie0=new FirstPageItemEntity2();
			if(!hd){
				fpie0.setItemType(2);
				fpie0.setTitle(fpie1.getCategoryName());
				fplist.add(fpie0);
			}
			fplist.addAll(fpie);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		user=UserManager.getUserManager(getActivity()).getUser();
		timeFlag = false;// 设置判断时间线程使其进行比较
	}

	@Override
	public void onPause() {
		super.onPause();
		// The task's next run will block in wait instead of advancing. That also holds the Timer's
		// single background thread until it is woken.
		if (timeTaks != null) {
			timeTaks.timeCondition = false;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The task is cancelled first and then woken with timeCondition true, so a run blocked in
		// wait can leave its loop. The interrupt makes the polling thread's sleep throw, and the
		// thread returns.
		if (timeTaks != null) {
			timeTaks.cancel();
			synchronized (timeTaks) {
				timeTaks.timeCondition = true;
				timeTaks.notifyAll();
			}
		}
		if (timeThread != null) {
			timeThread.interrupt();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the Timer drops its scheduled tasks and lets its thread end.
		autoGallery.cancel();
	}

	int gallerypisition = 0;
	/**
	 * The Timer task only posts the target position; this Handler applies it to the gallery on the
	 * thread that created it.
	 */
	final Handler autoGalleryHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				headGallery.setSelection(msg.getData().getInt("pos"));
			}
		}
	};
	/**
	 * Each run waits while paused, then posts the selected position plus one. If position 3 is
	 * shown, it posts 4.
	 */
	public class ImageTimerTask extends TimerTask {
		/**
		 * volatile, because it is written from the main thread and the polling thread and read on
		 * the Timer thread.
		 */
		public volatile boolean timeCondition = true;

		@Override
		public void run() {
			synchronized (this) {
				while (timeCondition == false) {
					try {
						// wait releases the monitor until the polling thread or onDestroyView
						// calls notifyAll. An interrupt is cleared and the loop repeats, so only
						// timeCondition becoming true ends the wait.
						Thread.sleep(100);
						wait();

					} catch (InterruptedException e) {
						Thread.interrupted();
					}
				}
			}
			try {
				gallerypisition = headGallery.getSelectedItemPosition() + 1;
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putInt("pos", gallerypisition);
				msg.setData(data);
				msg.what = 1;
				autoGalleryHandler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	/**
	 * One Timer per fragment instance, created as the fragment is constructed; its single thread
	 * runs every carousel task scheduled by initHeadImage.
	 */
	Timer autoGallery = new Timer();

    @Override
    public String getFragmentTag() {
        return TAG;
    }
}
