/*
 * Carries the home-page pop-up ad as four plain strings: update time, image address, target link
 * and title. Nothing here parses or validates them, so callers compare or format the values
 * themselves.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

/**
 * 首页弹出广告页
 */

public class AppPopEntity implements Serializable {
	private String UpdateTime;
	private String ImageUrl;
	private String HttpUrl;
	private String Title;
	
	public String getUpdateTime() {
		return UpdateTime;
	}
	public void setUpdateTime(String updateTime) {
		UpdateTime = updateTime;
	}
	public String getImageUrl() {
		return ImageUrl;
	}
	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}
	public String getHttpUrl() {
		return HttpUrl;
	}
	public void setHttpUrl(String httpUrl) {
		HttpUrl = httpUrl;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	/**
	 * Each value is wrapped in single quotes, so a null title prints as Title='null' rather than
	 * as an empty pair of quotes.
	 */
	@Override
	public String toString() {
		return "AppPopEntity{" +
				"UpdateTime='" + UpdateTime + '\'' +
				", ImageUrl='" + ImageUrl + '\'' +
				", HttpUrl='" + HttpUrl + '\'' +
				", Title='" + Title + '\'' +
				'}';
	}
}
