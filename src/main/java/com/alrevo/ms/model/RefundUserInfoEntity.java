/*
 * Holds a refund account's number, balance, total already refunded and refundable total as
 * strings. Each setter writes only its own field, so nothing here keeps canGold consistent with
 * the other amounts.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

/**
 * 退款用户信息实体类
 */

public class RefundUserInfoEntity implements Serializable {
	private String tel;// 账号
	private String userCash;// 账户余额
	private String haveRefound;// 已经退款总额
	private String canGold;// 可退款总额
	
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	public String getUserCash() {
		return userCash;
	}
	public void setUserCash(String userCash) {
		this.userCash = userCash;
	}
	public String getHaveRefound() {
		return haveRefound;
	}
	public void setHaveRefound(String haveRefound) {
		this.haveRefound = haveRefound;
	}
	public String getCanGold() {
		return canGold;
	}
	public void setCanGold(String canGold) {
		this.canGold = canGold;
	}
	
	
	
}
