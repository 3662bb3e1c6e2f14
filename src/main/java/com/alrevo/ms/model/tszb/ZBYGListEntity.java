/*
 * Holds one preview entry as seven string fields that are set and read through plain accessors
 * with no parsing or checks, so an ID or time string is kept exactly as supplied. toString lists
 * every field in declaration order.
 */
package com.alrevo.ms.model.tszb;

import java.io.Serializable;

/**
 * 直播预告实体类
 */
public class ZBYGListEntity implements Serializable{
	/**
	 * The fields start with a capital letter, so each setter assigns by bare name; if a parameter
	 * were renamed to match its field, the assignment would set the parameter to itself and the
	 * field would never change.
	 */
	private String PreviewID;//前台展示
	private String PreviewTitle;//案件标题
	private String PreviewCourt;//审理法院
	private String PreviewType;//案件类型
	/**
	 * Kept as text with no date format imposed, so ordering by this value is lexical unless it is
	 * parsed first.
	 */
	private String PreviewTime;//预告时间
	private String PreviewPicUrl;//封面图片路径
	private String PreviewContent;//详细内容
	public String getPreviewID() {
		return PreviewID;
	}
	public void setPreviewID(String previewID) {
		PreviewID = previewID;
	}
	public String getPreviewTitle() {
		return PreviewTitle;
	}
	public void setPreviewTitle(String previewTitle) {
		PreviewTitle = previewTitle;
	}
	public String getPreviewCourt() {
		return PreviewCourt;
	}
	public void setPreviewCourt(String previewCourt) {
		PreviewCourt = previewCourt;
	}
	public String getPreviewType() {
		return PreviewType;
	}
	public void setPreviewType(String previewType) {
		PreviewType = previewType;
	}
	public String getPreviewTime() {
		return PreviewTime;
	}
	public void setPreviewTime(String previewTime) {
		PreviewTime = previewTime;
	}
	public String getPreviewPicUrl() {
		return PreviewPicUrl;
	}
	public void setPreviewPicUrl(String previewPicUrl) {
		PreviewPicUrl = previewPicUrl;
	}
	public String getPreviewContent() {
		return PreviewContent;
	}
	public void setPreviewContent(String previewContent) {
		PreviewContent = previewContent;
	}
	@Override
	public String toString() {
		return "ZBYGListEntity [PreviewID=" + PreviewID + ", PreviewTitle="
				+ PreviewTitle + ", PreviewCourt=" + PreviewCourt
				+ ", PreviewType=" + PreviewType + ", PreviewTime="
				+ PreviewTime + ", PreviewPicUrl=" + PreviewPicUrl
				+ ", PreviewContent=" + PreviewContent + "]";
	}
	
	
}
