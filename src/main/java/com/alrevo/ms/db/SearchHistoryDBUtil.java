/*
 * Stores and queries search history in a SQLite table through static helpers that each take the
 * caller's open SQLiteDatabase. createTable runs the schema from getTableSQL, and
 * insertSearchHistory adds one row stamped with the current time. getSearchHistoryList and
 * deleteHistory both build an AND-joined "column=?" condition from parallel key and value arrays.
 * The column-name constants are shared by all of these, so renaming one changes the schema and
 * every query together.
 */
package com.alrevo.ms.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrevo.ms.model.hotwordEntity.SearchHistoryEntity;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.KLog;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryDBUtil {

    private static final String TAG = SearchHistoryDBUtil.class.getSimpleName();

    public static final String TABLE_NAME = "search_history";

    public static final String id = "_id";
    public static final String search_content = "search_content";//检索的内容
    public static final String search_time = "search_time";//检索的时间


    public static final String tag1 = "tag1";
    public static final String tag2 = "tag2";
    public static final String tag3 = "tag3";
    public static final String tag4 = "tag4";
    public static final String tag5 = "tag5";



    /**
     * 创建搜索历史表
     */
    static public void createTable(SQLiteDatabase db) {
        // Failures such as SQL errors are printed and swallowed, so the caller cannot tell whether
        // the table exists afterwards.
        try {
            KLog.e("创建搜索历史表=======");
            db.execSQL(getTableSQL());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * IF NOT EXISTS lets this statement run again on an existing database without error and
     * without altering the table already there.
     */
    public static String getTableSQL() {
        StringBuilder sql = new StringBuilder();
        sql.append("CREATE TABLE IF NOT EXISTS");
        sql.append(" " + TABLE_NAME);
        sql.append(" ( ");
        sql.append("" + id + " INTEGER primary key AutoIncrement,");
        sql.append(search_content + " TEXT,");
        sql.append(search_time + " TEXT,");
        sql.append(tag1 + " TEXT,");
        sql.append(tag2 + " TEXT,");
        sql.append(tag3 + " TEXT,");
        sql.append(tag4 + " TEXT,");
        sql.append(tag5 + " TEXT");
        sql.append(" ) ");
        KLog.e("搜索记录sql：" + sql.toString());
        return sql.toString();
    }


    public static boolean insertSearchHistory(SQLiteDatabase db, String content) {
        // endTransaction in finally commits only if setTransactionSuccessful was reached; on an
        // exception the insert is rolled back and false is returned.
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put(search_content, content);
            cv.put(search_time, CommonUtil.getCurrentTime());
            // The boolean result reflects only whether an exception escaped; the row id returned
            // by insert is not examined.
            db.insert(TABLE_NAME, null, cv);
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public static List<SearchHistoryEntity> getSearchHistoryList(SQLiteDatabase db, String[] keyarr, String[] valuearr) {
        List<SearchHistoryEntity> list = new ArrayList<SearchHistoryEntity>();
        Cursor cursor = null;

        StringBuffer sb = new StringBuffer();

        try {
            // Keys are joined with " and ": {"search_content","tag1"} gives "search_content=? and
            // tag1=?". valuearr must hold one value per key, in the same order, to fill the
            // placeholders.
            if (keyarr != null) {
                for (int i = 0; i < keyarr.length; i++) {
                    sb.append(keyarr[i] + "=?");
                    //判断是不是最后一个
                    if (i != keyarr.length - 1) {
                        sb.append(" and ");
                    }
                }
            }
            /**
             * 查询获得游标
             *
             * */
            cursor = db.query(TABLE_NAME, null, sb.toString(), valuearr, null, null, search_time+" desc");

            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    SearchHistoryEntity searchHistoryEntity = new SearchHistoryEntity();
                    searchHistoryEntity.setSearchId(cursor.getInt(cursor.getColumnIndex(id))+"");
                    searchHistoryEntity.setSearchContent(cursor.getString(cursor.getColumnIndex(search_content)));
                    searchHistoryEntity.setSearchTime(cursor.getString(cursor.getColumnIndex(search_time)));
                    list.add(searchHistoryEntity);
                }
            }
        } catch (Exception e) {
            // On an exception the rows collected so far are still returned instead of an error;
            // the cursor is closed in finally either way.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    public static void deleteHistory(SQLiteDatabase db, String[] keyarr, String[] valuearr) {
        StringBuffer sb = new StringBuffer();
        try {
            if (keyarr != null) {
                for (int i = 0; i < keyarr.length; i++) {
                    sb.append(keyarr[i] + "=?");
                    //判断是不是最后一个
                    if (i != keyarr.length - 1) {
                        sb.append(" and ");
                    }
                }
            }
            // The condition is built exactly as in getSearchHistoryList; the deleted-row count is
            // only logged and exceptions are swallowed, so the caller gets no result back.
            int rowid = db.delete(TABLE_NAME, sb.toString(), valuearr);
            KLog.e("删除了"+rowid + "条");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





}
