package com.alrevo.ms.utils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/** JSON text to beans (fastjson: keys matched without case, nested values kept as JSON text in String fields). */
public class JsonPaser {

	public static <T> T getObjectDatas(Class<T> clazz, String json) {
		if (json == null || json.trim().isEmpty()) return null;
		try {
			return JSON.parseObject(json, clazz);
		} catch (Exception e) {
			KLog.e("JsonPaser: " + e.getMessage());
			return null;
		}
	}

	public static <T> List<T> getArrayDatas(Class<T> clazz, String json) {
		List<T> list = null;
		if (json != null && !json.trim().isEmpty()) {
			try {
				list = JSON.parseArray(json, clazz);
			} catch (Exception e) {
				KLog.e("JsonPaser: " + e.getMessage());
			}
		}
		return list == null ? new ArrayList<T>() : list;
	}
}
