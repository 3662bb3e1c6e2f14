/*
 * Province record with a region id, a region name and a level. All three are strings, and the
 * level is stored exactly as given and never interpreted here.
 */
package com.alrevo.ms.model.areaEntity;

import java.io.Serializable;

/** 省份 (raw/province) */
public class ProviceEntity implements Serializable {
    private String regionid;
    private String regionname;
    /**
     * Null until a setter runs; no default level is assumed.
     */
    private String level;

    public String getRegionid() {
        return regionid;
    }

    public void setRegionid(String regionid) {
        this.regionid = regionid;
    }

    public String getRegionname() {
        return regionname;
    }

    public void setRegionname(String regionname) {
        this.regionname = regionname;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
