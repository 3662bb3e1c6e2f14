/*
 * Carries one advertisement record as a set of string properties with plain accessors and no
 * logic: placement, link and jump type with their descriptions, image sources, display window,
 * rate and file dimensions. No value is parsed, validated or defaulted, so an unset property reads
 * back as null.
 */
package com.alrevo.ms.model.ad;

import java.io.Serializable;

/**
 * 广告实体类
 */
public class AdEntity implements Serializable {

	/**
	 * Each field starts null; setters store the given reference without checks, so empty strings
	 * and nulls pass straight through to callers.
	 */
	private String adId;
	private String adPlace;
	private String adPlaceDesc;
	private String adUrl;
	private String adJumpType;
	private String adJumpTypeDesc;
	private String adImgSrc;
	private String adImgSrcLocal;
	private String adAlt;
	private String adRemark;
	/**
	 * The three time fields are stored as text in whatever format the source supplies; no ordering
	 * between start and end is enforced.
	 */
	private String adUpdateTime;
	private String adStartTime;
	private String adEndTime;
	/**
	 * Rate and the file size fields look numeric but stay strings; callers must parse them and
	 * handle null or non-numeric text themselves.
	 */
	private String adRate;
	private String fileWidth;
	private String fileHeight;
	private String fileSuffix;
	/**
	 * showTime is kept apart from the start and end times, with no link between them in this
	 * class.
	 */
	private String showTime;

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public String getAdPlace() {
		return adPlace;
	}

	public void setAdPlace(String adPlace) {
		this.adPlace = adPlace;
	}

	public String getAdPlaceDesc() {
		return adPlaceDesc;
	}

	public void setAdPlaceDesc(String adPlaceDesc) {
		this.adPlaceDesc = adPlaceDesc;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public String getAdJumpType() {
		return adJumpType;
	}

	public void setAdJumpType(String adJumpType) {
		this.adJumpType = adJumpType;
	}

	public String getAdJumpTypeDesc() {
		return adJumpTypeDesc;
	}

	public void setAdJumpTypeDesc(String adJumpTypeDesc) {
		this.adJumpTypeDesc = adJumpTypeDesc;
	}

	public String getAdImgSrc() {
		return adImgSrc;
	}

	public void setAdImgSrc(String adImgSrc) {
		this.adImgSrc = adImgSrc;
	}

	public String getAdImgSrcLocal() {
		return adImgSrcLocal;
	}

	public void setAdImgSrcLocal(String adImgSrcLocal) {
		this.adImgSrcLocal = adImgSrcLocal;
	}

	public String getAdAlt() {
		return adAlt;
	}

	public void setAdAlt(String adAlt) {
		this.adAlt = adAlt;
	}

	public String getAdRemark() {
		return adRemark;
	}

	public void setAdRemark(String adRemark) {
		this.adRemark = adRemark;
	}

	public String getAdUpdateTime() {
		return adUpdateTime;
	}

	public void setAdUpdateTime(String adUpdateTime) {
		this.adUpdateTime = adUpdateTime;
	}

	public String getAdStartTime() {
		return adStartTime;
	}

	public void setAdStartTime(String adStartTime) {
		this.adStartTime = adStartTime;
	}

	public String getAdEndTime() {
		return adEndTime;
	}

	public void setAdEndTime(String adEndTime) {
		this.adEndTime = adEndTime;
	}

	public String getAdRate() {
		return adRate;
	}

	public void setAdRate(String adRate) {
		this.adRate = adRate;
	}

	public String getFileWidth() {
		return fileWidth;
	}

	public void setFileWidth(String fileWidth) {
		this.fileWidth = fileWidth;
	}

	public String getFileHeight() {
		return fileHeight;
	}

	public void setFileHeight(String fileHeight) {
		this.fileHeight = fileHeight;
	}

	public String getFileSuffix() {
		return fileSuffix;
	}

	public void setFileSuffix(String fileSuffix) {
		this.fileSuffix = fileSuffix;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	/**
	 * Only adId, adUrl, adJumpType, adImgSrc and adImgSrcLocal appear, each single-quoted, so a
	 * null field prints as adId='null'.
	 */
	@Override
	public String toString() {
		return "AdEntity{" +
				"adId='" + adId + '\'' +
				", adUrl='" + adUrl + '\'' +
				", adJumpType='" + adJumpType + '\'' +
				", adImgSrc='" + adImgSrc + '\'' +
				", adImgSrcLocal='" + adImgSrcLocal + '\'' +
				'}';
	}
}
