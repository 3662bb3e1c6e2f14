/*
 * Holds one announcement search result as serializable string fields with plain getters and
 * setters and no toString override, so printing it shows only Object's class@hash form. Two groups
 * of fields coexist: the capitalised ones described in the header comment, and a lowercase
 * bulletin group (type, court, parties, hearing date, link, pdf, content, forum) used for hearing
 * notices. Nothing here copies values between the groups, so a caller reads whichever group its
 * source filled.
 */
package com.alrevo.ms.model.searchEntity;

import java.io.Serializable;

public class SearchGGInfoEntity implements Serializable{
    //    公告类型
//    NoticeType DataTable	String
//    公告名称
//    NoticeTypeName	string
//    上市公司/债券发行人 (若有多个逗号隔开)
//    LegalPerson	string
//    最新公告日期 (yyyy-MM-dd)
//    PubDate	string
//    上市/发行日期 (yyyy-MM-dd)
//    ListingDate	string
//    上市/发行地
//    ListingForum	string
//    公告内容
//    NoticeContent	String
//    法院
//    Court
//    法官
//    Gudge
    private String ID;
    /**
     * Several names can share this one string, separated by commas, so "A,B" means two parties;
     * split on the comma to get each one.
     */
    private String LegalPerson;
    /**
     * Held as yyyy-MM-dd text, which sorts correctly by plain string comparison because every part
     * has a fixed width and the largest unit comes first.
     */
    private String PubDate;
    private String ListingDate;
    private String ListingForum;
    private String NoticeContent;
    private String NoticeType;
    private String NoticeTypeName;
    private String Court;
    private String Gudge;
    /**
     * Overlaps in meaning with NoticeType above, but the two are separate fields and setting one
     * leaves the other unchanged.
     */
    private String bulletintype;//听证公告需要，公告类型
    private String courtname;//所在法院
    private String person;//当事人
    private String datetime;//开庭日期
    private String url;//prm链接
    private String pdf;

    public String getBulletincontent() {
        return bulletincontent;
    }

    public void setBulletincontent(String bulletincontent) {
        this.bulletincontent = bulletincontent;
    }

    public String getBulletinforum() {
        return bulletinforum;
    }

    public void setBulletinforum(String bulletinforum) {
        this.bulletinforum = bulletinforum;
    }

    /**
     * Declared after several accessors, which Java allows; a member's position in the class does
     * not affect behaviour.
     */
    private String bulletincontent;//公告内容
    private String bulletinforum;//公告论坛

    public String getBulletintype() {
        return bulletintype;
    }

    public void setBulletintype(String bulletintype) {
        this.bulletintype = bulletintype;
    }

    public String getCourtname() {
        return courtname;
    }

    public void setCourtname(String courtname) {
        this.courtname = courtname;
    }

    public String getPerson() {
        return person;
    }

    public void setPerson(String person) {
        this.person = person;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPdf() {
        return pdf;
    }

    public void setPdf(String pdf) {
        this.pdf = pdf;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLegalPerson() {
        return LegalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        LegalPerson = legalPerson;
    }

    public String getPubDate() {
        return PubDate;
    }

    public void setPubDate(String pubDate) {
        PubDate = pubDate;
    }

    public String getListingDate() {
        return ListingDate;
    }

    public void setListingDate(String listingDate) {
        ListingDate = listingDate;
    }

    public String getListingForum() {
        return ListingForum;
    }

    public void setListingForum(String listingForum) {
        ListingForum = listingForum;
    }

    public String getNoticeContent() {
        return NoticeContent;
    }

    public String getNoticeTypeName() {
        return NoticeTypeName;
    }

    public void setNoticeTypeName(String noticeTypeName) {
        NoticeTypeName = noticeTypeName;
    }

    /**
     * setNoticeContent sits apart from getNoticeContent, with other accessors between them, but it
     * still writes the same NoticeContent field.
     */
    public void setNoticeContent(String noticeContent) {
        NoticeContent = noticeContent;
    }

    public String getNoticeType() {
        return NoticeType;
    }

    public void setNoticeType(String noticeType) {
        NoticeType = noticeType;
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
}
