/*
 * Describes one notice type by id, name, template count and kind, all stored as strings and
 * returned unchanged.
 */
package com.alrevo.ms.model.ggEntity;

import java.io.Serializable;

/**
 * 获取公告类型实体
 */
public class GGTypeEntity implements Serializable {

    private String NoticeTypeID;                        //类型id
    private String NoticeTypeName;                      //类型名称
    /**
     * TemplateCount is a string, so a count of 4 arrives as "4" and must be parsed before it is
     * compared or added.
     */
    private String TemplateCount;
    private String Kind;

    public String getNoticeTypeID() {
        return NoticeTypeID;
    }

    public void setNoticeTypeID(String noticeTypeID) {
        NoticeTypeID = noticeTypeID;
    }

    public String getNoticeTypeName() {
        return NoticeTypeName;
    }

    public void setNoticeTypeName(String noticeTypeName) {
        NoticeTypeName = noticeTypeName;
    }

    public String getTemplateCount() {
        return TemplateCount;
    }

    public void setTemplateCount(String templateCount) {
        TemplateCount = templateCount;
    }

    public String getKind() {
        return Kind;
    }

    public void setKind(String kind) {
        Kind = kind;
    }
}
