/*
 * Creates and versions the channel.db database holding one channel table, whose column names are
 * shared with ChannelDao through these constants. Besides the four data columns the table has an
 * auto-incremented _id primary key.
 */
package com.alrevo.ms.titlebar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** 频道数据库 (table channel: id, name, orderId, selected) */
public class SQLHelper extends SQLiteOpenHelper {
    public static final String DB_NAME = "channel.db";
    public static final int VERSION = 1;
    public static final String TABLE_CHANNEL = "channel";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String ORDERID = "orderId";
    public static final String SELECTED = "selected";
    private final Context context;

    public SQLHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CHANNEL + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + ID + " TEXT, " + NAME + " TEXT, " + ORDERID + " INTEGER, " + SELECTED + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it empty, so raising VERSION discards every
        // stored channel row.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHANNEL);
        onCreate(db);
    }
}
