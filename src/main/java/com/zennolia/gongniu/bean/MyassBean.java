/*
 * Holds one marketing asset row as text fields and is Serializable, so a row can go whole into an
 * Intent. Every field except rw has only a getter. rw is the one value the app writes onto a row
 * after reading it, and it does so through setRw.
 */
package com.zennolia.gongniu.bean;

import java.io.Serializable;

/**
 * One yxzc (marketing asset) row. rw is no yxzc column: when set, it is the inventory task
 * (jxszcpdrw id) that AddAssetsActivity sends as dypdrw.
 */
public class MyassBean implements Serializable {
    /**
     * Every field is a String, so any number or time in the row comes back as text and must be
     * parsed before use.
     */
    private String id;
    private String name;
    private String zcmc;
    private String zcgg;
    private String zclx;
    private String ggcz;
    private String tflx;
    private String ssmendian;
    private String ssmendianccname;
    private String tfsl;
    private String scsl;
    private String pfsj;
    private String tfsj;
    private String tfdz;
    private String tfzb;
    private String zhpdsj;
    private String zt;
    private String bz;
    private String ssbazyscmc;
    private String ssjxs;
    private String ssjxsccname;
    private String recordtype;
    /**
     * Null on a freshly read row unless the answer carries an rw key; the caller sets it with
     * setRw.
     */
    private String rw;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getZcmc() {
        return zcmc;
    }

    public String getZcgg() {
        return zcgg;
    }

    public String getZclx() {
        return zclx;
    }

    public String getGgcz() {
        return ggcz;
    }

    public String getTflx() {
        return tflx;
    }

    public String getSsmendian() {
        return ssmendian;
    }

    public String getSsmendianccname() {
        return ssmendianccname;
    }

    public String getTfsl() {
        return tfsl;
    }

    public String getScsl() {
        return scsl;
    }

    public String getPfsj() {
        return pfsj;
    }

    public String getTfsj() {
        return tfsj;
    }

    public String getTfdz() {
        return tfdz;
    }

    public String getTfzb() {
        return tfzb;
    }

    public String getZhpdsj() {
        return zhpdsj;
    }

    public String getZt() {
        return zt;
    }

    public String getBz() {
        return bz;
    }

    public String getSsbazyscmc() {
        return ssbazyscmc;
    }

    public String getSsjxs() {
        return ssjxs;
    }

    public String getSsjxsccname() {
        return ssjxsccname;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public String getRw() {
        return rw;
    }

    /**
     * The only setter in the class; it replaces any earlier value, and passing null clears it.
     */
    public void setRw(String rw) {
        this.rw = rw;
    }
}
