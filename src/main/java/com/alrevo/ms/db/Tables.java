/*
 * Holds the schema for the download, news, viewing-history and consultation-history tables as SQL
 * strings built by static methods. createTable runs them in a fixed order against a
 * caller-supplied database. Each statement uses CREATE TABLE IF NOT EXISTS, so running createTable
 * on an existing database leaves tables already present untouched. The column-name constants are
 * public so other code can use the same names when reading or writing these tables.
 */
package com.alrevo.ms.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * 数据库表的操作集合
 */
public class Tables {
    public final static String TABLE_HISTROY = "hisrecord";
    public final static String TABLE_NEWS = "fazhinews";
    public final static String TABLE_ZIXUN_HISTROY = "hiszixunrecord";
    private static String Tag = "database.Tables....................";

    /**
     * 初始化表
     */
    static public void createTable(SQLiteDatabase db) {
        // All four statements share one try block, so an exception in an earlier statement skips
        // every statement after it and is only printed.
        try {
            Log.v(Tag, "开始创建表！！！");

            db.execSQL(getTableLoadSQL());

            // 新闻表
            db.execSQL(getNewsTableSQL());

            // 观望历史数据
            db.execSQL(getHisTableSQL());

            // 咨询观望历史数据
            db.execSQL(getZiXunTableSQL());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除所有表，目前只记录日志
     */
    static public void dropAllTable(SQLiteDatabase db) {
        try {
            Log.v(Tag, "删除所有表！！！");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 下载信息的表
    public final static String TABLE_LOAD_NAME = "downloadinfo";
    /**
     * These names are joined into the CREATE statement below; changing one affects only newly
     * created databases, because IF NOT EXISTS keeps an existing table with its old columns.
     */
    public final static String TABLE_LOAD_ID = "downloadinfoId";
    public final static String TABLE_LOAD_TITLE = "titleid";
    public final static String TABLE_LOAD_LOADURL = "loadurl";
    public final static String TABLE_LOAD_FILEURL = "fileurl";
    public final static String TABLE_LOAD_LOCALName = "localname";
    public final static String TABLE_LOAD_STARTPOS = "startPos";
    public final static String TABLE_LOAD_ENDPOS = "endPos";
    public final static String TABLE_LOAD_TYPE = "loadtype";
    public final static String TABLE_LOAD_STATE = "loadstate";
    public final static String TABLE_LOAD_PID = "progrmId";
    public final static String TABLE_LOAD_PIC = "progrmImage";

    /**
     * 拼装下载的语句
     */
    public static String getTableLoadSQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS");
        sql.append(" " + TABLE_LOAD_NAME);
        sql.append(" ( ");
        sql.append("" + TABLE_LOAD_ID + " INTEGER primary key AutoIncrement,");
        sql.append(TABLE_LOAD_TITLE + " TEXT,");
        sql.append(TABLE_LOAD_LOADURL + " TEXT,");
        sql.append(TABLE_LOAD_FILEURL + " TEXT,");
        sql.append(TABLE_LOAD_LOCALName + " TEXT,");
        sql.append(TABLE_LOAD_STARTPOS + " INTEGER,");
        sql.append(TABLE_LOAD_ENDPOS + " INTEGER,");
        sql.append(TABLE_LOAD_TYPE + " INTEGER,");
        sql.append(TABLE_LOAD_STATE + " INTEGER,");
        sql.append(TABLE_LOAD_PID + " INTEGER,");
        sql.append(TABLE_LOAD_PIC + " TEXT");
        sql.append(" ) ");
        Log.v(Tag, sql.toString());
        return sql.toString();
    }

    // --------------观望历史表start--------------
    public static String getHisTableSQL() {
        // Unlike the download table, the column names here are string literals rather than
        // constants, so code reading this table must repeat the same spellings.
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ");
        sql.append(TABLE_HISTROY + "(");
        sql.append("_id INTEGER primary key AutoIncrement,");
        sql.append("newsid INTEGER,");
        // SQLite does not enforce VARCHAR lengths, so the 100 and 50 limits here do not truncate
        // or reject longer values.
        sql.append("title VARCHAR(100),");
        sql.append("type INTEGER,");
        sql.append("types INTEGER,");
        sql.append("imageurl VARCHAR(50),");
        sql.append("introduce TEXT)");
        return sql.toString();
    }
    // --------------观望历史表end --------------

    // --------------法治新闻表start--------------
    public static String getNewsTableSQL() {
        // Same column layout as the viewing-history table; only the table name differs, so rows
        // can be mapped the same way for both.
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ");
        sql.append(TABLE_NEWS + "(");
        sql.append("_id INTEGER primary key AutoIncrement,");
        sql.append("newsid INTEGER,");
        sql.append("title VARCHAR(100),");
        sql.append("type INTEGER,");
        sql.append("types INTEGER,");
        sql.append("imageurl VARCHAR(50),");
        sql.append("introduce TEXT)");
        return sql.toString();
    }
    // --------------法治新闻表end--------------


    // --------------咨询观望历史表start--------------
    public static String getZiXunTableSQL() {
        // Shares _id, title and type with the two tables above but keys on zixunsid and adds
        // faguanid, money and a text time column.
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS ");
        sql.append(TABLE_ZIXUN_HISTROY + "(");
        sql.append("_id INTEGER primary key AutoIncrement,");
        sql.append("zixunsid INTEGER,");
        sql.append("title VARCHAR(100),");
        sql.append("type INTEGER,");
        sql.append("faguanid INTEGER,");
        sql.append("money INTEGER,");
        sql.append("time VARCHAR(100))");
        return sql.toString();
    }
    // --------------咨询观望历史表end--------------

}
