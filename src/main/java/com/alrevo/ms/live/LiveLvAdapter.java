/*
 * Binds a HomeThreadList to list rows: position 0 uses the header summary layout with the app name
 * before the date, other positions use the item layout. Each getView call inflates a new view and
 * fills title, summary, date and image from a ThreadDetail_Base. Images are hidden for an empty
 * URL; otherwise the placeholder shows first, and ImageLoader replaces it, but when the user's
 * image setting is on, loading happens only over Wi-Fi. The activity passes its own list object
 * through setList and calls it again after changing that list.
 */
package com.alrevo.ms.live;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.bbsEntity.HomeThreadList;
import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.NetUtil;
import com.alrevo.ms.widget.MyListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class LiveLvAdapter extends BaseAdapter {

	/**
	 * 数据源
	 */
	private HomeThreadList dataList = new HomeThreadList();

	Activity mActivity;
	DisplayImageOptions options;
	LayoutInflater mInflater;
	ImageLoader imageLoader;
	MyListView mListView;

	/**
	 * Stores the caller's list and redraws; null is accepted here.
	 */
	public void setList(HomeThreadList dataList) {
		this.dataList = dataList;
		if (dataList != null) {
			dataList.getPageIndex();
			dataList.getPageCount();
		}
		notifyDataSetChanged();
	}

	/**
	 * Adds only a non-null, non-empty list, but redraws in every case.
	 */
	public void appendList(HomeThreadList listAppend) {
		if (listAppend != null && listAppend.getDataList()!= null && listAppend.getDataList().size()>0) {
			this.dataList.getDataList().addAll(listAppend.getDataList());
			}
		notifyDataSetChanged();
	}

	public LiveLvAdapter(Activity ct, MyListView mListView) {
		this.mActivity = ct;
		mInflater = LayoutInflater.from(ct);
		this.mListView = mListView;
		// Shared display options for every image this adapter loads.
		options = CommonUtil.getDisplayOptions(0);
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// Count and items come from the HomeThreadList, including the header entry.
		return this.dataList.getCount();
	}

	@Override
	public Object getItem(int position) {
		return this.dataList.getObject(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	static class ViewHolder {
		public ImageView iv_live;
		public TextView tv_live_title;
		public TextView tv_live_time;
		public TextView tv_live_summary;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every item, the header at 0 included, is cast to ThreadDetail_Base.
		ThreadDetail_Base data = (ThreadDetail_Base) dataList.getDataList()
				.get(position);
		ViewHolder holder = new ViewHolder();
		View view = null;
		// convertView is not reused, because the two positions use different layouts.
		if (position == 0) {
			view = mInflater.inflate(
					R.layout.activity_live_head_summary, null);
		}else {
			view = mInflater.inflate(
					R.layout.activity_listview_live_item_word, null);
		} 
		holder.tv_live_title = (TextView) view
				.findViewById(R.id.tv_live_title);
		holder.tv_live_time = (TextView) view
				.findViewById(R.id.tv_live_time);
		holder.iv_live = (ImageView) view
				.findViewById(R.id.iv_live);
		holder.tv_live_summary = (TextView) view
				.findViewById(R.id.tv_live_summary);
		// The placeholder shows until a load finishes, or for good when loading is skipped.
		holder.iv_live
				.setImageResource(R.drawable.bg_smallpic_default);
		holder.tv_live_title.setText(data.getTitle());
		holder.tv_live_summary.setText(data.getSummary());
		if (position == 0) {
			// The header row puts the app name and spaces before the date.
			holder.tv_live_time
			.setText(mActivity.getResources().getString(R.string.app_name)+"       "
					+ data.getPubDate());
		}else {
			holder.tv_live_time
			.setText("  " + data.getPubDate());
		}
		// With this setting on, images load only on Wi-Fi; with it off, they always load.
		boolean flag = UserManager.getUserManager(mActivity).getUserSettingImage();
			// A null or empty URL hides the image slot entirely.
			if (data.getImgURL() == null
					|| data.getImgURL().equals("")) {
				holder.iv_live.setVisibility(View.GONE);
			} else {
				holder.iv_live.setVisibility(View.VISIBLE);
				if (flag) {
					if (NetUtil.isWIFIConnection(mActivity)) {
						// The listener callbacks are empty, so ImageLoader alone fills the view.
						imageLoader
								.displayImage(
										data.getImgURL(),
										holder.iv_live, options,
										new SimpleImageLoadingListener() {
											@Override
											public void onLoadingStarted(String imageUri, View view) {

											}

											@Override
											public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

											}

											@Override
											public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

											}
										});
									}
								}else
								{
										imageLoader
										.displayImage(
												data.getImgURL(),
												holder.iv_live, options,
												new SimpleImageLoadingListener() {

													@Override
													public void onLoadingStarted(
															String imageUri, View view) {
														

													}

													@Override
													public void onLoadingFailed(
															String imageUri,
															View view,
															FailReason failReason) {
														

													}

													@Override
													public void onLoadingComplete(
															String imageUri, View view,
															Bitmap loadedImage) {
														
														
													}

						
												});
								
						}
				}
		return view;
	}

}
