/*
 * Detail of a newspaper article: title, publication date and body content for display, plus the
 * image and url used when sharing it. Every field is a string, and the date is never parsed.
 */
package com.alrevo.ms.model.newspaper;

import java.io.Serializable;

/** 报纸文章详情 */
public class ArticleDetailEntity implements Serializable {
    private String title;
    private String pub_date;
    /**
     * Stored unchanged, so any markup it holds is left to whatever renders it.
     */
    private String content;
    private String share_image;
    private String share_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }
}
