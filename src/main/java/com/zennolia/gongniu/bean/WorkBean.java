/*
 * Holds one work request row, with all values kept as text. It has only getters and is
 * Serializable, so a row read from the server can be passed whole to a detail screen.
 */
package com.zennolia.gongniu.bean;

import java.io.Serializable;

/**
 * One gzhqssq (work request) row.
 */
public class WorkBean implements Serializable {
    private String name;
    private String sj;
    private String sqr;
    private String zt;
    private String lxdh;
    private String dymendianccname;
    private String nr;
    private String qyjlyj;
    private String xsbyj;
    private String sczxyj;
    private String qtxgbmyj;
    /**
     * tjtp1 and tjtp2 are separate keys; either one is null when the row lacks it.
     */
    private String tjtp1;
    private String tjtp2;

    public String getName() {
        return name;
    }

    public String getSj() {
        return sj;
    }

    public String getSqr() {
        return sqr;
    }

    public String getZt() {
        return zt;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getDymendianccname() {
        return dymendianccname;
    }

    public String getNr() {
        return nr;
    }

    public String getQyjlyj() {
        return qyjlyj;
    }

    public String getXsbyj() {
        return xsbyj;
    }

    public String getSczxyj() {
        return sczxyj;
    }

    public String getQtxgbmyj() {
        return qtxgbmyj;
    }

    public String getTjtp1() {
        return tjtp1;
    }

    public String getTjtp2() {
        return tjtp2;
    }
}
