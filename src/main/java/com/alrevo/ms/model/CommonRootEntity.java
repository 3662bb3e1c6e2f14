/*
 * Generic response envelope holding a status, a payload, an error message and a page index as
 * strings; Data stays undecoded, so any structure inside it is for the reader to parse.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

/**
 * 通用数据模型
 */

public class CommonRootEntity implements Serializable {
	/**
	 * Bean introspection sees these as status, data, errorMessage and pageIndex, while the fields
	 * themselves start with capitals.
	 */
	private String Status;
	private String Data;
	private String ErrorMessage;
	private String PageIndex;
	
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public String getData() {
		return Data;
	}
	public void setData(String data) {
		Data = data;
	}
	public String getErrorMessage() {
		return ErrorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		ErrorMessage = errorMessage;
	}
	public String getPageIndex() {
		return PageIndex;
	}
	public void setPageIndex(String pageIndex) {
		PageIndex = pageIndex;
	}
	@Override
	public String toString() {
		return "CommonRootEntity{" +
				"Status='" + Status + '\'' +
				", Data='" + Data + '\'' +
				", ErrorMessage='" + ErrorMessage + '\'' +
				", PageIndex='" + PageIndex + '\'' +
				'}';
	}
}
