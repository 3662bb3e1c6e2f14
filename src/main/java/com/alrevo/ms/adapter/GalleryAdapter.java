/*
 * Supplies image views for a Gallery banner that cycles endlessly through its NewsInfosEntity
 * list. getCount reports Integer.MAX_VALUE once there are two or more entities, and getView maps
 * any position back into the list with a modulo, so scrolling wraps around. Each view loads the
 * entity's image through ImageLoader, with a user setting and the network type deciding whether
 * the load happens.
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
import com.alrevo.ms.model.news.NewsInfosEntity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.NetUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class GalleryAdapter extends ArrayListAdapter<NewsInfosEntity> {
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	private Activity mActivity;
	private int imgWidth;

	public GalleryAdapter(Activity context) {
		super(context);
		mActivity = context;
		options = CommonUtil.getDisplayOptions(0);
		imageLoader = ImageLoader.getInstance();
		// Screen width minus 20 px, taken once at construction.
		imgWidth = mActivity.getWindowManager().getDefaultDisplay().getWidth() - 20;
	}

	@Override
	public int getCount() {
		// An empty list or a single entity reports its own size, so it does not repeat and an
		// empty list never reaches the modulo in getView. Any other size reports Integer.MAX_VALUE.
		if (mList.size() <= 1) {
			return mList.size();
		}
		return Integer.MAX_VALUE;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		// Maps the virtual position back into the list. Example: with 3 entities, position 7 gives
		// index 7 % 3 = 1.
		NewsInfosEntity entity = mList.get(position % mList.size());
		ImageView im = null;
		// New views get full-size layout, centre-crop scaling and a default background that shows
		// until an image loads. Recycled views are reused as they are.
		if (view == null) {
			im = new ImageView(mContext);
			im.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.FILL_PARENT,
					Gallery.LayoutParams.FILL_PARENT));
			im.setScaleType(ImageView.ScaleType.CENTER_CROP);
			im.setTag(im);
			im.setBackgroundDrawable(mActivity.getResources().getDrawable(
					R.drawable.bg_bigpic_default));
		} else {
			im = (ImageView) view;
		}
		// The setting is read on every bind, so a change applies to views bound afterwards.
		boolean showImages = UserManager.getUserManager(mActivity).getUserSettingImage();
		if (!TextUtils.isEmpty(entity.getImg())) {
			showPic(im, showImages, entity.getImg());
		} else if (!TextUtils.isEmpty(entity.getImg())) {
			showPic(im, showImages, entity.getImg());
		}
		return im;

	}

	/**
	 * 是否加载图片
	 */
	private void showPic(ImageView iv, boolean isImagelaz, String url) {
		// With the flag true, the image loads only when NetUtil reports a Wi-Fi connection;
		// otherwise the view keeps whatever it already shows. With the flag false, it loads on any
		// network.
		if (isImagelaz) {
			if (NetUtil.isWIFIConnection(mActivity)) {
				imageLoader.displayImage(url, iv, options,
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
			imageLoader.displayImage(url, iv, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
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
	}

}
