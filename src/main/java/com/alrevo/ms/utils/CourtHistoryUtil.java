/*
 * Keeps a browsing history of courts as one serialized list of CourtListEntity under the key
 * "court_history" in SerializeUtil. It follows the same read-modify-write pattern as the
 * favourites list: create seeds an empty ArrayList, then each method reads the whole list and,
 * when it changes the list, writes it back. Entries are matched by getCourtcode. getAll also drops
 * entries whose court code CommonUtil.isEmpty reports as empty.
 */
package com.alrevo.ms.utils;

import android.content.Context;

import com.alrevo.ms.model.ggEntity.CourtListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 法院浏览历史
 * 
 */
public class CourtHistoryUtil {
	/**
	 * Prepends without a contains check, so visiting the same court twice stores two entries.
	 */
	public static void add(Context context, CourtListEntity t) {
		create(context);
		// 从文件读取
		@SuppressWarnings("unchecked")
		List<CourtListEntity> list = (List<CourtListEntity>) SerializeUtil
				.get(context, "court_history");
		if (list != null) {
			list.add(0, t);
			SerializeUtil.put(context, list, "court_history");
		}

	}

	public static void remove(Context context, CourtListEntity t) {
		create(context);
		// 从文件读取
		@SuppressWarnings("unchecked")
		List<CourtListEntity> list = (List<CourtListEntity>) SerializeUtil
				.get(context, "court_history");
		if (list != null) {
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					// The court code of t must not be null. The i-- keeps the index on the element
					// that shifted into the removed slot, so adjacent matches are all removed.
					if (t.getCourtcode().equals(list.get(i).getCourtcode())) {
						list.remove(i);
						i--;
					}
				}
			}
			SerializeUtil.put(context, list, "court_history");
		}

	}

	public static void removeAll(Context context) {
		create(context);
		// 从文件读取
		@SuppressWarnings("unchecked")
		List<CourtListEntity> list = (List<CourtListEntity>) SerializeUtil
				.get(context, "court_history");
		if (list != null) {
			list.clear();
			SerializeUtil.put(context, list, "court_history");
		}

	}

	public static List<CourtListEntity> getAll(Context context) {
		create(context);
		// 从文件读取
		@SuppressWarnings("unchecked")
		List<CourtListEntity> data = (List<CourtListEntity>) SerializeUtil
				.get(context, "court_history");
		// Drops entries with an empty court code before returning. The i-- stops the element after
		// a removed one from being skipped. No put follows this loop.
		for(int i = 0; i < data.size(); ++i){
			if(CommonUtil.isEmpty(data.get(i).getCourtcode())){
				data.remove(i);
				i--;
			}
		}
		return data;
	}

	public static boolean contains(Context context, CourtListEntity t) {
		create(context);
		// 从文件读取
		@SuppressWarnings("unchecked")
		List<CourtListEntity> list = (List<CourtListEntity>) SerializeUtil
				.get(context, "court_history");
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if (t.getCourtcode().equals(list.get(i).getCourtcode())) {
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * Seeds the key with an empty list on first use, so later reads return a list.
	 */
	public static void create(Context context) {
		if (SerializeUtil.get(context, "court_history") == null) {
			ArrayList<CourtListEntity> list = new ArrayList<CourtListEntity>();
			SerializeUtil.put(context, list, "court_history");
		}
	}
}
