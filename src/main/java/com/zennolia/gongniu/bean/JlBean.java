/*
 * Holds one work record row, with every value kept as text. It has only getters and is
 * Serializable, so a row read from the server can be passed whole to another screen unchanged.
 */
package com.zennolia.gongniu.bean;

import java.io.Serializable;

/**
 * One gzjl (work record) row.
 */
public class JlBean implements Serializable {
    private String name;
    private String owneridccname;
    private String dymdccname;
    private String sj;
    private String jssj;
    private String gzlx;
    private String qkms;
    private String dd;
    /**
     * The four xctp fields are separate keys, each read and returned on its own; any that the row
     * lacks stays null.
     */
    private String xctp1;
    private String xctp2;
    private String xctp3;
    private String xctp4;

    public String getName() {
        return name;
    }

    public String getOwneridccname() {
        return owneridccname;
    }

    public String getDymdccname() {
        return dymdccname;
    }

    public String getSj() {
        return sj;
    }

    public String getJssj() {
        return jssj;
    }

    public String getGzlx() {
        return gzlx;
    }

    public String getQkms() {
        return qkms;
    }

    public String getDd() {
        return dd;
    }

    public String getXctp1() {
        return xctp1;
    }

    public String getXctp2() {
        return xctp2;
    }

    public String getXctp3() {
        return xctp3;
    }

    public String getXctp4() {
        return xctp4;
    }
}
