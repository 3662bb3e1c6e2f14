/*
 * Pairs a page index with live-preview data, both held as plain strings; LivePreview is kept as
 * one piece of text and is never parsed here.
 */
package com.alrevo.ms.model.tszb;

import java.io.Serializable;

public class ZBYGDataEntity implements Serializable{
	private String PageIndex;
	private String LivePreview;
	public String getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}
	public String getLivePreview() {
		return LivePreview;
	}
	public void setLivePreview(String livePreview) {
		LivePreview = livePreview;
	}
	@Override
	public String toString() {
		return "ZBYGDataEntity [PageIndex=" + PageIndex + ", LivePreview="
				+ LivePreview + "]";
	}
	
	
}
