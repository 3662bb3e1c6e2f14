/*
 * Owns news.db at version 1. It creates the news_list table and the search history table on first
 * use and rebuilds both on an upgrade. The constructor opens a writable handle immediately and
 * keeps it for getDatabase.
 */
package com.alrevo.ms.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class NewsDBHelper extends android.database.sqlite.SQLiteOpenHelper{

    private SQLiteDatabase db;
    private final static String DATABASE_NAME = "news.db";
    
    public NewsDBHelper(Context context){
        super(context, DATABASE_NAME, null, 1);
        try {
        	// If opening fails, the stack trace is printed and db stays null, so getDatabase
        	// returns null.
        	db = getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
        
    }
    
    public SQLiteDatabase getDatabase(){
        return db;
    }
    
    @Override
    public void onCreate(SQLiteDatabase database) {
        NewsDBUtil.createTable(database);
        SearchHistoryDBUtil.createTable(database);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Drops both tables and then calls onCreate, so every cached row is lost.
        database.execSQL("drop table if exists "+NewsDBUtil.TABLE_NAME);
        database.execSQL("drop table if exists search_history");
        onCreate(database);
    }

}
