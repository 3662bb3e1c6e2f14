/*
 * Carries a notice publication request and its record as String fields. These cover the
 * applicant's identity and contact, court and judge details, notice type, content and fee, file
 * and picture paths, and audit and listing results. Most accessors store and return values
 * unchanged. The getters for NoticeTypeCode, NoticeNumber and PublishType replace an empty string
 * with "1" when read and leave null or any other value as stored. The setters never apply this
 * rule, so the field itself still holds the empty string.
 */
package com.alrevo.ms.model.ggEntity;

import java.io.Serializable;

/**
 * 发布公告记录
 */
public class ApplyGGEntity implements Serializable {

    /**
     * All fields are Strings with no validation, so identity numbers, phone numbers and amounts
     * are kept exactly as the caller supplied them.
     */
    private String LegalPerson;           //单位名称/个人填写姓名
    private String IdCard;          //身份证
    private String Telephone;       //联系方式
    private String Court;           //法院名称
    private String Gudge;           //法官姓名
    private String GudgeTelephone;  //法官联系方式
    private String NoticeTypeCode;  //公告类型编码
    private String NoticeNumber;
    private String PublishType;     //公告发布方式
    /**
     * NoticeCost and Gold are separate fields; nothing in this class copies one into the other.
     */
    private String NoticeCost;      // 公告费用
    /**
     * picpath, filepath and PicUrl are independent strings, and setting one does not fill in the
     * others.
     */
    private String picpath;         //图片地址
    private String filepath;        //文件地址
    private String PicUrl;          //图片下载路径
    private String ErrorType;
    private String NoticeContent;
    private String Plaintiff;
    private String NoticeSource;
    private String NoticeOrderNo;  //公告编号
    private String NoticeID;
    private String Gold;        //费用
    private String CreateTime;
    private String AuditCause;
    private String ListingForum;
    private String ListingDate;
    private String PDFUrl;
    private String NoticeTypeName;
    private String InvoiceUnit;
    private String MailingAddress;
    /**
     * CourtId and CourtCode sit beside the Court name as separate strings; they match courtid and
     * courtcode in CourtListEntity only if a caller copies them across.
     */
    private String CourtId;
    private String CourtCode;
    /**
     * Kind shares its name with the field in GGTypeEntity, but this class does not read it from
     * there.
     */
    private String Kind;

