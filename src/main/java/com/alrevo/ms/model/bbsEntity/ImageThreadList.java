/*
 * Builds a page of threads for an image forum's main page from a JSON object. parse copies the
 * response's paging counters into the inherited page fields and mCurrentPage, then appends one
 * ThreadDetail_Base per thread_infos entry to the list that getObject and getCount expose.
 */
package com.alrevo.ms.model.bbsEntity;

import com.alrevo.ms.model.baseEntity.BasePageDetail;
import com.alrevo.ms.model.baseEntity.IListableObject;
import com.alrevo.ms.utils.JSONUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片论坛主页帖子list
 * 
 */
public class ImageThreadList extends BasePageDetail implements IListableObject {
    /**
     * Starts null and is assigned in the constructor, so every instance begins with an empty list;
     * a null passed to setDataList would make getCount and getObject throw NullPointerException.
     */
    private List<ThreadDetail_Base> detailList = null;
	private int mCurrentPage = 0;

	public ImageThreadList() {
    	detailList = new ArrayList<ThreadDetail_Base>();
	}
	
    public void setDataList(ArrayList<ThreadDetail_Base> dataList) {
        detailList = dataList;
    }
    
    public List<ThreadDetail_Base> getDataList() {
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


    public static ImageThreadList parse(JSONObject obj) throws JSONException {
    	ImageThreadList specList= new ImageThreadList();
        
        specList.setItemsCount(JSONUtils.getInt(obj, "threadcount", 0));
        specList.setPageCount(JSONUtils.getInt(obj, "pagecount", 0));
        specList.setPageIndex(JSONUtils.getInt(obj, "pageindex", 0));
        specList.setPageSize(JSONUtils.getInt(obj, "pagesize", 0));
        specList.setCurrPage(JSONUtils.getInt(obj, "pageindex", 0));
        
        // thread_infos must be present: getJSONArray throws JSONException when it is missing, and
        // each element must be a JSON object or the cast fails.
        JSONArray threadListArray = obj.getJSONArray("thread_infos");

		int nSize = threadListArray.length();
		for(int i = 0; i < nSize; i++ ) {
			JSONObject clubJson = (JSONObject)threadListArray.get(i);
			ThreadDetail_Base threadDetail = ThreadDetail_Base.parse(clubJson);
			specList.getDataList().add(threadDetail);
		}

        return specList;
    }


}
