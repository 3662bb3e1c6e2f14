/*
 * Holds one serializable record of eight string fields behind plain getters and setters that do no
 * checks, so each field stays null until set and accepts any string, null or empty included. It
 * has every field of SswsListEntity plus patternsContent and paperColumnName.
 */
package com.alrevo.ms.model.legalService;

import java.io.Serializable;

/**
 * @func 诉讼文书字段模板model
 */
public class SswsDetailEntity implements Serializable {


    /**
     * Ids are strings, so compare them with equals, not ==, and no numeric form is checked.
     */
    private String paperPatternsId;
    private String paperColumnId;
    private String patternsTitle;
    /**
     * patternsState is free text, and no set of allowed values is enforced here.
     */
    private String patternsState;
    /**
     * patternsContent exists only on this class, not on SswsListEntity.
     */
    private String patternsContent;
    /**
     * patternsAddTime keeps the text as given and is never parsed as a date, so its format is
     * whatever the caller supplies.
     */
    private String patternsAddTime;
    private String managerUseId;
    private String paperColumnName;

    public String getPaperPatternsId() {
        return paperPatternsId;
    }

    public void setPaperPatternsId(String paperPatternsId) {
        this.paperPatternsId = paperPatternsId;
    }

    public String getPaperColumnId() {
        return paperColumnId;
    }

    public void setPaperColumnId(String paperColumnId) {
        this.paperColumnId = paperColumnId;
    }

    public String getPatternsTitle() {
        return patternsTitle;
    }

    public void setPatternsTitle(String patternsTitle) {
        this.patternsTitle = patternsTitle;
    }

    public String getPatternsState() {
        return patternsState;
    }

    public void setPatternsState(String patternsState) {
        this.patternsState = patternsState;
    }

    public String getPatternsContent() {
        return patternsContent;
    }

    public void setPatternsContent(String patternsContent) {
        this.patternsContent = patternsContent;
    }

    public String getPatternsAddTime() {
        return patternsAddTime;
    }

    public void setPatternsAddTime(String patternsAddTime) {
        this.patternsAddTime = patternsAddTime;
    }

    public String getManagerUseId() {
        return managerUseId;
    }

    public void setManagerUseId(String managerUseId) {
        this.managerUseId = managerUseId;
    }

    public String getPaperColumnName() {
        return paperColumnName;
    }

    public void setPaperColumnName(String paperColumnName) {
        this.paperColumnName = paperColumnName;
    }


}
