/*
 * Presents a province and city picker over the CourtCity.db city table and returns the chosen
 * pair. getProData loads rows with AreaParentId 0 into plist and the left list, then fills the
 * right list with the first province's children. Tapping a province records its name in pname and
 * reloads clist through getCityData with that province's AreaID. Tapping a city returns pname and
 * the city name with result code 2 and closes. The static instance, set in onCreate, serves as the
 * Context for both adapters.
 */
package com.alrevo.ms.citylist;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrevo.ms.R;
import com.alrevo.ms.api.Constants;
import com.alrevo.ms.db.DataBaseHelper;
import com.alrevo.ms.model.areaEntity.CityEntity;
import com.alrevo.ms.ui.base.BaseActivity;
import com.alrevo.ms.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 省份/城市列表列表
 *
 */
public class CityProvinceActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Set in onCreate before getProData runs, because both loaders pass it to CityAdapter as the
	 * Context.
	 */
	public static CityProvinceActivity instance;
	private final static String TAG = "CityProvinceActivity";
	private ListView lv_pro,lv_city;
	private TextView back,title;
	private SQLiteDatabase db;
	/**
	 * Province rows in text order; lv_pro positions index into it because the adapter wraps this
	 * same list.
	 */
	private List<CityEntity> plist = new ArrayList<CityEntity>();
	private CityAdapter padapter,cadapter;
	/**
	 * City rows of the current province; getCityData clears and refills this same object, so
	 * lv_city positions index into it.
	 */
	private List<CityEntity> clist = new ArrayList<CityEntity>();
	/**
	 * Province name returned with the city; each province tap overwrites it, and it starts as 安徽.
	 */
	private String pname = "安徽";
	private DataBaseHelper helper;
	private SharedPreferencesHelper sph;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_province_list);
		instance = this;
		helper = new DataBaseHelper(CityProvinceActivity.this, "CourtCity.db", null, Constants.DataVersion);
		db = helper.getReadableDatabase();
		
		sph = SharedPreferencesHelper.getInstance(CityProvinceActivity.this);
		
		back = (TextView) findViewById(R.id.back);
		back.setOnClickListener(this);
		
		title = (TextView) findViewById(R.id.title);
		title.setText("选择城市");
		
		lv_pro = (ListView) findViewById(R.id.lv_pro);
		lv_pro.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The name is stored before the reload so a later city tap returns the province
				// those cities belong to.
				pname = plist.get(position).getName();
				getCityData(plist.get(position).getId());
			}
		});
		
		lv_city = (ListView) findViewById(R.id.lv_city);
		lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				Intent data = new Intent();
				data.putExtra("ProName", pname);
				data.putExtra("CityName", clist.get(position).getName());
				setResult(2, data);
				finish();
			}
		});
		
		getProData();
	}
	
	/**
	 * 获取省份列表
	 */
	private void getProData(){
		Cursor cursor = db.rawQuery("select * from city where AreaParentId=0 order by text ", null);
		CityEntity cm;
		if(cursor !=null){
			while(cursor.moveToNext()){
				cm = new CityEntity();
				cm.setName(cursor.getString(cursor.getColumnIndex("AreaName")));
				cm.setId(cursor.getString(cursor.getColumnIndex("AreaID")));
				plist.add(cm);
			}
			padapter = new CityAdapter(CityProvinceActivity.instance,plist);
			lv_pro.setAdapter(padapter);
			// Fills the right list on open with the children of the first province in text order.
			getCityData(plist.get(0).getId());
		}
		cursor.close();
	}
	
	/**
	 * 获取城市列表
	 * @param id
	 */
	private void getCityData(String id){
		// Selects rows whose AreaParentId equals the province's AreaID, which is inserted straight
		// into the SQL text.
		Cursor cursor = db.rawQuery("select * from city where AreaParentId="+id+" order by text ", null);
		CityEntity cm;
		if(cursor!= null){
			clist.clear();
			while(cursor.moveToNext()){
				cm = new CityEntity();
				cm.setName(cursor.getString(cursor.getColumnIndex("AreaName")));
				cm.setId(cursor.getString(cursor.getColumnIndex("AreaID")));
				clist.add(cm);
			}
			// A new adapter over clist is set on each reload, which redraws lv_city with the new
			// rows.
			cadapter = new CityAdapter(CityProvinceActivity.instance,clist);
			lv_city.setAdapter(cadapter);
		}
		cursor.close();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();
	}
	
	/**
	 * Adapter showing each entity's name in city_pro_list_item; both lists use it.
	 */
	class CityAdapter extends BaseAdapter{
		List<CityEntity> list ;
		LayoutInflater inflater;
		public CityAdapter(Context context,List<CityEntity> list) {
			this.list = list;
			inflater = LayoutInflater.from(context);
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
			// Recycled rows are reused and only the name text is reset.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.city_pro_list_item, null);
			}
			TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			tv_name.setText(list.get(position).getName());
			return convertView;
		}
	}

	@Override
	public void onClick(View v) {
		if(v == back){
			finish();
		}
	}

	@Override
	protected String getPageTag() {
		return null;
	}

}
