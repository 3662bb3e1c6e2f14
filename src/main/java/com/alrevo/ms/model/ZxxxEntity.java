/*
 * Describes one court enforcement record as strings: the party's name, ID number and business
 * entity, the court and area, the case and basis-document numbers, the filing and publication
 * dates, the required duty, how it was performed, and the dishonest-conduct category. Each
 * accessor reads or writes a single field with no parsing or validation, so dates and numbers
 * reach callers exactly as received.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

/**
 * 执行信息实体类
 */

public class ZxxxEntity implements Serializable {
	private String IName;//被执行人姓名
	private String AreaID;//地域编码
	private String sex;//被执行人性别
	private String Age;//被执行人年龄
	/**
	 * Kept as text, the ID number keeps any leading zeros that a numeric type would drop.
	 */
	private String CardNum;//证件号码
	private String Buesinessentity;//经营主体
	private String CourtName;//法院名称
	private String AreaName;//地域名称
	private String GistCID;//执行依据或裁判文书编号
	private String RegDate;//立案日期
	private String CaseCode;//执行案号
	private String GistUnit;//执行法院
	private String Duty;//应履行义务
	private String unPerformPart;//未履行的部分
	private String PerformedPart;//已履行部分
	private String Performance;//已履行情况
	private String DisreputTypeName;//失信被执行人行为具体情形
	private String PublicDate;//发布时间
	private String SortID;//序号
	private String DebetorID;//被执行人ID
	private String PartyTypeName;//当事人类型
	
	public String getIName() {
		return IName;
	}
	/**
	 * Bean introspection keeps IName as the property name because its first two letters are
	 * capitals, while the setter's parameter is spelled iName.
	 */
	public void setIName(String iName) {
		IName = iName;
	}
	public String getCardNum() {
		return CardNum;
	}
	public void setCardNum(String cardNum) {
		CardNum = cardNum;
	}
	public String getBuesinessentity() {
		return Buesinessentity;
	}
	public void setBuesinessentity(String buesinessentity) {
		Buesinessentity = buesinessentity;
	}
	public String getCourtName() {
		return CourtName;
	}
	public void setCourtName(String courtName) {
		CourtName = courtName;
	}
	public String getAreaName() {
		return AreaName;
	}
	public void setAreaName(String areaName) {
		AreaName = areaName;
	}
	public String getGistCID() {
		return GistCID;
	}
	public void setGistCID(String gistCID) {
		GistCID = gistCID;
	}
	public String getRegDate() {
		return RegDate;
	}
	public void setRegDate(String regDate) {
		RegDate = regDate;
	}
	public String getCaseCode() {
		return CaseCode;
	}
	public void setCaseCode(String caseCode) {
		CaseCode = caseCode;
	}
	public String getGistUnit() {
		return GistUnit;
	}
	public void setGistUnit(String gistUnit) {
		GistUnit = gistUnit;
	}
	public String getDuty() {
		return Duty;
	}
	public void setDuty(String duty) {
		Duty = duty;
	}
	public String getPerformance() {
		return Performance;
	}
	public void setPerformance(String performance) {
		Performance = performance;
	}
	public String getDisreputTypeName() {
		return DisreputTypeName;
	}
	public void setDisreputTypeName(String disreputTypeName) {
		DisreputTypeName = disreputTypeName;
	}
	public String getPublicDate() {
		return PublicDate;
	}
	public void setPublicDate(String publicDate) {
		PublicDate = publicDate;
	}
	/**
	 * Prints thirteen fields as name=value, with null shown as null. For example, with only IName
	 * set to A, the output starts "ZxxxEntity [IName=A, CardNum=null", and the eleven entries
	 * after those also read null.
	 */
	@Override
	public String toString() {
		return "ZxxxEntity [IName=" + IName + ", CardNum=" + CardNum
				+ ", Buesinessentity=" + Buesinessentity + ", CourtName="
				+ CourtName + ", AreaName=" + AreaName + ", GistCID=" + GistCID
				+ ", RegDate=" + RegDate + ", CaseCode=" + CaseCode
				+ ", GistUnit=" + GistUnit + ", Duty=" + Duty + ", Performance="
				+ Performance + ", DisreputTypeName=" + DisreputTypeName
				+ ", PublicDate=" + PublicDate + "]";
	}
	
	
}
