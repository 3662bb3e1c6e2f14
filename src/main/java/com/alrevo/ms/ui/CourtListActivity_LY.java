/*
 * Loads a bundled court list from a raw JSON resource, shows it in a list, narrows it as the user
 * types, and returns the tapped court to the caller. onCreate sets up the views in init, then
 * getCourtData parses the resource into cList and binds an adapter. Each change in the filter box
 * runs filterData, which binds a new adapter over the matching courts. Tapping a row returns that
 * court's name, id and alias with result code 1 and closes the screen. The static instance points
 * at the live activity from onCreate until onDestroy and serves as the context for loading and the
 * search button.
 */
package com.alrevo.ms.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.citylist.ClearEditText;
import com.alrevo.ms.model.ggEntity.CourtListEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.JsonPaser;
import com.alrevo.ms.utils.KLog;
import com.alrevo.ms.utils.ToastUtil;
import com.alrevo.ms.widget.MyListView;
import com.alrevo.ms.widget.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 选择法院界面
 */
public class CourtListActivity_LY extends BaseActivity implements View.OnClickListener,
		XListView.IXListViewListener {

	/**
	 * Cleared in onDestroy only while it still refers to the activity being destroyed, so an older
	 * copy going away cannot unset a newer one.
	 */
	public static CourtListActivity_LY instance;
	private List<CourtListEntity> chistoryList = new ArrayList<CourtListEntity>();

	private LinearLayout loadNodata;
	private LinearLayout loadFaillayout;

	private EditText et_court;
	private Button btn_search;
	private MyListView lv_court_search;
	private ListView lv_court_history;
	private CourtListAdapter mAdapter;

	private String searchKey;
	private TextView title;
	private TextView back;

	/**
	 * Reset to 1 in onRefresh and incremented in onLoadMore.
	 */
	private int pageIndex = 1;

	/**
	 * Full parsed court list, replaced in getCourtData; filterData reads it but never changes it.
	 */
	private List<CourtListEntity> cList = new ArrayList<CourtListEntity>();

	private ClearEditText mClearEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_court_list_ly);
		// Must be set before getCourtData, which uses instance as its context.
		instance = this;
		init();
		// Runs after init because it needs lv_court_search and both status layouts to exist.
		getCourtData();
	}

	@Override
	protected void onDestroy()
	{
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	// 初始化布局
	private void init() {
		title = (TextView) findViewById(R.id.title);
		title.setText("选择法院");
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);

		et_court = (EditText) findViewById(R.id.et_court);
		btn_search = (Button) findViewById(R.id.btn_search);
		btn_search.setOnClickListener(this);

		lv_court_history = (ListView) findViewById(R.id.lv_court_history);

		loadFaillayout = (LinearLayout) findViewById(R.id.view_load_fail);
		loadFaillayout.setOnClickListener(this);
		loadNodata = (LinearLayout) findViewById(R.id.view_load_nodata);

		lv_court_search = (MyListView) findViewById(R.id.lv_court_search);
		// The whole list comes from a local resource in one pass, so pull-to-refresh and load-more
		// are switched off.
		lv_court_search.setPullLoadEnable(false);
		lv_court_search.setPullRefreshEnable(false);
		lv_court_search.setXListViewListener(this);
		lv_court_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id)
			{
				// 列表带有头部，位置需减一
				CourtListEntity item = (CourtListEntity) mAdapter
						.getItem(position - 1);
				Intent intent = new Intent();
				intent.putExtra("CourtName", item.getCourtname());
				intent.putExtra("CourtId", item.getSystemcourtid());
				intent.putExtra("CourtAlias", item.getCourtalias());
				// The caller reads the extras CourtName, CourtId and CourtAlias under result code
				// 1.
				setResult(1, intent);
				finish();
			}
		});

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);

		/** 根据输入框输入值的改变来过滤搜索 */
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count)
			{
				// 根据输入的文字搜索内容
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * 从所有数据中搜索名称包含content的数据
	 */
	private void filterData(String content)
	{
		List<CourtListEntity> listOne = new ArrayList<CourtListEntity>();
		// Empty or null text shows the full list: listOne becomes cList itself rather than a copy.
		if (TextUtils.isEmpty(content))
		{
			listOne = cList;
		} else
		{
			listOne.clear();
			// 遍历cList，将名称中包含content的数据保存到listOne集合中
			for (CourtListEntity courtlist : cList)
			{
				// 指定字符串从指定索引（0）出开始向后检索
				int index = courtlist.getCourtname().indexOf(
						content.toString());
				if (index != -1)
				{
					listOne.add(courtlist);
				}
			}
		}
		// A new adapter on every keystroke keeps mAdapter in step with the shown rows, which the
		// item click handler relies on to look up the tapped court.
		mAdapter = new CourtListAdapter((Context)this,listOne);
		lv_court_search.setAdapter(mAdapter);
	}
	public void getCourtData() {
		String info = CommonUtil.getRawData(instance,
				R.raw.liuyancourtlist);
		String data = JSONUtils.getString(info, "data", "");
		KLog.e("法院信息:"+data);
		cList = JsonPaser.getArrayDatas(CourtListEntity.class, data);
		// Drops only the first court whose name equals the excluded name; breaking right after the
		// removal also avoids continuing with shifted indices.
		for (int i = 0; i < cList.size(); i++)
		{
			if("最高人民法院".equals(cList.get(i).getCourtname())){
				cList.remove(i);
				break;
			}
		}

		mAdapter = new CourtListAdapter((Context) instance, cList);
		lv_court_search.setAdapter(mAdapter);

		// Hides the failure and no-data views and shows the list, because loading from the
		// resource has no error branch here.
		loadFaillayout.setVisibility(View.GONE);
		loadNodata.setVisibility(View.GONE);
		lv_court_search.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v)
	{
		if (v == back) {
			finish();
		}
		// Search hides the history list and the soft keyboard, then reads the trimmed key; an
		// empty key only shows a prompt toast.
		if (v == btn_search)
		{
			lv_court_history.setVisibility(View.GONE);
			// 点击搜索虚拟键盘收回
			InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			mInputMethodManager.hideSoftInputFromWindow(instance.getCurrentFocus()
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			searchKey = et_court.getText().toString().trim();
			if (CommonUtil.isEmpty(searchKey))
			{
				ToastUtil.shortToast(instance,"请输入关键字");
			}

		}
	}

	class CourtListAdapter extends BaseAdapter
	{
		LayoutInflater inflater;
		List<CourtListEntity> list;

		/**
		 * Keeps a reference to the given list rather than a copy, so the displayed rows are
		 * exactly that list.
		 */
		CourtListAdapter(Context context,
				List<CourtListEntity> courtListEntities)
		{
			inflater = LayoutInflater.from(context);
			list = courtListEntities;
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
			// Reuses a recycled row when one is passed in; otherwise it inflates list_item_1tv
			// without attaching it to a parent.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_1tv, null);
			}
			TextView tv_item = (TextView) convertView.findViewById(R.id.tv_court);
			tv_item.setText(list.get(position).getCourtname());
			return convertView;
		}

	}

	@Override
	public void onRefresh()
	{
		// Restarts paging from the first page and turns off load-more while the refresh runs.
		pageIndex = 1;
		lv_court_search.setPullLoadEnable(false);
		lv_court_search.addFooter();
	}

	@Override
	public void onLoadMore()
	{
		// Moves to the next page and blocks refresh until the load finishes.
		pageIndex++;
		lv_court_search.setPullRefreshEnable(false);
	}

	/**
	 * Stops both loading indicators and stamps the refresh time in yyyy-MM-dd HH:mm form. If
	 * formatting throws, it falls back to a fixed label, then re-enables both pull modes.
	 */
	private void onLoad()
	{
		lv_court_search.stopRefresh();
		lv_court_search.stopLoadMore();
		Date date = new Date();
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String currentTime = null;
		try
		{
			currentTime = sdf.format(date);
			lv_court_search.setRefreshTime(currentTime);
		} catch (Exception e)
		{
			lv_court_search.setRefreshTime("刚刚");
		}
		lv_court_search.setPullLoadEnable(true);
		lv_court_search.setPullRefreshEnable(true);
	}

	@Override
	protected String getPageTag() {
		// Returns no page tag for this screen.
		return null;
	}
}
