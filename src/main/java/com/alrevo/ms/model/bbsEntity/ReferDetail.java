/*
 * Represents a quoted reply: parse reads its title and turns each element of the content array
 * into an ImgAndTxtEntity appended to imgAndTxtList. parse does not read mUserName, mFloor,
 * mPostID or mReferComtent, so after parsing they keep their defaults (null or 0) unless set
 * later.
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
 * 获取帖子内容  干货 - 引用回复
 *
 */
public class ReferDetail implements Serializable{
	private String mReferTitle;
	private String mReferComtent;
	private String mUserName;
	private int mFloor;
	private int mPostID;
	
	/**
	 * Created empty with each instance and has no setter; callers add to it through the getter, as
	 * parse does.
	 */
	private List<ImgAndTxtEntity> imgAndTxtList = new ArrayList<ImgAndTxtEntity>();
	
	public List<ImgAndTxtEntity> getImgAndTxtList() {
		return imgAndTxtList;
	}

	public void setReferTitle(String mReferTitle) {
		this.mReferTitle = mReferTitle;
	}
	
	public String getReferTitle() {
		return mReferTitle;
	}
	
	public void setReferComtent(String mReferComtent) {
		this.mReferComtent = mReferComtent;
	}
	
	public String getReferComtent() {
		return mReferComtent;
	}
	
	public void setUserName(String mUserName) {
		this.mUserName = mUserName;
	}
	
	public String getUserName() {
		return mUserName;
	}
	
	public void setFloor(int mFloor) {
		this.mFloor = mFloor;
	}
	
	public int getFloor() {
		return mFloor;
	}
	
	public void setPostID(int mPostID) {
		this.mPostID = mPostID;
	}
	
	public int getPostID() {
		return mPostID;
	}
	
	
	
    public static ReferDetail parse(JSONObject obj) throws JSONException {
    	ReferDetail rDetail = new ReferDetail();
    	rDetail.setReferTitle(JSONUtils.getString(obj, "refertitle", ""));
    	
    	// The content key is required; getJSONArray throws JSONException if it is absent, and each
    	// entry must be a JSON object or the cast fails.
    	JSONArray contentJsonArray = obj.getJSONArray("content");
		if(contentJsonArray!=null){
			int nAlbumSize = contentJsonArray.length();
			for(int i = 0; i < nAlbumSize; i++ ) {
				JSONObject albumObj = (JSONObject)contentJsonArray.get(i);
				ImgAndTxtEntity imgTxtEntity = ImgAndTxtEntity.parse(albumObj);
				rDetail.getImgAndTxtList().add(imgTxtEntity);
			}
		}
		
		return rDetail;
    }
	
	
	
	
	
}
