/*
 * Holds one comment row as plain strings, with a nested list of reply objects and a separate
 * replyListStr string; nothing here parses or links the two. Apart from the two counters, every
 * getter returns the stored value as set, including null.
 */
package com.alrevo.ms.model.CommentEntity;

import java.io.Serializable;
import java.util.List;

public class CommentListEntity implements Serializable {
	private String PostItemID;
	private String PostID;
	private String PostAuthor;
	private String UserID;
	private String Title;
	private String PostDate;
	private String Body;
	private String face;
	private String Emoticon;
	/**
	 * RowNumber, digNum and commentNum are numbers held as strings; no parsing or range check
	 * happens here.
	 */
	private String RowNumber;
	private String digNum;
	private String commentNum;
	private String replyListStr;
	public String getPostItemID() {
		return PostItemID;
	}
	public void setPostItemID(String postItemID) {
		PostItemID = postItemID;
	}
	public String getPostID() {
		return PostID;
	}
	public void setPostID(String postID) {
		PostID = postID;
	}
	public String getPostAuthor() {
		return PostAuthor;
	}
	public void setPostAuthor(String postAuthor) {
		PostAuthor = postAuthor;
	}


	public String getUserID() {
		return UserID;
	}
	public void setUserID(String userID) {
		UserID = userID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	
	public String getPostDate() {
		return PostDate;
	}
	public void setPostDate(String postDate) {
		PostDate = postDate;
	}
	
	public String getBody() {
		return Body;
	}
	public void setBody(String body) {
		Body = body;
	}
	
	public String getFace() {
		return face;
	}
	public void setFace(String face) {
		this.face = face;
	}
	public String getEmoticon() {
		return Emoticon;
	}
	public void setEmoticon(String emoticon) {
		Emoticon = emoticon;
	}
	public String getRowNumber() {
		return RowNumber;
	}
	public void setRowNumber(String rowNumber) {
		RowNumber = rowNumber;
	}
	/**
	 * Null and the empty string both read back as "0", so callers never see null or empty here;
	 * any other value, even whitespace, is returned unchanged.
	 */
	public String getDigNum() {
		if(digNum != null && !"".equals(digNum)){
			return digNum;
		}else{
			return "0";
		}
	}
	public void setDigNum(String digNum) {
		this.digNum = digNum;
	}
	/**
	 * Same defaulting as getDigNum: with commentNum unset, this returns "0", while the raw field
	 * stays null.
	 */
	public String getCommentNum() {
		if(commentNum != null && !"".equals(commentNum)){
			return commentNum;
		}else{
			return "0";
		}
	}
	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}
	
	public String getReplyListStr() {
		return replyListStr;
	}
	public void setReplyListStr(String replyListStr) {
		this.replyListStr = replyListStr;
	}
	
	/**
	 * Held by reference, since the setter stores the passed list and the getter returns it, so a
	 * caller's later changes to that list show through here.
	 */
	private List<CommentReplyListEntity> replyList;
	public List<CommentReplyListEntity> getReplyList() {
		return replyList;
	}
	public void setReplyList(List<CommentReplyListEntity> replyList) {
		this.replyList = replyList;
	}
	/**
	 * Prints the raw digNum and commentNum fields, so unset counters show as null here though
	 * their getters return "0"; replyList and replyListStr are left out.
	 */
	@Override
	public String toString() {
		return "CommentListEntity [PostItemID=" + PostItemID + ", PostID="
				+ PostID + ", PostAuthor=" + PostAuthor + ", UserID=" + UserID
				+ ", Title=" + Title + ", PostDate=" + PostDate + ", Body="
				+ Body + ", face=" + face + ", Emoticon=" + Emoticon
				+ ", RowNumber=" + RowNumber + ", digNum=" + digNum
				+ ", commentNum=" + commentNum + "]";
	}
	
	
}
