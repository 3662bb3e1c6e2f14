/*
 * Reads typed values from org.json objects or JSON text without throwing. Each String overload
 * parses the text through toObject and hands the result to the JSONObject overload, so null or
 * unparsable text gives the caller's default.
 */
package com.alrevo.ms.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/** Null-safe reads from org.json objects or JSON text; a missing or bad value gives the default. */
public class JSONUtils {

	private static JSONObject toObject(String json) {
		try {
			return json == null ? null : new JSONObject(json);
		} catch (Exception e) {
			return null;
		}
	}

	public static String getString(JSONObject obj, String key, String defaultValue) {
		// A missing key or a key holding JSON null gives the default before optString runs. Any
		// other value is turned into text, so {"a":5} gives "5".
		if (obj == null || key == null || !obj.has(key) || obj.isNull(key)) return defaultValue;
		return obj.optString(key, defaultValue);
	}

	public static String getString(String json, String key, String defaultValue) {
		return getString(toObject(json), key, defaultValue);
	}

	public static int getInt(JSONObject obj, String key, int defaultValue) {
		if (obj == null || key == null) return defaultValue;
		// optInt gives the default for a missing key or a non-numeric value. A numeric string such
		// as "12" parses to 12.
		return obj.optInt(key, defaultValue);
	}

	public static int getInt(String json, String key, int defaultValue) {
		return getInt(toObject(json), key, defaultValue);
	}

	public static JSONArray getJSONArray(String json, String key, JSONArray defaultValue) {
		JSONObject obj = toObject(json);
		if (obj == null || key == null) return defaultValue;
		// optJSONArray is null when the key is missing or holds something other than an array, so
		// {"list":"x"} also gives the default.
		JSONArray array = obj.optJSONArray(key);
		return array == null ? defaultValue : array;
	}
}
