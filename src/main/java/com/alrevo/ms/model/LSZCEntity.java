/*
 * Pairs a policy ID with its name as two strings; with no toString override, it prints as class
 * name and hash.
 */
package com.alrevo.ms.model;

import java.io.Serializable;

public class LSZCEntity implements Serializable {

    /**
     * 政策模型
     */
	
    private String zcid;
    private String zcname;
    public String getZcid() {
        return zcid;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public String getZcname() {
        return zcname;
    }

    public void setZcname(String zcname) {
        this.zcname = zcname;
    }

}
