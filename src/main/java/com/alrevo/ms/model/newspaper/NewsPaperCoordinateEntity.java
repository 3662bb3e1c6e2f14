/*
 * Clickable area of an article on a newspaper page. article_id and title name the article, and
 * points holds the outline of its area as one string.
 */
package com.alrevo.ms.model.newspaper;

import java.io.Serializable;

/** 报纸版面文章热区 */
public class NewsPaperCoordinateEntity implements Serializable {
    private String article_id;
    private String title;
    /**
     * Neither split nor validated here; readers must parse its format themselves.
     */
    private String points;

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
