/*
 * Serializable result holder: a result code, a message and several typed payload slots that
 * callers fill as needed. The no-arg constructor gives code OP_SUCCESS, empty strings,
 * objectContent "", zero numbers and a null JSON object. The other constructors set only code,
 * message and object content.
 */
package com.alrevo.ms.net.volley;

import java.io.Serializable;

import org.json.JSONObject;

public class SimpleResult implements Serializable {
	public static final int OP_SUCCESS = 0;
	public static final int OP_FAILED = 1;
	public static final int OP_CANCELED = 2;
	public static final int OP_PARAME_ERROR = 3;
	public static final int OP_NET_ERROR = 4;
	public static final int OP_ERROR = -1;

	private int resultCode = OP_SUCCESS;
	private String msg = "";
	private Object objectContent = "";
	private String strContent = "";
	private int intContent = 0;
	private long longContent = 0;

	/**
	 * Stays null until setJsonObjectContent is called; no constructor sets it.
	 */
	private JSONObject jsonObjectContent;

	public SimpleResult() {
		super();
	}

	/**
	 * msg and objectContent end up null here, unlike the empty strings the no-arg constructor
	 * leaves.
	 */
	public SimpleResult(int code) {
		this(code, null, null);
	}

	public SimpleResult(int resultCode, String msg) {
		this(resultCode, msg, null);
	}

	public SimpleResult(int resultCode, String msg, Object content) {
		super();
		this.resultCode = resultCode;
		this.msg = msg;
		this.objectContent = content;
	}

	public boolean isSuc() {
		return isSuc(OP_SUCCESS);
	}
	/**
	 * Compares the stored code with OP_SUCCESS, so it returns true only when resultCode is 0.
	 */
	public boolean isSuc(int resultCode) {
		return this.resultCode == OP_SUCCESS ? true : false;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getObjectContent() {
		return objectContent;
	}

	public void setObjectContent(Object content) {
		this.objectContent = content;
	}

	public String getStrContent() {
		return strContent;
	}

	public void setStrContent(String content) {
		this.strContent = content;
	}

	public Integer getIntContent() {
		return intContent;
	}

	/**
	 * The Integer is unboxed into an int field, so passing null throws NullPointerException.
	 */
	public void setIntContent(Integer content) {
		this.intContent = content;
	}

	public long getLongContent() {
		return longContent;
	}

	public void setLongContent(long content) {
		this.longContent = content;
	}

	public JSONObject getJsonObjectContent() {
		return jsonObjectContent;
	}

	public void setJsonObjectContent(JSONObject jsonObjectContent) {
		this.jsonObjectContent = jsonObjectContent;
	}

}
