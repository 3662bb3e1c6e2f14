/*
 * Summarises one notice application as String fields for order number, time, audit status and
 * cause, court, plaintiff, defendant unit, type, id, row number, cost and listing data. Each field
 * has a plain getter and setter, so numeric-looking values such as RowNumber and NoticeCost must
 * be parsed by the caller. Several fields share names with fields in ApplyGGEntity, but the two
 * classes are not linked in code, and values must be copied across explicitly.
 */
package com.alrevo.ms.model.ggEntity;

import java.io.Serializable;

/**
 * 公告申请信息
 */
public class MyApplyEntity implements Serializable {

    private String NoticeOrderNo;  //公告编码
    private String CreateTime;     //申请时间
    /**
     * AuditorStatus is stored as delivered; this class does not map it to any fixed set of states.
     */
    private String AuditorStatus;  //审核状态
    private String CourtName;      // 法院名称
    private String Plaintiff;      // 原告
    private String LegalPerson;    //被告单位
    private String NoticeTypeName; //申请类型
    private String NoticeID;       // 公告ID
    /**
     * RowNumber is a string, so sorting entries by it as text would place "10" before "2".
     */
    private String RowNumber;
    private String NoticeCost;      //申请费用
    private String AuditCause;      // 审核原因
    /**
     * ListForm and ListDate are named differently from ListingForum and ListingDate in
     * ApplyGGEntity, so any mapping between the two classes has to pair them by hand.
     */
    private String ListForm;
    private String ListDate;

    public String getNoticeOrderNo() {
        return NoticeOrderNo;
    }

    public void setNoticeOrderNo(String noticeOrderNo) {
        NoticeOrderNo = noticeOrderNo;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getAuditorStatus() {
        return AuditorStatus;
    }

    public void setAuditorStatus(String auditorStatus) {
        AuditorStatus = auditorStatus;
    }

    public String getAuditCause() {
        return AuditCause;
    }

    public void setAuditCause(String auditCause) {
        AuditCause = auditCause;
    }

    public String getNoticeTypeName() {
        return NoticeTypeName;
    }

    public void setNoticeTypeName(String noticeTypeName) {
        NoticeTypeName = noticeTypeName;
    }

    public String getNoticeID() {
        return NoticeID;
    }

    public void setNoticeID(String noticeID) {
        NoticeID = noticeID;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getNoticeCost() {
        return NoticeCost;
    }

    public void setNoticeCost(String noticeCost) {
        NoticeCost = noticeCost;
    }

    public String getCourtName() {
        return CourtName;
    }

    public void setCourtName(String courtName) {
        CourtName = courtName;
    }

    public String getLegalPerson() {
        return LegalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        LegalPerson = legalPerson;
    }

    public String getPlaintiff() {
        return Plaintiff;
    }

    public void setPlaintiff(String plaintiff) {
        Plaintiff = plaintiff;
    }

    public String getListForm() {
        return ListForm;
    }

    public void setListForm(String listForm) {
        ListForm = listForm;
    }

    public String getListDate() {
        return ListDate;
    }

    public void setListDate(String listDate) {
        ListDate = listDate;
    }

    /**
     * Reads the fields directly and ends with NoticeCost; AuditCause, ListForm and ListDate are
     * not included in the text.
     */
    @Override
    public String toString() {
        return "MyApplyEntity{" +
                "NoticeOrderNo='" + NoticeOrderNo + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", AuditorStatus='" + AuditorStatus + '\'' +
                ", CourtName='" + CourtName + '\'' +
                ", Plaintiff='" + Plaintiff + '\'' +
                ", LegalPerson='" + LegalPerson + '\'' +
                ", NoticeTypeName='" + NoticeTypeName + '\'' +
                ", NoticeID='" + NoticeID + '\'' +
                ", RowNumber='" + RowNumber + '\'' +
                ", NoticeCost='" + NoticeCost + '\'' +
                '}';
    }
}
