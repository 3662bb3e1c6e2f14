/*
 * Carries one payment status query result as a serializable bean of string fields covering
 * identifiers, amounts, coupon usage, timing and trade state, each read and written through a
 * plain getter/setter pair that assigns without checks or conversion. Every field starts null
 * because no constructor sets anything, and amounts and times stay as text, so callers must parse
 * them. toString prints every field twice, first directly and then through its getter, and then
 * appends the class, hashCode and Object's own toString.
 */
package com.alrevo.ms.model.pay;

import java.io.Serializable;

/**
 * 微信支付结果查询
 */
public class WxPayStateEntity implements Serializable {

    private String Pay_ID;	// 微信订单查询 id(保存新订单 返回此ID 用于查询支付状态)
	private String UserID;          // 用户id
	private String App;             // APP
	private String AppID;           // APPID
	private String OpenID;          // OpenID
	private String Is_Subscribe;    // 用户是否关注公众帐号，Y-关注，N-未关注，仅在公众帐号类型支付有效
	private String Trade_Type;      // 交易类型  JSAPI、NATIVE、APP
	private String Bank_Type;       // 付款银行  银行类型，采用字符串类型的银行标识
	/**
	 * Because the unit is the fen, an order of 12.50 yuan arrives as the string "1250"; parse it
	 * as an integer and divide by 100 only for display.
	 */
	private String Total_Fee;       // 总金额   订单总金额，单位为分
	private String Fee_Type;        // 货币类型   货币类型，符合ISO 4217标准的三位字母代码，默认人民币：CNY
	/**
	 * Cash actually paid is Total_Fee minus this value, both in fen: a total of "1000" with a
	 * coupon of "200" means 800 fen paid in cash. Both are strings, so subtract only after
	 * parsing.
	 */
	private String Coupon_Fee;      // 现金券金额   代金券或立减优惠金额<=总金额，总金额减去代金券或立减优惠金额就是现金支付金额
	private String Coupon_Count;    // 现金券使用数量  代金券或立减优惠使用数量
	private String Transaction_Id;  // 微信支付订单号   微信支付订单号
	private String Out_Trade_No;	// 商户订单号
	private String Pay_Type_Des;	// 商户号类型
	private String Time_End;        // 支付完成时间  支付完成时间
	/**
	 * Labelled Result_code in toString, while its accessors keep the lowercase form
	 * getResult_code/setResult_code.
	 */
	private String result_code;
    private String CreateTime;      // 开始时间
    /**
     * Stored as the text Y or N rather than as a boolean, and the setter accepts any other string
     * unchanged.
     */
    private String IsShow;          // 状态 	 Y-已支付 N-未支付
    /**
     * Values are stored as received, with no check against the listed set, so an unexpected code
     * passes through unchanged.
     */
    private String trade_state;     // SUCCESS—支付成功
                                    // REFUND—转入退款
                                    // NOTPAY—未支付
                                    // CLOSED—已关闭
                                    // REVOKED—已撤销（刷卡支付）
                                    // USERPAYING--用户支付中
                                    // PAYERROR--支付失败(其他原因，如银行返回失败)
    private String trade_state_desc; // 对当前查询订单状态的描述和下一步操作的指引

    public String getPay_ID() {
        return Pay_ID;
    }

