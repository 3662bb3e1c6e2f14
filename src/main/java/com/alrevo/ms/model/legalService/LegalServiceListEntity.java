/*
 * Row of a legal-service list. The thread id and title identify and label the item. Summary,
 * creation date, status, case number, data source and category name describe it, and the reply
 * content and reply time carry an answer. Every field is a String with a plain getter and setter,
 * so dates and status stay in whatever form the server sent them.
 */
package com.alrevo.ms.model.legalService;

import java.io.Serializable;

/** 法律服务列表项 (公告/文书/留言等) */
public class LegalServiceListEntity implements Serializable {
    /**
     * Identifier used to address the item, kept as text rather than a number.
     */
    private String threadid;
    private String title;
    private String summary;
    private String createdate;
    private String status;
    private String casenumber;
    private String datasource;
    private String categoryname;
    /**
     * replaycontent and replaytime stay null until set, as for an item that has no reply yet.
     */
    private String replaycontent;
    private String replaytime;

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCasenumber() {
        return casenumber;
    }

    public void setCasenumber(String casenumber) {
        this.casenumber = casenumber;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getReplaycontent() {
        return replaycontent;
    }

    public void setReplaycontent(String replaycontent) {
        this.replaycontent = replaycontent;
    }

    public String getReplaytime() {
        return replaytime;
    }

    public void setReplaytime(String replaytime) {
        this.replaytime = replaytime;
    }
}
