/*
 * Builds a list of MoreAppItem from the "items" array of a JSON object and exposes it by position
 * and count through the list interface, with a current page that starts at 1.
 */
package com.alrevo.ms.model.otherEntity;

import com.alrevo.ms.model.baseEntity.BasePageDetail;
import com.alrevo.ms.model.baseEntity.IListableObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多应用列表
 * 
 */
public class MoreAppList extends BasePageDetail implements IListableObject {

	private int mCurrentPage = 1;
	/**
	 * The page count comes from this separate BasePageDetail, not from the inherited state, and
	 * parse sets neither.
	 */
	private BasePageDetail mBasePostList = null;

	private ArrayList<MoreAppItem> detailList = null;

	public MoreAppList() {
		detailList = new ArrayList<MoreAppItem>();
		mBasePostList = new BasePageDetail();
	}

	public ArrayList<MoreAppItem> getDetailList() {
		return detailList;
	}

	@Override
	public Object getObject(int position) {
		// Out-of-range positions throw IndexOutOfBoundsException from ArrayList.
		return detailList.get(position);
	}

	@Override
	public int getCount() {
		return detailList.size();
	}

	@Override
	public int getCurrentPage() {
		return mCurrentPage;
	}

	@Override
	public int getPageCount() {
		return mBasePostList.getPageCount();
	}

	@Override
	public void setCurrPage(int currPage) {
		mCurrentPage = currPage;
	}

	public BasePageDetail getBaseListDetail() {
		return mBasePostList;
	}

	public static MoreAppList parse(JSONObject obj) throws JSONException {

		MoreAppList moreAppLists = new MoreAppList();

		// getJSONArray throws JSONException when "items" is absent or not an array, and an empty
		// array yields an empty list with count 0.
		JSONArray listArray = obj.getJSONArray("items");
		int listSize = listArray.length();
		for (int i = 0; i < listSize; i++) {

			// Each element is cast to JSONObject, so a non-object entry throws ClassCastException
			// and aborts the whole parse.
			JSONObject obj2 = (JSONObject) listArray.get(i);
			moreAppLists.getDetailList().add(MoreAppItem.parse(obj2));
		}

		return moreAppLists;
	}
}
