/*
 * Lists SortModel items and shows a letter header only on the first row whose sort letter matches
 * a row's own letter. Rows must be ordered by letter for those headers to start groups.
 * getPositionForSection also lets a caller jump to a letter's first row, for example from SideBar.
 */
package com.alrevo.ms.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrevo.ms.R;

import java.util.List;

/** 按拼音首字母分组的城市/法院列表 */
public class SortAdapter extends BaseAdapter {
	private List<SortModel> list;
	private Context mContext;

	public SortAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
	}

	/** 数据变化时更新列表 */
	public void updateListView(List<SortModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must not be null, because its size is read directly.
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
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A view is inflated only when none is recycled, and the holder avoids repeated
		// findViewById calls.
		if (view == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.sort_list_item, parent, false);
			holder = new ViewHolder();
			holder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			holder.tvTitle = (TextView) view.findViewById(R.id.tv_name);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		SortModel model = list.get(position);
		// 分组的第一项显示字母
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.tvLetter.setVisibility(View.VISIBLE);
			holder.tvLetter.setText(model.getSortLetters());
		} else {
			holder.tvLetter.setVisibility(View.GONE);
		}
		holder.tvTitle.setText(model.getName());
		return view;
	}

	private int getSectionForPosition(int position) {
		// The section is the character code of the first sort letter, for example 66 for B.
		return list.get(position).getSortLetters().charAt(0);
	}

	/** 字母首次出现的位置, 没有则 -1 */
	public int getPositionForSection(int section) {
		// A linear scan from the top, so the earliest match wins. getView calls it for each row it
		// draws.
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}
}
