/*
 * Holds one court entry as lowercase-named String fields for its name, code, id, a system id and
 * an alias, each with a plain getter and setter.
 */
package com.alrevo.ms.model.ggEntity;

import java.io.Serializable;

/**
 * 法院名称实体
 */
public class CourtListEntity implements Serializable {
    private String courtname;           //法院名称
    private String courtcode;
    /**
     * courtid and systemcourtid are distinct fields, and nothing in this class derives one from
     * the other.
     */
    private String courtid;
    private String systemcourtid;
    private String courtalias;

    public String getCourtname() {
        return courtname;
    }

    public void setCourtname(String courtname) {
        this.courtname = courtname;
    }

    public String getCourtcode() {
        return courtcode;
    }

    public void setCourtcode(String courtcode) {
        this.courtcode = courtcode;
    }

    public String getCourtid() {
        return courtid;
    }

    public void setCourtid(String courtid) {
        this.courtid = courtid;
    }

    public String getSystemcourtid() {
        return systemcourtid;
    }

    public void setSystemcourtid(String systemcourtid) {
        this.systemcourtid = systemcourtid;
    }


    public String getCourtalias() {
        return courtalias;
    }

    public void setCourtalias(String courtalias) {
        this.courtalias = courtalias;
    }


    /**
     * Prints only systemcourtid, courtname and courtalias, so courtcode and courtid do not appear
     * in the text.
     */
    @Override
    public String toString() {
        return "CourtListEntity{" +
                "systemcourtid='" + systemcourtid + '\'' +
                ", courtname='" + courtname + '\'' +
                ", courtalias='" + courtalias + '\'' +
                '}';
    }
}
