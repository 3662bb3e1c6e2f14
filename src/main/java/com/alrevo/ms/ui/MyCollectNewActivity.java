/*
 * Builds the tabbed favourites screen. findView binds the title bar, loading overlay, tab
 * indicator and pager and creates the adapter; loadDate starts a background task; init attaches
 * the adapter to the pager and the pager to the indicator. Because init runs before the task
 * finishes, the tabs are filled in later, when onPostExecute hands the category list to the
 * adapter, notifies both adapter and indicator and hides the loading overlay.
 */
package com.alrevo.ms.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.ViewPagerCollectAdapter;
import com.alrevo.ms.ui.base.BaseFragmentActivity;
import com.alrevo.ms.utils.Category;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyCollectNewActivity extends BaseFragmentActivity{


	private TextView tv_back,tv_title;
	private RelativeLayout progress;
	private TabPageIndicator mIndicator;
	private ViewPager mViewPager;
	private ViewPagerCollectAdapter mViewPagerAdapter;
	private List<Category> mList ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycollect_main);
		findView();
		loadDate();
		init();
	}

	private void findView(){
		tv_title=(TextView) this.findViewById(R.id.title);
		tv_title.setText("我的收藏");
		tv_back = (TextView) this.findViewById(R.id.back);
		tv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		progress = (RelativeLayout) this.findViewById(R.id.loading_layout);
		mIndicator = (TabPageIndicator) this.findViewById(R.id.base_tabpageindicator);
		mViewPager = (ViewPager) this.findViewById(R.id.base_viewpager);
		// The adapter is created here but receives its categories only in Task.onPostExecute.
		mViewPagerAdapter = new ViewPagerCollectAdapter(this.getSupportFragmentManager());
	}

	private void loadDate() {
		new Task().execute();
	}

	private void init() {
		mViewPager.setAdapter(mViewPagerAdapter);
		mIndicator.setViewPager(mViewPager);
	}

	@Override
	protected String getPageTag() {
		return null;
	}


	/**
	 * Raw AsyncTask: doInBackground fills mList and returns null, and onPostExecute on the main
	 * thread pushes that list into the tabs.
	 */
	class Task extends AsyncTask {

		@Override
		protected Object doInBackground(Object... arg0) {
			try {
				mList = new ArrayList<Category>();
				Category category2 = new Category();
				category2.setTitle("新闻");
				category2.setId(11);
				Category category1 = new Category();
				category1.setTitle("资料");
				category1.setId(12);
				Category category3 = new Category();
				category3.setTitle("视频");
				category3.setId(13);
				// Tabs follow insertion order, not id order: 新闻 (11), 视频 (13), 资料 (12).
				mList.add(category2);
				mList.add(category3);
				mList.add(category1);

			} catch (Exception e) {

			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			try {
				// The overlay is hidden first, so it goes away even when mList is null.
				progress.setVisibility(View.GONE);
				if (mList != null) {
					mViewPagerAdapter.setMlistCategories(mList);
					mViewPagerAdapter.notifyDataSetChanged();
					mIndicator.notifyDataSetChanged();
				}
			} catch (Exception e) {

			}

			super.onPostExecute(result);
		}

	}

}
