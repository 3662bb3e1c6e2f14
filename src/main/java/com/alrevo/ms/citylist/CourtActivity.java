/*
 * Shows a searchable, letter-indexed list of court names from a bundled SQLite database and
 * returns the tapped name to the calling screen. onCreate makes sure the database file exists and
 * opens it, then initViews wires the side letter bar, the list click and the filter box and starts
 * getCourtData. A worker thread reads every row of the court table, tags each name with the
 * upper-case first letter of its pinyin or "#", closes the database and posts to the handler. The
 * handler then sorts the list on the main thread and builds the adapter. filterData works on the
 * SourceDateList and adapter that the handler sets.
 */
package com.alrevo.ms.citylist;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.commontools.AppManager;
import com.alrevo.ms.db.AssetsDBManager;
import com.alrevo.ms.dialog.DialogProgress;
import com.alrevo.ms.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourtActivity extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "CourtActivity";
	/**顶部文字*/
	private TextView title;
	/****返回**/
	private TextView back;
	private ClearEditText mClearEditText;

	/** 汉字转换成拼音的类 */
	private CharacterParser characterParser;
	private List<SortModel> SourceDateList;

	/**根据拼音来排列ListView里面的数据类 */
	private PinyinComparator pinyinComparator;

	private SideBar sideBar;
	private TextView dialog;
	private SortAdapter adapter;
	private ListView sortListView;
	
	private SQLiteDatabase db = null;
	/**progress加载框*/
	private DialogProgress mProgress = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_court);
		AppManager.getAppManager().addActivity(this);
		
		// The database is opened once here and closed by the loading thread after its single
		// query.
		// court.db is copied from the assets here too, as this screen can open before a later start copies it.
		AssetsDBManager assets = new AssetsDBManager(this);
		// Opening and closing through AssetsDBManager only prepares the file, and the database is
		// then opened straight from DB_PATH.
		assets.openDateBase();
		assets.closeDatabase();
		db = SQLiteDatabase.openOrCreateDatabase(AssetsDBManager.DB_PATH, null);
		initViews();
	}

	private void initViews() {
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();

		pinyinComparator = new PinyinComparator();

		title = (TextView) findViewById(R.id.title);
		title.setText("选择法院");
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					sortListView.setSelection(position);
				}
			}
		});

		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				Intent intent = new Intent(); 
				// The caller must check result code 2 and read the "CourtName" extra to get the
				// chosen name.
				intent.putExtra("CourtName", ((SortModel)adapter.getItem(position)).getName());
				setResult(2, intent);
				finish();
			}
		});

		getCourtData();

		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		// 根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	/**
	 * 获取法院数据
	 */
	private void getCourtData() {
		mProgress = DialogProgress.show(this, "加载中...");
		new Thread() {  
            public void run() {  
        		List<SortModel> mSortModels = new ArrayList<SortModel>();
				Cursor cursor = db.rawQuery("select * from court", null);
				if(cursor!=null) {
					while (cursor.moveToNext()) {
						SortModel mSortModel = new SortModel();
						mSortModel.setName(cursor.getString(cursor.getColumnIndex("courtname")));

						// 汉字转换成拼音
						String pinyin = characterParser.getSelling(cursor.getString(cursor.getColumnIndex("courtname")));
						// For example, a pinyin string starting with "b" gives "B", while a first
						// character that is not A–Z after upper-casing, such as a digit, falls to
						// "#" below.
						String sortString = pinyin.substring(0, 1).toUpperCase();

						// 正则表达式，判断首字母是否是英文字母
						if (sortString.matches("[A-Z]")) {
							mSortModel.setSortLetters(sortString.toUpperCase());
						} else {
							mSortModel.setSortLetters("#");
						}

						mSortModels.add(mSortModel);
					}
				}
				cursor.close();
				db.close();
				// The list is only published here and used after the message arrives, so the sort
				// and adapter setup run after the whole table is read.
				SourceDateList = mSortModels;
        		handler.sendEmptyMessage(0);
            }  
        }.start(); 
	}
	/**
	 * Created during field setup on the main thread, so handleMessage runs there and may touch the
	 * views.
	 */
	Handler handler = new Handler() {  
        @Override  
        public void handleMessage(Message msg) {  
            // 数据加载完毕，停止progress  
            mProgress.dismiss();  
      		// 根据a-z进行排序源数据  
    		Collections.sort(SourceDateList, pinyinComparator);
    		adapter = new SortAdapter(CourtActivity.this, SourceDateList);
    		sortListView.setAdapter(adapter);
              
        }  
    }; 

	
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();

		if (TextUtils.isEmpty(filterStr)) {
			// An empty filter reuses the master list itself, so the sort below reorders
			// SourceDateList in place and the full list is shown again.
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				// An entry matches when the text appears anywhere in the Chinese name, or when the
				// name's full pinyin string starts with it.
				if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	@Override
	public void onClick(View v) {
		if(v==back) {
			finish();
		}
	}
	@Override
	protected String getPageTag() {
		return null;
	}
}
