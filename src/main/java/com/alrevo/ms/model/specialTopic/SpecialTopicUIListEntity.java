/*
 * Describes one clickable item inside a special topic menu group, the element type of
 * SpecialTopicDataEntity's uiArrayList. Its strings cover the icon, display name, order and jump
 * target, which can be a link with its type, a target app id or a local route. Each field has a
 * plain getter and setter with no checks.
 */
package com.alrevo.ms.model.specialTopic;

import java.io.Serializable;

/**
 * Desc:内容Item配置信息
 */
public class SpecialTopicUIListEntity implements Serializable{
    private String uiIcon;              // 内容图标,最多两个
    private String uiIconUrl;           // 内容图标路径(CXTSoftware为APP固定字段)
    private String uiJump;              // 跳转链接
    private String uiJumpId;            // 对应跳转APPId
    private String uiName;              // 功能名称
    /**
     * As with the group's menuSeq, the order is text, so "10" compares before "2" unless both
     * values are parsed to numbers first.
     */
    private String uiSeq;               // 功能顺序
    private String uiJumpUrl;           // 跳转链接类型
    private String uiRouter;            // 本地跳转路由
    private String uiParmValue;         // 具体类型

    public String getUiIcon() {
        return uiIcon;
    }

    public void setUiIcon(String uiIcon) {
        this.uiIcon = uiIcon;
    }

    public String getUiIconUrl() {
        return uiIconUrl;
    }

    public void setUiIconUrl(String uiIconUrl) {
        this.uiIconUrl = uiIconUrl;
    }

    public String getUiJump() {
        return uiJump;
    }

    public void setUiJump(String uiJump) {
        this.uiJump = uiJump;
    }

    public String getUiJumpId() {
        return uiJumpId;
    }

    public void setUiJumpId(String uiJumpId) {
        this.uiJumpId = uiJumpId;
    }

    public String getUiName() {
        return uiName;
    }

    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    public String getUiSeq() {
        return uiSeq;
    }

    public void setUiSeq(String uiSeq) {
        this.uiSeq = uiSeq;
    }

    public String getUiJumpUrl() {
        return uiJumpUrl;
    }

    public void setUiJumpUrl(String uiJumpUrl) {
        this.uiJumpUrl = uiJumpUrl;
    }

    public String getUiRouter() {
        return uiRouter;
    }

    public void setUiRouter(String uiRouter) {
        this.uiRouter = uiRouter;
    }

    public String getUiParmValue() {
        return uiParmValue;
    }

    public void setUiParmValue(String uiParmValue) {
        this.uiParmValue = uiParmValue;
    }
}
