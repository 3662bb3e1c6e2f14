/*
 * Describes one splash-screen ad by ID, picture address, start time and end time, all as strings
 * that this class stores but never interprets.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

/**
 * App开屏页响应实体类
 */

public class BootPageEntity implements Serializable {
	private String HumorID;// 广告ID
	private String AdPicUrl;// 广告图片地址
	/**
	 * The time window is not checked here; comparing the two strings as text matches time order
	 * only when both use one fixed-width format.
	 */
	private String StartTime;// 广告开始时间
	private String EndTime;// 广告结束时间

	public String getHumorID() {
		return HumorID;
	}
	public void setHumorID(String humorID) {
		HumorID = humorID;
	}
	
	public String getAdPicUrl() {
		return AdPicUrl;
	}
	public void setAdPicUrl(String adPicUrl) {
		AdPicUrl = adPicUrl;
	}
	public String getStartTime() {
		return StartTime;
	}
	public void setStartTime(String startTime) {
		StartTime = startTime;
	}
	public String getEndTime() {
		return EndTime;
	}
	public void setEndTime(String endTime) {
		EndTime = endTime;
	}
	@Override
	public String toString() {
		return "BootPageEntity [HumorID=" + HumorID + ", AdPicUrl=" + AdPicUrl + ", StartTime=" + StartTime
				+ ", EndTime=" + EndTime + "]";
	}
	
	
	
}
