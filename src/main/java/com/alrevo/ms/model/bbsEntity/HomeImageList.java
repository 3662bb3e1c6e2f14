/*
 * Collects the image threads shown on a home page from a JSON object: parse turns each element of
 * thread_images into a ThreadDetail_Base and appends it to the list that getObject and getCount
 * read. parse sets no page fields, and mCurrentPage stays 0 until setCurrPage is called.
 */
package com.alrevo.ms.model.bbsEntity;

import com.alrevo.ms.model.baseEntity.BasePageDetail;
import com.alrevo.ms.model.baseEntity.IListableObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取首页的模板图文混排的list
 * 
 */
public class HomeImageList extends BasePageDetail implements IListableObject {
	
	private int mCurrentPage = 0;
	private ArrayList<ThreadDetail_Base> detailList = new ArrayList<ThreadDetail_Base>();

    public void setDataList(ArrayList<ThreadDetail_Base> dataList) {
        detailList = dataList;
    }

    public ArrayList<ThreadDetail_Base> getDataList() {
        return detailList;
    }

	@Override
	public Object getObject(int position) {
		return detailList.get(position);
	}

	@Override
	public int getCount() {
		return detailList.size();
	}
	
	@Override
	public int getCurrentPage() {
		return mCurrentPage;
	}
	
	
	@Override
	public void setCurrPage(int currPage) {
		mCurrentPage = currPage;
	}


    public static HomeImageList parse(JSONObject obj) throws JSONException {
    	HomeImageList cList = new HomeImageList();
    	// A missing thread_images key is not an error: the result is an empty list, so getCount
    	// returns 0.
    	if(obj.has("thread_images")){
    		JSONArray adArray = obj.getJSONArray("thread_images");
    		int nSize = adArray.length();
    		for(int i = 0; i < nSize; i++ ) {
    			JSONObject adJson = (JSONObject)adArray.get(i);
    			ThreadDetail_Base adEntity =  ThreadDetail_Base.parse(adJson);
    			cList.getDataList().add(adEntity);
    		}
    	}
    	return cList;
    }


}
