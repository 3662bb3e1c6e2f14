/*
 * Caches lists of news items in the news_list table through static helpers that take an open
 * SQLiteDatabase. The string constants are the column names. getTableSQL joins them into one
 * CREATE TABLE statement that createTable runs, and insertNews, getNewsList and deleteNews use the
 * same names for writes, reads and filters. A channel id of "118" switches both insertNews and
 * getNewsList to a second field mapping, so rows written under that channel read back correctly
 * only when queried with that same channel id. Every column other than _id is TEXT.
 */
package com.alrevo.ms.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alrevo.ms.model.bbsEntity.ThreadDetail_Base;

import java.util.ArrayList;

public class NewsDBUtil {

    private static final String TAG = "NewsDBUtil";
    
    /**
     * NewsDBHelper drops the table by this name on upgrade.
     */
    public static final String TABLE_NAME = "news_list";
    public static final String id = "_id";
    public static final String news_id = "news_id";
    public static final String news_title = "news_title";
    public static final String news_summary = "news_summary";
    public static final String news_source = "news_source";
    public static final String news_ptime = "news_ptime";
    public static final String news_stime = "news_stime";
    public static final String news_imgurl = "news_imgurl";
    public static final String news_channel_id = "news_channel_id";
    public static final String news_channel_name = "news_channel_name";
    public static final String news_comment_count = "news_comment_count";
    public static final String news_read_count = "news_read_count";
    public static final String news_support_count = "news_support_count";
    public static final String news_is_top = "news_is_top";
    public static final String news_is_first = "news_is_first";
    public static final String news_is_read = "news_is_read";
    public static final String news_has_img = "news_has_img";
    public static final String news_has_video = "news_has_video";
    public static final String news_city = "news_city";
    public static final String news_url = "news_url";
    public static final String news_subtitle = "news_subtitle";
    public static final String news_tag = "news_tag";
    public static final String news_editor_info = "news_editor_info";
    public static final String news_video_info = "news_video_info";
    public static final String news_keywords = "news_keywords";
    public static final String img_list = "img_list";
    public static final String video_url = "video_url";
    public static final String tag1 = "tag1";
    public static final String tag2 = "tag2";
    public static final String tag3 = "tag3";
    public static final String tag4 = "tag4";
    public static final String tag5 = "tag5";
    
    /**
     * Errors from the statement are printed and swallowed, so a failure here does not abort the
     * caller's onCreate. IF NOT EXISTS makes a repeated call a no-op.
     */
    public static void createTable(SQLiteDatabase db){
        try {
        	Log.e(TAG, "开始创建新闻缓存表！！！");
			db.execSQL(getTableSQL());
		} catch (Exception e) {
			 e.printStackTrace();
		}
        
    }
    
