/*
 * Holds one page of replies parsed from a JSON response, together with the paging counters
 * inherited from BasePageDetail, and exposes the replies by index and count through
 * IListableObject. parse builds a new instance from the "replys" array. clone makes this object
 * share another page's list and paging values. append takes over the other page's paging values
 * but adds its replies to the end of this list, so repeated append calls build up every loaded
 * page in one list.
 */
package com.alrevo.ms.model.bbsEntity;

import com.alrevo.ms.model.baseEntity.BasePageDetail;
import com.alrevo.ms.model.baseEntity.IListableObject;
import com.alrevo.ms.utils.JSONUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyList extends BasePageDetail implements IListableObject {
	

	/**
	 * Kept apart from the inherited page index; parse fills both from "pageindex".
	 */
	private int mCurrentPage = 0;

	private ArrayList<ReplyDetail> detailList = new ArrayList<ReplyDetail>();
	
	/**
	 * Stores the caller's list itself, so later changes to that list show up here.
	 */
	public void setDataList(ArrayList<ReplyDetail> detailList) {
		this.detailList = detailList;
	}
	
	public ArrayList<ReplyDetail> getDataList(){
		return this.detailList;
	}
	
	/**
	 * Goes straight to ArrayList.get, so an index outside 0..getCount()-1 throws
	 * IndexOutOfBoundsException.
	 */
	@Override
	public Object getObject(int index) {
		return this.detailList.get(index);
	}

	@Override
	public int getCount() {
		return this.detailList.size();
	}

	@Override
	public int getCurrentPage() {
		return mCurrentPage;
	}

	@Override
	public void setCurrPage(int currpage) {
		this.mCurrentPage = currpage;
	}
	
	/**
	 * If a key is absent, pageindex falls back to 1 and pagesize to 15. A missing "replys" array
	 * makes getJSONArray throw JSONException, and any array element that is not an object fails
	 * the cast with ClassCastException.
	 */
	public static ReplyList parse(JSONObject json) throws JSONException {
		ReplyList pageDetail = new ReplyList();

		pageDetail.setItemsCount(JSONUtils.getInt(json, "rcount", 0));
		pageDetail.setPageCount(JSONUtils.getInt(json, "pagecount", 0));
		pageDetail.setPageIndex(JSONUtils.getInt(json, "pageindex", 1));
		pageDetail.setPageSize(JSONUtils.getInt(json, "pagesize", 15));
		pageDetail.setCurrPage(JSONUtils.getInt(json, "pageindex", 1));
		
		JSONArray items = json.getJSONArray("replys");
		int count = items.length();
		for (int i = 0; i < count; i++) {
			JSONObject detailObject = (JSONObject) items.get(i);

			ReplyDetail detail = ReplyDetail.parse(detailObject);
			
			pageDetail.getDataList().add(detail);
		}
		return pageDetail;
	}
	
	
	/**
	 * After this call both objects hold the same list object, so a later append on this one also
	 * grows the source's list.
	 */
	public void clone(ReplyList pageDetail) {
		this.setCurrPage(pageDetail.getCurrentPage());
		this.setItemsCount(pageDetail.getItemsCount());
		this.setPageCount(pageDetail.getPageCount());
		this.setPageIndex(pageDetail.getPageIndex());
		this.setPageSize(pageDetail.getPageSize());
		
		this.setDataList(pageDetail.detailList);
	}
	
	/**
	 * The paging fields take the newer page's values while the replies add up; after appending
	 * page 2 to a page 1 of 15 replies, getCurrentPage returns 2 and getCount counts page 1's 15
	 * plus page 2's replies.
	 */
	public void append(ReplyList pageDetail) {
		this.setCurrPage(pageDetail.getCurrentPage());
		this.setItemsCount(pageDetail.getItemsCount());
		this.setPageCount(pageDetail.getPageCount());
		this.setPageIndex(pageDetail.getPageIndex());
		this.setPageSize(pageDetail.getPageSize());
		
		this.detailList.addAll(pageDetail.getDataList());
	}
}
