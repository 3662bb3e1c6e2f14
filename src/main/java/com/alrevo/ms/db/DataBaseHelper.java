/*
 * Defines a schema of four tables (COLLECT, READ, joke and city) for a helper whose file name,
 * cursor factory and version are supplied by the caller. onCreate builds the tables in a fresh
 * file. onUpgrade drops each table and recreates it, so any version change discards every stored
 * row.
 */
package com.alrevo.ms.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DataBaseHelper extends android.database.sqlite.SQLiteOpenHelper {

	public DataBaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table COLLECT (id INTEGER PRIMARY KEY AUTOINCREMENT ,threadid INTEGER, title text,authorname text,authorid INTEGER,viewcount INTEGER,postcount INTEGER,picurl text,summery text,publishdate text,forumid INTEGER  )");
		db.execSQL("create table READ (id INTEGER PRIMARY KEY AUTOINCREMENT, threadid text)");
		db.execSQL("create table joke(jokeid integer primary key autoincrement, datatime vaechar(20))");
		db.execSQL("create table city(AreaID integer primary key autoincrement,AreaParentID integer,AreaName, text)");
	}

	/**
	 * Runs for any raise of the version, whatever the old and new numbers are. The create
	 * statements here repeat those in onCreate and have to be kept identical to them, or upgraded
	 * and fresh installs end up with different schemas.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS COLLECT");
		db.execSQL("create table COLLECT (id INTEGER PRIMARY KEY AUTOINCREMENT ,threadid INTEGER, title text,authorname text,authorid INTEGER,viewcount INTEGER,postcount INTEGER,picurl text,summery text,publishdate text,forumid INTEGER  )");
		db.execSQL("DROP TABLE IF EXISTS READ");
		db.execSQL("create table READ (id INTEGER PRIMARY KEY AUTOINCREMENT, threadid text)");
		db.execSQL("DROP TABLE IF EXISTS joke");
		db.execSQL("create table joke(jokeid integer primary key autoincrement, datatime vaechar(20))");
		db.execSQL("DROP TABLE IF EXISTS city");
		db.execSQL("create table city(AreaID integer primary key autoincrement,AreaParentID integer,AreaName, text)");
		
	}
}
