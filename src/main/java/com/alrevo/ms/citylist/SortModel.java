/*
 * Serializable holder for one sorted row: the name shown in the list, an extra text value, and the
 * sort letters whose first character SortAdapter groups by.
 */
package com.alrevo.ms.citylist;

import java.io.Serializable;

/** 城市/法院排序列表项 */
public class SortModel implements Serializable {
	private String name;
	private String text;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