    /**
     * Appends each column followed by its type. Only the last column has no trailing comma, so a
     * new column goes before tag5, or the comma has to move. The result begins "CREATE TABLE IF
     * NOT EXISTS news_list ( _id INTEGER primary key AutoIncrement,news_id TEXT,".
     */
    public static String getTableSQL(){
        String tableSQL = "CREATE TABLE IF NOT EXISTS "+TABLE_NAME;
        tableSQL+=" ( ";
        tableSQL+=id+" INTEGER primary key AutoIncrement,";
        tableSQL+=news_id+" TEXT,";
        tableSQL+=news_title+" TEXT,";
        tableSQL+=news_summary+" TEXT,";
        tableSQL+=news_source+" TEXT,";
        tableSQL+=news_ptime+" TEXT,";
        tableSQL+=news_stime+" TEXT,";
        tableSQL+=news_imgurl+" TEXT,";
        tableSQL+=news_channel_id+" TEXT,";
        tableSQL+=news_channel_name+" TEXT,";
        tableSQL+=news_comment_count+" TEXT,";
        tableSQL+=news_read_count+" TEXT,";
        tableSQL+=news_support_count+" TEXT,";
        tableSQL+=news_is_top+" TEXT,";
        tableSQL+=news_is_first+" TEXT,";
        tableSQL+=news_is_read+" TEXT,";
        tableSQL+=news_has_img+" TEXT,";
        tableSQL+=news_has_video+" TEXT,";
        tableSQL+=news_city+" TEXT,";
        tableSQL+=news_url+" TEXT,";
        tableSQL+=news_subtitle+" TEXT,";
        tableSQL+=news_tag+" TEXT,";
        tableSQL+=news_editor_info+" TEXT,";
        tableSQL+=news_video_info+" TEXT,";
        tableSQL+=news_keywords+" TEXT,";
        tableSQL+=img_list+" TEXT,";
        tableSQL+=video_url+" TEXT,";
        tableSQL+=tag1+" TEXT,";
        tableSQL+=tag2+" TEXT,";
        tableSQL+=tag3+" TEXT,";
        tableSQL+=tag4+" TEXT,";
        tableSQL+=tag5+" TEXT";
        
        
        tableSQL+=" ) ";
        
        Log.v(TAG, "新闻缓存sql:"+tableSQL);
        
        return tableSQL;
    }
    
    
    /**
     * Writes every item of news inside one transaction and tags each row with channel_id and
     * is_top. With channel "118", a row takes the humor id, data source, publish time, picture URL
     * and video time span. Otherwise it takes the thread id, summary, source, publication date,
     * image URL and the post, hit and dig counts. Returns false only when an exception interrupts
     * the loop; a row that insert reports as -1 leaves the result true.
     */
    public static boolean insertNews(SQLiteDatabase db,ArrayList<ThreadDetail_Base> news,String channel_id,String is_top){
        boolean result = true;
        // Without setTransactionSuccessful being reached, endTransaction rolls back every row
        // inserted so far, so a thrown error leaves none of the batch behind.
        db.beginTransaction();
        try {
        	if("118".equals(channel_id)){
        		for (int i = 0; i < news.size(); i++) {
        			ThreadDetail_Base newsBean = news.get(i);
        			ContentValues values = new ContentValues();
        			values.put(news_id, newsBean.getHumorID());
        			values.put(news_title, newsBean.getTitle());
        			values.put(news_source, newsBean.getDatasource());
        			values.put(news_ptime, newsBean.getPublishdatetime());
        			values.put(news_imgurl, newsBean.getPicUrl());
        			values.put(news_channel_id, channel_id);
        			// In the humor mapping, news_read_count holds the video time span, and
        			// getNewsList reads it back from the same column.
        			values.put(news_read_count, newsBean.getVideotimespan());
        			values.put(news_is_top, is_top);
        			long returnId = db.insert(TABLE_NAME, null, values);
        			Log.e(TAG, "插入id="+returnId+"的新闻"+channel_id);
        		}
        	}else{
        		for (int i = 0; i < news.size(); i++) {
        			ThreadDetail_Base newsBean = news.get(i);
        			ContentValues values = new ContentValues();
        			values.put(news_id, newsBean.getThreadID());
        			values.put(news_title, newsBean.getTitle());
        			values.put(news_summary, newsBean.getSummary());
        			values.put(news_source, newsBean.getNewSource());
        			values.put(news_ptime, newsBean.getPubDate());
        			values.put(news_imgurl, newsBean.getImgURL());
        			values.put(news_channel_id, channel_id);
        			values.put(news_comment_count, newsBean.getPostCount());
        			values.put(news_read_count, newsBean.getHitNum());
        			values.put(news_support_count, newsBean.getDigCount());
        			values.put(news_is_top, is_top);
        			long returnId = db.insert(TABLE_NAME, null, values);
        			Log.e(TAG, "插入id="+returnId+"的新闻"+channel_id);
        		}
        	}
        	
			// Reached only when every insert ran without throwing, so endTransaction in the
			// finally block commits.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			result = false;
			e.printStackTrace();
		}finally{
		    db.endTransaction();
		}
        
        return result;
    }
    
    
    /**
     * Reads the rows of news_list that match every column=value pair and maps them by channel_id,
     * the same way insertNews does. columns and condition_values pair up by index:
     * {"news_channel_id","news_is_top"} with {"5","1"} gives "news_channel_id=? and
     * news_is_top=?". With columns null the where clause is empty and query applies no filter.
     * Errors are printed and the rows mapped so far are returned, so the result is never null.
     */
    public static ArrayList<ThreadDetail_Base> getNewsList(SQLiteDatabase db,String[] columns,String[] condition_values,String channel_id){
        ThreadDetail_Base newsBean = null;
        ArrayList<ThreadDetail_Base> newsList = new ArrayList<ThreadDetail_Base>();
        StringBuffer condition_sql = new StringBuffer();
        Cursor cursor = null;
        try {
			if (columns != null) {
				for (int j = 0; j < columns.length; j++) {
					condition_sql.append(columns[j] + "=?");
					if (j != columns.length - 1) {
						condition_sql.append(" and ");
					}
				}
			}
			cursor = db.query(TABLE_NAME, null, condition_sql.toString(),
					condition_values, null, null, null);
			Cursor c = cursor;
			// A count of 0 skips both loops and returns the empty list.
			if (c != null && c.getCount() > 0) {
				if("118".equals(channel_id)){
					while (c.moveToNext()) {
						newsBean = new ThreadDetail_Base();
						newsBean.setHumorID(c.getString(c
								.getColumnIndex(news_id)));
						newsBean.setTitle(c.getString(c
								.getColumnIndex(news_title)));
						newsBean.setDatasource(c.getString(c
								.getColumnIndex(news_source)));
						newsBean.setPublishdatetime(c.getString(c
								.getColumnIndex(news_ptime)));
						newsBean.setPicUrl(c.getString(c
								.getColumnIndex(news_imgurl)));
						newsBean.setVideotimespan(c.getString(c
								.getColumnIndex(news_read_count)));
						newsList.add(newsBean);
					}
				}else{
					while (c.moveToNext()) {
						newsBean = new ThreadDetail_Base();
						newsBean.setThreadID(c.getString(c
								.getColumnIndex(news_id)));
						newsBean.setTitle(c.getString(c
								.getColumnIndex(news_title)));
						newsBean.setSummary(c.getString(c
								.getColumnIndex(news_summary)));
						newsBean.setNewSource(c.getString(c
								.getColumnIndex(news_source)));
						newsBean.setPubDate(c.getString(c
								.getColumnIndex(news_ptime)));
						newsBean.setImgURL(c.getString(c
								.getColumnIndex(news_imgurl)));
						// Integer.valueOf throws NumberFormatException on a null or non-numeric
						// stored count. The catch below then ends the loop, so that row and any
						// after it are left out of the result.
						newsBean.setPostCount(Integer.valueOf(c.getString(c
								.getColumnIndex(news_comment_count))));
						newsBean.setHitNum(c.getString(c
								.getColumnIndex(news_read_count)));
						newsBean.setDigCount(Integer.valueOf(c.getString(c
								.getColumnIndex(news_support_count))));
						newsList.add(newsBean);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if (cursor != null) {
				cursor.close();
			}
		}
        
        return newsList;
    }
    
    
    /**
     * Deletes the rows that match all column=value pairs, with the clause built the same way as in
     * getNewsList. With columns null the where clause is empty, and delete removes every row of
     * the table. The number removed is only logged, and errors are printed rather than thrown.
     */
    public static void deleteNews(SQLiteDatabase db,String[] columns,String[] condition_values){
        StringBuffer condition_sql = new StringBuffer();
        try {
			if (columns != null) {
				for (int j = 0; j < columns.length; j++) {
					condition_sql.append(columns[j] + "=?");
					if (j != columns.length - 1) {
						condition_sql.append(" and ");
					}
				}
			}
			int returnId = db.delete(TABLE_NAME, condition_sql.toString(),
					condition_values);
			Log.e(TAG, "删除了" + returnId + "条新闻");
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
}
