/*
 * Holds one serializable record of six string fields behind plain getters and setters with no
 * checks, so unset fields are null. It lacks patternsContent and paperColumnName, which
 * SswsDetailEntity has, so copying its values into SswsDetailEntity leaves those two null unless
 * they are set separately.
 */
package com.alrevo.ms.model.legalService;

import java.io.Serializable;

/**
 * @func 诉讼文书列表model
 */
public class SswsListEntity implements Serializable{

    /**
     * paperPatternsId is the same string field as in SswsDetailEntity, so matching records across
     * the two classes should use equals.
     */
    private String paperPatternsId;
    private String paperColumnId;
    private String patternsTitle;
    private String patternsState;
    /**
     * The add time is kept as raw text, with no date parsing.
     */
    private String patternsAddTime;
    private String managerUseId;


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



}
