/*
 * Builds the full view of a thread from JSON: the base fields from ThreadDetail_Base, plus its own
 * source fields, content blocks, related items and replies. parse requires the "content" array but
 * reads "relations" and "replys" only when present, so those lists stay empty otherwise. type is
 * its own field, separate from the base class's private type field, and getType/setType are
 * overridden to use it.
 */
package com.alrevo.ms.model.bbsEntity;

import com.alrevo.ms.utils.JSONUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadDetail extends ThreadDetail_Base implements Serializable {

	private int type;
	private String newsource;
	private String sourceName;
	private int sourceID;
	/**
	 * Starts as an empty list so parse can add to it directly; the same applies to the two lists
	 * below.
	 */
	private List<ImgAndTxtEntity> contentList = new ArrayList<ImgAndTxtEntity>();

	private List<ReplyDetail> repliesItemList = new ArrayList<ReplyDetail>();
	private List<RelatedDetail> relatedRepliesList = new ArrayList<RelatedDetail>();

	/**
	 * newsource is not set here and stays null until set; phaudioid is first set here to "".
	 */
	public ThreadDetail() {
		sourceName = "";
		sourceID = 0;
		phaudioid = "";
	}

	public void setSourceName(String name) {
		this.sourceName = name;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceID(int sourceID) {
		this.sourceID = sourceID;
	}

	public int getSourceID() {
		return sourceID;
	}

	public String getNewsource() {
		return newsource;
	}

	public void setNewsource(String newsource) {
		this.newsource = newsource;
	}

	private String phaudioid;

	public void setPhaudioID(String phaudioid) {
		this.phaudioid = phaudioid;
	}

	public String getPhaudioidID() {
		return this.phaudioid;
	}

	/**
	 * Stores the given list itself rather than a copy; the other list setters do the same.
	 */
	public void setContentList(List<ImgAndTxtEntity> contentList) {
		this.contentList = contentList;
	}

	public List<ImgAndTxtEntity> getContentList() {
		return this.contentList;
	}

	public void setRepliesItemList(List<ReplyDetail> repliesItemList) {
		this.repliesItemList = repliesItemList;
	}

	public List<ReplyDetail> getRepliesItemList() {
		return this.repliesItemList;
	}

	public void setRelatedRepliesList(List<RelatedDetail> relatedRepliesList) {
		this.relatedRepliesList = relatedRepliesList;
	}

	public List<RelatedDetail> getRelatedRepliesList() {
		return this.relatedRepliesList;
	}

	/**
	 * Reads some keys that differ from ThreadDetail_Base.parse: "author" instead of "authorname",
	 * and "browsecount" instead of "viewcount". It also reads editor and shareurl, which the base
	 * parse skips. authorID, sourceName, sourceID and phaudioid are not read, so they keep 0, "",
	 * 0 and "".
	 */
	public static ThreadDetail parse(JSONObject json) throws JSONException {
		ThreadDetail detail = new ThreadDetail();
		detail.setThreadID(JSONUtils.getString(json, "threadid", ""));
		detail.setTitle(JSONUtils.getString(json, "title", ""));
		detail.setShareUrl(JSONUtils.getString(json, "shareurl", ""));
		detail.setNewsource(JSONUtils.getString(json, "newsource", ""));
		detail.setAuthorName(JSONUtils.getString(json, "author", ""));
		detail.setEditor(JSONUtils.getString(json, "editor", ""));
		detail.setPublishDate(JSONUtils.getString(json, "publishtime", ""));
		detail.setPostCount(JSONUtils.getInt(json, "postcount", 0));
		detail.setDigCount(JSONUtils.getInt(json, "dignum", 0));
		detail.setViewCount(JSONUtils.getInt(json, "browsecount", 0));

		// "content" has no has() check, so a missing key throws JSONException and the whole parse
		// fails.
		JSONArray items = json.getJSONArray("content");
		int count = items.length();
		for (int i = 0; i < count; i++) {
			JSONObject detailObject = (JSONObject) items.get(i);
			ImgAndTxtEntity contentItem = ImgAndTxtEntity.parse(detailObject);

			detail.getContentList().add(contentItem);
		}
		// Optional: when the key is absent, the related list stays empty.
		if (json.has("relations")) {
			JSONArray relation_items = json.getJSONArray("relations");
			count = relation_items.length();
			for (int i = 0; i < count; i++) {
				JSONObject detailObject = (JSONObject) relation_items.get(i);
				RelatedDetail rDetail = RelatedDetail.parse(detailObject);
				detail.getRelatedRepliesList().add(rDetail);
			}
		}
		// Optional like "relations"; each element goes through ReplyDetail.parse, the same parser
		// ReplyList uses.
		if (json.has("replys")) {
			JSONArray replys_items = json.getJSONArray("replys");
			count = replys_items.length();
			for (int i = 0; i < count; i++) {
				JSONObject detailObject = (JSONObject) replys_items.get(i);
				ReplyDetail reply = ReplyDetail.parse(detailObject);

				detail.getRepliesItemList().add(reply);
			}
		}
		return detail;
	}

	/**
	 * Returns this class's own type field. The base class's toString still prints the base field,
	 * which setType here never changes.
	 */
	@Override
	public int getType() {
		return type;
	}

	@Override
	public void setType(int type) {
		this.type = type;
	}

}
