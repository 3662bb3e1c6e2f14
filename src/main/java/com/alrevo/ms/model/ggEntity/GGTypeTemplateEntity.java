/*
 * Holds one template for a notice type as String fields with plain accessors. It carries the
 * template's own ID, the TypeID and TypeName of its type, an image, a title, the template text, a
 * sort key and a delete flag.
 */
package com.alrevo.ms.model.ggEntity;

import java.io.Serializable;

/**
 * 具体某种公告类型的模板实体
 */
public class GGTypeTemplateEntity implements Serializable {

    private String ID;
    private String TypeID;                      //类型ID
    private String TypeName;
    private String ImgUrl;
    private String Title;
    private String TemplateText;
    /**
     * SortID is a string, so comparing it as text puts "10" before "9"; it must be parsed when
     * numeric order is needed.
     */
    private String SortID;
    /**
     * IsDelete is a string flag kept as given; this class neither filters on it nor acts on it.
     */
    private String IsDelete;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTypeID() {
        return TypeID;
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getTemplateText() {
        return TemplateText;
    }

    public void setTemplateText(String templateText) {
        TemplateText = templateText;
    }

    public String getSortID() {
        return SortID;
    }

    public void setSortID(String sortID) {
        SortID = sortID;
    }

    public String getIsDelete() {
        return IsDelete;
    }

    public void setIsDelete(String isDelete) {
        IsDelete = isDelete;
    }

    /**
     * Prints every field, including the full TemplateText, so the output can be as long as the
     * template itself.
     */
    @Override
    public String toString() {
        return "GGTypeTemplateEntity{" +
                "ID='" + ID + '\'' +
                ", TypeID='" + TypeID + '\'' +
                ", TypeName='" + TypeName + '\'' +
                ", ImgUrl='" + ImgUrl + '\'' +
                ", Title='" + Title + '\'' +
                ", TemplateText='" + TemplateText + '\'' +
                ", SortID='" + SortID + '\'' +
                ", IsDelete='" + IsDelete + '\'' +
                '}';
    }
}
