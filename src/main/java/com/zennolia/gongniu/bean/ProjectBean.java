/*
 * Holds one engineering project row as text fields. It has getters only, so a row read from the
 * server cannot be changed through this class. Being Serializable, the whole row can be handed to
 * another screen in an Intent.
 */
package com.zennolia.gongniu.bean;

import java.io.Serializable;

/**
 * One gcxmxx (engineering project) row; name is the project number.
 */
public class ProjectBean implements Serializable {
    /**
     * Each field is matched by name to a key of the row; a key the answer lacks leaves its field
     * null, so callers should check before using a value.
     */
    private String id;
    private String name;
    private String xmmc;
    private String xmdz;
    private String xmlx;
    private String xmjd;
    private String jfxm;
    private String jflxfs;
    private String yfxm;
    private String yflxfs;
    private String cgfs;
    private String jzmj;
    private String yjcgje;
    private String yjcgsj;
    private String zyjp;
    private String gnxltj;
    private String xmbwd;
    private String sfwtsdd;
    private String sfkqy;
    private String sbsj;
    private String bz;
    private String spzt;
    private String zzgjyy;
    private String sfrccxtxm;
    private String rccxtxmbh;
    private String ztt;
    private String nbf;
    private String zbt;
    private String bhzt;
    private String zsbh;

    /**
     * All getters return the stored text as is, with no trimming, parsing or default for null.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getXmmc() {
        return xmmc;
    }

    public String getXmdz() {
        return xmdz;
    }

    public String getXmlx() {
        return xmlx;
    }

    public String getXmjd() {
        return xmjd;
    }

    public String getJfxm() {
        return jfxm;
    }

    public String getJflxfs() {
        return jflxfs;
    }

    public String getYfxm() {
        return yfxm;
    }

    public String getYflxfs() {
        return yflxfs;
    }

    public String getCgfs() {
        return cgfs;
    }

    public String getJzmj() {
        return jzmj;
    }

    public String getYjcgje() {
        return yjcgje;
    }

    public String getYjcgsj() {
        return yjcgsj;
    }

    public String getZyjp() {
        return zyjp;
    }

    public String getGnxltj() {
        return gnxltj;
    }

    public String getXmbwd() {
        return xmbwd;
    }

    public String getSfwtsdd() {
        return sfwtsdd;
    }

    public String getSfkqy() {
        return sfkqy;
    }

    public String getSbsj() {
        return sbsj;
    }

    public String getBz() {
        return bz;
    }

    public String getSpzt() {
        return spzt;
    }

    public String getZzgjyy() {
        return zzgjyy;
    }

    public String getSfrccxtxm() {
        return sfrccxtxm;
    }

    public String getRccxtxmbh() {
        return rccxtxmbh;
    }

    public String getZtt() {
        return ztt;
    }

    public String getNbf() {
        return nbf;
    }

    public String getZbt() {
        return zbt;
    }

    public String getBhzt() {
        return bhzt;
    }

    public String getZsbh() {
        return zsbh;
    }
}
