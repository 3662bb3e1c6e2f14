/*
 * Shows a list of ThreadDetail_Base posts as rows with a title, an author and an optional image
 * loaded through the shared ImageLoader. The caller hands in the list with setNewsList, which does
 * not call notifyDataSetChanged. The removal methods change that same list in place and then
 * notify, while addItem adds without notifying.
 */
package com.alrevo.ms.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.bbsEntity.ThreadDetail;
import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;
import com.alrevo.ms.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class CollectContentAdapter extends BaseAdapter {

	private List<ThreadDetail_Base> newsList;
	private Context context;
	private LayoutInflater inflater;  //负责获取View
	
	DisplayImageOptions options = CommonUtil.getDisplayOptions(0);
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	public CollectContentAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	}

	@Override
	public int getCount() {
		if (newsList == null) {
			return 0;
		} else {
			return newsList.size();
		}
	}

	@Override
	public Object getItem(int arg0) {
		return newsList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		if (newsList == null) {
			return 0;
		} else {
			return arg0;
		}
		
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ThreadDetail_Base news = newsList.get(pos);
		ViewHolder holder;
		
		View view = convertView;
		
		// A new row is inflated only when no recycled view is passed in; its child views are
		// looked up once and kept in a ViewHolder stored as the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.fp_normal_news, null);
			holder.mTitle = (TextView) view.findViewById(R.id.bbsTextItemTitle);
			holder.mNewsImg = (ImageView) view.findViewById(R.id.ThreadImage);
			holder.mSource = (TextView) view.findViewById(R.id.bbsTextItemAuthor);
			holder.mCommentNum = (TextView) view.findViewById(R.id.bbsTextItemView);
			// The comment-count field is hidden but still keeps its space in the layout.
			holder.mCommentNum.setVisibility(View.INVISIBLE);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.mTitle.setText(news.getTitle());
		holder.mSource.setText(news.getAuthorName());
		// The image is shown only for a non-empty URL containing "http". Because rows are
		// recycled, the else branch has to set GONE again, or the visibility left by an earlier
		// row would carry over.
		if (!TextUtils.isEmpty(news.getImgURL()) && news.getImgURL().contains("http")) {
			holder.mNewsImg.setVisibility(View.VISIBLE);
			imageLoader.displayImage(news
					.getImgURL(), holder.mNewsImg, options ,new SimpleImageLoadingListener() {
						
						@Override
						public void onLoadingStarted(String arg0, View arg1) {
							
						}
						
						@Override
						public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
							
						}
						
						@Override
						public void onLoadingComplete(String arg0, View arg1,
								Bitmap arg2) {
							
						}
					});
			
		} else {
			holder.mNewsImg.setVisibility(View.GONE);
		}
		 
		
		return view;
	}
	
	class ViewHolder{
		public TextView mCommentNum;
		public TextView mTitle;
		private TextView mSource;
		public ImageView mNewsImg;

	}

	/**
	 * Adds to the list given by setNewsList without notifying, so the caller has to call
	 * notifyDataSetChanged for the row to appear.
	 */
	public void addItem(ThreadDetail item) {
		newsList.add(item);
	}
	
	
	public void removeAllItem() {
		this.newsList.clear();
		this.notifyDataSetChanged();
	}
	public void removeByType(int type) {
		// After a removal, i is stepped back so the element that shifted into slot i is tested
		// too; for example, types [2, 2, 3] with type 2 removes both 2s and leaves [3].
		for (int i = 0; i < newsList.size(); i++) {
			if (newsList.get(i).getType() == type) {
				newsList.remove(newsList.get(i));
				i--;
			}
		}
		notifyDataSetChanged();
	}
	public void removeById(ThreadDetail_Base item) {
		newsList.remove(item);
		notifyDataSetChanged();
	}

	public void setNewsList(List<ThreadDetail_Base> newsList) {
		this.newsList = newsList;
	}
}
