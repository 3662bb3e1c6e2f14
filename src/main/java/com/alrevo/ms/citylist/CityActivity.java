/*
 * Shows a searchable, letter-indexed list of cities from the CourtCity.db SQLite file and hands
 * the picked city back. getCityData makes a SortModel per row with a pinyin sort letter, and the
 * list is sorted by PinyinComparator into SortAdapter. The search box feeds filtered, re-sorted
 * lists to that adapter, and the side bar jumps to a letter's first row. A list tap or a tap on
 * the saved local city goes through clickCity, which returns with result code 2. Passing fromWhere
 * "RenZhengActivity" hides the local-city shortcut and drops rows whose parent id is 0.
 */
package com.alrevo.ms.citylist;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.api.Constants;
import com.alrevo.ms.db.DataBaseHelper;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市列表
 *
 */
public class CityActivity extends BaseActivity implements View.OnClickListener{
	private ListView sortListView;
	private TextView title,back;
	private ClearEditText mClearEditText;
	private CharacterParser characterParser;
    private List<SortModel> SourceDateList;		//根据拼音来排列ListView里面的数据类
	private PinyinComparator pinyinComparator;
	private SQLiteDatabase db;
	private TextView dialog;
	private SortAdapter adapter;
	private SideBar sideBar;
	private DataBaseHelper helper;
	/**
	 * Caller tag from the intent; it may be null, which the literal-first equals calls treat like
	 * any other caller.
	 */
	private String fromWhere;
	private TextView tv_localtitle,tv_local;
	private SharedPreferencesHelper sph;
	private String localCity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city);
		fromWhere = getIntent().getStringExtra("fromWhere");
		helper = new DataBaseHelper(CityActivity.this, "CourtCity.db", null, Constants.DataVersion);
		db = helper.getReadableDatabase();
		sph = SharedPreferencesHelper.getInstance(CityActivity.this);
		// City saved under "channelCity", or 北京 when none is stored; it is shown as the one-tap
		// shortcut.
		localCity = sph.getString("channelCity","北京");
		initViews();
	}

	private void initViews() {
		//实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		
		pinyinComparator = new PinyinComparator();
		
		title = (TextView) findViewById(R.id.title);
		title.setText("选择城市");
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		tv_localtitle = (TextView) findViewById(R.id.tv_localtitle);
		tv_local = (TextView) findViewById(R.id.tv_local);
		tv_local.setText(localCity);
		tv_local.setOnClickListener(this);
		
		if("RenZhengActivity".equals(fromWhere)){
			tv_localtitle.setVisibility(View.GONE);
			tv_local.setVisibility(View.GONE);
		}else{
			tv_localtitle.setVisibility(View.VISIBLE);
			tv_local.setVisibility(View.VISIBLE);
		}
		
		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		
		//设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			
			@Override
			public void onTouchingLetterChanged(String s) {
				//该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// A result of -1 is taken as no row carrying that letter, and the list is left
				// where it is.
				if(position != -1){
					sortListView.setSelection(position);
				}
				
			}
		});
		
		sortListView = (ListView) findViewById(R.id.country_lvcountry);
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
				// Both values are read through the adapter rather than SourceDateList, so the
				// tapped position is resolved against the rows the adapter supplies.
				clickCity(((SortModel) adapter.getItem(position)).getName(),((SortModel) adapter.getItem(position)).getText());
			}
		});
		
		SourceDateList = getCityData();
		
		// 根据a-z进行排序
		Collections.sort(SourceDateList, pinyinComparator);
		// The side bar listener above reads adapter only when touched, by which time this
		// assignment has run.
		adapter = new SortAdapter(this, SourceDateList);
		sortListView.setAdapter(adapter);
		
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		
		//根据输入框输入值的改变来过滤搜索
		mClearEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				//当输入框里面的值为空，更新为原来的列表，否则为过滤后的列表
				filterData(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
	}
	
	/**
	 * 获取城市列表
	 */
	private List<SortModel> getCityData() {
		Cursor cursor;
		List<SortModel> cities = new ArrayList<SortModel>();
		if("RenZhengActivity".equals(fromWhere)){
			// Both queries bound AreaParentId below 34; this one uses > 0, so rows with parent 0,
			// the province rows CityProvinceActivity lists, are excluded.
			cursor = db.rawQuery("select * from city where AreaParentId>0 and AreaParentId<34 order by text ", null);
		}else{
			cursor = db.rawQuery("select * from city where AreaParentId>=0 and AreaParentId<34 order by text ", null);
		}
		if(cursor !=null){
			while (cursor.moveToNext()) {
				SortModel city = new SortModel();
				city.setName(cursor.getString(cursor.getColumnIndex("AreaName")));
				city.setText(cursor.getString(cursor.getColumnIndex("text")));
				//汉字转换成拼音
				String pinyin = characterParser.getSelling(cursor.getString(cursor.getColumnIndex("AreaName")));
				// Only the first pinyin character decides the section; anything outside A to Z is
				// grouped under "#".
				String sortString = pinyin.substring(0, 1).toUpperCase();
				// 正则表达式，判断首字母是否是英文字母
				if (sortString.matches("[A-Z]")) {
					city.setSortLetters(sortString.toUpperCase());
				} else {
					city.setSortLetters("#");
				}
				cities.add(city);
			}
		}
		cursor.close();
		return cities;
	}
	
	
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();
		
		if(TextUtils.isEmpty(filterStr)){
			// Empty text reuses SourceDateList itself, so the sort below works on the full list,
			// already in order.
			filterDateList = SourceDateList;
		}else{
			filterDateList.clear();
			for(SortModel sortModel : SourceDateList){
				String name = sortModel.getName();
				// A city matches if its name contains the text anywhere or its pinyin starts with
				// it; both checks are case-sensitive.
				if(name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)){
					filterDateList.add(sortModel);
				}
			}
		}
		
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// Non-empty filters build a fresh list, so SourceDateList keeps every city for later
		// searches.
		adapter.updateListView(filterDateList);
	}

	@Override
	public void onClick(View v) {
		if(v == back){
			finish();
		}else if(v == tv_local){
			String text = "";
			// The saved name is passed as a bound argument; if several rows match, the last one's
			// text is kept, and if none match, text stays empty.
			Cursor cursor = db.rawQuery("select * from city where AreaName=?", new String[]{ String.valueOf(localCity) });
			if(cursor !=null){
				while(cursor.moveToNext()){
					text = cursor.getString(cursor.getColumnIndex("text"));
				}
				cursor.close();
			}
			clickCity(localCity,text);
		}
	}
	
	private void clickCity(String name,String text){
		Intent data = new Intent();
		data.putExtra("CityName",name);
		data.putExtra("cityText",text);
		// Returns the pick under "CityName" and "cityText" with result code 2, the same code
		// CityProvinceActivity uses.
		this.setResult(2, data);
		finish();
	}

	@Override
	protected void onDestroy() {
		if(helper != null){
			// Closing the helper also closes db, which was opened from it in onCreate.
			helper.close();
		}
		super.onDestroy();
	}

	@Override
	protected String getPageTag() {
		return null;
	}

}
