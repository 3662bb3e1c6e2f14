/*
 * Holds one serializable message record of seven strings behind plain getters and setters with no
 * validation, so unset fields are null.
 */
package com.alrevo.ms.model.msg;

import java.io.Serializable;

public class MsgListEntity implements Serializable {
    /**
     * Fields start with a capital letter while setter parameters are lowercase, so each setter
     * assigns without this. and the names do not clash.
     */
    private String Id;
    private String Title;
    private String Content;
    private String CreateDate;
    /**
     * IsRead is a String, not a boolean, so callers compare its text to decide read state.
     */
    private String IsRead;
    private String JumpType;
    private String PushType;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getIsRead() {
        return IsRead;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
    }

    public String getJumpType() {
        return JumpType;
    }

    public void setJumpType(String jumpType) {
        JumpType = jumpType;
    }

    public String getPushType() {
        return PushType;
    }

    public void setPushType(String pushType) {
        PushType = pushType;
    }


}
