/*
 * Builds a page of forum threads from a JSON object: parse reads the paging counters into the
 * inherited page fields, then turns each element of thread_infos into a ThreadDetail_Base appended
 * to the instance's list. The IListableObject methods expose that list by position and count and
 * track the current page in mCurrentPage, apart from the inherited page index.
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
 * 获取论坛帖子List
 * 
 */
public class ForumThreadList extends BasePageDetail implements IListableObject {
	
	private int mCurrentPage = 0;
	private ArrayList<ThreadDetail_Base> detailList = new ArrayList<ThreadDetail_Base>();
	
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


    /**
     * Missing counters default to 0; pageindex is copied into both the inherited page index and
     * mCurrentPage. Unlike HomeThreadList, thread_infos is required, so its absence throws
     * JSONException, and a non-object element fails the cast.
     */
    public static ForumThreadList parse(JSONObject obj) throws JSONException {
    	ForumThreadList specList= new ForumThreadList();
        
        specList.setItemsCount(JSONUtils.getInt(obj, "threadcount", 0));
        specList.setPageCount(JSONUtils.getInt(obj, "pagecount", 0));
        specList.setPageIndex(JSONUtils.getInt(obj, "pageindex", 0));
        specList.setPageSize(JSONUtils.getInt(obj, "pagesize", 0));
        specList.setCurrPage(JSONUtils.getInt(obj, "pageindex", 0));
        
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
