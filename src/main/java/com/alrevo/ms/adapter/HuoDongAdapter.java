/*
 * Feeds a list of FirstPageItemEntity2 items to a list view, choosing one of four row layouts by
 * each item's getItemType code: 3 is a plain activity row with one optional image, and 4, 5 and 6
 * are picture rows with one, two or three cover images. When no recycled view is passed, getView
 * inflates the layout for the code, looks up its child views once and stores them in a holder kept
 * as the view's tag. A recycled view has its holder read back from the tag instead. The matching
 * holder is then filled with title, source and date text, and images are loaded asynchronously
 * through the shared ImageLoader instance.
 */
package com.alrevo.ms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;
import com.alrevo.ms.model.fpNews.FirstPagePicListEntity;
import com.alrevo.ms.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HuoDongAdapter extends BaseAdapter {

	/**
	 * Held by reference rather than copied, and getCount, getItem and getView all read it at each
	 * call, so its current contents decide what the next refresh shows.
	 */
	private List<FirstPageItemEntity2> list;
	private Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	
	public HuoDongAdapter(Context context,List<FirstPageItemEntity2> list) {
		this.context = context;
		this.list = list;
		this.inflater = LayoutInflater.from(this.context);
		this.options = CommonUtil.getDisplayOptions(0);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override
	public Object getItem(int position) {
		// Returns the entity itself, so a position outside the list fails as List.get does.
		return list.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot and not the item once the list
		// changes.
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// The entity's own type code is the view type, so the list hands back for reuse only rows
		// built for the same code, and the holder cast in getView matches.
		return list.get(position).getItemType();
	}

	@Override
	public int getViewTypeCount() {
		// The list requires every getItemViewType result to lie between 0 and getViewTypeCount() -
		// 1, so item type codes must stay below 100 or view recycling breaks.
		return 100;
	}
	
	
	/**
	 * These holders are reassigned on each getView call, and only the one matching the current
	 * row's type refers to that row's views when the fill step below runs.
	 */
	private Holder_NormalNews h_normalnews;
	private Holder_PicNews1 h_picnews1;
	private Holder_PicNews2 h_picnews2;
	private Holder_PicNews3 h_picnews3;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FirstPageItemEntity2 entity = list.get(position);
		
		int type = getItemViewType(position);
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// children are found once and kept in the tag. A recycled view already carries a holder of
		// the right class because it came from a row with the same view type.
		if (convertView == null) {
			//普通新闻
			if (type == 3) {
				convertView = inflater.inflate(R.layout.hd_normal_item, null);
				h_normalnews = new Holder_NormalNews();
				h_normalnews.image = (ImageView) convertView.findViewById(R.id.iv_yg);
				h_normalnews.time = (TextView) convertView.findViewById(R.id.tv_time);
				h_normalnews.court = (TextView) convertView.findViewById(R.id.tv_court);
				h_normalnews.title = (TextView) convertView.findViewById(R.id.tv_ygtitle);
				convertView.setTag(h_normalnews);
			}else if(type == 4){//一张封面的图片新闻
				convertView = inflater.inflate(R.layout.fp_picnews1_item, null);
				h_picnews1 = new Holder_PicNews1();
				h_picnews1.tv_pictitle = (TextView) convertView.findViewById(R.id.tv_pictitle);
				h_picnews1.tv_source = (TextView) convertView.findViewById(R.id.tv_source);
				h_picnews1.tv_readcount = (TextView) convertView.findViewById(R.id.tv_readcount);
				h_picnews1.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
				convertView.setTag(h_picnews1);
			}else if(type == 5){//两张封面的图片新闻
				convertView = inflater.inflate(R.layout.fp_picnews2_item, null);
				h_picnews2 = new Holder_PicNews2();
				h_picnews2.tv_pictitle = (TextView) convertView.findViewById(R.id.tv_pictitle);
				h_picnews2.tv_source = (TextView) convertView.findViewById(R.id.tv_source);
				h_picnews2.tv_readcount = (TextView) convertView.findViewById(R.id.tv_readcount);
				h_picnews2.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
				h_picnews2.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
				convertView.setTag(h_picnews2);
			}else if(type == 6){//三张封面的图片新闻
				convertView = inflater.inflate(R.layout.fp_picnews3_item, null);
				h_picnews3 = new Holder_PicNews3();
				h_picnews3.tv_pictitle = (TextView) convertView.findViewById(R.id.tv_pictitle);
				h_picnews3.tv_source = (TextView) convertView.findViewById(R.id.tv_source);
				h_picnews3.tv_readcount = (TextView) convertView.findViewById(R.id.tv_readcount);
				h_picnews3.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
				h_picnews3.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
				h_picnews3.imageView3 = (ImageView) convertView.findViewById(R.id.imageView3);
				convertView.setTag(h_picnews3);
			}
		} else {
			if (type == 3) {
				h_normalnews = (Holder_NormalNews) convertView.getTag();
			}else if(type == 4){
				h_picnews1 = (Holder_PicNews1) convertView.getTag();
			}else if(type == 5){
				h_picnews2 = (Holder_PicNews2) convertView.getTag();
			}else if(type == 6){
				h_picnews3 = (Holder_PicNews3) convertView.getTag();
			}
		}
		
		if (type == 3) {
			h_normalnews.title.setText(entity.getTitle());
			h_normalnews.court.setText("活动法院:" + entity.getNewSource());
			// The publish date is cut at its first space, so a value with a date part and a time
			// part separated by a space shows only the part before the space. A value without a
			// space is shown whole.
			if (entity.getPubDate().contains(" ")) {
				h_normalnews.time.setText("活动时间:" + entity.getPubDate().subSequence(0, entity.getPubDate().indexOf(" ")));
			}else {
				h_normalnews.time.setText("活动时间:" + entity.getPubDate());
			}
			// With no pictures the image view is hidden, so a recycled row does not keep showing
			// the previous row's picture.
			if (entity.getPiclist() != null && entity.getPiclist().size() > 0) {
				h_normalnews.image.setVisibility(View.VISIBLE);
				// Only the first picture is used, and it is cast to FirstPagePicListEntity, so the
				// picture list's elements must be of that type.
				ImageLoader.getInstance().displayImage(((FirstPagePicListEntity) entity.getPiclist().get(0)).getPicUrl(), 
						h_normalnews.image);
			}else {
				h_normalnews.image.setVisibility(View.GONE);
			}
		}else if (type == 4) {
			h_picnews1.tv_pictitle.setText(entity.getTitle());
			h_picnews1.tv_source.setText(entity.getNewSource());
			// The date is trimmed at the first space as in the plain row.
			if (entity.getPubDate().contains(" ")) {
				h_picnews1.tv_readcount.setText(entity.getPubDate().subSequence(0, entity.getPubDate().indexOf(" ")));
			}else{
				h_picnews1.tv_readcount.setText(entity.getPubDate());
			}
			if (entity.getPiclist()!=null&&entity.getPiclist().size()>0) {
				ImageLoader.getInstance().displayImage(((FirstPagePicListEntity) entity.getPiclist().get(0)).getPicUrl(),
						h_picnews1.imageView1);
			}else{
				// Cancelling the pending load and then clearing the drawable stops a reused row
				// from showing, or later receiving, the picture requested for the row it served
				// before.
				ImageLoader.getInstance().cancelDisplayTask(h_picnews1.imageView1);
				h_picnews1.imageView1.setImageDrawable(null);
			}
		}else if(type == 5){
			h_picnews2.tv_pictitle.setText(entity.getTitle());
			// A source that is empty, null or the literal text "null" is replaced by the app name
			// followed by a client suffix.
			if (!TextUtils.isEmpty(entity.getNewSource())
					&& !"null".equals(entity.getNewSource())) {
				h_picnews2.tv_source.setText(entity.getNewSource());
			}else{
				h_picnews2.tv_source.setText(context.getResources().getString(R.string.app_name)+"客户端");
			}
			if (entity.getPubDate().contains(" ")) {
				h_picnews2.tv_readcount.setText(entity.getPubDate().subSequence(0, entity.getPubDate().indexOf(" ")));
			}else{
				h_picnews2.tv_readcount.setText(entity.getPubDate());
			}
			// Both images need at least two pictures; with only one, neither is loaded and both
			// views are cancelled and cleared, as in the one-image row.
			if (entity.getPiclist()!=null&&entity.getPiclist().size()>1) {
				ImageLoader.getInstance().displayImage(((FirstPagePicListEntity) entity.getPiclist().get(0)).getPicUrl(),
						h_picnews2.imageView1);
				ImageLoader.getInstance().displayImage(((FirstPagePicListEntity) entity.getPiclist().get(1)).getPicUrl(),
						h_picnews2.imageView2);
			}else{
				ImageLoader.getInstance().cancelDisplayTask(h_picnews2.imageView1);
				ImageLoader.getInstance().cancelDisplayTask(h_picnews2.imageView2);
				h_picnews2.imageView1.setImageDrawable(null);
				h_picnews2.imageView2.setImageDrawable(null);
			}
		}else if(type == 6){
			h_picnews3.tv_pictitle.setText(entity.getTitle());
			if (!TextUtils.isEmpty(entity.getNewSource())
					&& !"null".equals(entity.getNewSource())) {
				h_picnews3.tv_source.setText(entity.getNewSource());
			}else{
				h_picnews3.tv_source.setText(context.getResources().getString(R.string.app_name)+"客户端");
			}
			if (entity.getPubDate().contains(" ")) {
				h_picnews3.tv_readcount.setText(entity.getPubDate().subSequence(0, entity.getPubDate().indexOf(" ")));
			}else{
				h_picnews3.tv_readcount.setText(entity.getPubDate());
			}
			// The three images load only when the picture list holds at least three entries, taken
			// in list order.
			if (entity.getPiclist()!=null&&entity.getPiclist().size()>2) {
				ImageLoader.getInstance().displayImage(((FirstPagePicListEntity) entity.getPiclist().get(0)).getPicUrl(),
						h_picnews3.imageView1);
				ImageLoader.getInstance().displayImage(((FirstPagePicListEntity) entity.getPiclist().get(1)).getPicUrl(),
						h_picnews3.imageView2);
				ImageLoader.getInstance().displayImage(((FirstPagePicListEntity) entity.getPiclist().get(2)).getPicUrl(),
						h_picnews3.imageView3);
			}
		}
		return convertView;
	}
	
	//普通新闻
	private class Holder_NormalNews{
		TextView title;
		TextView time;
		TextView court;
		ImageView image;
	}
	//一张封面的图片新闻
	private class Holder_PicNews1{
		TextView tv_pictitle;//图片新闻的标题
		TextView tv_source;	//新闻来源
		TextView tv_readcount;//发布日期
		ImageView imageView1;
	}
	//两张封面的图片新闻
	private class Holder_PicNews2{
		TextView tv_pictitle;//图片新闻的标题
		TextView tv_source;	//新闻来源
		TextView tv_readcount;//发布日期
		ImageView imageView1;
		ImageView imageView2;
	}
	//三张封面的图片新闻
	private class Holder_PicNews3{
		TextView tv_pictitle;//图片新闻的标题
		TextView tv_source;	//新闻来源
		TextView tv_readcount;//发布日期
		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;
	}
	
}
