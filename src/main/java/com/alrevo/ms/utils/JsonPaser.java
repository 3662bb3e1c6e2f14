package com.alrevo.ms.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** JSON text to beans (fastjson: keys matched without case, nested values kept as JSON text in String fields). */
public class JsonPaser {

	public static <T> T getObjectDatas(Class<T> clazz, String json) {
		if (json == null || json.trim().isEmpty()) return null;
		try {
			return JSON.parseObject(exact(clazz, JSON.parse(json)).toString(), clazz);
		} catch (Exception e) {
			KLog.e("JsonPaser: " + e.getMessage());
			return null;
		}
	}

	public static <T> List<T> getArrayDatas(Class<T> clazz, String json) {
		List<T> list = null;
		if (json != null && !json.trim().isEmpty()) {
			try {
				list = JSON.parseArray(exact(clazz, JSON.parse(json)).toString(), clazz);
			} catch (Exception e) {
				KLog.e("JsonPaser: " + e.getMessage());
			}
		}
		return list == null ? new ArrayList<T>() : list;
	}

	/** A key spelled as a setter spells it ("NewsList": setNewsList) goes to that setter, not to a field named so in other case. */
	private static Object exact(Class<?> clazz, Object v) {
		if (v instanceof JSONArray) {
			JSONArray a = new JSONArray();
			for (Object o : (JSONArray) v) a.add(exact(clazz, o));
			return a;
		}
		if (!(v instanceof JSONObject)) return v;
		JSONObject out = new JSONObject(true);
		for (Map.Entry<String, Object> e : ((JSONObject) v).entrySet()) {
			String k = e.getKey();
			boolean setter = false;
			for (Method m : clazz.getMethods()) setter |= m.getName().equals("set" + k) && m.getParameterTypes().length == 1;
			out.put(setter && Character.isUpperCase(k.charAt(0)) ? Character.toLowerCase(k.charAt(0)) + k.substring(1) : k, e.getValue());
		}
		return out;
	}
}
