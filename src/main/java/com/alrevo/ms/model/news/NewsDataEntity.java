/*
 * Holds the outer serializable result of a paged news response: paging counters and list fields as
 * strings, plus one typed list of NewsInfosEntity items. Getters and setters do no checks or
 * conversion, so unset fields are null, and infosList stays null rather than empty until
 * setInfosList is called.
 */
package com.alrevo.ms.model.news;

import java.io.Serializable;
import java.util.List;

/**
 * 最外层返回数据类
 *
 */
public class NewsDataEntity implements Serializable {

    /**
     * The four paging values are strings, so callers must parse them to numbers, and a null or
     * non-numeric value fails there, not here.
     */
    private String threadcount;
    private String pagesize;
    private String pagecount;
    private String pageindex;
    /**
     * These four are kept as single strings, unlike infosList, which holds parsed item objects.
     */
    private String thread_images;
    private String thread_infos;
    private String videolist;
    private String imagelist;
    private List<NewsInfosEntity> infosList;

    public String getThreadcount() {
        return threadcount;
    }

    public void setThreadcount(String threadcount) {
        this.threadcount = threadcount;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public String getPageindex() {
        return pageindex;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public String getThread_images() {
        return thread_images;
    }

    public void setThread_images(String thread_images) {
        this.thread_images = thread_images;
    }

    public String getThread_infos() {
        return thread_infos;
    }

    public void setThread_infos(String thread_infos) {
        this.thread_infos = thread_infos;
    }

    public String getVideolist() {
        return videolist;
    }

    public void setVideolist(String videolist) {
        this.videolist = videolist;
    }

    public String getImagelist() {
        return imagelist;
    }

    public void setImagelist(String imagelist) {
        this.imagelist = imagelist;
    }

    public List<NewsInfosEntity> getInfosList() {
        return infosList;
    }

    /**
     * Stores the given list reference itself, so later changes to that list are seen through
     * getInfosList.
     */
    public void setInfosList(List<NewsInfosEntity> infosList) {
        this.infosList = infosList;
    }


}
