/*
 * Holds the summary fields of a thread: id, title, author, dates, counters, image links and
 * content-type strings. parse reads 19 keys with fallbacks, and toJson writes those same 19 keys
 * back, so feeding toJson's result into parse restores them. editor, shareUrl, jPushShareUrl, type
 * and wsType are read and written by neither method, so a round trip loses them. ThreadDetail
 * extends this class and overrides the type accessors.
 */
package com.alrevo.ms.model.bbsEntity;

import com.alrevo.ms.utils.JSONUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreadDetail_Base implements Serializable {

	/**
	 * No default, unlike title, so it is null until set.
	 */
	private String threadID;

	private String title = "";

	private String authorName = "";

	private int authorID;

	private String publishDate = "";

	/**
	 * Separate from publishDate: parse fills this field from "PubDate" and publishDate from
	 * "publishtime".
	 */
	private String PubDate = "";

	private String Summary = "";
	private String NewSource = "";

	private int digCount;
	private int postCount;

	/**
	 * Kept as a string with "0" as its default, while the other counters are ints.
	 */
	private String HitNum = "0";

	/**
	 * These string fields have no initializer, so they are null until parse or a setter fills
	 * them.
	 */
	private String ContentTypeID;

	private String HumorID;

	private String publishdatetime;

	private String datasource;

	private String videotimespan;

	private String PicUrl;

	private String imgURL = "";

	private int type;
	private String wsType = "";

	public String getContentTypeID() {
		return ContentTypeID;
	}

	public void setContentTypeID(String contentTypeID) {
		ContentTypeID = contentTypeID;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public String getImgURL() {
		return imgURL;
	}

	public String getSummary() {
		return Summary;
	}

	public void setSummary(String summary) {
		Summary = summary;
	}

	public String getNewSource() {
		return NewSource;
	}

	public void setNewSource(String newSource) {
		NewSource = newSource;
	}

	private String jPushShareUrl;

	public String getjPushShareUrl() {
		return jPushShareUrl;
	}

	public void setjPushShareUrl(String jPushShareUrl) {
		this.jPushShareUrl = jPushShareUrl;
	}

	public String getPubDate() {
		return PubDate;
	}

	public void setPubDate(String pubDate) {
		PubDate = pubDate;
	}

	public void setThreadID(String threadID) {
		this.threadID = threadID;
	}

	public String getThreadID() {
		return this.threadID;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getAuthorName() {
		return this.authorName;
	}

	public void setAuthorID(int authorID) {
		this.authorID = authorID;
	}

	public int getAuthorID() {
		return this.authorID;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public String getPublishDate() {
		return this.publishDate;
	}

	public int getDigCount() {
		return this.digCount;
	}

	public void setDigCount(int digCount) {
		this.digCount = digCount;
	}

	/**
	 * Filled from "viewcount" here, but ThreadDetail.parse fills it from "browsecount".
	 */
	private int viewCount;

	private String editor;

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}

	public int getViewCount() {
		return this.viewCount;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	public int getPostCount() {
		return this.postCount;
	}

	public String getHitNum() {
		return HitNum;
	}

	public void setHitNum(String hitNum) {
		HitNum = hitNum;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	/**
	 * ThreadDetail overrides this and its setter, so on a ThreadDetail this reads that subclass's
	 * field instead.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getWsType() {
		return wsType;
	}

	public void setWsType(String wsType) {
		this.wsType = wsType;
	}

	public String getHumorID() {
		return HumorID;
	}

	public void setHumorID(String humorID) {
		HumorID = humorID;
	}

	public String getPublishdatetime() {
		return publishdatetime;
	}

	public void setPublishdatetime(String publishdatetime) {
		this.publishdatetime = publishdatetime;
	}

	public String getDatasource() {
		return datasource;
	}

	public void setDatasource(String datasource) {
		this.datasource = datasource;
	}

	public String getVideotimespan() {
		return videotimespan;
	}

	public void setVideotimespan(String videotimespan) {
		this.videotimespan = videotimespan;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public void setPicUrl(String picUrl) {
		PicUrl = picUrl;
	}

	private String shareUrl;

	public String getShareUrl() {
		return this.shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Static, so ThreadDetail.parse hides this method rather than overriding it, and this one
	 * always builds a plain ThreadDetail_Base. String fields fall back to "", except HitNum, which
	 * falls back to "0"; the int counters fall back to 0.
	 */
	public static ThreadDetail_Base parse(JSONObject json) throws JSONException {
		ThreadDetail_Base detail = new ThreadDetail_Base();
		detail.setThreadID(JSONUtils.getString(json, "threadid", ""));
		detail.setTitle(JSONUtils.getString(json, "title", ""));
		detail.setAuthorName(JSONUtils.getString(json, "authorname", ""));
		detail.setAuthorID(JSONUtils.getInt(json, "authorid", 0));
		detail.setPublishDate(JSONUtils.getString(json, "publishtime", ""));

		detail.setPubDate(JSONUtils.getString(json, "PubDate", ""));
		detail.setSummary(JSONUtils.getString(json, "Summary", ""));

		detail.setDigCount(JSONUtils.getInt(json, "dignum", 0));
		detail.setViewCount(JSONUtils.getInt(json, "viewcount", 0));
		detail.setPostCount(JSONUtils.getInt(json, "postcount", 0));
		detail.setHitNum(JSONUtils.getString(json, "HitNum", "0"));
		detail.setImgURL(JSONUtils.getString(json, "img", ""));
		detail.setNewSource(JSONUtils.getString(json, "NewSource", ""));

		detail.setContentTypeID(JSONUtils.getString(json, "ContentTypeID", ""));
		detail.setHumorID(JSONUtils.getString(json, "HumorID", ""));
		detail.setPublishdatetime(JSONUtils.getString(json, "publishdatetime",
				""));
		detail.setDatasource(JSONUtils.getString(json, "datasource", ""));
		detail.setVideotimespan(JSONUtils.getString(json, "videotimespan", ""));
		detail.setPicUrl(JSONUtils.getString(json, "PicUrl", ""));
		return detail;
	}

	/**
	 * Keys match the ones parse reads. With org.json, put with a null value removes the key, so
	 * fields that are still null, such as ContentTypeID on an object that never went through
	 * parse, are left out of the result.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("threadid", this.threadID);
		json.put("title", this.title);
		json.put("authorname", this.authorName);
		json.put("authorid", this.authorID);
		json.put("publishtime", this.publishDate);
		json.put("viewcount", this.viewCount);
		json.put("dignum", this.digCount);
		json.put("postcount", this.postCount);
		json.put("HitNum", this.HitNum);
		json.put("img", this.imgURL);
		json.put("PubDate", this.PubDate);
		json.put("Summary", this.Summary);
		json.put("NewSource", this.NewSource);

		json.put("ContentTypeID", this.ContentTypeID);
		json.put("HumorID", this.HumorID);
		json.put("publishdatetime", this.publishdatetime);
		json.put("datasource", this.datasource);
		json.put("videotimespan", this.videotimespan);
		json.put("PicUrl", this.PicUrl);
		return json;
	}

	/**
	 * Reads fields directly, so on a ThreadDetail it prints the base type field, not the
	 * subclass's. viewCount, editor, shareUrl and jPushShareUrl are not included.
	 */
	@Override
	public String toString() {
		return "ThreadDetail_Base [threadID=" + threadID + ", title=" + title
				+ ", authorName=" + authorName + ", authorID=" + authorID
				+ ", publishDate=" + publishDate + ", PubDate=" + PubDate
				+ ", Summary=" + Summary + ", NewSource=" + NewSource
				+ ", digCount=" + digCount + ", postCount=" + postCount
				+ ", HitNum=" + HitNum + ", ContentTypeID=" + ContentTypeID
				+ ", HumorID=" + HumorID + ", publishdatetime="
				+ publishdatetime + ", datasource=" + datasource
				+ ", videotimespan=" + videotimespan + ", PicUrl=" + PicUrl
				+ ", imgURL=" + imgURL + ", type=" + type + ", wsType="
				+ wsType + "]";
	}

}
