/*
 * Feeds a Gallery with one full-screen image per FirstPageItemEntity2, and loops endlessly once
 * there is more than one item. getCount reports a huge count, and getView folds each position back
 * onto the list with a modulo. showPic then hands the URL to the shared ImageLoader. Whether a
 * picture loads depends on the user's image setting and, when that setting is on, on a WiFi
 * connection.
 */
package com.alrevo.ms.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.UserManager;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class GalleryAdapter_fp extends ArrayListAdapter<FirstPageItemEntity2> {

	ImageLoader imageLoader ;
	DisplayImageOptions options ; 
	private Activity mActivity ;
	/**
	 * 图片宽度
	 */
	protected int imgWidth = 480 ;
	
	public GalleryAdapter_fp(Activity context) {
		super(context);
		this.mActivity = context;
		options = CommonUtil.getDisplayOptions(0);
		imageLoader = ImageLoader.getInstance(); 
		// Screen width minus 20 pixels replaces the 480 default, so a 720-pixel-wide display gives
		// 700.
		imgWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth() - 20 ;
	}

	@Override
	public int getCount() {
		// 多于一张时返回极大值，实现循环滑动
		if(mList.size() <= 1){
			return mList.size() ;
		}
		// With three items this returns Integer.MAX_VALUE, and getView maps position 7 to item 7 %
		// 3 = 1. An empty list returns 0, so no row is requested and the modulo never divides by
		// zero. A single item returns 1, so it does not loop.
		return 0x7fffffff;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FirstPageItemEntity2 entity = mList.get(position % mList.size());

		ImageView holder = null;
		if (convertView == null) {
			holder = new ImageView(mContext);
			
			holder.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
			
			holder.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// The view is its own tag, and the recycle branch below casts convertView directly
			// instead of reading the tag.
			holder.setTag(holder);
			holder.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.bg_bigpic_default));
		} else {

			holder = (ImageView) convertView;
			
		}
		
		//图片显示的设置选项  
		boolean bShowPic = UserManager.getUserManager(mActivity).getUserSettingImage();
		if(!TextUtils.isEmpty(entity.getImgUrl())){
			showPic(holder, bShowPic, entity.getImgUrl());
			
		}
		
		return holder;
	}

	
	/**
	 * 设置开启时仅在WIFI下加载图片
	 * @param view
	 * @param bShowPic
	 * @param curUrl
	 */
	private void showPic(ImageView view ,boolean bShowPic, String curUrl){
		// A true setting means WiFi-only loading. Off WiFi no load starts, and the view keeps
		// whatever drawable it already shows.
		if(bShowPic){
			if(NetUtil.isWIFIConnection(mActivity)){
				imageLoader.displayImage(curUrl, view, options, new SimpleImageLoadingListener(){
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
			imageLoader.displayImage(curUrl, view, options, new SimpleImageLoadingListener(){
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
	}	
}
