/*
 * Manages fazhi_database.db at version 2 and leaves table creation to Tables.createTable. An
 * upgrade drops fazhinews, hisrecord and hiszixunrecord, then recreates them through onCreate, so
 * their rows are lost. The constructor opens a writable handle immediately and keeps it for
 * getDatabase.
 */
package com.alrevo.ms.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SQLiteOpenHelper extends android.database.sqlite.SQLiteOpenHelper {
    private SQLiteDatabase database;

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public static String DATABASE_NAME = "fazhi_database.db";
    /**
     * Raising this number makes the framework run onUpgrade the next time an older file is opened.
     */
    public static int DATABASE_VERSION = 2;


    public SQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        try {
			// On failure the exception is printed and database stays null, so getDatabase returns
			// null.
			database = getWritableDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    @Override
    public void onCreate(SQLiteDatabase db) {

        Tables.createTable(db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists fazhinews");
        db.execSQL("drop table if exists hisrecord");
        db.execSQL("drop table if exists hiszixunrecord");
        onCreate(db);

    }


}
