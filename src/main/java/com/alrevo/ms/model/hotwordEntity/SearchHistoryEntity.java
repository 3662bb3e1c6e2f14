/*
 * One saved search, holding an id, the searched text and the time it was made, all strings.
 */
package com.alrevo.ms.model.hotwordEntity;

import java.io.Serializable;

/** 搜索历史 */
public class SearchHistoryEntity implements Serializable {
    private String searchId;
    private String searchContent;
    private String searchTime;

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }

    /**
     * searchTime can be set and is printed by toString, but this class gives it no getter.
     */
    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }

    @Override
    public String toString() {
        // Prints all three fields, and a null field appears as the text null.
        return "SearchHistoryEntity{searchId=" + searchId + ", searchContent=" + searchContent + ", searchTime=" + searchTime + "}";
    }
}
