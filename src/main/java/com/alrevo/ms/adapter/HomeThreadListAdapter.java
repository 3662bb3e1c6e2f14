/*
 * Fills a list of forum threads from a HomeThreadList, each row showing a title, the author name,
 * a comment count and an optional thumbnail. setList swaps in a new HomeThreadList and appendList
 * adds another page's items to the current one; both refresh the list. getView recycles rows
 * through ViewHolder and loads the thumbnail through the shared ImageLoader, subject to the user's
 * image setting and WiFi.
 */
package com.alrevo.ms.adapter;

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
import com.alrevo.ms.widget.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class HomeThreadListAdapter extends BaseAdapter {
	XListView  mListView;
	LayoutInflater mInflater;
	ImageLoader imageLoader ;
	DisplayImageOptions options ; 	
	Activity mActivity;
	
	private HomeThreadList dataList = new HomeThreadList();
	
	public HomeThreadListAdapter(Activity act,XListView lv){
		mActivity = act;
		mInflater = LayoutInflater.from(act);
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
		// Appends into the data list of the current HomeThreadList, so the object given to setList
		// grows too. A null or empty page only triggers a refresh.
		if(newlist!=null&&newlist.getDataList()!=null&&newlist.getDataList().size()>0){
			dataList.getDataList().addAll(newlist.getDataList());
		}
		notifyDataSetChanged();		
	}
	
	@Override
	public int getCount() {
		// Requires a non-null dataList, so callers must not pass null to setList.
		return dataList.getCount();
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
		
		// The placeholder is reset before binding, so a recycled row does not keep the previous
		// thread's thumbnail while the new one loads.
		vh.thread_img.setImageResource(R.drawable.bg_smallpic_default);
		vh.title.setText(thread_Base.getTitle());
		vh.username.setText(thread_Base.getAuthorName());
		// A post count of 12 shows as 12评论.
		vh.postcount.setText(thread_Base.getPostCount()+"评论");	
		
		boolean bShowPic = UserManager.getUserManager(mActivity).getUserSettingImage();
		// A null URL and an empty string both count as no image, and the thumbnail is then hidden.
		// Rows with a URL make it visible again, because rows are recycled.
		if(thread_Base.getImgURL()!=null&&!thread_Base.getImgURL().equals("")){
			vh.thread_img.setVisibility(View.VISIBLE);
			// A true setting means WiFi-only loading. Off WiFi no load starts and the placeholder
			// stays.
			if(bShowPic){
				if (NetUtil.isWIFIConnection(mActivity)) {
					imageLoader.displayImage(thread_Base.getImgURL(), vh.thread_img,options, new SimpleImageLoadingListener() {

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}
						
						@Override
						public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
						}
						
						@Override
						public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
						}
					});
				}
			}else{
				imageLoader.displayImage(thread_Base.getImgURL(), vh.thread_img,options, new SimpleImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
					
					@Override
					public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
					}
					
					@Override
					public void onLoadingComplete(String imageUri, View view,Bitmap loadedImage) {
					}
				});
			}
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
}
