/*
 * Shows a three-tab list of activities (showType 1 preview, 2 live, 3 review) loaded page by page
 * from a web API, with an auto-advancing picture gallery above the list. getData sends the request
 * asynchronously and parses the reply into imgList and, through parseNewsData, templist. It then
 * sends mHandler a what code, and the main thread updates the views according to it: 1 full setup,
 * 2 pull refresh, 3 append the next page, 0 failure. Tapping a row or a gallery picture opens
 * CommonWebActivity on an activity page. A Timer runs ImageTimerTask to advance the gallery;
 * onPause parks the task, and onResume wakes it again through the static timeFlag and a watcher
 * thread.
 */
package com.alrevo.ms.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.GalleryAdapter_fp;
import com.alrevo.ms.adapter.HuoDongAdapter;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.dialog.ShareDialog;
import com.alrevo.ms.model.CommonRootEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.fpNews.FirstPageDataEntity;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity1;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.model.fpNews.FirstPagePicListEntity;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.CommonWebActivity;
import com.alrevo.ms.ui.base.BaseFragment;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.widget.CircleFlowIndicator;
import com.alrevo.ms.widget.FocusGallery;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @依赖于universal-image-loader包
 * 
 */
public class HuoDongFragment extends BaseFragment implements View.OnClickListener,
        XListView.IXListViewListener {
	/**
	 * Static, so it is shared by every instance. onResume sets it to false, and the watcher thread
	 * in initHeadImage sets it back to true once it has woken the timer task.
	 */
	public static boolean timeFlag = true;
	private MyListView mListView;

	private LinearLayout listLoading; // 正在载入；
	private LinearLayout loadFaillayout; // 加载失败
	private LinearLayout loadNodata; // 暂无数据
	private TextView back;
	private TextView title;
	private LinearLayout ll_title_r;
	private HuoDongAdapter mAdapter;
	private FrameLayout pop_window_share_view = null;
	private LinearLayout ll_topbar;
	private LinearLayout ll_zhibo;
	private TextView tv_yugao;
	private TextView tv_zhibo;
	private TextView tv_huigu;
	private View v_yugao;
	private View v_zhibo;
	private View v_huigu;
	private User user;
	private Thread timeThread = null;
	/**
	 * Set only in onDestroy; each watcher thread checks it every 1.5 s and stops looping once it
	 * is true.
	 */
	private boolean isExit = false;
	/**
	 * Pictures for the header gallery, replaced by getData only when page 1 is fetched.
	 */
	private List<FirstPageItemEntity2> imgList = new ArrayList<FirstPageItemEntity2>();
	/**
	 * Rows backing the list adapter. Cases 1 and 2 make it the same object as templist, and case 3
	 * appends to it.
	 */
	private List<FirstPageItemEntity2> list = new ArrayList<FirstPageItemEntity2>();
	/**
	 * Rows from the most recently parsed page; parseNewsData replaces it with a new list on every
	 * call.
	 */
	private List<FirstPageItemEntity2> templist = new ArrayList<FirstPageItemEntity2>();
	/**
	 * Root of the last parsed reply, kept so onLoadMore can read its page index and ask for the
	 * next page.
	 */
	private CommonRootEntity cre = new CommonRootEntity();// api根实例
	private int showType = 1;// 1预告2直播3回顾
	private DisplayImageOptions options;// 配置
	private FocusGallery headGallery;// 头条栏
	private GalleryAdapter_fp galleryAdapter;// 头条适配器
	private CircleFlowIndicator indic;// 图片计数器
	private TextView mHeadIamge;// 头条新闻标题
	/**
	 * Static and shared across instances; always the task most recently scheduled by
	 * initHeadImage.
	 */
	public static ImageTimerTask timeTaks;
	public static final String TAG="HuoDongFragment";
	/**
	 * 处理通讯信息
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// The what code is the mLoadStatus passed to getData, or 0 on failure. All view
			// changes happen here on the handler's thread rather than in the network callback.
			switch (msg.what) {
			// Failure. The failure view replaces the list when templist has rows, when nothing
			// at all has been loaded, or while the loading view is showing. Otherwise the existing
			// content stays visible.
			case 0:
				// item加载菊花消失，失败提示出现
				mListView.removeFooter(true);

				// Pull refresh is re-enabled here because onLoadMore switches it off before a
				// request.
				mListView.setPullRefreshEnable(true);
				if (templist.size() > 0) {
					listLoading.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.VISIBLE);
					loadNodata.setVisibility(View.GONE);
					mListView.setVisibility(View.GONE);
					onLoad();
				} else if ((imgList.size() == 0 && list.size() == 0) || listLoading.getVisibility() == View.VISIBLE) {
					listLoading.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.VISIBLE);
					loadNodata.setVisibility(View.GONE);
					mListView.setVisibility(View.GONE);
				}

				break;
			case 1:// 开始刷新
				// Full setup after the first load or a tab switch. The gallery is rebuilt only
				// when the reply carried pictures. When the page has no rows, both pull gestures
				// stay disabled.
				try {
					if (imgList != null && imgList.size() > 0) {
						initHeadImage();// 初始化头图
						initImageData();// 呈递头图数据
					}
					if (templist.size() > 0) {
						// list now refers to the templist object itself. A later parseNewsData
						// call assigns templist a new list, so the two separate again before case
						// 3 appends.
						list = templist;
						mListView.setPullLoadEnable(true);
						mListView.setPullRefreshEnable(true);
					} else {
						mListView.setPullLoadEnable(false);
						mListView.setPullRefreshEnable(false);
					}

					mAdapter = new HuoDongAdapter(getActivity(), list);

					listLoading.setVisibility(View.GONE);
					loadFaillayout.setVisibility(View.GONE);
					loadNodata.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					mAdapter = new HuoDongAdapter(getActivity(), list);
					mListView.setAdapter(mAdapter);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 2:// 刷新
				// Pull refresh replaces the rows with page 1 and leaves the gallery as it is, even
				// though getData has reloaded imgList.
				list = templist;
				mAdapter = new HuoDongAdapter(getActivity(), list);
				mListView.setAdapter(mAdapter);
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				loadNodata.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				onLoad();
				break;
			case 3:// 加载更多
				// Appends the new page to the rows already shown. The adapter holds list, so
				// notifyDataSetChanged is enough and the scroll position is kept.
				list.addAll(templist);
				mAdapter.notifyDataSetChanged();
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				loadNodata.setVisibility(View.GONE);
				mListView.setVisibility(View.VISIBLE);
				onLoad();
				break;
			case 6:// 隐藏更多
				// Hides the load-more footer and shows the no-data view.
				mListView.removeFooter(true);
				loadNodata.setVisibility(View.VISIBLE);
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		};

	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_huodong, null);
		// The user is read once here. Rows tapped later use this snapshot even if the login state
		// changes while the fragment lives.
		user = UserManager.getUserManager(getActivity()).getUser();
		initView(view);
		// 初始化数据
		getData(1, 1, 1);
		return view;
	}

	@Override
	protected void lazyLoad() {
	}

	@Override
	protected void stopPlay() {
		
	}

	private void initView(View view) {
		options = CommonUtil.getDisplayOptions(0);
		title = (TextView) view.findViewById(R.id.title);
		title.setText("法院活动日");
		back = (TextView) view.findViewById(R.id.back);
		back.setVisibility(View.GONE);
		ll_title_r = (LinearLayout) view.findViewById(R.id.ll_title_r);
		ll_title_r.setVisibility(View.VISIBLE);
		ll_title_r.setOnClickListener(this);
		ll_topbar = (LinearLayout) view.findViewById(R.id.ll_topbar);
		ll_zhibo = (LinearLayout) view.findViewById(R.id.ll_zhibo);
		headGallery = (FocusGallery) view.findViewById(R.id.showpicture);
		indic = (CircleFlowIndicator) view.findViewById(R.id.circleFlowIndicator1);
		mHeadIamge = (TextView) view.findViewById(R.id.bbsHeadImageTitle);

		tv_yugao = (TextView) view.findViewById(R.id.tv_yugao);
		tv_yugao.setOnClickListener(this);
		tv_zhibo = (TextView) view.findViewById(R.id.tv_zhibo);
		tv_zhibo.setOnClickListener(this);
		tv_huigu = (TextView) view.findViewById(R.id.tv_huigu);
		tv_huigu.setOnClickListener(this);

		v_yugao=view.findViewById(R.id.v_yugao);
		v_zhibo=view.findViewById(R.id.v_zhibo);
		v_huigu=view.findViewById(R.id.v_huigu);
		
		listLoading = (LinearLayout) view.findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) view.findViewById(R.id.view_load_fail);
		loadFaillayout.setOnClickListener(this);
		loadNodata = (LinearLayout) view.findViewById(R.id.view_load_nodata);

		mListView = (MyListView) view.findViewById(R.id.lv_huodong);
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		mAdapter = new HuoDongAdapter(getActivity(), list);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions are shifted down by one before list is indexed, so position 1 opens
				// list.get(0).
				FirstPageItemEntity2 hdItem = list.get(position-1);
				Intent intent2 = new Intent(getActivity(),
						CommonWebActivity.class);
				// Without a user, the page URL carries userType=0 and no token; with a user, it
				// carries the user's type and token.
				if (user==null) {
					intent2.putExtra("url", "http://m.activity-portal.example/Activity/ActivityInfo?activityID="
							+ hdItem.getNewsID() + "&userType=0");
				} else {
					intent2.putExtra("url", "https://m.activity-portal.example/Activity/ActivityInfo?activityID="
							+ hdItem.getNewsID() + "&userType=" + user.getUserType() + "&userToken=" + user.getUsertoken());
				}
				intent2.putExtra("title", "法院活动日");
				intent2.putExtra("isShowTitlebar", false);
				intent2.putExtra("huodongid", hdItem.getNewsID());
				intent2.putExtra("hdItem", hdItem);
				startActivity(intent2);
			}
		});
	}

	/**
	 * 初始化头图
	 */
	private void initHeadImage() {
		// Each call replaces the previous task with a new one on the same Timer, first run after
		// 8 s and then every 8 s. It also starts another watcher thread, and the static timeTaks
		// points to the newest task.
		releaseTimerTask();
		timeTaks = new ImageTimerTask();
		autoGallery.scheduleAtFixedRate(timeTaks, 8 * 1000, 8 * 1000);
		// The watcher wakes roughly every 1.5 s. It turns a false timeFlag, set by onResume, into
		// a resumed timer task.
		timeThread = new Thread() {
			@Override
			public void run() {
				while (!isExit) {
					try {
						Thread.sleep(1500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// Locks the same monitor the task waits on, so notifyAll can release a run
					// parked in wait.
					synchronized (timeTaks) {
						try {
							if (!timeFlag) {
								timeFlag = true;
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
	}

	private void releaseTimerTask() {
		// A local copy makes the null check, cancel and notify all act on the same task, even if
		// timeTaks is reassigned meanwhile.
		ImageTimerTask task = timeTaks;
		if (task != null) {
			task.cancel();
			synchronized (task) {
				// Cancelling alone does not release a run already parked in wait. Setting the
				// condition and notifying lets that run leave its loop.
				task.timeCondition = true;
				task.notifyAll();
			}
		}
	}

	/**
	 * 呈递头图数据
	 */
	private void initImageData() {
		galleryAdapter = new GalleryAdapter_fp(getActivity());
		galleryAdapter.setList(imgList);
		galleryAdapter.notifyDataSetChanged();
		headGallery.setAdapter(galleryAdapter);
		// The indicator shows one dot per picture and is hidden when there is a single picture.
		// This method runs only when imgList is non-empty.
		indic.count = imgList.size();
		if (indic.count == 1) {
			indic.setVisibility(View.INVISIBLE);
		} else {
			indic.setVisibility(View.VISIBLE);
		}
		indic.setCurrentIndex(0);
		if (imgList.size() > 0) {
			mHeadIamge.setText(imgList.get(0).getTitle());
		}

		headGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Gallery positions can exceed the picture count, so they wrap by modulo. With 5
				// pictures, position 7 opens imgList.get(2).
				FirstPageItemEntity2 hdItem = imgList.get(position % imgList.size());
				Intent intent2 = new Intent(getActivity(),
						CommonWebActivity.class);
				intent2.putExtra(
						"url",
						"http://m.activity-portal.example/Activity/ActivityInfo?activityID="
								+ hdItem.getNewsID());
				intent2.putExtra("title", "法院活动日");
				intent2.putExtra("isShowTitlebar", false);
				intent2.putExtra("huodongid", hdItem.getNewsID());
				startActivity(intent2);
			}
		});
		headGallery
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						if (imgList.size() == 0)
							return;
						// Keeps the indicator dot and title in step with the wrapped index; the
						// same 5-picture example selects dot 2.
						indic.setCurrentIndex(position % imgList.size());
						mHeadIamge.setText(imgList.get(
								position % imgList.size()).getTitle());
					}

					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	
	public void onClick(View v) {
		// Tapping the failure view retries page 1 of the current tab, with full setup.
		if (v == loadFaillayout) {
			listLoading.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
			loadNodata.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			getData(1, showType, 1);
		} else if (v == tv_yugao) {
			// Each tab tap drops the old rows, shows the loading view, highlights its own label
			// and underline, and loads page 1 with full setup.
			showType = 1;
			list = new ArrayList<FirstPageItemEntity2>();
			templist = new ArrayList<FirstPageItemEntity2>();
			listLoading.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
			loadNodata.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			
			tv_yugao.setTextColor(getResources().getColor(R.color.basic));
			tv_zhibo.setTextColor(getResources().getColor(R.color.black_gray));
			tv_huigu.setTextColor(getResources().getColor(R.color.black_gray));

			v_yugao.setVisibility(View.VISIBLE);
			v_zhibo.setVisibility(View.GONE);
			v_huigu.setVisibility(View.GONE);
			
			getData(1, showType, 1);
		} else if (v == tv_zhibo) {
			showType = 2;
			list = new ArrayList<FirstPageItemEntity2>();
			templist = new ArrayList<FirstPageItemEntity2>();
			listLoading.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
			loadNodata.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);
			
			tv_yugao.setTextColor(getResources().getColor(R.color.black_gray));
			tv_zhibo.setTextColor(getResources().getColor(R.color.basic));
			tv_huigu.setTextColor(getResources().getColor(R.color.black_gray));

			v_yugao.setVisibility(View.GONE);
			v_zhibo.setVisibility(View.VISIBLE);
			v_huigu.setVisibility(View.GONE);

			getData(1, showType, 1);
		} else if (v == tv_huigu) {
			showType = 3;
			list = new ArrayList<FirstPageItemEntity2>();
			templist = new ArrayList<FirstPageItemEntity2>();
			listLoading.setVisibility(View.VISIBLE);
			loadFaillayout.setVisibility(View.GONE);
			loadNodata.setVisibility(View.GONE);
			mListView.setVisibility(View.GONE);

			tv_yugao.setTextColor(getResources().getColor(R.color.black_gray));
			tv_zhibo.setTextColor(getResources().getColor(R.color.black_gray));
			tv_huigu.setTextColor(getResources().getColor(R.color.basic));
			
			v_yugao.setVisibility(View.GONE);
			v_zhibo.setVisibility(View.GONE);
			v_huigu.setVisibility(View.VISIBLE);
			
			getData(1, showType, 1);
		} else if (v == ll_title_r) {
			initPopupWindow_Share();
		}
	}

	/**
	 * 获取数据
	 * 
	 * @param mLoadStatus
	 *            1:刷新头图和item，2：只刷新item，3：加载更多
	 * @param showType
	 *            信息状态1预告2直播3回顾
	 */
	private void getData(final int mLoadStatus, final int showType,
			final int pageIndex) {
		// The tab and page are passed as query parameters. The absolute URL is handed to
		// getDataList as it stands.
		final String url = "https://api.news-portal.example/"
				+ "ActivityApi/Activity/GetT_Humor_FzAction" + "?showType=" + showType + "&pageIndex="
				+ pageIndex;
		KLog.e(TAG,"活动url:" + url);
		CommonUtil.getRequestInterface("https://api.news-portal.example/")
				.getDataList(url).enqueue(new retrofit2.Callback<String>() {

					@Override
					public void onResponse(Call<String> call, Response<String> response) {
						try {
							String result = response.body();
							cre = JsonPaser.getObjectDatas(
									CommonRootEntity.class, result);
							// Only a status of exactly "200" counts as success. Any other status,
							// a parse exception, or a network failure sends what 0.
							if ("200".equals(cre.getStatus())) {
								FirstPageDataEntity fpe = JsonPaser
										.getObjectDatas(
												FirstPageDataEntity.class,
												cre.getData());
								// Only page 1 refreshes the gallery pictures; later pages leave
								// imgList untouched.
								if (pageIndex == 1) {// 如果是第一页，需要获取默认的第一页轮播
									imgList = JsonPaser.getArrayDatas(
											FirstPageItemEntity2.class,
											fpe.getNewsImages());
								}
								parseNewsData(fpe.getHd());
								// Sent only after templist has been filled, so the handler case
								// reads the new rows.
								mHandler.sendEmptyMessage(mLoadStatus);
							} else {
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
							KLog.e("活动fail:" + t.getMessage());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * 是否显示直播，直播有数据时显示，否则隐藏
	 */
	private void loadZhibo() {
		// Asks for page 1 of the live tab only to decide whether that tab is shown. It then starts
		// the normal preview load. This overwrites cre and templist first, and any failure leaves
		// the views unchanged.
		String url = "https://api.news-portal.example/"
				+ "ActivityApi/Activity/GetT_Humor_FzAction" + "?showType=2&pageIndex=1";
		KLog.e("活动url:" + url);
		CommonUtil.getRequestInterface("https://api.news-portal.example/")
				.getDataList(url).enqueue(new retrofit2.Callback<String>() {

					@Override
					public void onResponse(Call<String> call, retrofit2.Response<String> response) {
						try {
							String result = response.body();
							KLog.e("活动result:" + result);
							cre = JsonPaser.getObjectDatas(
									CommonRootEntity.class, result);
							if ("200".equals(cre.getStatus())) {
								FirstPageDataEntity fpe = JsonPaser
										.getObjectDatas(
												FirstPageDataEntity.class,
												cre.getData());
								parseNewsData(fpe.getHd());

								ll_topbar.setVisibility(View.VISIBLE);
								// With no live rows, the live tab is hidden but the top bar stays
								// visible.
								if(templist.size()<1){
									ll_zhibo.setVisibility(View.GONE);
								}else{
									ll_zhibo.setVisibility(View.VISIBLE);
								}
								
								getData(1,1,1);
							} else {

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Call<String> call, Throwable t) {
						
					}
				});
	}
	/**
	 * 解析数据
	 * 
	 * @param data
	 */
	private void parseNewsData(String data) {
		// Reset before parsing, so templist stays empty if parsing throws, and the handler then
		// sees no rows.
		templist = new ArrayList<FirstPageItemEntity2>();
		FirstPageItemEntity1 fpi = JsonPaser.getObjectDatas(
				FirstPageItemEntity1.class, data);
		List<FirstPageItemEntity2> datas = JsonPaser.getArrayDatas(
				FirstPageItemEntity2.class, fpi.getNewsList());
		// 计算不同类型
		for (int i = 0; i < datas.size(); i++) {
			// 从json数据结构中获取图片集合
			datas.get(i).setPiclist(
					JsonPaser.getArrayDatas(FirstPagePicListEntity.class, datas
							.get(i).getPicList()));
			// 根据数据结构，再次添加每个子条目类型
			if ("0".equals(datas.get(i).getSytleType())) {
				// Style codes "0" and "1" both give item type 3, "2" gives 4, "3" gives 5 and "4"
				// gives 6. Any other code leaves the item's type unchanged.
				datas.get(i).setItemType(3);
			} else if ("1".equals(datas.get(i).getSytleType())) {
				datas.get(i).setItemType(3);
			} else if ("2".equals(datas.get(i).getSytleType())) {
				datas.get(i).setItemType(4);
			} else if ("3".equals(datas.get(i).getSytleType())) {
				datas.get(i).setItemType(5);
			} else if ("4".equals(datas.get(i).getSytleType())) {
				datas.get(i).setItemType(6);
			}
		}
		// Filled only after every item has its pictures and type set, so the handler never sees a
		// half-prepared row.
		templist.addAll(datas);
	}

	@Override
	public void onRefresh() {
		// Load more stays disabled until onLoad or the failure case turns it back on.
		mListView.setPullLoadEnable(false);// 刷新时禁用加载更多功能
		
		getData(2, showType, 1);
		// The footer spinner is added after the request is queued; the failure case removes it
		// again.
		mListView.addFooter();// 刷新实现添加菊花功能

	}

	@Override
	public void onLoadMore() {
		mListView.setPullRefreshEnable(false);// 加载更多时禁用刷新功能
		if (list == null) {
			mListView.removeFooter(true);// 不加载更多时隐藏菊花显示文字提示
		} else if (cre.getPageIndex() == null) {
			mListView.removeFooter(true);
			mListView.setPullRefreshEnable(true);
		} else {
			// The next page is one past the server's index. An index of "2" requests page 3, and
			// the result is appended by case 3.
			getData(3,showType,Integer.valueOf(cre.getPageIndex())+1);
		}
	}

	private void onLoad() {
		// Ends whichever gesture started the request, so the header and footer spinners stop.
		mListView.stopRefresh();
		mListView.stopLoadMore();
		Date date = new Date();

		// The refresh label shows the current time as year-month-day hour:minute, or the fixed
		// fallback text if formatting throws.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			mListView.setRefreshTime(dateFormat.format(date));
		} catch (Exception e) {
			mListView.setRefreshTime("刚刚");
		}
		// Restores both gestures that onRefresh or onLoadMore switched off.
		mListView.setPullLoadEnable(true);
		mListView.setPullRefreshEnable(true);
	}

	/**
	 * 分享
	 */
	private void initPopupWindow_Share() {
		// The shared item carries only a title.
		ThreadDetail item = new ThreadDetail();
		item.setTitle("法院活动日");

		Dialog dialog = new ShareDialog(getActivity(), item, "huodonglist",
				"");
		Window window = dialog.getWindow();
		android.view.WindowManager.LayoutParams wl = new WindowManager.LayoutParams();
		int[] wh = CommonUtil.getDeviceWH(getActivity());
		// The dialog window is placed at x 0 and y equal to the second value returned by
		// getDeviceWH.
		wl.x = 0;
		wl.y = wh[1];
		window.setAttributes(wl);
		// The share layout is inflated once and reused on every later open.
		if (pop_window_share_view == null) {
			pop_window_share_view = (FrameLayout) LayoutInflater.from(
					getActivity()).inflate(
					R.layout.pop_window_news_share_action, null);
		}
		dialog.setContentView(pop_window_share_view);
		// Set after setContentView, so the dialog spans the full width and wraps its content's
		// height.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();

	}

	/**
	 * The Timer thread runs this. While timeCondition is false, as set by onPause, each run blocks
	 * in wait until the watcher thread or releaseTimerTask sets it true and calls notifyAll.
	 */
	public class ImageTimerTask extends TimerTask {
		public volatile boolean timeCondition = true;

		public void run() {
			synchronized (this) {
				// A loop rather than a single check, so a wake-up while the condition is still
				// false goes back to waiting.
				while (!timeCondition) {
					try {
						Thread.sleep(100);
						wait();
					} catch (InterruptedException e) {
						Thread.interrupted();
					}
				}
			}

			try {
				// Moves one position forward from the current selection; with item 4 selected, the
				// gallery is asked to select 5.
				gallerypisition = headGallery.getSelectedItemPosition()
						+ 1;
				android.os.Message message = new android.os.Message();
				Bundle bundle = new Bundle();
				bundle.putInt("pos", gallerypisition);
				message.setData(bundle);
				message.what = 1;
				// The position is posted to autoGalleryHandler, because the selection is changed
				// in handleMessage rather than on the Timer thread.
				autoGalleryHandler.sendMessage(message);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * A single Timer for the fragment's lifetime. It is cancelled only in onDestroy, and then no
	 * task can be scheduled on it again.
	 */
	Timer autoGallery = new Timer();
	int gallerypisition = 0;

	final Handler autoGalleryHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// The position comes from the message's bundle under the key "pos"; only what 1 is
				// handled.
				headGallery.setSelection(msg.getData().getInt("pos"));
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// Does not touch the task directly. Within about 1.5 s the watcher thread sees false, sets
		// the task's condition and wakes it.
		timeFlag = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only flags the task. The next timer run then parks in wait instead of advancing the
		// gallery.
		if (timeTaks != null)
			timeTaks.timeCondition = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the watcher thread loops, cancels the Timer, and wakes any run parked in wait, in
		// that order.
		isExit = true;
		autoGallery.cancel();
		releaseTimerTask();
	}

	@Override
	public String getFragmentTag() {
		return null;
	}
}
