/*
 * Models one reply in a thread: parse copies the scalar fields from a JSON object, defaulting to 0
 * or the empty string, then builds contentList from the required content array and referList from
 * refers when present. Each content entry becomes an ImgAndTxtEntity and each refer entry a
 * ReferDetail, so a reply nests its own text pieces and any quoted replies it carries.
 */
package com.alrevo.ms.model.bbsEntity;

import com.alrevo.ms.utils.JSONUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取帖子内容  回复
 *
 */
public class ReplyDetail implements Serializable {
	/**
	 * threaID keeps its spelling in the accessor names setThreaID and getThreaID; parse fills it
	 * from the JSON key threadid.
	 */
	private int threaID;
	private int postID;
	private int userID;
	private String authorName;
	private String replyTime;
	private int Floor;// 楼层
	private int digNum;
	private int postcount;
	
	/**
	 * Both lists start empty for each instance; the setters replace them by reference and share
	 * the caller's list.
	 */
	private List<ImgAndTxtEntity> contentList = new ArrayList<ImgAndTxtEntity>();
	private List<ReferDetail> referList = new ArrayList<ReferDetail>();
	
	public void setPostID(int postID) {
		this.postID = postID;
	}
	
	public int getPostID() {
		return postID;
	}
	
	public void setThreaID(int threaID) {
		this.threaID = threaID;
	}
	
	public int getThreaID() {
		return threaID;
	}
	
	public void setUserID(int userID) {
		this.userID = userID;
	}
	
	public int getUserID() {
		return userID;
	}
	
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	
	public String getAuthorName() {
		return authorName;
	}
	
	public void setReplyTime(String replyTime) {
		this.replyTime = replyTime;
	}
	
	public String getReplyTime() {
		return replyTime;
	}

	public void setFloor(int floor) {
		Floor = floor;
	}
	
	public int getFloor() {
		return Floor;
	}
	
	
	public void setDigNum(int digNum) {
		this.digNum = digNum;
	}
	
	public int getDigNum() {
		return digNum;
	}
	
	
	public void setContentList(List<ImgAndTxtEntity> contentList) {
		this.contentList = contentList;
	}
	
	public int getPostcount() {
		return postcount;
	}
	public void setPostcount(int postcount) {
		this.postcount = postcount;
	}
	public List<ImgAndTxtEntity> getContentList() {
		return contentList;
	}

	public void setReferList(List<ReferDetail> referList) {
		this.referList = referList;
	}
	
	public List<ReferDetail> getReferList() {
		return referList;
	}

	
	
	
    public static ReplyDetail parse(JSONObject obj) throws JSONException {
    	ReplyDetail replyDetail = new ReplyDetail();
    	replyDetail.setPostID(JSONUtils.getInt(obj, "postid", 0));
    	replyDetail.setThreaID(JSONUtils.getInt(obj, "threadid", 0));
    	replyDetail.setUserID(JSONUtils.getInt(obj, "authorid", 0));
    	replyDetail.setAuthorName(JSONUtils.getString(obj, "authorname", ""));
    	replyDetail.setReplyTime(JSONUtils.getString(obj, "replytime", ""));
    	replyDetail.setFloor(JSONUtils.getInt(obj, "floor", 0));
    	replyDetail.setDigNum(JSONUtils.getInt(obj, "dignum", 0));
    	replyDetail.setPostcount(JSONUtils.getInt(obj, "postcount", 0));

    	// content is required: a missing key throws JSONException and a non-object entry fails the
    	// cast, so the whole parse aborts.
    	JSONArray contentJsonArray = obj.getJSONArray("content");
		int nImgTxtSize = contentJsonArray.length();
		for(int i = 0; i < nImgTxtSize; i++ ) {
			JSONObject albumObj = (JSONObject)contentJsonArray.get(i);
			ImgAndTxtEntity imgTxtEntity = ImgAndTxtEntity.parse(albumObj);
			replyDetail.getContentList().add(imgTxtEntity);
		}
		
		// isNull is true both when refers is absent and when it is JSON null, so either case
		// leaves referList empty instead of throwing.
		if(!obj.isNull("refers")){
			JSONArray referArray = obj.getJSONArray("refers");
			int nAlbumSize = referArray.length();
			for(int i = 0; i < nAlbumSize; i++ ) {
				JSONObject albumObj = (JSONObject)referArray.get(i);
				ReferDetail rDetail = ReferDetail.parse(albumObj);
				replyDetail.getReferList().add(rDetail);
			}
		}
		
		return replyDetail;
    }
    
    
    
	/**
	 * Nested lists print through their elements' toString, so content pieces show their img and
	 * txt values.
	 */
	@Override
	public String toString() {
		return "ReplyDetail [threaID=" + threaID + ", postID=" + postID
				+ ", userID=" + userID + ", authorName=" + authorName
				+ ", replyTime=" + replyTime + ", Floor=" + Floor
				+ ", digNum=" + digNum + ", postcount="+postcount+", contentList=" + contentList + ", referList="
				+ referList + "]";
	}



	
	
}
