/*
 * Holds one row of a payment record listing as four display strings, each set and read through
 * plain accessors, with toString giving a quoted field-by-field form.
 */
package com.alrevo.ms.model.payrecord;

import java.io.Serializable;

public class PayRecordListEntity implements Serializable{
//    "SerialNumber" : "PHS201609030001",
//            "PayType" : "微信支付",
//            "RMB" : "1元",
//            "PayDate" : "2016-09-03"

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getRMB() {
        return RMB;
    }

    public void setRMB(String RMB) {
        // this. is needed because the parameter has the same name as the field.
        this.RMB = RMB;
    }

    public String getPayDate() {
        return PayDate;
    }

    public void setPayDate(String payDate) {
        PayDate = payDate;
    }

    private String SerialNumber;
    private String PayType;
    /**
     * As the sample above shows, the amount is display text with its unit, such as "1元", so it is
     * not numeric and must be parsed before any arithmetic.
     */
    private String RMB;
    private String PayDate;

    @Override
    public String toString() {
        return "PayRecordListEntity{" +
                "SerialNumber='" + SerialNumber + '\'' +
                ", PayType='" + PayType + '\'' +
                ", RMB='" + RMB + '\'' +
                ", PayDate='" + PayDate + '\'' +
                '}';
    }
}
