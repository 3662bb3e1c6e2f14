/*
 * Describes one first-page column, with its name, sort key and change type as strings plus the
 * list of FirstPageItemEntity2 items that belong to it. Setters store values as given and getters
 * return them unchanged.
 */
package com.alrevo.ms.model.fpNews;

import java.io.Serializable;
import java.util.List;

/**
 *  每个item实体类
 */
public class FirstPageItemEntity1 implements Serializable {
    private String NewsChangeType;
    private String CategoryName;          //  栏目名称
    /**
     * NewsList is a String, kept apart from the newslist List below; the class never derives one
     * from the other, so each must be set separately.
     */
    private String NewsList;
    private String SortID;
    private List<FirstPageItemEntity2> newslist;

    public String getNewsChangeType() {
        return NewsChangeType;
    }

    public void setNewsChangeType(String newsChangeType) {
        NewsChangeType = newsChangeType;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }

    public String getNewsList() {
        return NewsList;
    }

    public void setNewsList(String newsList) {
        NewsList = newsList;
    }

    /**
     * Returns the stored list object itself, so a caller that adds or removes items changes this
     * column's list.
     */
    public List<FirstPageItemEntity2> getNewslist() {
        return newslist;
    }

    public void setNewslist(List<FirstPageItemEntity2> newslist) {
        this.newslist = newslist;
    }

    public String getSortID() {
        return SortID;
    }

    public void setSortID(String sortID) {
        SortID = sortID;
    }

    @Override
    public String toString() {
        return "FirstPageItemEntity1 [NewsChangeType=" + NewsChangeType
                + ", CategoryName=" + CategoryName
                + ", NewsList=" + NewsList + ", newslist=" + newslist + "]";
    }
}