    public void setPay_ID(String pay_ID) {
        // Java names are case-sensitive, so the parameter pay_ID does not shadow the field Pay_ID
        // and the bare assignment reaches the field. The same holds for each setter below whose
        // field starts with a capital letter.
        Pay_ID = pay_ID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getApp() {
        return App;
    }

    public void setApp(String app) {
        App = app;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getOpenID() {
        return OpenID;
    }

    public void setOpenID(String openID) {
        OpenID = openID;
    }

    public String getIs_Subscribe() {
        return Is_Subscribe;
    }

    public void setIs_Subscribe(String is_Subscribe) {
        Is_Subscribe = is_Subscribe;
    }

    public String getTrade_Type() {
        return Trade_Type;
    }

    public void setTrade_Type(String trade_Type) {
        Trade_Type = trade_Type;
    }

    public String getBank_Type() {
        return Bank_Type;
    }

    public void setBank_Type(String bank_Type) {
        Bank_Type = bank_Type;
    }

    public String getTotal_Fee() {
        return Total_Fee;
    }

    public void setTotal_Fee(String total_Fee) {
        Total_Fee = total_Fee;
    }

    public String getFee_Type() {
        return Fee_Type;
    }

    public void setFee_Type(String fee_Type) {
        Fee_Type = fee_Type;
    }

    public String getCoupon_Fee() {
        return Coupon_Fee;
    }

    public void setCoupon_Fee(String coupon_Fee) {
        Coupon_Fee = coupon_Fee;
    }

    public String getCoupon_Count() {
        return Coupon_Count;
    }

    public void setCoupon_Count(String coupon_Count) {
        Coupon_Count = coupon_Count;
    }

    public String getTransaction_Id() {
        return Transaction_Id;
    }

    public void setTransaction_Id(String transaction_Id) {
        Transaction_Id = transaction_Id;
    }

    public String getOut_Trade_No() {
        return Out_Trade_No;
    }

    public void setOut_Trade_No(String out_Trade_No) {
        Out_Trade_No = out_Trade_No;
    }

    public String getPay_Type_Des() {
        return Pay_Type_Des;
    }

    public void setPay_Type_Des(String pay_Type_Des) {
        Pay_Type_Des = pay_Type_Des;
    }

    public String getTime_End() {
        return Time_End;
    }

    public void setTime_End(String time_End) {
        Time_End = time_End;
    }

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        // Here the parameter and the field share the exact name result_code, so this. is what
        // makes the assignment reach the field. Without it the parameter would be assigned to
        // itself and the field would stay null.
        this.result_code = result_code;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getIsShow() {
        return IsShow;
    }

    public void setIsShow(String isShow) {
        IsShow = isShow;
    }

    public String getTrade_state() {
        return trade_state;
    }

    public void setTrade_state(String trade_state) {
        this.trade_state = trade_state;
    }

    public String getTrade_state_desc() {
        return trade_state_desc;
    }

    public void setTrade_state_desc(String trade_state_desc) {
        this.trade_state_desc = trade_state_desc;
    }

    @Override
    public String toString() {
        // Each field appears twice, once read directly and once through its getter, so with these
        // plain accessors both halves match. hashCode is not overridden, so its value is
        // identity-based and differs between objects with equal fields. super.toString() gives
        // Object's class@hash form, and null fields print as "null".
        return "WxPayStateEntity [Pay_ID=" + Pay_ID + ", UserID=" + UserID + ", App=" + App + ", AppID=" + AppID
                + ", OpenID=" + OpenID + ", Is_Subscribe=" + Is_Subscribe + ", Trade_Type=" + Trade_Type
                + ", Bank_Type=" + Bank_Type + ", Total_Fee=" + Total_Fee + ", Fee_Type=" + Fee_Type + ", Coupon_Fee="
                + Coupon_Fee + ", Coupon_Count=" + Coupon_Count + ", Transaction_Id=" + Transaction_Id
                + ", Out_Trade_No=" + Out_Trade_No + ", Pay_Type_Des=" + Pay_Type_Des + ", Time_End=" + Time_End
                + ", Result_code=" + result_code + ", CreateTime=" + CreateTime + ", IsShow=" + IsShow
                + ", trade_state=" + trade_state + ", trade_state_desc=" + trade_state_desc + ", getPay_ID()="
                + getPay_ID() + ", getUserID()=" + getUserID() + ", getApp()=" + getApp() + ", getAppID()=" + getAppID()
                + ", getOpenID()=" + getOpenID() + ", getIs_Subscribe()=" + getIs_Subscribe() + ", getTrade_Type()="
                + getTrade_Type() + ", getBank_Type()=" + getBank_Type() + ", getTotal_Fee()=" + getTotal_Fee()
                + ", getFee_Type()=" + getFee_Type() + ", getCoupon_Fee()=" + getCoupon_Fee() + ", getCoupon_Count()="
                + getCoupon_Count() + ", getTransaction_Id()=" + getTransaction_Id() + ", getOut_Trade_No()="
                + getOut_Trade_No() + ", getPay_Type_Des()=" + getPay_Type_Des() + ", getTime_End()=" + getTime_End()
                + ", getResult_code()=" + getResult_code() + ", getCreateTime()=" + getCreateTime() + ", getIsShow()="
                + getIsShow() + ", getTrade_state()=" + getTrade_state() + ", getTrade_state_desc()="
                + getTrade_state_desc() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()="
                + super.toString() + "]";
    }
}
