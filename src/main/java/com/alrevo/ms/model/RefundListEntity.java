/*
 * Describes one refund record: its ID, the requesting user, the amount, the application date, the
 * status and a can-cancel flag. All six are strings that this class only stores, so no arithmetic
 * or status logic happens here.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

/**
 * 退款列表实体类
 */

public class RefundListEntity implements Serializable {
	private String refound_id;// 退款记录ID
	private String person;// 退款用户
	/**
	 * The amount stays text, so summing or comparing amounts needs parsing first; compared as
	 * text, "9" sorts after "10.5".
	 */
	private String gold;// 退款金额
	private String datetime;// 退款申请日期
	private String status;// 退款状态
	private String show_cancle;// 是否能取消
	
	public String getRefound_id() {
		return refound_id;
	}
	public void setRefound_id(String refound_id) {
		this.refound_id = refound_id;
	}
	public String getPerson() {
		return person;
	}
	public void setPerson(String person) {
		this.person = person;
	}
	public String getGold() {
		return gold;
	}
	public void setGold(String gold) {
		this.gold = gold;
	}
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getShow_cancle() {
		return show_cancle;
	}
	public void setShow_cancle(String show_cancle) {
		this.show_cancle = show_cancle;
	}
	
	/**
	 * Leaves out refound_id, so two records that differ only by ID print the same.
	 */
	@Override
	public String toString() {
		return "RefundListEntity{" +
				"person='" + person + '\'' +
				", gold='" + gold + '\'' +
				", datetime='" + datetime + '\'' +
				", status='" + status + '\'' +
				", show_cancle='" + show_cancle + '\'' +
				'}';
	}
}
