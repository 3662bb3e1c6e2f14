/*
 * Holds the extra fields of a JPush message as plain strings: a push type, a thread id, a title,
 * an icon and a url. Nothing here parses or checks them; each field is stored and returned as set.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

/** 推送附加字段 (JPush extras) */
public class JpushEntity implements Serializable {
	private String pushtype;
	private String threadid;
	private String title;
	private String icon;
	private String url;

	public String getPushtype() {
		return pushtype;
	}

	public void setPushtype(String pushtype) {
		this.pushtype = pushtype;
	}

	public String getThreadid() {
		return threadid;
	}

	public void setThreadid(String threadid) {
		this.threadid = threadid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
