/*
 * Holds one shop row. All fields except bz are text, and the class has only getters. It is
 * Serializable, so a row can be passed whole in an Intent.
 */
package com.zennolia.gongniu.bean;

import java.io.Serializable;

/**
 * One mendian (shop) row. bz is read as Object and cast by the caller.
 */
public class ShopBean implements Serializable {
    private String id;
    private String name;
    private String sf;
    private String cs;
    private String xq;
    private String mdbh;
    private String mdfzr;
    private String lxdh;
    private String mddz;
    private String zt;
    private String spzt;
    private String dzzb;
    private String dyjxs;
    /**
     * Declared Object so that any JSON value under this key can be read without failing. Casting
     * it to the wrong type throws ClassCastException, so the caller must check the type first.
     */
    private Object bz;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSf() {
        return sf;
    }

    public String getCs() {
        return cs;
    }

    public String getXq() {
        return xq;
    }

    public String getMdbh() {
        return mdbh;
    }

    public String getMdfzr() {
        return mdfzr;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getMddz() {
        return mddz;
    }

    public String getZt() {
        return zt;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getDzzb() {
        return dzzb;
    }

    public String getDyjxs() {
        return dyjxs;
    }

    public Object getBz() {
        return bz;
    }
}
