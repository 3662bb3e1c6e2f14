/*
 * Shows MsgListEntity messages in the msg_list_item layout, inflating a row only when no recycled
 * view is passed and looking up its four child views again on every call. Read messages, marked
 * "1" in isRead, get gray title and content, while others get a darker color. The icon is chosen
 * by the message's jump type code.
 */
package com.alrevo.ms.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.model.msg.MsgListEntity;
import com.alrevo.ms.utils.CommonUtil;

import java.util.List;

public class MsgListAdapter extends BaseAdapter {

	/**
	 * Kept by reference; getCount and getView read it on every call, so the list's current size
	 * decides how many rows appear.
	 */
	private List<MsgListEntity> prlist;
	private LayoutInflater inflater;
	private Context context;
	
	public MsgListAdapter(Context context, List<MsgListEntity> prlist) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.prlist = prlist;
	}

	@Override
	public int getCount() {
		return prlist.size();
	}

	@Override
	public Object getItem(int position) {
		return prlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MsgListEntity entity = prlist.get(position);
		
		// All rows share one layout, so any recycled view can be reused as is.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.msg_list_item, null);
		}
		//获取该布局对象
		ImageView iv_msglogo = (ImageView) convertView.findViewById(R.id.iv_msglogo);
		TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
		TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
		
		//为控件赋值
		tv_title.setText(entity.getTitle());
		tv_content.setText(entity.getContent());
		tv_time.setText(CommonUtil.getTime(entity.getCreateDate()));
		
		// Only "1" counts as read; any other value, null included, takes the darker colors. The
		// time stays gray in both branches.
		if ("1".equals(entity.getIsRead())) {//已读未读区分不同的字体颜色
			tv_title.setTextColor(context.getResources().getColor(R.color.gray));
			tv_content.setTextColor(context.getResources().getColor(R.color.gray));
			tv_time.setTextColor(context.getResources().getColor(R.color.gray));
		}else{
			tv_title.setTextColor(context.getResources().getColor(R.color.black_gray));
			tv_content.setTextColor(context.getResources().getColor(R.color.black_gray));
			tv_time.setTextColor(context.getResources().getColor(R.color.gray));
		}
		// Codes "n" and "f" each get their own icon; any other value, including null, gets the
		// generic icon.
		if ("n".equals(entity.getJumpType())) { //不同跳转类型，区分不同的logo图片
			iv_msglogo.setImageResource(R.drawable.msg_gg);
		}else if("f".equals(entity.getJumpType())){
			iv_msglogo.setImageResource(R.drawable.msg_fp);
		}else{
			iv_msglogo.setImageResource(R.drawable.msg_other);
		}
		
		return convertView;
	}
}
