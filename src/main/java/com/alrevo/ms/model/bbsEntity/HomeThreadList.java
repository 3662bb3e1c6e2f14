/*
 * Builds the home page's group of threads from a JSON object. parse fills the inherited paging
 * fields from the response counters, then appends a ThreadDetail_Base for each entry of
 * thread_infos to the list read through getObject and getCount. mCurrentPage starts as the
 * response's pageindex and can later be moved with setCurrPage without touching the inherited
 * index.
 */
package com.alrevo.ms.model.bbsEntity;

import com.alrevo.ms.model.baseEntity.BasePageDetail;
import com.alrevo.ms.model.baseEntity.IListableObject;
import com.alrevo.ms.utils.JSONUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取论坛首页帖子群
 * 
 */
public class HomeThreadList extends BasePageDetail implements IListableObject {
	
	private int mCurrentPage = 0;
	private ArrayList<ThreadDetail_Base> detailList = new ArrayList<ThreadDetail_Base>();
	
    /**
     * Stores the caller's list itself, so later changes made through getDataList or by the caller
     * are shared.
     */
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


    public static HomeThreadList parse(JSONObject obj) throws JSONException {
    	HomeThreadList specList= new HomeThreadList();
        
        specList.setItemsCount(JSONUtils.getInt(obj, "threadcount", 0));
        specList.setPageCount(JSONUtils.getInt(obj, "pagecount", 0));
        specList.setPageIndex(JSONUtils.getInt(obj, "pageindex", 0));
        specList.setPageSize(JSONUtils.getInt(obj, "pagesize", 0));
        specList.setCurrPage(JSONUtils.getInt(obj, "pageindex", 0));
        
        // thread_infos is optional here: when it is absent the paging fields are still set and the
        // list stays empty.
        if(obj.has("thread_infos")){
        	JSONArray threadListArray = obj.getJSONArray("thread_infos");
        	int nSize = threadListArray.length();
        	for(int i = 0; i < nSize; i++ ) {
        		JSONObject clubJson = (JSONObject)threadListArray.get(i);
        		ThreadDetail_Base threadDetail = ThreadDetail_Base.parse(clubJson);
        		specList.getDataList().add(threadDetail);
        	}
        }

        return specList;
    }


}
