/*
 * Reads and writes rows of the channel table through one SQLHelper created per DAO. Inserts take a
 * ChannelItem, while updates, queries and deletes take a raw SQL where clause whose ? placeholders
 * are bound from whereValue in order. Queries return each row as a map from column name to string
 * value, and the boolean results report whether anything changed.
 */
package com.alrevo.ms.titlebar;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 频道表的增删改查 */
public class ChannelDao implements ChannelDaoInface {
    /**
     * Each call asks the helper for a readable or writable handle instead of the DAO keeping one
     * open itself.
     */
    private SQLHelper helper;

    public ChannelDao(Context context) {
        helper = new SQLHelper(context);
    }

    @Override
    public boolean addCache(ChannelItem item) {
        ContentValues values = new ContentValues();
        values.put(SQLHelper.ID, item.getId());
        values.put(SQLHelper.NAME, item.getName());
        values.put(SQLHelper.ORDERID, item.getOrderId());
        values.put(SQLHelper.SELECTED, item.getSelected());
        // insert returns the new row id, or -1 on error, so true means one row was written; the
        // _id column is filled by SQLite, not from the item.
        return helper.getWritableDatabase().insert(SQLHelper.TABLE_CHANNEL, null, values) != -1;
    }

    @Override
    public boolean updateCache(ContentValues values, String where, String[] whereValue) {
        return helper.getWritableDatabase().update(SQLHelper.TABLE_CHANNEL, values, where, whereValue) > 0;
    }

    @Override
    public Map<String, String> viewCache(String where, String[] whereValue) {
        List<Map<String, String>> list = listCache(where, whereValue);
        // Returns the first matching row, or a new empty map when nothing matches, so callers
        // never get null here.
        return list.isEmpty() ? new HashMap<String, String>() : list.get(0);
    }

    @Override
    public List<Map<String, String>> listCache(String where, String[] whereValue) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        SQLiteDatabase db = helper.getReadableDatabase();
        // Null columns select every column, so each map also has the generated _id key; values
        // come back as strings even for integer columns, e.g. orderId 3 is read as "3".
        Cursor cursor = db.query(SQLHelper.TABLE_CHANNEL, null, where, whereValue, null, null, null);
        try {
            while (cursor.moveToNext()) {
                Map<String, String> map = new HashMap<String, String>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    map.put(cursor.getColumnName(i), cursor.getString(i));
                }
                list.add(map);
            }
        } finally {
            // Closed in finally so the cursor is released even if reading a row throws.
            cursor.close();
        }
        return list;
    }

    @Override
    public boolean deleteCache(String where, String[] whereValue) {
        // A null where deletes every row; true only when at least one row was removed.
        return helper.getWritableDatabase().delete(SQLHelper.TABLE_CHANNEL, where, whereValue) > 0;
    }

    @Override
    public void clearFeedTable() {
        helper.getWritableDatabase().delete(SQLHelper.TABLE_CHANNEL, null, null);
    }
}
