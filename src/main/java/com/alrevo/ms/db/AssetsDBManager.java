/*
 * Provides a SQLite database that ships inside the app's assets as court.db. On the first open the
 * asset is streamed into the app's databases folder at DB_PATH, and later opens reuse that copy.
 * openDateBase() stores the resulting handle in the database field, and closeDatabase() closes it
 * later, so callers open before use and close when done.
 */
package com.alrevo.ms.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.alrevo.ms.AlreVoApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetsDBManager {
    private static final String TAG = "AssetsDBManager";
    
	public static final String DB_NAME = "court.db";
	/**
	 * Built once when the class loads, in the app's own databases folder.
	 */
	public static String DB_PATH = AlreVoApplication.getInstance().getDatabasePath(DB_NAME).getPath();
    
	private Context mContext;
	private SQLiteDatabase database;
	/**
	 * Size of the copy chunk in bytes. Each read fills at most this much, so a 1,000,000-byte
	 * asset takes at least three reads: 400,000, 400,000 and 200,000.
	 */
	private final int BUFFER_SIZE = 400000;
	
	public AssetsDBManager(Context context) {
		mContext = context;
	}

	public void openDateBase() {
		// The handle is null when the first-time copy failed, and closeDatabase's null check
		// covers that case.
		this.database = this.openDateBase(DB_PATH);
	}

	/**
	 * Only a missing file leads to a copy before the open. If the file already exists, it is
	 * opened directly.
	 */
	private SQLiteDatabase openDateBase(String dbFile) {
        File f = new File(dbFile);
        
		// Copy the bundled database out of the assets on first use
		if (!f.exists()) {
		    Log.e(TAG, "not exist===========");
			InputStream is = null;
			FileOutputStream fos = null;
			
			try {
                is = this.mContext.getAssets().open(DB_NAME);
                // FileOutputStream creates or truncates the target file. If the databases folder
                // does not exist, the constructor throws and the catch branch returns null.
                fos = new FileOutputStream(dbFile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                // read returns -1 at the end of the stream, which ends the loop.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
                return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            } catch (Exception e) {
                Log.e(TAG, "copy of " + DB_NAME + " failed", e);
                closeQuietly(fos);
                // Deleting the partial file makes the next call see it as missing, so it tries the
                // copy again instead of opening a truncated database.
                f.delete();
                return null;
            } finally {
                // Runs on every path, including after the return above, so both streams are closed
                // even when an exception skipped the explicit close calls.
                closeQuietly(fos);
                closeQuietly(is);
            }
		}
        
        Log.e(TAG, "exist~~~~~~~~~~~~~~~");
        return SQLiteDatabase.openOrCreateDatabase(dbFile, null);
	}

	/**
	 * Accepts null and logs an IOException instead of rethrowing it, so cleanup never replaces the
	 * caller's result or original failure.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				Log.e(TAG, "close failed", e);
			}
		}
	}

	/**
	 * Does nothing when no database was opened, the open failed, or the handle is already closed.
	 */
	public void closeDatabase() {
		if(this.database != null && this.database.isOpen()) {
			this.database.close();
		}
	}
}
