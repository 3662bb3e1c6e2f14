/*
 * One page of today's newspaper: the page image, its area name and the article areas on it, each a
 * NewsPaperCoordinateEntity.
 */
package com.alrevo.ms.model.newspaper;

import java.io.Serializable;
import java.util.List;

/** 今日报纸版面 */
public class TodayNewsPaperListEntity implements Serializable {
    private String img;
    private String area;
    /**
     * Null until set. The getter returns this stored list itself, so changes made through it
     * affect this object.
     */
    private List<NewsPaperCoordinateEntity> coordinateList;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public List<NewsPaperCoordinateEntity> getCoordinateList() {
        return coordinateList;
    }

    public void setCoordinateList(List<NewsPaperCoordinateEntity> coordinateList) {
        this.coordinateList = coordinateList;
    }
}
