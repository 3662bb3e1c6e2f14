/*
 * Holds one first-page record as plain String fields, each read and written through its own getter
 * and setter with no checks, so any field stays null until its setter runs. Since every field is a
 * String and the class implements Serializable, a whole instance can go through Java object
 * serialization.
 */
package com.alrevo.ms.model.fpNews;

import java.io.Serializable;

public class FirstPageDataEntity implements Serializable {
    /**
     * The field name starts with a capital letter while its accessors are getNewsImages and
     * setNewsImages, so bean-based tools see the property as newsImages.
     */
    private String NewsImages;
    private String tt;                      //  头条
    private String yw;                      //  要闻
    private String hd;                      //  互动
    /**
     * st, tszb, df and ff carry no label here; like the other fields they are stored and returned
     * exactly as given.
     */
    private String st;
    private String tszb;
    private String df;
    private String rw;                      //  人物
    private String ff;
    private String wx;                      //  文学

    public String getNewsImages() {
        return NewsImages;
    }

    public void setNewsImages(String newsImages) {
        NewsImages = newsImages;
    }

    public String getTt() {
        return tt;
    }

    public void setTt(String tt) {
        this.tt = tt;
    }

    public String getYw() {
        return yw;
    }

    public void setYw(String yw) {
        this.yw = yw;
    }

    public String getHd() {
        return hd;
    }

    public void setHd(String hd) {
        this.hd = hd;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getTszb() {
        return tszb;
    }

    public void setTszb(String tszb) {
        this.tszb = tszb;
    }

    public String getDf() {
        return df;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public String getRw() {
        return rw;
    }

    public void setRw(String rw) {
        this.rw = rw;
    }

    public String getFf() {
        return ff;
    }

    public void setFf(String ff) {
        this.ff = ff;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    @Override
    public String toString() {
        return "FirstPageDataEntity [NewsImages=" + NewsImages
                + ", tt=" + tt + ", yw=" + yw
                + ", st=" + st + ", tszb=" + tszb + ", df="
                + df + ", rw=" + rw + ", ff=" + ff
                + ", wx=" + wx + "]";
    }
}
