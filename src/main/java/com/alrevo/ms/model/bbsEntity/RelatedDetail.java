/*
 * Holds one related-thread link, an id and a title, parsed from a JSON object.
 */
package com.alrevo.ms.model.bbsEntity;

import com.alrevo.ms.utils.JSONUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取帖子内容  相关
 *
 */
public class RelatedDetail implements Serializable {
	private int relatedThreadID;
	private String relatedTitle = "";
	
	public int getRelatedThreadID() {
		return relatedThreadID;
	}
	public void setRelatedThreadID(int relatedThreadID) {
		this.relatedThreadID = relatedThreadID;
	}
	public String getRelatedTitle() {
		return relatedTitle;
	}
	public void setRelatedTitle(String relatedTitle) {
		this.relatedTitle = relatedTitle;
	}
	
	
    /**
     * Missing keys fall back to 0 for threadid and the empty string for title.
     */
    public static RelatedDetail parse(JSONObject obj) throws JSONException {
    	RelatedDetail rsDetail = new RelatedDetail();
    	rsDetail.setRelatedThreadID(JSONUtils.getInt(obj, "threadid", 0));
    	rsDetail.setRelatedTitle(JSONUtils.getString(obj, "title", ""));
		return rsDetail;
    }
	
	
	
}
