/*
 * Holds one serializable image record of four strings behind plain getters and setters with no
 * checks.
 */
package com.alrevo.ms.model.news;

import java.io.Serializable;

/**
 * @function 图片详情
 *
 */
public class ImageNewsDetailEntity implements Serializable {
    private String imgsrc;
    private String imagetext;
    private String imagetype;
    /**
     * index is a String, so ordering by it compares text, not numbers: "10" sorts before "9".
     */
    private String index;

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getImagetext() {
        return imagetext;
    }

    public void setImagetext(String imagetext) {
        this.imagetext = imagetext;
    }


    public String getImagetype() {
        return imagetype;
    }

    public void setImagetype(String imagetype) {
        this.imagetype = imagetype;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Prints imgsrc, imagetext and index, and imagetype is not included in the output.
     */
    @Override
    public String toString() {
        return "ImageNewsDetailEntity{" +
                "imgsrc='" + imgsrc + '\'' +
                ", imagetext='" + imagetext + '\'' +
                ", index='" + index + '\'' +
                '}';
    }
}
