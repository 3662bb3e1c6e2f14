/*
 * A message type, holding an id and its display name, both strings with plain accessors and no
 * validation.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

/** 留言类型 */
public class LiuyanTypeEntity implements Serializable {
	private String typeid;
	private String typename;

	public String getTypeid() {
		return typeid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}
}
