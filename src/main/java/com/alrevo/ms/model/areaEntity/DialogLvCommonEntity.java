/*
 * List item for the court-selection dialog, holding an id, a display name, a level and a list
 * position.
 */
package com.alrevo.ms.model.areaEntity;

import java.io.Serializable;

/** 选择法院弹窗列表项 */
public class DialogLvCommonEntity implements Serializable {
    private String itemId;
    private String itemName;
    private String level;
    /**
     * An int that defaults to 0 until set, unlike the string fields, which stay null.
     */
    private int currentPosition;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
