/*
 * Lets the user pick one of five fixed message types and returns the choice to the calling screen.
 * onCreate runs init, which sets up the views, hides the search box and turns off pull refresh and
 * pull load. It then runs getData, which fills cList and shows the list. A row tap puts the chosen
 * type's name and id into the result intent and finishes.
 */
package com.alrevo.ms.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.citylist.ClearEditText;
import com.alrevo.ms.model.LiuyanTypeEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;

import java.util.ArrayList;
import java.util.List;

public class LiuyanTypeListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {
	private static final String TAG = "CourtListActivity_LY";

	private TextView title;
	private TextView back;

	/**
	 * A public static set in onCreate to the latest instance and used as the adapter's Context.
	 */
	public static LiuyanTypeListActivity instance;
	private MyListView lv_court_search;

	private List<LiuyanTypeEntity> cList = new ArrayList<LiuyanTypeEntity>();
	private CourtListAdapter mAdapter;
	private ClearEditText mClearEditText;
	private LinearLayout loadFaillayout;
	private LinearLayout loadNodata;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_court_list_ly);
		instance = this;
		init();
		getData();
	}

	private void init() {
		title = (TextView) findViewById(R.id.title);
		title.setText("选择类型");
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		mClearEditText.setVisibility(View.GONE);
		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		loadNodata = (LinearLayout) findViewById(R.id.view_load_nodata);
		lv_court_search = (MyListView) findViewById(R.id.lv_court_search);
		// With pulling turned off, the empty onRefresh and onLoadMore callbacks below are never
		// relied on to load data.
		lv_court_search.setPullLoadEnable(false);
		lv_court_search.setPullRefreshEnable(false);
		lv_court_search.setXListViewListener(this);
		lv_court_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// positions are shifted by one for the list header
				Intent i = new Intent();
				i.putExtra("typeName", cList.get(position - 1).getTypename());
				i.putExtra("typeId", cList.get(position - 1).getTypeid());
				// Result code 2 carries typeName and typeId to the caller. For example, position 3
				// maps to cList.get(2), so the result is the type with id "3".
				setResult(2, i);
				finish();
			}
		});
	}

	/**
	 * The types are built locally, with no request. Each call appends five more entries to cList,
	 * so it is called only once, from onCreate.
	 */
	public void getData() {
		LiuyanTypeEntity e1 = new LiuyanTypeEntity();
		e1.setTypeid("1");
		e1.setTypename("咨询");
		LiuyanTypeEntity e2 = new LiuyanTypeEntity();
		e2.setTypeid("2");
		e2.setTypename("谏言");
		LiuyanTypeEntity e3 = new LiuyanTypeEntity();
		e3.setTypeid("3");
		e3.setTypename("投诉");
		LiuyanTypeEntity e4 = new LiuyanTypeEntity();
		e4.setTypeid("4");
		e4.setTypename("求助");
		LiuyanTypeEntity e5 = new LiuyanTypeEntity();
		e5.setTypeid("5");
		e5.setTypename("感谢");
		cList.add(e1);
		cList.add(e2);
		cList.add(e3);
		cList.add(e4);
		cList.add(e5);
		mAdapter = new CourtListAdapter(instance, cList);
		lv_court_search.setAdapter(mAdapter);
		// The list is always filled at this point, so the failure and no-data views are hidden and
		// the list is shown.
		loadFaillayout.setVisibility(View.GONE);
		loadNodata.setVisibility(View.GONE);
		lv_court_search.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}
	}

	class CourtListAdapter extends BaseAdapter {
		LayoutInflater inflater;
		/**
		 * Holds the activity's own cList rather than a copy, so both share the same entries.
		 */
		List<LiuyanTypeEntity> list;

		CourtListAdapter(Context context, List<LiuyanTypeEntity> list) {
			inflater = LayoutInflater.from(context);
			this.list = list;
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
			// Recycled rows are reused, but the TextView is looked up again on every call because
			// no holder is kept.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_1tv, null);
			}
			TextView tvName = (TextView) convertView.findViewById(R.id.tv_court);
			tvName.setText(list.get(position).getTypename());
			return convertView;
		}
	}

	/**
	 * Pull refresh is disabled in init, so this stays empty.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	protected String getPageTag() {
		return null;
	}
}
