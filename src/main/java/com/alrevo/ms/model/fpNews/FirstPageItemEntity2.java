/*
 * Describes a single first-page news item, covering its text, images, video, sharing, jump and
 * display data. Apart from isCollect and itemType, every scalar field is a String, including
 * numbers such as Width, Height and HitNum, so callers must parse them. piclist holds
 * FirstPagePicListEntity objects and jrtt_list holds further FirstPageItemEntity2 objects, so one
 * item can carry a nested list of items of its own type. The accessors only store and return
 * values.
 */
package com.alrevo.ms.model.fpNews;

import java.io.Serializable;
import java.util.List;

/**
 *  每个item实体类
 */
public class FirstPageItemEntity2 implements Serializable {
    private String NewsID;              //  新闻ID
    private String Title;               //  新闻标题1
    private String Title2;               //  新闻标题2
    /**
     * NewSource and PubDate are kept as raw strings; no date parsing or format check happens in
     * this class.
     */
    private String NewSource;
    private String PubDate;
    private String ImgUrl;
    private String NewType;             // 新闻类型
    private String SortID;
    private String IsVideo;
    private String VideoTitle;
    private String VideoSource;
    private String VideoUrl;
    private String VideoTime;
    /**
     * PicList is a String while piclist below is a typed list; nothing in this class keeps the two
     * in step.
     */
    private String PicList;
    private List<FirstPagePicListEntity> piclist;
    /**
     * A primitive boolean, so it reads false until setCollect is called; because its accessors are
     * isCollect and setCollect, the bean property name is collect rather than isCollect.
     */
    private boolean isCollect;
    private String PicUrl;
    /**
     * Width and Height are strings, so an image of 640 by 480 arrives as "640" and "480" and must
     * be converted before any arithmetic.
     */
    private String Width;
    private String Height;
    private String HitNum;
    private String ShareUrl;
    private String Url;
    private String JumpType;
    private String SytleType;
    /**
     * Each element is again a FirstPageItemEntity2 that may carry its own jrtt_list, so the items
     * form a tree in which any level left unset is null.
     */
    private List<FirstPageItemEntity2> jrtt_list;
    private String NewsChangeType;
    private String Action;
    private String Background;
    /**
     * A primitive int, so it holds 0 until setItemType runs; it is the only int field in the
     * class.
     */
    private int itemType;

    public String getNewsID() {
        return NewsID;
    }

    public void setNewsID(String newsID) {
        NewsID = newsID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }


    public String getNewSource() {
        return NewSource;
    }

    public void setNewSource(String newSource) {
        NewSource = newSource;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String pubDate) {
        PubDate = pubDate;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getNewType() {
        return NewType;
    }

    public void setNewType(String newType) {
        NewType = newType;
    }


    public String getPicList() {
        return PicList;
    }

    public void setPicList(String picList) {
        PicList = picList;
    }

    /**
     * Returns the stored list object itself, so a caller that adds or removes pictures changes
     * this item's list.
     */
    public List<FirstPagePicListEntity> getPiclist() {
        return piclist;
    }

    public void setPiclist(List<FirstPagePicListEntity> piclist) {
        this.piclist = piclist;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getShareUrl() {
        return ShareUrl;
    }

    public void setShareUrl(String shareUrl) {
        ShareUrl = shareUrl;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getSortID() {
        return SortID;
    }

    public void setSortID(String sortID) {
        SortID = sortID;
    }

    public String getIsVideo() {
        return IsVideo;
    }

    public void setIsVideo(String isVideo) {
        IsVideo = isVideo;
    }

    public String getVideoTitle() {
        return VideoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        VideoTitle = videoTitle;
    }

    public String getVideoSource() {
        return VideoSource;
    }

    public void setVideoSource(String videoSource) {
        VideoSource = videoSource;
    }

    public String getVideoUrl() {
        return VideoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        VideoUrl = videoUrl;
    }

    public String getVideoTime() {
        return VideoTime;
    }

    public void setVideoTime(String videoTime) {
        VideoTime = videoTime;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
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

    public String getHitNum() {
        return HitNum;
    }

    public void setHitNum(String hitNum) {
        HitNum = hitNum;
    }

    public String getJumpType() {
        return JumpType;
    }

    public void setJumpType(String jumpType) {
        JumpType = jumpType;
    }

    public String getSytleType() {
        return SytleType;
    }

    public void setSytleType(String sytleType) {
        SytleType = sytleType;
    }

    /**
     * Also returns the stored list itself, so changes made through it show up in this item and in
     * any tree that contains it.
     */
    public List<FirstPageItemEntity2> getJrtt_list() {
        return jrtt_list;
    }

    public void setJrtt_list(List<FirstPageItemEntity2> jrtt_list) {
        this.jrtt_list = jrtt_list;
    }

    public String getNewsChangeType() {
        return NewsChangeType;
    }

    public void setNewsChangeType(String newsChangeType) {
        NewsChangeType = newsChangeType;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getTitle2() {
        return Title2;
    }

    public void setTitle2(String title2) {
        Title2 = title2;
    }

    public String getBackground() {
        return Background;
    }

    public void setBackground(String background) {
        Background = background;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    /**
     * Strings are printed in single quotes, and piclist is printed through each element's own
     * toString, so every picture appears only as its PicUrl.
     */
    @Override
    public String toString() {
        return "FirstPageItemEntity2{" +
                "NewsID='" + NewsID + '\'' +
                ", Title='" + Title + '\'' +
                ", NewSource='" + NewSource + '\'' +
                ", PubDate='" + PubDate + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", NewType='" + NewType + '\'' +
                ", SortID='" + SortID + '\'' +
                ", IsVideo='" + IsVideo + '\'' +
                ", VideoTitle='" + VideoTitle + '\'' +
                ", VideoSource='" + VideoSource + '\'' +
                ", VideoUrl='" + VideoUrl + '\'' +
                ", VideoTime='" + VideoTime + '\'' +
                ", PicList='" + PicList + '\'' +
                ", piclist=" + piclist +
                ", PicUrl='" + PicUrl + '\'' +
                ", Width='" + Width + '\'' +
                ", Height='" + Height + '\'' +
                ", itemType=" + itemType +
                '}';
    }
}
