/*
 * A past newspaper issue, identified by its publication date and volume, both kept as strings
 * without parsing.
 */
package com.alrevo.ms.model.newspaper;

import java.io.Serializable;

/** 往期报纸 */
public class PreviousPapersListEntity implements Serializable {
    private String pub_date;
    private String volume;

    public String getPub_date() {
        return pub_date;
    }

    public void setPub_date(String pub_date) {
        this.pub_date = pub_date;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
