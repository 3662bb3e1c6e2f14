/*
 * Holds one serializable news item with many optional string fields covering text, counters,
 * images and video, plus a parsed image list and an int item type. Getters and setters only store
 * and return values, with no checks, so any field an item does not use stays null, except
 * itemType, which starts at 0. Image data can exist twice, as the raw imglist string and as
 * imgArrList of NewsImageEntity, and nothing here keeps the two in step.
 */
package com.alrevo.ms.model.news;

import java.io.Serializable;
import java.util.List;

/**
 * @function 新闻主体  (包含一小部分新闻类型所需字段）
 */
public class NewsInfosEntity implements Serializable{

    /**
     * Ids, dates and counts below are all strings, so numeric use needs parsing by the caller and
     * ids compare with equals.
     */
    private String contenttypeid;
    private String threadid;
    private String newsid;
    private String title;
    private String newsource;
    private String pubdate;
    /**
     * postcount, supportnum and hitnum are text counts, and no non-negative check is made.
     */
    private String postcount;
    private String supportnum;
    private String hitnum;
    private String summary;
    private String shareurl;
    /**
     * imglist holds image data as one string, while imgArrList below is the separate parsed form.
     */
    private String imglist;


    /**
     * Fields from styletype down apply to some item kinds, and an item that leaves them unset
     * returns null from their getters.
     */
    private String styletype;
    private String videotitle;
    private String videosource;
    private String picurl;

    private String img;
    /**
     * videourl and playurl are two separate strings, and setting one does not set the other.
     */
    private String videourl;
    private String playurl;
    private String videotime;
    /**
     * imgcount is text and is not derived from the size of imgArrList, so the two may differ.
     */
    private String imgcount;

    /**
     * Stored by reference, so the caller's list and this field are the same object.
     */
    private List<NewsImageEntity> imgArrList;

    /**
     * The only primitive field, so an item never given a type reads 0 rather than null, and any
     * code choosing a layout by itemType sees such an item as type 0.
     */
    private int itemType;

    /**
     * isZan is a string flag, not a boolean.
     */
    private String isZan;

    public String getThreadid() {
        return threadid;
    }

    public void setThreadid(String threadid) {
        this.threadid = threadid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsource() {
        return newsource;
    }

    public void setNewsource(String newsource) {
        this.newsource = newsource;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getPostcount() {
        return postcount;
    }

    public void setPostcount(String postcount) {
        this.postcount = postcount;
    }

    public String getSupportnum() {
        return supportnum;
    }

    public void setSupportnum(String supportnum) {
        this.supportnum = supportnum;
    }

    public String getHitnum() {
        return hitnum;
    }

    public void setHitnum(String hitnum) {
        this.hitnum = hitnum;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getStyletype() {
        return styletype;
    }

    public void setStyletype(String styletype) {
        this.styletype = styletype;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getImglist() {
        return imglist;
    }

    public void setImglist(String imglist) {
        this.imglist = imglist;
    }

    public List<NewsImageEntity> getImgArrList() {
        return imgArrList;
    }

    public void setImgArrList(List<NewsImageEntity> imgArrList) {
        this.imgArrList = imgArrList;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getContenttypeid() {
        return contenttypeid;
    }

    public void setContenttypeid(String contenttypeid) {
        this.contenttypeid = contenttypeid;
    }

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

    public String getImgcount() {
        return imgcount;
    }

    public void setImgcount(String imgcount) {
        this.imgcount = imgcount;
    }

    public String getIsZan() {
        return isZan;
    }

    public void setIsZan(String isZan) {
        this.isZan = isZan;
    }

    /**
     * Prints only a subset: contenttypeid, newsid, shareurl, img, imgcount, isZan and the video
     * and picture fields are left out. imgArrList prints through List.toString, which calls each
     * element's toString.
     */
    @Override
    public String toString() {
        return "NewsInfosEntity{" +
                "threadid='" + threadid + '\'' +
                ", title='" + title + '\'' +
                ", newsource='" + newsource + '\'' +
                ", pubdate='" + pubdate + '\'' +
                ", postcount='" + postcount + '\'' +
                ", supportnum='" + supportnum + '\'' +
                ", hitnum='" + hitnum + '\'' +
                ", summary='" + summary + '\'' +
                ", imglist='" + imglist + '\'' +
                ", sytletype='" + styletype + '\'' +
                ", imgArrList=" + imgArrList +
                ", itemType=" + itemType +
                '}';
    }
}
