/*
 * Describes one menu group of a special topic page: its type, name and order, plus its items both
 * as a JSON string (uiList) and as a list of SpecialTopicUIListEntity (uiArrayList). The two item
 * fields are independent, so filling one leaves the other as it was, or null if it was never set.
 */
package com.alrevo.ms.model.specialTopic;

import java.io.Serializable;
import java.util.List;

/**
 * Desc:专题 内容层级 entity
 */
public class SpecialTopicDataEntity implements Serializable{
    private String menuParmType; // 组类型， A-案件类型 C-法院地域
    private String menuName; // 组名
    /**
     * The order is text, so numeric sorting needs parsing first; as strings "10" would sort before
     * "2".
     */
    private String menuSeq; // 组顺序
    private String uiList; // Json格式组UI信息（JSON 排除无关字段（菜单）已处理）
    private List<SpecialTopicUIListEntity> uiArrayList; // uiList的数组集合

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuParmType() {
        return menuParmType;
    }

    public void setMenuParmType(String menuParmType) {
        this.menuParmType = menuParmType;
    }

    public String getMenuSeq() {
        return menuSeq;
    }

    public void setMenuSeq(String menuSeq) {
        this.menuSeq = menuSeq;
    }

    public String getUiList() {
        return uiList;
    }

    public void setUiList(String uiList) {
        this.uiList = uiList;
    }

    public List<SpecialTopicUIListEntity> getUiArrayList() {
        return uiArrayList;
    }

    public void setUiArrayList(List<SpecialTopicUIListEntity> uiArrayList) {
        this.uiArrayList = uiArrayList;
    }
}
