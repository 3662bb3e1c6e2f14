/*
 * Describes one video item as a serializable bean. Identifiers, titles, URLs, counts and sizes are
 * all stored as strings with no parsing or validation, while the collect flag alone is a boolean.
 * Each accessor only reads or writes its field, and toString reports just four of the fields.
 */
package com.alrevo.ms.model.tszb;

import java.io.Serializable;

public class VideoListEntity implements Serializable{
	/**
	 * A primitive, so it is false until setCollect is called; its bean-style getter is isCollect
	 * rather than getIsCollect.
	 */
	private boolean isCollect;//是否已经被收藏
	/**
	 * Unlike the collect flag this is a String, so any yes or no meaning depends on the text the
	 * caller stores.
	 */
	private String isZan;//是否赞
	public boolean isCollect() {
		return isCollect;
	}
	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}
	public String getIsZan() {
		return isZan;
	}
	public void setIsZan(String isZan) {
		this.isZan = isZan;
	}

	private String newsid;//新闻id
	private String videotitle;//新闻标题
	private String videosource;//新闻来源
	private String pubdate;//新闻发布时间
	private String picurl;//推荐页面显示的图片
	private String videourl;//宣传动画地址
	private String playurl;//视频地址
	/**
	 * Stored exactly as given, with no format enforced here.
	 */
	private String videotime;
	private String shareurl;//分享页面地址
	/**
	 * Counts like this one are strings, so arithmetic or numeric sorting needs an explicit parse,
	 * and non-numeric text is accepted as is.
	 */
	private String hitnum;//点击量
	private String supportnum;//支持数量
	private String PicNum;//图片数量
	/**
	 * Width and Height are strings too; nothing here checks that they are numeric.
	 */
	private String Width;
	private String Height;
	public String getNewsid() {
		return newsid;
	}
	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}
	public String getVideotitle() {
		return videotitle;
	}
	public void setVideotitle(String videotitle) {
		this.videotitle = videotitle;
	}
	public String getVideosource() {
		return videosource;
	}
	public void setVideosource(String videosource) {
		this.videosource = videosource;
	}
	public String getPubdate() {
		return pubdate;
	}
	public void setPubdate(String pubdate) {
		this.pubdate = pubdate;
	}
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public String getVideourl() {
		return videourl;
	}
	public void setVideourl(String videourl) {
		this.videourl = videourl;
	}
	public String getPlayurl() {
		return playurl;
	}
	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}
	public String getVideotime() {
		return videotime;
	}
	public void setVideotime(String videotime) {
		this.videotime = videotime;
	}
	public String getShareurl() {
		return shareurl;
	}
	public void setShareurl(String shareurl) {
		this.shareurl = shareurl;
	}
	public String getHitnum() {
		return hitnum;
	}
	public void setHitnum(String hitnum) {
		this.hitnum = hitnum;
	}
	public String getSupportnum() {
		return supportnum;
	}
	public void setSupportnum(String supportnum) {
		this.supportnum = supportnum;
	}
	public String getPicNum() {
		return PicNum;
	}
	public void setPicNum(String picNum) {
		PicNum = picNum;
	}
	public String getWidth() {
		return Width;
	}
	public void setWidth(String width) {
		Width = width;
	}
	public String getHeight() {
		return Height;
	}
	public void setHeight(String height) {
		Height = height;
	}
	/**
	 * Includes only newsid, videotitle, picurl and playurl; the flags, counts, sizes and other
	 * URLs are left out of the output.
	 */
	@Override
	public String toString() {
		return "VideoListEntity{" +
				"newsid='" + newsid + '\'' +
				", videotitle='" + videotitle + '\'' +
				", picurl='" + picurl + '\'' +
				", playurl='" + playurl + '\'' +
				'}';
	}


}
