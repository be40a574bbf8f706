/*
 * Holds one project supplement request row, with all values kept as text. It has only getters and
 * is Serializable, so the whole row can be put into an Intent without change.
 */
package com.zennolia.gongniu.bean;

import java.io.Serializable;

/**
 * One gcxmbdsq (project supplement request) row.
 */
public class ProjectSupplementBean implements Serializable {
    private String name;
    private String xmmc;
    private String xmdz;
    private String zsbh;
    private String gncjxl;
    private String xjcgje;
    private String bz;
    private String spzt;
    private String bdsj;
    /**
     * ht1 to ht3 are separate keys; any that the row lacks is left null.
     */
    private String ht1;
    private String ht2;
    private String ht3;

    public String getName() {
        return name;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getXmdz() {
        return xmdz;
    }

    public String getZsbh() {
        return zsbh;
    }

    public String getGncjxl() {
        return gncjxl;
    }

    public String getXjcgje() {
        return xjcgje;
    }

    public String getBz() {
        return bz;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getBdsj() {
        return bdsj;
    }

    public String getHt1() {
        return ht1;
    }

    public String getHt2() {
        return ht2;
    }

    public String getHt3() {
        return ht3;
    }
}
