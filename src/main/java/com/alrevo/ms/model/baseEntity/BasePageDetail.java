/*
 * Paging block of a list response: total item count, page count, current page index and page size.
 * All are ints that default to 0 before being set, and nothing here checks that they agree with
 * each other.
 */
package com.alrevo.ms.model.baseEntity;

import java.io.Serializable;

/** 分页信息 */
public class BasePageDetail implements Serializable {
	private int itemsCount;
	private int pageCount;
	private int pageIndex;
	private int pageSize;

	public int getItemsCount() {
		return itemsCount;
	}

	public void setItemsCount(int itemsCount) {
		this.itemsCount = itemsCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
