/*
 * Carries one page of video results as plain strings: the three paging values and the video list,
 * with nothing parsed, converted or checked here.
 */
package com.alrevo.ms.model.tszb;

import java.io.Serializable;

public class VideoDataEntity implements Serializable{
	private String pagenum;
	private String pageindex;
	private String pagecount;
	/**
	 * Held as a single String rather than a collection, so turning it into items is left to the
	 * caller.
	 */
	private String videolist;
	
	public String getPagenum() {
		return pagenum;
	}




	public void setPagenum(String pagenum) {
		this.pagenum = pagenum;
	}




	public String getPageindex() {
		return pageindex;
	}




	public void setPageindex(String pageindex) {
		this.pageindex = pageindex;
	}




	public String getPagecount() {
		return pagecount;
	}




	public void setPagecount(String pagecount) {
		this.pagecount = pagecount;
	}




	public String getVideolist() {
		return videolist;
	}




	public void setVideolist(String videolist) {
		this.videolist = videolist;
	}
	
}
