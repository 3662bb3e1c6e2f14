/*
 * Shows a thread's images as a swipeable gallery, with a caption and an "n/total" page counter
 * above the current image and a button that saves the current image. It gets the thread either as
 * a serialized ThreadDetail passed in the intent or, without one, by a network request that builds
 * a ThreadDetail on a worker thread and hands control back through mHandler. Both paths end in
 * loadImageFromPost, which filters the content into list, and then loadGallery, which binds the
 * pager. mCurrentIndex is shared by the page listener, the gallery setup and the save button, and
 * it always names the image on screen.
 */
package com.alrevo.ms.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.alrevo.ms.AlreVoApplication;
import com.alrevo.ms.R;
import com.alrevo.ms.commontools.AppManager;
import com.alrevo.ms.dao.ThreadDao;
import com.alrevo.ms.model.bbsEntity.ImgAndTxtEntity;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImgPagerActivity_NewsDetail extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout listLoading;
	private LinearLayout loadFaillayout;
	private ImageView btnBack;
	private Button btn_save_img;
	private TextView mTitle;
	private TextView mTitleHeader;
	private TextView mPage;
	private ViewPager pager;

	private int mCurrentIndex = 0;

	protected ImageLoader imageLoader;
	private DisplayImageOptions options;

	private boolean fromPost = false;
	private ThreadDetail mThreadDetail;
	private String mThreadTitle;
	private int mThreadID;
	private String mCurrentImageUrl;
	private ArrayList<ImgAndTxtEntity> list;

	/**
	 * Runs on the thread that creates the activity, so the worker thread in getData touches views
	 * only through messages sent here. A message of 0 shows the failure layout. A message of 1
	 * builds the gallery from mThreadDetail, which the worker has already assigned. A message of 2
	 * only hides both status layouts.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.VISIBLE);
				break;

			case 1:
				loadImageFromPost();
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				break;

			case 2:
				listLoading.setVisibility(View.GONE);
				loadFaillayout.setVisibility(View.GONE);
				break;
			}
		}
	};



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ui_image_pager);
		AppManager.getAppManager().addActivity(this);

		// The display options and the loader must be ready before any page is built, because the
		// pager adapter reads both in instantiateItem.
		options = CommonUtil.getDisplayOptions(0);
		imageLoader = ImageLoader.getInstance();

		// Views are bound before the intent is read, so the title set inside initView is still
		// null here; it is set again once mThreadTitle is known.
		initView();

		Intent mIntent = this.getIntent();
		this.fromPost = mIntent.getBooleanExtra("FromPost", false);
		// When FromPost is true, the caller must also supply threadDetail, because its thread ID
		// and title are read at once without a null check. currentImageUrl picks which image opens
		// first.
		if (fromPost) {
			mThreadDetail = (ThreadDetail) mIntent
					.getSerializableExtra("threadDetail");
			mCurrentImageUrl = mIntent.getStringExtra("currentImageUrl");
			mThreadID = Integer.valueOf(mThreadDetail.getThreadID());
			mThreadTitle = mThreadDetail.getTitle();
		} else {
			mThreadID = mIntent.getIntExtra("ThreadID", 0);
			mThreadTitle = mIntent.getStringExtra("title");
		}
		mTitle.setText(mThreadTitle);

		if (fromPost) {
			loadImageFromPost();
		} else {
			// Passes 1 so that a successful load posts message 1, which builds the gallery on the
			// UI thread.
			getData(1);
		}
	}

	private void initView() {
		listLoading = (LinearLayout) findViewById(R.id.view_loading);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		btnBack = (ImageView) findViewById(R.id.details_imageview_gohome);
		btnBack.setOnClickListener(this);
		btn_save_img = (Button) findViewById(R.id.btn_save_img);
		btn_save_img.setOnClickListener(this);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mTitle.setText(mThreadTitle);
		mTitleHeader = (TextView) findViewById(R.id.tv_title_header);
		mPage = (TextView) findViewById(R.id.tv_title_page);

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int pageposition) {
				// The range check keeps list.get from going out of bounds. The inequality check
				// skips updating the caption and counter when the selected page is already the
				// recorded one.
				if (pageposition >= 0 && pageposition <= list.size() - 1) {
					if (mCurrentIndex != pageposition) {
						mTitle.setText(list.get(pageposition).getTxt());
						mPage.setText(pageposition + 1 + "/" + list.size());
						mCurrentIndex = pageposition;
					}
				}
			}
		});
	}

	/**
	 * Keeps only entries whose image URL is non-empty and replaces a null caption with "", so
	 * every page has an image and the caption view never gets null. mCurrentIndex counts positions
	 * in the filtered list, not in the raw content. For example, with content [A, text only, B]
	 * and currentImageUrl B, the list becomes [A, B] and the index becomes 1. If the URL appears
	 * twice, the later match wins.
	 */
	private void loadImageFromPost() {
		if (mThreadDetail == null) {
			return;
		}
		List<ImgAndTxtEntity> contentList = mThreadDetail.getContentList();
		if (contentList == null) {
			return;
		}
		mTitleHeader.setText(mThreadDetail.getTitle());

		// A fresh list replaces any earlier one, so calling this again never leaves stale pages
		// behind.
		list = new ArrayList<ImgAndTxtEntity>();
		int gallerySize = contentList.size();
		// An empty content list returns before loadGallery, so the status layouts are not changed
		// on this path.
		if (gallerySize <= 0) {
			return;
		}
		int index = 0;
		for (int i = 0; i < gallerySize; i++) {
			ImgAndTxtEntity entity = contentList.get(i);
			if (entity.getImg() != null && !entity.getImg().equals("")) {
				ImgAndTxtEntity news = new ImgAndTxtEntity();
				String imageUrl = entity.getImg();
				news.setImg(imageUrl);
				if (entity.getTxt() == null) {
					news.setTxt("");
				} else {
					news.setTxt(entity.getTxt());
				}
				list.add(news);
				if (imageUrl.equals(mCurrentImageUrl)) {
					mCurrentIndex = index;
				}
				index++;
			}
		}
		loadGallery();
	}

	private void loadGallery() {
		listLoading.setVisibility(View.GONE);
		loadFaillayout.setVisibility(View.GONE);

		// An empty list leaves the pager without an adapter, and getting the caption below would
		// fail.
		if (list.isEmpty()) {
			return;
		}
		ImagePagerAdapter adapter = new ImagePagerAdapter(list);
		pager.setAdapter(adapter);
		// setCurrentItem may fire onPageSelected, but the listener skips the update because
		// mCurrentIndex already equals that page. The caption and counter are therefore set
		// directly. For example, index 2 of 5 images shows "3/5".
		pager.setCurrentItem(mCurrentIndex);
		mTitle.setText(list.get(mCurrentIndex).getTxt());
		mPage.setText((mCurrentIndex + 1) + "/" + list.size());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.details_imageview_gohome:
		case R.id.title_left_back_layout:
			finish();
			break;
		case R.id.btn_save_img:
			savePic();
			break;

		default:
			break;
		}
	}

	@Override
	protected String getPageTag() {
		return "ImgPagerActivity_NewsDetail";
	}

	/**
	 * Builds each page view on demand and uses that view as the page key. This is why
	 * isViewFromObject compares the two and destroyItem removes the same object from the
	 * container.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private ArrayList<ImgAndTxtEntity> images;
		private LayoutInflater inflater;

		ImagePagerAdapter(ArrayList<ImgAndTxtEntity> images) {
			this.images = images;
			inflater = getLayoutInflater();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			// Inflating with attachToRoot false lets addView below control where the page is
			// inserted.
			View imageLayout = inflater.inflate(R.layout.item_pager_image, view,
					false);
			ImageView imageView = (ImageView) imageLayout
					.findViewById(R.id.image);
			final ProgressBar spinner = (ProgressBar) imageLayout

			.findViewById(R.id.loading);

			// 异步加载当前页图片
			
			
			imageLoader.displayImage(images.get(position).getImg(), imageView, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							spinner.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							spinner.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view,
								Bitmap loadedImage) {
							spinner.setVisibility(View.GONE);
						}
					});
			view.addView(imageLayout, 0);
			return imageLayout;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * Returning null means the adapter keeps no page state across configuration changes, so
		 * restoreState has nothing to apply.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

		@Override
		public void finishUpdate(View container) {
		}
	}

	/**
	 * The Volley listener runs on the main thread, so JSON parsing moves to a new thread, and the
	 * result is posted back through mHandler. mLoadStatus becomes the message code on success. The
	 * failure path always sends 0.
	 */
	private void getData(final int mLoadStatus) {

		String url = "http://api.example/mobileClientV21.ashx?key=113&pageIndex=1";

		
		JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.GET,
				url, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(final JSONObject response) {
						final Thread t = new Thread() {

							@Override
							public void run() {
								JSONObject topicList = null;
								try {
									// 解析内置的示例数据，未使用服务器返回内容
									String str = "{\"ret\":0,\"parts\":{\"threadid\":321213,\"title\":\"\",\"publishtime\":\"\",\"authorid\":,\"authorname\":\"sampleuser\",\"viewcount\":123456,\"postcount\":123456,\"dignum\":15,\"content\":[{\"img\":\"http://img11.itiexue.net/1853/18538475.jpg\",\"txt\":\"\"},{\"img\":\"http://img7.itiexue.net/1853/18538531.jpg\",\"txt\":\"\"},{\"img\":\"http://img9.itiexue.net/1853/18538509.jpg\",\"txt\":\"\"},{\"img\":\"http://img9.itiexue.net/1853/18538581.jpg\",\"txt\":\"\"},{\"img\":\"http://img9.itiexue.net/1853/18538653.jpg\",\"txt\":\"\"},{\"img\":\"http://img8.itiexue.net/1853/18538964.jpg\",\"txt\":\"\"},{\"img\":\"http://img0.itiexue.net/1853/18538656.jpg\",\"txt\":\"\"},{\"img\":\"http://img6.itiexue.net/1853/18538698.jpg\",\"txt\":\"\"},{\"img\":\"http://img5.itiexue.net/1853/18538745.jpg\",\"txt\":\"\"},{\"img\":\"http://img9.itiexue.net/1853/18538701.jpg\",\"txt\":\"\"},{\"img\":\"http://img9.itiexue.net/1853/18538773.jpg\",\"txt\":\"\"},{\"img\":\"http://img7.itiexue.net/1853/18538831.jpg\",\"txt\":\"\"},{\"img\":\"http://img8.itiexue.net/1853/18538856.jpg\",\"txt\":\"\"},{\"img\":\"http://img2.itiexue.net/1853/18538898.jpg\",\"txt\":\"\"},{\"img\":\"http://img4.itiexue.net/1853/18538864.jpg\",\"txt\":\"\"},{\"img\":\"http://img10.itiexue.net/1853/18538942.jpg\",\"txt\":\"\"},{\"img\":\"http://img7.itiexue.net/1853/18538951.jpg\",\"txt\":\"\"},{\"img\":\"http://img8.itiexue.net/1853/18538892.jpg\",\"txt\":\"\r\n*****************************\r\n\r\n\"},{\"img\":\"http://img3.itiexue.net/1853/18538983.jpg\",\"txt\":\"\"},{\"img\":\"http://img4.itiexue.net/1853/18538984.jpg\",\"txt\":\"\"},{\"img\":\"http://img5.itiexue.net/1855/18553253.jpg\",\"txt\":\"\"}],\"relations\":[{\"threadid\":123,\"title\":\"\"},{\"threadid\":123,\"title\":\"\"},{\"threadid\":123,\"title\":\"\"}],\"replys\":[{\"postid\":\"1\",\"threadid\":\"1\",\"authorid\":\"123\",\"authorname\":\"sampleuser\",\"replytime\":\"2013-4-1\",\"floor\":\"1\",\"dignum\":\"122\",\"content\":[{\"img\":\"http://img10.itiexue.net/1636/16362670.jpg\",\"txt\":\"\"},{\"img\":\"\",\"txt\":\"\"}],\"refers\":[{\"refertitle\":\"\",\"content\":[{\"img\":\"http://img10.itiexue.net/1636/16362670.jpg\",\"txt\":\"\"}]}]},{\"postid\":\"1\",\"threadid\":\"1\",\"authorid\":\"123\",\"authorname\":\"sampleuser\",\"replytime\":\"-4-1\",\"floor\":\"1\",\"dignum\":\"122\",\"content\":[{\"img\":\"http://img10.itiexue.net/1636/16362670.jpg\",\"txt\":\"\"},{\"img\":\"\",\"txt\":\"\u5370\u5ea6\u963f\u4e09\"}],\"refers\":[{\"refertitle\":\"\",\"content\":[{\"img\":\"http://img10.itiexue.net/1636/16362670.jpg\",\"txt\":\"\"},{\"img\":\"http://img10.itiexue.net/1636/16362670.jpg\",\"txt\":\"\"}]}]}]}}";
									topicList = new JSONObject(str);

								} catch (JSONException e) {
									e.printStackTrace();
								}
								// Only a ret value of 0 is taken as success. Any other value shows
								// the failure layout through message 0.
								if (JSONUtils.getInt(topicList, "ret", 1) == 0) {
									// Assigned before the message is sent, so the handler's
									// loadImageFromPost finds the parsed detail.
									mThreadDetail = ThreadDao
											.getThreadDatail(topicList);
									mHandler.sendEmptyMessage(mLoadStatus);
								} else {
									mHandler.sendEmptyMessage(0);
								}

							}
						};
						t.start();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// The error callback already runs on the main thread, so it also sets the
						// status layouts directly, in addition to posting 0.
						mHandler.sendEmptyMessage(0);
						listLoading.setVisibility(View.GONE);
						loadFaillayout.setVisibility(View.VISIBLE);

					}
				});

		jsonRequest.shouldCache();
		// Requests are run by the application-wide Volley queue and not by a queue owned by this
		// activity.
		AlreVoApplication.getInstance().mQueue.add(jsonRequest);

	}
	
	/**
	 * Saves whichever image mCurrentIndex points at. Before the gallery is built, list is null and
	 * the press does nothing. The guard also covers an index past the end of the list and a null
	 * entry. The toast is shown right after saveImage returns.
	 */
	private void savePic(){
		if (list == null || mCurrentIndex >= list.size() || list.get(mCurrentIndex) == null) {
			return;
		}
		CommonUtil.saveImage(this, list.get(mCurrentIndex).getImg());
		Toast.makeText(this, "图片已保存", Toast.LENGTH_SHORT).show();

	
	}

}
