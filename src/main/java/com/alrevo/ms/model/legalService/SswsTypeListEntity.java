/*
 * A litigation document category: its column name plus a select flag, false by default, that a
 * list can toggle to mark the chosen category.
 */
package com.alrevo.ms.model.legalService;

import java.io.Serializable;

/** 诉讼文书分类 */
public class SswsTypeListEntity implements Serializable {
    private String columnName;
    private boolean select;

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
