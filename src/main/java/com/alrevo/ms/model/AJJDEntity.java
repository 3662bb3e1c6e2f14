/*
 * Holds one case-progress entry, a link and a subject, as serializable strings set through
 * accessors that do no checks.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

/**
 * 案件进度实体类
 */

public class AJJDEntity implements Serializable {
	private String CaseUrl;//案件链接
	private String CaseName;//案件进度主题
	public String getCaseUrl() {
		return CaseUrl;
	}
	public void setCaseUrl(String caseUrl) {
		CaseUrl = caseUrl;
	}
	public String getCaseName() {
		return CaseName;
	}
	public void setCaseName(String caseName) {
		CaseName = caseName;
	}
	/**
	 * Null fields print as text, so a null link with subject x gives "AJJDEntity [CaseUrl=null,
	 * CaseName=x]".
	 */
	@Override
	public String toString() {
		return "AJJDEntity [CaseUrl=" + CaseUrl + ", CaseName=" + CaseName + "]";
	}

	
}
