/*
 * Fills a ListView with comments from a CommentListEntity list passed to the constructor, using an
 * inflater and image options created once there. Row 0 uses a header layout that also shows the
 * comment count taken from that first entry. Every row, the header included, shows its entry's
 * avatar, author, date and body.
 */
package com.alrevo.ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.CommentEntity.CommentListEntity;
import com.alrevo.ms.utils.CommonUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	private List<CommentListEntity> list = new ArrayList<CommentListEntity>();
	
	private Context context;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	public CommentListAdapter(Context context,
			List<CommentListEntity> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
		options = CommonUtil.getDisplayOptions(0);
        imageLoader = ImageLoader.getInstance();
        
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentListEntity entity = list.get(position);
		ViewHolder holder = new ViewHolder();
		// A new row is inflated on every call and convertView is never reused, so the header
		// layout made for position 0 is never shown at another position.
		if (position == 0) {
			convertView = inflater.inflate(R.layout.activity_commentlist_top,
					null);
			holder.tv_comment_num = (TextView) convertView.findViewById(R.id.tv_comment_num);
			holder.tv_comment_num.setText(" " + entity.getCommentNum());
		} else {
			convertView = inflater.inflate(R.layout.activity_commentlist_item,
					null);
		}
		holder.iv_comment = (ImageView) convertView.findViewById(R.id.iv_comment);
		// The default portrait is set before the load starts, so the row shows it until the face
		// image arrives.
		holder.iv_comment.setImageResource(R.drawable.right_nav_default_portrait);
		this.imageLoader.displayImage(entity.getFace(),
				holder.iv_comment,options);
		holder.tv_uname = (TextView) convertView.findViewById(R.id.tv_uname);
		holder.tv_uname.setText(entity.getPostAuthor());
		holder.tv_commentTime = (TextView) convertView.findViewById(R.id.tv_commentTime);
		holder.tv_commentTime.setText(entity.getPostDate());
		holder.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
		holder.tv_comment.setText(entity.getBody());
		// These like-related views are only looked up here; nothing is written into them.
		holder.tv_zan_num = (TextView) convertView.findViewById(R.id.tv_zan_num);
		holder.iv_zan = (ImageView) convertView.findViewById(R.id.iv_zan);
		holder.tv_zan1 = (TextView) convertView.findViewById(R.id.tv_zan1);
		holder.ll_zan   = (LinearLayout) convertView.findViewById(R.id.ll_zan);
		return convertView;
	}


	/**
	 * Holds the looked-up child views of one row; a new one is made on each getView call and is
	 * never stored as a tag.
	 */
	static class ViewHolder {
		public ImageView iv_comment;
		public TextView tv_uname;
		public TextView tv_commentTime;
		public TextView tv_comment;
		public TextView tv_zan_num;
		public ImageView iv_zan;
		public TextView tv_zan1;
		public LinearLayout ll_zan;
		public TextView tv_comment_num;
	}
}
