/*
 * Root of an API response: code and the two message fields describe the outcome, and data carries
 * the payload as an unparsed JSON string that callers decode into a specific entity.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

/** 接口返回根实体: data holds the payload as a JSON string */
public class RootEntity implements Serializable {
	private String code;
	private String data;
	private String message;
	private String errormessage;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getErrormessage() {
		return errormessage;
	}

	public void setErrormessage(String errormessage) {
		this.errormessage = errormessage;
	}
}
