/*
 * Comment-list response: ret carries the status, content holds the comments still as an unparsed
 * JSON string, and pageIndex is the page as a string.
 */
package com.alrevo.ms.model.CommentEntity;

import java.io.Serializable;

/** 评论列表返回: ret "0" = ok, content = JSON array of CommentListEntity */
public class CommentListRetEntity implements Serializable {
	private String ret;
	private String content;
	private String pageIndex;

	public String getRet() {
		return ret;
	}

	public void setRet(String ret) {
		this.ret = ret;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}
}
