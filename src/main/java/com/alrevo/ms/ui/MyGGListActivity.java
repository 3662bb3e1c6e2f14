/*
 * Shows three fragment pages in a ViewPager under three tab labels, with a cursor image that
 * slides under the selected label. The starting page comes from the pageIndex intent extra,
 * default 0. InitImage must run before InitViewPager, because the page step one, used both there
 * and in MyOnPageChangeListener, is built from offset and bmpW. The screen closes itself on resume
 * when no user is stored.
 */
package com.alrevo.ms.ui;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrevo.ms.R;
import com.alrevo.ms.adapter.MyFragmentPagerAdapter;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.fragment.MyGGOnPaperFragment;
import com.alrevo.ms.fragment.MyGGPayFragment;
import com.alrevo.ms.fragment.MyGGUnPayFragment;
import com.alrevo.ms.model.userEntity.User;
import com.alrevo.ms.ui.base.BaseFragmentActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

public class MyGGListActivity extends BaseFragmentActivity implements View.OnClickListener{
	public static MyGGListActivity instance;
	private TextView title;
	private TextView back;
	private ImageView image;
	private int pageIndex =0;
	/**
	 * bmpW is the cursor drawable's width and offset its left inset inside the first tab, both in
	 * pixels.
	 */
	private int bmpW, offset;
	private int currIndex = 0;
	private ViewPager mPager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mygg);
		ImmersionBar.with(this)
				.statusBarDarkFont(true)
				.statusBarColor(R.color.white)
				.init();
		instance = this;
		pageIndex = getIntent().getIntExtra("pageIndex", 0);
		InitTextView();
		InitImage();
		InitViewPager();
	}

	@Override
	public void onResume() {
		super.onResume();
		User user = UserManager.getUserManager(this).getUser();
		// Returning to this screen after the user has been cleared closes it.
		if (user==null) {
			finish();
		}
	}

	/***
	 * 头部初始化
	 */
	public void InitTextView(){
		title = (TextView)findViewById(R.id.title);
		title.setText("我的公告");
		back = (TextView)findViewById(R.id.back);
		back.setOnClickListener(this);
		TextView guid1 = (TextView)findViewById(R.id.tv_guid1);
		TextView guid2 = (TextView)findViewById(R.id.tv_guid2);
		TextView guid3 = (TextView)findViewById(R.id.tv_guid3);
		guid1.setOnClickListener(new txListener(0));
		guid2.setOnClickListener(new txListener(1));
		guid3.setOnClickListener(new txListener(2));
	}

	public void InitImage() {
		image = (ImageView) findViewById(R.id.cursor);
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.cursor)
				.getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Example: a 1080 px wide screen and a 60 px cursor give (360 - 60) / 3 = 100, so the
		// cursor starts 100 px from the left.
		offset = ((dm.widthPixels / 3) - bmpW) / 3;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		image.setImageMatrix(matrix);// 设置动画初始位置
	}

	/*
	 * 初始化ViewPager
	 */
	public void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.viewpager);
		ArrayList<Fragment> fragmentList = new ArrayList<Fragment>();
		Fragment tapResult = new MyGGUnPayFragment();
		Fragment tapExpertOpinion = new MyGGPayFragment();
		Fragment tapAll = new MyGGOnPaperFragment();

		fragmentList.add(tapResult);
		fragmentList.add((tapExpertOpinion));
		fragmentList.add(tapAll);

		mPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		mPager.setCurrentItem(pageIndex);
		currIndex = pageIndex;
		// With the numbers above, one = 100 * 3 + 60 = 360, the width of one tab, so page n puts
		// the cursor n * 360 px right of its start.
		int one = offset * 3 + bmpW;// 页卡1 -> 页卡2 偏移量
		// A 200 ms slide from 0 to pageIndex * one places the cursor under the starting tab, and
		// fillAfter keeps it there.
		Animation animation = new TranslateAnimation(0, pageIndex * one, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(200);
		image.startAnimation(animation);
		// Registered after setCurrentItem, so selecting the starting page fires no onPageSelected
		// and currIndex already matches it.
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**
	 * Click listener for a tab label that switches the pager to a fixed page index; the page
	 * change then moves the cursor through MyOnPageChangeListener.
	 */
	public class txListener implements View.OnClickListener {
		private int index = 0;

		txListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	}
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Computed once when the listener is built, from offset and bmpW as they stand after
		 * InitImage.
		 */
		private int one = offset * 3 + bmpW;// 页卡1 -> 页卡2 偏移量

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Slides from the old page's position to the new one, then records the new page so the
			// next slide starts where this one ended. Example: going from page 0 to 2 with one =
			// 360 moves the cursor from 0 to 720 px.
			Animation animation = new TranslateAnimation(one * currIndex, one
					* arg0, 0, 0);
			currIndex = arg0;
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(200);
			image.startAnimation(animation);
		}

	}


	@Override
	public void onClick(View v) {
		if(v==back){
			finish();
		}
	}


	@Override
	protected String getPageTag() {
		return null;
	}
}
