/*
 * Data holder for one channel row, carrying the four columns ChannelDao writes in addCache; being
 * Serializable lets it be put in a Bundle or Intent extra.
 */
package com.alrevo.ms.titlebar;

import java.io.Serializable;

/** 频道项 (channel table row) */
public class ChannelItem implements Serializable {
    private String id;
    private String name;
    /**
     * Boxed so an item built with the empty constructor leaves orderId and selected null; the
     * four-argument constructor autoboxes its int values.
     */
    private Integer orderId;
    private Integer selected;

    public ChannelItem() {
    }

    public ChannelItem(String id, String name, int orderId, int selected) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getSelected() {
        return selected;
    }

    public void setSelected(Integer selected) {
        this.selected = selected;
    }
}
