/*
 * Bundles thirteen third-party settings as strings, each behind a plain getter and setter with no
 * checks. They are the wx, qq and sina appid and appsecret pairs, xunfeiappid, kefuphone,
 * umengappkey, ocrapikey, ocrsecretkey, shareappurl and miniprogramid. Nothing ties the fields
 * together, so any one of them reads as null until it is set.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

/**
 * 第三方信息获取
 */

public class ThirdKeyEntity implements Serializable {
	/**
	 * The class is Serializable with no declared serialVersionUID, so adding, removing or retyping
	 * a field changes the derived stream ID, and copies serialized before the change then fail to
	 * read back.
	 */
	private String wxappid;
	private String wxappsecret;
	private String qqappid;
	private String qqappsecret;
	private String sinaappid;
	private String sinaappsecret;
	private String xunfeiappid;
	private String kefuphone;
	private String umengappkey;
	private String ocrapikey;
	private String shareappurl;
	private String ocrsecretkey;
	private String miniprogramid;//小程序ID
	public String getShareappurl() {
		return shareappurl;
	}
	public void setShareappurl(String shareappurl) {
		this.shareappurl = shareappurl;
	}
	public String getXunfeiappid() {
		return xunfeiappid;
	}
	public void setXunfeiappid(String xunfeiappid) {
		this.xunfeiappid = xunfeiappid;
	}
	public String getWxappid() {
		return wxappid;
	}
	public void setWxappid(String wxappid) {
		this.wxappid = wxappid;
	}
	public String getWxappsecret() {
		return wxappsecret;
	}
	public void setWxappsecret(String wxappsecret) {
		this.wxappsecret = wxappsecret;
	}
	public String getQqappid() {
		return qqappid;
	}
	public void setQqappid(String qqappid) {
		this.qqappid = qqappid;
	}
	public String getQqappsecret() {
		return qqappsecret;
	}
	public void setQqappsecret(String qqappsecret) {
		this.qqappsecret = qqappsecret;
	}
	public String getSinaappid() {
		return sinaappid;
	}
	public void setSinaappid(String sinaappid) {
		this.sinaappid = sinaappid;
	}
	public String getSinaappsecret() {
		return sinaappsecret;
	}
	public void setSinaappsecret(String sinaappsecret) {
		this.sinaappsecret = sinaappsecret;
	}
	
	public String getKefuphone() {
		return kefuphone;
	}
	public void setKefuphone(String kefuphone) {
		this.kefuphone = kefuphone;
	}
	public String getUmengappkey() {
		return umengappkey;
	}
	public void setUmengappkey(String umengappkey) {
		this.umengappkey = umengappkey;
	}
	public String getOcrapikey() {
		return ocrapikey;
	}
	public void setOcrapikey(String ocrapikey) {
		this.ocrapikey = ocrapikey;
	}
	public String getOcrsecretkey() {
		return ocrsecretkey;
	}
	public void setOcrsecretkey(String ocrsecretkey) {
		this.ocrsecretkey = ocrsecretkey;
	}
	public String getMiniprogramid() {
		return miniprogramid;
	}
	public void setMiniprogramid(String miniprogramid) {
		this.miniprogramid = miniprogramid;
	}
	/**
	 * Prints shareappurl, xunfeiappid, the three id and secret pairs and kefuphone, nine fields in
	 * all. umengappkey, ocrapikey, ocrsecretkey and miniprogramid never appear, so a log line
	 * cannot show whether they were set.
	 */
	@Override
	public String toString() {
		return "ThirdKeyEntity [shareappurl=" + shareappurl + ", xunfeiappid=" + xunfeiappid
                + ", wxappid=" + wxappid + ", wxappsecret=" + wxappsecret + ", qqappid=" + qqappid
                + ", qqappsecret=" + qqappsecret + ", sinaappid=" + sinaappid + ", sinaappsecret=" + sinaappsecret
                + ", kefuphone=" + kefuphone + "]";
	}
	
	
}
