/*
 * Carries QR-code login state as five strings: a random number, a QR time, a state, an expiry and
 * a login entry, each stored and returned unchanged.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

public class ZxingScanEntity implements Serializable {
    /**
     * 二维码扫码登陆实体类
     */

    private String randNumber;
    private String qrTime;
    private String state;
    /**
     * Expiry stays text and is never compared with qrTime here, so callers decide whether a code
     * has lapsed; without a toString override, the object prints as class name and hash.
     */
    private String expires;
    private String scanningLoginEntry;

    public String getRandNumber() {
        return randNumber;
    }

    public void setRandNumber(String randNumber) {
        this.randNumber = randNumber;
    }

    public String getQrTime() {
        return qrTime;
    }

    public void setQrTime(String qrTime) {
        this.qrTime = qrTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getScanningLoginEntry() {
        return scanningLoginEntry;
    }

    public void setScanningLoginEntry(String scanningLoginEntry) {
        this.scanningLoginEntry = scanningLoginEntry;
    }

}
