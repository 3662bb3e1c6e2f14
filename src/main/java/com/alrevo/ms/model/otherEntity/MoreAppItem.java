/*
 * Holds one listed app's url, title, picture, description and an optional bitmap, and parse fills
 * the four text fields from a JSON object.
 */
package com.alrevo.ms.model.otherEntity;

import android.graphics.Bitmap;

import com.alrevo.ms.utils.JSONUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多应用
 * 
 */
public class MoreAppItem {
	/**
	 * Text fields start as empty strings, not null, while mBitmap starts null and parse never sets
	 * it, so it stays null until setBitmap is called.
	 */
	private String mUrl = "";
	private String mTitle = "";
	private String mPicture = "";
	private Bitmap mBitmap = null;
	private String mDesc = "";

	public String getUrl() {
		return mUrl;
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}

	public String getTitle() {
		return mTitle;
	}

	public void setTitle(String title) {
		this.mTitle = title;
	}

	public String getPicture() {
		return mPicture;
	}

	public void setPicture(String picture) {
		this.mPicture = picture;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.mBitmap = bitmap;
	}

	public void setDesc(String desc) {
		this.mDesc = desc;
	}

	public String getDesc() {
		return mDesc;
	}

	/**
	 * Keys differ from field names: downurl fills url, imageurl fills picture and ptitle fills
	 * desc. Each read passes "" to JSONUtils.getString as its last argument.
	 */
	public static MoreAppItem parse(JSONObject obj) throws JSONException {

		MoreAppItem result = new MoreAppItem();

		result.setTitle(JSONUtils.getString(obj, "title", ""));
		result.setPicture(JSONUtils.getString(obj, "imageurl", ""));
		result.setUrl(JSONUtils.getString(obj, "downurl", ""));
		result.setDesc(JSONUtils.getString(obj, "ptitle", ""));
		return result;
	}
}
