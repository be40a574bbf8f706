/*
 * Holds one asset change request row as text fields. It has getters only, so no code outside the
 * class can change a row once it is read. It is Serializable, so a whole row can be put into an
 * Intent.
 */
package com.zennolia.gongniu.bean;

import java.io.Serializable;

/**
 * One yxzcbgsq (asset change request) row.
 */
public class ChangeAssetsBean implements Serializable {
    /**
     * Fields are matched to the row's keys by name, so a renamed field would stay null.
     */
    private String name;
    private String dymendianccname;
    private String dyyxzcccname;
    private String bghzt;
    private String bghsl;
    private String bgyyms;
    private String bgsj;
    private String spzt;

    public String getName() {
        return name;
    }

    public String getDymendianccname() {
        return dymendianccname;
    }

    public String getDyyxzcccname() {
        return dyyxzcccname;
    }

    public String getBghzt() {
        return bghzt;
    }

    public String getBghsl() {
        return bghsl;
    }

    public String getBgyyms() {
        return bgyyms;
    }

    public String getBgsj() {
        return bgsj;
    }

    public String getSpzt() {
        return spzt;
    }
}
