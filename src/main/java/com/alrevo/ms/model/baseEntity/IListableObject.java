/*
 * Read access to a list by position and count, plus page tracking.
 */
package com.alrevo.ms.model.baseEntity;

public interface IListableObject {
	Object getObject(int position);
    
    int getCount();
    
    int getCurrentPage();
	
    int getPageCount();
    
	void setCurrPage(int page);
	
}
