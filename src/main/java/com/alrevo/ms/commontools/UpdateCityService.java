/*
 * Each start spawns a worker thread that rebuilds the city table and then stops the service for
 * that start id. fillCity is synchronized, so overlapping starts rebuild one after another. The
 * rebuild runs in one transaction that deletes all rows, inserts the provinces and then the cities
 * linked to them, so a failure anywhere rolls back to the previous contents.
 */
package com.alrevo.ms.commontools;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import com.alrevo.ms.R;
import com.alrevo.ms.api.Constants;
import com.alrevo.ms.db.DataBaseHelper;
import com.alrevo.ms.utils.CommonUtil;
import com.alrevo.ms.utils.JSONUtils;
import com.alrevo.ms.utils.KLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Refills table city of CourtCity.db from raw/province (provinces) and raw/province_city (cities).
 */
public class UpdateCityService extends Service {
    private static final String TAG = "UpdateCityService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Runs off the main thread because it parses raw resources and writes the database.
        new Thread(() -> {
            fillCity();
            // stopSelf(startId) stops the service only if no later start has arrived, so a queued
            // rebuild is not cut off.
            stopSelf(startId);
        }).start();
        // Not sticky, so a killed process does not redeliver the start.
        return START_NOT_STICKY;
    }

    /**
     * Provinces get AreaID 1..n and AreaParentID 0; each city row points at the province whose
     * regionid it carries. The text column holds the item's code (else regionid / cityname).
     */
    private synchronized void fillCity() {
        // Opened for each rebuild and closed in the finally block.
        SQLiteDatabase db = new DataBaseHelper(this, "CourtCity.db", null, Constants.DataVersion).getWritableDatabase();
        db.beginTransaction();
        try {
            // Clearing inside the transaction means a failed refill leaves the old rows in place.
            db.execSQL("delete from city");
            Map<String, Integer> provinceIds = new HashMap<>();
            JSONArray provinces = JSONUtils.getJSONArray(CommonUtil.getRawData(this, R.raw.province), "Data", null);
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                String regionid = p.optString("regionid");
                // Example: the third province gets AreaID 3, and cities carrying its regionid get
                // AreaParentID 3. A repeated regionid keeps the later index.
                provinceIds.put(regionid, i + 1);
                ContentValues cv = new ContentValues();
                cv.put("AreaID", i + 1);
                cv.put("AreaParentID", 0);
                cv.put("AreaName", p.optString("regionname"));
                cv.put("text", p.optString("code", regionid));
                db.insert("city", null, cv);
            }
            JSONArray cities = JSONUtils.getJSONArray(CommonUtil.getRawData(this, R.raw.province_city), "Data", null);
            for (int i = 0; i < cities.length(); i++) {
                JSONObject c = cities.getJSONObject(i);
                // Cities whose regionid matches no province are skipped.
                Integer parent = provinceIds.get(c.optString("regionid"));
                if (parent == null) {
                    continue;
                }
                // City rows put no AreaID, so that column takes whatever the table definition
                // gives it.
                ContentValues cv = new ContentValues();
                cv.put("AreaParentID", parent);
                cv.put("AreaName", c.optString("cityname"));
                cv.put("text", c.optString("code", c.optString("cityname")));
                db.insert("city", null, cv);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            KLog.e(TAG, "城市数据更新失败:" + e.getMessage());
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