    public String getLegalPerson() {
        return LegalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        LegalPerson = legalPerson;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCard(String idCard) {
        IdCard = idCard;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getCourt() {
        return Court;
    }

    public void setCourt(String court) {
        Court = court;
    }

    public String getGudge() {
        return Gudge;
    }

    public void setGudge(String gudge) {
        Gudge = gudge;
    }

    public String getGudgeTelephone() {
        return GudgeTelephone;
    }

    public void setGudgeTelephone(String gudgeTelephone) {
        GudgeTelephone = gudgeTelephone;
    }

    /**
     * Reads the type code with a fallback: a stored "" yields "1", and because "".equals(null) is
     * false, a code that was never set comes back as null. For example, after
     * setNoticeTypeCode("") this returns "1", and after setNoticeTypeCode("3") it returns "3".
     */
    public String getNoticeTypeCode() {

        if("".equals(NoticeTypeCode)){
            return "1";
        }
        return NoticeTypeCode;
    }

    public void setNoticeTypeCode(String noticeTypeCode) {
        NoticeTypeCode = noticeTypeCode;
    }


    /**
     * Follows the same empty-to-"1" rule as the type code, so through this getter a stored ""
     * cannot be told apart from a stored "1", while null stays null.
     */
    public String getNoticeNumber() {

        if("".equals(NoticeNumber)){
            return "1";
        }

        return NoticeNumber;
    }

    public String getNoticeOrderNo() {
        return NoticeOrderNo;
    }

    public void setNoticeOrderNo(String noticeOrderNo) {
        NoticeOrderNo = noticeOrderNo;
    }

    public String getNoticeSource() {
        return NoticeSource;
    }

    public void setNoticeSource(String noticeSource) {
        NoticeSource = noticeSource;
    }

    public String getNoticeID() {
        return NoticeID;
    }

    public void setNoticeID(String noticeID) {
        NoticeID = noticeID;
    }

    public String getNoticeTypeName() {
        return NoticeTypeName;
    }

    public void setNoticeTypeName(String noticeTypeName) {
        NoticeTypeName = noticeTypeName;
    }

    /**
     * Stores the value as given, including "", which getNoticeNumber then reports as "1".
     */
    public void setNoticeNumber(String noticeNumber) {
        NoticeNumber = noticeNumber;
    }

    /**
     * Applies the same fallback: a stored "" reads as "1", while null and any other value pass
     * through unchanged.
     */
    public String getPublishType() {

        if("".equals(PublishType)){
            return "1";
        }

        return PublishType;
    }

    /**
     * Stores the value as given; the empty-string replacement happens only when the value is read
     * through getPublishType.
     */
    public void setPublishType(String publishType) {
        PublishType = publishType;
    }

    public String getNoticeCost() {
        return NoticeCost;
    }

    public void setNoticeCost(String noticeCost) {
        NoticeCost = noticeCost;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getErrorType() {
        return ErrorType;
    }

    public void setErrorType(String errorType) {
        ErrorType = errorType;
    }

    public String getNoticeContent() {
        return NoticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        NoticeContent = noticeContent;
    }

    public String getPlaintiff() {
        return Plaintiff;
    }

    public void setPlaintiff(String plaintiff) {
        Plaintiff = plaintiff;
    }

    public String getInvoiceUnit() {
        return InvoiceUnit;
    }

    public void setInvoiceUnit(String invoiceUnit) {
        InvoiceUnit = invoiceUnit;
    }

    public String getMailingAddress() {
        return MailingAddress;
    }

    public void setMailingAddress(String mailingAddress) {
        MailingAddress = mailingAddress;
    }

    public String getCourtId() {
        return CourtId;
    }

    public void setCourtId(String courtId) {
        CourtId = courtId;
    }

    public String getAuditCause() {
        return AuditCause;
    }

    public void setAuditCause(String auditCause) {
        AuditCause = auditCause;
    }

    public String getPDFUrl() {
        return PDFUrl;
    }

    public void setPDFUrl(String PDFUrl) {
        this.PDFUrl = PDFUrl;
    }

    public String getGold() {
        return Gold;
    }

    public void setGold(String gold) {
        Gold = gold;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getListingForum() {
        return ListingForum;
    }

    public void setListingForum(String listingForum) {
        ListingForum = listingForum;
    }

    public String getListingDate() {
        return ListingDate;
    }

    public void setListingDate(String listingDate) {
        ListingDate = listingDate;
    }

    public String getCourtCode() {
        return CourtCode;
    }

    public void setCourtCode(String courtCode) {
        CourtCode = courtCode;
    }

    public String getKind() {
        return Kind;
    }

    public void setKind(String kind) {
        Kind = kind;
    }

    /**
     * Builds the text from the stored fields rather than through the getters, so an empty
     * NoticeTypeCode, NoticeNumber or PublishType shows as '' here even though the getters report
     * "1".
     */
    @Override
    public String toString() {
        return "ApplyGGEntity{" +
                "NoticeOrderNo='" + NoticeOrderNo + '\'' +
                ", NoticeSource='" + NoticeSource + '\'' +
                ", NoticeID='" + NoticeID + '\'' +
                ", LegalPerson='" + LegalPerson + '\'' +
                ", Plaintiff='" + Plaintiff + '\'' +
                ", InvoiceUnit='" + InvoiceUnit + '\'' +
                ", MailingAddress='" + MailingAddress + '\'' +
                ", IdCard='" + IdCard + '\'' +
                ", Telephone='" + Telephone + '\'' +
                ", Court='" + Court + '\'' +
                ", CourtId='" + CourtId + '\'' +
                ", CourtCode='" + CourtCode + '\'' +
                ", Gudge='" + Gudge + '\'' +
                ", GudgeTelephone='" + GudgeTelephone + '\'' +
                ", NoticeTypeCode='" + NoticeTypeCode + '\'' +
                ", NoticeTypeName='" + NoticeTypeName + '\'' +
                ", NoticeContent='" + NoticeContent + '\'' +
                ", NoticeNumber='" + NoticeNumber + '\'' +
                ", PublishType='" + PublishType + '\'' +
                ", NoticeCost='" + NoticeCost + '\'' +
                ", PicUrl='" + PicUrl + '\'' +
                ", picpath='" + picpath + '\'' +
                ", filepath='" + filepath + '\'' +
                ", ErrorType='" + ErrorType + '\'' +
                ", AuditCause='" + AuditCause + '\'' +
                ", PDFUrl='" + PDFUrl + '\'' +
                ", ListingForum='" + ListingForum + '\'' +
                ", ListingDate='" + ListingDate + '\'' +
                '}';
    }
}
