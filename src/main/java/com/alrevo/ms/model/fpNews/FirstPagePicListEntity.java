/*
 * Holds one picture's path, width and height as strings and serves as the element type of piclist
 * in FirstPageItemEntity2.
 */
package com.alrevo.ms.model.fpNews;

import java.io.Serializable;

/**
 * 图片实体
 */
public class FirstPagePicListEntity implements Serializable {
    private String PicUrl;                          //  图片路径
    private String Width;                           //  图片宽度
    private String Height;                          //  图片高度

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getWidth() {
        return Width;
    }

    public void setWidth(String width) {
        Width = width;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    /**
     * Only PicUrl is printed, so two pictures with the same path but different sizes produce the
     * same text.
     */
    @Override
    public String toString() {
        return "FirstPagePicListEntity [PicUrl=" + PicUrl + "]";
    }
}
