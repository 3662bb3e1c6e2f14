/*
 * Keeps the user's favourite news items as one serialized list, stored through SerializeUtil under
 * the key "collects_list". Every public method first calls create, which stores an empty ArrayList
 * if nothing is stored yet. The method then reads the whole list, changes it and writes all of it
 * back with put. Items are matched by getNewsID, and add and remove show a short toast when they
 * succeed.
 */
package com.alrevo.ms.utils;

import android.content.Context;
import android.widget.Toast;

import com.alrevo.ms.model.fpNews.FirstPageItemEntity2;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 * 
 */
public class CollectsUtil {
	/**
	 * Inserts at index 0, so the newest favourite comes first. There is no duplicate check, so
	 * adding an item that is already stored stores it twice.
	 */
	public static void add(Context context, FirstPageItemEntity2 t) {
		create(context);
		// 从文件读取
		@SuppressWarnings("unchecked")
		List<FirstPageItemEntity2> list = (List<FirstPageItemEntity2>) SerializeUtil
				.get(context, "collects_list");
		if (list != null) {
			list.add(0, t);
			SerializeUtil.put(context, list, "collects_list");

			// 弹出显示
			Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
		}

	}

	public static void remove(Context context, FirstPageItemEntity2 t) {
		create(context);
		// 从文件读取
		@SuppressWarnings("unchecked")
		List<FirstPageItemEntity2> list = (List<FirstPageItemEntity2>) SerializeUtil
				.get(context, "collects_list");
		if (list != null) {
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					// The news ID of t must not be null, because equals is called on it. After a
					// removal, i-- revisits the same index, since later elements shift left.
					// Example: IDs [X,X,Y] with X removed leaves [Y]; without the i--, the second
					// X would be skipped.
					if (t.getNewsID().equals(list.get(i).getNewsID())) {
						list.remove(i);
						i--;
					}
				}
			}
			SerializeUtil.put(context, list, "collects_list");

			// 弹出显示
			Toast.makeText(context, "已取消收藏", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Writes back an empty list instead of removing the key, so the key still holds a list
	 * afterwards.
	 */
	public static void removeAll(Context context) {
		create(context);
		// 从文件读取
		@SuppressWarnings("unchecked")
		List<FirstPageItemEntity2> list = (List<FirstPageItemEntity2>) SerializeUtil
				.get(context, "collects_list");
		if (list != null) {
			list.clear();
			SerializeUtil.put(context, list, "collects_list");
		}

	}

	/**
	 * Returns the stored list as read, newest first, with no filtering.
	 */
	public static List<FirstPageItemEntity2> getAll(Context context) {
		create(context);
		// 从文件读取
		@SuppressWarnings("unchecked")
		List<FirstPageItemEntity2> data = (List<FirstPageItemEntity2>) SerializeUtil
				.get(context, "collects_list");
		return data;
	}

	/**
	 * Matches by news ID only, so a different object with the same ID counts as already collected.
	 */
	public static boolean contains(Context context, FirstPageItemEntity2 t) {
		create(context);
		// 从文件读取
		@SuppressWarnings("unchecked")
		List<FirstPageItemEntity2> list = (List<FirstPageItemEntity2>) SerializeUtil
				.get(context, "collects_list");
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (t.getNewsID().equals(list.get(i).getNewsID())) {
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Ensures the key holds a list before any read, which lets the other methods cast and use the
	 * result.
	 */
	public static void create(Context context) {
		if (SerializeUtil.get(context, "collects_list") == null) {
			ArrayList<FirstPageItemEntity2> list = new ArrayList<FirstPageItemEntity2>();
			SerializeUtil.put(context, list, "collects_list");
		}
	}
}
