/*
 * Stores and reads saved items in the fazhinews table of the database that SQLiteOpenHelper
 * manages. Each method gets a handle from the helper, runs one insert, delete, query or count, and
 * maps rows to and from ThreadDetail_Base. Two kinds of item share the table: insert picks the id
 * and image fields by its isHumor flag, and queryByListContentByType tells them apart again by the
 * value "118" in the types column. Most methods close the handle they obtained before returning.
 */
package com.alrevo.ms.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;

import java.util.ArrayList;
import java.util.List;

public class CollectService {

	private SQLiteOpenHelper dbHelper;
	public CollectService(Context context) {
		dbHelper = new SQLiteOpenHelper(context);
	}

	/**
	 * isHumor chooses the source of newsid and imageurl: true takes getHumorID and getPicUrl,
	 * false takes getThreadID and getImgURL. Title, type and the types column (from getWsType) are
	 * written in both cases.
	 */
	public void insert(ThreadDetail_Base collect,boolean isHumor) throws Exception {
		Log.d("CollectService", "数据库插入操作");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("title",collect.getTitle());
		values.put("type",collect.getType());
		values.put("types",collect.getWsType());
		if(isHumor){
			values.put("newsid", collect.getHumorID());
			values.put("imageurl",collect.getPicUrl());
		}else{
			values.put("newsid", collect.getThreadID());
			values.put("imageurl",collect.getImgURL());
		}
		// SQLiteDatabase.insert reports a failed row by returning -1 rather than by throwing.
		db.insert("fazhinews", null, values);
		Log.d("CollectService", "插入完毕了");
		db.close();
	}

	/**
	 * Removes every row whose newsid matches, so duplicates saved under the same id are all
	 * removed.
	 */
	public void deleteByContentID(Integer newsid) throws Exception {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from fazhinews where newsid = ?",new Object[]{newsid});
	}
	
	public void deleteByContentType(Integer type) throws Exception {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from fazhinews where type = ?",new Object[]{type});
	}
	
	
	public void deleteAll() throws Exception {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.execSQL("delete from fazhinews");
		db.close();
	}

	/**
	 * Returns only the first matching row, or null when none matches. The id is always placed in
	 * threadID, so a humor item comes back with its id there rather than in humorID.
	 */
	public ThreadDetail_Base queryByContentID(Integer newsid) throws Exception {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from fazhinews where newsid = ?",
				new String[] { newsid.toString() });
		ThreadDetail_Base threadDetail = null;
		if (cursor.moveToFirst()) {
			threadDetail = new ThreadDetail_Base();
			threadDetail.setThreadID(cursor.getString(cursor.getColumnIndex("newsid")));
			threadDetail.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			threadDetail.setType(cursor.getInt(cursor.getColumnIndex("type")));
			threadDetail.setImgURL(cursor.getString(cursor.getColumnIndex("imageurl")));
		}
		cursor.close();
		db.close();
		return threadDetail;
	}
	
	
	
	
	/**
	 * Returns every row of one type, and an empty list when none match. Rows whose types value is
	 * "118" read newsid as an int and store its text in humorID; other rows store it in threadID.
	 * types is also copied into wsType so that callers can tell the two kinds apart.
	 */
	public List<ThreadDetail_Base> queryByListContentByType(Integer type) throws Exception {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from fazhinews where type = ?",
				new String[] { type.toString() });
		ThreadDetail_Base threadDetail = null;
		List<ThreadDetail_Base> list = new ArrayList<ThreadDetail_Base>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				threadDetail = new ThreadDetail_Base();
				if("118".equals(cursor.getString(cursor.getColumnIndex("types")))){
					threadDetail.setHumorID(cursor.getInt(cursor.getColumnIndex("newsid"))+"");
				}else{
					threadDetail.setThreadID(cursor.getString(cursor.getColumnIndex("newsid")));
				}
				threadDetail.setImgURL(cursor.getString(cursor.getColumnIndex("imageurl")));
				threadDetail.setType(cursor.getInt(cursor.getColumnIndex("type")));
				threadDetail.setTitle(cursor.getString(cursor.getColumnIndex("title")));
				threadDetail.setWsType(cursor.getString(cursor.getColumnIndex("types")));
				list.add(threadDetail);
			}
		}
		cursor.close();
		db.close();
		return list;
	}
	
	
	
	
	/**
	 * Returns the 20 rows with the highest _id, newest first. For example, with _id 1 to 25 it
	 * returns 25 down to 6. The id always goes into threadID, and the types column is not read.
	 */
	public List<ThreadDetail_Base> queryAll() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(
				"select * from fazhinews order by _id desc limit 20", null);
		ThreadDetail_Base threadDetail = null;
		List<ThreadDetail_Base> list = new ArrayList<ThreadDetail_Base>();
		while (cursor.moveToNext()) {
			threadDetail = new ThreadDetail_Base();
			threadDetail.setThreadID(cursor.getString(cursor.getColumnIndex("newsid")));
			threadDetail.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			threadDetail.setType(cursor.getInt(cursor.getColumnIndex("type")));
			threadDetail.setImgURL(cursor.getString(cursor.getColumnIndex("imageurl")));
			list.add(threadDetail);
		}
		cursor.close();
		db.close();
		return list;
	}

	/**
	 * count(*) always yields exactly one row, so moveToNext succeeds. Column 0 holds the number of
	 * saved rows with this newsid, and 0 means the item has not been saved.
	 */
	public long getCountByNewsId(Integer newsid) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select count(*) from fazhinews where newsid=?",
				new String[] { newsid.toString() });
		cursor.moveToNext();
		long count = cursor.getLong(0);
		cursor.close();
		db.close();
		return count;
	}

	/**
	 * Same single-row count, taken over the whole table without a filter.
	 */
	public long getCount() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select count(*) from fazhinews", null);
		cursor.moveToNext();
		long count = cursor.getLong(0);
		cursor.close();
		db.close();
		return count;
	}

}
