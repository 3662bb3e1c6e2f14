/*
 * Adds a message string to the result fields inherited from ResultSingle.
 */
package com.alrevo.ms.model.baseEntity;

import java.io.Serializable;

/** 带消息的操作结果 */
public class ResultWithMessage extends ResultSingle implements Serializable {
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
