/*
 * Fills a list of hot threads from a HomeThreadList, each row showing a title, a source, a read
 * count or video duration, and an optional thumbnail. setList replaces the whole HomeThreadList
 * and appendList adds another page's items to the current one; both refresh the view. getView
 * reuses rows through ViewHolder and passes the chosen image URL to showPic. showPic loads it
 * through the shared ImageLoader, subject to the user's image setting and WiFi.
 */
package com.alrevo.ms.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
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

public class HomeHotThreadListAdapter extends BaseAdapter {
	MyListView  mListView;
	LayoutInflater mInflater;
	ImageLoader imageLoader ;
	DisplayImageOptions options ; 	
	Activity mActivity;
	
	/**
	 * Starts as a fresh HomeThreadList rather than null. setList may later replace it with null,
	 * which getCount treats as zero rows.
	 */
	private HomeThreadList dataList = new HomeThreadList();
	
	public HomeHotThreadListAdapter(Activity act,MyListView lv){
		mActivity = act;
		mInflater = LayoutInflater.from(act);
		mListView = lv;
		options = CommonUtil.getDisplayOptions(0);
		imageLoader = ImageLoader.getInstance(); 
	}
	public void setList(HomeThreadList newlist){
		this.dataList =newlist;
		if(newlist!=null){
			int pageIndex = dataList.getPageIndex(); 
			int pageCount = dataList.getPageCount();
		}
		notifyDataSetChanged();		
	}
	public void appendList(HomeThreadList newlist){
		if(newlist!=null&&newlist.getDataList()!=null&&newlist.getDataList().size()>0){
			// Adds into the data list of the HomeThreadList last given to setList, so that object
			// grows too. A null or empty page changes nothing but still triggers a refresh.
			dataList.getDataList().addAll(newlist.getDataList());
		}
		notifyDataSetChanged();		
	}
	
	@Override
	public int getCount() {
		if(dataList!=null)
		return dataList.getCount();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		return dataList.getObject(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads the row straight from the data list, while getItem goes through getObject; both
		// use the same position.
		ThreadDetail_Base thread_Base = (ThreadDetail_Base) dataList.getDataList().get(position);
		ViewHolder vh ;
		if(convertView == null){
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.fp_normal_news, null);
			vh.title= (TextView) convertView.findViewById(R.id.bbsTextItemTitle); 
			vh.time = (TextView) convertView.findViewById(R.id.bbsTextItemView);  
			vh.username = (TextView) convertView.findViewById(R.id.bbsTextItemAuthor);  
			vh.thread_img = (ImageView) convertView.findViewById(R.id.ThreadImage);
			vh.postcount = (TextView) convertView.findViewById(R.id.bbsTextItemView);
			convertView.setTag(vh);
		}else{
			vh = (ViewHolder) convertView.getTag();
		}
		
		// Resets the placeholder first, so a recycled row does not keep the previous thread's
		// picture while the new one loads or when no load starts.
		vh.thread_img.setImageResource(R.drawable.bg_smallpic_default);
		vh.title.setText(thread_Base.getTitle());
		// A non-empty humor id selects the video layout: the source text shows the data source and
		// the second text shows the duration after 时长:. Other items show the news source and the
		// hit count, so 120 hits shows as 120阅读.
		if(!TextUtils.isEmpty(thread_Base.getHumorID())){
			vh.username.setText(thread_Base.getDatasource());
			vh.postcount.setText("时长:"+thread_Base.getVideotimespan());
		}else{
			vh.username.setText(thread_Base.getNewSource());
			vh.postcount.setText(thread_Base.getHitNum()+"阅读");
		}	
		
		boolean bShowPic = UserManager.getUserManager(mActivity).getUserSettingImage();
		// ImgURL takes precedence over PicUrl. A thread with an empty ImgURL and a set PicUrl
		// loads PicUrl, and with both empty the image is hidden.
		if(!TextUtils.isEmpty(thread_Base.getImgURL())){
			showPic(vh, bShowPic, thread_Base.getImgURL());
		}else if(!TextUtils.isEmpty(thread_Base.getPicUrl())){
			showPic(vh, bShowPic, thread_Base.getPicUrl());
		}else{
			vh.thread_img.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	static class ViewHolder { 
	    public TextView title; 
	    public TextView username;
	    public ImageView thread_img; 
	    public TextView viewcount;  
	    public TextView postcount;
	    public TextView time;
	} 
	
	
	private void showPic(ViewHolder vh, boolean bShowPic, String curUrl) {
		// Made visible again because a recycled row may have been hidden for a thread with no
		// image.
		vh.thread_img.setVisibility(View.VISIBLE);
		// A true setting means images load only on WiFi. Off WiFi the row keeps the small
		// placeholder set in getView.
		if (bShowPic) {
			if ( NetUtil.isWIFIConnection(mActivity)) {
				imageLoader.displayImage(curUrl, vh.thread_img, options,
						new SimpleImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri,
									View view) {
							}

							@Override
							public void onLoadingFailed(String imageUri,
									View view, FailReason failReason) {
							}

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
							}
						});
			}
		} else {
			imageLoader.displayImage(curUrl, vh.thread_img, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
						}
					});
		}
	}	
	
	
	
}
