/*
 * One news image, holding only its source address as a string.
 */
package com.alrevo.ms.model.news;

import java.io.Serializable;

/** 新闻图片 */
public class NewsImageEntity implements Serializable {
    private String imgsrc;

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }
}
