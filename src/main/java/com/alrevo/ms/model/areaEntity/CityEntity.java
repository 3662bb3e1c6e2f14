/*
 * A city or province entry with an id and a name, both strings, set and read through plain
 * accessors.
 */
package com.alrevo.ms.model.areaEntity;

import java.io.Serializable;

/** 城市/省份 */
public class CityEntity implements Serializable {
    private String id;
    private String name;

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
}
