package com.alrevo.ms.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preferences file. */
public class SharedPreferencesHelper {
	private static final String FILE_NAME = "alrevo_prefs";
	private static SharedPreferencesHelper instance;
	private final SharedPreferences sp;
	private final Context app;

	private SharedPreferencesHelper(Context context) {
		app = context;
		sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized SharedPreferencesHelper getInstance(Context context) {
		// bound to the running application (a new one per test under Robolectric)
		if (instance == null || instance.app != context.getApplicationContext()) {
			instance = new SharedPreferencesHelper(context.getApplicationContext());
		}
		return instance;
	}

	public String getString(String key, String defValue) {
		return sp.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}

	public void putStringValue(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	public void putBooleanValue(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public void putIntValue(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public void remove(String key) {
		sp.edit().remove(key).commit();
	}
}
